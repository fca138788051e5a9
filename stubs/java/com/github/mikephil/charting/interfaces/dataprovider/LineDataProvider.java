// Stand-in for MPAndroidChart's LineDataProvider (not on Maven Central): a chart that holds LineData.
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.data.LineData;

public interface LineDataProvider {
    LineData getLineData();
}
