/*
 * Plots two count series on one line chart, either per month or per day: maintenance records as
 * the first data set and installation records as the second. init fixes a non-interactive layout
 * whose left axis starts at 0. setData spreads each record list over count slots, puts 0 in slots
 * with no record and sets matching x labels. It then either replaces the values of the two
 * existing data sets or creates both. The reuse path reads data sets 0 and 1 by index, so it
 * expects the chart to have been filled by this class's own first-load branch.
 */
package com.garrora.wisdomhydrant.views.charts;

import android.content.Context;
import android.graphics.Color;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.LineItem;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.views.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

public class StatisticLineChart {

    /**
     * Chart configured by init and filled by setData; data sets 0 and 1 on it are the maintenance
     * and installation series.
     */
    private LineChart lineChart;

    private Context context;

    public StatisticLineChart(LineChart lineChart, Context context) {
        this.lineChart = lineChart;
        this.context = context;
    }

    /**
     * Dragging, scaling and drag deceleration are all off here, so the whole range stays in view.
     * The left axis starts at 0 with six labels and the right axis is hidden.
     */
    public void init() {

        lineChart.getDescription().setEnabled(false);
        // enable touch gestures
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragDecelerationEnabled(false); // 拖拽滚动时，手放开是否会持续滚动（false是拖到哪是哪，true拖拽之后还会有缓冲）
        lineChart.setClipValuesToContent(true);  // 数值绘制不超出内容区域
        lineChart.setDragEnabled(false);// 是否可以拖拽
        lineChart.setScaleEnabled(false); // 是否可以缩放 x和y轴
        lineChart.setDrawGridBackground(false); // 是否显示表格颜色
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(false);  // 设置x轴和y轴能否同时缩放
        MyMarkerView mv = new MyMarkerView(this.context, R.layout.custom_marker_view);

        mv.setChartView(lineChart); // For bounds control
        lineChart.setMarker(mv); // Set the marker to the chart

        lineChart.animateX(2000);
        Legend l = lineChart.getLegend();
        // modify the legend ...
        l.setForm(Legend.LegendForm.SQUARE); // 图例的形式（这里是正方形）
        l.setFormSize(8.0f);// 图例形状大小
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL); // 图例的方向 （这里水平放置）
        // 图例水平位置
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        // 图例垂直位置
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setDrawInside(false);  // 图例不绘制在图表内
        l.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT); // 设置图例的方向，这里从左向右
        l.setTextSize(8f); // 图例文字大小
        l.setTextColor(Color.parseColor("#282828")); // 图例文字颜色
        l.setFormToTextSpace(4f);// 设置图例中的形状与文字之间的距离

        // X轴
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setTextSize(8f);  // 字体大小
        xAxis.setTextColor(Color.parseColor("#282828")); // 字体颜色
        xAxis.setDrawGridLines(false);  // 是否显示X轴方向的网格线
        xAxis.setDrawAxisLine(false); // 是否显示X坐标轴的轴线
        xAxis.setDrawLabels(true); // 设置x轴上的文字
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // x轴的位置（这里为底部）
        xAxis.setGranularityEnabled(true); // 启用粒度，避免标签重复
        xAxis.setAvoidFirstLastClipping(true);// 图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘

        //Y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);
        leftAxis.setLabelCount(6);
        leftAxis.setAxisMinimum(0f);


        //隐藏右侧y坐标轴线
        YAxis rightAxis = lineChart.getAxisRight();

        rightAxis.setEnabled(false);
    }

    /**
     * count is the number of x slots: 12 means one slot per month, and any other value means one
     * slot per day. Each list must be sorted by ascending month or day, with at most one record
     * per slot. A single cursor walks the list and uses up a record only when its month or day
     * equals the slot index plus 1.
     */
    public void setData(int count, List<LineItem.DataBean.FirehydrantBean> cover , List<LineItem.DataBean.RepairRecordBean> repair) {

        ArrayList<Entry> yVals1 = new ArrayList<>();
        ArrayList<Entry> yVals2 = new ArrayList<>();
        // Cursor into the record list being matched; it is reset to 0 before the second list is
        // walked.
        int temp = 0;
        // count 为 12 时按月统计，否则按天统计；没有记录的位置补 0
        if (count == 12) {
            for (int i = 0; i < count; i++) {
                // Example with count 30 and repair records on days 3 and 7: slots 0 and 1 get 0;
                // slot 2 gets the first count and moves the cursor on; slots 3 to 5 get 0; slot 6
                // gets the second count. A record that fails to match its slot is never looked at
                // again, so every record after it also plots as 0.
                if (temp < repair.size() && DateUtil.getmoth(repair.get(temp).getTime()) == i + 1) {
                    yVals1.add(new Entry(i, repair.get(temp).getCount()));
                    temp++;
                } else {
                    yVals1.add(new Entry(i, 0));
                }
            }
            temp = 0;

            for (int i = 0; i < count; i++) {
                if (temp < cover.size() && DateUtil.getmoth(cover.get(temp).getTime()) == i + 1) {
                    yVals2.add(new Entry(i, cover.get(temp).getCount()));
                    temp++;
                } else {
                    yVals2.add(new Entry(i, 0));
                }
            }
        } else {
            // Same walk as the monthly branch, but matched with DateUtil.getday instead of
            // DateUtil.getmoth.
            for (int i = 0; i < count; i++) {
                if (temp < repair.size() && DateUtil.getday(repair.get(temp).getTime()) == i + 1) {
                    yVals1.add(new Entry(i, repair.get(temp).getCount()));
                    temp++;
                } else {
                    yVals1.add(new Entry(i, 0));
                }
            }
            temp = 0;
            for (int i = 0; i < count; i++) {
                if (temp < cover.size() && DateUtil.getday(cover.get(temp).getTime()) == i + 1) {
                    yVals2.add(new Entry(i, cover.get(temp).getCount()));
                    temp++;
                } else {
                    yVals2.add(new Entry(i, 0));
                }
            }
        }

        // Labels turn slot x into x plus 1. In monthly mode slot 0 reads 1 followed by the month
        // character; in daily mode slot 0 reads 1.
        if (count == 12) {
            lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    axis.setLabelCount(12);
                    return (int) value + 1 + "月";
                }
            });
        } else {
            lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
                @Override
                public String getFormattedValue(float value, AxisBase axis) {
                    axis.setLabelCount(count);
                    return "" + ((int) value + 1);
                }
            });

        }


        // Reuse path: replaces the values of both existing data sets in place, keeping their
        // colors and labels, then notifies so the data bounds and axes are recomputed.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            LineDataSet set2 = (LineDataSet) lineChart.getData().getDataSetByIndex(1);
            set1.setValues(yVals1);
            set2.setValues(yVals2);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型

            LineDataSet set1 = new LineDataSet(yVals1, "维护");
            set1.setAxisDependency(YAxis.AxisDependency.LEFT);

            // 在这里设置线
            set1.setValueTextColor(Color.parseColor("#282828")); //字体颜色
            set1.setValueTextSize(8f); // 真实数据字体大小

            set1.setColor(Color.parseColor("#ff8838")); // 设置折线颜色
            set1.setCircleColor(Color.parseColor("#ff8838")); // 设置圆点颜色
            set1.setLineWidth(2f); // 线宽
            set1.setCircleRadius(3f); // 显示的圆形大小

            set1.setFillAlpha(65); // 填充透明度
            set1.setFillColor(ColorTemplate.getHoloBlue());  // 背景填充颜色
            set1.setHighLightColor(Color.rgb(244, 117, 117));

            set1.setDrawCircleHole(true); // 空心点


            LineDataSet set2 = new LineDataSet(yVals2, "安装");

            set2.setAxisDependency(YAxis.AxisDependency.LEFT);

            // 在这里设置线
            set2.setValueTextColor(Color.parseColor("#282828")); //字体颜色
            set2.setValueTextSize(8f); // 真实数据字体大小

            set2.setColor(Color.parseColor("#FF51D796")); // 设置折线颜色
            set2.setCircleColor(Color.parseColor("#FF51D796")); // 设置圆点颜色
            set2.setLineWidth(2f); // 线宽
            set2.setCircleRadius(3f); // 显示的圆形大小

            set2.setFillAlpha(65); // 填充透明度
            set2.setFillColor(Color.RED);  // 背景填充颜色


            set2.setDrawCircleHole(true); // 空心点
            set2.setHighLightColor(Color.rgb(244, 117, 117));


            // 创建一个数据集的数据对象
            LineData data = new LineData(set1, set2);
            data.setDrawValues(false);  // 不显示数值
            data.setValueTextColor(Color.parseColor("#282828")); //字体颜色
            data.setValueTextSize(10f); // 字体大小
            // 在图表中设置数据
            lineChart.setData(data);
        }
    }
}
