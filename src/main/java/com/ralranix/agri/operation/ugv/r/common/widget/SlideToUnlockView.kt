/*
 * Builds a slide-to-unlock control by inflating a layout of label, seekbar and background track
 * into this RelativeLayout, then applying the styled text, thumb and track attributes. Outside
 * edit mode the seekbar gets touch and change listener objects built with this view, while callers
 * register UnlockListener and TrackingTouchListener instances held in public fields. When the
 * height is wrap_content, measuring resizes the track to the seekbar's measured height plus 3dp
 * and then measures again. Enabling or disabling the view is passed on to the seekbar and the
 * label.
 */
package com.ralranix.agri.operation.ugv.r.common.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.core.content.res.ResourcesCompat
import app.resources2.DrawableRes
import app.ugv.widget.SlideToUnlockSeekListener
import app.ugv.widget.SlideToUnlockTouchListener
import app.resources2.LayoutIds
import app.resources2.UgvStyleable
import app.resources2.ViewIds

class SlideToUnlockView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
  RelativeLayout(context, attrs, defStyle) {

  // Comes from the unlock_track attribute; when it is null, slider_bg keeps the background set by
  // the inflated layout.
  var trackDrawable: Drawable? = null
  // Set once in init to the thumb's intrinsic width, which Drawable reports as -1 when it has no
  // intrinsic size.
  @JvmField var thumbWidth = 0
  lateinit var seekbar: AppCompatSeekBar
  lateinit var label: TextView
  var sliderBackground: View? = null

  // Exposed as a plain field to Java, and also assignable through setOnUnlockListener.
  @JvmField var unlockListener: UnlockListener? = null
  @JvmField var trackingTouchListener: TrackingTouchListener? = null

  init {
    val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        as LayoutInflater
    inflater.inflate(LayoutIds.r_ugv_widget_slidetounlock_lt, this, true)
    label = findViewById(ViewIds.slider_label)
    seekbar = findViewById(ViewIds.slider_seekbar)
    sliderBackground = findViewById(ViewIds.slider_bg)

    // Set values from attributes (or defaults)
    val a: TypedArray = context.obtainStyledAttributes(attrs, UgvStyleable.RUGVSlideToUnlockView)
    val unlockText: String? = a.getString(UgvStyleable.RUGVSlideToUnlockView_unlock_text)
    var thumbDrawable: Drawable? = a.getDrawable(UgvStyleable.RUGVSlideToUnlockView_unlock_thumb)
    // With no unlock_thumb attribute, the packaged default thumb drawable is used instead.
    if (thumbDrawable == null) {
      thumbDrawable = ResourcesCompat.getDrawable(resources, DrawableRes.r_ugv_slidetounlock_thumb, null)
    }
    trackDrawable = a.getDrawable(UgvStyleable.RUGVSlideToUnlockView_unlock_track)
    // Must follow the last attribute read, because a recycled TypedArray may no longer be read.
    a.recycle()

    // Set measurements
    thumbWidth = thumbDrawable!!.intrinsicWidth

    // Set slider background
    if (trackDrawable != null) {
      sliderBackground!!.background = trackDrawable
    }

    // Set label text
    if (unlockText != null) {
      label.text = unlockText
    }

    // Clear padding from label
    label.setPadding(0, 0, 0, 0)

    // In the layout editor the default seekbar thumb and padding stay in place and no listeners
    // are attached.
    if (!isInEditMode) {
      // Set thumb and reset any padding on the SeekBar as well as the offset for the thumb
      seekbar.thumb = thumbDrawable
      seekbar.setPadding(0, 0, 0, 0)
      // With zero padding and zero offset, the thumb is drawn inside the seekbar's bounds rather
      // than overhanging its ends.
      seekbar.thumbOffset = 0

      // Add the touch listener
      seekbar.setOnTouchListener(SlideToUnlockTouchListener(this))

      // Add the seekbar listener
      seekbar.setOnSeekBarChangeListener(SlideToUnlockSeekListener(this))
    }
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    if (isInEditMode) {
      return
    }
    // Fixed or match_parent heights leave the track at the height the layout gives it.
    if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      // If the height is wrap_content then the track follows the SeekBar's height
      val lp: ViewGroup.LayoutParams = sliderBackground!!.layoutParams
      // 3dp in pixels, e.g. 6px at density 2.0, so a 40px seekbar gives a 46px track.
      // seekbar.measuredHeight is set by the measure pass above.
      val newTrackHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
      val trackHeight = seekbar.measuredHeight + newTrackHeight.toInt()
      // Re-measuring only when the height changes keeps a steady layout to a single measure pass.
      if (lp.height != trackHeight) {
        lp.height = trackHeight
        // The second pass lets the RelativeLayout lay out using the track's new height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
      }
    }
  }

  override fun setEnabled(enabled: Boolean) {
    super.setEnabled(enabled)
    seekbar.isEnabled = enabled
    label.isEnabled = enabled
  }

  // Passing null clears the stored unlock listener.
  fun setOnUnlockListener(unlockListener: UnlockListener?) {
    this.unlockListener = unlockListener
  }

  // Takes a non-null listener, so this setter cannot clear the field.
  fun setOnTrackingTouchListener(trackingTouchListener: TrackingTouchListener) {
    this.trackingTouchListener = trackingTouchListener
  }

  // Replaces any text set from the unlock_text attribute.
  fun setText(@StringRes stringRes: Int) {
    label.setText(stringRes)
  }

  interface UnlockListener {
    fun onUnlock()
  }

  interface TrackingTouchListener {
    fun onTrackingStart()
    fun onTrackingStop()
    fun onProgressTouched()
  }
}
