/*
 * Single click listener for InputDialog's buttons; the action code given at construction selects
 * the behaviour, and the dialog is the target. Code 0 dismisses the dialog. Code 1 dismisses it
 * and then passes the field's text to the confirm listener. Code 2 switches the text field between
 * masked and visible password input and swaps the eye icon. Any other code throws a
 * NullPointerException.
 */
package app.ui.dialog;

import android.text.Editable;
import android.text.InputType;
import android.text.Selection;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import app.resources5.DrawableRes;
import app.resources5.ViewIds;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {

    /**
     * Codes as assigned in InputDialog.onViewCreated: 0 for the back button, 1 for the apply
     * button, 2 for the password visibility button.
     */
    public final int action;
    /**
     * Cast to InputDialog in each handled action, so a target of another type fails with
     * ClassCastException on click.
     */
    public final Object target;

    public ClickHandler(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    throw null;
                } else {
                    InputDialog inputDialog = (InputDialog) this.target;
                    EditText editText = (EditText) inputDialog.findCachedView(ViewIds.et_text);
                    Intrinsics.checkNotNullExpressionValue(editText, "et_text");
                    // The text class with the password variation is the type the else branch and
                    // InputDialog set, so each click alternates between the two variations.
                    if (editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                        // 当前是不可见的
                        EditText editText2 = (EditText) inputDialog.findCachedView(ViewIds.et_text);
                        Intrinsics.checkNotNullExpressionValue(editText2, "et_text");
                        // The visible-password variation, with HideReturnsTransformationMethod in
                        // place of the password mask, makes the typed characters readable.
                        editText2.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);

                        EditText editText3 = (EditText) inputDialog.findCachedView(ViewIds.et_text);
                        Intrinsics.checkNotNullExpressionValue(editText3, "et_text");
                        editText3.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

                        ImageButton imageButton = (ImageButton) inputDialog.findCachedView(ViewIds.base_btn_password_visible);
                        imageButton.setImageResource(DrawableRes.base_ic_eye);
                    } else {
                        ImageButton imageButton2 = (ImageButton) inputDialog.findCachedView(ViewIds.base_btn_password_visible);
                        imageButton2.setImageResource(DrawableRes.base_ic_eye_closed);

                        EditText editText4 = (EditText) inputDialog.findCachedView(ViewIds.et_text);
                        Intrinsics.checkNotNullExpressionValue(editText4, "et_text");
                        editText4.setTransformationMethod(PasswordTransformationMethod.getInstance());

                        EditText editText5 = (EditText) inputDialog.findCachedView(ViewIds.et_text);
                        Intrinsics.checkNotNullExpressionValue(editText5, "et_text");
                        editText5.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    }

                    EditText editText6 = (EditText) inputDialog.findCachedView(ViewIds.et_text);
                    Intrinsics.checkNotNullExpressionValue(editText6, "et_text");
                    // Changing the input type or transformation can move the cursor, so it is put
                    // back at the end; for 8 characters the selection becomes 8..8.
                    Editable editable = editText6.getText();
                    int position = editable.length();
                    Selection.setSelection(editable, position);
                    return;
                }
            } else {
                ((InputDialog) this.target).dismiss();
                // Dismissal comes first; the text is then read through findCachedView and handed
                // over only when a listener is set, so with none the apply button just closes the
                // dialog.
                InputDialog inputDialog = (InputDialog) this.target;
                InputDialog.OnConfirmListener listener = inputDialog.confirmListener;
                if (listener != null) {
                    EditText editText = (EditText) inputDialog.findCachedView(ViewIds.et_text);
                    Intrinsics.checkNotNullExpressionValue(editText, "et_text");
                    listener.onConfirm(editText.getText().toString());
                }

                return;
            }
        } else {
            ((InputDialog) this.target).dismiss();
            return;
        }
    }
}
