/*
 * A custom view that fills a circle with a chosen colour and, when selected, draws a white check
 * mark over it. The radius is fixed during layout and read in onDraw; setColor and setSelect each
 * store their value and request a redraw.
 */
package com.vallavik.editor.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.vallavik.editor.util.DimensionUtils;

/**
 * 颜色选择圆
 */
public class ColorCircleView extends View {

    private Paint fillPaint, strokePaint;
    private Path path;
    /**
     * radius stays 0 until the first layout, so nothing shows before then.
     */
    private int color, radius;
    private boolean selected;

    public ColorCircleView(Context context) {
        this(context, null);
    }

    public ColorCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        path = new Path();
        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setAntiAlias(true);
        strokePaint = new Paint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setAntiAlias(true);
        // The check mark line is 2dp wide, scaled to the screen's density.
        strokePaint.setStrokeWidth(DimensionUtils.dpToPx(getContext(), 2.0F));
        strokePaint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fillPaint.setColor(color);
        // The centre sits at (radius, radius), so in a non-square view the circle touches the
        // top-left corner, not the centre.
        canvas.drawCircle(radius, radius, radius, fillPaint);
        if (selected) {
            // 选中时绘制对勾
            path.reset();
            // The check mark offsets are raw pixels, not scaled by density, unlike the stroke
            // width.
            path.moveTo(radius - 10, radius);
            path.lineTo(radius, radius + 10);
            path.lineTo(radius + 18, radius - 10);
            canvas.drawPath(path, strokePaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Half the smaller side, e.g. a 40×30 view gives radius 15, so the circle fits inside.
        radius = Math.min(getWidth(), getHeight()) / 2;
    }

    public void setColor(int color) {
        this.color = color;
        invalidate();
    }

    public void setSelect(boolean select) {
        this.selected = select;
        invalidate();
    }
}
