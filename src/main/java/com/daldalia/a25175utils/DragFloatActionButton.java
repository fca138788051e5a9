/*
 * An image view that the user drags around inside its parent. It treats a release close to the
 * press point as a click. ACTION_DOWN records the press point, reads the parent's size and stops
 * the parent from intercepting the gesture. ACTION_MOVE shifts the view by the finger's travel and
 * clamps it inside the parent. ACTION_UP compares the release point with the press point to decide
 * whether to fire the click callback.
 */
package com.daldalia.a25175utils;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * DragFloatActionButton 可随意拖动的按钮
 */
public class DragFloatActionButton extends AppCompatImageView {
    private int lastX;
    private int lastY;
    private int downRawX = 0;
    private int downRawY = 0;
    private int rawX = 0;
    private int rawY = 0;
    private ClickCallback clickCallback;
    private ViewGroup parentView;
    private int height;
    private int width;


    public DragFloatActionButton(Context context) {
        super(context);
    }

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public DragFloatActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }


    /**
     * Slides the view to the right edge when rawX is at or past half the parent width, otherwise
     * to x = 0, over 500 ms with deceleration. Width is only set on a press, so before any touch
     * it is 0 and every rawX goes right. Example: width 1080, rawX 600, view 150 wide at x 300
     * moves by 1080 - 150 - 300 = 630.
     */
    private void animateToEdge(int rawX) {
        if (rawX >= width / 2) {
            animate().setInterpolator(new DecelerateInterpolator())
                    .setDuration(500)
                    .xBy(width - getWidth() - getX())
                    .start();
        } else {
            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this, "x", getX(), 0);
            objectAnimator.setInterpolator(new DecelerateInterpolator());
            objectAnimator.setDuration(500);
            objectAnimator.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Masking removes the pointer-index bits, so secondary-pointer down and up actions fall to
        // the default branch and are ignored.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN: {

                ViewParent vp = getParent();
                lastX = rawX;
                downRawX = rawX;
                lastY = rawY;
                downRawY = rawY;
                if (null != vp) {
                    // Without this, a scrolling parent could take over the MOVE events partway
                    // through a drag.
                    vp.requestDisallowInterceptTouchEvent(true);
                    parentView = (ViewGroup) vp;
                    height = parentView.getHeight();
                    width = parentView.getWidth();
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                // Deltas use raw screen coordinates, so moving the view itself does not shift the
                // next reading.
                int dx = rawX - lastX;
                int dy = rawY - lastY;
                float x = getX() + dx;
                float y = getY() + dy;
                // Keeps x within 0 to parentWidth - viewWidth.
                x = x < 0 ? 0 : x > width - getWidth() ? width - getWidth() : x;
                double maxHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
                // Leaves 60 dp free above the parent's bottom. Example: parent height 1920, view
                // height 150, density 3 gives 180 px, so y is capped at 1590.
                y = y < 0 ? 0 : y > height - getHeight() - maxHeight ? (float) (height - getHeight() - maxHeight) : y; //高度不能超出屏幕
                setX(x);
                setY(y);
                lastX = rawX;
                lastY = rawY;
                break;
            }
            case MotionEvent.ACTION_UP: {
                this.rawX = (int) event.getRawX();
                this.rawY = (int) event.getRawY();
                // The larger of the horizontal and vertical travel since the press. Example: down
                // (100,200), up (105,212) gives 12, which is over 10, so no click.
                int max = Math.max(Math.abs(Math.abs(this.rawX)-Math.abs(downRawX)),Math.abs(Math.abs(this.rawY)-Math.abs(downRawY)));

                if (max <= 10) {
                    if (clickCallback != null) {
                        clickCallback.onClick();
                    }
                }
                break;
            }
            default:
                break;
        }
        // Returning true for every event makes this view receive the whole gesture, including MOVE
        // and UP.
        return true;
    }

    /**
     * Takes this class's own ClickCallback, which is a separate type from View.OnClickListener.
     * Only onTouchEvent calls it.
     */
    public void setOnClickListener(ClickCallback listener) {
        clickCallback = listener;
    }

    public interface ClickCallback {
        public void onClick();
    }
}
