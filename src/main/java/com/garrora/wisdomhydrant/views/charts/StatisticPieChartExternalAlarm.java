package com.garrora.wisdomhydrant.views.charts;

import android.graphics.Color;

import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;

import java.util.ArrayList;

/**
 * Five-slice pie of the external alarm kinds, in the order of the tv_alarm1 to tv_alarm5 counts,
 * set up as StatisticPieChart.init() sets up its three-slice pie.
 */
public class StatisticPieChartExternalAlarm extends StatisticPieChart {

    private final PieChart pieChart;

    public StatisticPieChartExternalAlarm(PieChart pieChart) {
        super(pieChart);
        this.pieChart = pieChart;
    }

    /**
     * A new data set is built on every call. The entry order must match the color order below.
     */
    public void setData(int destoryWater, int tiltWater, int destoryCover, int tiltCover, int openCover) {
        ArrayList<PieEntry> entries = new ArrayList<>();

        entries.add(new PieEntry(destoryWater));
        entries.add(new PieEntry(tiltWater));
        entries.add(new PieEntry(destoryCover));
        entries.add(new PieEntry(tiltCover));
        entries.add(new PieEntry(openCover));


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
