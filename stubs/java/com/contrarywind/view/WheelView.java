// Stand-in for Android-PickerView's WheelView (not on Maven Central): shows the current item in the middle with
// two items above and below; a drag or a tap on a row moves the selection and reports it to the listener.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Selection jumps straight to the released row, with no fling or smooth scroll, unlike the
 * library's WheelView, which scrolls with inertia and then snaps to an item.
 */
public class WheelView extends View {
    private static final int VISIBLE_ROWS = 5;
    private WheelAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private boolean cyclic = true;
    private int currentItem;
    private float downY;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelView(Context context) { this(context, null); }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(16f * getResources().getDisplayMetrics().density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; }
    public void setAdapter(WheelAdapter adapter) { this.adapter = adapter; invalidate(); }
    public WheelAdapter getAdapter() { return adapter; }
    public void setCurrentItem(int currentItem) { this.currentItem = currentItem; invalidate(); }
    public int getCurrentItem() { return currentItem; }
    public void setOnItemSelectedListener(OnItemSelectedListener l) { onItemSelectedListener = l; }

    private float rowHeight() { return textPaint.getTextSize() * 2f; }

    /** Index of the item step rows away from the current one, or -1 past the ends of a non-cyclic wheel. */
    private int itemAt(int step) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) return -1;
        int index = currentItem + step;
        if (cyclic) return ((index % count) + count) % count;
        return index < 0 || index >= count ? -1 : index;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (rowHeight() * VISIBLE_ROWS), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        for (int step = -VISIBLE_ROWS / 2; step <= VISIBLE_ROWS / 2; step++) {
            int index = itemAt(step);
            if (index < 0) continue;
            textPaint.setColor(step == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + step * rowHeight() - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(String.valueOf(adapter.getItem(index)), getWidth() / 2f, y, textPaint);
        }
        textPaint.setColor(Color.LTGRAY);
        canvas.drawLine(0, centerY - rowHeight() / 2f, getWidth(), centerY - rowHeight() / 2f, textPaint);
        canvas.drawLine(0, centerY + rowHeight() / 2f, getWidth(), centerY + rowHeight() / 2f, textPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getItemsCount() == 0) return false;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            float moved = event.getY() - downY;
            // A drag moves against the finger; a tap moves to the tapped row.
            float rows = Math.abs(moved) > rowHeight() / 4f ? -moved / rowHeight() : (event.getY() - getHeight() / 2f) / rowHeight();
            int target = itemAt(Math.round(rows));
            if (target < 0) target = Math.round(rows) < 0 ? 0 : adapter.getItemsCount() - 1;
            setCurrentItem(target);
            if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(target);
        }
        return true;
    }
}
