// Stand-in for MPAndroidChart's BarLineChartBase (not on Maven Central): a chart with an x axis, two y axes and zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;

public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected XAxis mXAxis = new XAxis();
    protected YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * These flags are only stored: no touch gestures are handled and no grid background or borders
     * are drawn, while in MPAndroidChart they enable dragging, scaling, pinch zoom and those
     * drawings.
     */
    private boolean dragEnabled = true, scaleEnabled = true, pinchZoom, drawGridBackground, drawBorders;

    public BarLineChartBase(Context context) { super(context); }
    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void calcMinMax() {
        mXAxis.calculate(mData.getXMin(), mData.getXMax());
        mAxisLeft.calculate(mData.getYMin(), mData.getYMax());
        mAxisRight.calculate(mData.getYMin(), mData.getYMax());
    }

    public XAxis getXAxis() { return mXAxis; }
    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    public void setDragEnabled(boolean enabled) { dragEnabled = enabled; }
    public boolean isDragEnabled() { return dragEnabled; }
    public void setScaleEnabled(boolean enabled) { scaleEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
    public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
    public void setDrawBorders(boolean enabled) { drawBorders = enabled; }

    /** Zooms by the given factors (x and y, the zoom centre, are not used by this stand-in). */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mViewPortHandler.zoom(scaleX, scaleY);
        invalidate();
    }

    public float getYChartMin() { return Math.min(mAxisLeft.getAxisMinimum(), mAxisRight.getAxisMinimum()); }
    public float getYChartMax() { return Math.max(mAxisLeft.getAxisMaximum(), mAxisRight.getAxisMaximum()); }
    /**
     * Always the axis minimum, as the view never scrolls; in MPAndroidChart it follows the visible
     * area's left edge.
     */
    public float getLowestVisibleX() { return mXAxis.getAxisMinimum(); }
    public float getHighestVisibleX() {
        return mXAxis.getAxisMinimum() + (mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum()) / mViewPortHandler.getScaleX();
    }

    /** Screen x of value x, after zoom. */
    protected float toPixelX(float x) {
        float range = Math.max(1e-6f, getHighestVisibleX() - getLowestVisibleX());
        return getPaddingLeft() + (x - getLowestVisibleX()) / range * (getWidth() - getPaddingLeft() - getPaddingRight());
    }

    /** Screen y of value y on the left axis. */
    protected float toPixelY(float y) {
        float min = Math.min(0f, mAxisLeft.getAxisMinimum());
        float range = Math.max(1e-6f, mAxisLeft.getAxisMaximum() - min);
        return getHeight() - getPaddingBottom() - (y - min) / range * (getHeight() - getPaddingTop() - getPaddingBottom());
    }
}
