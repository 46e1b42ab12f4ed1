/*
 * Shows a two-button confirm dialog whose layout is inflated into the inherited contentFrame, with
 * an icon, a message and an OK/cancel button row. The public fields are read in onCreateView, so
 * they should be set before the view is created. setIconRes and setMessage can also change the
 * icon and text after inflation. OK reports button 1 and cancel reports button 2 to the listener,
 * and only cancel dismisses the dialog.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

public class ConfirmDialogFragment extends SupportDialogFragment {

    public ImageView warningIcon;
    public TextView messageView;
    public Button okButton;

    public int iconRes = -1;
    public String message = "";
    public int messageColor = -1;

    public String buttonText;

    /**
     * 0 selects the horizontal button row and any other value the vertical one; it is read only in
     * onCreateView.
     */
    public int layoutMode = 0;
    public DialogListener listener;

    @Override
    public void setMenuResId(int menuResId) {
    }

    public ConfirmDialogFragment() {
        super();

        // Called in the constructor, before any view exists, rather than from onCreateView as the
        // alert dialog does.
        setTopBarVisible(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.support_dialog_confirm, contentFrame);
        // The chosen button row is inflated into the inherited root's
        // support_dialog_content_internal container, not into contentFrame.
        if (layoutMode == 0) {
            inflater.inflate(R.layout.support_dialog_confirm_horizontal, inflate.findViewById(R.id.support_dialog_content_internal));
        } else {
            inflater.inflate(R.layout.support_dialog_confirm_vertical, inflate.findViewById(R.id.support_dialog_content_internal));
        }
        warningIcon = contentView.findViewById(R.id.iv_warning_icon);
        messageView = contentView.findViewById(R.id.tv_message);

        // requireContext throws if the fragment is not attached, so this must run while a context
        // exists.
        int color = ResourcesCompat.getColor(this.requireContext().getResources(), R.color.supportDialogTextColor, null);
        topBar.titleView.setTextColor(color);
        if (iconRes != -1) {
            warningIcon.setImageResource(iconRes);
        } else {
            warningIcon.setVisibility(View.GONE);
        }
        if (messageColor != -1) {
            messageView.setTextColor(messageColor);
        }
        messageView.setText(message);

        okButton = contentView.findViewById(R.id.btn_ok);
        if (buttonText != null) {
            this.buttonText = buttonText;
            if (okButton != null)
                okButton.setText(buttonText);
        }
        // OK only notifies the listener; this click does not dismiss the dialog.
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onButtonClick(ConfirmDialogFragment.this, 1);
                }
            }
        });
        View cancelButton = contentView.findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel notifies first and then dismisses, the reverse of the alert dialog's OK
                // order.
                if (listener != null) {
                    listener.onButtonClick(ConfirmDialogFragment.this, 2);
                }
                dismissDialog(false, false);
            }
        });
        return inflate;
    }

    /**
     * Before onCreateView only the field changes and inflation applies it later; afterwards the
     * ImageView is updated at once.
     */
    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
        if (warningIcon != null)
            warningIcon.setImageResource(this.iconRes);
    }

    /**
     * The null check lets this run before or after onCreateView, as with setIconRes.
     */
    public void setMessage(String message) {
        this.message = message;

        if (messageView != null)
            messageView.setText(message);
    }
}
