/*
 * Shows a paged list of devices awaiting inspection near the user's last known coordinate, with
 * pull-to-refresh, load-more scrolling and a search box, and copies each loaded page into the
 * hosting MainActivity's map markers and detail view. onCreateView binds the views, wires the
 * listeners in initView and requests page 1; setMyLatlng supplies the coordinate and host that
 * getData and searchDevice read, so mLatlng must be set before any request runs. The fields page,
 * totalPage and isSearch are shared by the load-more listener and both request callbacks: a
 * successful response records which page it fetched and how many pages exist, and isSearch decides
 * whether the next page comes from the plain list or from the search endpoint. Requests are
 * registered through addSubscrebe, and their results arrive on the main thread.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.adapter.CheckDeviceListAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.FindWaitEntity;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;
import com.garrora.wisdomhydrant.views.PagingScrollHelper;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InspectionFragment extends BaseFragment {
    @BindView(R.id.rv_check_list)
    @Nullable
    RecyclerView rv_check_list;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txt_close)
    TextView txtClose;
    @BindView(R.id.textSearch)
    EditText textSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Read by getData and searchDevice as the latitude and longitude query parameters, and set
     * only through setMyLatlng.
     */
    private LatLng mLatlng;//上次定位坐标
    /**
     * Backing list for the adapter, replaced by the response list whenever page 1 arrives; item
     * clicks index into it and pass it to MainActivity.
     */
    private List<FindWaitEntity.DataBean.ListBean> mData = new ArrayList<>();
    MainActivity mainActivity;
    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private CheckDeviceListAdapter adapter = new CheckDeviceListAdapter(mData);
    /**
     * page is the last page loaded successfully and totalPage is the server's page count;
     * load-more requests page + 1 only while page < totalPage, so with 3 pages, having page 3
     * loaded ends loading.
     */
    private int totalPage = 1;
    private int page = 1;
    /**
     * True while the list holds search results, so load-more continues through searchDevice with
     * the box text instead of getData.
     */
    private boolean isSearch=false;

    private InputMethodManager im;
    private  View emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inspection, container, false);
        // Binding must come before initView, which dereferences the bound views; refresh then
        // starts the page 1 request right away.
        ButterKnife.bind(this, view);
        initView();
        refresh();

        return view;
    }

    /**
     * 设置我的坐标
     */
    public void setMyLatlng(MainActivity mainActivity, LatLng latLng, boolean isFirst) {
        // Stores the coordinate and host for later requests; only a call with isFirst set loads
        // anything, and it loads the current page value rather than always page 1.
        mLatlng = latLng;
        this.mainActivity = mainActivity;
        if (isFirst) {
            getData(page);//刷新列表
        }
    }

    /**
     * 获取数据
     */
    private void getData(final int pg) {
        // Cleared before the request and set back to true only on success after the markers are
        // added, so after an error it stays false.
        mainActivity.isCheckListComplete = false;

        // Requests 10 items of page pg with the stored user token and last coordinate; the network
        // call runs on the io scheduler and both callbacks on the main thread.
        addSubscrebe(RetrofitManager.getInstance().getService().findWaitList(SPUtils.getString("userToken"), mLatlng.latitude, mLatlng.longitude, pg, 10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<FindWaitEntity>() {
                    @Override
                    public void call(FindWaitEntity deviceListItem) {
                        Log.d("###", "check list body is " + deviceListItem.toString());
                        totalPage = deviceListItem.getData().getPages(); //总共有多少页
                        // page changes only on success, so after a failed load-more the adapter's
                        // retry asks for the same page again.
                        page = pg;
                        // Page 1 replaces the list and markers (addMarkers with true and offset
                        // 0); later pages append, with offset pg * 10 - 10, the index of the
                        // page's first item at 10 per page, e.g. page 3 gives 20.
                        if (pg == 1) {
                            mData = deviceListItem.getData().getList();
                            adapter.setNewData(mData);
                            mainActivity.addMarkers(mData, true, 0);
                            mainActivity.isCheckListComplete = true;
                        } else {
                            adapter.addData(deviceListItem.getData().getList());
                            mainActivity.addMarkers(deviceListItem.getData().getList(), false, pg * 10 - 10);
                            mainActivity.isCheckListComplete = true;
                        }
                        // Hands only this page's items and its page number to the host's detail
                        // view, tagged "checkList".
                        mainActivity.updateDetailData(null, null, deviceListItem.getData().getList(), pg, "checkList");
                        adapter.loadMoreComplete();
                        // The bound views can be null here because the binding's unbind clears
                        // them, and this callback may run after that.
                        if (swipeRefresh!=null){
                            swipeRefresh.setRefreshing(false);
                        }

                        if (rv_check_list!=null){
                            // An empty list leaves the RecyclerView INVISIBLE, so it keeps its
                            // layout space while hidden.
                            if ( mData.size() > 0){
                                rv_check_list.setVisibility(View.VISIBLE);
                            }else {
                                rv_check_list.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("###", "check error is " + throwable.toString());
                        // Marks the load-more footer as failed; page and totalPage keep their
                        // previous values.
                        adapter.loadMoreFail();
                        if (swipeRefresh!=null){
                            swipeRefresh.setRefreshing(false);
                        }

                        if (rv_check_list!=null){
                            if ( mData.size() > 0){
                                rv_check_list.setVisibility(View.VISIBLE);
                            }else {
                                rv_check_list.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                })
        );

    }
    /**
     * 刷新列表
     */
    public void refresh() {
        getData(1);
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Takes the host from getActivity and casts it, so this fragment requires MainActivity as
        // its host.
        mainActivity = (MainActivity) getActivity();

        im = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        //清除输入内容
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Emptying the text also fires afterTextChanged below, which hides imgClear and
                // sets the button label to "取消".
                textSearch.setText("");
                imgClear.setVisibility(View.GONE);
                textSearch.requestFocus();
                im.showSoftInput(textSearch, InputMethodManager.SHOW_FORCED);
            }
        });
        //输入框内容监听
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the button label in step with the box: empty text gives "取消" via
                // txtToClose, any text gives "搜索" via txtToSearch; the click handler branches on
                // that label.
                if (s.length() == 0) {
                    imgClear.setVisibility(View.GONE);
                    txtToClose();
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                    txtToSearch();
                }
            }
        });
        //取消按钮点击
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The "取消" label leaves search mode and reloads page 1 of the plain list; any
                // other label starts a search from page 1, or falls back to the plain list when
                // the box is empty.
                if ("取消".equals(txtClose.getText().toString())) {
                    //关闭输入
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    isSearch = false;
                    textSearch.clearFocus();
                    txtClose.setVisibility(View.GONE);
                    //刷新数据
                    page = 1;
                    getData(page);
                } else {
                    isSearch = true;
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);  //关闭输入键盘;
                    page = 1;
                    if (textSearch.length() > 0) {
                        searchDevice(textSearch.getText().toString(),page);
                    } else {
                        getData(page);
                    }
                }
            }
        });
        //设置键盘搜索
        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {

                // Reacts both to the keyboard's search action and to a hardware Enter key;
                // keyEvent can be null for IME actions, hence the check.
                if (i == EditorInfo.IME_ACTION_SEARCH || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0); //关闭输入键盘
                    if (textSearch.length() > 0) {
                        // searchDevice itself sets isSearch, and page is updated only once the
                        // search response succeeds.
                        searchDevice(textSearch.getText().toString(),1);
                    } else {
                        // With an empty box this leaves search mode and reloads page 1.
                        isSearch = false;
                        getData(1);
                    }
                }

                // Returning false leaves the event unconsumed.
                return false;
            }
        });

        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping or focusing the box makes the host switch to the list and shows the
                // close/search button; losing focus only hides the keyboard.
                mainActivity.gotoList();
                txtClose.setVisibility(View.VISIBLE);
            }
        });
        textSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    mainActivity.gotoList();
                    txtClose.setVisibility(View.VISIBLE);
                } else {
                    //关闭键盘
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                }
            }
        });

        //设置下拉更新控件
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After an 800 ms delay this leaves search mode, clears the box and button, and
                // reloads page 1; the response callback stops the refresh spinner.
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
                        getData( 1);
                    }
                }, 800);
            }
        });
        final RecyclerView.LayoutManager lm = new LinearLayoutManager(getActivity());
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        adapter.isFirstOnly(false);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to the RecyclerView runs the page check on a later main-thread pass
                // instead of inside the adapter's callback.
                rv_check_list.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with totalPage 3 and page 2 this requests page 3; with page
                        // 3 it calls loadMoreEnd.
                        if (page < totalPage) {
                            if(isSearch){
                                // Uses the box text as it is now, so if it was edited since the
                                // search, the next page comes from the new query.
                                searchDevice(textSearch.getText().toString(),page + 1);
                            }else {
                                getData( page + 1);
                            }
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
            }
        });
        rv_check_list.setLayoutManager(lm);
        rv_check_list.setAdapter(adapter);
        rv_check_list.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked position indexes into mData, which the host receives along with the
                // "checkList" tag.
                mainActivity.SetMarker(position, null, null, mData, "checkList");
            }
        });
        // On first creation mData is empty, so the list stays hidden until a response fills it.
        if (rv_check_list!=null){
            if ( mData.size() > 0) {
                rv_check_list.setVisibility(View.VISIBLE);
            }else {
                rv_check_list.setVisibility(View.INVISIBLE);
            }
        }

    }

    /**
     * 根据设备编号搜索设备
     */
    private void searchDevice(String devNo, final int pg) {
        // Setting search mode here makes later load-more requests go back through this method.
        isSearch = true;

        mainActivity.isCheckListComplete = false;
        // Same paging as getData, 10 per page, plus the device number as the search term.
        addSubscrebe(RetrofitManager.getInstance().getService().searchInWait(SPUtils.getString("userToken"), mLatlng.latitude, 
                mLatlng.longitude, pg, 10, devNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<FindWaitEntity>() {
                    @Override
                    public void call(FindWaitEntity item) {
                        Log.d("###", "search check data is " + item.toString());
                        // The footer is released before the result is checked, so every outcome
                        // below ends the loading state.
                        adapter.loadMoreComplete();
                        // A null result shows a server-error toast, "success" with total > 0
                        // replaces or appends exactly as in getData, total 0 shows a toast and
                        // empties the adapter, and any other result shows the server's msg; only
                        // the first success path updates page and totalPage or sets
                        // isCheckListComplete.
                        if (item.getResult() == null) {
                            T.showShort(mainActivity, R.string.tips_server_error);
                        } else if ("success".equals(item.getResult())) {
                            if (item.getData().getTotal() > 0) {
                                totalPage = item.getData().getPages(); //总共有多少页
                                page = pg;
                                if (pg == 1) {
                                    mData = item.getData().getList();
                                    adapter.setNewData(mData);
                                    mainActivity.addMarkers(mData, true, 0);
                                    mainActivity.isCheckListComplete = true;
                                } else {
                                    adapter.addData(item.getData().getList());
                                    mainActivity.addMarkers(item.getData().getList(), false, pg * 10 - 10);
                                    mainActivity.isCheckListComplete = true;
                                }

                                mainActivity.updateDetailData(null, null, item.getData().getList(), pg, "checkList");

                            } else {
                                T.showShort(mainActivity,"没有查询到相关内容");
                                // Clears what the adapter shows; mData is not reassigned here.
                                adapter.setNewData(null);
                            }
                        } else {
                            T.showShort(mainActivity, "获取失败： " + item.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        adapter.loadMoreFail();
                        // The generic toast and log appear only when ProcessNetThrowable returns
                        // false.
                        if (!ThrowableProcess.ProcessNetThrowable(throwable, mainActivity)) {
                            T.showShort(mainActivity, "查询巡检列表失败");
                            Log.e("获取失败", "" + throwable.getMessage());
                        }
                    }
                })
        );
    }

    /**
     * 搜索到 关闭
     */
    private void txtToClose() {
        // Sets the "取消" label in grey; the click handler compares against this exact text.
        txtClose.setText("取消");
        txtClose.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    /**
     * 关闭 到 搜索
     */
    private void txtToSearch() {
        // Sets the "搜索" label in sky blue, which the click handler treats as a search request.
        txtClose.setText("搜索");
        txtClose.setTextColor(getResources().getColor(R.color.sky_blue));
    }
}
