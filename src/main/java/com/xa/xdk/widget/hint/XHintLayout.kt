/*
 * Darkens its area with a translucent mask, cuts a clear hole at each hint's anchor rect, and
 * places hint views around those anchors. merge appends items to one shared list and attaches
 * their views, and dispatchDraw and onLayout both read that list. The mask is drawn before the
 * children, so hint views appear above it. onLayout lets FrameLayout place the children first,
 * then sets the margins of anchored hint views from the anchor rect, gravity, scale and offset.
 */
package com.xa.xdk.widget.hint

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout

import app.hint.HintItem

class XHintLayout : FrameLayout {
	/**
	 * Kept in merge order; a hint without a view still gets a hole in the mask.
	 */
	private var hints = mutableListOf<HintItem>()
	lateinit var maskPaint: Paint
	lateinit var clearPaint: Paint
	/**
	 * ARGB with alpha 0x80 over black, about half opacity; it is read at each draw, so a change
	 * shows on the next redraw.
	 */
	var maskColor = 0x80000000.toInt()

	constructor(context: Context) : this(context, null)

	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

	constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
		val screenWidth = context.resources.displayMetrics.widthPixels
		maskPaint = Paint()
		maskPaint.color = maskColor
		clearPaint = Paint()
	}

	// Fills the layer with the mask colour and punches out each hint's anchor rect.
	override fun dispatchDraw(canvas: Canvas?) {
		canvas?.apply {
			val width = this.width.toFloat()
			val height = this.height.toFloat()
			// The offscreen layer lets CLEAR erase only mask pixels, not content behind this view;
			// restore composites the layer back.
			saveLayer(0f, 0f, width, height, null,  Canvas.ALL_SAVE_FLAG)
			maskPaint.color = maskColor
			drawRect(0f, 0f, width, height, maskPaint)
			hints.forEach {
				if (!it.anchorRect.isEmpty) {
					clearPaint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
					drawRect(it.anchorRect, clearPaint)
				}
			}
			clearPaint.setXfermode(null)
			restore()
		}
		// Children draw after restore, so they sit on top of the mask and are not cleared.
		super.dispatchDraw(canvas)
	}


	private val layoutRect = Rect()

	// Adds a step's hints: each item's view joins the layout with the item's own params.
	fun merge(items: List<HintItem>) {
		items.forEach { item ->
			hints.add(item)
			item.view?.let { addView(it, item.layoutParams) }
		}
	}

	// Places each anchored hint view next to its anchor rect, following its gravity.
	@SuppressLint("RtlHardcoded")
	override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
		super.onLayout(changed, left, top, right, bottom)
		hints.forEach { hintItem ->
			hintItem.view?.takeIf { hintItem.anchored }?.let { v ->
				val params = v.layoutParams as LayoutParams
				val viewWidth = v.measuredWidth
				val viewHeight = v.measuredHeight

				val gravity = hintItem.gravity
				// Example: anchor left 100, width 80 and scaleX 1 give a left of 100 minus the
				// view width, so the view ends at the anchor's left edge.
				if (gravity and Gravity.LEFT == Gravity.LEFT) {
					layoutRect.left = ((1 - hintItem.scaleX) * hintItem.anchorRect.width() +
							(hintItem.anchorRect.left - viewWidth).toFloat()).toInt()
				} else if (gravity and Gravity.RIGHT == Gravity.RIGHT) {
					layoutRect.left = (hintItem.anchorRect.right -
							(1 - hintItem.scaleX) * hintItem.anchorRect.width()).toInt()
				} else {
					// Example: anchor left 100, width 80, view width 120 and scaleX 1 give 100 -
					// 40/2 = 80, which centres both on 140.
					layoutRect.left = (hintItem.anchorRect.left -
							((1 - hintItem.scaleX) * hintItem.anchorRect.width() +
									(viewWidth - hintItem.anchorRect.width()).toFloat()) / 2).toInt()
				}

				if (gravity and Gravity.TOP == Gravity.TOP) {
					layoutRect.top = ((1 - hintItem.scaleY) * hintItem.anchorRect.height() +
							(hintItem.anchorRect.top - viewHeight).toFloat()).toInt()
				} else if (gravity and Gravity.BOTTOM == Gravity.BOTTOM) {
					layoutRect.top = (hintItem.anchorRect.bottom -
							(1 - hintItem.scaleY) * hintItem.anchorRect.height()).toInt()
				} else {
					layoutRect.top = (hintItem.anchorRect.top -
							((1 - hintItem.scaleY) * hintItem.anchorRect.height() +
									(viewHeight - hintItem.anchorRect.height()).toFloat()) / 2).toInt()
				}

				// Margins set after super.onLayout take effect on the next pass, which assigning
				// layoutParams requests.
				params.leftMargin = layoutRect.left + hintItem.offsetX
				params.topMargin = layoutRect.top + hintItem.offsetY
				v.layoutParams = params
			}
		}
	}
}
