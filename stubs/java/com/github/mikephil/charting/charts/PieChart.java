// Stand-in for MPAndroidChart's PieChart (not on Maven Central): keeps the data and settings it is given; draws plain slices.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.interfaces.datasets.IPieDataSet;

/**
 * Stores the hole, transparent-circle, centre-text, entry-label and percent settings but never
 * draws them, so drawData paints full wedges with no hole or text, unlike MPAndroidChart's
 * PieChart, which renders each of these.
 */
public class PieChart extends Chart<PieData> {
    private boolean usePercentValues;
    private float holeRadius = 50f;
    private int transparentCircleColor;
    private int transparentCircleAlpha = 100;
    private float transparentCircleRadius = 55f;
    private boolean drawEntryLabels = true;
    private CharSequence centerText = "";

    public PieChart(Context context) { super(context); }
    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public boolean isUsePercentValuesEnabled() { return usePercentValues; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setTransparentCircleColor(int color) { transparentCircleColor = color; }
    public void setTransparentCircleAlpha(int alpha) { transparentCircleAlpha = alpha; }
    public void setTransparentCircleRadius(float percent) { transparentCircleRadius = percent; }
    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public CharSequence getCenterText() { return centerText; }

    @Override
    protected void drawData(Canvas canvas) {
        IPieDataSet set = mData.getDataSet();
        float sum = mData.getYValueSum();
        float size = Math.min(getWidth(), getHeight()) * 0.9f;
        RectF box = new RectF((getWidth() - size) / 2f, (getHeight() - size) / 2f, (getWidth() + size) / 2f, (getHeight() + size) / 2f);
        float angle = 270f;
        for (int i = 0; sum > 0 && i < set.getEntryCount(); i++) {
            float sweep = set.getEntryForIndex(i).getY() / sum * 360f;
            paint.setColor(set.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
    }
}
