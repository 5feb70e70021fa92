/*
 * Draws the inclination angle history of a record list as a single line, with one point per record
 * in list order. init sets up touch, marker, legend and axes. setData builds entries whose x is
 * the list index and installs an x label formatter that reads times back from the same list. It
 * then either refreshes the chart's existing first data set or creates and attaches a new styled
 * one. getDateString chooses between date and time for each label by comparing it with the point
 * before it.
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
import com.garrora.wisdomhydrant.entity.AngleHistory;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.views.MyMarkerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AngleHistoryLineChart {

    /**
     * Chart view supplied by the caller; init and setData both work on this same instance, so
     * settings made in init stay in place across setData calls.
     */
    private LineChart lineChart;

    /**
     * Used for the marker view and for the toast shown when there is too little data to plot.
     */
    private Context context;

    public AngleHistoryLineChart(LineChart lineChart, Context context) {
        this.lineChart = lineChart;
        this.context = context;
    }

    /**
     * Sets interaction, marker, legend and axes without reading any data. Dragging and x/y scaling
     * are on, and the right axis is hidden so values read only against the left axis.
     */
    public void init() {

        lineChart.getDescription().setEnabled(false);
        // enable touch gestures
        lineChart.setTouchEnabled(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragDecelerationEnabled(true); // 拖拽滚动时，手放开是否会持续滚动（false是拖到哪是哪，true拖拽之后还会有缓冲）
        lineChart.setClickable(true);// 可点击
        lineChart.setClipValuesToContent(true);  // 数值绘制不超出内容区域
        lineChart.setDragEnabled(true);// 是否可以拖拽
        lineChart.setScaleEnabled(true); // 是否可以缩放 x和y轴
        lineChart.setDrawGridBackground(true); // 是否显示表格颜色
        lineChart.setHighlightPerDragEnabled(true);
        lineChart.setPinchZoom(false);  // 设置x轴和y轴能否同时缩放
        // Marker popup shown for the highlighted point; giving it the chart lets it keep itself
        // within the chart bounds.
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
        xAxis.setDrawGridLines(true);  // 是否显示X轴方向的网格线
        xAxis.setDrawAxisLine(true); // 是否显示X坐标轴的轴线
        xAxis.setDrawLabels(true); // 设置x轴上的文字
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM); // x轴的位置（这里为底部）
        // Granularity keeps x labels on whole values, so the int cast in setData's formatter lines
        // up with entry indices.
        xAxis.setGranularityEnabled(true); // 启用粒度，避免标签重复
        xAxis.setAvoidFirstLastClipping(true);// 图表将避免第一个和最后一个标签条目被减掉在图表或屏幕的边缘

        //Y轴
        YAxis leftAxis = lineChart.getAxisLeft();
        leftAxis.setEnabled(true);

        //隐藏右侧y坐标轴线
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);
    }

    /**
     * Plots one point per record, at x equal to its list index and y equal to its inclination
     * angle. Null, or a list of zero or one record, shows a toast and returns without touching the
     * chart, so any earlier content stays on screen.
     */
    public void setData(List<AngleHistory.DataBean> data) {

        if (data == null || data.size() <= 1) {
            T.showShort(context, "数据太少，无法描点");
            return;
        }
        ArrayList<Entry> yVals = new ArrayList<>();

        for (int i = 0; i < data.size(); i++) {
            yVals.add(new Entry(i, data.get(i).getInclinationAngle()));
        }

        // The formatter holds this list and reads from it at draw time, so every x value it is
        // asked for must be a valid index into the list.
        lineChart.getXAxis().setValueFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                // Index 0 has no predecessor, so it always shows the date. Example: records 0 and
                // 1 on the same day and record 2 on the next day give labels date, time, date.
                if ((int) value == 0) {
                    return DateUtil.toMMdd(data.get((int) value).getHeartTime());
                }
                return getDateString(data.get((int) value - 1).getHeartTime(), data.get((int) value).getHeartTime());
            }
        });

        // Reuse path: when the chart already holds data, only the values of its first data set are
        // replaced, so its styling and label are kept. Both notify calls recompute the data bounds
        // and axes before the redraw.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
            lineChart.invalidate();
        } else {
            // 创建一个数据集,并给它一个类型
            LineDataSet set1 = new LineDataSet(yVals, "角度记录");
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

            // 创建一个数据集的数据对象
            LineData lData = new LineData(set1);
            lData.setDrawValues(false);  // 不显示数值
            lData.setValueTextColor(Color.parseColor("#282828")); //字体颜色
            lData.setValueTextSize(10f); // 字体大小
            // 在图表中设置数据
            lineChart.setData(lData);
        }
    }

    // 与上一个点同一天时只显示时间，否则显示日期
    private String getDateString(Date last, Date now) {
        if (last == null) {
            return DateUtil.toMMdd(now);
        } else if (DateUtil.isSameDay(last, now)) {
            return DateUtil.toHHmmss(now);
        } else {
            return DateUtil.toMMdd(now);
        }
    }


}
