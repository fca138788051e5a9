// Stand-in for MPAndroidChart's Chart (not on Maven Central): a view that keeps the data and settings it is
// given and draws them plainly (or the no-data text).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected Description mDescription = new Description();
    protected Legend mLegend = new Legend();
    protected ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected OnChartValueSelectedListener mSelectionListener;
    protected boolean mTouchEnabled = true;
    private String noDataText = "No chart data available.";
    private int noDataTextColor = Color.rgb(247, 189, 51);
    private int animationMillisX, animationMillisY;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) { super(context); }
    public Chart(Context context, AttributeSet attrs) { super(context, attrs); }
    public Chart(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    public void setData(T data) {
        mData = data;
        notifyDataSetChanged();
    }
    public T getData() { return mData; }

    /** Re-reads the data's range after the data changed. */
    public void notifyDataSetChanged() {
        if (mData != null) calcMinMax();
        invalidate();
    }
    protected void calcMinMax() { }

    public Description getDescription() { return mDescription; }
    public void setDescription(Description desc) { mDescription = desc; }
    public Legend getLegend() { return mLegend; }
    public ViewPortHandler getViewPortHandler() { return mViewPortHandler; }
    /**
     * Only stored: the view handles no touches, so tapping never selects a value as it does in
     * MPAndroidChart.
     */
    public void setTouchEnabled(boolean enabled) { mTouchEnabled = enabled; }
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) { mSelectionListener = l; }
    public void setNoDataText(String text) { noDataText = text; }
    public String getNoDataText() { return noDataText; }
    public void setNoDataTextColor(int color) { noDataTextColor = color; }
    /**
     * No animation runs: the duration is only stored and the chart redraws at once, whereas
     * MPAndroidChart animates the values in over that time.
     */
    public void animateX(int durationMillis) { animationMillisX = durationMillis; invalidate(); }
    public void animateY(int durationMillis) { animationMillisY = durationMillis; invalidate(); }
    public void animateXY(int durationMillisX, int durationMillisY) { animateX(durationMillisX); animateY(durationMillisY); }
    public float getXChartMin() { return mData == null ? 0f : mData.getXMin(); }
    public float getXChartMax() { return mData == null ? 0f : mData.getXMax(); }

    /** Selects the entry at x in the given data set and tells the listener, as a tap on it would. */
    public void highlightValue(float x, int dataSetIndex) {
        IDataSet<? extends Entry> set = mData == null ? null : mData.getDataSetByIndex(dataSetIndex);
        for (int i = 0; set != null && i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() == x) {
                if (mSelectionListener != null) mSelectionListener.onValueSelected(e, new Highlight(x, e.getY(), dataSetIndex));
                return;
            }
        }
        if (mSelectionListener != null) mSelectionListener.onNothingSelected();
    }

    /**
     * Draws only the data or the no-data text; the legend and description are never drawn, unlike
     * in MPAndroidChart.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || mData.getEntryCount() == 0) {
            paint.setColor(noDataTextColor);
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setTextSize(14f * getResources().getDisplayMetrics().density);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        drawData(canvas);
    }

    protected abstract void drawData(Canvas canvas);
}
