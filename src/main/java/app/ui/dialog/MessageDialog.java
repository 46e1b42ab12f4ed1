/*
 * Shows a loading indicator with an optional title, message, sub message and cancel button in a
 * fixed-width dialog. Text and flags are set as fields or through chainable setters before
 * showing. onViewCreated reads them once, resolves resource ids to strings, and hides each text
 * view whose string is empty. After the view exists only the message is refreshed, through
 * updateMessageView, while setLoading(false) closes the dialog. Views are found through a cache
 * that is cleared when the view is destroyed.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.common.ResUtils;
import app.resources5.ColorRes;
import app.resources5.DimenRes;
import app.resources5.LayoutRes;
import app.resources5.StringIds;
import app.resources5.ViewIds;
import com.airbnb.lottie.LottieAnimationView;
import kotlin.jvm.functions.Function1;

import java.util.HashMap;

public final class MessageDialog extends BaseChainDialog<MessageDialog> {
    public String title = "";
    public int titleId;

    public int primaryColor = -1;

    public String message = "";
    public int messageId;

    public String subMessage = "";

    public boolean loadingVisible = true;


    public String cancelText = "";

    public int cancelTextId = StringIds.base_button_cancel;

    /**
     * Controls whether tapping cancel dismisses the dialog; the Back key listener reads
     * BaseSizedDialog's cancelable field instead.
     */
    public boolean cancelable2 = true;

    /**
     * The button row is hidden unless this is true before the view is created, so the cancel
     * button is not shown by default.
     */
    public boolean buttonsVisible;

    public Function1<? super MessageDialog, kotlin.Unit> cancelClickListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These override the BaseSizedDialog defaults before onCreateView and onResume read
        // layoutId, width and height.
        width = ResUtils.resources.getDimensionPixelSize(DimenRes.base_dialog_width);
        height = ViewGroup.LayoutParams.WRAP_CONTENT;
        setCancelable(false);
        layoutId = LayoutRes.base_dialog_loading;
    }

    public HashMap views;

    public View findView(int layoutId) {
        if (views == null) {
            views = new HashMap();
        }
        Integer key = layoutId;
        View view = (View) views.get(key);
        if (view == null) {
            View ref = getView();
            if (ref == null) return null;
            view = ref.findViewById(layoutId);
            views.put(key, view);
        }
        return view;
    }

    /**
     * Shows or hides the loading indicator and sets whether the dialog can be cancelled; once the
     * loading is over the dialog is dismissed.
     */
    public final void setLoading(boolean loading, boolean cancelable) {
        // loadingVisible is read only in onViewCreated, so passing true after the view exists does
        // not reveal the indicator; dismissAllowingStateLoss lets the close go ahead even after
        // state has been saved.
        loadingVisible = loading;
        cancelable2 = cancelable;
        if (!loading && isAdded()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * Unlike setMessage, this keeps the current message string, but any non-zero id replaces that
     * string when the view is updated.
     */
    public final MessageDialog setMessageId(int messageId) {
        this.messageId = messageId;
        if (isAdded()) {
            updateMessageView();
        }
        return this;
    }

    public final MessageDialog setMessage(String message) {
        this.message = message;
        // Clearing the id stops updateMessageView from replacing this string with a resource
        // string.
        messageId = 0;
        if (isAdded()) {
            updateMessageView();
        }
        return this;
    }

    public final void updateMessageView() {
        int msgId = this.messageId;
        // A non-zero id wins: with messageId set and message "Hi", the view shows the resource
        // string, and message is overwritten with it.
        if (msgId != 0) {
            message = getString(messageId);
        }

        if (message.length() == 0) {
            TextView tv_message = (TextView) findView(ViewIds.tv_message);
            tv_message.setVisibility(View.GONE);
        } else {
            TextView tv_message = (TextView) findView(ViewIds.tv_message);
            tv_message.setText(message);

            TextView tv_message2 = (TextView) findView(ViewIds.tv_message);
            tv_message2.setGravity(Gravity.CENTER);

            TextView tv_message3 = (TextView) findView(ViewIds.tv_message);
            tv_message3.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // titleId takes precedence over title, and an empty result hides the title view.
        if (titleId != 0) {
            title = getString(titleId);
        }
        if (title.length() == 0) {
            TextView tv_title = (TextView) findView(ViewIds.tv_title);
            tv_title.setVisibility(View.GONE);
        } else {
            TextView tv_title = (TextView) findView(ViewIds.tv_title);
            tv_title.setText(title);
            TextView tv_title2 = (TextView) findView(ViewIds.tv_title);
            tv_title2.setVisibility(View.VISIBLE);
        }

        if (primaryColor == -1 || primaryColor == 0) {
            primaryColor = androidx.core.content.res.ResourcesCompat.getColor(getResources(), ColorRes.base_color_primary, null);
        }

        updateMessageView();

        if (subMessage.length() == 0) {
            TextView tv_sub_message = (TextView) findView(ViewIds.tv_sub_message);
            tv_sub_message.setVisibility(View.GONE);
        } else {
            TextView tv_sub_message = (TextView) findView(ViewIds.tv_sub_message);
            tv_sub_message.setText(subMessage);

            TextView tv_sub_message2 = (TextView) findView(ViewIds.tv_sub_message);
            tv_sub_message2.setGravity(Gravity.CENTER);

            TextView tv_sub_message3 = (TextView) findView(ViewIds.tv_sub_message);
            tv_sub_message3.setVisibility(View.VISIBLE);
        }

        LottieAnimationView indicator_loading = (LottieAnimationView) findView(ViewIds.indicator_loading);
        indicator_loading.setVisibility(loadingVisible ? View.VISIBLE : View.GONE);


        LinearLayout vg_buttons = (LinearLayout) findView(ViewIds.vg_buttons);
        vg_buttons.setVisibility(buttonsVisible ? View.VISIBLE : View.GONE);

        // cancel
        if (cancelTextId != 0) {
            cancelText = getString(cancelTextId);
        }
        Button btn_cancel = (Button) findView(ViewIds.btn_cancel);
        btn_cancel.setText(cancelText);
        Button btn_cancel2 = (Button) findView(ViewIds.btn_cancel);
        btn_cancel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // The listener runs first and receives this dialog; cancelable2 is read
                // afterwards, so a listener that clears it keeps the dialog open.
                Function1<? super MessageDialog, kotlin.Unit> cancelClickListener = MessageDialog.this.cancelClickListener;
                if (cancelClickListener != null) {
                    cancelClickListener.invoke(MessageDialog.this);
                }
                if (cancelable2) {
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void clearViews() {
        if (views != null) {
            views.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied so lookups after the view is recreated search the new hierarchy
        // instead of returning views of the destroyed one.
        clearViews();
    }
}
