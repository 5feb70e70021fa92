/*
 * Shows each AlarmArea.DataBean.ListBean in an item_searchalarm_area row, with its area name,
 * alarm count and area ID as text.
 */
package com.garrora.wisdomhydrant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.AlarmArea;

import java.util.List;

public class AlarmAreSearchAdapater extends BaseQuickAdapter<AlarmArea.DataBean.ListBean, BaseViewHolder> {
    public AlarmAreSearchAdapater(List<AlarmArea.DataBean.ListBean> item) {
        super(R.layout.item_searchalarm_area, item);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlarmArea.DataBean.ListBean s) {
        // Appending "" turns each value into a String, so a null name is shown as the text "null".
        baseViewHolder.setText(R.id.tv_alarm_area, s.getAreaName()+"")
                .setText(R.id.tv_alarm_count,s.getAlarmCount()+"")
                .setText(R.id.tvAreID,s.getAreaID()+"");

    }
}
