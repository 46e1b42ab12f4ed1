/*
 * Builds a sliding navigation menu from the items in NavigationRegistry. Primary items become
 * radio buttons in a single-choice group, and secondary items become plain buttons below it; each
 * button gets a click listener that runs the item's action. Host code shapes the menu through the
 * public callback fields: onViewCreatedListener can edit the copied item maps before any button is
 * made, onFooterReady receives the footer container, and the listeners call onNavigationStart on
 * each click that goes ahead. Views are looked up through a per-fragment cache that is cleared
 * when the view is destroyed.
 */
package app.navigation.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.navigation.R;
import app.navigation.item.NavigationItem;
import app.navigation.registry.NavigationRegistry;
import app.ui.fragment2.BaseFragment2;

import com.ralranix.agri.common.glide.GlideApp;
import com.ralranix.agri.common.glide.GlideRequest;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class NavigationFragment extends BaseFragment2 {
    /**
     * Id of the primary item shown as current. Values of 0 or below mean none. It is checked in
     * the radio group after the menu is built and again after each primary click.
     */
    public int selectedId = -1;
    public Function0<Unit> onNavigationStart;
    public Function1<? super NavigationFragment, Unit> onViewCreatedListener;
    public Function1<? super ViewGroup, Unit> onFooterReady;
    public LinkedHashMap<String, NavigationItem> primaryItems = new LinkedHashMap<>();
    public LinkedHashMap<String, NavigationItem> secondaryItems = new LinkedHashMap<>();
    /**
     * Maps boxed view ids to views found under the fragment's root; created on the first lookup.
     */
    public HashMap viewCache;

    @Override
    public int getLayoutId() {
        return R.layout.navigation_fragment_sliding_menu;
    }

    @Override
    public void initHeader(LayoutInflater inflater, View container, Bundle savedInstanceState) {
        // The copies keep registry order for the buttons. They also let the listener below add,
        // remove or reorder entries for this fragment without touching the shared registry.
        this.primaryItems = new LinkedHashMap<>(NavigationRegistry.primaryItems);
        this.secondaryItems = new LinkedHashMap<>(NavigationRegistry.secondaryItems);
        Function1<? super NavigationFragment, Unit> onViewCreatedListener = this.onViewCreatedListener;
        if(onViewCreatedListener != null) {
            onViewCreatedListener.invoke(this);
        }

        for (Map.Entry<String, NavigationItem> entry : this.primaryItems.entrySet()) {
            NavigationItem navItem = entry.getValue();
            Context context = this.getContext();
            RadioButton radioButton = new RadioButton(context);
            // Using itemId as the view id lets the group's checked id be compared with selectedId
            // and set back to it.
            radioButton.setId(navItem.itemId);
            radioButton.setText(navItem.title);
            radioButton.setTextSize(18.0F);
            radioButton.setGravity(Gravity.CENTER_VERTICAL);
            radioButton.setButtonDrawable(R.color.base_color_transparent);
            radioButton.setBackgroundResource(R.drawable.base_selector_button_white);
            ColorStateList textColors = this.getResources().getColorStateList(R.drawable.base_selector_text);
            radioButton.setTextColor(textColors);
            radioButton.setPadding(this.getUiHelper().dpToPx(32.0F), 0, 0, 0);
            float buttonHeight = this.getUiHelper().getDimension2(R.dimen.base_dimen_button_height);
            radioButton.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)buttonHeight));
            radioButton.setOnClickListener(new NavigationItemClickListener(this, navItem));
            RadioGroup moduleGroup = (RadioGroup)this.findCachedView(R.id.navigation_rg_module);
            moduleGroup.addView(radioButton);
        }

        for (Map.Entry<String, NavigationItem> entry : this.secondaryItems.entrySet()) {
            NavigationItem navItem = entry.getValue();
            Context context = this.getContext();
            int buttonStyle = R.style.Base_Button;
            // These buttons have no checked state, so their listener has no test for a repeated
            // tap on the same item.
            Button button = new Button(context, null, buttonStyle);
            button.setId(navItem.itemId);
            button.setText(navItem.title);
            button.setBackgroundResource(R.drawable.base_selector_button_white);
            button.setGravity(Gravity.CENTER_VERTICAL);
            button.setTextSize(14.0F);
            button.setPadding(this.getUiHelper().dpToPx(32.0F), 0, 0, 0);
            float buttonHeight = this.getUiHelper().getDimension2(R.dimen.base_dimen_button_height);
            button.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)buttonHeight));
            button.setOnClickListener(new NavigationFragmentClickListener(this, navItem));
            LinearLayout extendsContainer = (LinearLayout)this.findCachedView(R.id.navigation_ctn_extends);
            extendsContainer.addView(button);
        }

        if(this.selectedId > 0) {
            ((RadioGroup)this.findCachedView(R.id.navigation_rg_module)).check(this.selectedId);
        }

        Function1<? super ViewGroup, Unit> onFooterReady = this.onFooterReady;
        if(onFooterReady != null) {
            LinearLayout footer = (LinearLayout)this.findCachedView(R.id.nav_footer);
            onFooterReady.invoke(footer);
        }

    }

    /**
     * Returns the cached view for viewId and looks it up under getView() on a miss. Before the
     * fragment has a view it returns null and caches nothing, so callers that cast and use the
     * result need the view to exist.
     */
    public View findCachedView(int viewId) {
        if(this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(viewId);
        if(view == null) {
            View root = getView();
            if(root == null) {
                return null;
            }

            view = root.findViewById(viewId);
            this.viewCache.put(viewId, view);
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        // Clearing after the view is destroyed keeps a recreated view from being handed views of
        // the old hierarchy.
        super.onDestroyView();
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    @Override
    public void onCleanup() {
        HashMap cache = this.viewCache;
        if(cache != null) {
            cache.clear();
        }

    }

    /**
     * Loads the avatar from url with Glide and caches it on disk. The default user icon shows
     * while loading and on failure, and the image is cropped to a circle. Does nothing while the
     * fragment has no context.
     */
    public final void loadUserIcon(String url) {
        Context context = this.getContext();
        if(context != null) {
            GlideRequest<Drawable> request = GlideApp.with(context).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
            int userIcon = R.drawable.navigation_ic_user;
            ImageView iconView = (ImageView)this.findCachedView(R.id.navigation_iv_user_icon);
            request.error(userIcon).placeholder(userIcon).centerCrop().circleCrop().into(iconView);
        }

    }
}
