// Stand-in for MPAndroidChart's AxisBase (not on Maven Central): keeps the axis settings and its range.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.ValueFormatter;

/**
 * calculate uses the data range as it is, whereas MPAndroidChart adds axis spacing and widens an
 * equal minimum and maximum by one each way.
 */
public abstract class AxisBase extends ComponentBase {
    protected ValueFormatter mAxisValueFormatter;
    protected float mAxisMinimum = 0f;
    protected float mAxisMaximum = 0f;
    protected boolean mCustomAxisMin;
    protected boolean mCustomAxisMax;
    protected boolean mCenterAxisLabels;
    protected boolean mDrawAxisLine = true;
    protected boolean mDrawGridLines = true;
    protected boolean mGranularityEnabled;
    protected float mGranularity = 1f;
    protected float mGridLineWidth = 1f;
    protected float mAxisLineWidth = 1f;
    protected int mLabelCount = 6;
    protected float[] mGridDashedLine;

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        mGridDashedLine = new float[]{lineLength, spaceLength, phase};
    }
    public boolean isGridDashedLineEnabled() { return mGridDashedLine != null; }
    public void setAxisMinimum(float min) { mCustomAxisMin = true; mAxisMinimum = min; }
    public void setAxisMaximum(float max) { mCustomAxisMax = true; mAxisMaximum = max; }
    public float getAxisMinimum() { return mAxisMinimum; }
    public float getAxisMaximum() { return mAxisMaximum; }
    public void setCenterAxisLabels(boolean enabled) { mCenterAxisLabels = enabled; }
    public boolean isCenterAxisLabelsEnabled() { return mCenterAxisLabels; }
    public void setDrawAxisLine(boolean enabled) { mDrawAxisLine = enabled; }
    public boolean isDrawAxisLineEnabled() { return mDrawAxisLine; }
    public void setDrawGridLines(boolean enabled) { mDrawGridLines = enabled; }
    public boolean isDrawGridLinesEnabled() { return mDrawGridLines; }
    public void setGranularity(float granularity) { mGranularity = granularity; mGranularityEnabled = true; }
    public float getGranularity() { return mGranularity; }
    public void setGranularityEnabled(boolean enabled) { mGranularityEnabled = enabled; }
    public boolean isGranularityEnabled() { return mGranularityEnabled; }
    public void setGridLineWidth(float width) { mGridLineWidth = width; }
    public void setAxisLineWidth(float width) { mAxisLineWidth = width; }
    /**
     * Stores any count, whereas MPAndroidChart clamps it to 2..25.
     */
    public void setLabelCount(int count) { mLabelCount = count; }
    public int getLabelCount() { return mLabelCount; }
    public void setValueFormatter(ValueFormatter f) { mAxisValueFormatter = f; }
    /**
     * Gives null unless a formatter was set, whereas MPAndroidChart falls back to a default axis
     * formatter.
     */
    public ValueFormatter getValueFormatter() { return mAxisValueFormatter; }

    /** Sets the range from the data, except the ends set by setAxisMinimum/setAxisMaximum. */
    public void calculate(float dataMin, float dataMax) {
        if (!mCustomAxisMin) mAxisMinimum = dataMin;
        if (!mCustomAxisMax) mAxisMaximum = dataMax;
    }
}
