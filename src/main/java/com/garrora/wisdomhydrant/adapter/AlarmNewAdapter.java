/*
 * Binds one message row of the shared item_message_currency layout, choosing which fields to fill
 * by the message category fixed at construction. Every category tints the title strip by row
 * position. Most categories parse the item's content as JSON, after stripping backslashes, into a
 * category-specific body. Each case hides the rows its category lacks and renames reused rows. The
 * item time is reparsed and shown in the short month-day format, and an unknown category binds
 * nothing.
 */
package com.garrora.wisdomhydrant.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.MessageListItem;
import com.garrora.wisdomhydrant.entity.MsgAlarmContent;
import com.garrora.wisdomhydrant.entity.MsgInstallContent;
import com.garrora.wisdomhydrant.entity.PoliceMessageContent;
import com.garrora.wisdomhydrant.utils.DateUtil;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

/**
 * 【告警】消息列表适配器，按消息类型显示不同内容
 */

public class AlarmNewAdapter extends BaseQuickAdapter<MessageListItem.DataBean.ListBean, BaseViewHolder> {
    /**
     * Selects the switch branch in convert for every row, and no setter changes it after
     * construction. It must be non-null, since switching on a null String throws
     * NullPointerException.
     */
    private String msgType;

    /**
     * All categories share the item_message_currency layout; the category only decides which of
     * its views are filled, hidden or retitled.
     */
    public AlarmNewAdapter(List<MessageListItem.DataBean.ListBean> data, String msgType){
        super(R.layout.item_message_currency,data);
        this.msgType=msgType;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListItem.DataBean.ListBean item) {
        // Each case repeats the same three-colour cycle: position 0 is blue, 1 green, 2 orange and
        // 3 blue again, so the strip colour follows the layout position, not the item.
        switch (msgType) {//消息类型
            case "alarm"://告警类型
                int pos1 = helper.getLayoutPosition();
                if (pos1 % 3 == 0) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_blue);
                } else if (pos1 % 3 == 1) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_green);
                } else {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_orange);
                }
                // Backslashes are removed so escaped quotes become plain JSON before Gson reads
                // it; a malformed body makes fromJson throw instead of binding defaults.
                String cont = item.getContent().replace("\\", "");//去除转义符
                MsgAlarmContent alarm = new Gson().fromJson(cont, MsgAlarmContent.class);//消息体转换为告警
                helper.setText(R.id.txt_alarm_id, "告警ID:" + alarm.getRecID());
                helper.setText(R.id.txt_device_id, "设备编号:" + alarm.getDevNo());
                helper.setText(R.id.txt_address, alarm.getAddr());
                helper.setText(R.id.txt_company, alarm.getCoName());
                helper.setText(R.id.txt_reason, item.getTitle());
                helper.getConvertView().findViewById(R.id.ll_device_state).setVisibility(View.GONE);
                // The current time is the fallback: if the item time fails to parse, the stack
                // trace is printed and the row shows the moment of binding instead.
                Date d5 = new Date();
                try {
                    d5 = DateUtil.yyyymmddhhmmss.parse(item.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.txt_date, DateUtil.mmddhhmm.format(d5));
                break;
            case "firehydrant"://设备安装
                int pos2 = helper.getLayoutPosition();
                if (pos2 % 3 == 0) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_blue);
                } else if (pos2 % 3 == 1) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_green);
                } else {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_orange);
                }
                String cont2 = item.getContent().replace("\\", "");
                MsgInstallContent install = new Gson().fromJson(cont2, MsgInstallContent.class);
                // INVISIBLE keeps the ID's space in the title line, whereas the reason row below
                // is removed entirely with GONE.
                helper.getConvertView().findViewById(R.id.txt_alarm_id).setVisibility(View.INVISIBLE);//没有告警ID
                helper.setText(R.id.txt_device_id, "设备编号:" + install.getDevNo());
                helper.setText(R.id.txt_address, install.getAddr());
                helper.setText(R.id.txt_company, install.getCoName());
                helper.getConvertView().findViewById(R.id.ll_reason).setVisibility(View.GONE);
                Date d4 = new Date();
                try {
                    d4 = DateUtil.yyyymmddhhmmss.parse(item.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.txt_date, DateUtil.mmddhhmm.format(d4));
                break;
            // System notices are not parsed: the raw content string goes into the address view,
            // while the company, reason and device-state rows and the address label are hidden.
            case "system"://系统通知
                int pos3 = helper.getLayoutPosition();
                if (pos3 % 3 == 0) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_blue);
                } else if (pos3 % 3 == 1) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_green);
                } else {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_orange);
                }
                helper.getConvertView().findViewById(R.id.ll_company).setVisibility(View.GONE);
                helper.getConvertView().findViewById(R.id.ll_reason).setVisibility(View.GONE);
                helper.getConvertView().findViewById(R.id.ll_device_state).setVisibility(View.GONE);
                helper.getConvertView().findViewById(R.id.tv_addr).setVisibility(View.INVISIBLE);
                helper.getConvertView().findViewById(R.id.txt_alarm_id).setVisibility(View.INVISIBLE);//没有告警ID
                ImageView img = (ImageView) helper.getConvertView().findViewById(R.id.img_src);
                img.setImageResource(R.drawable.ic_msg_list_system);
                helper.setText(R.id.txt_address, item.getContent());
                Date d1 = new Date();
                try {
                    d1 = DateUtil.yyyymmddhhmmss.parse(item.getTime());
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.txt_date, DateUtil.mmddhhmm.format(d1));
                break;
            // Dispatch tasks reuse the company and reason rows by rewriting their titles to the
            // responder label and the dispatch-time label, then filling them from the parsed
            // dispatch body.
            case "policeTask"://出警任务
                int pos4 = helper.getLayoutPosition();
                if (pos4 % 3 == 0) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_blue);
                } else if (pos4 % 3 == 1) {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_green);
                } else {
                    helper.getView(R.id.rl_title).setBackgroundResource(R.mipmap.bg_line_orange);
                }
                String conte = item.getContent().replace("\\", "");
                PoliceMessageContent policeMessageContent = new Gson().fromJson(conte, PoliceMessageContent.class);//出警的消息体
                helper.getConvertView().findViewById(R.id.txt_device_id).setVisibility(View.GONE);//设备id
                helper.getConvertView().findViewById(R.id.txt_alarm_id).setVisibility(View.GONE);//消息id
                helper.getConvertView().findViewById(R.id.ll_device_state).setVisibility(View.GONE);//设备状态
                ImageView img1 = (ImageView) helper.getConvertView().findViewById(R.id.iv_com);//调换位置，该位置做为人员名字的展示
                img1.setImageResource(R.drawable.ic_msg_list_system);
                helper.setText(R.id.txt_address, policeMessageContent.getAddr());//消息属地
                helper.setText(R.id.com_title,"出警人员：");
                helper.setText(R.id.txt_company, policeMessageContent.getUsername());//人员名字
                helper.setText(R.id.reason_title,"任务派遣时间：");//替换标题
                // The dispatch time is shown as the raw string from the body, while the corner
                // date below comes from the item time in the short format.
                helper.setText(R.id.txt_reason, policeMessageContent.getCreateTime());//任务派遣时间
                Date d2 = new Date();
                try {
                    d2 = DateUtil.yyyymmddhhmmss.parse(item.getTime());//消息时间
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                helper.setText(R.id.txt_date, DateUtil.mmddhhmm.format(d2));//显示日期
                break;
            default:
                break;
        }
    }
}
