package app.util

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import app.common.ResUtils

class ContextHelper(val context: Context) {


    /**
     * Bound to the main looper, so posted work runs on the UI thread.
     */
    @JvmField
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    fun getColor(colorRes: Int): Int {
        return ContextCompat.getColor(context, colorRes)
    }

    fun getDrawable(drawableRes: Int): Drawable {
        // Falls back to an empty ColorDrawable, so callers never get null for a missing drawable.
        return ContextCompat.getDrawable(context, drawableRes) ?: ColorDrawable()
    }

    /**
     * Returns string value from resources
     *
     * @param resId string resource id
     * @return [R.string] by id
     */
    fun getString2(resId: Int): String {
        return context.resources.getString(resId)
    }

    /**
     * Returns formatted string from resources
     *
     * @param resId string resource id
     * @param formatArgs arguments for formatting string
     * @return formatted [R.string] by id
     */
    fun getFormattedString(@StringRes resId: Int, vararg formatArgs: Any): String {
        // Reads from ResUtils.resources, not from context like the other getters here.
        return ResUtils.resources.getString(resId, *formatArgs)
    }

    fun getDimension2(dimensionRes: Int): Float {
        return context.resources.getDimension(dimensionRes)
    }

    fun dpToPx(dp: Float): Int {
        // Adding 0.5 rounds to the nearest pixel. Example: 10dp at density 2.625 is 26.25, which
        // becomes 26, and 10dp at density 2.7 is 27.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    fun spToPx(sp: Float): Int {
        // Same rounding, but scaledDensity makes the result follow the user's font scale.
        return (sp * context.resources.displayMetrics.scaledDensity + 0.5f).toInt()
    }


    /**
     * 震动
     */
    fun vibrate() {
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // API 26 and up get a 50 ms pulse at amplitude 150 of 255. Older versions use the
        // duration-only call at default strength.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, 150))
        } else {
            @Suppress("DEPRECATION") vibrator.vibrate(50)
        }
    }

}
