/*
 * Drives a home dashboard: device counts in a pie chart and number rows, a two-series line chart
 * by month or by day, and a paged list of install or repair history in a RecyclerView whose header
 * holds the charts and tabs. onCreateView builds everything once and caches the root view;
 * initAdapter must run before initView and initListener because it looks up the header's widgets.
 * The fields page, totalPage, isAlarmHistory and chartPosition are shared by the tab listeners,
 * pull-to-refresh and load-more, and decide which request each of them sends. Every request runs
 * on the io scheduler, is delivered on the main thread and goes through addSubscrebe; onDestroy
 * calls unSubscribe.
 */
package com.garrora.wisdomhydrant.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.AlarmReportActivity;
import com.garrora.wisdomhydrant.activity.ContentListActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.RepairHistoryActivity;
import com.garrora.wisdomhydrant.adapter.HistoryAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.DeviceCountItem;
import com.garrora.wisdomhydrant.entity.HistoryItem;
import com.garrora.wisdomhydrant.entity.LineItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.views.charts.StatisticLineChart;
import com.garrora.wisdomhydrant.views.charts.StatisticPieChart;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class HomeFragment extends BaseFragment {


    /**
     * These header widgets come from the hand-inflated header layout in initAdapter, not from
     * ButterKnife, so they are null until initAdapter has run.
     */
    LinearLayout llDeviceAlarm, llDeviceNormal, llDeviceOther;
    PieChart pieChart;
    TextView txtDeviceNumber, txtAlarmNumber, txtNormalNumber, txtOtherNumber, txtHistoryTitle;
    LineChart lineChart;
    /**
     * Holds the list from the most recent page-1 response; item clicks in repair mode index into
     * it.
     */
    List<HistoryItem.DataBean.ListBean> historyList;
    /**
     * Cached root view, so inflation, binding and listener setup happen only on the first
     * onCreateView.
     */
    View view;
    /**
     * False selects install records and true selects the getAlarmHistory records; refresh and
     * load-more read it to pick the request, and item clicks open a detail screen only when it is
     * true.
     */
    private boolean isAlarmHistory = false;
    /**
     * Each flag is set only when a response carried both series; once set, switching chart tabs
     * redraws from the cached lists below instead of fetching again.
     */
    private boolean isDayDataCompete = false, isMonthDataCompete = false;
    /**
     * 0 is the month chart and 1 is the day chart, mirroring the segmentTab index; pull-to-refresh
     * reloads the matching series.
     */
    private int chartPosition = 0;
    RelativeLayout llChange;
    /**
     * Cached series from the last day and month responses, reused when the chart tab changes.
     */
    private List<LineItem.DataBean.FirehydrantBean> coverCountByDay;
    private List<LineItem.DataBean.RepairRecordBean> repairCountByDay;
    private List<LineItem.DataBean.FirehydrantBean> coverCountByMonth;
    private List<LineItem.DataBean.RepairRecordBean> repairCountByMonth;
    private LoadingDialog loadDialog;
    private StatisticLineChart statisticLineChart;
    private StatisticPieChart statisticPieChart;
    MainActivity mainActivity;
    DeviceCountItem deviceCount;
    /**
     * Tab order matters: index 0 maps to the month request and index 1 to the day request in
     * onTabSelect; in hTitles index 0 is install history and 1 is the getAlarmHistory list.
     */
    private String[] mTitles = {"按月显示", "按日显示"};
    private String[] hTitles = {"报装记录", "维护记录"};
    SegmentTabLayout segmentTab, historySegment;
    private boolean isFirstClickChat = true;
    private HistoryAdapter adapter;
    @BindView(R.id.rev_history)
    RecyclerView revHistory;
    /**
     * page is the last requested 1-based page; totalPage is the page count from the latest history
     * response and bounds load-more.
     */
    private int page = 1, totalPage;
    private static final int PAGE_SIZE = 10;
    /**
     * Footer shown only when a page-1 response comes back empty; removed again whenever rows
     * arrive.
     */
    private View emptyView;
    @BindView(R.id.txt_date)
    TextView txtDate;

    private LinearLayout ln_alramreport;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Requires initAdapter first, since it uses the header's tabs and charts. The requests it
     * starts are delivered on the main-thread scheduler, so their callbacks run only after this
     * method returns, by which time statisticLineChart and loadDialog exist.
     */
    private void initView() {
        // Zero placeholder counts keep reInitView from dereferencing a null deviceCount and keep
        // the count rows' "0" click guards closed until real numbers arrive.
        if (deviceCount == null || deviceCount.getData() == null) {
            deviceCount = new DeviceCountItem();
            deviceCount.setData(new DeviceCountItem.DataBean());
            deviceCount.getData().setValidCount(0);
            deviceCount.getData().setOtherCount(0);
            deviceCount.getData().setCount(0);
            deviceCount.getData().setAlarmCount(0);
            flashCount();
        }
        // The month chart and page 1 of install history match the tabs set to index 0 just below.
        getDataCountByMonth();
        getInstallHistory(1);
        historySegment.setTabData(hTitles);
        historySegment.setCurrentTab(0);
        segmentTab.setTabData(mTitles);
        segmentTab.setCurrentTab(0);
        statisticLineChart = new StatisticLineChart(lineChart, getActivity());
        statisticPieChart = new StatisticPieChart(pieChart);
        statisticLineChart.init();
        statisticPieChart.init();
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // Waits 800 ms before reloading; the spinner is stopped by the history callbacks,
                // not here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Resetting page to 1 makes the next load-more continue from page 2 of the
                        // freshly loaded list.
                        page = 1;
                        if (isAlarmHistory) {
                            getAlarmHistory(1);
                        } else {
                            getInstallHistory(1);
                        }

                        switch (chartPosition) {
                            case 0:
                                getDataCountByMonth();
                                break;
                            case 1:
                                getDataCountByDay();
                                break;
                        }

                        flashCount();
                    }
                }, 800);
            }
        });
        loadDialog = new LoadingDialog(getActivity(), "正在加载数据，请稍后~");
    }

    /**
     * Copies deviceCount into the pie chart and text views; it runs on every onCreateView and
     * after each count response. If getData() is null, the previous values stay on screen.
     */
    private void reInitView() {
        if (deviceCount.getData() != null) {
            statisticPieChart.setData(deviceCount.getData().getAlarmCount(), deviceCount.getData().getValidCount(), deviceCount.getData().getOtherCount());
            txtDeviceNumber.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "Bold.ttf"));
            // The date label always shows the current day, formatted by DateUtil.toMMdd2.
            txtDate.setText(DateUtil.toMMdd2(new Date()));
            txtDeviceNumber.setText(deviceCount.getData().getCount() + "");
            txtAlarmNumber.setText(deviceCount.getData().getAlarmCount() + "");
            txtNormalNumber.setText(deviceCount.getData().getValidCount() + "");
            txtOtherNumber.setText(deviceCount.getData().getOtherCount() + "");
        }
    }

    /**
     * Builds the adapter and the header view by hand and finds every header widget here, so
     * initView, reInitView and initListener depend on this running first.
     */
    private void initAdapter() {
        adapter = new HistoryAdapter(historyList);
        View headView = View.inflate(getActivity(), R.layout.item_statistic_head_view, null);
        pieChart = (PieChart) headView.findViewById(R.id.pie_chart);
        txtDeviceNumber = (TextView) headView.findViewById(R.id.txt_device_number);
        txtAlarmNumber = (TextView) headView.findViewById(R.id.txt_alarm_number);
        txtNormalNumber = (TextView) headView.findViewById(R.id.txt_normal_number);
        txtOtherNumber = (TextView) headView.findViewById(R.id.txt_other_number);
        segmentTab = (SegmentTabLayout) headView.findViewById(R.id.segment_tab);
        lineChart = (LineChart) headView.findViewById(R.id.line_chart);
        historySegment = (SegmentTabLayout) headView.findViewById(R.id.history_segment);
        txtHistoryTitle = (TextView) headView.findViewById(R.id.txt_history_title);
        llChange = (RelativeLayout) headView.findViewById(R.id.ll_change);
        llDeviceAlarm = (LinearLayout) headView.findViewById(R.id.ll_device_alarm);
        ln_alramreport = (LinearLayout) headView.findViewById(R.id.ln_alramreport);
        llDeviceNormal = (LinearLayout) headView.findViewById(R.id.ll_device_normal);
        llDeviceOther = (LinearLayout) headView.findViewById(R.id.ll_device_other);
        llDeviceAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the number currently displayed, so a row opens ContentListActivity only
                // once reInitView has shown a non-zero count; the extra key picks which device
                // list is shown.
                if (!"0".equals(txtAlarmNumber.getText().toString().trim())) {
                    Intent intent = new Intent(mainActivity, ContentListActivity.class);
                    intent.putExtra("key", "alarm");
                    startActivity(intent);
                }
            }
        });
        llDeviceOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"0".equals(txtOtherNumber.getText().toString().trim())) {
                    Intent intent = new Intent(mainActivity, ContentListActivity.class);
                    intent.putExtra("key", "other");
                    startActivity(intent);
                }
            }
        });

        // Unlike the count rows, this one opens AlarmReportActivity with no count check.
        ln_alramreport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mainActivity,AlarmReportActivity.class);
                startActivity(intent);
            }
        });

        llDeviceNormal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!"0".equals(txtNormalNumber.getText().toString().trim())) {
                    Intent intent = new Intent(mainActivity, ContentListActivity.class);
                    intent.putExtra("key", "valid");
                    startActivity(intent);
                }
            }
        });

        adapter.addHeaderView(headView);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Posting to revHistory runs the request on a later main-thread pass instead of
                // inside the adapter's callback.
                revHistory.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPage 3 and page 2, page becomes 3 and page 3 is
                        // requested; on the next call page equals totalPage, so loading ends.
                        if (page < totalPage) {
                            ++page;
                            Log.e("page", page + "");
                            if (isAlarmHistory) {
                                getAlarmHistory(page);
                            } else {
                                getInstallHistory(page);
                            }
                        } else {
                            adapter.loadMoreEnd();
                            // Also drops the empty-view footer so nothing is left below the last
                            // row.
                            adapter.removeAllFooterView();
                        }
                    }
                });
            }
        });
        revHistory.setLayoutManager(new LinearLayoutManager(getActivity()));
        revHistory.setAdapter(adapter);
        // On the first build isAlarmHistory is false, so the title starts on install records.
        if (isAlarmHistory) {
            txtHistoryTitle.setText("维护记录");
        } else {
            txtHistoryTitle.setText("报装记录");
        }
    }

    /**
     * Requests page pg of size PAGE_SIZE with the stored user token. Page 1 replaces the list and
     * an empty page 1 shows emptyView; later pages are appended. On failure page steps back to pg
     * - 1, undoing the increment made by load-more, so the next attempt asks for the same page
     * again: a failed request for page 3 leaves page at 2, and load-more then retries 3.
     */
    private void getAlarmHistory(final int pg) {
        addSubscrebe(RetrofitManager.getInstance().getService().getAlarmHistory(SPUtils.getString("userToken", ""), pg, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<HistoryItem>() {
                    @Override
                    public void call(HistoryItem historyItem) {
                        // Dismissed on every response, whether or not a tab switch had shown the
                        // dialog.
                        loadDialog.dismiss();
                        totalPage = historyItem.getData().getPages();
                        page = pg;
                        if (page == 1) {
                            historyList = historyItem.getData().getList();
                            if (historyList.size() == 0) {
                                // setNewData with the empty list clears rows from the previous
                                // type before the footer appears.
                                adapter.setNewData(historyList);
                                adapter.addFooterView(emptyView);
                            } else {
                                adapter.removeAllFooterView();
                                adapter.setNewData(historyList);
                            }
                        } else {
                            adapter.removeAllFooterView();
                            adapter.addData(historyItem.getData().getList());
                        }
                        adapter.loadMoreComplete();
                        // Re-enables llChange, which the history tab listener disables while a
                        // request is in flight.
                        llChange.setEnabled(true);
                        swipeRefresh.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        loadDialog.dismiss();
                        llChange.setEnabled(true);
                        if (pg > 1) {
                            page = pg - 1;
                        }
                        adapter.loadMoreFail();
                        swipeRefresh.setRefreshing(false);
                    }
                }));
    }

    /**
     * Same paging rules as getAlarmHistory. Here, though, page is set by the callers, through
     * the load-more counter or a reset to 1, and is only stepped back here when a request fails.
     */
    private void getInstallHistory(final int page) {
        // The parameter page hides the field, so the page-1 check below tests the requested page
        // and the failure path must write HomeFragment.this.page.
        addSubscrebe(RetrofitManager.getInstance().getService().getInstallHistory(SPUtils.getString("userToken", ""), page, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<HistoryItem>() {
                    @Override
                    public void call(HistoryItem historyItem) {
                        loadDialog.dismiss();
                        // totalPage is overwritten by every response, so load-more bounds always
                        // follow the type loaded last.
                        totalPage = historyItem.getData().getPages();
                        Log.i("HDGTOTAL", historyItem.getData().getTotal() + "TotalPage" + totalPage);
                        if (page == 1) {
                            historyList = historyItem.getData().getList();
                            if (historyList.size() == 0) {
                                adapter.setNewData(historyList);
                                adapter.addFooterView(emptyView);
                            } else {
                                adapter.removeAllFooterView();
                                adapter.setNewData(historyList);
                            }
                        } else {
                            adapter.removeAllFooterView();
                            adapter.addData(historyItem.getData().getList());
                        }
                        adapter.loadMoreComplete();
                        llChange.setEnabled(true);
                        swipeRefresh.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        llChange.setEnabled(true);
                        swipeRefresh.setRefreshing(false);
                        if (page > 1) {
                            HomeFragment.this.page = page - 1;
                        }
                        adapter.loadMoreFail();
                        loadDialog.dismiss();
                    }
                }));
    }

    /**
     * Requests the "day" series. When both lists are present, it caches them, sets
     * isDayDataCompete and draws one point per day of the current month. The lists are cached even
     * if one is null, but the flag stays false, so the next switch to the day tab fetches again. A
     * result other than "success" shows the server's message.
     */
    private void getDataCountByDay() {
        addSubscrebe(RetrofitManager.getInstance().getService().getDataCount(SPUtils.getString("userToken", ""), "day")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<LineItem>() {
                    @Override
                    public void call(LineItem dataCountItem) {
                        if ("success".equals(dataCountItem.getResult())) {
                            if (dataCountItem.getData() != null) {
                                coverCountByDay = dataCountItem.getData().getFirehydrant();
                                repairCountByDay = dataCountItem.getData().getRepairRecord();
                                if (dataCountItem.getData().getFirehydrant() == null || dataCountItem.getData().getRepairRecord() == null) {
                                    T.showShort(mainActivity, "暂无图表数据");
                                } else {
                                    isDayDataCompete = true;
                                    // The x range is the length of the current month, for example
                                    // 28 in February of a non-leap year or 31 in January.
                                    statisticLineChart.setData(Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH), dataCountItem.getData().getFirehydrant(), dataCountItem.getData().getRepairRecord());
                                    lineChart.invalidate();
                                }
                            } else {
                                T.showShort(mainActivity, "暂无图表数据");
                            }
                        } else {
                            T.showShort(mainActivity, "状态统计获取失败" + dataCountItem.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }

    /**
     * Same flow as getDataCountByDay for the "month" series, but the chart always gets 12 points
     * and failures are logged.
     */
    private void getDataCountByMonth() {
        Log.i("ZHAZHA", "type:");
        addSubscrebe(RetrofitManager.getInstance().getService().getDataCount(SPUtils.getString("userToken", ""), "month")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<LineItem>() {
                    @Override
                    public void call(LineItem dataCountItem) {
                        if ("success".equals(dataCountItem.getResult())) {
                            if (dataCountItem.getData() != null) {
                                Log.i("ZHAZHA", "1");
                                coverCountByMonth = dataCountItem.getData().getFirehydrant();
                                repairCountByMonth = dataCountItem.getData().getRepairRecord();
                                if (dataCountItem.getData().getFirehydrant() == null || dataCountItem.getData().getRepairRecord() == null) {
                                    Log.i("ZHAZHA", "4");
                                    T.showShort(mainActivity, "暂无图表数据");
                                } else {
                                    isMonthDataCompete = true;
                                    statisticLineChart.setData(12, dataCountItem.getData().getFirehydrant(), dataCountItem.getData().getRepairRecord());
                                    lineChart.invalidate();
                                }
                            } else {
                                Log.i("ZHAZHA", "3");
                                T.showShort(mainActivity, "暂无图表数据");
                            }
                        } else {
                            T.showShort(mainActivity, "状态统计获取失败" + dataCountItem.getMsg());
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("counterror", throwable.getMessage() + "");
                    }
                }));
    }

    /**
     * Wires item clicks and both tab bars. Item clicks act only for repair records and pass the
     * clicked row's id and hydrant number to RepairHistoryActivity.
     */
    private void initListener() {
        revHistory.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (isAlarmHistory) {
                    Intent intent = new Intent(mainActivity, RepairHistoryActivity.class);
                    intent.putExtra("id", historyList.get(position).getId());
                    intent.putExtra("deviceID", historyList.get(position).getFirehydrantNo());
                    startActivity(intent);
                }
            }
        });

        segmentTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stored before switching so pull-to-refresh reloads the chart now on screen.
                chartPosition = position;
                switch (position) {
                    case 0://按月统计
                        // Without cached data this only fetches; the fetch's success handler draws
                        // the chart itself.
                        if (!isMonthDataCompete) {
                            getDataCountByMonth();
                        } else {
                            statisticLineChart.setData(12, coverCountByMonth, repairCountByMonth);
                            lineChart.invalidate();
                        }
                        break;
                    case 1://按日统计
                        if (!isDayDataCompete) {
                            getDataCountByDay();
                        } else {
                            statisticLineChart.setData(Calendar.getInstance(Locale.CHINA).getActualMaximum(Calendar.DAY_OF_MONTH), coverCountByDay, repairCountByDay);
                            lineChart.invalidate();
                        }
                        break;
                    default:
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Each history tab change disables llChange, resets paging to page 1 and shows the loading
        // dialog. The dialog is shown after the request starts, but the response is delivered on a
        // later main-thread pass, so the dismiss in the callback always comes after this show.
        historySegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                llChange.setEnabled(false);
                if (position == 0) {
                    txtHistoryTitle.setText("报装记录");
                    page = 1;
                    getInstallHistory(1);
                    loadDialog.show();
                    // Set in the same main-thread pass as the request, so load-more and refresh
                    // see the new type before any response arrives.
                    isAlarmHistory = false;
                } else {
                    txtHistoryTitle.setText("维护记录");
                    page = 1;
                    getAlarmHistory(1);
                    loadDialog.show();
                    isAlarmHistory = true;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }


    /**
     * The view is cached, so the setup block runs once in the order bind, empty view, adapter,
     * view, counts, listeners. mainActivity and the displayed counts are refreshed on every call.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.empty_search_list, null, false);
            initAdapter();
            initView();
            flashCount();
            initListener();
        }
        // Click handlers and toasts read mainActivity only later, after user input or a response,
        // so assigning it after the setup block is early enough.
        mainActivity = (MainActivity) getActivity();
        reInitView();

        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Sends the user token as a text/plain body; a response replaces deviceCount whole and redraws
     * the counts through reInitView.
     */
    public void flashCount() {
        RequestBody body_userToken = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));

        addSubscrebe(RetrofitManager.getInstance().getService().GetDeviceCount(body_userToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceCountItem>() {
                    @Override
                    public void call(DeviceCountItem deviceCountItem) {
                        // If the new item has no data, reInitView leaves the previous numbers
                        // shown.
                        deviceCount = deviceCountItem;
                        reInitView();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                }));
    }

    @Override
    public void onDestroy() {
        // unSubscribe, the counterpart of the addSubscrebe calls every request goes through, runs
        // before super.onDestroy.
        Log.e("HomeFragment", "onDestroy");
        unSubscribe();
        super.onDestroy();
    }


}
