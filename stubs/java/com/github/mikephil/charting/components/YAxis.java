/* Stand-in for MPAndroidChart's YAxis (com.github.mikephil.charting.components): a left or right y axis with
 * an optional fixed minimum and maximum. */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT, RIGHT
    }

    private final AxisDependency mDependency;

    public YAxis(AxisDependency dependency) {
        mDependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return mDependency;
    }

    /** The axis range for data running from dataMin to dataMax: fixed ends win, an open top gets 10% room. */
    public float[] getRange(float dataMin, float dataMax) {
        float min = mAxisMinimum != null ? mAxisMinimum : dataMin;
        float max = mAxisMaximum != null ? mAxisMaximum : dataMax + (dataMax - min) * 0.1f;
        if (max <= min) {
            max = min + 1f;
        }
        return new float[]{min, max};
    }
}
