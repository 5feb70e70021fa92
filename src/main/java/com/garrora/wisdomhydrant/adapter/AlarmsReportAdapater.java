/*
 * Lists alarm counts per device, showing the count, device number, address and last alarm time on
 * each row. Tapping a row's card starts SingleDeviceAlarmDetail from the context passed to the
 * constructor, with no extras on the intent.
 */
package com.garrora.wisdomhydrant.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.SingleDeviceAlarmDetail;
import com.garrora.wisdomhydrant.entity.AlarmBizBean;

import java.util.List;

//设备告警统计适配器
public class AlarmsReportAdapater extends BaseQuickAdapter<AlarmBizBean.DataBean.ListBean,BaseViewHolder> {
    Context contexts;
    public AlarmsReportAdapater(List<AlarmBizBean.DataBean.ListBean> data,Context contexts) {
        super(R.layout.alarm_item, data);
        this.contexts=contexts;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, AlarmBizBean.DataBean.ListBean listBean) {
        // Appending "" turns the alarm count into a string, so the text overload of setText is
        // used rather than one taking a resource ID.
        baseViewHolder
                .setText(R.id.txt_device_status,listBean.getCount().getAlarmCount()+"")
                .setText(R.id.txt_device_id, (listBean.getFirehydrant().getFirehydrantNo()))
                .setText(R.id.tv_alarmAdress,"设备地址:  "+(listBean.getFirehydrant().getAddr()))
                .setText(R.id.tvUpdateTime,"上次告警时间:  "+(listBean.getFirehydrant().getUpdateTime()));
        // The listener is set again on every bind, so a recycled card never keeps a handler from
        // an earlier row.
        baseViewHolder.getView(R.id.card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(contexts, SingleDeviceAlarmDetail.class);
                contexts.startActivity(intent);
            }
        });
    }
}
