/*
 * Draws a guide overlay: a translucent mask over the window's visible frame, a rounded white
 * border around a target view, a pulsing white dot at the target's center, and a wrapped hint text
 * placed beside it. show() waits 100 ms, then records the window's visible display frame and the
 * target's rect, shifted up by the frame's top. An endless alpha animator, started in the
 * constructor, requests a redraw on every update. Each redraw renders everything into one
 * off-screen bitmap and copies that bitmap to the screen. A touch lifted inside the target rect
 * calls the listener.
 */
package com.ralranix.agri.mapping.ui.widget;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import java.util.Arrays;

/**
 * 遮罩效果引导
 */
public class AppGuideView extends View {
	/**
	 * 遮罩颜色
	 */
	private int mMaskColor = -1;
	private int mTextColor = 0xFFFFFFFF;

	/**
	 * 提示消息
	 */
	private String mHintMessage = "提示";

	/**
	 * 提示位置与目标按钮位置的x坐标偏移量
	 */
	private int mTextOffsetX = 20;
	/**
	 * 提示位置与目标按钮位置的y坐标偏移量
	 */
	private int mTextOffsetY = 20;
	/**
	 * 用于获取View在父Activity的位置。
	 */
	private Rect mViewGroupRect;
	/**
	 * 提示点半径
	 */
	private int mHintPointRadius = 30;

	/**
	 * 提示点透明度
	 */
	private int mHintPointAlpha = 150;
	/**
	 * 目标按钮坐标范围
	 */
	private Rect mTargetRect;
	/**
	 * 目标按钮边框圆角半径
	 */
	private int mConnerRadius = 10;

	/**
	 * The off-screen bitmap and its canvas are built on the first draw at display-frame size, then
	 * reused and erased each frame.
	 */
	private Bitmap mBitmap;
	private Paint mPaint;
	//提示点画笔
	private Paint mTemPaint;
	private Canvas mCanvas;
	private TextPaint mTextPaint;
	/**
	 * 用于控制提示点透明度的动画类
	 */
	private ValueAnimator mValueAnimator;

	/**
	 * 点击提示点监听器
	 */
	private OnClickHintPointListener mOnClickHintPointListener;

	public AppGuideView(Context context) {
		super(context.getApplicationContext());
		initView();
	}

