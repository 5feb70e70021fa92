/*
 * Shows a paged list of alarms that are fetched from a remote service for a stored coordinate,
 * with a search box that switches between the plain listing and a keyword search. onCreateView
 * wires up the adapter, search field, clear icon, close/search button and pull-to-refresh, and
 * each of these paths ends in either getAlarmListData or searchAlarm. Both requests share the
 * page, totalPage, isSearch and list fields: page 1 replaces the list and the map markers, later
 * pages append, and load-more uses isSearch to decide which request to repeat. Every result is
 * also pushed to MainActivity, whose isAlarmListComplete flag is false while a request is running.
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
import com.garrora.wisdomhydrant.adapter.RecyclerAlarmAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Casts getActivity() to MainActivity in onCreateView, so it can only be attached to that
 * activity.
 */
public class AlarmListFragment extends BaseFragment {
    /**
     * Number of alarms asked for per request; it also turns a page number into the index of that
     * page's first marker.
     */
    private static final int PAGE_SIZE = 10;
    View view;
    @BindView(R.id.lsv_alarm_list)
    RecyclerView lsvAlarmList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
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
    MainActivity mainActivity;
    /**
     * One-based number of the page last requested; it is set to 1 before a fresh load and raised
     * by load-more.
     */
    private int page;
    /**
     * Page count reported by the last successful response; load-more stops once page reaches it.
     */
    private int totalPage;
    private InputMethodManager im;
    /**
     * True while the list shows search results, so load-more repeats the search instead of the
     * plain listing.
     */
    private boolean isSearch = false;
    /**
     * Backing list shared with the adapter and passed whole to MainActivity on item clicks, so
     * positions in it match adapter positions.
     */
    List<AlarmItem.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Shown by the adapter when the plain listing is empty; searchAlarm swaps in searchEmpty
     * instead.
     */
    View emptyView ;
    View searchEmpty;//搜索无结果显示的UI

    RecyclerAlarmAdapter rAdapter;

