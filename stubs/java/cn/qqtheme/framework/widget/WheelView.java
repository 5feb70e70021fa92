/* Stand-in for AndroidPicker's (1.4-style) widget.WheelView: a vertical selector showing 2 * offset + 1 rows, the
 * selected one in the middle between two lines, in the focus colour and bold. Each item is a TextView row inside
 * the ScrollView's LinearLayout. Tapping a row, or scrolling and letting go (the nearest row snaps to the middle),
 * selects it and reports onSelected(true, index, item) when the selection changed. setItems() reports its
 * starting selection as onSelected(false, index, item) (nothing for an empty list). cycleDisable is kept but the
 * list never wraps around. */
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends ScrollView {

    public interface OnWheelListener {
        void onSelected(boolean isUserScroll, int index, String item);
    }

    private final LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    /**
     * The selection is reported only through the listener. The library's WheelView also has
     * getters for the selected index and item, which this stub lacks.
     */
    private int selectedIndex;
    private int textSize = 16;
    private int textColorNormal = Color.GRAY;
    private int textColorFocus = Color.BLACK;
    private boolean lineVisible = true;
    private int offset = 2;
    private boolean cycleDisable = true;
    private boolean scrollPending;
    private int lastScrollY;
    private OnWheelListener onWheelListener;

    private final Runnable settleCheck = new Runnable() {
        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastScrollY) {
                lastScrollY = y;
                postDelayed(this, 50);
                return;
            }
            int index = Math.round(y / (float) rowHeight());
            if (!items.isEmpty()) {
                select(Math.max(0, Math.min(items.size() - 1, index)));
            }
        }
    };

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
        buildRows();
    }

    public void setTextColor(int textColorNormal, int textColorFocus) {
        this.textColorNormal = textColorNormal;
        this.textColorFocus = textColorFocus;
        updateRows();
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
        invalidate();
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
        invalidate();
    }

    public void setOffset(int offset) {
        this.offset = offset;
        buildRows();
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setOnWheelListener(OnWheelListener onWheelListener) {
        this.onWheelListener = onWheelListener;
    }

    public void setItems(List<String> list) {
        setItems(list, 0);
    }

    /** Shows the list with the given item selected (0 when out of range) and reports it as not a user scroll. */
    public void setItems(List<String> list, int index) {
        items.clear();
        items.addAll(list);
        selectedIndex = index >= 0 && index < items.size() ? index : 0;
        buildRows();
        if (onWheelListener != null && !items.isEmpty()) {
            onWheelListener.onSelected(false, selectedIndex, items.get(selectedIndex));
        }
    }

    private void select(int index) {
        smoothScrollTo(0, index * rowHeight());
        if (index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        updateRows();
        if (onWheelListener != null) {
            onWheelListener.onSelected(true, index, items.get(index));
        }
    }

    private void buildRows() {
        itemsLayout.removeAllViews();
        int rowHeight = rowHeight();
        itemsLayout.setPadding(0, rowHeight * offset, 0, rowHeight * offset);
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(items.get(i));
            row.setGravity(Gravity.CENTER);
            row.setSingleLine(true);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
            itemsLayout.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }
        updateRows();
        scrollPending = true;
        requestLayout();
    }

    private void updateRows() {
        for (int i = 0; i < itemsLayout.getChildCount(); i++) {
            TextView row = (TextView) itemsLayout.getChildAt(i);
            boolean selected = i == selectedIndex;
            row.setSelected(selected);
            row.setTextColor(selected ? textColorFocus : textColorNormal);
            row.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
        }
    }

    private int rowHeight() {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize * 2.4f,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = rowHeight() * (offset * 2 + 1);
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (scrollPending) {
            scrollPending = false;
            scrollTo(0, selectedIndex * rowHeight());
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            lastScrollY = getScrollY();
            removeCallbacks(settleCheck);
            postDelayed(settleCheck, 50);
        }
        return handled;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineVisible && !items.isEmpty()) {
            int top = getScrollY() + rowHeight() * offset;
            int bottom = top + rowHeight();
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
        }
    }
}
