/*
 * A navigable text row with a title, value text, description, an img_more navigation area, and
 * help and badge icons, configured from XML attributes. actionClickable is checked when a tap on
 * the row arrives. navigationActionClickable, combined with isEnabled when it is set, controls
 * whether img_more is shown and is also checked by img_more's listener at tap time. The row
 * listener is attached in the constructor, while the navigation and help listeners are attached
 * only when their setters are called. The value text is mirrored in the text field, which setText
 * keeps non-null and which is hidden when empty.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * 测试选项
 */
public final class TextSaoItem extends FrameLayout {

	public TextSaoItem(Context context) {
		this(context, null, 0);
	}

	public TextSaoItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * text is set to "" before inflation so the field is non-null even before setText runs. Absent
	 * attributes leave both flags false, which hides img_more and makes row taps do nothing, and
	 * the text color falls back to #999999.
	 */
	public TextSaoItem(Context context,
							AttributeSet attrs,
							int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		text = "";
		LayoutInflater.from(context)
					  .inflate(LayoutRes.kit_widget_saoitem_h56_text, this);
		TypedArray array = context.obtainStyledAttributes(attrs,
														  Styleable.TestSaoItemH56);
		Intrinsics.checkNotNullExpressionValue(array,
					 "context.obtainStyledAttr\u2026styleable.TestSaoItemH56)");
		boolean hour = array.getBoolean(Styleable.TestSaoItemH56_saoActionClickable,
										false);
		boolean second = array.getBoolean(Styleable.TestSaoItemH56_saoNavigationActionClickable,
										  false);
		String minute = array.getString(Styleable.TestSaoItemH56_saoTitle);
		String month2 = array.getString(Styleable.TestSaoItemH56_saoText);
		int month3 = array.getColor(Styleable.TestSaoItemH56_saoTextColor,
									Color.parseColor("#999999"));
		String month = array.getString(Styleable.TestSaoItemH56_saoDescription);
		array.recycle();
		this.setTitle(minute);
		this.setText(month2);
		this.setTextColor(month3);
		this.setDescription(month);
		this.setActionClickable(hour);
		// img_more's visibility depends on isEnabled(), so here it reflects the enabled state the
		// item has at construction.
		this.setNavigationActionClickable(second);
		// Registered once here, so an action assigned to the field (as Kotlin callers do) runs too.
		// The listener covers the whole row, but the action runs only while actionClickable is
		// true at tap time.
		ConstraintLayout ctn_item = (ConstraintLayout) this.findCachedView(ViewIds.ctn_item);
		ctn_item.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View it) {
				if (TextSaoItem.this.getActionClickable()) {
					Function1 action = TextSaoItem.this.onClickAction;
					if (action != null) {
						Unit result = (Unit) action.invoke(TextSaoItem.this);
					}
				}
			}
		});

	}

	public final boolean getActionClickable() {
		return this.actionClickable;
	}

	/**
	 * Only stores the flag and changes no view, because the row listener checks it when a tap
	 * arrives.
	 */
	public final void setActionClickable(boolean actionClickable) {
		this.actionClickable = actionClickable;
	}

	public final boolean getNavigationActionClickable() {
		return this.navigationActionClickable;
	}

	/**
	 * img_more is VISIBLE only when the flag is true and the item is enabled at this call; for
	 * example true on a disabled item leaves it GONE. The enabled state is sampled only when this
	 * setter runs.
	 */
	public final void setNavigationActionClickable(boolean navigationActionClickable) {
		this.navigationActionClickable = navigationActionClickable;
		boolean iconEnable =
				navigationActionClickable && this.isEnabled();
		LinearLayout img_more = (LinearLayout) this.findCachedView(ViewIds.img_more);
		Intrinsics.checkNotNullExpressionValue(img_more,
					 "img_more");
		img_more.setVisibility(!iconEnable
									   ? View.GONE
									   : View.VISIBLE);
	}

	public final CharSequence getDescription() {
		TextView tv_description = (TextView) this.findCachedView(ViewIds.tv_description);
		Intrinsics.checkNotNullExpressionValue(tv_description,
					 "tv_description");
		return tv_description.getText();
	}

	/**
	 * Null or "" still sets the text but makes the view GONE; any non-empty text makes it VISIBLE.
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

	public final CharSequence getText() {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		Intrinsics.checkNotNullExpressionValue(tv_text,
					 "tv_text");
		return tv_text.getText();
	}

	/**
	 * Null becomes "", so the field never holds null and the view is GONE exactly when the text is
	 * empty. setText(null) and setText("") hide it, and setText("5") shows it.
	 */
	public final void setText(CharSequence text) {
		if (text == null) {
			text = "";
		}
		this.text = text;
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		Intrinsics.checkNotNullExpressionValue(tv_text,
					 "tv_text");
		tv_text.setText(this.text);
		boolean controlVisible = this.text == null || this.text.length() == 0;
		TextView tv_text2 = (TextView) this.findCachedView(ViewIds.tv_text);
		Intrinsics.checkNotNullExpressionValue(tv_text2,
					 "tv_text");
		tv_text2.setVisibility(!controlVisible ? View.VISIBLE : View.GONE);
	}

	public final int getTextIcon() {
		return this.textIcon;
	}

	/**
	 * The id is stored for getTextIcon, and the drawable goes in the right slot at its intrinsic
	 * size; the other three slots are cleared, and 0 clears all four.
	 */
	public final void setTextIcon(int textIcon) {
		this.textIcon = textIcon;
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		tv_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, textIcon, 0);
	}

	public final int getTextColor() {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		Intrinsics.checkNotNullExpressionValue(tv_text,
					 "tv_text");
		return tv_text.getCurrentTextColor();
	}

	/**
	 * One color for every view state, replacing any color state list from the layout.
	 */
	public final void setTextColor(int textColor) {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		tv_text.setTextColor(textColor);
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

	private boolean actionClickable;
	/**
	 * Assigning this field directly changes the tap check but not img_more's visibility, which
	 * only setNavigationActionClickable updates.
	 */
	public boolean navigationActionClickable;
	/**
	 * Read by the constructor's row listener at tap time; while it is null a row tap does nothing.
	 */
	public Function1<? super TextSaoItem, Unit> onClickAction;
	/**
	 * Holds the last value passed to setText after null has been turned into ""; getText reads the
	 * view instead.
	 */
	public CharSequence text;
	/**
	 * Read at tap time by the listener that setNavigationAction attaches; assigning only the field
	 * attaches no listener.
	 */
	public Function0<Unit> navigationAction;
	public HashMap viewCache;

	public final void setOnClickAction(Function1<? super TextSaoItem, Unit> onClickAction) {
		Intrinsics.checkNotNullParameter(onClickAction,
					  "action");
		this.onClickAction = onClickAction;
	}

	/**
	 * Throws if the action is null. Each call replaces img_more's listener, and the new one reads
	 * the flag and the field at tap time, so later changes to either take effect without
	 * registering again.
	 */
	public final void setNavigationAction(Function0<Unit> navigationAction) {
		Intrinsics.checkNotNullParameter(navigationAction,
					  "action");
		this.navigationAction = navigationAction;
		LinearLayout img_more = (LinearLayout) this.findCachedView(ViewIds.img_more);
		img_more.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View it) {
				if (TextSaoItem.this.getNavigationActionClickable()) {
					Function0 action = TextSaoItem.this.navigationAction;
					if (action != null) {
						Unit result = (Unit) action.invoke();
					}
				}
			}
		});
	}

	/** Shows or hides the row's "new" badge. */
	public final void setBadgeVisible(boolean visible) {
		// False uses GONE, so a hidden badge takes up no space in the layout.
		this.findCachedView(ViewIds.img_badge).setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The row's help button runs the action; it shows once an action is set. */
	public final void setOnHelpClickAction(Function0<Unit> helpAction) {
		// Each call makes img_help visible and replaces its listener. The lambda captures
		// helpAction itself rather than a field, so the icon runs the action passed in the last
		// call.
		View img_help = this.findCachedView(ViewIds.img_help);
		img_help.setVisibility(View.VISIBLE);
		img_help.setOnClickListener(it -> helpAction.invoke());
	}

	/**
	 * Starts at 0 and changes only through setTextIcon, which the constructor does not call.
	 */
	private int textIcon;

	/**
	 * Caches findViewById results by id in a lazily created map; an id that is not found is stored
	 * as null and searched for again on the next call.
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
