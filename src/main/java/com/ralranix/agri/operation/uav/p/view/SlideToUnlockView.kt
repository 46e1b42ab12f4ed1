/*
 * Builds a slide-to-unlock control from an inflated layout of label, seek bar and background view,
 * styled by custom attributes for text, thumb and track. The constructor looks up those child
 * views, applies the attributes, and hands the seek bar to SlideTouchListener and
 * SlideSeekListener, each given this view. onMeasure keeps the background slightly taller than the
 * seek bar when the view wraps its content, and setEnabled copies the enabled state onto the
 * children. The two listener interfaces are only stored in public fields; nothing in this class
 * calls them.
 */
package com.ralranix.agri.operation.uav.p.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import app.uav.maskview.SlideSeekListener
import app.uav.maskview.SlideTouchListener
import app.uav.resource.DrawableIds
import app.uav.resource.LayoutIds
import app.uav.resource.ResourceIds
import app.uav.resource.StyleableAttrs

class SlideToUnlockView : RelativeLayout {

    @JvmField var unlockListener: OnUnlockListener? = null
    @JvmField var trackingTouchListener: OnTrackingTouchListener? = null
    @JvmField var label: TextView? = null
    var seekBar: AppCompatSeekBar? = null
    var backgroundView: View? = null
    var trackDrawable: Drawable? = null
    /**
     * Pixel width of the thumb drawable's intrinsic size, set once in the constructor; a drawable
     * with no intrinsic width gives -1.
     */
    @JvmField var thumbWidth: Int = 0

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(LayoutIds.p_uav_widget_slidetounlock_lt, this, true)
        label = findViewById(ResourceIds.slider_label)
        seekBar = findViewById(ResourceIds.slider_seekbar)
        backgroundView = findViewById(ResourceIds.slider_bg)

        // Missing attributes read as null, so the thumb falls back to the bundled default drawable
        // and the background view keeps whatever background it was inflated with.
        val slideToUnlockView = context.obtainStyledAttributes(attrs, StyleableAttrs.PUAVSlideToUnlockView)
        val unlockText = slideToUnlockView.getString(StyleableAttrs.PUAVSlideToUnlockView_unlock_text)
        val unlockThumb = slideToUnlockView.getDrawable(StyleableAttrs.PUAVSlideToUnlockView_unlock_thumb) ?: ResourcesCompat.getDrawable(getResources(), DrawableIds.p_uav_ic_slidetounlock_thumb, null)
        trackDrawable = slideToUnlockView.getDrawable(StyleableAttrs.PUAVSlideToUnlockView_unlock_track)
        slideToUnlockView.recycle()
        thumbWidth = unlockThumb!!.intrinsicWidth
        if (this.trackDrawable != null) {
            backgroundView!!.background = this.trackDrawable
        }
        if (unlockText != null) {
            label!!.text = unlockText
        }
        label!!.setPadding(0, 0, 0, 0)
        // In the layout editor only the label is set up, so previews skip the thumb, padding and
        // listeners.
        if (!isInEditMode) {
            seekBar!!.thumb = unlockThumb
            // Zero padding and zero thumb offset let the thumb travel flush to both ends of the
            // track.
            seekBar!!.setPadding(0, 0, 0, 0)
            seekBar!!.thumbOffset = 0
            seekBar!!.setOnTouchListener(SlideTouchListener(this))
            seekBar!!.setOnSeekBarChangeListener(SlideSeekListener(this))
        }
    }

    fun resetProgress() {
        this.seekBar!!.progress = 0
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // wrap_content: the track is sized to the seek bar plus 3dp
        if (!isInEditMode && this.layoutParams.height == -2) {
            // Example: a 40px seek bar at display density 2.0 gives 40 + 6 = 46px for the
            // background.
            val trackHeight = seekBar!!.measuredHeight + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3.0f, this.resources.displayMetrics).toInt()
            if (backgroundView!!.layoutParams.height != trackHeight) {
                backgroundView!!.layoutParams.height = trackHeight
                // Measuring again only when the height changed means the repeated pass finds it
                // equal, so each call adds at most one extra measure.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A disabled seek bar receives no touch events, including those that would reach the touch
        // listener set in the constructor.
        if (seekBar != null) {
            seekBar!!.isEnabled = enabled
        }
        if (label != null) {
            label!!.isEnabled = enabled
        }
    }

    fun setOnTrackingTouchListener(onTrackingTouchListener: OnTrackingTouchListener) {
        this.trackingTouchListener = onTrackingTouchListener
    }

    fun setOnUnlockListener(onUnlockListener: OnUnlockListener?) {
        this.unlockListener = onUnlockListener
    }

    public final fun setText(resId: Int) {
        label!!.setText(resId)
    }

    interface OnTrackingTouchListener {
        fun onTrackingMove()
        fun onTrackingStart()
        fun onTrackingStop()
    }

    interface OnUnlockListener {
        fun onUnlock()
    }

}
