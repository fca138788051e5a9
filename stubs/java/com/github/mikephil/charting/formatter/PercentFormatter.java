// Stand-in for MPAndroidChart's PercentFormatter (not on Maven Central): shows a value as "12.5 %".
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter extends ValueFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value) { return format.format(value) + " %"; }
}
