/* Stand-in for MPAndroidChart's PercentFormatter (com.github.mikephil.charting.formatter): writes a value
 * with one decimal and a percent sign, e.g. 20 -> "20.0 %". PieData uses it for its slice values. */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

public class PercentFormatter implements IAxisValueFormatter {

    private final DecimalFormat mFormat = new DecimalFormat("###,###,##0.0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value) + " %";
    }
}
