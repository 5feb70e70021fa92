/*
 * Shows the hydrant entries as a horizontal list that snaps one page at a time, so one entry fills
 * the view. Items are added page by page through setData. move() jumps to an index and keeps the
 * PagingScrollHelper offset in step with it. Each page the user swipes to is reported to the
 * IAddMarkCallBack through setMark with fromList false. Tapping a child view of an item opens
 * DeviceCheckReportActivity with that device's id, number, address and coordinates. setData and
 * move use the adapter built in initView, so they need onCreateView to have run first.
 */
package com.garrora.wisdomhydrant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.DeviceCheckReportActivity;
import com.garrora.wisdomhydrant.adapter.FixDetailAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.CheckDeviceItem;
import com.garrora.wisdomhydrant.utils.ScreenUtil;
import com.garrora.wisdomhydrant.views.PagingScrollHelper;

import java.util.ArrayList;
import java.util.List;

public class FixDetailFragment extends BaseFragment implements PagingScrollHelper.onPageChangeListener{

    @BindView(R.id.rv_fix_detail)
    RecyclerView rv_fix_detail;

    private FixDetailAdapter adapter;
    private FixListFragment.IAddMarkCallBack mCallBack;
    /**
     * The adapter is built from this list. The click handler and onPageChange index into it by
     * position.
     */
    private List<CheckDeviceItem.DataBean.ListBean> mData = new ArrayList<>();
    /**
     * Holds the last in-range position passed to move; nothing else writes it.
     */
    private int mIndex;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fix_detail, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    /**
     * 移动位置到第几个 item
     *
     * @param position
     */
    public void move(int position) {
        Log.e("move_tag_dev" , position+"+-+-+-+-+-+"+adapter.getItemCount());
        // An index outside the loaded items is ignored. With no items loaded the count is 0, so
        // every call returns here.
        if (position < 0 || position >= adapter.getItemCount())
            return;

        mIndex = position;
        // Each page is taken to be one screen wide, so the offset is width × position (a 1080 px
        // screen and position 3 give 3240). This keeps the helper's paging in step with the jump
        // that follows.
        scrollHelper.setOffsetX(ScreenUtil.getScreenWidth(getActivity())*position);
        rv_fix_detail.scrollToPosition(position);
    }

    /**
     * Created with the fragment, so it already exists when initView attaches it.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    private void initView(){

        adapter = new FixDetailAdapter(mData);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_fix_detail.setLayoutManager(llm);

        // Only clicks on child views of an item fire this, and they read the tapped entry from
        // mData by the adapter position.
        rv_fix_detail.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Log.i("DIDTZ", "onClick: ");
                Intent intent=new Intent(getActivity(), DeviceCheckReportActivity.class);
                intent.putExtra("firehydrantID",mData.get(position).getFirehydrantID());
                intent.putExtra("coverNo",mData.get(position).getFirehydrantNo());
                intent.putExtra("address",mData.get(position).getAddr());
                intent.putExtra("x",mData.get(position).getPointX());
                intent.putExtra("y",mData.get(position).getPointY());
                startActivity(intent);
            }
        });


        rv_fix_detail.setAdapter(adapter);
        scrollHelper.setUpRecycleView(rv_fix_detail);
        // The fragment itself receives page changes and forwards them in onPageChange.
        scrollHelper.setOnPageChangeListener(this);
    }

    public void setData(List<CheckDeviceItem.DataBean.ListBean> data,int page){
        // Page 1 starts a fresh list: it is cleared and the adapter notified before the new items
        // are appended. Any higher page only appends.
        if (page == 1){
            mData.clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(data);
    }

    public void setCallBack(FixListFragment.IAddMarkCallBack callBack){
        mCallBack = callBack;
    }

    @Override
    public void onPageChange(int index) {
        Log.d("###","on page ");
        // Passes the whole list and the new page index. false tells the receiver the change came
        // from swiping here, not from a tap in the list.
        mCallBack.setMark(mData,index,false);
    }
}
