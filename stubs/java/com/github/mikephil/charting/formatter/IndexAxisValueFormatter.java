// Stand-in for MPAndroidChart's IndexAxisValueFormatter (not on Maven Central): axis value i shows label i.
package com.github.mikephil.charting.formatter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class IndexAxisValueFormatter extends ValueFormatter {
    private List<String> values = new ArrayList<>();

    public IndexAxisValueFormatter() { }
    public IndexAxisValueFormatter(String[] values) { setValues(values); }
    public IndexAxisValueFormatter(Collection<String> values) { this.values = new ArrayList<>(values); }

    public void setValues(String[] values) { this.values = new ArrayList<>(java.util.Arrays.asList(values)); }
    public String[] getValues() { return values.toArray(new String[0]); }

    @Override
    public String getFormattedValue(float value) {
        // Here 1.6 rounds to label 2, whereas MPAndroidChart returns an empty label when rounding
        // and truncating give different indices.
        int index = Math.round(value);
        return index < 0 || index >= values.size() ? "" : values.get(index);
    }
}
