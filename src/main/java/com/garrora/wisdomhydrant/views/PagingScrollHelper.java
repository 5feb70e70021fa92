package com.garrora.wisdomhydrant.views;

import android.support.v7.widget.RecyclerView;

/**
 * Makes a horizontal RecyclerView move one page (its own width) at a time and reports the page
 * it settles on.
 * <p>
 * The helper follows the list's horizontal scroll distance itself (offsetX). A scroll started
 * from code with scrollToPosition does not report that distance, so the caller sets it with
 * setOffsetX (page * width). When the user lets go, the list snaps to the next or previous page
 * if it was flung or dragged more than a quarter page, otherwise back to the page it started on.
 */
public class PagingScrollHelper {

    public interface onPageChangeListener {
        void onPageChange(int index);
    }

    private RecyclerView mRecyclerView;
    private onPageChangeListener mOnPageChangeListener;
    private int offsetX = 0;
    private int startX = 0;
    private int settledX = 0;
    private boolean snapping = false;

    public void setUpRecycleView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                int width = mRecyclerView.getWidth();
                if (width == 0) {
                    return false;
                }
                int page = Math.round((float) startX / width) + (velocityX > 0 ? 1 : -1);
                snapTo(page);
                return true;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !snapping) {
                    startX = offsetX;
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int width = recyclerView.getWidth();
                    if (width == 0) {
                        return;
                    }
                    if (offsetX % width != 0) {
                        // Released between pages without a fling.
                        int startPage = Math.round((float) startX / width);
                        int moved = offsetX - startX;
                        int page = moved > width / 4 ? startPage + 1 : moved < -width / 4 ? startPage - 1 : startPage;
                        snapTo(page);
                        return;
                    }
                    snapping = false;
                    if (offsetX != settledX) {
                        settledX = offsetX;
                        if (mOnPageChangeListener != null) {
                            mOnPageChangeListener.onPageChange(offsetX / width);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                offsetX += dx;
            }
        });
    }

    private void snapTo(int page) {
        int count = mRecyclerView.getAdapter() == null ? 0 : mRecyclerView.getAdapter().getItemCount();
        page = Math.max(0, Math.min(count - 1, page));
        int dx = page * mRecyclerView.getWidth() - offsetX;
        if (dx == 0) {
            return;
        }
        snapping = true;
        mRecyclerView.smoothScrollBy(dx, 0);
    }

    public void setOnPageChangeListener(onPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Tells the helper where the list stands after a scroll made from code, in pixels from the
     * first page.
     */
    public void setOffsetX(int offsetX) {
        this.offsetX = offsetX;
        this.startX = offsetX;
        this.settledX = offsetX;
    }
}
