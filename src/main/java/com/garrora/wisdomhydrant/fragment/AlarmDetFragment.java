/*
 * Shows alarm detail items in a horizontal RecyclerView with a PagingScrollHelper attached, and
 * reports each page change to MainActivity.setMarker with the tag "alarmList". setData fills a
 * list that the adapter was built around. move and resetPosition set the helper's offset and
 * scroll the list together. The adapter is created only in onCreateView, so setData, move and the
 * lifecycle hooks need that method to have run first.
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
import com.garrora.wisdomhydrant.adapter.AlarmDetailAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.utils.ScreenUtil;
import com.garrora.wisdomhydrant.views.PagingScrollHelper;

import java.util.ArrayList;
import java.util.List;

public class AlarmDetFragment extends BaseFragment implements PagingScrollHelper.onPageChangeListener {


    @BindView(R.id.rv_device_detail)
    RecyclerView rvDeviceDetail;
    private LinearLayoutManager mLinearLayoutManager;
    private AlarmDetailAdapter myAdapter;
    /**
     * This is the list handed to the adapter. setData changes it in place and then calls
     * notifyDataSetChanged.
     */
    List<AlarmItem.DataBean.ListBean> listBeen = new ArrayList<>();

    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    MainActivity activity;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The host must be a MainActivity, or this cast throws. The stored reference is used later
        // by move and onPageChange.
        activity = (MainActivity) getActivity();
        View view = inflater.inflate(R.layout.fragment_alarm_det, container, false);
        ButterKnife.bind(this, view);

        myAdapter = new AlarmDetailAdapter(this, listBeen);

        mLinearLayoutManager = new LinearLayoutManager(getActivity());
        mLinearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvDeviceDetail.setLayoutManager(mLinearLayoutManager);
        rvDeviceDetail.setAdapter(myAdapter);
        // The helper is attached after the layout manager and adapter are set on the view.
        scrollHelper.setUpRecycleView(rvDeviceDetail);
        scrollHelper.setOnPageChangeListener(this);

        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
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

    public void setData(List<AlarmItem.DataBean.ListBean> alarmDetail, int page) {
        // Page 1 replaces the contents and any other page appends. For example, page 1 with 10
        // items followed by page 2 with 10 items leaves 20 items.
        if (page == 1) {
            listBeen.clear();
            listBeen.addAll(alarmDetail);
        } else {
            listBeen.addAll(alarmDetail);
        }
        myAdapter.notifyDataSetChanged();
    }

    // Each page is one screen wide, so the paging offset is position * screen width
    public void move(int position) {
        // With 5 items, only positions 0 to 4 scroll. Position 5 or -1 shows a short toast
        // instead.
        if (position >= 0 && position < myAdapter.getItemCount()) {
            // With a screen width of 1080, position 3 sets an offset of 3240.
            scrollHelper.setOffsetX(ScreenUtil.getScreenWidth(activity) * position);
            rvDeviceDetail.scrollToPosition(position);
            Log.e("move_tag", position + "");
        } else {
            Toast.makeText(getActivity(), "超出范围了", Toast.LENGTH_SHORT).show();
        }
    }

    public void resetPosition() {
        // Does nothing when the list is empty, which leaves the offset unchanged.
        if (!listBeen.isEmpty()) {
            scrollHelper.setOffsetX(0);
            rvDeviceDetail.scrollToPosition(0);
        }
    }

    @Override
    public void onPageChange(int index) {
        Log.e("move_tag_change", index + "");
        // Passes the new page index on so the activity can update its marker for the alarm list.
        activity.setMarker(index, "alarmList");
    }
}
