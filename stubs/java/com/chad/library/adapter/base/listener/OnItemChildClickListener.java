/* Stand-in for BaseRecyclerViewAdapterHelper's (2.9-style) listener.OnItemChildClickListener: added to a
 * RecyclerView with addOnItemTouchListener; a tap on (or performClick() of) a row child registered with
 * BaseViewHolder.addOnClickListener calls onSimpleItemChildClick(adapter, child, data position). */
package com.chad.library.adapter.base.listener;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

public abstract class OnItemChildClickListener extends SimpleClickListener {

    public abstract void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position);

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        onSimpleItemChildClick(adapter, view, position);
    }
}
