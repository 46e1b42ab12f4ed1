/*
 * A one-button message dialog whose content is set through public fields and setters before it is
 * shown. onCreate fixes the window width, wrap-content height and layout. onViewCreated turns any
 * nonzero resource ids into text or a drawable, then shows or hides the title, icon, message and
 * sub-message views depending on whether each has content. It also wires the hidden checkbox to
 * the checked field and the OK button to onOkClick. Every view lookup goes through findCachedView,
 * whose cache is emptied in onDestroyView so a recreated view hierarchy is looked up afresh.
 */
package app.ui.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.resources5.DimenRes;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import app.common.ResUtils;

import com.ralranix.agri.base.widget.dialog.AdjustTextAlignAction;

import java.util.HashMap;

import kotlin.jvm.functions.Function1;

public final class OkMessageDialog extends BaseChainDialog<OkMessageDialog> {
    public String title = "";
    public String message = "";
    public String subMessage = "";
    public String okText = "";
    /**
     * When nonzero, onViewCreated replaces title with getString(titleId), so the id wins over any
     * title text set directly.
     */
    public int titleId;
    public Drawable icon;
    /**
     * When nonzero, onViewCreated loads this drawable from the view's context and overwrites icon
     * with it.
     */
    public int iconResId;
    public int messageId;
    /**
     * Defaults to the base OK string, so okText is replaced by it unless the caller sets okTextId
     * to 0.
     */
    public int okTextId = StringIds.base_button_ok;
    public Function1<? super OkMessageDialog, kotlin.Unit> onOkClick;
    /**
     * Read after onOkClick returns, so the callback itself can set it to false to keep the dialog
     * open.
     */
    public boolean dismissOnOk = true;
    /**
     * Initial checkbox state; the checkbox listener keeps it updated while the box is toggled.
     */
    public boolean checked;
    public boolean adjustTextAlign = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ResUtils.resources must be initialised before the dialog is created; otherwise this
        // throws a Kotlin uninitialized-property exception, and the following throw is never
        // reached.
        Resources resources = ResUtils.resources;
        if (resources == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        // These inherited fields are set after super.onCreate, so they carry this dialog's fixed
        // width, wrap-content height and OK layout.
        this.width = resources.getDimensionPixelSize(DimenRes.base_dimen_dialog_width_3x);
        this.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.layoutId = LayoutRes.base_dialog_ok;
    }

    /**
     * Keys are boxed view ids and values are the views found under them; the map is created on
     * first lookup.
     */
    public HashMap viewCache;

    // Looks each view up once in the dialog's root view and caches it by id
    public View findCachedView(int viewId) {
        if (viewCache == null) viewCache = new HashMap();
        View view = (View) viewCache.get(viewId);
        if (view == null) {
            View dialogView = getView();
            // Before the view exists or after it is destroyed this returns null and caches
            // nothing. A null result from findViewById is stored but still misses on the next get,
            // so it is retried.
            if (dialogView == null) return null;
            view = dialogView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        return view;
    }

    /**
     * Rejects null with a Kotlin null-check exception and returns this so calls can be chained.
     */
    public final OkMessageDialog setMessage(String message) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        this.message = message;
        return this;
    }

