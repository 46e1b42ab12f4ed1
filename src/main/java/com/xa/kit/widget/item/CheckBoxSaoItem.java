/*
 * Composite list row that inflates a fixed layout with a title, a checkbox, an optional
 * description, a help icon with its tap target, and a badge, and exposes each part through getters
 * and setters. Child views are found once through findCachedView and then reused from a map.
 * Whether the checkbox accepts input depends on both the actionClickable flag and the row's
 * enabled state, and setActionClickable and setEnabled each recompute it from both. Callbacks are
 * kept in public fields that the installed click listeners read when the user taps.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CheckBoxSaoItem extends FrameLayout {

    /**
     * Invoked from a click listener, not a checked-change listener, so it reacts to user taps only
     * and never to setChecked calls made in code.
     */
    public Function1<? super CheckBoxSaoItem, Unit> switchChangedAction; //开关事件
    public Function1<? super CheckBoxSaoItem, Unit> helpClickAction; //帮助点击事件
    /**
     * Stored separately so that setEnabled can combine it with the row state; the checkbox is
     * enabled only when both are true.
     */
    private boolean actionClickable; //开关是否可点击

    public HashMap<Integer, View> viewCache; //已查找子视图的缓存

    public CheckBoxSaoItem(Context context) {
        this(context, null);
    }

    public CheckBoxSaoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBoxSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated into this before the setters run, since they all look up
        // children under it.
        LayoutInflater.from(context).inflate(LayoutRes.kit_widget_saoitem_checkbox, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.CheckBoxSaoItem);
        boolean badgeVisible = ta.getBoolean(Styleable.CheckBoxSaoItem_saoBadgeVisible, false);
        boolean helpVisible = ta.getBoolean(Styleable.CheckBoxSaoItem_saoHelpVisible, false);
        boolean actionClickable = ta.getBoolean(Styleable.CheckBoxSaoItem_saoActionClickable, false);
        String title = ta.getString(Styleable.CheckBoxSaoItem_saoTitle);
        boolean checked = ta.getBoolean(Styleable.CheckBoxSaoItem_saoChecked, false);
        String description = ta.getString(Styleable.CheckBoxSaoItem_saoDescription);
        // Values are read out before recycling, after which the TypedArray is no longer usable.
        ta.recycle();

        setTitle(title);
        // Setting the initial check state here fires no callback, because no listener is installed
        // yet and setChecked does not trigger an OnClickListener anyway.
        this.setChecked(checked);
        this.setDescription(description);
        this.setHelpVisible(helpVisible);
        this.setBadgeVisible(badgeVisible);
        // Unset attributes default to false, so the checkbox starts disabled unless
        // saoActionClickable is true.
        this.setActionClickable(actionClickable);
    }

    //标题-------------------------------------------------------------------------------------

    public final CharSequence getTitle() {
        return ((TextView) findCachedView(ViewIds.tv_title)).getText();
    }

    public final void setTitle(CharSequence title) {
        ((TextView) findCachedView(ViewIds.tv_title)).setText(title);
    }

    //勾选框-----------------------------------------------------------------------------------

    public final boolean getActionClickable() {
        return actionClickable;
    }

    public final void setActionClickable(boolean actionClickable) {
        this.actionClickable = actionClickable;
        // Example: with the row disabled, passing true stores the flag but keeps the checkbox
        // disabled until setEnabled(true).
        findCachedView(ViewIds.cb_switch).setEnabled(actionClickable && isEnabled());
    }

    public final boolean getChecked() {
        return ((AppCompatCheckBox) findCachedView(ViewIds.cb_switch)).isChecked();
    }

    public final void setChecked(boolean checked) {
        ((AppCompatCheckBox) findCachedView(ViewIds.cb_switch)).setChecked(checked);
    }

    public final void setSwitchChangedAction(Function1<? super CheckBoxSaoItem, Unit> switchChangedAction) {
        this.switchChangedAction = switchChangedAction;
        findCachedView(ViewIds.cb_switch).setOnClickListener(v -> {
            // The field is read per tap, so clearing or replacing it after registration changes
            // behaviour; by the time this runs the checkbox has already toggled, so getChecked
            // returns the new state.
            Function1<? super CheckBoxSaoItem, Unit> action = this.switchChangedAction;
            if(action != null) {
                action.invoke(this);
            }
        });
    }


    //说明-------------------------------------------------------------------------------------

    public final CharSequence getDescription() {
        return ((TextView) findCachedView(ViewIds.tv_description)).getText();
    }

    /**
     * The description view collapses for null or empty text, so an empty string removes it from
     * the layout entirely.
     */
    public final void setDescription(CharSequence description) {
        ((TextView) findCachedView(ViewIds.tv_description)).setText(description);
        ((TextView) findCachedView(ViewIds.tv_description)).setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }


    //帮助图标---------------------------------------------------------------------------------

    public final boolean getHelpVisible() {
        return findCachedView(ViewIds.img_help).getVisibility() == View.VISIBLE;
    }

    /**
     * The icon and the help tap target always change visibility together, and the getter reports
     * the icon's state.
     */
    public final void setHelpVisible(boolean visible) {
        ((ImageView) findCachedView(ViewIds.img_help)).setVisibility(visible ? View.VISIBLE : View.GONE);
        findCachedView(ViewIds.btn_help).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setHelpClickAction(Function1<? super CheckBoxSaoItem, Unit> helpClickAction) {
        this.helpClickAction = helpClickAction;
        findCachedView(ViewIds.btn_help).setOnClickListener(v -> {
            Function1<? super CheckBoxSaoItem, Unit> action = this.helpClickAction;
            if(action != null) {
                action.invoke(this);
            }
        });
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        findCachedView(ViewIds.tv_title).setEnabled(enabled);
        // Runs after super.setEnabled, so isEnabled() reflects the new value; disabling the row
        // always disables the checkbox, while re-enabling restores it only if actionClickable is
        // set.
        findCachedView(ViewIds.cb_switch).setEnabled(actionClickable && isEnabled());
    }


    //角标图标---------------------------------------------------------------------------------

    public final boolean getBadgeVisible() {
        return findCachedView(ViewIds.img_badge).getVisibility() == View.VISIBLE;
    }

    public final void setBadgeVisible(boolean visible) {
        ((ImageView) findCachedView(ViewIds.img_badge)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    //按id查找子视图并缓存结果
    public View findCachedView(int id) {
        // The cache is allocated on first use rather than in the constructor.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // Nothing found caches null, which the null check above treats as a miss, so that id
            // is searched again each time.
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
