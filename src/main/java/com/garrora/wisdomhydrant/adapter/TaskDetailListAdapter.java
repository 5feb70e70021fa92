/*
 * Binds each inspection entry to an item_rounting_inspection_list row. It sets the hydrant number,
 * model, address, check-result text from DeviceKindUtils, inspection time, distance and company
 * name. A status image is then picked from the entry's state.
 */
package com.garrora.wisdomhydrant.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.InspectionSearchEntity;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;

import java.util.List;

public class TaskDetailListAdapter extends BaseQuickAdapter<InspectionSearchEntity.DataBean.ListBean, BaseViewHolder> {

    public TaskDetailListAdapter(List<InspectionSearchEntity.DataBean.ListBean> data) {
        super(R.layout.item_rounting_inspection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, InspectionSearchEntity.DataBean.ListBean entity) {

        holder.setText(R.id.txt_cover_num, entity.getFirehydrant().getFirehydrantNo())
                .setText(R.id.txt_device_num, entity.getFirehydrant().getDevModel())
                .setText(R.id.tv_address, entity.getFirehydrant().getAddr())
                .setText(R.id.txt_check_result, DeviceKindUtils.getFireHydrantCheckResult(entity.getState()))
                .setText(R.id.tv_check_time, entity.getInspectionTime() == null || "".equals(entity.getInspectionTime()) ? "--" : entity.getInspectionTime())
                .setText(R.id.txt_device_distance, String.format("%.2f Km",entity.getFirehydrant().getDistance()))
                .setText(R.id.txt_device_manager, entity.getCoName());

        String inspection_result_super=entity.getState();
        // Switching on a null String throws NullPointerException, so null is mapped to "" first.
        // It then falls through to the default branch.
        if (inspection_result_super == null) inspection_result_super="";
        // Only "normal" shows the succeeded image. Every other state, including a missing one,
        // shows the waiting image.
        switch (inspection_result_super){
            case "normal":
                Log.d("###","state is "+inspection_result_super);
                holder.setImageResource(R.id.img_alarm, R.mipmap.pic_xjsucceed);
                break;
            default:
                holder.setImageResource(R.id.img_alarm, R.mipmap.pic_xjwait);
                break;
        }

    }

}
