/*
 * A loading indicator that draws nine dots around the centre of the view, each more opaque than
 * the last. startLoading spins the view with an animation resource, and stopLoading clears that
 * animation. onMeasure sizes the view from the parent's specs, defaults to 100 dp, and subtracts
 * padding. onDraw then places the dots relative to that measured size.
 */
package com.daldalia.a25175utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import java.util.Timer;
import java.util.TimerTask;
import com.jalmeria.shoes2.R;

/**
 * LVCircularRing 点点圆环
 */
public class LVCircularRing extends View {

    private int measuredHeight;
    private int measuredWidth;

    private Paint paint;
    /**
     * Resources are available here because field initializers run after the super constructor.
     */
    private int circleSize = dpToPx(100);
    private int defaultCircleSize = circleSize;

    private int strokeWidth = dpToPx(10);

    /**
     * Advanced on each draw and wrapped back to 0 once it reaches dotCount.
     */
    private int frame = 0;
    private int dotCount = 9;

    private boolean running = false;

    private RotateAnimation rotateAnimation;

    TimerTask timerTask;
    Timer timer;
    boolean measured = false;


    public LVCircularRing(Context context) {
        this(context, null);
    }

    /**
     * width and height are not read, so this behaves like the one-argument constructor.
     */
    public LVCircularRing(Context context, int width, int height) {
        this(context, null);
    }


    public LVCircularRing(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LVCircularRing(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics()));
        paint.setColor(Color.WHITE);
    }

    /**
     * The parameters are not read. The rotation comes entirely from the anim resource, and the
     * linear interpolator keeps its speed constant.
     */
    public void startLoading(int width, int height) {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_circline_wait);
        animation.setInterpolator(new LinearInterpolator());
        startAnimation(animation);
    }

    protected int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public boolean isRunning() {
        return this.running;
    }

    public void onStart() {
    }

    /**
     * The null checks let this run even when no timer or task was ever assigned.
     */
    public void stopLoading() {
        running = false;
        clearAnimation();
        if (timerTask != null) timerTask.cancel();
        if (timer != null) timer.cancel();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // Moves the origin to the centre of the padding-reduced measured area.
        canvas.translate(measuredWidth / 2, measuredHeight / 2);
        if (frame >= dotCount) {
            frame = 0;
        }
        for (int i = 0; i < dotCount; i++) {
            // Integer division gives 255 / 9 = 28, so the dot alphas run 0, 28, … 224. The first
            // dot is fully transparent.
            int alpha = 255 / dotCount * i;
            paint.setColor(Color.argb(alpha, 255, 255, 255));
            // Every dot is drawn at the same point with radius 6 px. The rotation that follows
            // places each one at the next position on the ring.
            canvas.drawCircle(-measuredWidth/3, -measuredWidth/11, 6, paint);
            // 360 / 9 = 40 degrees per step. After nine steps the canvas has turned exactly 360
            // degrees before restore.
            canvas.rotate(360/dotCount,0,0);

        }
        frame++;
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int realHeight = MeasureSpec.getSize(heightMeasureSpec);
        int realWidth = MeasureSpec.getSize(widthMeasureSpec);
        // EXACTLY takes the given size, AT_MOST caps it at 100 dp, and UNSPECIFIED uses 100 dp.
        switch (MeasureSpec.getMode(widthMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                measuredWidth = realWidth;
                break;
            case MeasureSpec.AT_MOST:
                measuredWidth = Math.min(circleSize, realWidth);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredWidth = defaultCircleSize;
                break;
        }

        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                measuredHeight = realHeight;
                break;
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(defaultCircleSize, realHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
            default:
                measuredHeight = defaultCircleSize;
                break;
        }
        // Padding is removed from the reported size itself. For example, an exact height of 300
        // with 20 px top and bottom padding reports 260.
        measuredHeight = measuredHeight- getPaddingBottom() - getPaddingTop();
        measuredWidth = measuredWidth- getPaddingLeft() - getPaddingRight();
        setMeasuredDimension(measuredWidth, measuredHeight);
        measured = true;
    }

}