	public AppGuideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public AppGuideView(Context context, AttributeSet attrs,
						int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	/**
	 * Wrapped layout of the hint text, built on the first draw and reused afterwards, so it keeps
	 * the message and width set at that time.
	 */
	private StaticLayout mStaticLayout;

	/**
	 * 绘制遮罩层
	 */
	private void drawBackground() {
		//先填充遮罩颜色，再在目标按钮位置画一个带阴影的圆角边框
		Canvas canvas = mCanvas;
		Paint paint = mPaint;
		// drawColor fills the whole bitmap with the mask, and the border is only stroked on top of
		// it, so the target area is under the mask as well.
		canvas.drawColor(mMaskColor);
		//设置边框颜色
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		//画笔阴影
		paint.setShadowLayer(10, 5, 5, Color.WHITE);
		paint.setStrokeWidth(2);
		// Alpha is set after setColor because setColor replaces the alpha with the color's own,
		// which is opaque for white.
		paint.setAlpha(200);
		RectF rectF = new RectF(mTargetRect);
		canvas.drawRoundRect(rectF, mConnerRadius, mConnerRadius, paint);
		//关闭阴影
		paint.clearShadowLayer();
	}

	/**
	 * 在目标按钮中心画一个白色圆点
	 */
	private void drawCircleOnButton() {
		Paint paint = mTemPaint;
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		// Set after setColor for the same reason; the value comes from the animator and lies
		// between 20 and 200.
		paint.setAlpha(mHintPointAlpha);
		mCanvas.drawCircle(mTargetRect.centerX(), mTargetRect.centerY(),
				mHintPointRadius, paint);
	}

	private void drawHintMessage() {
		if (mStaticLayout == null) {
			// Wrap width is half the frame minus 50 px, so a 1080 px frame gives 1080 / 2 - 50 =
			// 490 px; the spacing multiplier is 1 and 1 px is added between lines.
			mStaticLayout = new StaticLayout(mHintMessage, mTextPaint, mViewGroupRect.width() / 2 - 50, Layout.Alignment.ALIGN_NORMAL, 1, 1, true);
		}
		// Single-line width of the whole message, used only to right-align the text in the
		// right-hand quadrants; it does not account for wrapping.
		float width = mTextPaint.measureText(mHintMessage);
		//如果目标按钮是左上角
		if (mTargetRect.centerX() <= mViewGroupRect.centerX() && mTargetRect.centerY() <= mViewGroupRect.centerY()) {
			mCanvas.translate(mTargetRect.centerX() - mTextOffsetX, mTargetRect.bottom + mTextOffsetY);
			mStaticLayout.draw(mCanvas);
			// Each branch undoes its translate because mCanvas is kept across frames; otherwise
			// the next frame would be drawn offset.
			mCanvas.translate(-mTargetRect.centerX() + mTextOffsetX, -mTargetRect.bottom - mTextOffsetY);
		}
		//如果目标按钮是右上角
		else if (mTargetRect.centerX() > mViewGroupRect.centerX() && mTargetRect.centerY() <= mViewGroupRect.centerY()) {
			int x;
			// With a frame right edge of 1080 the limit is 540 px. Text 300 px wide, a target
			// center x of 900 and an offset of 20 give x = 900 - 300 - 20 = 580, so the text ends
			// 20 px left of the center. Longer text starts at the left offset instead.
			if (width > mViewGroupRect.right / 2) {
				//如果文字长度大于半屏宽度
				x = mTextOffsetX;
			} else {
				//设置右对齐
				x = (int) (mTargetRect.centerX() - width - mTextOffsetX);
			}
			mCanvas.translate(x, mTargetRect.bottom + mTextOffsetY);
			mStaticLayout.draw(mCanvas);
			mCanvas.translate(-x, -mTargetRect.bottom - mTextOffsetY);
		}
		//如果目标按钮是左下角
		else if (mTargetRect.centerX() <= mViewGroupRect.centerX() && mTargetRect.centerY() > mViewGroupRect.centerY()) {
			// The text block is raised by its own wrapped height, so its bottom sits mTextOffsetY
			// above the target's top.
			mCanvas.translate(mTargetRect.centerX() - mTextOffsetX, mTargetRect.top - mTextOffsetY - mStaticLayout.getHeight());
			mStaticLayout.draw(mCanvas);
			mCanvas.translate(-mTargetRect.centerX() + mTextOffsetX, -mTargetRect.top + mTextOffsetY + mStaticLayout.getHeight());
		}
		//如果目标按钮是右下角
		else {
			int x;
			if (width > mViewGroupRect.right / 2) {
				x = mTextOffsetX;
			} else {
				//设置右对齐
				x = (int) (mTargetRect.centerX() - width - mTextOffsetX);
			}
			mCanvas.translate(x, mTargetRect.top - mTextOffsetY - mStaticLayout.getHeight());
			mStaticLayout.draw(mCanvas);
			mCanvas.translate(-x, -mTargetRect.top + mTextOffsetY + mStaticLayout.getHeight());
		}
	}

	/**
	 * 初始化
	 */
	private void initView() {
		// -1 marks the mask color as unset; it then becomes translucent black 0xB2000000.
		if (mMaskColor == -1) {
			mMaskColor = 0xB2000000;
		}
		if (mTextColor == -1) {
			mTextColor = 0xFFFFFFFF;
		}
		mViewGroupRect = new Rect();
		mTargetRect = new Rect();
		//属性动画,提示点透明度渐变
		mValueAnimator = ValueAnimator.ofInt(20, 200).setDuration(1000);
		mValueAnimator.setRepeatCount(ValueAnimator.INFINITE);
		mValueAnimator.setRepeatMode(ValueAnimator.REVERSE);
		mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				mHintPointAlpha = (Integer) animation.getAnimatedValue();
				invalidate();
			}
		});
		mValueAnimator.start();
		//遮罩层画笔
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		//提示点画笔
		mTemPaint = new Paint();
		mTemPaint.setAntiAlias(true);
		mTemPaint.setStyle(Paint.Style.FILL);
		mTemPaint.setColor(Color.WHITE);
		//文字画笔
		mTextPaint = new TextPaint();
		mTextPaint.setTextSize(28);
		mTextPaint.setColor(mTextColor);
		mTextPaint.setAntiAlias(true);
		mTextPaint.setStyle(Paint.Style.FILL);
		mTextPaint.setTextAlign(Paint.Align.LEFT);
	}

	/**
	 * 设置目标按钮边框圆角半径
	 *
	 * @param connerRadius int 圆角半径
	 */
	public AppGuideView setConnerRadius(int connerRadius) {
		this.mConnerRadius = connerRadius;
		return this;
	}

	/**
	 * 设置提示消息
	 *
	 * @param hintMessage String 提示消息字符串
	 */
	public AppGuideView setHintMessage(String hintMessage) {
		this.mHintMessage = hintMessage;
		return this;
	}

	/**
	 * 设置提示点半径
	 *
	 * @param hintPointRadius int 提示点半径
	 */
	public AppGuideView setHintPointRadius(int hintPointRadius) {
		this.mHintPointRadius = hintPointRadius;
		return this;
	}

	/**
	 * 设置遮罩颜色
	 *
	 * @param maskColor 十六进制颜色值
	 */
	public AppGuideView setMaskColor(int maskColor) {
		this.mMaskColor = maskColor;
		return this;
	}

	/**
	 * 设置点击提示按钮监听。
	 */
	public AppGuideView setOnClickHintPointListener(
			OnClickHintPointListener onClickHintPointListener) {
		this.mOnClickHintPointListener = onClickHintPointListener;
		return this;
	}

	/**
	 * 设置文本颜色
	 *
	 * @param textColor int 文本颜色
	 */
	public void setTextColor(int textColor) {
		this.mTextColor = textColor;
		// The paint is updated here too, because initView is the only place that copies mTextColor
		// into mTextPaint.
		mTextPaint.setColor(textColor);
	}

	/**
	 * 设置提示文字水平偏移量
	 *
	 * @param textOffsetX int 偏移量
	 */
	public AppGuideView setTextOffsetX(int textOffsetX) {
		this.mTextOffsetX = textOffsetX;
		return this;
	}

	/**
	 * 设置提示文字垂直偏移量
	 *
	 * @param textOffsetY int 偏移量
	 */
	public AppGuideView setTextOffsetY(int textOffsetY) {
		this.mTextOffsetY = textOffsetY;
		return this;
	}

	/**
	 *
	 * 显示遮罩效果层
	 *
	 * @param activity 当前Activity
	 * @param targetView  目标view
	 */
	public void show(final Activity activity, final View targetView) {
		// The Handler is bound to the calling thread's looper, so show must be called on a looper
		// thread. The target's size and screen position are read 100 ms later, not at the time of
		// the call.
		Handler handler = new Handler();
		handler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// The visible display frame is in screen coordinates and its top is where content
				// starts below the status bar. For example, a target at screen y 300 with a frame
				// top of 72 gets top 228.
				activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT)
						.getWindowVisibleDisplayFrame(mViewGroupRect);
				int[] location = new int[2];
				targetView.getLocationOnScreen(location);
				//目标按键坐标范围
				mTargetRect.left = location[0];
				//y坐标减去状态栏高度
				mTargetRect.top = location[1] - mViewGroupRect.top;
				mTargetRect.right = location[0] + targetView.getWidth();
				//y坐标减去状态栏高度
				mTargetRect.bottom =
						location[1] + targetView.getHeight() - mViewGroupRect.top;
				mTargetRect.toString();
				mViewGroupRect.toString();
				Arrays.toString(location);
			}
		}, 100);
	}

	//释放资源
	@Override
	public void onDetachedFromWindow() {
		// The animator repeats forever and invalidates on every update, so cancelling it here
		// stops the redraws once the view leaves the window.
		if (mValueAnimator != null) {
			mValueAnimator.cancel();
		}
		super.onDetachedFromWindow();
	}

	//绘制UI
	@Override
	public void onDraw(Canvas canvas) {
		// mViewGroupRect.bottom stays 0 until show's delayed task fills the rect, so nothing is
		// drawn before then; the animator's redraws pick up the rect on a later frame.
		if (mViewGroupRect.bottom <= 0) {
			return;
		}
		if (mBitmap == null) {
			//创建画布
			mBitmap = Bitmap.createBitmap(mViewGroupRect.right, mViewGroupRect.bottom, Bitmap.Config.ARGB_4444);
		}
		if (mCanvas == null) {
			mCanvas = new Canvas(mBitmap);
		}
		// Erasing clears the previous frame, because the mask and the hint are drawn again in full
		// each time.
		mBitmap.eraseColor(Color.TRANSPARENT);
		//绘制遮罩层
		drawBackground();
		//绘制提示消息和提示点
		drawCircleOnButton();
		drawHintMessage();
		canvas.drawBitmap(mBitmap, 0, 0, mPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {

		// Only a touch lifted inside the target button's rect, where the hint point is drawn, fires
		// the listener; returning true keeps touches from views below.
		if (mOnClickHintPointListener != null && ev.getAction() == MotionEvent.ACTION_UP
				&& mTargetRect.contains((int) ev.getX(), (int) ev.getY())) {
			mOnClickHintPointListener.OnClickHintPoint();
		}
		return true;
	}


	/**
	 * 点击提示点回调接口
	 */
	public interface OnClickHintPointListener {
		/**
		 * Called from onTouchEvent when a touch is lifted inside the target rect.
		 */
		void OnClickHintPoint();
	}

}
