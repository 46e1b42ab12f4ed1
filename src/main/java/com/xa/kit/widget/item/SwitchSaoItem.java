/*
 * A settings row with a title, description, switch, and optional help and badge icons, filled from
 * XML attributes and exposed as properties backed by its child views. The checked state is kept
 * only in the AppCompatCheckBox. Its enabled state comes from two inputs, the actionClickable flag
 * and the item's own enabled state, and is recomputed both by setActionClickable and by the
 * setEnabled override. Callbacks sit in public fields and are read when a tap happens: the switch
 * listener is attached in the constructor, the help listener when setHelpClickAction is called.
 * Views are reached through findCachedView, so inflation must come before any setter.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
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
import kotlin.jvm.internal.Intrinsics;

/**
 * 开关选择框
 */
public final class SwitchSaoItem extends FrameLayout {

	public SwitchSaoItem(Context context) {
		this(context, null, 0);
	}

	public SwitchSaoItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * All attributes are copied into locals and the TypedArray is recycled before any setter runs.
	 * Absent attributes give a null title and description, unchecked, and false for help, badge
	 * and actionClickable, which hides both icons and disables the switch.
	 */
	public SwitchSaoItem(Context context,
						 AttributeSet attrs,
						 int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		LayoutInflater.from(context)
					  .inflate(LayoutRes.kit_widget_saoitem_switch, this);
		TypedArray array = context.obtainStyledAttributes(attrs,
														  Styleable.SwitchSaoItem);
		Intrinsics.checkNotNullExpressionValue(array,
					 "context.obtainStyledAttr\u2026.styleable.SwitchSaoItem)");
		boolean month_2 = array.getBoolean(Styleable.SwitchSaoItem_saoBadgeVisible,
										   false);
		boolean month = array.getBoolean(Styleable.SwitchSaoItem_saoHelpVisible,
										 false);
		boolean actionClickable = array.getBoolean(Styleable.SwitchSaoItem_saoActionClickable,
												   false);
		String hour = array.getString(Styleable.SwitchSaoItem_saoTitle);
		boolean checked = array.getBoolean(Styleable.SwitchSaoItem_saoChecked,
										   false);
		String second = array.getString(Styleable.SwitchSaoItem_saoDescription);
		array.recycle();
		this.setTitle(hour);
		this.setChecked(checked);
		this.setDescription(second);
		this.setHelpVisible(month);
		this.setBadgeVisible(month_2);
		// The switch's enabled state depends on isEnabled(), so here it reflects the enabled state
		// the item has at construction.
		this.setActionClickable(actionClickable);
		// Registered once here, so an action assigned to the field (as Kotlin callers do) runs too.
		AppCompatCheckBox cb_switch = (AppCompatCheckBox) this.findCachedView(ViewIds.cb_switch);
		cb_switch.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View it) {
				// The action receives the whole item rather than a boolean; when the field is null
				// the tap runs no callback.
				Function1 action = SwitchSaoItem.this.switchChangedAction;
				if (action != null) {
					Unit result = (Unit) action.invoke(SwitchSaoItem.this);
				}
			}
		});
	}

	public final boolean getActionClickable() {
		// 操作按钮是否可被点击
		return this.actionClickable;
	}

	/**
	 * The switch is enabled only for flag true and item enabled: true with enabled gives enabled,
	 * true with disabled gives disabled, and false gives disabled either way. setEnabled computes
	 * the same expression, so the result is the same whichever of the two is called last.
	 */
	public final void setActionClickable(boolean actionClickable) {
		this.actionClickable = actionClickable;
		AppCompatCheckBox cb_switch = (AppCompatCheckBox) this.findCachedView(ViewIds.cb_switch);
		Intrinsics.checkNotNullExpressionValue(cb_switch,
					 "cb_switch");
		cb_switch.setEnabled(actionClickable && this.isEnabled());
	}

	/**
	 * Returns true only for VISIBLE, so an icon that is INVISIBLE reads as false, the same as
	 * GONE.
	 */
	public final boolean getBadgeVisible() {
		// 是否显示角标
		ImageView img_badge = (ImageView) this.findCachedView(ViewIds.img_badge);
		Intrinsics.checkNotNullExpressionValue(img_badge,
					 "img_badge");
		return img_badge.getVisibility() == View.VISIBLE;
	}

	public final void setBadgeVisible(boolean badgeVisible) {
		ImageView img_badge = (ImageView) this.findCachedView(ViewIds.img_badge);
		Intrinsics.checkNotNullExpressionValue(img_badge,
					 "img_badge");
		img_badge.setVisibility(!badgeVisible ? View.GONE : View.VISIBLE);
	}

	public final boolean getChecked() {
		// 是否选中
		AppCompatCheckBox cb_switch = (AppCompatCheckBox) this.findCachedView(ViewIds.cb_switch);
		Intrinsics.checkNotNullExpressionValue(cb_switch,
					 "cb_switch");
		return cb_switch.isChecked();
	}

	/**
	 * A change made from code is not a click, so switchChangedAction does not run for it.
	 */
	public final void setChecked(boolean checked) {
		AppCompatCheckBox cb_switch = (AppCompatCheckBox) this.findCachedView(ViewIds.cb_switch);
		Intrinsics.checkNotNullExpressionValue(cb_switch,
					 "cb_switch");
		cb_switch.setChecked(checked);
	}

	public final CharSequence getDescription() {
		// 描述
		TextView tv_description = (TextView) this.findCachedView(ViewIds.tv_description);
		Intrinsics.checkNotNullExpressionValue(tv_description,
					 "tv_description");
		return tv_description.getText();
	}

	/**
	 * The text is always set, and the view becomes GONE for null or "" and VISIBLE otherwise; for
	 * example setDescription(null) hides it and setDescription("x") shows it.
	 */
	public final void setDescription(CharSequence description) {
		TextView tv_description = (TextView) this.findCachedView(ViewIds.tv_description);
		Intrinsics.checkNotNullExpressionValue(tv_description,
					 "tv_description");
		tv_description.setText(description);
		boolean controlVisible = description == null || description.length() == 0;
		TextView tv_description2 = (TextView) this.findCachedView(ViewIds.tv_description);
		Intrinsics.checkNotNullExpressionValue(tv_description2,
					 "tv_description");
		tv_description2.setVisibility(!controlVisible ? View.VISIBLE : View.GONE);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		TextView tv_title = (TextView) this.findCachedView(ViewIds.tv_title);
		Intrinsics.checkNotNullExpressionValue(tv_title,
					 "tv_title");
		tv_title.setEnabled(enabled);
		AppCompatCheckBox cb_switch = (AppCompatCheckBox) this.findCachedView(ViewIds.cb_switch);
		Intrinsics.checkNotNullExpressionValue(cb_switch,
					 "cb_switch");
		cb_switch.setEnabled(this.actionClickable && this.isEnabled());
	}

	/**
	 * Reports only img_help; btn_help is kept in step by setHelpVisible but is not checked here.
	 */
	public final boolean getHelpVisible() {
		// 帮助
		ImageView img_help = (ImageView) this.findCachedView(ViewIds.img_help);
		Intrinsics.checkNotNullExpressionValue(img_help,
					 "img_help");
		return img_help.getVisibility() == View.VISIBLE;
	}

	/**
	 * The icon and its button are shown or hidden together, and a GONE button receives no taps, so
	 * the help action cannot run while help is hidden.
	 */
	public final void setHelpVisible(boolean helpVisible) {
		ImageView img_help = (ImageView) this.findCachedView(ViewIds.img_help);
		Intrinsics.checkNotNullExpressionValue(img_help,
					 "img_help");
		img_help.setVisibility(!helpVisible
									   ? View.GONE
									   : View.VISIBLE);
		View btn_help = this.findCachedView(ViewIds.btn_help);
		Intrinsics.checkNotNullExpressionValue(btn_help,
					 "btn_help");
		btn_help.setVisibility(!helpVisible
									   ? View.GONE
									   : View.VISIBLE);
	}

	public final CharSequence getTitle() {
		TextView tv_title = (TextView) this.findCachedView(ViewIds.tv_title);
		Intrinsics.checkNotNullExpressionValue(tv_title,
					 "tv_title");
		return tv_title.getText();
	}

	public final void setTitle(CharSequence title) {
		TextView tv_title = (TextView) this.findCachedView(ViewIds.tv_title);
		Intrinsics.checkNotNullExpressionValue(tv_title,
					 "tv_title");
		tv_title.setText(title);
	}

	/**
	 * One of the two inputs to the switch's enabled state. It is private, so it changes only
	 * through setActionClickable.
	 */
	private boolean actionClickable;
	/**
	 * Assigning this field directly skips the setter's null check; the constructor's listener
	 * ignores a null value.
	 */
	public Function1<? super SwitchSaoItem, Unit> switchChangedAction;
	/**
	 * Read at tap time by the listener that setHelpClickAction attaches; assigning only this field
	 * attaches no listener.
	 */
	public Function1<? super SwitchSaoItem, Unit> helpClickAction;
	public HashMap viewCache;

	/**
	 * The click listener, registered by the constructor, reads the field at tap time. CompoundButton
	 * toggles before it calls the click listener, so getChecked() inside the action already
	 * returns the new state. A disabled switch dispatches no clicks.
	 */
	public final void setSwitchChangedAction(Function1<? super SwitchSaoItem, Unit> switchChangedAction) {
		Intrinsics.checkNotNullParameter(switchChangedAction,
					  "action");
		this.switchChangedAction = switchChangedAction;
	}


	/**
	 * Throws if the action is null. Each call replaces btn_help's listener with a new one that
	 * reads the field at tap time, so repeated calls still leave a single listener.
	 */
	public final void setHelpClickAction(Function1<? super SwitchSaoItem, Unit> helpClickAction) {
		Intrinsics.checkNotNullParameter(helpClickAction,
					 "action");
		this.helpClickAction = helpClickAction;
		View btn_help = this.findCachedView(ViewIds.btn_help);
		btn_help.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View it) {
				Function1 action = SwitchSaoItem.this.helpClickAction;
				if (action != null) {
					Unit result = (Unit) action.invoke(SwitchSaoItem.this);
				}
			}
		});
	}

	/**
	 * Lazily creates viewCache and caches findViewById results by id. A lookup that returns null
	 * is stored but still reads back as null, so that id is searched for again on the next call.
	 */
	public View findCachedView(int id) {
		if (this.viewCache == null) {
			this.viewCache = new HashMap();
		}
		View view = (View) this.viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			this.viewCache.put(id, view);
		}
		return view;
	}
}