    /**
     * Coordinates sent with every request; this default holds until setLatLng replaces it.
     */
    private LatLng latLng = new LatLng(27.500000, 120.900000);

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_alarm_list, container, false);
        ButterKnife.bind(this, view);
        mainActivity = ((MainActivity) getActivity());
        im = (InputMethodManager) mainActivity.getSystemService(Context.INPUT_METHOD_SERVICE);

        rAdapter = new RecyclerAlarmAdapter(list);
        rAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        // Runs the scale-in animation each time an item is bound, not only the first time it
        // appears.
        rAdapter.isFirstOnly(false);
        lsvAlarmList.setLayoutManager(new LinearLayoutManager(getActivity()));
        lsvAlarmList.setAdapter(rAdapter);
        lsvAlarmList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                        // Hands the clicked position and the whole list to the activity, which
                        // picks the alarm out of the list.
                        mainActivity.SetMarker(i, null , list , null, "alarmList");

            }
        });
        rAdapter.setEnableLoadMore(true);
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posted to the list's queue, so the page change and the new request start after
                // the adapter's load-more callback returns.
                lsvAlarmList.post(new Runnable() {
                    @Override
                    public void run() {
                       // For example, with totalPage 3 and page 3 no request is sent and the
                       // footer shows the end of the list.
                       if (page < totalPage) {
                            page++;
                            if (isSearch) {
                                // The search repeats with whatever text is in the field at that
                                // moment, now for the next page.
                                searchAlarm(textSearch.getText().toString());
                            } else {
                                getAlarmListData(page, PAGE_SIZE);
                            }
                        } else {

                            rAdapter.loadMoreEnd();

                        }
                    }
                });
            }
        });

        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires afterTextChanged, which switches the button to its
                // cancel state.
                textSearch.setText("");
                imgClear.setVisibility(View.GONE);
                textSearch.requestFocus();
                im.showSoftInput(textSearch, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button label follows the text: an empty field gives the cancel label, any
                // text gives the search label, and txtClose's click handler branches on that
                // label.
                if (s.length() == 0) {
                    imgClear.setVisibility(View.GONE);
                    txtToClose();
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                    txtToSearch();
                }

            }
        });
        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The key event can be null when the callback comes from an editor action rather
                // than a key press, so it is null-checked before the key code is read.
                if ((actionId == 4)
                        || (event != null && event.getKeyCode() == 66)) {
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);//隐藏键盘
                    isSearch = true;
                    // Starting again from page 1 makes the response replace the list instead of
                    // appending to it.
                    page = 1;
                    if (textSearch.length() > 0) {
                        searchAlarm(textSearch.getText().toString());
                    } else {
                        // An empty query reloads the normal list from page 1 instead of
                        // searching.
                        getAlarmListData(page, PAGE_SIZE);
                    }
                }
                // Returning false leaves the editor's own handling of the action in place.
                return false;
            }

        });
        textSearch.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping or focusing the field asks the activity to show the list and reveals the
                // close/search button.
                mainActivity.gotoList();
                txtClose.setVisibility(View.VISIBLE);
            }
        });
        textSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {

                if (hasFocus) {
                    mainActivity.gotoList();
                    txtClose.setVisibility(View.VISIBLE);

                } else {
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);//隐藏键盘


                }

            }
        });
        // Both empty views are inflated once here and swapped into the adapter by each response
        // handler.
        emptyView = inflater.inflate(R.layout.empty_alarm_list, container, false);
        searchEmpty = inflater.inflate(R.layout.empty_search_list, container, false);
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // After the 800 ms delay, refresh always leaves search mode and reloads the plain
                // listing from page 1.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSearch = false;
                        txtClose.setVisibility(View.GONE);
                        im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                        textSearch.clearFocus();/****去除光标闪動****/
                        getNewAlarmListData(PAGE_SIZE);
                    }
                }, 800);
            }
        });
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the label equals this literal the button cancels the search and reloads the
                // plain list from page 1; otherwise, as after txtToSearch, it runs the search just
                // like the keyboard action.
                if ("取消".equals(txtClose.getText().toString())) {
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    txtClose.setVisibility(View.GONE);
                    textSearch.clearFocus();
                    isSearch = false;
                    page = 1;
                    getAlarmListData(page, PAGE_SIZE);

                } else {
                    isSearch = true;
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0);
                    page = 1;
                    if (textSearch.length() > 0) {
                    searchAlarm(textSearch.getText().toString());
                    } else {
                    // An empty field falls back to the plain listing, which clears isSearch again.
                    getAlarmListData(page, PAGE_SIZE);
                    }

                }

            }
        });


        return view;
    }

    /**
     * Cancel state, applied while the search field is empty.
     */
    private void txtToClose() {
        txtClose.setText(R.string.btn_cancel);
        txtClose.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    /**
     * Search state, applied while the search field holds text.
     */
    private void txtToSearch() {
        txtClose.setText("搜索");
        txtClose.setTextColor(getResources().getColor(R.color.sky_blue));

    }

    /**
     * Requests the current page of matches for key, using the stored user token and the current
     * coordinates.
     */
    private void searchAlarm(String key) {
        // Stays false until a successful response has been applied to the list and the markers.
        mainActivity.isAlarmListComplete = false;
        addSubscrebe(
                RetrofitManager.getInstance().getService().searchAlarm(SPUtils.getString("userToken", ""), latLng.latitude, latLng.longitude, page, PAGE_SIZE, "", key)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Action1<AlarmItem>() {
                            @Override
                            public void call(AlarmItem alarmItem) {
                                rAdapter.setEmptyView(searchEmpty);
                                if (alarmItem.getResult() == null) {
                                    T.showShort(mainActivity, R.string.tips_server_error);
                                } else {
                                    if ("success".equals(alarmItem.getResult())) {
                                        totalPage = alarmItem.getData().getPages();
                                        // Page 1 replaces the list and redraws the markers from
                                        // index 0; a later page is appended and its markers start
                                        // at page * PAGE_SIZE - PAGE_SIZE, for example page 3
                                        // gives index 20.
                                        if (page == 1) {
                                            list.clear();
                                            list.addAll(alarmItem.getData().getList());
                                            rAdapter.setNewData(list);
                                          mainActivity.addMarkers(alarmItem, true, 0);
                                            mainActivity.isAlarmListComplete = true;
                                        } else {
                                            rAdapter.addData(alarmItem.getData().getList());
                                            mainActivity.addMarkers(alarmItem, false, page * PAGE_SIZE - PAGE_SIZE);
                                            mainActivity.isAlarmListComplete = true;
                                        }

                                        // Only this page's items and the page number are passed
                                        // on, not the whole list.
                                        mainActivity.updateDetailData(null, alarmItem.getData().getList(), null, page, "alarmList");
                                    } else {
                                        T.showShort(mainActivity, "获取失败： " + alarmItem.getMsg());
                                    }
                                    // Also runs after a non-success result, so the footer leaves
                                    // its loading state; it is skipped when the result is null.
                                    rAdapter.loadMoreComplete();
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                rAdapter.setEmptyView(searchEmpty);
                                // Undoes load-more's increment so a retry asks for the same page;
                                // page 1 is never lowered.
                                if (page > 1) {
                                    page--;
                                }
                                rAdapter.loadMoreFail();
                                // ThrowableProcess handles the error first; the generic toast and
                                // log appear only when it returns false.
                                if (!ThrowableProcess.ProcessNetThrowable(throwable, mainActivity)) {
                                    T.showShort(mainActivity, R.string.tips_search_alarm_error);
                                    Log.e("获取失败", "" + throwable.getMessage());
                                }
                            }
                        })
        );
    }

    /**
     * 设置经纬度缓存；
     * flash 为 true 时从第一页重新获取告警列表
     * @param latLng
     * @param flash
     */
    public void setLatLng(LatLng latLng,boolean flash) {
        // The new coordinates are used by every later request; with flash true the plain list
        // reloads from page 1 at once.
        this.latLng = latLng;
        if (flash){
            page = 1;
            getAlarmListData(page, PAGE_SIZE);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {

        // Restores the close button's visibility to match search mode when the fragment comes back
        // to the foreground.
        if (isSearch) {
            txtClose.setVisibility(View.VISIBLE);
        } else {
            txtClose.setVisibility(View.GONE);
        }
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe();
    }

    /**
     * Loads a page of the plain listing and always leaves search mode. The success handler
     * branches on the field page, not on pageNum, so callers set page first.
     */
    public void getAlarmListData(int pageNum, int pageSize) {
        // The refresh spinner stays on until one of the two handlers turns it off.
        swipeRefresh.setRefreshing(true);
        isSearch = false;
        mainActivity.isAlarmListComplete = false;
        addSubscrebe(
                RetrofitManager.getInstance().getService().getAlarms(SPUtils.getString("userToken", ""), latLng.latitude, latLng.longitude, pageNum, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Action1<AlarmItem>() {
                            @Override
                            public void call(AlarmItem alarmItem) {
                                rAdapter.setEmptyView(emptyView);
                                swipeRefresh.setRefreshing(false);
                                if (alarmItem.getResult() == null) {
                                    T.showShort(mainActivity, R.string.tips_server_error);
                                } else {
                                    if ("success".equals(alarmItem.getResult())) {
                                        // A total of zero empties the list so the adapter can show
                                        // emptyView.
                                        if (alarmItem.getData().getTotal() == 0) {
                                            T.showShort(mainActivity, "您所管辖的区域下没有告警");
                                            list.clear();
                                            rAdapter.setNewData(list);
                                        }
                                        totalPage = alarmItem.getData().getPages();
                                        // Set before the null-list check, so a response without a
                                        // list still marks the load complete but returns without
                                        // calling loadMoreComplete.
                                        mainActivity.isAlarmListComplete = true;
                                        if (alarmItem.getData().getList() == null) {
                                            return;
                                        }
                                        List<AlarmItem.DataBean.ListBean> alarmRecordsBeanList = alarmItem.getData().getList();
                                        if (page == 1) {
                                            list.clear();
                                            list.addAll(alarmRecordsBeanList);
                                            rAdapter.setNewData(list);
                                            mainActivity.addMarkers(alarmItem, true, 0);
                                        } else {
                                            rAdapter.addData(alarmRecordsBeanList);
                                            mainActivity.addMarkers(alarmItem, false, page * PAGE_SIZE - PAGE_SIZE);
                                        }

                                        mainActivity.updateDetailData(null, alarmItem.getData().getList(), null, page, "alarmList");
                                    } else {
                                        T.showShort(mainActivity, "获取失败： " + alarmItem.getMsg());
                                    }
                                    rAdapter.loadMoreComplete();
                                }

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                rAdapter.setEmptyView(emptyView);
                                swipeRefresh.setRefreshing(false);
                                // Steps back only when a later page failed and page has not moved
                                // since; a refresh that already reset page to 1 is left alone.
                                if (pageNum > 1 && page == pageNum) {
                                    page--;
                                }
                                rAdapter.loadMoreFail();
                                if (!ThrowableProcess.ProcessNetThrowable(throwable, mainActivity)) {
                                    T.showShort(getContext(), R.string.tips_search_alarm_error);
                                    Log.e("获取告警列表", "获取失败" + throwable.getMessage());
                                }
                            }
                        })
        );
    }

    /**
     * Entry point for pull-to-refresh: it leaves search mode if active, reloads page 1 and then
     * asks the activity to reset its position.
     */
    public void getNewAlarmListData(int pageSize) {
        this.page = 1;
        if (isSearch) {
            // Setting empty text fires afterTextChanged, which hides the clear icon and sets the
            // cancel label.
            textSearch.setText("");
            textSearch.clearFocus();
            isSearch = false;
            txtClose.setVisibility(View.GONE);
        }
        getAlarmListData(page, pageSize);
        mainActivity.resetPosition();

    }
}
