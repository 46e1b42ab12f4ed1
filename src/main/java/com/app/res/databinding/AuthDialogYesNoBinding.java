package com.app.res.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The view binding of layout auth_dialog_yes_no (view binding generates it from the layout in a
 * Gradle build; this build has no such step). YesNoHtmlDialog builds it in onCreateView from the
 * views it looked up: primaryButton is btn_no, secondaryButton btn_yes.
 */
public final class AuthDialogYesNoBinding {
    public final LinearLayout root;
    public final AppCompatButton primaryButton;
    public final AppCompatButton secondaryButton;
    public final View line;
    public final AppCompatTextView yesNoMsg;
    public final AppCompatTextView yesNoTitle;

    public AuthDialogYesNoBinding(LinearLayout root, AppCompatButton btnNo, AppCompatButton btnYes, View line,
                                  AppCompatTextView yesNoMsg, AppCompatTextView yesNoTitle) {
        this.root = root;
        this.primaryButton = btnNo;
        this.secondaryButton = btnYes;
        this.line = line;
        this.yesNoMsg = yesNoMsg;
        this.yesNoTitle = yesNoTitle;
    }

    public LinearLayout getRoot() {
        return root;
    }
}
