/*
 * Binds operation-history records to rows of item_device_history for a RecyclerView list. convert
 * fills in time, operator and operation type, then picks a colour set from the row position, so
 * neighbouring entries cycle through three styles.
 */
package com.garrora.wisdomhydrant.adapter;

import android.util.Log;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.OperateHistory;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;

import java.util.List;

public class DeviceHistoryAdapter extends BaseQuickAdapter<OperateHistory.DataBean.ListBean, BaseViewHolder> {
    public DeviceHistoryAdapter(List<OperateHistory.DataBean.ListBean> data) {
        super(R.layout.item_device_history, data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, OperateHistory.DataBean.ListBean listBean) {

        // Logs the raw log type of each record as it is bound, under the tag JustDid.
        Log.i("JustDid", "" + listBean.getLogType());

        // The time value is formatted by DateUtil.toyyyyMMddHHmmss, and the raw log type becomes a
        // display label through DeviceKindUtils.getHistoryKindByStr.
        baseViewHolder.setText(R.id.txt_time, DateUtil.toyyyyMMddHHmmss(listBean.getTime()))
                .setText(R.id.txt_role, "操作人员：" + listBean.getUserName())
                .setText(R.id.txt_content, "操作类型：" + DeviceKindUtils.getHistoryKindByStr(listBean.getLogType()));


        // Position modulo 3 picks the style: position 0 is blue, 1 green, 2 orange, and 3 is blue
        // again. Each branch sets both the background and the divider image, so a reused holder
        // never keeps another row's colours.
        if (baseViewHolder.getPosition() % 3 == 0) {
            baseViewHolder.setBackgroundRes(R.id.ll_content, R.drawable.ic_history_blue)
                    .setImageResource(R.id.img_divide, R.drawable.ic_circle_blue);
        } else if (baseViewHolder.getPosition() % 3 == 1) {
            baseViewHolder.setBackgroundRes(R.id.ll_content, R.drawable.ic_history_green)
                    .setImageResource(R.id.img_divide, R.drawable.ic_circle_green);
        } else {
            baseViewHolder.setBackgroundRes(R.id.ll_content, R.drawable.ic_history_orange)
                    .setImageResource(R.id.img_divide, R.drawable.ic_circle_orange);
        }
    }
}
