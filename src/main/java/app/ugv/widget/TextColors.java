/*
 * Keeps a container view together with its enabled and disabled text colors, which are resolved
 * once at construction.
 */
package app.ugv.widget;

import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import app.common.ResUtils;
import app.resources2.ColorIds;

import kotlin.jvm.internal.Intrinsics;

public final class TextColors {

    public final ViewGroup container;
    public final int enabledColor;
    public final int disabledColor;

    public TextColors(ViewGroup view) {
        Intrinsics.checkNotNullParameter(view, "view");
        container = view;
        // ResUtils.resources must be set before construction, otherwise the constructor throws
        // before either color is read.
        Resources resources = ResUtils.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
        }
        this.enabledColor = ResourcesCompat.getColor(resources, ColorIds.r_ugv_text_enabled, null);
        this.disabledColor = ResourcesCompat.getColor(resources, ColorIds.r_ugv_text_disable, null);
    }
}
