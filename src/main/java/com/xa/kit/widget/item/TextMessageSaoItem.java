/*
 * A read-only row showing a title, a value text with an optional end icon, a description, and
 * optional help and badge icons, all filled from XML attributes in the constructor. Each property
 * reads or writes a child view found through findCachedView, so the state is held by the inflated
 * views. The class itself keeps only the help callback and the view cache. The only click handling
 * in this class is on the help button, and it is attached when setHelpClickAction is called.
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

import app.resources5.LayoutRes;
import app.resources5.Styleable;
import app.resources5.ViewIds;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TextMessageSaoItem extends FrameLayout {
	public TextMessageSaoItem(Context context) {
		this(context, null, 0);
	}

	public TextMessageSaoItem(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The icon attribute is read as a resource id that defaults to 0, and setTextIcon turns 0 into
	 * no drawable. Title, text and description default to null, and help and badge default to
	 * hidden.
	 */
	public TextMessageSaoItem(Context context,
							  AttributeSet attrs,
							  int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		Intrinsics.checkNotNullParameter(context, "context");
		LayoutInflater.from(context)
					  .inflate(LayoutRes.kit_widget_saoitem_text_message, this);
		TypedArray array = context.obtainStyledAttributes(attrs,
														  Styleable.TextMessageSaoItem);
		Intrinsics.checkNotNullExpressionValue(array,
					 "context.obtainStyledAttr\u2026eable.TextMessageSaoItem)");
		boolean month2 = array.getBoolean(Styleable.TextMessageSaoItem_saoBadgeVisible,
										  false);
		boolean month =
				array.getBoolean(Styleable.TextMessageSaoItem_saoHelpVisible, false);
		String minute = array.getString(Styleable.TextMessageSaoItem_saoTitle);
		String second = array.getString(Styleable.TextMessageSaoItem_saoText);
		int hour = array.getResourceId(Styleable.TextMessageSaoItem_saoTextIcon,
									   0);
		String month3 = array.getString(Styleable.TextMessageSaoItem_saoDescription);
		// Every value has been copied out first, because the array must not be read after it is
		// recycled.
		array.recycle();
		this.setTitle(minute);
		this.setText(second);
		this.setTextIcon(hour);
		this.setDescription(month3);
		this.setHelpVisible(month);
		this.setBadgeVisible(month2);
	}

	/**
	 * True only for VISIBLE, so both INVISIBLE and GONE read as false.
	 */
	public final boolean getBadgeVisible() {
		ImageView img_badge = (ImageView) this.findCachedView(ViewIds.img_badge);
		Intrinsics.checkNotNullExpressionValue(img_badge,
					 "img_badge");
		return img_badge.getVisibility() == View.VISIBLE;
	}

	public final void setBadgeVisible(boolean badgeVisible) {
		ImageView img_badge = (ImageView) this.findCachedView(ViewIds.img_badge);
		Intrinsics.checkNotNullExpressionValue(img_badge,
					 "img_badge");
		img_badge.setVisibility(!badgeVisible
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
	 * Null or "" sets the text and then makes the view GONE; any other text makes it VISIBLE, for
	 * example "a".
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

	public final boolean getHelpVisible() {
		ImageView img_help = (ImageView) this.findCachedView(ViewIds.img_help);
		Intrinsics.checkNotNullExpressionValue(img_help,
					 "img_help");
		return img_help.getVisibility() == View.VISIBLE;
	}

	/**
	 * The icon and its button are toggled together, and a GONE button receives no taps, so hiding
	 * help also stops the help action.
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
		btn_help.setVisibility(!helpVisible ? View.GONE : View.VISIBLE);
	}

	public final CharSequence getText() {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		Intrinsics.checkNotNullExpressionValue(tv_text,
					 "tv_text");
		return tv_text.getText();
	}

	/**
	 * Unlike setDescription, this does not change visibility, so an empty or null text leaves the
	 * view shown.
	 */
	public final void setText(CharSequence text) {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		Intrinsics.checkNotNullExpressionValue(tv_text,
					 "tv_text");
		tv_text.setText(text);
	}

	/**
	 * Reads the color the view is drawing with now, not a value kept by this class.
	 */
	public final int getTextColor() {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		Intrinsics.checkNotNullExpressionValue(tv_text,
					 "tv_text");
		return tv_text.getCurrentTextColor();
	}

	/**
	 * Setting an int applies one color to every view state and replaces any color state list from
	 * the layout.
	 */
	public final void setTextColor(int textColor) {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		tv_text.setTextColor(textColor);
	}

	public final int getTextIcon() {
		return 0;
	}

	/**
	 * Puts the drawable in the right slot at its intrinsic size and passes 0 for the left, top and
	 * bottom slots, which clears them. textIcon 0 removes the right icon too.
	 */
	public final void setTextIcon(int textIcon) {
		TextView tv_text = (TextView) this.findCachedView(ViewIds.tv_text);
		tv_text.setCompoundDrawablesWithIntrinsicBounds(0,
														0,
														textIcon,
														0);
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
	 * Read at tap time by the listener that setHelpClickAction attaches; assigning only the field
	 * attaches no listener.
	 */
	public Function1<? super TextMessageSaoItem, Unit> helpClickAction;
	public HashMap viewCache;

	/**
	 * Throws if the action is null; each call replaces btn_help's listener, so only the last
	 * registration is active.
	 */
	public final void setHelpClickAction(Function1<? super TextMessageSaoItem, Unit> helpClickAction) {
		Intrinsics.checkNotNullParameter(helpClickAction,
					 "action");
		this.helpClickAction = helpClickAction;
		View btn_help = this.findCachedView(ViewIds.btn_help);
		btn_help.setOnClickListener(new OnClickListener() {
			@Override
			public final void onClick(View it) {
				Function1 action = TextMessageSaoItem.this.helpClickAction;
				if (action != null) {
					Unit result = (Unit) action.invoke(TextMessageSaoItem.this);
				}
			}
		});
	}

	/**
	 * Caches findViewById by id in a lazily created map; an id that is not found is stored as null
	 * and looked up again next time.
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
