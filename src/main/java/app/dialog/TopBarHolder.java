/*
 * Looks up the title, subtitle, toolbar and navigation button once inside the given top bar view
 * and keeps them in final fields, so callers reach each one without searching again.
 */
package app.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;

/**
 * A utility class that groups all top bar views together.
 */
public class TopBarHolder {
    public final View root;
    public final TextView titleView;
    public final TextView subtitleView;
    public final Toolbar toolbar;
    public final AppCompatImageButton navButton;

    /**
     * Any ID missing under root leaves its field null.
     */
    public TopBarHolder(View root) {
        this.root = root;
        titleView = root.findViewById(ViewIds.tv_title);
        subtitleView = root.findViewById(ViewIds.tv_subtitle);
        toolbar = root.findViewById(ViewIds.toolbar);
        navButton = root.findViewById(ViewIds.btn_nav);
    }
}
