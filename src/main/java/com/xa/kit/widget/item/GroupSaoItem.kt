/*
 * Builds a vertical group item that draws a divider between its children and shows an optional
 * title read from the saoTitle XML attribute. The header layout is inflated straight into the
 * item, and setting title hides the title view whenever the text is null or empty.
 */
package com.xa.kit.widget.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.resources5.DrawableRes
import app.resources5.LayoutRes
import app.resources5.Styleable
import app.resources5.ViewIds

class GroupSaoItem @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val header: ViewGroup

    /**
     * Reads and writes the tv_title view found anywhere inside this item; a null value also counts
     * as empty, because null != false holds.
     */
    var title: CharSequence?
        get() = header.findViewById<TextView>(ViewIds.tv_title).text
        set(value) {
            (header.findViewById<TextView>(ViewIds.tv_title) as TextView).text = value
            // hide the title row when there is no text
            header.findViewById<TextView>(ViewIds.tv_title).visibility = if (value?.isEmpty() != false) View.GONE else View.VISIBLE
        }

    init {
        orientation = LinearLayout.VERTICAL
        showDividers = SHOW_DIVIDER_MIDDLE
        dividerDrawable = ResourcesCompat.getDrawable(resources, DrawableRes.base_shape_divider_item, null)

        val inflater = LayoutInflater.from(context)
        // Inflating with a non-null root attaches the layout and returns that root, so header is
        // this item itself.
        header = inflater.inflate(LayoutRes.kit_widget_saoitem_group, this) as ViewGroup

        val a = context.obtainStyledAttributes(attrs, Styleable.GroupSaoItem)

        val sTitle = a.getString(Styleable.GroupSaoItem_saoTitle)
        // The typed array is recycled before title is assigned, which only needs the copied
        // string.
        a.recycle()

        title = sTitle
    }

}
