/*
 * Binds hydrant records to the compact item_fix_report_list rows: number, address, last inspection
 * time, distance and company name, with no photos or buttons.
 */
package com.garrora.wisdomhydrant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.CheckDeviceItem;

import java.util.List;

public class FixListAdapter extends BaseQuickAdapter<CheckDeviceItem.DataBean.ListBean, BaseViewHolder> {
    public FixListAdapter(List<CheckDeviceItem.DataBean.ListBean> data) {
        super(R.layout.item_fix_report_list, data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, CheckDeviceItem.DataBean.ListBean entity) {
        // The empty-string concatenation turns the number into text, and a null into "null". A
        // missing record or an empty inspection time shows "--", and distance is rounded to two
        // decimals, so 0.5 shows as "0.50 Km".
        baseViewHolder.setText(R.id.txt_hydrant_no, "" + entity.getFirehydrantNo())
                .setText(R.id.txt_device_address, entity.getAddr())
                .setText(R.id.txt_create_time, entity.getInspectionRecord() == null || "".equals(entity.getInspectionRecord().getInspectionTime()) ? "--" : entity.getInspectionRecord().getInspectionTime())
                .setText(R.id.txt_device_distance, String.format("%.2f Km", entity.getDistance()))
                .setText(R.id.txt_device_manager, entity.getCoName());
    }
}
