/*
 * Binds each alarm record to an item_alarm_list row. It fills in the record id, hydrant number,
 * formatted start time, alarm reason, company name, distance and the first address segment. A
 * status label is mapped from the state code. An alarm-type badge is picked by business name, and
 * the reason text is colored by the inspection type or the grade. When the record has no hydrant,
 * convert sets nothing on the row.
 */
package com.garrora.wisdomhydrant.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.DateUtil;

import java.util.List;

public class RecyclerAlarmAdapter extends BaseQuickAdapter<AlarmItem.DataBean.ListBean, BaseViewHolder> {
    /**
     * Labels are indexed to match the state-code switch below: "unappoint" is 0, "appoint" 1,
     * "recv" 2, "deal" 3 and "confirm" 4.
     */
    private String[] states = {"未指派","指派","接收","处理","确认"};
    /**
     * Shared by all rows. It is reassigned only when the current address is non-empty, and it is
     * read only under that same condition, so the value shown always comes from the current
     * record.
     */
    private String[] addressmesg;

    public RecyclerAlarmAdapter(List<AlarmItem.DataBean.ListBean> data) {
        super(R.layout.item_alarm_list,data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AlarmItem.DataBean.ListBean alarmRecordsBean) {
        if (alarmRecordsBean.getFirehydrant()!=null){
            if(alarmRecordsBean.getFirehydrant().getAddr()!=null && !"".equals(alarmRecordsBean.getFirehydrant().getAddr())){
                // For example, "Main St%%extra" splits into ["Main St", "extra"], and only "Main
                // St" is displayed.
                addressmesg = alarmRecordsBean.getFirehydrant().getAddr().split("%%");
            }
            holder.setText(R.id.txt_alarm_id, alarmRecordsBean.getRecID()+"")
                    .setText(R.id.txt_device_id,alarmRecordsBean.getFirehydrant().getFirehydrantNo()+"")
                    .setText(R.id.tv_startTime, DateUtil.toyyyyMMddHHmmss(alarmRecordsBean.getStartTime()))
                    .setText(R.id.tv_alarm_reason,alarmRecordsBean.getAlarmBiz()!=null?alarmRecordsBean.getAlarmBiz().getBizName():"")
                    .setText(R.id.tv_manager,alarmRecordsBean.getFirehydrant().getCoName())
                    .setText(R.id.txt_device_distance,String.format("%.2f Km",alarmRecordsBean.getFirehydrant().getDistance()))
                    .setText(R.id.tv_dev_addr,alarmRecordsBean.getFirehydrant().getAddr()!=null && !"".equals(alarmRecordsBean.getFirehydrant().getAddr())?addressmesg[0]:"");



            // A state code other than the five listed leaves the status view's text as it was.
            switch (alarmRecordsBean.getState()){
                case "unappoint":
                    holder.setText(R.id.txt_process_status,states[0]);
                    break;
                case "appoint":
                    holder.setText(R.id.txt_process_status,states[1]);
                    break;
                case "recv":
                    holder.setText(R.id.txt_process_status,states[2]);
                    break;
                case "deal":
                    holder.setText(R.id.txt_process_status,states[3]);
                    break;
                case "confirm":
                    holder.setText(R.id.txt_process_status,states[4]);
                    break;
            }

            if (alarmRecordsBean.getAlarmBiz()!=null){
                holder.setText(R.id.tv_alarm_reason,alarmRecordsBean.getAlarmBiz().getBizName());
                // An exact match on this business name gives the inspection badge with a fixed
                // teal reason color. Any other name gives the device badge, with the color chosen
                // by grade.
                if ("巡检告警".equals(alarmRecordsBean.getAlarmBiz().getBizName())){
                    holder.setBackgroundRes(R.id.ll_alarm_type,R.mipmap.bg_xjgj);
                    holder.setImageResource(R.id.iv_alarm_type,R.mipmap.icon_xjgj);
                    holder.setText(R.id.tv_alarm_type,"巡检告警");
                    holder.setTextColor(R.id.tv_alarm_reason, Color.parseColor("#2ECACC"));
                }else {
                    holder.setBackgroundRes(R.id.ll_alarm_type,R.mipmap.bg_sbgj);
                    holder.setImageResource(R.id.iv_alarm_type,R.mipmap.icon_sbgj);
                    holder.setText(R.id.tv_alarm_type,"设备告警");
                    // Only grades 0, 1 and 2 set a color. Any other grade leaves the reason text
                    // color unchanged.
                    switch (alarmRecordsBean.getAlarmBiz().getGrade()){
                        case 0:
                            holder.setTextColor(R.id.tv_alarm_reason, ColorUtil.sky_blue);
                            break;
                        case 1:
                            holder.setTextColor(R.id.tv_alarm_reason, ColorUtil.orange);
                            break;
                        case 2:
                            holder.setTextColor(R.id.tv_alarm_reason, ColorUtil.red);
                            break;
                    }

                }
            }

        }

    }
}
