/*
 * Lists hydrants that need repair, fetched in pages of 10 with the user token and current
 * position, with pull-to-refresh, load-more and keyword search. setLatLng stores the position and
 * triggers the first load. getData fetches the plain list and searchDevice the keyword list. Both
 * update page, totalPage and mData on success, hand each page to IAddMarkCallBack through addMarks
 * and updateData, and settle the adapter's load-more state. isSearch decides which of the two
 * requests load-more continues. The search bar's text switches txtClose between "取消" and "搜索", and
 * a click on it either leaves search or runs one. The view must exist and the callback be set
 * before setLatLng.
 */
package com.garrora.wisdomhydrant.fragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.FixListActivity;
import com.garrora.wisdomhydrant.adapter.FixListAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.CheckDeviceItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/*火栓检修*/
public class FixListFragment extends BaseFragment {

    /**
     * Has no initial value. Each page-1 response replaces it with that page's list, and later
     * pages are appended through the adapter.
     */
    private List<CheckDeviceItem.DataBean.ListBean> mData;
    @BindView(R.id.lsv_alarm_list)
    RecyclerView lsv_alarm_list;

    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.txt_close)
    TextView txtClose;

    @BindView(R.id.textSearch)
    EditText textSearch;

    @BindView(R.id.imgClear)
    ImageView imgClear;

    private LoadingDialog dialog;

    private FixListAdapter rAdapter;
    View view;
    /**
     * Last page that loaded successfully, 1-based. It changes only on success, so a failed
     * load-more asks for the same next page again.
     */
    private int page = 1;
    private FixListActivity activity;
    private InputMethodManager im;
    /**
     * Chooses whether load-more repeats the keyword search or the plain list request.
     */
    private boolean isSearch;
    /**
     * Page count from the latest successful response. Load-more ends once page reaches it.
     */
    private int totalPage;
    /**
     * Position sent with every request. getData and searchDevice read it, so setLatLng must supply
     * it first.
     */
    private LatLng mMyLatLag;
    private IAddMarkCallBack mCallBack;
    private View searchEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_fix_list, container, false);
        // Inflated with the container for layout parameters but not attached. It becomes the
        // adapter's empty view once a search response or error arrives.
        searchEmpty = inflater.inflate(R.layout.empty_search_list,container,false);
        ButterKnife.bind(this, view);
        initView();

        return view;
    }

    private void initView() {
        // The host must be a FixListActivity, since gotoList is called on it when the search field
        // is clicked or focused.
        activity = (FixListActivity) getActivity();
        im = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the watcher below, which switches txtClose back to
                // "取消".
                textSearch.setText("");
                imgClear.setVisibility(View.GONE);
                textSearch.requestFocus();
                im.showSoftInput(textSearch,InputMethodManager.SHOW_FORCED);
            }
        });
        textSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label tracks the text: empty shows "取消", non-empty shows "搜索". The click
                // handler below branches on that label.
                if (s.length() == 0){
                    //搜索框被清空了
                    imgClear.setVisibility(View.GONE);
                    txtToClose();
                }else {
                    imgClear.setVisibility(View.VISIBLE);
                    txtToSearch();
                }
            }
        });
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "取消" leaves search mode, hides the button and reloads page 1 of the full list.
                // "搜索" runs the keyword search, or loads the full list if the field is empty.
                if ("取消".equals(txtClose.getText().toString())){

                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    isSearch = false;
                    textSearch.clearFocus();
                    txtClose.setVisibility(View.GONE);
                    page = 1;
                    getData(page);
                }else {
                    //搜索
                    isSearch = true;

                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    page = 1;
                    if (textSearch.length() > 0){
                        searchDevice(textSearch.getText().toString(),page);
                    }else {
                        getData(page);
                    }
                }
            }
        });

        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // event can be null for IME actions, hence the check. Returning false lets the
                // default handling of the action continue.
                if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(),0);
                    if (textSearch.length() > 0){
                        searchDevice(textSearch.getText().toString(),1);
                    }else {
                        isSearch = false;
                        page = 1;
                        getData(page);
                    }
                }
                return false;
            }
        });

        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.gotoList();
                txtClose.setVisibility(View.VISIBLE);
            }
        });

        textSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus){
                    activity.gotoList();
                    txtClose.setVisibility(View.VISIBLE);
                }else {
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                }
            }
        });

        dialog = new LoadingDialog(getActivity(), "加载中...");

        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // After 800 ms the search state, text, focus and keyboard are reset before page 1
                // of the full list is reloaded.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSearch = false;
                        txtClose.setVisibility(View.GONE);
                        textSearch.setText("");
                        textSearch.clearFocus();
                        im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                        txtToClose();

                        page = 1;
                        getData(1);

                    }
                },800);

            }
        });

        rAdapter = new FixListAdapter(mData);
        rAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Plays the scale-in animation every time an item is shown, not only the first time.
        rAdapter.isFirstOnly(false);

        lsv_alarm_list.setLayoutManager(new LinearLayoutManager(getActivity()));
        lsv_alarm_list.setAdapter(rAdapter);

        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                lsv_alarm_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with page 2 of totalPage 3 it requests page 3. Once page is
                        // 3 it calls loadMoreEnd, which stops further requests.
                        if (page < totalPage) {
                            if (isSearch){
                                searchDevice(textSearch.getText().toString(),page + 1);
                            }else {
                                getData(page + 1);
                            }

                        } else {
                            rAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });

        lsv_alarm_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // true tells the receiver the selection came from a tap in this list.
                mCallBack.setMark(mData,position,true);
            }
        });
    }


    /**
     * Sets isSearch at once, so load-more keeps searching with the current text. page changes only
     * when a response succeeds.
     */
    private void searchDevice(String value,int pg) {
        isSearch = true;
        addSubscrebe(RetrofitManager.getInstance().getService()
                .searchFixDevice(SPUtils.getString("userToken"), mMyLatLag.latitude, mMyLatLag.longitude, pg, 10, null, value, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<CheckDeviceItem>() {
                    @Override
                    public void call(CheckDeviceItem item) {
                        if ("success".equals(item.getResult()) && item.getData() != null){
                            rAdapter.setEmptyView(searchEmpty);
                            totalPage = item.getData().getPages();
                            // Recording pg only here means a failed request leaves page at the
                            // last good value.
                            page = pg;
                            if (pg == 1){
                                mData = item.getData().getList();
                                rAdapter.setNewData(mData);
                                mCallBack.addMarks(mData,true,0);
                            }else {
                                rAdapter.addData(item.getData().getList());
                                // With a page size of 10, the first new item's index in the
                                // combined list is pg×10−10; page 3 gives 20.
                                mCallBack.addMarks(item.getData().getList(),false,pg*10-10);
                            }
                            // Gets only this page's items and its number; page 1 tells the
                            // receiver to start afresh.
                            mCallBack.updateData(item.getData().getList(),pg);
                            rAdapter.loadMoreComplete();
                            if (swipeRefresh != null){
                                swipeRefresh.setRefreshing(false);
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }else {
                            // A non-success result shows a message and fails the load-more.
                            T.showShort(getActivity(),"获取失败： "+item.getMsg());
                            rAdapter.loadMoreFail();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        rAdapter.setEmptyView(searchEmpty);
                        rAdapter.loadMoreFail();
                        // When ThrowableProcess does not handle the error itself (returns false),
                        // a generic toast is shown and the message logged.
                        if (!ThrowableProcess.ProcessNetThrowable(throwable, getActivity())) {
                            T.showShort(getActivity(), "查询设备列表失败");
                            Log.e("获取失败", throwable.getMessage() + "");
                        }
                    }
                }));
    }

    /**
     * Shows the loading dialog before the request. Each outcome below dismisses it and ends any
     * pull-to-refresh.
     */
    private void getData(int pg) {
        dialog.show();
        addSubscrebe(RetrofitManager.getInstance().getService()
                .GetDeviceFixList(SPUtils.getString("userToken"), mMyLatLag.latitude, mMyLatLag.longitude, pg, 10,true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<CheckDeviceItem>() {
                    @Override
                    public void call(CheckDeviceItem deviceListItem) {
                        Log.d("###","check list body is "+deviceListItem.toString());
                        // A non-success result or missing data stops here, leaving page, totalPage
                        // and mData as they were.
                        if (!"success".equals(deviceListItem.getResult()) || deviceListItem.getData() == null){
                            T.showShort(getActivity(),"获取失败： "+deviceListItem.getMsg());
                            rAdapter.loadMoreFail();
                            if (swipeRefresh != null){
                                swipeRefresh.setRefreshing(false);
                            }
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            return;
                        }
                        totalPage = deviceListItem.getData().getPages();
                        page = pg;
                        // Page 1 replaces the list and tells addMarks to start afresh from index
                        // 0. Later pages append at pg×10−10.
                        if (pg == 1){
                            mData = deviceListItem.getData().getList();
                            rAdapter.setNewData(mData);
                            mCallBack.addMarks(mData,true,0);
                        }else {
                            rAdapter.addData(deviceListItem.getData().getList());
                            mCallBack.addMarks(deviceListItem.getData().getList(),false,pg*10-10);
                        }
                        mCallBack.updateData(deviceListItem.getData().getList(),pg);
                        rAdapter.loadMoreComplete();
                        if (swipeRefresh != null){
                            swipeRefresh.setRefreshing(false);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("###","check error is "+throwable.toString());
                        rAdapter.loadMoreFail();
                        if (swipeRefresh != null){
                            swipeRefresh.setRefreshing(false);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                }));
    }

    /**
     * Shows "取消" in grey; a click then cancels search mode.
     */
    private void txtToClose() {
        txtClose.setText("取消");
        txtClose.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    /**
     * Shows "搜索" in blue; a click then runs the keyword search.
     */
    private void txtToSearch() {
        txtClose.setText("搜索");
        txtClose.setTextColor(getResources().getColor(R.color.sky_blue));
    }

    public void setAddMarkCallBack(IAddMarkCallBack callBack){
        mCallBack = callBack;
    }

    public void setLatLng(LatLng myLatLag){
        this.mMyLatLag = myLatLag;
        // Loads the current page, which is 1 until a load succeeds. This uses the dialog and
        // adapter from initView, so the view must already exist.
        getData(page);
    }

    /**
     * Implemented by the host to mirror the listed devices, for example as marks. It is called
     * with each loaded page and on each tap.
     */
    public interface IAddMarkCallBack{
        /**
         * isFirstPage true means data is the whole new list. Otherwise data is one more page whose
         * first item sits at startIndex.
         */
        void addMarks(List<CheckDeviceItem.DataBean.ListBean> data, boolean isFirstPage, int startIndex);
        /**
         * position indexes into data. fromList is true for a tap in FixListFragment and false for
         * a swipe in FixDetailFragment.
         */
        void setMark(List<CheckDeviceItem.DataBean.ListBean> data, int position, boolean fromList);
        void updateData(List<CheckDeviceItem.DataBean.ListBean> data,int page);
    }
}
