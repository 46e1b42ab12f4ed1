package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.resources5.ViewIds;
import app.ui.recycler.BaseViewHolder;

import com.ralranix.app.agri.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuDialogFragmentTest {

    @Test
    public void listsItsItemsAndHandsOnTheTappedOne() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // as the home screen lets the user pick one of several lands
        MenuDialogFragment menu = new MenuDialogFragment();
        menu.addMenuItem(new MenuItem(R.drawable.base_ic_stander_land, "North field(1)"));
        menu.addMenuItem(new MenuItem(R.drawable.base_ic_spot_land, false, "Orchard(2)"));
        List<MenuItem> selected = new ArrayList<>();
        menu.listener = selected::add;
        menu.show(activity.getSupportFragmentManager(), "menu");
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) menu.findViewCached(ViewIds.xdk_rv_menu);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 480, 800);
        assertEquals(2, list.getChildCount());
        BaseViewHolder second = (BaseViewHolder) list.findViewHolderForAdapterPosition(1);
        TextView label = second.itemView.findViewById(ViewIds.xdk_tv_item_menu_label);
        assertEquals("Orchard(2)", label.getText().toString());
        assertFalse(second.itemView.isEnabled());

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, selected.size());
        assertSame(menu.menuItems.get(0), selected.get(0));
        assertFalse(menu.isAdded());
    }
}
