package com.garrora.wisdomhydrant.views;

import android.content.Context;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * The bubble a line chart shows over a tapped point: the point's value in R.id.tvContent.
 */
public class MyMarkerView extends MarkerView {

    private TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = (TextView) findViewById(R.id.tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Whole numbers drop the ".0", so a count of 3 shows "3" and a pressure of 0.35 "0.35".
        float y = e.getY();
        tvContent.setText(y == (int) y ? String.valueOf((int) y) : String.valueOf(y));
        super.refreshContent(e, highlight);
    }

    /**
     * Centres the bubble horizontally above the point.
     */
    @Override
    public MPPointF getOffset() {
        return new MPPointF(-(getWidth() / 2f), -getHeight());
    }
}
