/*
 * Turns float samples into ARGB pixel colors. Each sample is blended linearly between two colors
 * across a value range, and then one fixed alpha is forced on the result. The constructor sets the
 * public range, color and alpha fields, and toColors reads them on every call, so changing a field
 * affects the next conversion.
 */
package app.gradient;

import android.graphics.Color;

public final class GradientColorMapper {
    public float minValue;
    public float maxValue;
    public int minColor;
    public int maxColor;
    public int alpha;

    // Each set bit of defaultsMask replaces the matching argument with its default value.
    public GradientColorMapper(float minValue, float maxValue, int minColor, int maxColor, int alpha, int defaultsMask) {
        // Example: mask 0x1F sets all five bits, giving the range 0 to 30, both default colors and
        // alpha 127.
        float min = (defaultsMask & 1) != 0 ? 0.0F : minValue;
        float max = (defaultsMask & 2) != 0 ? 30.0F : maxValue;
        int startColor = (defaultsMask & 4) != 0 ? -16711936 : minColor;
        int endColor = (defaultsMask & 8) != 0 ? -65536 : maxColor;
        int colorAlpha = (defaultsMask & 0x10) != 0 ? 127 : alpha;
        this.minValue = min;
        this.maxValue = max;
        this.minColor = startColor;
        this.maxColor = endColor;
        this.alpha = colorAlpha;
    }

    public int[] toColors(float[] values, int width, int height) {
        int[] colors = new int[(width * height)];
        int length = values.length;
        int index = 0;
        while (index < length) {
            float value = values[index];
            // Values at or below -10000 and NaN map to opaque black.
            if (value <= -10000 || Float.isNaN(value)) {
                colors[index] = (int) 4278190080L;
            } else {
                float min = this.minValue;
                // With min 0 and max 30, a value of 15 gives fraction 0.5; 45 clamps to 1 and -5
                // clamps to 0, so out-of-range samples take the end colors.
                float fraction = Math.min(Math.max((value - min) / (this.maxValue - min), 0.0F), 1.0F);
                int startColor = this.minColor;
                int endColor = this.maxColor;
                float inverse = 1.0F - fraction;
                float startAlpha = Color.alpha(startColor) * inverse;
                float blendedAlpha = Color.alpha(endColor) * fraction + startAlpha;
                float startRed = Color.red(startColor) * inverse;
                float blendedRed = Color.red(endColor) * fraction + startRed;
                float startGreen = Color.green(startColor) * inverse;
                float blendedGreen = Color.green(endColor) * fraction + startGreen;
                float startBlue = Color.blue(startColor) * inverse;
                // Each channel is start * (1 - fraction) + end * fraction, truncated by the cast.
                // setAlphaComponent then replaces the blended alpha with this.alpha, which
                // ColorUtils requires to lie in 0..255.
                colors[index] = androidx.core.graphics.ColorUtils.setAlphaComponent(Color.argb((int) blendedAlpha, (int) blendedRed, (int) blendedGreen, (int) (Color.blue(endColor) * fraction + startBlue)), this.alpha);
            }
            index++;
        }
        return colors;
    }
}
