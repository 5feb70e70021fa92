package com.garrora.wisdomhydrant.views.scrolllayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A bottom sheet that fills its parent and shows its content from a movable top edge down.
 * <p>
 * The content is laid out at the top of this layout and shifted down by scrolling, so the sheet's
 * top edge sits at:
 * <ul>
 * <li>OPENED: minOffset px below the top of this layout;</li>
 * <li>CLOSED: maxOffset px below the top;</li>
 * <li>EXIT: only exitOffset px of the sheet stay visible at the bottom.</li>
 * </ul>
 * The user drags the sheet vertically between those positions; on release it settles at the
 * nearest one. Programmatic moves (setToXxx and scrollToXxx) jump straight to the position. Every
 * move reports its progress, and every settle that changes the status or the position reports
 * onScrollFinished. Touches above the sheet's top edge are not consumed, so they reach the views
 * behind this layout (the map).
 */
public class ScrollLayout extends FrameLayout {

    public enum Status {
        EXIT, OPENED, CLOSED
    }

    public interface OnScrollChangedListener {
        /**
         * 1 at OPENED, 0 at CLOSED, and from 0 down to -1 between CLOSED and EXIT.
         */
        void onScrollProgressChanged(float currentProgress);

        void onScrollFinished(Status currentStatus);

        /**
         * Declared for listeners that follow an inner scrolling child. This layout has no such
         * child, so it never calls it.
         */
        void onChildScroll(int top);
    }

    private int minOffset = 0;
    private int maxOffset = 0;
    private int exitOffset = 0;
    private boolean isSupportExit = true;
    private boolean allowHorizontalScroll = true;
    private boolean draggable = true;
    private boolean enable = true;

    private Status currentStatus = Status.CLOSED;
    private OnScrollChangedListener listener;

    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastY;
    private boolean dragging;
    private boolean ignoreTouch;

    public ScrollLayout(Context context) {
        this(context, null);
    }

    public ScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMinOffset(int minOffset) {
        this.minOffset = minOffset;
    }

    public void setMaxOffset(int maxOffset) {
        this.maxOffset = maxOffset;
    }

    public void setExitOffset(int exitOffset) {
        this.exitOffset = exitOffset;
    }

    public void setIsSupportExit(boolean isSupportExit) {
        this.isSupportExit = isSupportExit;
    }

    /**
     * true: a drag that is mostly horizontal is left to the children (for example a horizontal
     * list of cards). false: any drag past the touch slop moves the sheet.
     */
    public void setAllowHorizontalScroll(boolean allowHorizontalScroll) {
        this.allowHorizontalScroll = allowHorizontalScroll;
    }

    /**
     * false: the user can no longer drag the sheet. Programmatic moves still work.
     */
    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    /**
     * false: this layout takes no touch at all, only its children get them.
     */
    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        this.listener = listener;
    }

    public Status getCurrentStatus() {
        return currentStatus;
    }

    public void setToOpen() {
        settle(Status.OPENED);
    }

    public void setToClosed() {
        settle(Status.CLOSED);
    }

    public void setToExit() {
        settle(Status.EXIT);
    }

    public void scrollToOpen() {
        settle(Status.OPENED);
    }

    public void scrollToClose() {
        settle(Status.CLOSED);
    }

    public void scrollToExit() {
        settle(Status.EXIT);
    }

    /**
     * Distance from the top of this layout to the sheet's top edge for a status.
     */
    private int topOf(Status status) {
        switch (status) {
            case OPENED:
                return minOffset;
            case CLOSED:
                return maxOffset;
            default:
                return getHeight() - exitOffset;
        }
    }

    private int currentTop() {
        return -getScrollY();
    }

    private boolean hasSize() {
        return getHeight() > 0;
    }

    /**
     * Moves the sheet to a status position at once. Before the first layout only the status is
     * kept; onSizeChanged puts the sheet there.
     */
    private void settle(Status status) {
        boolean changed = status != currentStatus;
        currentStatus = status;
        if (hasSize()) {
            int top = topOf(status);
            if (currentTop() != top) {
                changed = true;
                scrollTo(0, -top);
            }
        }
        if (changed && listener != null) {
            listener.onScrollFinished(status);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (h > 0) {
            scrollTo(0, -topOf(currentStatus));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScrollProgressChanged(progressAt(-t));
        }
    }

    private float progressAt(int top) {
        if (top <= maxOffset) {
            int range = maxOffset - minOffset;
            return range == 0 ? 0f : (float) (maxOffset - top) / range;
        }
        int range = topOf(Status.EXIT) - maxOffset;
        return range <= 0 ? 0f : -(float) (top - maxOffset) / range;
    }

    private int lowestTop() {
        return isSupportExit ? topOf(Status.EXIT) : maxOffset;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!enable || !draggable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                ignoreTouch = downY < currentTop();
                return false;
            case MotionEvent.ACTION_MOVE:
                if (ignoreTouch || dragging) {
                    return dragging;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop && (!allowHorizontalScroll || Math.abs(dy) > dx)) {
                    // An open sheet leaves the drag to a child list that can still scroll that way.
                    if (currentStatus == Status.OPENED && childCanScroll(this, (int) downX,
                            (int) downY - currentTop(), dy < 0 ? 1 : -1)) {
                        return false;
                    }
                    dragging = true;
                    lastY = ev.getY();
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!enable || !draggable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                lastY = downY;
                dragging = false;
                ignoreTouch = downY < currentTop();
                // Above the sheet the touch belongs to whatever lies behind this layout.
                return !ignoreTouch;
            case MotionEvent.ACTION_MOVE:
                if (ignoreTouch) {
                    return false;
                }
                if (!dragging && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                    lastY = ev.getY();
                }
                if (dragging) {
                    int top = currentTop() + (int) (ev.getY() - lastY);
                    top = Math.max(minOffset, Math.min(lowestTop(), top));
                    scrollTo(0, -top);
                    lastY = ev.getY();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    settle(nearestStatus());
                }
                return !ignoreTouch;
            default:
                return !ignoreTouch;
        }
    }

    private Status nearestStatus() {
        int top = currentTop();
        Status nearest = Status.OPENED;
        int best = Math.abs(top - topOf(Status.OPENED));
        if (Math.abs(top - topOf(Status.CLOSED)) < best) {
            nearest = Status.CLOSED;
            best = Math.abs(top - topOf(Status.CLOSED));
        }
        if (isSupportExit && Math.abs(top - topOf(Status.EXIT)) < best) {
            nearest = Status.EXIT;
        }
        return nearest;
    }

    /**
     * Whether a view under (x, y) (in the coordinates of the given group's content) can scroll
     * vertically in the given direction (1 = content moves up, -1 = down).
     */
    private boolean childCanScroll(ViewGroup group, int x, int y, int direction) {
        for (int i = group.getChildCount() - 1; i >= 0; i--) {
            View child = group.getChildAt(i);
            if (child.getVisibility() != View.VISIBLE
                    || x < child.getLeft() || x >= child.getRight()
                    || y < child.getTop() || y >= child.getBottom()) {
                continue;
            }
            if (child.canScrollVertically(direction)) {
                return true;
            }
            if (child instanceof ViewGroup) {
                int cx = x - child.getLeft() + child.getScrollX();
                int cy = y - child.getTop() + child.getScrollY();
                if (childCanScroll((ViewGroup) child, cx, cy, direction)) {
                    return true;
                }
            }
        }
        return false;
    }
}
