/*
 * A list row widget that inflates a checkbox layout into itself, fills its title, checked state,
 * description and action flag from XML attributes, and exposes them as properties backed by the
 * child views. Every child view is reached through findCachedView, which memoizes lookups by id,
 * so the layout must be inflated before any setter runs, as the constructor does. The checked
 * state is read from the CheckBox, while setChecked also writes it into the public checked field.
 * Taps on the checker_cover view pass the current checked state to checkerClickAction, and
 * setActionClickable decides whether that cover is shown at all.
 */
package com.xa.kit.widget.item;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * List 选择框
 */
public final class ListSaoItem extends FrameLayout {
	/**
	 * Assigning this field directly changes only the stored flag; the cover's visibility is
	 * updated only through setActionClickable.
	 */
	public boolean                          actionClickable;
	/**
	 * Called with getChecked() when checker_cover is tapped; it is read at tap time, so it can be
	 * replaced after construction, and null makes the tap do nothing.
	 */
	public Function1<? super Boolean, Unit> checkerClickAction;

	public ListSaoItem(Context context) {
		this(context, null, 0);
	}

	public ListSaoItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The steps must run in this order: inflate first so findCachedView can find the children,
	 * read every attribute while the TypedArray is live, recycle it, then attach the cover
	 * listener.
	 */
	public ListSaoItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		LayoutInflater.from(context)
					  .inflate(LayoutRes.kit_widget_saolistitem_checkbox, this);
		TypedArray array = context.obtainStyledAttributes(attrs,
														  Styleable.ListSaoItem);
		Intrinsics.checkNotNullExpressionValue(array,
					 "context.obtainStyledAttr\u2026 R.styleable.ListSaoItem)");
		setTitle(array.getString(Styleable.ListSaoItem_saoTitle));
		setChecked(array.getBoolean(Styleable.ListSaoItem_saoChecked, false));
		String description = array.getString(Styleable.ListSaoItem_saoDescription);
		// A missing saoDescription becomes "", which hides the description view; absent title,
		// checked and action attributes give a null title, unchecked, and false, which leaves the
		// cover hidden.
		setDescription(description == null ? "" : description);
		// The cover's visibility depends on isEnabled(), so here it reflects the enabled state the
		// item has at construction.
		setActionClickable(array.getBoolean(Styleable.ListSaoItem_saoActionClickable,
											false));
		// Comes after the last read, because a recycled TypedArray must not be used again.
		array.recycle();
		// The listener only reports the state to the action; it does not change the checkbox
		// itself.
		findCachedView(ViewIds.checker_cover).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				Function1<Boolean, Unit> checkerClickAction = ListSaoItem.this.getCheckerClickAction();
				if (checkerClickAction != null) {
					Unit unit = checkerClickAction.invoke(ListSaoItem.this.getChecked());
				}
			}
		});
	}

	public final boolean getActionClickable() {
		return this.actionClickable;
	}

	/**
	 * Reads the live CheckBox rather than the checked field, so any change made on the view
	 * directly is reported here too.
	 */
	public final boolean getChecked() {
		CheckBox checker = (CheckBox) this.findCachedView(ViewIds.checker);
		Intrinsics.checkNotNullExpressionValue(checker,
					 "checker");
		return checker.isChecked();
	}

	public final Function1<Boolean, Unit> getCheckerClickAction() {
		return (Function1<Boolean, Unit>) this.checkerClickAction;
	}

	public final CharSequence getDescription() {
		TextView tv_description = (TextView) this.findCachedView(ViewIds.tv_description);
		Intrinsics.checkNotNullExpressionValue(tv_description,
					 "tv_description");
		return tv_description.getText();
	}

	public final CharSequence getTitle() {
		TextView tv_title = (TextView) this.findCachedView(ViewIds.tv_title);
		Intrinsics.checkNotNullExpressionValue(tv_title,
					 "tv_title");
		return tv_title.getText();
	}

	/**
	 * The cover is VISIBLE (0) only when the flag is true and the item is enabled at this call,
	 * otherwise GONE (8); for example setActionClickable(true) on a disabled item leaves it GONE.
	 * The enabled state is sampled only when this setter runs.
	 */
	public final void setActionClickable(boolean actionClickable) {
		this.actionClickable = actionClickable;
		boolean enable = actionClickable && this.isEnabled();
		View checker_cover = this.findCachedView(ViewIds.checker_cover);
		Intrinsics.checkNotNullExpressionValue(checker_cover,
					 "checker_cover");
		checker_cover.setVisibility(!enable ? 8 : 0);
	}

	/**
	 * Writes the field first and then pushes the same value into the CheckBox, so the two agree
	 * right after this call.
	 */
	public final void setChecked(boolean checked) {
		this.checked = checked;
		CheckBox checker = (CheckBox) this.findCachedView(ViewIds.checker);
		Intrinsics.checkNotNullExpressionValue(checker,
					 "checker");
		checker.setChecked(this.checked);
	}

	public final void setCheckerClickAction(Function1<? super Boolean, Unit> checkerClickAction) {
		this.checkerClickAction = checkerClickAction;
	}

	/**
	 * The text is always set. The view is then GONE (8) for null or zero-length input and VISIBLE
	 * (0) otherwise: setDescription("") hides it and setDescription("a") shows it.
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
		tv_description2.setVisibility(controlVisible ? 8 : 0);
	}

	public final void setTitle(CharSequence title) {
		TextView tv_title = (TextView) this.findCachedView(ViewIds.tv_title);
		Intrinsics.checkNotNullExpressionValue(tv_title,
					 "tv_title");
		tv_title.setText(title);
	}

	public boolean checked;
	public HashMap viewCache;
	/**
	 * Memoizes findViewById by id in viewCache, which is created on first use. A null result is
	 * stored as well, but get returns null for it again, so a view that is not found is searched
	 * for again on every call instead of being cached.
	 */
	public View findCachedView(int id) {
		if (viewCache == null) {
			viewCache = new HashMap();
		}
		View view = (View) viewCache.get(id);
		if (view == null) {
			view = this.findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
}
