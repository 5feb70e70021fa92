/*
 * Plots water pressure readings as one line, with one point per reading in list order, on a y axis
 * fixed from 0 to 1.1. setData turns each reading into an entry at its list index plus a matching
 * date string. It then installs CustomXValueFormatter with those strings, so each x label comes
 * from the same position as its point. A chart that already has data only gets its first data
 * set's values replaced; otherwise a styled data set is created. With zero or one reading a
 * placeholder line is drawn instead, and the label list stays empty.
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
import com.garrora.wisdomhydrant.entity.LineChartItem;
import com.garrora.wisdomhydrant.utils.ChangeDateUtils;
import com.garrora.wisdomhydrant.views.MyMarkerView;

import java.util.ArrayList;
import java.util.List;

public class StatisticLineShuiYaChart {

    /**
     * Chart configured by init and filled by setData.
     */
    private LineChart lineChart;

    private Context context;

    public StatisticLineShuiYaChart(LineChart lineChart, Context context) {
        this.lineChart = lineChart;
        this.context = context;
    }

    /**
     * Drag, scale and pinch zoom are all on here, so the user can zoom into dense pressure
     * histories; drag deceleration stays off.
     */
    public void init() {


        // no description text
        lineChart.getDescription().setEnabled(false);

        // enable touch gestures
        lineChart.setTouchEnabled(true);

        // enable scaling and dragging
        lineChart.setDragEnabled(true);
        lineChart.setScaleEnabled(true);
        lineChart.setPinchZoom(true);
        lineChart.setDragDecelerationFrictionCoef(0.9f);
        lineChart.setDragDecelerationEnabled(false); // 拖拽滚动时，手放开是否会持续滚动（false是拖到哪是哪，true拖拽之后还会有缓冲）
        lineChart.setClipValuesToContent(true);  // 数值绘制不超出内容区域
        lineChart.setDrawGridBackground(false); // 是否显示表格颜色
        lineChart.setHighlightPerDragEnabled(true);
        MyMarkerView mv = new MyMarkerView(context, R.layout.custom_marker_view);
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
        // The y range stays fixed whatever the readings are, so the scale does not shift between
        // refreshes.
        leftAxis.setAxisMaximum(1.1f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setEnabled(true);
        //隐藏右侧y坐标轴线
        YAxis rightAxis = lineChart.getAxisRight();
        rightAxis.setEnabled(false);

    }

    /**
     * Rebuilds the entries and labels on each call. Label strings go into a new list, so later
     * changes to the caller's list do not change the x labels.
     */
    public void setData(List<LineChartItem.DataBean> listLineChart) {
        // 设置数据
        ArrayList<Entry> yVals1 = new ArrayList<>();
        // num is static, so every instance shares it. Each formatter decides on blank labels from
        // its own label list.
        num = listLineChart.size();
        ArrayList<String> list = new ArrayList<String>();
        //Entry 的参数为 X 值和 Y 值
        if (listLineChart.size() != 0 && listLineChart.size() != 1) {
            for (int i = 0; i < listLineChart.size(); i++) {
                yVals1.add(new Entry(i, (float) listLineChart.get(i).getPressure()));
                list.add(ChangeDateUtils.getTheDate(listLineChart.get(i).getHeartTime() + ""));
            }
        } else {
            // Zero or one reading: two placeholder entries at x 0 and y 0.6 keep the data set from
            // being empty. No labels are added, so every x label is blank.
            for (int i = 0; i < 2; i++) {
                yVals1.add(new Entry(0, (float) 0.6));
            }
        }
        //自定义setValueFormatter,传入自定义的时间数组
        if (listLineChart.size() != 0 || listLineChart.size() != 1) {
            lineChart.getXAxis().setValueFormatter(new CustomXValueFormatter(list));
        }
        // Reuse path: only the first data set's values change, so its styling and label stay the
        // same; the notify calls recompute the bounds and axes.
        if (lineChart.getData() != null &&
                lineChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) lineChart.getData().getDataSetByIndex(0);
            set1.setValues(yVals1);
            lineChart.getData().notifyDataChanged();
            lineChart.notifyDataSetChanged();
        } else {
            // 创建一个数据集,并给它一个类型
            LineDataSet set1 = new LineDataSet(yVals1, "水压");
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
            LineData data = new LineData(set1);
            data.setDrawValues(false);  // 不显示数值
            data.setValueTextColor(Color.parseColor("#282828")); //字体颜色
            data.setValueTextSize(10f); // 字体大小
            // 在图表中设置数据
            lineChart.setData(data);
        }
    }

    public static int num = 0;

    /**
     * Turns an x value into a label by using it as an index into the label list that setData
     * built.
     */
    public static class CustomXValueFormatter implements IAxisValueFormatter {
        /**
         * Label i belongs to the entry at x i; the constructor stores the list it is given rather
         * than a copy.
         */
        private List<String> labels;

        /**
         * @param labels 显示的标签内容
         */
        public CustomXValueFormatter(List<String> labels) {
            this.labels = labels;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Blank when the label list is empty, which also keeps the modulo off it, where it
            // would divide by zero. Otherwise the index wraps: with 5 labels, value 6 gives
            // label 1.
            return labels.isEmpty() ? "" : labels.get((int) value % labels.size());
        }

    }
}
