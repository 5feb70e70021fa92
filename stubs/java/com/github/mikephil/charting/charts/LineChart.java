/* Stand-in for MPAndroidChart's LineChart (com.github.mikephil.charting.charts): draws each data set as a
 * polyline with point circles, scaled to the view, with y labels and grid lines from the left (and, when
 * enabled, right) axis and x labels from the x axis' value formatter on whole x values when granularity is on.
 * All sets are scaled to the left axis' range. Drag, scale and pinch settings are stored only. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

public class LineChart extends Chart<LineData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private boolean mClipValuesToContent;
    private boolean mDragEnabled = true;
    private boolean mScaleEnabled = true;
    private boolean mDrawGridBackground;
    private boolean mHighlightPerDragEnabled = true;
    private boolean mPinchZoom;

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setClipValuesToContent(boolean enabled) {
        mClipValuesToContent = enabled;
    }

    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setHighlightPerDragEnabled(boolean enabled) {
        mHighlightPerDragEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        mPinchZoom = enabled;
    }

    /**
     * The description is never drawn; the real chart draws an enabled description text in the
     * lower right corner.
     */
    @Override
    protected void drawData(Canvas canvas) {
        LineData data = mData;
        float[] yRange = mAxisLeft.getRange(data.getYMin(), data.getYMax());
        float yMin = yRange[0];
        float yMax = yRange[1];
        float xMin = data.getXMin();
        float xMax = data.getXMax();
        // A single x value is drawn in the middle.
        float xFrom = xMax > xMin ? xMin : xMin - 0.5f;
        float xTo = xMax > xMin ? xMax : xMax + 0.5f;

        // Content area: room for the legend, the x labels and the y labels.
        float xText = dp(mXAxis.getTextSize());
        float yText = dp(mAxisLeft.getTextSize());
        mTextPaint.setTextSize(yText);
        float yLabelWidth = Math.max(mTextPaint.measureText(mAxisLeft.getFormattedLabel(yMax)),
                mTextPaint.measureText(mAxisLeft.getFormattedLabel(yMin))) + dp(6);
        float legendHeight = mLegend.isEnabled() ? Math.max(dp(mLegend.getTextSize()), dp(mLegend.getFormSize())) + dp(8) : 0;
        float xLabelHeight = mXAxis.isEnabled() && mXAxis.isDrawLabelsEnabled() ? xText + dp(6) : 0;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        boolean xLabelsTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = getPaddingLeft() + dp(mExtraLeft) + (showLabels(mAxisLeft) ? yLabelWidth : dp(4));
        float right = getWidth() - getPaddingRight() - dp(mExtraRight) - (showLabels(mAxisRight) ? yLabelWidth : dp(4));
        float top = getPaddingTop() + dp(mExtraTop) + (legendTop ? legendHeight : 0) + (xLabelsTop ? xLabelHeight : 0) + dp(4);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottom) - (legendTop ? 0 : legendHeight)
                - (xLabelsTop ? 0 : xLabelHeight) - dp(4);
        if (right <= left || bottom <= top) {
            return;
        }

        if (mDrawGridBackground) {
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(left, top, right, bottom, mPaint);
        }

        // Y axes: evenly spaced labels and grid lines.
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(0.5f));
        // Labels fall exactly at yCount even steps between the range's ends; the real axis
        // renderer rounds its interval to a round number, so its labels need not sit on the ends.
        int yCount = Math.max(2, mAxisLeft.getLabelCount());
        for (int i = 0; i < yCount; i++) {
            float value = yMin + (yMax - yMin) * i / (yCount - 1);
            float y = bottom - (bottom - top) * i / (yCount - 1);
            // Grid lines come only from the left axis and are always light grey; the real chart
            // also draws the right axis' grid and uses each axis' grid colour, grey by default.
            if (mAxisLeft.isEnabled() && mAxisLeft.isDrawGridLinesEnabled()) {
                mPaint.setColor(Color.LTGRAY);
                canvas.drawLine(left, y, right, y, mPaint);
            }
            drawYLabel(canvas, mAxisLeft, value, left - dp(3), y, Paint.Align.RIGHT);
            // The right axis shows the left axis' values; the real right axis takes its own range
            // from the data sets that depend on it.
            drawYLabel(canvas, mAxisRight, value, right + dp(3), y, Paint.Align.LEFT);
        }
        mPaint.setColor(Color.GRAY);
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            canvas.drawLine(left, top, left, bottom, mPaint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            canvas.drawLine(right, top, right, bottom, mPaint);
        }

        // X axis: labels at whole values (granularity) or evenly spread, thinned to what fits.
        if (mXAxis.isEnabled()) {
            float axisY = xLabelsTop ? top : bottom;
            if (mXAxis.isDrawAxisLineEnabled()) {
                mPaint.setColor(Color.GRAY);
                canvas.drawLine(left, axisY, right, axisY, mPaint);
            }
            mTextPaint.setTextSize(xText);
            mTextPaint.setColor(mXAxis.getTextColor());
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            int fit = Math.max(2, (int) ((right - left) / (xText * 4)));
            int count = Math.max(2, Math.min(mXAxis.getLabelCount(), fit));
            float step = (xMax - xMin) / (count - 1);
            float start = xMin;
            if (mXAxis.isGranularityEnabled()) {
                step = Math.max(1f, (float) Math.ceil(step));
                start = (float) Math.ceil(xMin);
            }
            for (float value = start; value <= xMax; value += step) {
                float x = left + (right - left) * (value - xFrom) / (xTo - xFrom);
                if (mXAxis.isDrawGridLinesEnabled()) {
                    mPaint.setColor(Color.LTGRAY);
                    canvas.drawLine(x, top, x, bottom, mPaint);
                }
                if (mXAxis.isDrawLabelsEnabled()) {
                    String label = mXAxis.getFormattedLabel(value);
                    float half = mTextPaint.measureText(label) / 2;
                    float labelX = Math.max(half, Math.min(getWidth() - half, x));
                    float labelY = xLabelsTop ? top - dp(4) : bottom + dp(3) + xText;
                    canvas.drawText(label, labelX, labelY, mTextPaint);
                }
                if (step <= 0) {
                    break;
                }
            }
        }

        // Lines, circles and values.
        canvas.save();
        if (mClipValuesToContent) {
            canvas.clipRect(left, top, right, bottom);
        }
        for (LineDataSet set : data.getDataSets()) {
            Path path = new Path();
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * (e.getX() - xFrom) / (xTo - xFrom);
                float y = bottom - (bottom - top) * (e.getY() - yMin) / (yMax - yMin);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(dp(set.getLineWidth()));
            // One colour, the set's first, draws the whole line; the real renderer colours each
            // segment by entry when a set has more than one colour.
            mPaint.setColor(set.getColor(0));
            canvas.drawPath(path, mPaint);
            mPaint.setStyle(Paint.Style.FILL);
            mTextPaint.setTextSize(dp(set.getValueTextSize()));
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float x = left + (right - left) * (e.getX() - xFrom) / (xTo - xFrom);
                float y = bottom - (bottom - top) * (e.getY() - yMin) / (yMax - yMin);
                float radius = dp(set.getCircleRadius());
                if (radius > 0) {
                    mPaint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, radius, mPaint);
                    if (set.isDrawCircleHoleEnabled()) {
                        mPaint.setColor(Color.WHITE);
                        // The hole is always white and half the circle's radius; the real renderer
                        // uses the set's hole colour and hole radius.
                        canvas.drawCircle(x, y, radius / 2, mPaint);
                    }
                }
                if (data.isDrawValuesEnabled()) {
                    mTextPaint.setColor(set.getValueTextColor(i));
                    // Value labels use the left axis' formatter; the real chart formats them with
                    // each set's value formatter.
                    canvas.drawText(mAxisLeft.getFormattedLabel(e.getY()), x, y - radius - dp(3), mTextPaint);
                }
            }
        }
        canvas.restore();

        if (mLegend.isEnabled()) {
            drawLegend(canvas, legendTop ? getPaddingTop() + dp(mExtraTop) + dp(4)
                    : getHeight() - getPaddingBottom() - dp(mExtraBottom) - legendHeight + dp(4));
        }
    }

    private boolean showLabels(YAxis axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private void drawYLabel(Canvas canvas, YAxis axis, float value, float x, float y, Paint.Align align) {
        if (!showLabels(axis)) {
            return;
        }
        mTextPaint.setTextSize(dp(axis.getTextSize()));
        mTextPaint.setColor(axis.getTextColor());
        mTextPaint.setTextAlign(align);
        canvas.drawText(axis.getFormattedLabel(value), x, y + dp(axis.getTextSize()) / 3, mTextPaint);
    }

    // One square and label per data set, in a row at the legend's horizontal alignment.
    private void drawLegend(Canvas canvas, float top) {
        float form = dp(mLegend.getFormSize());
        float gap = dp(mLegend.getFormToTextSpace());
        float textSize = dp(mLegend.getTextSize());
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        float width = 0;
        for (LineDataSet set : mData.getDataSets()) {
            width += form + gap + mTextPaint.measureText(set.getLabel() == null ? "" : set.getLabel()) + dp(8);
        }
        float x;
        if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
            x = getWidth() - getPaddingRight() - dp(mExtraRight) - width;
        } else if (mLegend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.CENTER) {
            x = (getWidth() - width) / 2;
        } else {
            x = getPaddingLeft() + dp(mExtraLeft);
        }
        float middle = top + Math.max(form, textSize) / 2;
        mPaint.setStyle(Paint.Style.FILL);
        for (LineDataSet set : mData.getDataSets()) {
            String label = set.getLabel() == null ? "" : set.getLabel();
            mPaint.setColor(set.getColor(0));
            canvas.drawRect(x, middle - form / 2, x + form, middle + form / 2, mPaint);
            x += form + gap;
            mTextPaint.setColor(mLegend.getTextColor());
            canvas.drawText(label, x, middle + textSize / 3, mTextPaint);
            x += mTextPaint.measureText(label) + dp(8);
        }
    }
}
