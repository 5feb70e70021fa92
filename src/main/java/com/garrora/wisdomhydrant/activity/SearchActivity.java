/*
 * Screen that searches either alarms or devices by a typed keyword and shows paged results in one
 * RecyclerView; the launching intent picks the mode once. Typing switches the right-hand text
 * between a cancel label and a search label. Tapping that text either closes the screen, or hides
 * the keyboard, resets to page 1 and sends a search request. Requests run on an IO thread and
 * their results come back on the main thread, where page 1 replaces the adapter data and later
 * pages are appended. The adapter's load-more callback advances the shared page counter until it
 * reaches the page count of the last successful response, and failure paths step the counter back
 * so a retry asks for the same page.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.RecycleCoversDeviceAdapter;
import com.garrora.wisdomhydrant.adapter.RecyclerAlarmAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.entity.DeviceListItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Description:数据搜索界面
 */

public class SearchActivity extends BaseActivity {
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textSearch)
    EditText textSearch;
    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.txt_close)
    TextView txtClose;
    @BindView(R.id.rel_search)
    LinearLayout relSearch;
    @BindView(R.id.no_results)
    TextView noResults;
    @BindView(R.id.line_noResult)
    TextView lineNoResult;
    @BindView(R.id.search_results)
    RecyclerView searchResults;
    @BindView(R.id.line_search_result)
    LinearLayout lineSearchResult;
    @BindView(R.id.search_frame)
    FrameLayout searchFrame;
    /**
     * Used to hide the soft keyboard when a search is sent and when leaving the screen through
     * goBack.
     */
    private InputMethodManager im;
    RecyclerAlarmAdapter alarmAdapter;
    RecycleCoversDeviceAdapter deviceAdapter;
    /**
     * Set from the "kind" extra in init; true selects alarm search and false device search, which
     * decides both the adapter installed and the request the search button sends.
     */
    Boolean isAlarm;
    /**
     * Backing list for the alarm adapter; a successful first-page alarm search replaces it with
     * the returned list.
     */
    List<AlarmItem.DataBean.ListBean> alarmList = new ArrayList<>();
    List<DeviceListItem.DataBean.ListBean> deviceList = new ArrayList<>();
    /**
     * Coordinates sent with every search; init overwrites this default with the "position" extra.
     */
    LatLng nowPoint = new LatLng(27.500000, 120.900000);
    /**
     * Rows requested per page by both search calls.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Page count from the last successful response; starting at 1 means a load-more before any
     * successful search ends immediately.
     */
    private int totalPage = 1;
    /**
     * Current page, shared by both search modes: the search button resets it to 1, load-more
     * increments it and failures decrement it.
     */
    private int page = 1;

    /**
     * Inflated once in init and set as the empty view of whichever adapter is created.
     */
    View emptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        init();
    }

    /**
     * Must run after ButterKnife.bind because it uses the bound views; isAlarm is read first
     * because it decides which adapter is created.
     */
    private void init() {
        isAlarm = getIntent().getBooleanExtra("kind", false);
        nowPoint = getIntent().getParcelableExtra("position");
        emptyView = getLayoutInflater().inflate(R.layout.empty_search_list, null, false);
        im = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchResults.setLayoutManager(new LinearLayoutManager(this));
        if (isAlarm) {
            //显示的是搜索告警
            textTitle.setText("告警搜索");
            initAlarmAdapter();
        } else {
            //显示的是搜索设备
            textTitle.setText("设备搜索");
            initDeviceAdapter();
        }

        // The text decides the button mode: empty text hides the clear icon and sets txtClose to
        // the cancel label (取消), and any other text shows the icon and sets the search label (搜索).
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 0) {
                    imgClear.setVisibility(View.GONE);
                    txtToClose();
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                    txtToSearch();
                }
            }
        });

        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label written by txtToClose/txtToSearch is the only state telling what this
                // tap means, so changing those strings requires changing this comparison too.
                String txtContent = txtClose.getText().toString();
                if ("取消".equals(txtContent)) {
                    goBack();
                } else {
                    // Focus is cleared and the keyboard hidden before the request so the keyboard
                    // does not stay over the results list.
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    // a new search starts again from the first page
                    page = 1;
                    if (isAlarm) {
                        searchAlarm(textSearch.getText().toString());
                    } else {
                        searchDevice(textSearch.getText().toString());
                    }

                }
            }
        });
    }

    /**
     * Finishes the activity and hides the keyboard; only the cancel label of txtClose calls it.
     */
    private void goBack() {
        finish();
        im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
    }

    private void txtToClose() {
        txtClose.setText("取消");
        txtClose.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    private void txtToSearch() {
        txtClose.setText("搜索");
        txtClose.setTextColor(getResources().getColor(R.color.sky_blue));
    }

    /**
     * 搜索设备
     */
    private void searchDevice(String searchKey) {
        T.showShort(SearchActivity.this, "设备搜索，搜索条件：" + searchKey);
        // Sends the saved user token (empty string if none is stored), the position, page,
        // PAGE_SIZE, a null filter and the keyword; the callbacks run on the main thread, so they
        // can update the adapter directly.
        addSubscrebe(RetrofitManager.getInstance().getService().searchDevice(SPUtils.getString("userToken", ""),
                nowPoint.latitude, nowPoint.longitude, page, PAGE_SIZE, null, searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceListItem>() {
                    @Override
                    public void call(DeviceListItem deviceListItem) {
                        // A null result shows a toast and ends the pending load-more in the failed
                        // state.
                        if (deviceListItem.getResult() == null) {
                            T.showShort(SearchActivity.this, "服务器返回了错误的数据，请等待服务器维护");
                            if (page > 1) {
                                page--;
                            }
                            deviceAdapter.loadMoreFail();
                        } else {
                            // On success the reported page count is stored for the load-more
                            // check; page 1 swaps in a new list while later pages append, so with
                            // 3 pages reported load-more fetches pages 2 and 3 and then ends.
                            if ("success".equals(deviceListItem.getResult())) {
                                totalPage = deviceListItem.getData().getPages();
                                if (page == 1) {
                                    deviceList = deviceListItem.getData().getList();
                                    deviceAdapter.setNewData(deviceList);
                                } else {
                                    deviceAdapter.addData(deviceListItem.getData().getList());
                                }
                            } else {
                                // A non-success result only shows the server message: page is not
                                // stepped back and load-more is marked complete, so the next
                                // scroll to the bottom requests the page after this one.
                                T.showShort(SearchActivity.this, "获取失败： " + deviceListItem.getMsg());
                            }
                            deviceAdapter.loadMoreComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showShort(SearchActivity.this, "查询设备列表失败");
                        Log.e("获取失败", throwable.getMessage() + "");
                        // Ends the pending load-more in the failed state, stepping page back so a
                        // retry requests the same page.
                        if (page > 1) {
                            page--;
                        }
                        deviceAdapter.loadMoreFail();
                    }
                })
        );
    }

    /**
     * 搜索告警
     */
    private void searchAlarm(String searchKey) {
        T.showShort(SearchActivity.this, "告警搜索，搜索条件：" + searchKey);
        Log.i("HDGTTTT", "nowPoint.latitude:" + nowPoint.latitude + "nowPoint.longitude" + nowPoint.longitude + "page" + page + "PAGE_SIZE" + PAGE_SIZE);

        // Same flow as searchDevice but against the alarm service and adapter, with an empty
        // string instead of null in the filter position.
        addSubscrebe(RetrofitManager.getInstance().getService().searchAlarm(SPUtils.getString("userToken", ""),
                nowPoint.latitude, nowPoint.longitude, page, PAGE_SIZE, "", searchKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<AlarmItem>() {
                    @Override
                    public void call(AlarmItem alarmItem) {
                        // A null result or a thrown error steps page back (never below 1) and
                        // marks load-more failed; for example a failed page 3 leaves page at 2, so
                        // the next load-more asks for page 3 again.
                        if (alarmItem.getResult() == null) {
                            T.showShort(SearchActivity.this, "服务器返回了错误的数据，请等待服务器维护");
                            if (page > 1) {
                                page--;
                            }
                            alarmAdapter.loadMoreFail();
                        } else {
                            if ("success".equals(alarmItem.getResult())) {
                                totalPage = alarmItem.getData().getPages();
                                if (page == 1) {
                                    alarmList = alarmItem.getData().getList();
                                    alarmAdapter.setNewData(alarmList);
                                } else {
                                    alarmAdapter.addData(alarmItem.getData().getList());
                                }
                            } else {
                                T.showShort(SearchActivity.this, "获取失败： " + alarmItem.getMsg());
                            }
                            alarmAdapter.loadMoreComplete();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showShort(SearchActivity.this, "查询告警列表失败");
                        Log.e("获取失败", throwable.getMessage() + "");
                        if (page > 1) {
                            page--;
                        }
                        alarmAdapter.loadMoreFail();
                    }
                })
        );

    }

    /**
     * 初始化设备Adapter
     */
    private void initDeviceAdapter() {
        // The adapter starts on deviceList, which stays empty until a successful first-page search
        // replaces it.
        deviceAdapter = new RecycleCoversDeviceAdapter(deviceList);
        deviceAdapter.setEmptyView(emptyView);
        searchResults.setAdapter(deviceAdapter);
        deviceAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page check and request are posted to the RecyclerView's message queue rather
                // than run inside the adapter callback.
                searchResults.post(new Runnable() {
                    @Override
                    public void run() {
                        // With totalPage 3, pages 1 and 2 advance and search with whatever text is
                        // in the box now; at page 3 the adapter is told there is no more data.
                        if (page < totalPage) {
                            page++;
                            searchDevice(textSearch.getText().toString());
                        } else {
                            deviceAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });
    }

    /**
     * 初始化告警Adapter
     */
    private void initAlarmAdapter() {
        // Alarm counterpart of initDeviceAdapter, sharing page and totalPage with it; init creates
        // only one of the two.
        alarmAdapter = new RecyclerAlarmAdapter(alarmList);
        alarmAdapter.setEmptyView(emptyView);
        searchResults.setAdapter(alarmAdapter);
        alarmAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                searchResults.post(new Runnable() {
                    @Override
                    public void run() {
                        if (page < totalPage) {
                            page++;
                            searchAlarm(textSearch.getText().toString());
                        } else {
                            alarmAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });
    }

    /**
     * Both the left icon and the last-menu text close the screen; unlike goBack this does not hide
     * the keyboard.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View v) {
        this.finish();
    }
}
