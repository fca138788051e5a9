package com.daldalia.a25175utils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. Dragging moves the items; on release the wheel settles on the
 * item in the middle and reports it through OnSelectListener.onSelect(this, text).
 */
public class PickerView extends View {

    public interface OnSelectListener {
        void onSelect(View view, String selected);
    }

    private static final int VISIBLE_ITEMS = 5;
    private static final int SELECTED_COLOR = Color.parseColor("#333333");
    private static final int NORMAL_COLOR = Color.parseColor("#b3b3b3");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<String> dataList = new ArrayList<>();
    private int selected;
    private float offset;
    private float lastY;
    private boolean canScroll = true;
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;
    private OnSelectListener listener;
    private ValueAnimator settleAnimator;

    public PickerView(Context context) {
        super(context);
    }

    public PickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<String> list) {
        dataList.clear();
        if (list != null) {
            dataList.addAll(list);
        }
        selected = 0;
        offset = 0;
        invalidate();
    }

    public void setSelected(int index) {
        if (index >= 0 && index < dataList.size()) {
            selected = index;
            offset = 0;
            invalidate();
        }
    }

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    public void setCanScrollLoop(boolean canScrollLoop) {
        this.canScrollLoop = canScrollLoop;
    }

    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /** Brief fade-in of the wheel after its items changed. */
    public void playSelectAnimation() {
        if (!canShowAnim) {
            return;
        }
        setAlpha(0.3f);
        animate().alpha(1f).setDuration(200).start();
    }

    public void refresh() {
        offset = 0;
        invalidate();
    }

    /** Stops running animations and drops the listener (the dialog is gone). */
    public void release() {
        listener = null;
        stopSettle();
        animate().cancel();
    }

    private float itemHeight() {
        return getHeight() / (float) VISIBLE_ITEMS;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        float baseSize = itemHeight * 0.5f;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int index = selected + i;
            if (canScrollLoop) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * itemHeight + offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (VISIBLE_ITEMS / 2f)));
            paint.setTextSize(baseSize * (1f - 0.3f * distance));
            paint.setColor(i == 0 && Math.abs(offset) < itemHeight / 2 ? SELECTED_COLOR : NORMAL_COLOR);
            paint.setAlpha((int) (255 * (1f - 0.6f * distance)));
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(dataList.get(index), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.size() <= 1) {
            return true;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopSettle();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                moveBy(event.getY() - lastY);
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                settle();
                break;
            default:
                break;
        }
        return true;
    }

    private void moveBy(float dy) {
        float itemHeight = itemHeight();
        offset += dy;
        while (offset > itemHeight / 2) {
            if (!canScrollLoop && selected == 0) {
                offset = Math.min(offset, itemHeight / 2);
                break;
            }
            selected = (selected - 1 + dataList.size()) % dataList.size();
            offset -= itemHeight;
        }
        while (offset < -itemHeight / 2) {
            if (!canScrollLoop && selected == dataList.size() - 1) {
                offset = Math.max(offset, -itemHeight / 2);
                break;
            }
            selected = (selected + 1) % dataList.size();
            offset += itemHeight;
        }
        invalidate();
    }

    private void settle() {
        if (!canShowAnim) {
            offset = 0;
            invalidate();
            notifySelected();
            return;
        }
        settleAnimator = ValueAnimator.ofFloat(offset, 0);
        settleAnimator.setDuration(150);
        settleAnimator.addUpdateListener(animation -> {
            offset = (float) animation.getAnimatedValue();
            invalidate();
        });
        settleAnimator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                notifySelected();
            }
        });
        settleAnimator.start();
    }

    private void stopSettle() {
        if (settleAnimator != null) {
            settleAnimator.removeAllListeners();
            settleAnimator.cancel();
            settleAnimator = null;
        }
    }

    private void notifySelected() {
        if (listener != null && selected < dataList.size()) {
            listener.onSelect(this, dataList.get(selected));
        }
    }
}
