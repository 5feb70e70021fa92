package com.garrora.wisdomhydrant.views.charts;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

/**
 * Seven-slice pie of the internal alarm kinds, in the order of the tv_alarm1 to tv_alarm7 counts,
 * set up as StatisticPieChart.init() sets up its three-slice pie.
 */
public class StatisticPieChartBosomAlarm extends StatisticPieChart {

    private final PieChart pieChart;

    public StatisticPieChartBosomAlarm(PieChart pieChart) {
        super(pieChart);
        this.pieChart = pieChart;
    }

    /**
     * A new data set is built on every call. The entry order must match the color order below.
     */
    public void setData(int powerFailureWater, int hitchWater, int overPressure, int lowPressure, int hitchCover, int powerFailureCover, int effluent) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(powerFailureWater));
        entries.add(new PieEntry(hitchWater));
        entries.add(new PieEntry(overPressure));
        entries.add(new PieEntry(lowPressure));
        entries.add(new PieEntry(hitchCover));
        entries.add(new PieEntry(powerFailureCover));
        entries.add(new PieEntry(effluent));


        //封装数据集
        PieDataSet dataSet = new PieDataSet(entries, "");
        //饼图区域之间的间距
        dataSet.setSliceSpace(3f);
        //点击饼图选中区域向外扩展的大小
        dataSet.setSelectionShift(5f);

        //设置饼图颜色
        ArrayList<Integer> colors = new ArrayList<>();
        // One colour per alarm kind, in the same order as the entries above.
        colors.add(Color.parseColor("#FFFF5252"));
        colors.add(Color.parseColor("#FFFD8738"));
        colors.add(Color.parseColor("#FFFFC107"));
        colors.add(Color.parseColor("#FF51D796"));
        colors.add(Color.parseColor("#FF2C94DF"));
        colors.add(Color.parseColor("#FF7E57C2"));
        colors.add(Color.parseColor("#FF26C6DA"));

        dataSet.setColors(colors);

        //文字颜色
        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        // Values sit outside the slices, so their text takes the slice color.
        dataSet.setValueTextColors(colors);

        //引线
        dataSet.setValueLinePart1Length(0.4f);
        dataSet.setValueLinePart1OffsetPercentage(90f);
        //线条长度
        dataSet.setValueLinePart2Length(0.5f);

        // 把数据封装成 pieData

        PieData data = new PieData(dataSet);
        data.setValueFormatter(new PercentFormatter());

        //数据字体大小
        data.setValueTextSize(11f);

        data.setValueTextColors(colors);

        pieChart.setData(data);

        // 更新 piechart
        pieChart.highlightValues(null);
        //清除高亮，使所有数值都不处于选中状态
        pieChart.invalidate();
    }
}
