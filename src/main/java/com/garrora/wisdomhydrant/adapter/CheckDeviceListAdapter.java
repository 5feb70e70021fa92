/*
 * Binds one pending-inspection row: device number, address, environment state, distance and
 * company, with the result text fixed as 未巡检 whatever the item holds. The status icon is the
 * success picture only when the state is exactly "normal"; any other value, null included, gets
 * the waiting picture.
 */
package com.garrora.wisdomhydrant.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.FindWaitEntity;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;

import java.util.List;

public class CheckDeviceListAdapter extends BaseQuickAdapter<FindWaitEntity.DataBean.ListBean, BaseViewHolder> {

    public CheckDeviceListAdapter(List<FindWaitEntity.DataBean.ListBean> data) {
        super(R.layout.item_rounting_inspection_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindWaitEntity.DataBean.ListBean item) {
        // getCover() must be non-null for the environment text, and distance is printed with two
        // decimals, so 0.5 becomes "0.50 Km".
        helper.setText(R.id.txt_cover_num, item.getFirehydrantNo())//编号
                .setText(R.id.tv_address, item.getAddr())//地址
                .setText(R.id.txt_check_result, "未巡检")//巡检结果
                .setText(R.id.tv_check_time, DeviceKindUtils.getEnvironment(item.getCover().getEnvironmentalState()))//环境状态
                .setText(R.id.txt_device_distance, String.format("%.2f Km", Double.valueOf(item.getDistance())))//距离
                .setText(R.id.txt_device_manager, item.getCoName());//公司名称

        // A null state is first mapped to an empty string, because switching on a null String
        // throws NullPointerException.
        String state = item.getState()==null?"":item.getState();
        switch (state) {
            case "normal":
                Log.d("###",  "state is "+state);
                helper.setImageResource(R.id.img_alarm, R.mipmap.pic_xjsucceed);
                break;
            default:
                helper.setImageResource(R.id.img_alarm, R.mipmap.pic_xjwait);
        }


    }

}
