/* Stand-in for MPAndroidChart's PieChart (com.github.mikephil.charting.charts): draws the slices of its one
 * data set from the rotation angle on, the hole and the transparent ring when enabled, and each non-zero
 * slice's value (its percent share when percent values are on, through the data's formatter) inside the slice
 * or outside at the end of a two-part line. Entry labels, centre text and rotation settings are stored only. */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;

import java.util.Locale;

public class PieChart extends Chart<PieData> {

    private boolean mUsePercentValues;
    private boolean mDrawHole = true;
    private int mHoleColor = Color.WHITE;
    private int mTransparentCircleColor = Color.WHITE;
    private int mTransparentCircleAlpha = 100;
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private float mRotationAngle = 270f;
    private boolean mRotationEnabled = true;
    private int mEntryLabelColor = Color.WHITE;
    private float mEntryLabelTextSize = 13f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
    }

    /** Transparent ring radius in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    /** Where the first slice starts, in degrees clockwise from 3 o'clock. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setEntryLabelColor(int color) {
        mEntryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        mEntryLabelTextSize = size;
    }

    @Override
    protected void drawData(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            total += Math.max(0f, set.getEntryForIndex(i).getY());
        }
        if (total <= 0) {
            return;
        }
        boolean outside = set.getYValuePosition() == PieDataSet.ValuePosition.OUTSIDE_SLICE;
        float textSize = dp(set.getValueTextSize());
        float left = getPaddingLeft() + dp(mExtraLeft);
        float top = getPaddingTop() + dp(mExtraTop);
        float right = getWidth() - getPaddingRight() - dp(mExtraRight);
        float bottom = getHeight() - getPaddingBottom() - dp(mExtraBottom);
        float cx = (left + right) / 2;
        float cy = (top + bottom) / 2;
        mTextPaint.setTextSize(textSize);
        float radius = Math.min(right - left, bottom - top) / 2;
        if (outside) {
            // Room for the two line parts and the text beyond the pie.
            float part1 = 1 + set.getValueLinePart1Length();
            float textWidth = mTextPaint.measureText("100.0 %") + dp(2);
            radius = Math.min(((right - left) / 2 - textWidth) / (part1 + set.getValueLinePart2Length()),
                    ((bottom - top) / 2 - textSize) / part1);
        }
        if (radius <= 0) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);

        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        for (int i = 0; i < set.getEntryCount(); i++) {
            float sweep = Math.max(0f, set.getEntryForIndex(i).getY()) / total * 360f;
            mPaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, mPaint);
            angle += sweep;
        }

        if (mDrawHole) {
            mPaint.setColor(mTransparentCircleColor);
            mPaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            mPaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadius / 100f, mPaint);
        }

        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(dp(1f));
        angle = mRotationAngle;
        // Values are drawn even when drawing values has been switched off on the data, since
        // nothing here reads that flag; MPAndroidChart skips a set's values when it is off.
        for (int i = 0; i < set.getEntryCount(); i++) {
            float value = Math.max(0f, set.getEntryForIndex(i).getY());
            float sweep = value / total * 360f;
            double middle = Math.toRadians(angle + sweep / 2);
            angle += sweep;
            if (value == 0) {
                continue;
            }
            float shown = mUsePercentValues ? value / total * 100f : value;
            String text = mData.getValueFormatter() != null
                    ? mData.getValueFormatter().getFormattedValue(shown, null)
                    : String.format(Locale.US, "%.1f", shown);
            float cos = (float) Math.cos(middle);
            float sin = (float) Math.sin(middle);
            mTextPaint.setColor(set.getValueTextColor(i));
            if (outside) {
                float r1 = radius * set.getValueLinePart1OffsetPercentage() / 100f;
                float r2 = radius * (1 + set.getValueLinePart1Length());
                float x2 = cx + r2 * cos;
                float y2 = cy + r2 * sin;
                float x3 = x2 + Math.signum(cos == 0 ? 1 : cos) * radius * set.getValueLinePart2Length();
                mPaint.setColor(set.getColor(i));
                canvas.drawLine(cx + r1 * cos, cy + r1 * sin, x2, y2, mPaint);
                canvas.drawLine(x2, y2, x3, y2, mPaint);
                mTextPaint.setTextAlign(cos >= 0 ? Paint.Align.LEFT : Paint.Align.RIGHT);
                canvas.drawText(text, x3 + (cos >= 0 ? dp(2) : -dp(2)), y2 + textSize / 3, mTextPaint);
            } else {
                float inner = mDrawHole ? radius * mHoleRadius / 100f : 0;
                float r = (inner + radius) / 2;
                mTextPaint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + r * cos, cy + r * sin + textSize / 3, mTextPaint);
            }
        }
    }
}
