/*
 * Keeps its state in selected, the row at the centre, and offset, the pixel shift during a drag.
 * Touch moves update both values, onDraw paints the rows around selected shifted by offset, and
 * settle brings offset back to zero. With canScrollLoop the rows wrap past the list ends; without
 * it the wheel stops at the first and last row. An empty list draws nothing and ignores touch.
 */
package com.jalmeria.shoes2.A25175Utils.warehouse;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalmeria.shoes2.A25175Bean.Employee.WareHouseBean2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel of warehouse names for WarehousePickerDialog. Dragging moves the wheel; on release it
 * settles on the nearest row and reports that warehouse to the listener.
 */
public class WarehousePickerView extends View {

    public interface OnSelectListener {
        void onWarehouseSelected(View view, WareHouseBean2 wareHouseBean2);
    }

    /**
     * The row height is the view height divided by this; for example, a 500 px view gives 100 px
     * rows.
     */
    private static final int VISIBLE_ROWS = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<WareHouseBean2> dataList = new ArrayList<>();
    private OnSelectListener listener;
    private boolean canScroll = true;
    private boolean canScrollLoop = true;
    private boolean canShowAnim = true;
    private int selected;
    /** Offset of the wheel in pixels from the selected row, while dragging or settling. */
    private float offset;
    private float lastY;
    private ValueAnimator animator;

    public WarehousePickerView(Context context) {
        this(context, null);
    }

    public WarehousePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setDataList(List<WareHouseBean2> list) {
        dataList = list == null ? new ArrayList<WareHouseBean2>() : list;
        // Keeps selected in range for the new list: selected 7 with a list of 3 becomes 2, and an
        // empty list gives 0.
        selected = Math.min(selected, Math.max(0, dataList.size() - 1));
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

    /** Stops a running settle animation and drops the listener. */
    public void release() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        listener = null;
    }

    private float rowHeight() {
        // Before layout the height is 0, so a fixed 40 dp row is used instead.
        return getHeight() > 0 ? getHeight() / (float) VISIBLE_ROWS : 40 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int size = dataList.size();
        if (size == 0) {
            return;
        }
        float row = rowHeight();
        float centerY = getHeight() / 2f;
        // VISIBLE_ROWS / 2 is 2, so i runs from -3 to 3. That draws seven rows, one more on each
        // side than fit, so partly visible edge rows appear while offset moves.
        for (int i = -VISIBLE_ROWS / 2 - 1; i <= VISIBLE_ROWS / 2 + 1; i++) {
            int index = selected + i;
            if (canScrollLoop) {
                // The double modulo keeps negative indexes in range: with 4 items, index -1
                // becomes ((-1 % 4) + 4) % 4 = 3.
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * row + offset;
            // Scale falls from 1 at the centre to 0 two and a half rows away. One row off gives
            // 0.6, a grey text size of 0.39 rows. The centre row is black at 0.45 rows, and only
            // rows within half a row of the centre pass 0.8.
            float scale = Math.max(0f, 1f - Math.abs(y - centerY) / (row * VISIBLE_ROWS / 2f));
            paint.setTextSize(row * (0.3f + 0.15f * scale));
            paint.setColor(scale > 0.8f ? Color.BLACK : Color.GRAY);
            Paint.FontMetrics fm = paint.getFontMetrics();
            canvas.drawText(dataList.get(index).getName(), getWidth() / 2f, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canScroll || dataList.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling lets a new drag continue from whatever offset the animation had
                // reached.
                if (animator != null) {
                    animator.cancel();
                }
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float row = rowHeight();
                // Each half row of drag moves the selection one row: with 100 px rows, offset 60
                // becomes -40 and selected moves to the previous item. Without looping this stops
                // at row 0, so offset keeps growing there until release.
                while (offset >= row / 2 && (canScrollLoop || selected > 0)) {
                    offset -= row;
                    selected = canScrollLoop ? (selected - 1 + dataList.size()) % dataList.size() : selected - 1;
                }
                while (offset <= -row / 2 && (canScrollLoop || selected < dataList.size() - 1)) {
                    offset += row;
                    selected = canScrollLoop ? (selected + 1) % dataList.size() : selected + 1;
                }
                invalidate();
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

    private void settle() {
        // The listener is called at once, before the animation ends, with the row already chosen
        // during the drag.
        if (canShowAnim && offset != 0) {
            animator = ValueAnimator.ofFloat(offset, 0);
            animator.setDuration(150);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    offset = (float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.start();
        } else {
            offset = 0;
            invalidate();
        }
        if (listener != null) {
            listener.onWarehouseSelected(this, dataList.get(selected));
        }
    }
}
