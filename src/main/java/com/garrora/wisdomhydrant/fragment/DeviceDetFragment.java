/*
 * Shows a device list as a horizontal list, one card per page, kept in step with MainActivity.
 * setData loads pages of rows, move and resetPosition jump to a card, and each page change is
 * passed to setMarker with the deviceList tag. It listens on EventBus for disarmed events and
 * marks the matching rows. The adapter receives the fragment's resume, pause and destroy calls,
 * and the EventBus registration made in onCreateView is undone in onDestroy.
 */
package com.garrora.wisdomhydrant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.adapter.DeviceDetailAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.DeviceListItem;
import com.garrora.wisdomhydrant.entity.eventbusbean.DDisarmedBean;
import com.garrora.wisdomhydrant.utils.ScreenUtil;
import com.garrora.wisdomhydrant.views.PagingScrollHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DeviceDetFragment extends BaseFragment implements PagingScrollHelper.onPageChangeListener {

    @BindView(R.id.rv_device_detail)
    RecyclerView rvDeviceDetail;
    /**
     * Row list passed to the adapter. Positions in it are the page indexes used by move and
     * onPageChange.
     */
    public List<DeviceListItem.DataBean.ListBean> listBeen = new ArrayList<>();
    private DeviceDetailAdapter myAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    MainActivity activity;
    private boolean move = false;

    /**
     * Last index accepted by move.
     */
    private int mIndex = 0;
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Taken before the views are built so onPageChange can forward events. The cast needs the
        // host to be MainActivity.
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_alarm_det, container, false);
        ButterKnife.bind(this, view);
        // Pairs with the unregister in onDestroy. Without it, disarmed events never reach
        // onMessageEvent.
        EventBus.getDefault().register(this);
        // The adapter is given this fragment along with the list.
        myAdapter = new DeviceDetailAdapter(this, listBeen);
        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvDeviceDetail.setLayoutManager(mLinearLayoutManager);
        rvDeviceDetail.setAdapter(myAdapter);
        scrollHelper.setUpRecycleView(rvDeviceDetail);
        scrollHelper.setOnPageChangeListener(this);
        return view;
    }

    @Subscriber(tag = "disarmed")
    public void onMessageEvent(DDisarmedBean event) {
        // The row of the device the event names is marked (callers such as ContentListActivity
        // have no position in this list). The whole list is then redrawn.
        for (DeviceListItem.DataBean.ListBean bean : listBeen) {
            if (bean.getFirehydrantID() == event.getFirehydrantID()) {
                bean.setState("disarmed");
            }
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Besides leaving EventBus, this cancels subscriptions through unSubscribe and lets the
     * adapter release its own resources.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unSubscribe();
        myAdapter.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        myAdapter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        myAdapter.onPause();
    }

    /**
     * Page 1 replaces all rows and any other page appends. Either way, the whole list is redrawn.
     */
    public void setData(List<DeviceListItem.DataBean.ListBean> alarmDetail, int page) {
        if (page == 1) {
            listBeen.clear();
            listBeen.addAll(alarmDetail);
        } else {
            listBeen.addAll(alarmDetail);
        }
        myAdapter.notifyDataSetChanged();
    }

    /**
     * Accepts only 0 <= n < item count. n is stored in mIndex, and the helper offset becomes n
     * screen widths so paging continues from the card shown.
     */
    public void move(int n) {
        if (n >= 0 && n < myAdapter.getItemCount()) {
            mIndex = n;
            scrollHelper.setOffsetX(ScreenUtil.getScreenWidth(activity) * n);
            rvDeviceDetail.scrollToPosition(n);
        } else {
            Toast.makeText(getActivity(), "超出范围了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Does nothing on an empty list. Otherwise it puts the helper offset and the list back at the
     * first card.
     */
    public void resetPosition() {
        if (!listBeen.isEmpty()) {
            scrollHelper.setOffsetX(0);
            rvDeviceDetail.scrollToPosition(0);
        }
    }

    @Override
    public void onPageChange(int index) {
        Log.e("move_tag_change_dev", index + "");
        // Page events are skipped while activity is still null.
        if (activity != null) {
            activity.setMarker(index, "deviceList");
        }
    }
}
