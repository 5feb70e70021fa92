/* Stand-in for BaseRecyclerViewAdapterHelper's (2.9-style) listener.OnItemClickListener: added to a RecyclerView
 * with addOnItemTouchListener; a tap on a data row (or itemView.performClick() on a bound row) calls
 * onSimpleItemClick(adapter, itemView, data position). */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemClickListener extends SimpleClickListener {

    public abstract void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemClick(adapter, view, position);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
