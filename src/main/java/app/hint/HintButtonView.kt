/*
 * Wraps an inflated button layout as a hint item: the button becomes the item's view, and its text
 * and click listener are set through it.
 */
package app.hint

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.R

class HintButtonView(context: Context) : HintItem() {
    /**
     * Inflated with no parent, so the layout parameters come from the container that later adds
     * the view.
     */
    val hintButton: AppCompatButton = LayoutInflater.from(context)
        .inflate(R.layout.xdk_widget_hint_button, null) as AppCompatButton

    init {
        view = hintButton
    }

    fun setText(text: String?) {
        hintButton.text = text
    }

    fun setListener(listener: View.OnClickListener?) {
        hintButton.setOnClickListener(listener)
    }
}