    public final OkMessageDialog setSubMessage(String subMessage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(subMessage, "subMessage");
        this.subMessage = subMessage;
        return this;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        if (titleId != 0) {
            String string = getString(titleId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(titleId)");
            title = string;
        }
        // An empty title hides the view so no blank row takes space; otherwise the text is set and
        // visibility is forced to VISIBLE.
        if (title.length() == 0) {
            TextView textView = (TextView) findCachedView(ViewIds.tv_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
            textView.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) findCachedView(ViewIds.tv_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_title");
            textView.setText(title);
            TextView textView2 = (TextView) findCachedView(ViewIds.tv_title);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "tv_title");
            textView2.setVisibility(View.VISIBLE);
        }
        if (iconResId != 0) {
            Context context = view.getContext();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "view.context");
            icon = androidx.core.content.res.ResourcesCompat.getDrawable(context.getResources(), iconResId, null);
        }
        // The icon is shown only if one was assigned directly or loaded from iconResId above.
        if (icon == null) {
            ImageView imageView = (ImageView) findCachedView(ViewIds.iv_icon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "iv_icon");
            imageView.setVisibility(View.GONE);
        } else {
            ImageView imageView = (ImageView) findCachedView(ViewIds.iv_icon);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(imageView, "iv_icon");
            imageView.setVisibility(View.VISIBLE);
            ImageView imageView2 = (ImageView) findCachedView(ViewIds.iv_icon);
            imageView2.setImageDrawable(icon);
        }
        if (messageId != 0) {
            String string = getString(messageId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(messageId)");
            message = string;
        }
        if (message.length() == 0) {
            TextView textView = (TextView) findCachedView(ViewIds.tv_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_message");
            textView.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) findCachedView(ViewIds.tv_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_message");
            textView.setText(message);
            TextView textView2 = (TextView) findCachedView(ViewIds.tv_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "tv_message");
            textView2.setGravity(Gravity.CENTER);
            TextView textView3 = (TextView) findCachedView(ViewIds.tv_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3, "tv_message");
            textView3.setVisibility(View.VISIBLE);
        }
        // The sub-message has no resource-id variant, so only the string field decides whether it
        // shows.
        if (subMessage.length() == 0) {
            TextView textView = (TextView) findCachedView(ViewIds.tv_sub_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_sub_message");
            textView.setVisibility(View.GONE);
        } else {
            TextView textView = (TextView) findCachedView(ViewIds.tv_sub_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_sub_message");
            textView.setText(subMessage);
            TextView textView2 = (TextView) findCachedView(ViewIds.tv_sub_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "tv_sub_message");
            textView2.setGravity(Gravity.CENTER);
            TextView textView3 = (TextView) findCachedView(ViewIds.tv_sub_message);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView3, "tv_sub_message");
            textView3.setVisibility(View.VISIBLE);
        }
        // Both message views are centred again whether or not they had text. The alignment action
        // runs through runIfAdded only when adjustTextAlign is true.
        TextView textView = (TextView) findCachedView(ViewIds.tv_message);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "tv_message");
        textView.setGravity(Gravity.CENTER);
        TextView textView2 = (TextView) findCachedView(ViewIds.tv_sub_message);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView2, "tv_sub_message");
        textView2.setGravity(Gravity.CENTER);
        if (adjustTextAlign) {
            runIfAdded(new AdjustTextAlignAction(this));
        }

        // The checkbox is set from checked before its listener is attached, so this initial
        // setChecked does not write back into the field. The box is then hidden.
        AppCompatCheckBox checkBox = (AppCompatCheckBox) findCachedView(ViewIds.cb_option);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox, "cb_option");
        checkBox.setChecked(checked);
        AppCompatCheckBox checkBox2 = (AppCompatCheckBox) findCachedView(ViewIds.cb_option);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(checkBox2, "cb_option");
        checkBox2.setVisibility(View.GONE);
        AppCompatCheckBox checkBox3 = (AppCompatCheckBox) findCachedView(ViewIds.cb_option);
        checkBox3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                OkMessageDialog.this.checked = isChecked;
            }
        });
        if (okTextId != 0) {
            String string = getString(okTextId);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "getString(okTextId)");
            okText = string;
        }
        Button button = (Button) findCachedView(ViewIds.btn_ok);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(button, "btn_ok");
        button.setText(okText);
        Button button2 = (Button) findCachedView(ViewIds.btn_ok);
        // The callback runs first and dismissal second. With onOkClick null, a click only
        // dismisses, and it does so only when dismissOnOk is true.
        button2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function1<? super OkMessageDialog, kotlin.Unit> function1 = OkMessageDialog.this.onOkClick;
                if (function1 != null) {
                    kotlin.Unit unit = (kotlin.Unit) function1.invoke(OkMessageDialog.this);
                }
                OkMessageDialog okMessageDialog = OkMessageDialog.this;
                if (okMessageDialog.dismissOnOk) {
                    okMessageDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void clearViews() {
        // Empties the cache but keeps the map, so later lookups fill it again from the current
        // view.
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the view is destroyed so views from the old hierarchy are not served once the
        // view is recreated.
        clearViews();
    }
}
