/*
 * Inflates item_log_item for each WarningItem. Its convert binds no fields, so each row shows
 * whatever the layout itself defines.
 */
package com.garrora.wisdomhydrant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.WarningItem;

import java.util.List;

public class RecyclerLogAdapter extends BaseQuickAdapter<WarningItem, BaseViewHolder> {
    public RecyclerLogAdapter(List<WarningItem> data) {
        super(R.layout.item_log_item, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, WarningItem warningItem) {

    }
}
