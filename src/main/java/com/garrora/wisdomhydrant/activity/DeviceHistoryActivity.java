/*
 * Shows a paged list of operation history records for one cover, identified by the intent extra
 * "CoverID", with pull-to-refresh and load-more. onCreate binds the views, initView sets up the
 * refresh gesture, and initData builds the adapter and requests page 1. Both refresh and load-more
 * lead into getData, which fetches the current page and either replaces or appends the adapter
 * data. The fields page and total are shared by these paths: page is the page to fetch, and total
 * is the page count reported by the last successful page-1 response.
 */
package com.garrora.wisdomhydrant.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.DeviceHistoryAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.entity.OperateHistory;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class DeviceHistoryActivity extends BaseActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.rv_device_history)
    RecyclerView rvDeviceHistory;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    DeviceHistoryAdapter rAdapter;
    /**
     * Holds page 1's list as the service returned it, with later pages appended; the adapter works
     * on its own copy.
     */
    List<OperateHistory.DataBean.ListBean> history;
    int coverId;
    int page;
    /**
     * Stays 0 until a page-1 response succeeds, so any load-more before then ends the list at
     * once.
     */
    int total;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_history);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        textTitle.setText("操作历史");
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The 800 ms delay keeps the spinner visible briefly. The Handler is created on
                // the main thread in onRefresh, so the page reset and the new request also run
                // there.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        page = 1;
                        getData();
                    }
                }, 800);
            }
        });
    }

    private void initData() {
        // A missing extra gives 0, which is then sent to the service as the cover id.
        coverId = getIntent().getIntExtra("CoverID", 0);
        history = new ArrayList<>();
        rvDeviceHistory.setLayoutManager(new LinearLayoutManager(DeviceHistoryActivity.this));
        rAdapter = new DeviceHistoryAdapter(history);
        rvDeviceHistory.setAdapter(rAdapter);
        rAdapter.openLoadAnimation(2);
        rAdapter.isFirstOnly(false);
        page = 1;
        getData();
        rAdapter.setEnableLoadMore(true);
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page check runs on a later main-thread message instead of inside the adapter
                // callback. Example: with total 3 and page 1 shown, two requests fetch pages 2 and
                // 3; the third finds 3 is not below 3 and calls loadMoreEnd.
                rvDeviceHistory.post(new Runnable() {
                    @Override
                    public void run() {
                        if (page < total) {
                            page++;
                            getData();
                        } else {
                            rAdapter.loadMoreEnd();
                        }

                    }
                });
            }
        });

    }

    private void getData() {
        swipeRefresh.setRefreshing(true);
        // Requests the current page with 10 items, using the stored userToken (empty if unset).
        // The network call runs on an io thread and both callbacks run on the main thread.
        addSubscrebe(RetrofitManager.getInstance().getService()
                .getHistoryByCover(SPUtils.getString("userToken", ""), page, 10, coverId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<OperateHistory>() {
                    @Override
                    public void call(OperateHistory operateHistory) {
                        swipeRefresh.setRefreshing(false);
                        if ("success".equals(operateHistory.getResult())) {
                            if (page == 1) {
                                total = operateHistory.getData().getPages();
                                history = operateHistory.getData().getList();
                                // The adapter gets a fresh copy, so appending to history does not
                                // also change the adapter's list; later pages are added to both.
                                rAdapter.setNewData(new ArrayList<>(history));
                            } else {
                                history.addAll(operateHistory.getData().getList());
                                rAdapter.addData(operateHistory.getData().getList());
                            }
                            rAdapter.loadMoreComplete();
                        } else {
                            // Stepping page back makes the next load-more retry the page that
                            // failed; page 1 is never lowered.
                            if (page > 1) {
                                page--;
                            }
                            rAdapter.loadMoreFail();
                            T.showShort(DeviceHistoryActivity.this, "获取失败:" + operateHistory.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipeRefresh.setRefreshing(false);
                        if (page > 1) {
                            page--;
                        }
                        rAdapter.loadMoreFail();
                        // The generic message is shown only when ProcessNetThrowable returns
                        // false.
                        if (!ThrowableProcess.ProcessNetThrowable(throwable, DeviceHistoryActivity.this)) {
                            T.showShort(DeviceHistoryActivity.this, "操作记录获取失败");
                        }

                    }
                }));
    }

    /**
     * The back icon and the last-menu text both close the activity.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }
}
