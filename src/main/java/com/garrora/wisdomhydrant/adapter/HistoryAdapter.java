/*
 * Binds alarm-history entries to item_alarm_history rows that show address, hydrant number and
 * time.
 */
package com.garrora.wisdomhydrant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.HistoryItem;

import java.util.List;

public class HistoryAdapter extends BaseQuickAdapter<HistoryItem.DataBean.ListBean, BaseViewHolder> {


    public HistoryAdapter(List<HistoryItem.DataBean.ListBean> data) {
        super(R.layout.item_alarm_history, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, HistoryItem.DataBean.ListBean s) {

        // The time string is shown exactly as received, with no DateUtil formatting, and the
        // number gets the prefix "消防栓编号:" (hydrant number).
        baseViewHolder.setText(R.id.txt_device_address, s.getAddr())
                .setText(R.id.txt_device_number, "消防栓编号:" + s.getFirehydrantNo())
                .setText(R.id.txt_history_time, s.getTime());
    }
}
