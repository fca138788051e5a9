// Stand-in for MPAndroidChart's YAxis (not on Maven Central): keeps its side and settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;

    public YAxis() { this(AxisDependency.LEFT); }
    public YAxis(AxisDependency position) { dependency = position; }
    public AxisDependency getAxisDependency() { return dependency; }
}
