/*
 * Holds one table cell's text, size, color and visibility, with the color taken from a color
 * resource when the cell is built.
 */
package app.ui.cell;

import android.content.res.Resources;

import app.common.ResUtils;
import app.uav.resource.ColorRes;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * 表格的单元对象
 */
public class TableCell {
    public int textColor;
    public float textSize = 14f;
    public boolean visible = true;
    public String text = "";

    /**
     * Throws if ResUtils.resources is unset, because every new cell resolves its color eagerly.
     */
    public TableCell() {
        Resources resources = ResUtils.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        textColor = ResourcesCompat.getColor(resources, ColorRes.base_color_text_light, null);
    }

    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.text = str;
    }
}
