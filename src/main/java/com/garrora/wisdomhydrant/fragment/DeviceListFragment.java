/*
 * Shows a paged list of devices around a map point, with pull-to-refresh, load-more paging and a
 * search box, and passes each page that loads with rows on to MainActivity's map markers and
 * detail data. Requests go through RetrofitManager with RxJava, run on an io thread and deliver
 * their callbacks on the main thread, where the adapter, the list field and MainActivity are
 * updated together. The fields page, totalPage, isSearch and latLng are shared by every request
 * path: callers set page first, load-more advances it only while it is below totalPage, and
 * failure handlers step it back. isSearch decides whether load-more and flashList repeat the
 * search text or reload the default list, and the txtClose label switches that button between
 * search and cancel.
 */
package com.garrora.wisdomhydrant.fragment;

import android.content.Context;
import android.content.Intent;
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
import com.garrora.wisdomhydrant.activity.QRCodeScanActivity;
import com.garrora.wisdomhydrant.adapter.RecycleCoversDeviceAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.DeviceListItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;
import com.garrora.wisdomhydrant.publicdata.MyRequestCode;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Hosted only inside MainActivity: initData casts getActivity() to it, so any other host fails at
 * creation with a ClassCastException.
 */
public class DeviceListFragment extends BaseFragment {

    @BindView(R.id.rv_covers_device)
    RecyclerView rvCoversDevice;//RecyclerView列表

    View view;
    View emptyView;//设备列表为空时的视图
    View searchEmpty;//搜索结果为空时的视图
    RecycleCoversDeviceAdapter rAdapter;


    /**
     * True while the rows shown come from searchDevice; load-more and flashList read it, and
     * onPause resets it to false.
     */
    private boolean isSearch = false;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;//下拉刷新
    @BindView(R.id.textSearch)
    EditText textSearch;    //搜索框
    @BindView(R.id.imgClear)
    ImageView imgClear; //搜索框的X按钮
    @BindView(R.id.txt_close)
    TextView txtClose;  //搜索/取消按钮
    @BindView(R.id.rel_search)
    LinearLayout relSearch;
    @BindView(R.id.no_results)
    TextView noResults;
    MainActivity mainActivity;
    LinearLayout llInstall; //空列表视图中的安装设备入口

    private InputMethodManager im;//控制软键盘的弹出隐藏

    /**
     * Reassigned to the page-1 list on each fresh load; item clicks and setState index into it by
     * adapter position.
     */
    List<DeviceListItem.DataBean.ListBean> list = new ArrayList<>();//设备列表数据
    /**
     * page is the last page requested, counted from 1, and totalPage is the count the server
     * reported; load-more keeps requesting only while page < totalPage.
     */
    private int totalPage = 1;
    private int page = 1;

