package com.ralranix.agri.operation.uav.p.component.uav.detail.xlink;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.common.ResUtils;
import app.geo.coordinates.ResourceUtils;
import app.uav.model.Uav;
import app.uav.resource.ResourceIds;
import app.uav.resource.StringResources;

import com.xa.kit.widget.item.TextSaoItem;

import java.lang.ref.WeakReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The detail dialog's link page rates the local link by its level: 0 offline, then bands of five. */
@RunWith(RobolectricTestRunner.class)
public class DetailFragmentXLinkTest {

    @Test
    public void localLinkRowFollowsTheLinkLevel() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        ResUtils.resources = activity.getResources(); // as the Application and the UAV module handler set them
        ResourceUtils.contextRef = new WeakReference<>(activity);
        Uav uav = new Uav();
        DetailFragmentXLink page = new DetailFragmentXLink();
        page.setUav(uav);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        TextSaoItem local = page.requireView().findViewById(ResourceIds.item_link_local);
        assertEquals(activity.getString(StringResources.p_uav_common_offline), local.getText().toString());

        // two replies raise the level by five each: 10 is "good" (10 to 14)
        uav.getSensor(1).increase();
        uav.getSensor(1).increase();
        page.onTick(System.currentTimeMillis());
        assertEquals(activity.getString(StringResources.p_uav_common_state_good), local.getText().toString());
    }
}
