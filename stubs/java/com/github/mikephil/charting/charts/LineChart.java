// Stand-in for MPAndroidChart's LineChart (not on Maven Central): keeps the data it is given; draws each set as a plain line.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.dataprovider.LineDataProvider;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

/**
 * Draws only straight 2 px segments in each set's first colour, whereas MPAndroidChart's LineChart
 * also draws the set's line width, circles, fills and dashes.
 */
public class LineChart extends BarLineChartBase<LineData> implements LineDataProvider {
    public LineChart(Context context) { super(context); }
    public LineChart(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public LineData getLineData() { return mData; }

    @Override
    protected void drawData(Canvas canvas) {
        paint.setStrokeWidth(2f);
        for (ILineDataSet set : mData.getDataSets()) {
            paint.setColor(set.getColor());
            for (int i = 1; i < set.getEntryCount(); i++) {
                Entry a = set.getEntryForIndex(i - 1), b = set.getEntryForIndex(i);
                canvas.drawLine(toPixelX(a.getX()), toPixelY(a.getY()), toPixelX(b.getX()), toPixelY(b.getY()), paint);
            }
        }
    }
}
