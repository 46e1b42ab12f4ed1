/*
 * Holds how a piece of text is drawn: color, size, weight, a bold flag and the text itself. The
 * constructor reads the light base text color from ResUtils.resources, so those resources must be
 * set up first or construction throws. Defaults are 14f size, bold, and empty text.
 */
package app.talvevex;

import android.content.res.Resources;

import app.resources2.ColorIds;

import app.common.ResUtils;

import androidx.core.content.res.ResourcesCompat;

import kotlin.jvm.internal.Intrinsics;

/**
 * 文字UI类
 */
public class TextStyle {

    public boolean bold;

    public int color;

    public int fontWeight;

    public float textSize;

    public String text;

    public TextStyle() {
        int resId = ColorIds.base_color_text_light;

        Resources resources = ResUtils.resources;
        if (resources == null) {
            Intrinsics.throwUninitializedPropertyAccessException("resources");
            throw null;
        }
        this.color = ResourcesCompat.getColor(resources, resId, null);
        this.text = "";
        this.textSize = 14.0f;
        this.bold = true;
    }

    public final void setText(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.text = str;
    }
}
