/*
 * Binds one inspection-task card: name, status, order number, assignees, areas, date range, device
 * scope, and checked and fault counts. It adds a progress percentage that getProgress computes
 * from checked devices versus total devices.
 */
package com.garrora.wisdomhydrant.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.entity.TaskListEntity;

import java.util.List;

public class CheckTaskAdapter extends BaseQuickAdapter<TaskListEntity.DataBean.ListBean, BaseViewHolder> {

    public CheckTaskAdapter(List<TaskListEntity.DataBean.ListBean> data) {
        super(R.layout.item_check_task_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TaskListEntity.DataBean.ListBean item) {
        // Only the exact state "progress" shows the on-going string; any other value, null
        // included, shows the complete string. Start and end times keep their first ten characters
        // and throw StringIndexOutOfBoundsException if shorter.
        helper.setText(R.id.tv_check_task_name_t, item.getName())
                .setText(R.id.txt_title, "progress".equals(item.getState()) ?
                        mContext.getResources().getString(R.string.on_going) :
                        mContext.getResources().getString(R.string.on_complete))
                .setText(R.id.tv_check_task_num, item.getTaskOrderNo())
                .setText(R.id.tv_check_persons, item.getUserLables())
                .setText(R.id.tv_start_time, item.getStartTime().substring(0, 10))
                .setText(R.id.tv_end_time, item.getEndTime().substring(0, 10))
                .setText(R.id.tv_check_num, item.getCount() + "")
                .setText(R.id.tv_check_area, item.getAreaLables())
                .setText(R.id.tv_checked_num, item.getInspectionCount() + "")
                .setText(R.id.tv_check_device, "全部" + "")
                .setText(R.id.tv_fix_num, item.getInspectionFaultCount() + "")
                .setText(R.id.tv_progress, getProgress(item.getInspectionCount(), item.getCount()   ));

    }

    /**
     * Returns "--" for a zero count, because the float division would otherwise give Infinity or
     * NaN, which the int cast turns into 2147483647 or 0. Otherwise the percentage is truncated
     * toward zero, so 3 of 8 gives 37.5 and shows "37%", and 8 of 8 shows "100%".
     */
    public String getProgress(int checkNum, int count) {
        if (count == 0) {
            return "--";
        }
        float f = checkNum * 1.0f / count * 100;
        return (int)f + "%";
    }
}