    /**
     * Centre of the query sent by getData and searchDevice until setLatLng replaces it.
     */
    private LatLng latLng = new LatLng(27.5, 120.9);


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_covers_device_list, container, false);
        // Views must be bound here before initAdapter, initView and initListener touch them.
        ButterKnife.bind(this, view);

        // Runs first because mainActivity and im are used by every listener and request.
        initData();//初始化数据
        initAdapter();//适配器初始化
        initView();
        // Both empty views are inflated without attaching them to container; the adapter shows
        // emptyView after a default load and searchEmpty after a search whenever it has no rows.
        emptyView = inflater.inflate(R.layout.empty_device_list, container, false);
        searchEmpty = inflater.inflate(R.layout.empty_search_list, container, false);
        // Looked up before initListener, which sets its click listener and would otherwise
        // dereference null.
        llInstall = (LinearLayout) emptyView.findViewById(R.id.ll_install);
        initListener();//设置监听
        return view;
    }

    private void initData() {
        mainActivity = (MainActivity) getActivity();
        im = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * When flash is true, this reloads the list from page 1.
     */
    public void setLatLng(LatLng l, boolean flash) {
        // Without flash the point is only stored and takes effect with the next request; with
        // flash the first page is fetched at once with 10 rows.
        latLng = l;
        if (flash) {
            page = 1;
            getData(page, 10);
        }
    }

    private void initView() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
    }

    /*
     * 事件监听
     * */
    private void initListener() {
        //清除输入框文字图标的监听
        imgClear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which hides imgClear again and
                // relabels txtClose to the cancel text.
                textSearch.setText("");
                imgClear.setVisibility(View.GONE);
                // 立即显示软键盘
                textSearch.requestFocus();
                im.showSoftInput(textSearch, InputMethodManager.SHOW_FORCED);
            }
        });
        //搜索框的输入监听
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Empty text turns the button into cancel and any text turns it into search; the
                // txtClose click handler branches on that label.
                if (arg0.length() == 0) {
                    imgClear.setVisibility(View.GONE);
                    txtToClose();
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                    txtToSearch();
                }
            }
        });
        //搜索按钮的点击
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The branch is chosen by the visible label: the cancel text leaves search mode
                // and reloads the default first page, otherwise the typed text is searched from
                // page 1.
                if ("取消".equals(txtClose.getText().toString())) {
                    //关闭软键盘的显示
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    isSearch = false;
                    textSearch.clearFocus();
                    txtClose.setVisibility(View.GONE);
                    page = 1;//置为第一页，默认状态按钮应该为"取消"，默认的数据应该加载第一页的
                    getData(page, 10);
                } else {
                    isSearch = true;
                    textSearch.clearFocus();//取消编辑输入框的焦点
                    //关闭软键盘的显示
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    page = 1;
                    //输入框内容大于零，则开始搜索内容
                    if (textSearch.length() > 0) {
                        searchDevice(textSearch.getText().toString(), 10);
                    } else {
                        //输入框内容为空，重新加载默认列表
                        getData(page, 10);
                    }

                }
            }
        });
        //动作键盘的监听
        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            public boolean onEditorAction(TextView v, int actionId,
                                          KeyEvent event) {
                // Fires for the keyboard's search action or for a hardware Enter key; event is
                // null for plain IME actions, hence the null check.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH)
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    /*隐藏软键盘*/
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    page = 1;
                    //输入框的内容长度大于0，则开始进行搜索
                    if (textSearch.length() > 0) {
                        searchDevice(textSearch.getText().toString(), 10);
                    } else {
                        //为空则加载默认的数据
                        getData(page, 10);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        //RecyclerView item点击事件
        rvCoversDevice.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The clicked position indexes into list, so list has to hold the same rows the
                // adapter is showing.
                mainActivity.SetMarker(i, list, null, null, "deviceList");
            }
        });
        //SwipeRefresh下拉刷新
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The Handler is created on the UI thread, so after an 800 ms delay the reset runs
                // there: search mode, text, focus and keyboard are cleared before page 1 is
                // reloaded.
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
                        getData(page, 10);
                    }
                }, 800);
            }
        });
        //搜索框的点击监听
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the box and gaining focus both switch MainActivity to the list and show
                // the search/cancel button.
                mainActivity.gotoList();
                txtClose.setVisibility(View.VISIBLE);
            }
        });
        //搜索框的焦点监听
        textSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mainActivity.gotoList();
                    txtClose.setVisibility(View.VISIBLE);
                } else {
                    //失去焦点则隐藏软键盘
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                }
            }
        });
        //空数据页面时进行安装设备操作
        llInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity, QRCodeScanActivity.class);
                //传入标题参数和状态标志，扫描成功后根据状态标志参数来决定执行的操作
                intent.putExtra("TAG", "智能消防栓");
                intent.putExtra("STATUS", MyRequestCode.Install);
                mainActivity.startActivity(intent);
            }
        });
    }

    /**
     * The label strings set here are the ones compared in the txtClose click handler, so they have
     * to stay identical.
     */
    private void txtToClose() {
        txtClose.setText("取消");
        txtClose.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    private void txtToSearch() {
        txtClose.setText("搜索");
        txtClose.setTextColor(getResources().getColor(R.color.sky_blue));

    }

    /*
     * 根据用户输入搜索设备
     * */
    private void searchDevice(String value, final int pageSize) {
        Log.i("HDGTEST", "ListFrag 7");
        // Set here as well so that a load-more or flashList during this search repeats the search.
        isSearch = true;

        // Stays false until a page with rows arrives; failures, empty results and error replies
        // leave it false.
        mainActivity.isDeviceListComplete = false;

        Log.i("HDGTEST", "ListFrag 8");
        // page is read from the field, not a parameter, so callers set it first: 1 for a new
        // search, or the advanced value from load-more. Work runs on an io thread and both
        // callbacks run on the main thread, so they may touch views.
        addSubscrebe(RetrofitManager.getInstance().getService().
                searchDevice(SPUtils.getString("userToken", ""),
                        latLng.latitude,
                        latLng.longitude,
                        page,
                        pageSize,
                        null,
                        value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(
                new Action1<DeviceListItem>() {
                    @Override
                    public void call(final DeviceListItem s) {
                        Log.i("HDGTEST", "ListFrag 9");

                        // The search empty view is set before the data changes so an empty adapter
                        // shows the search-specific message.
                        rAdapter.setEmptyView(searchEmpty);
                        // Ends the adapter's load-more spinner for every reply, including error
                        // results.
                        rAdapter.loadMoreComplete();
                        // A reply without a result is reported with the generic server-error text.
                        if (s.getResult() == null) {
                            Log.i("HDGTEST", "ListFrag 10");
                            T.showShort(mainActivity, R.string.tips_server_error);
                        } else {
                            if ("success".equals(s.getResult())) {
                                Log.i("HDGTEST", "ListFrag 11");
                                // An empty search only shows a toast; the rows already in the
                                // adapter stay in place.
                                if (s.getData().getTotal() <= 0) {
                                    T.showShort(mainActivity, "没有查询到相关内容");
                                } else {
                                    // The page count comes from the server's pages value, as in getData.
                                    totalPage = s.getData().getPages();
                                    // Page 1 replaces the rows and markers; later pages append,
                                    // and the marker offset (page*10)-10 is the index of that
                                    // page's first row with 10 rows per page, e.g. page 3 starts
                                    // at 20.
                                    if (page == 1) {
                                        list = s.getData().getList();
                                        rAdapter.setNewData(list); //do not useaddData 避免数据重复显示
                                        mainActivity.addMarkers(s, true, 0);//add markers to map
                                        mainActivity.isDeviceListComplete = true;
                                    } else {
                                        rAdapter.addData(s.getData().getList());
                                        mainActivity.addMarkers(s, false, (page * 10) - 10);//add markers to map
                                        mainActivity.isDeviceListComplete = true;
                                    }

                                    mainActivity.updateDetailData(s.getData().getList(), null, null, page, "deviceList"); //地图数据更新
                                }
                            } else {
                                T.showShort(mainActivity, "获取失败： " + s.getMsg());
                            }
                        }
                    }
                },
                new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        rAdapter.setEmptyView(searchEmpty);
                        // Steps back the page that load-more advanced so the same page can be
                        // requested again.
                        if (page > 1) {
                            page--;
                        }
                        rAdapter.loadMoreFail();
                        // When ProcessNetThrowable returns false, a generic toast and a log entry
                        // follow.
                        if (!ThrowableProcess.ProcessNetThrowable(throwable, mainActivity)) {
                            T.showShort(mainActivity, "查询设备列表失败");
                            Log.e("获取失败", "" + throwable.getMessage());
                        }
                    }
                }
        ));
    }

    /*
     * RecycleView的Adapter初始化
     * */
    private void initAdapter() {


        // The adapter starts on the empty list field; rows arrive later through setNewData and
        // addData.
        rAdapter = new RecycleCoversDeviceAdapter(list);
        //动画效果：缩放
        rAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        //false：Item每次出现都执行动画
        rAdapter.isFirstOnly(false);
        rvCoversDevice.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvCoversDevice.setAdapter(rAdapter);
        //加载更多数据
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the RecyclerView so the paging decision and request run after the
                // current callback returns rather than inside the adapter's load-more call.
                rvCoversDevice.post(new Runnable() {
                    @Override
                    public void run() {

                        // Example: with totalPage 3, page 2 becomes 3 and that page is fetched; at
                        // page 3 loadMoreEnd is called and no request is made.
                        if (page < totalPage) {
                            //不断添加数据页数直到数据加载完
                            page++;
                            // The search text is read from the box again, so editing it without
                            // submitting changes what later pages query.
                            if (isSearch) {
                                searchDevice(textSearch.getText().toString(), 10);
                            } else {
                                getData(page, 10);
                            }

                        } else {
                            rAdapter.loadMoreEnd();

                        }
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        // Visibility follows isSearch, which onPause sets to false, so after a pause the button is
        // hidden unless a search was started again in between.
        if (isSearch) {
            txtClose.setVisibility(View.VISIBLE);
        } else {
            txtClose.setVisibility(View.GONE);
        }

        // AfterDelete is a one-shot flag in shared preferences: when set, page 1 is reloaded and
        // the flag is cleared so the reload happens once.
        if (SPUtils.getBoolean("AfterDelete", false)) {
            page = 1;
            getData(page,10);
            SPUtils.putBoolean("AfterDelete",false);
        }
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Subscriptions are released before the superclass tears down.
        unSubscribe();
        super.onDestroy();
    }

    /*
     * 从服务器获取所有的设备的列表
     * */
    private void getData(final int page, int pageSize) {

        // The spinner shows for every default load, including load-more pages, and both callbacks
        // turn it off.
        swipeRefresh.setRefreshing(true);

        mainActivity.isDeviceListComplete = false;

        // The parameter page shadows the field: the request and the page == 1 test use the value
        // at call time, even if the field has moved by the time the reply arrives.
        addSubscrebe(RetrofitManager.getInstance().getService().
                GetDeviceList(SPUtils.getString("userToken", ""),
                        latLng.latitude,
                        latLng.longitude,
                        page,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceListItem>() {
                               @Override
                               public void call(final DeviceListItem deviceListItem) {

                                   // The device empty view is set before the data changes so an
                                   // empty adapter shows it instead of the search message.
                                   rAdapter.setEmptyView(emptyView);
                                   swipeRefresh.setRefreshing(false);
                                   rAdapter.loadMoreComplete();
                                   if (deviceListItem.getResult() == null) {
                                       T.showShort(mainActivity, R.string.tips_server_error);
                                   } else {
                                       if ("success".equals(deviceListItem.getResult())) {

                                           // Zero devices clears list and refreshes the adapter so
                                           // emptyView appears; unlike a search, old rows are
                                           // removed.
                                           if (deviceListItem.getData().getTotal() == 0) {
                                               T.showShort(mainActivity, "您所管辖的区域下没有设备");

                                               list.clear();
                                               rAdapter.notifyDataSetChanged();
                                           } else {
                                               // The server's page count, which also holds for "load all" (pageSize 0).
                                               totalPage = deviceListItem.getData().getPages();
                                               if (page == 1) {
                                                   list = deviceListItem.getData().getList();
                                                   rAdapter.setNewData(list);
                                                   mainActivity.addMarkers(deviceListItem, true, 0);//add markers to map
                                                   mainActivity.isDeviceListComplete = true;
                                               } else {
                                                   rAdapter.addData(deviceListItem.getData().getList());
                                                   mainActivity.addMarkers(deviceListItem, false, (page * 10) - 10);//add markers to map
                                                   mainActivity.isDeviceListComplete = true;
                                               }

                                               mainActivity.updateDetailData(deviceListItem.getData().getList(), null, null, page, "deviceList"); //地图数据更新
                                           }
                                       } else {
                                           T.showShort(mainActivity, "获取失败： " + deviceListItem.getMsg());
                                       }
                                   }
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {


                                rAdapter.setEmptyView(emptyView);
                                swipeRefresh.setRefreshing(false);
                                // The field is stepped back only if it still holds the failed
                                // page, so a newer request that moved it is not undone; e.g.
                                // load-more moves page to 2, the request fails, page returns to 1.
                                if (page > 1 && DeviceListFragment.this.page == page) {
                                    DeviceListFragment.this.page--;
                                }
                                rAdapter.loadMoreFail();


                                if (!ThrowableProcess.ProcessNetThrowable(throwable, mainActivity)) {
                                    T.showShort(getContext(), "获取设备列表失败");
                                    Log.e("获取失败", "" + throwable.getMessage());
                                }
                            }
                        }
                )
        );
    }

    public void flashList(final int pageSize) {
        //刷新列表
        Log.i("HDGTTTT", "1");
        swipeRefresh.setRefreshing(true);
        Log.i("HDGTTTT", "2");
        page = 1;
        Log.i("HDGTTTT", "3");
        // DidStop defaults to true; when it is false the search is skipped once, the flag is reset
        // to true and the default list loads instead.
        Boolean didStop;

        didStop = SPUtils.getBoolean("DidStop", true);
        Log.i("HDGTTTT", "4");
        if (isSearch && didStop) {
            Log.i("HDGTTTT", "5");
            txtClose.setVisibility(View.VISIBLE);
            Log.i("HDGTTTT", "6");
            // searchDevice reads the page field, which was set to 1 above.
            searchDevice(textSearch.getText().toString(), pageSize);
            Log.i("HDGTTTT", "7");
        } else {
            Log.i("HDGTTTT", "8");
            SPUtils.putBoolean("DidStop", true);
            Log.i("HDGTTTT", "9");
            getData(page, pageSize);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen drops search mode, so later load-more and flashList calls use the
        // default list until a search runs again.
        isSearch = false;
    }

    //设置列表项的状态并刷新列表
    public void setState(String currentState, int position) {
        // position must be a valid index into list; otherwise get throws and the adapter is not
        // refreshed.
        list.get(position).setState(currentState);

        rAdapter.notifyDataSetChanged();
    }

    public void gotoNewDevice() {

        // Leaves search mode and loads the first 10 devices around MainActivity.newDevicePoint
        // rather than latLng, which stays unchanged.
        isSearch = false;
        txtClose.setVisibility(View.GONE);

        page = 1;

        addSubscrebe(RetrofitManager.getInstance().getService().
                GetDeviceList(SPUtils.getString("userToken", ""),
                        MainActivity.newDevicePoint.latitude,
                        MainActivity.newDevicePoint.longitude,
                        1,
                        10)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceListItem>() {
                               @Override
                               public void call(final DeviceListItem deviceListItem) {

                                   // Page count from the total at 10 per page with integer
                                   // division: total 25 gives 24/10 + 1 = 3, total 10 gives 9/10 +
                                   // 1 = 1, total 0 gives 0 + 1 = 1.
                                   totalPage = ((deviceListItem.getData().getTotal() - 1) / 10) + 1;
                                   list = deviceListItem.getData().getList();
                                   // Rows, markers and detail data are replaced as a fresh page 1,
                                   // and then the first row is selected on the map.
                                   rAdapter.setNewData(list); //从第一个设备开始

                                   mainActivity.addMarkers(deviceListItem, true, 0);//add markers to map
                                   mainActivity.updateDetailData(deviceListItem.getData().getList(), null, null, page, "deviceList"); //地图数据更新

                                   mainActivity.SetMarker(0, list, null, null, "deviceList");
                                   swipeRefresh.setRefreshing(false);
                                   rAdapter.loadMoreComplete();

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                // On failure unSubscribe is called, and the error goes through the
                                // handler that shows no dialog.
                                unSubscribe();

                                swipeRefresh.setRefreshing(false);
                                rAdapter.loadMoreFail();
                                if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, mainActivity)) {
                                    T.showShort(getContext(), "刷新设备列表失败");
                                }
                            }
                        }));
    }

    public void searchDeviceForDivide(String value) {
        // The request is sent before setText; the text watcher then relabels the button, and
        // txtToSearch runs after it so the label reads search even for an empty value.
        isSearch = true;
        page = 1;
        searchDevice(value, 10);

        textSearch.setText(value);
        txtToSearch();
        txtClose.setVisibility(View.VISIBLE);

    }

}
