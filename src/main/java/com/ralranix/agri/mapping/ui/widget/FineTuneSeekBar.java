/*
 * Draws a horizontal bar whose value runs from minus to plus a maximum around a center zero, and
 * lets the user drag a ball along it to change that value. Drawing goes into an offscreen bitmap
 * sized from the layout and created on the first onDraw, which is also when the ball position is
 * first derived from the stored progress. Touch moves update the ball x-coordinate and convert it
 * to progress through calculateProgress, while setProgress goes the other way through
 * setTargetPosition. Both routes report only real value changes to the listener via
 * setProgressValue, and drag start and end are reported separately from touch down and up.
 */
package com.ralranix.agri.mapping.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class FineTuneSeekBar extends View {


    /**
     * Signed current value, kept within minus to plus mMaxProgress by setProgress and by the drag
     * clamping; zero puts the ball at the horizontal center.
     */
    private int mProgress;
    //进度条最大值,则正负mMaxProgress对应左右端点
    private int mMaxProgress = 100;


    /**
     * True only between a down event that lands near the ball and the following up or cancel; it
     * gates move handling and the translucent halo.
     */
    private boolean isDragging;
    //滑动点的坐标
    private float mX, mY;
    //点击的坐标（实际上是记录一下上一次触摸事件的坐标，以沟通上下两次触摸事件间的差异）
    private float mTouchX;
    //进度条两端与控件边缘之间的留白
    private float margin = 20;

    /**
     * Receives value changes and drag start and stop; may be null, and every call site checks for
     * that.
     */
    private OnProgressChangedListener mOnProgressChangedListener;


    private Paint mPaint;
    /**
     * Shared by all draw helpers, each of which rewinds it before building its own shape.
     */
    private Path mPath;

    //中间滑块部分是否可用
    private boolean isEnable = true;
    //右侧进度条线展区域颜色
    private int mRightColor = Color.GREEN;
    //左侧进度条线展区域颜色
    private int mLeftColor = Color.YELLOW;
    //滑条，外框和其余细节的颜色
    private int mBaseColor = Color.GRAY;
    //当前可用滑块的颜色
    private int mBallColor = Color.BLUE;
    //当前不可用滑块的颜色
    private int mUnEnableBallColor = Color.GRAY;


    /**
     * Created once on the first draw from the laid-out size; mX, mY and all range math read its
     * width and height.
     */
    private Bitmap mBitmap;
    private Canvas mCanvas;
    /**
     * Filled by onLayout; only its width and height are used, to size the bitmap.
     */
    private Rect mViewRect = new Rect();

    private void initView() {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPath = new Path();
    }

    public FineTuneSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public FineTuneSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public FineTuneSeekBar(Context context) {
        super(context);
        initView();
    }

    /**
     * The bounds come in parent coordinates, but the width and height taken from them do not
     * depend on that.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Rect r = mViewRect;
        r.top = top;
        r.left = left;
        r.bottom = bottom;
        r.right = right;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (mBitmap == null) {
            // Needs a prior layout with nonzero width and height, since createBitmap rejects a
            // zero size.
            mBitmap = Bitmap.createBitmap(mViewRect.width(), mViewRect.height(), Bitmap.Config.ARGB_4444);
            // The ball's vertical center is fixed at half the height using integer division, so a
            // height of 101 gives 50.
            mY = mBitmap.getHeight() / 2;
            // Progress set before this first draw was only stored, because setTargetPosition
            // returns early without a bitmap; the ball is placed from it here.
            setTargetPosition();
        }
        if (mCanvas == null) {
            mCanvas = new Canvas(mBitmap);
        }
        // Clears the previous frame so the ball leaves no trail when it moves.
        mBitmap.eraseColor(Color.TRANSPARENT);
        // The order sets stacking: axis, then the colored segment over it, then the zero tick over
        // the segment so it stays visible, then the ball on top.
        drawHorizontalLine();
        drawProgressLine();
        drawZeroLine();
        drawProgressBall();
        canvas.drawBitmap(mBitmap, 0, 0, mPaint);
    }


    //画坐标轴
    private void drawHorizontalLine() {

        // The axis runs from margin to width minus margin, the same range the drag clamps to; for
        // width 440 and margin 20 that is 20 to 420.
        Path path = mPath;
        path.rewind();
        float y = mBitmap.getHeight() / 2;
        float centerX = mBitmap.getWidth() / 2;
        float ofX = centerX - margin;
        path.moveTo(centerX, y);
        path.lineTo(centerX - ofX, y);
        path.moveTo(centerX, y);
        path.lineTo(centerX + ofX, y);
        mPaint.setColor(mBaseColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(2);
        mCanvas.drawPath(path, mPaint);
    }

    //中间的竖线
    private void drawZeroLine() {
        Path path = mPath;
        path.rewind();
        float y = mBitmap.getHeight() / 2;
        float centerX = mBitmap.getWidth() / 2;
        path.moveTo(centerX, y - 10);
        path.lineTo(centerX, y + 10);
        mPaint.setColor(mBaseColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3);
        mCanvas.drawPath(path, mPaint);
    }

    //从中间到滑块的进度条进度线
    private void drawProgressLine() {
        Path path = mPath;
        path.rewind();
        float y = mBitmap.getHeight() / 2;
        float centerX = mBitmap.getWidth() / 2;
        path.moveTo(centerX, y);
        path.lineTo(mX, mY);
        // The left color is used when the ball is left of center, the right color otherwise,
        // including at exactly zero where the segment has no length.
        if (mX < centerX) {
            mPaint.setColor(mLeftColor);
        } else {
            mPaint.setColor(mRightColor);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(8);
        mCanvas.drawPath(path, mPaint);
    }

    //2层的大滑块效果
    private void drawProgressBall() {
        //当点击时的那个半透明大圈
        if (isDragging) {
            // While dragging, a radius 20 halo in the ball color at alpha 80 of 255 sits under the
            // radius 16 solid ball.
            if (isEnable)
                mPaint.setColor(getAlphaColor(mBallColor, 80));//点击时的半透明
            else
                mPaint.setColor(getAlphaColor(mUnEnableBallColor, 80));
            mPaint.setStyle(Paint.Style.FILL);
            mCanvas.drawCircle(mX, mY, 20, mPaint);
        }
        //默认显示的那个实心的小圆
        if (isEnable)
            mPaint.setColor(mBallColor);
        else
            mPaint.setColor(mUnEnableBallColor);
        mPaint.setStyle(Paint.Style.FILL);
        mCanvas.drawCircle(mX, mY, 16, mPaint);
    }

    /**
     * Replaces the alpha byte of color with the low 8 bits of alphaValue; the masks do not
     * overlap, so the XOR acts as an OR. For 80 the alpha byte becomes 0x50 while red, green and
     * blue are kept.
     */
    private int getAlphaColor(int color, int alphaValue) {
        return (alphaValue << 24) & 0xff000000 ^ color & 0x00ffffff;
    }


    /**
     * When disabled every event is refused, so no drag can begin. Otherwise true is returned for
     * all actions, even a down away from the ball, so the rest of the gesture still arrives here
     * but is ignored unless isDragging was set.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnable) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //点击位置坐标
                float eventX = event.getX();
                float eventY = event.getY();
                //判断有效的点击区域
                if (Math.abs(eventX - mX) < 35 && Math.abs(eventY - mY) < 35) {
                    // The down landed within 35 pixels of the ball center on both axes; mTouchX
                    // becomes the reference for the first move.
                    isDragging = true;
                    mTouchX = event.getX();
                    if (mOnProgressChangedListener != null)
                        mOnProgressChangedListener.onStartTrackingTouch(FineTuneSeekBar.this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // Movement is measured from the previous handled event, not from the down
                    // point, so each move adds its own delta to mX.
                    float offset = event.getX() - mTouchX;
                    // Deltas under 0.1 pixel are dropped without updating mTouchX, so tiny moves
                    // add up until they cross the threshold.
                    if (Math.abs(offset) < 0.1)//避免抖动
                        break;
                    float scrollX = mX + offset;
                    //如果偏移后在正常的范围内
                    if (scrollX <= mBitmap.getWidth() - margin && scrollX >= margin) {
                        // Inside the track the new x is converted back to progress; past either
                        // end the ball is pinned to margin or width minus margin and progress is
                        // set to exactly plus or minus the maximum.
                        mX = scrollX;
                        setProgressValue(calculateProgress(mX));
                    } else if (scrollX > mBitmap.getWidth() - margin) {//右端点
                        mX = mBitmap.getWidth() - margin;
                        setProgressValue(mMaxProgress);
                    } else if (scrollX < margin) {//左端点
                        mX = margin;
                        setProgressValue(-mMaxProgress);
                    }
                    invalidate();
                    mTouchX = event.getX();
                }
                break;
            // Up and cancel are handled alike: stop is reported only if a drag had started, then
            // drag state is reset and the view redrawn to remove the halo.
            case MotionEvent.ACTION_UP:
                if (isDragging && mOnProgressChangedListener != null)
                    mOnProgressChangedListener.onStopTrackingTouch(FineTuneSeekBar.this);
                mTouchX = 0;
                isDragging = false;
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (isDragging && mOnProgressChangedListener != null)
                    mOnProgressChangedListener.onStopTrackingTouch(FineTuneSeekBar.this);
                mTouchX = 0;
                isDragging = false;
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Maps x linearly from center, scaling the half-track length ofX to mMaxProgress and
     * truncating toward zero. With width 440, margin 20 and max 100, center is 220 and ofX is 200,
     * so x 320 gives 50 and x 120 gives -50.
     */
    private int calculateProgress(float finalX) {
        float mCenterX = mBitmap.getWidth() / 2;
        float ofX = mCenterX - margin;
        if (finalX < mCenterX) {
            return (int) (-mMaxProgress * Math.abs(finalX - mCenterX) / ofX);
        } else if (finalX > mCenterX) {
            return (int) (mMaxProgress * Math.abs(finalX - mCenterX) / ofX);
        } else {
            return 0;
        }
    }

    /**
     * Only stores the bound; the current progress and ball position are not recomputed until
     * setProgress next runs.
     */
    public void setMaxProgress(int maxProgress) {
        mMaxProgress = maxProgress;
    }

    public void setRightColor(int rightColor) {
        this.mRightColor = rightColor;
    }

    public void setLeftColor(int leftColor) {
        this.mLeftColor = leftColor;
    }

    /**
     * Returns the integer progress widened to float.
     */
    public float getProgress() {
        return mProgress;
    }

    /**
     * Clamps first, so with max 100 a request of 150 becomes 100 and -150 becomes -100, then
     * notifies the listener if the value changed and moves the ball.
     */
    public void setProgress(int progress) {
        if (progress > mMaxProgress || progress < -mMaxProgress) {
            progress = progress < -mMaxProgress ? -mMaxProgress : mMaxProgress;
        }
        setProgressValue(progress);
        setTargetPosition();
    }

    /**
     * Both step methods move by one unit through setProgress, so they stop at the range ends.
     */
    public void reduceByStep() {
        setProgress(mProgress - 1);
    }

    public void increaseByStep() {
        setProgress(mProgress + 1);
    }

    /**
     * Touch handling is blocked at once; the ball color switch appears on the next draw.
     */
    public void setEnable(boolean enable) {
        this.isEnable = enable;
    }

    //值变化，加个保险，值无变化则无反馈
    private void setProgressValue(int progress) {
        // Repeats are filtered out, so a drag that stays on the same integer or pushes against an
        // end already reached does not call the listener again.
        if (progress != mProgress) {
            mProgress = progress;
            if (mOnProgressChangedListener != null)
                mOnProgressChangedListener.onProgressChanged(mProgress);
        }
    }

    //利用当前的progress值计算滑块的位置
    private void setTargetPosition() {
        // Without a bitmap there is no width to map against; onDraw calls this again once the
        // bitmap exists.
        if (mBitmap == null)
            return;
        float mCenterX = mBitmap.getWidth() / 2;
        float ofX = mCenterX - margin;
        if (mProgress == 0) {
            mX = mBitmap.getWidth() / 2;
        } else {
            // Inverse of calculateProgress: with ofX 200, center 220 and max 100, progress 50
            // gives x 320 and -50 gives 120.
            mX = ofX * mProgress / mMaxProgress + mCenterX;
        }
        invalidate();
    }


    public void setBallColor(int ballColor) {
        this.mBallColor = ballColor;
    }

    public void setUnEnableBallColor(int unEnableBallColor) {
        this.mUnEnableBallColor = unEnableBallColor;
    }

    public void setBaseColor(int baseColor) {
        this.mBaseColor = baseColor;
    }


    public void setOnProgressChangedListener(OnProgressChangedListener onProgressChangedListener) {
        this.mOnProgressChangedListener = onProgressChangedListener;
    }

    /**
     * onProgressChanged fires for programmatic setProgress as well as for drags, while the
     * tracking pair comes only from touch.
     */
    public interface OnProgressChangedListener {
        void onProgressChanged(int progress);

        void onStartTrackingTouch(FineTuneSeekBar seekBar);

        void onStopTrackingTouch(FineTuneSeekBar seekBar);
    }
}
