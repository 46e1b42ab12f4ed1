/*
 * Shows a one-button alert by inflating its layout into the inherited contentFrame, hiding the top
 * bar and binding icon and message from the public fields. Those fields are read only in
 * onCreateView, so they must be set before the view is created. Tapping OK dismisses the dialog
 * and then reports button 1 to the listener.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

public class AlertDialogFragment extends SupportDialogFragment {

    /**
     * -1 means no icon, in which case the icon view is hidden.
     */
    public int iconRes = -1;
    public String message = "";
    public int messageColor = -1;

    public DialogListener listener;

    public ImageView warningIcon;
    public TextView messageView;

    @Override
    public void setMenuResId(int menuResId) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        contentView = inflater.inflate(R.layout.support_dialog_alert, contentFrame);

        // hide top bar
        setTopBarVisible(false);
        warningIcon = contentView.findViewById(R.id.iv_warning_icon);
        messageView = contentView.findViewById(R.id.tv_message);

        if (iconRes != -1) {
            warningIcon.setImageResource(iconRes);
        } else {
            warningIcon.setVisibility(View.GONE);
        }

        if (messageColor != -1) {
            messageView.setTextColor(messageColor);
        }
        messageView.setText(message);

        View okButton = contentView.findViewById(R.id.btn_ok);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying; button 1 is routed to onConfirm by DialogListener.
                dismissDialog(false, false);
                if (listener != null) {
                    listener.onButtonClick(AlertDialogFragment.this, 1);
                }
            }
        });
        return inflate;
    }

}
