/*
 * Holds typed references to a dialog layout's root, two buttons and two text views. The
 * constructor stores buttonA as the primary button and buttonB as the secondary one, and it does
 * not keep view2.
 */
package app.ui.holder;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

public final class DialogViews {
    public final AppCompatTextView      subtitleView;
    public final AppCompatButton        primaryButton;
    public final LinearLayout           root;
    public final AppCompatTextView      titleView;
    public final AppCompatButton        secondaryButton;

    public DialogViews(LinearLayout view, AppCompatButton buttonA, AppCompatButton buttonB, View view2, AppCompatTextView title, AppCompatTextView subtitle) {
        this.root = view;
        this.primaryButton = buttonA;
        this.secondaryButton = buttonB;
        this.titleView = title;
        this.subtitleView = subtitle;
    }


}
