// Stand-in for MPAndroidChart's BarChart (not on Maven Central): keeps the data it is given; draws plain bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {
    private boolean drawBarShadow;
    private boolean highlightFullBar;

    public BarChart(Context context) { super(context); }
    public BarChart(Context context, AttributeSet attrs) { super(context, attrs); }

    /**
     * Only stored: drawData never draws bar shadows, whereas MPAndroidChart's BarChart draws a
     * shadow behind each bar when this is on.
     */
    public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
    public void setHighlightFullBarEnabled(boolean enabled) { highlightFullBar = enabled; }

    @Override
    protected void calcMinMax() {
        super.calcMinMax();
        float half = mData.getBarWidth() / 2f;
        mXAxis.calculate(mData.getXMin() - half, mData.getXMax() + half);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float half = mData.getBarWidth() / 2f;
        for (IBarDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                canvas.drawRect(toPixelX(e.getX() - half), toPixelY(Math.max(0f, e.getY())), toPixelX(e.getX() + half),
                        toPixelY(Math.min(0f, e.getY())), paint);
            }
        }
    }
}
