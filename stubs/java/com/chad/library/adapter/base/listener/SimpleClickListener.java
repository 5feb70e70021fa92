/* Stand-in for BaseRecyclerViewAdapterHelper's (2.9-style) SimpleClickListener, the common base of
 * OnItemClickListener and OnItemChildClickListener: a RecyclerView.OnItemTouchListener that watches the touches
 * going to the RecyclerView (it never takes them over) and turns a single tap on a data row into onItemClick, or,
 * when the tap lands on a child registered with BaseViewHolder.addOnClickListener, into onItemChildClick.
 * Positions count data items only (the header row is subtracted). BaseQuickAdapter also calls these two methods
 * when a row's itemView or a registered child gets a plain performClick(). */
package com.chad.library.adapter.base.listener;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

public abstract class SimpleClickListener implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(BaseQuickAdapter adapter, View view, int position);

    public abstract void onItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector == null || recyclerView != rv) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent event) {
                    onTap(event);
                    return false;
                }
            });
            gestureDetector.setIsLongpressEnabled(false);
        }
        gestureDetector.onTouchEvent(e);
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private void onTap(MotionEvent e) {
        View itemView = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (itemView == null || !(recyclerView.getAdapter() instanceof BaseQuickAdapter)) {
            return;
        }
        BaseQuickAdapter adapter = (BaseQuickAdapter) recyclerView.getAdapter();
        RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(itemView);
        if (!(holder instanceof BaseViewHolder) || !adapter.isDataViewType(holder.getItemViewType())) {
            return;
        }
        BaseViewHolder viewHolder = (BaseViewHolder) holder;
        int position = viewHolder.getLayoutPosition() - adapter.getHeaderLayoutCount();
        for (int id : viewHolder.getChildClickViewIds()) {
            View child = viewHolder.getView(id);
            if (child != null && child.isShown() && contains(child, e)) {
                onItemChildClick(adapter, child, position);
                return;
            }
        }
        onItemClick(adapter, itemView, position);
    }

    private boolean contains(View child, MotionEvent e) {
        Rect rect = new Rect();
        child.getDrawingRect(rect);
        recyclerView.offsetDescendantRectToMyCoords(child, rect);
        return rect.contains((int) e.getX(), (int) e.getY());
    }
}
