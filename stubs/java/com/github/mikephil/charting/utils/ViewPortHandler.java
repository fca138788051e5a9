// Stand-in for MPAndroidChart's ViewPortHandler (not on Maven Central): the chart's zoom factors.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
    private float scaleX = 1f;
    private float scaleY = 1f;

    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }

    /** Multiplies the zoom by the given factors; a chart is never zoomed out below its full view (1). */
    public void zoom(float factorX, float factorY) {
        scaleX = Math.max(1f, scaleX * factorX);
        scaleY = Math.max(1f, scaleY * factorY);
    }
}
