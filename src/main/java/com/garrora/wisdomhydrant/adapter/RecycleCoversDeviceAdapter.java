/*
 * Binds monitored hydrant devices to item_device rows: number, first address part, distance,
 * company, creation time and labels for attached modules. A state label with its own colour
 * follows, plus an alarm icon. The address split is kept in the addressmesg field between the
 * check and the read.
 */
package com.garrora.wisdomhydrant.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.DeviceListItem;

import java.util.List;

public class RecycleCoversDeviceAdapter extends BaseQuickAdapter<DeviceListItem.DataBean.ListBean, BaseViewHolder> {
    /**
     * Holds the "%%"-split address of the row bound most recently; it is read only just after
     * being set for a non-empty address.
     */
    private String[] addressmesg;

    private static final String TAG = "RecycleCoversDevice";

    public RecycleCoversDeviceAdapter(List<DeviceListItem.DataBean.ListBean> data) {
        super(R.layout.item_device, data);


    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, DeviceListItem.DataBean.ListBean item) {

        // An exception while filling these fields is printed. A missing cover, hydraulic module or
        // company name shows "". The state label below is still set afterwards.
        try {
            if (item.getAddr() != null && !"".equals(item.getAddr())) {
                // Only the text before the first "%%" is shown, so "North Rd 5%%Gate 2" displays
                // "North Rd 5"; an address without "%%" is shown whole.
                addressmesg = item.getAddr().split("%%");

            }

            // Spaces are removed from the company name, so "A B Co" shows "ABCo". Each module
            // label appears only when that module exists and its number is not "", so a device
            // with both modules shows both labels side by side.
            baseViewHolder.setText(R.id.txt_device_id, "" + item.getFirehydrantNo())
                    .setText(R.id.txt_device_address, item.getAddr() == null || "".equals(item.getAddr()) ? "" : addressmesg[0])
                    .setText(R.id.txt_device_distance, String.format("%.2f Km", item.getDistance()))
                    .setText(R.id.txt_device_manager, item.getCoName() == null ? "" : item.getCoName().replaceAll(" ", ""))
                    .setText(R.id.txt_create_time, item.getCreateTime())
                    .setText(R.id.txt_device_cover, item.getCover() == null || "".equals(item.getCover().getNo()) ? "" : "智能闷盖  ")
                    .setText(R.id.txt_device_hydraulic, item.getHydraulic() == null || "".equals(item.getHydraulic().getNo()) ? "" : "水压监测");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Five known states each set a label and a colour. The alarm icon is hidden unless the state
        // is "defending" and alarmStates is non-null and non-empty.
        String state = item.getState();
        // Hiding the icon before the branches resets it on reused holders, since only the
        // defending branch can show it again.
        baseViewHolder.setVisible(R.id.img_alarm, false);
        // Any other state value, including null, sets neither the status text nor its colour here.
        if ("disarmed".equals(state)) {
            baseViewHolder.setText(R.id.txt_device_status, "已撤防").setTextColor(R.id.txt_device_status, Color.parseColor("#0098fa"));

        } else if ("defending".equals(state)) {
            baseViewHolder
                    .setText(R.id.txt_device_status, "已布防")
                    .setTextColor(R.id.txt_device_status, Color.parseColor("#0e932e"))
                    .setVisible(R.id.img_alarm, item.getAlarmStates() == null || item.getAlarmStates().size() == 0 ? false : true);

        } else if ("notEnabled".equals(state)) {
            baseViewHolder.setText(R.id.txt_device_status, "未启用").setTextColor(R.id.txt_device_status, Color.parseColor("#787878"));

        } else if ("disabled".equals(state)) {
            baseViewHolder.setText(R.id.txt_device_status, "已停用").setTextColor(R.id.txt_device_status, Color.parseColor("#787878"));

        } else if ("deleted".equals(state)) {
            baseViewHolder.setText(R.id.txt_device_status, "已删除").setTextColor(R.id.txt_device_status, Color.parseColor("#dddd33"));

        }
    }
}
