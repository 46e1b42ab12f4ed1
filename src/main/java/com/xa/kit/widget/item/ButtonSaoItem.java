/*
 * Composite list row that inflates a fixed layout holding a title, a button, an optional
 * description, a help icon with its tap target, and a badge, and exposes each part through getters
 * and setters. Every child is reached through findCachedView, which fills a map on first lookup so
 * later calls skip the view-tree search. The button's enabled state depends on two inputs, the
 * actionClickable flag and this row's own enabled state, and both setActionClickable and
 * setEnabled recompute it. Click callbacks live in public fields and are read only when a tap
 * happens.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ButtonSaoItem extends FrameLayout {

    /**
     * Read at tap time by the listener that setClickAction installs, so assigning this field
     * directly later changes the callback without re-registering; null makes taps do nothing.
     */
    public Function1<? super ButtonSaoItem, Unit> clickAction; //按钮点击事件
    public Function1<? super ButtonSaoItem, Unit> helpClickAction; //帮助点击事件

    /**
     * Kept apart from the button's own enabled flag so that re-enabling the row restores the
     * button only when this is also true.
     */
    private boolean actionClickable; //按钮是否可点击

    public HashMap<Integer, View> viewCache; //已查找子视图的缓存

    public ButtonSaoItem(Context context) {
        this(context, null);
    }

    public ButtonSaoItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must run before any setter below, because each setter looks up its child inside this
        // inflated layout.
        LayoutInflater.from(context).inflate(LayoutRes.kit_widget_saoitem_button, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, Styleable.ButtonSaoItem);
        boolean badgeVisible = ta.getBoolean(Styleable.ButtonSaoItem_saoBadgeVisible, false);
        boolean helpVisible = ta.getBoolean(Styleable.ButtonSaoItem_saoHelpVisible, false);
        boolean actionClickable = ta.getBoolean(Styleable.ButtonSaoItem_saoActionClickable, false);
        String title = ta.getString(Styleable.ButtonSaoItem_saoTitle);
        String text = ta.getString(Styleable.ButtonSaoItem_saoText);
        String description = ta.getString(Styleable.ButtonSaoItem_saoDescription);
        // All attributes are copied into locals first; the TypedArray must not be read after
        // recycling.
        ta.recycle();

        setTitle(title);
        setText(text);
        setDescription(description);
        setHelpVisible(helpVisible);
        setBadgeVisible(badgeVisible);
        // With no attributes set, every boolean defaults to false, giving no help icon, no badge
        // and a disabled button.
        setActionClickable(actionClickable);
    }

    //标题-------------------------------------------------------------------------------------

    public final CharSequence getTitle() {
        return ((TextView) findCachedView(ViewIds.tv_title)).getText();
    }

    public final void setTitle(CharSequence title) {
        ((TextView) findCachedView(ViewIds.tv_title)).setText(title);
    }

    /**
     * 按钮------------------------------------------------------------------------------------
     */

    public final CharSequence getText() {
        return ((Button) findCachedView(ViewIds.btn_button)).getText();
    }

    public final void setText(CharSequence text) {
        ((Button) findCachedView(ViewIds.btn_button)).setText(text);
    }

    public final boolean getActionClickable() {
        return actionClickable;
    }

    public final void setActionClickable(boolean actionClickable) {
        this.actionClickable = actionClickable;
        // Example: actionClickable true while the row is disabled gives false, so the button stays
        // disabled until setEnabled(true) is called.
        findCachedView(ViewIds.btn_button).setEnabled(actionClickable && isEnabled());
    }

    public final void setClickAction(Function1<? super ButtonSaoItem, Unit> clickAction) {
        this.clickAction = clickAction;
        ((Button) findCachedView(ViewIds.btn_button)).setOnClickListener(v -> {
            // The field is read on each tap instead of the parameter being captured, so a later
            // null or replacement takes effect.
            Function1<? super ButtonSaoItem, Unit> action = this.clickAction;
            if(action != null) {
                action.invoke(this);
            }
        });
    }


    //说明-------------------------------------------------------------------------------------

    public final CharSequence getDescription() {
        return ((TextView) findCachedView(ViewIds.tv_description)).getText();
    }

    public final void setDescription(CharSequence description) {
        ((TextView) findCachedView(ViewIds.tv_description)).setText(description);
        ((TextView) findCachedView(ViewIds.tv_description)).setVisibility(TextUtils.isEmpty(description) ? View.GONE : View.VISIBLE);
    }


    //帮助图标---------------------------------------------------------------------------------

    public final boolean getHelpVisible() {
        return findCachedView(ViewIds.img_help).getVisibility() == View.VISIBLE;
    }

    /**
     * The icon and the help tap target are shown or hidden together, while getHelpVisible checks
     * only the icon.
     */
    public final void setHelpVisible(boolean visible) {
        ((ImageView) findCachedView(ViewIds.img_help)).setVisibility(visible ? View.VISIBLE : View.GONE);
        findCachedView(ViewIds.btn_help).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void setHelpClickAction(Function1<? super ButtonSaoItem, Unit> helpClickAction) {
        this.helpClickAction = helpClickAction;
        // The callback fires only while btn_help is visible, since a GONE view receives no taps.
        findCachedView(ViewIds.btn_help).setOnClickListener(v -> {
            Function1<? super ButtonSaoItem, Unit> action = this.helpClickAction;
            if(action != null) {
                action.invoke(this);
            }
        });
    }


    //角标图标---------------------------------------------------------------------------------

    public final boolean getBadgeVisible() {
        return findCachedView(ViewIds.img_badge).getVisibility() == View.VISIBLE;
    }

    public final void setBadgeVisible(boolean visible) {
        ((ImageView) findCachedView(ViewIds.img_badge)).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        findCachedView(ViewIds.tv_title).setEnabled(enabled);
        // isEnabled() here already returns the new value set by super; example: setEnabled(true)
        // with actionClickable false still leaves the button disabled.
        findCachedView(ViewIds.btn_button).setEnabled(actionClickable && isEnabled());
    }

    //按id查找子视图并缓存结果
    public View findCachedView(int id) {
        // The map is created lazily on the first lookup.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        // A lookup that finds nothing stores null, so the next call for that id searches the view
        // tree again instead of returning a cached miss.
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
