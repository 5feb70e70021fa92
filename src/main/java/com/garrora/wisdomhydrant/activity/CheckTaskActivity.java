/*
 * Shows the current user's inspection tasks in two paged lists, one for status "progress" and one
 * for "complete", switched by a segment tab. Each list keeps its own data, current page and total
 * page count. One fetch method per list loads a page through the Retrofit service on an IO thread
 * and handles the result on the main thread, replacing the list on page 1 and appending later
 * pages. The first load, load-more and pull-to-refresh all go through these two fetch methods.
 * showView then picks which list, or the empty placeholder, is visible from the selected tab and
 * whether that list holds any rows.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.CheckTaskAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.TaskListEntity;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CheckTaskActivity extends BaseActivity {

    @BindView(R.id.segment_tab)
    SegmentTabLayout segment_tab;
    @BindView(R.id.rv_doing)
    RecyclerView rv_doing;
    @BindView(R.id.rv_done)
    RecyclerView rv_done;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txt_lastMenu;
    @BindView(R.id.srl_task_list)
    SwipeRefreshLayout srl_task_list;
    @BindView(R.id.txt_rightMenu)
    TextView txt_rightMenu;

    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;

    /**
     * Both adapters are built in initView around the initially empty lists; page 1 results later
     * replace their data.
     */
    private CheckTaskAdapter mOnGoingAdapter;
    private CheckTaskAdapter mEndAdapter;

    /**
     * Reassigned on each successful page-1 load to the list from the response. The item click
     * handlers index into these fields, so they must stay the lists the adapters display.
     */
    private List<TaskListEntity.DataBean.ListBean> mOnGoingData = new ArrayList<>();
    private List<TaskListEntity.DataBean.ListBean> mEndData = new ArrayList<>();

    private String[] mTitle = {"进行中", "已结束"};
    private int currentIndex; //0进行中  1已结束
    /**
     * Total page count from the last successful response. It is 0 until the first response
     * arrives, so a load-more request before then ends loading instead of fetching.
     */
    private int progressTotalPage;
    /**
     * Last page loaded successfully for the ongoing list, compared with progressTotalPage to
     * decide whether another page exists.
     */
    private int progressPage = 1;
    private int endTotalPage;
    private int endPage = 1;

    /**
     * Shared by both fetches: each shows it on start, and the first callback to finish dismisses
     * it even if the other request is still running.
     */
    private LoadingDialog dialog;
    /**
     * Coordinates read from the launching intent, 0.0 if absent, and passed on unchanged to
     * TaskListActivity on every item click.
     */
    private double x;
    private double y;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_task);
        ButterKnife.bind(this);

        x = getIntent().getDoubleExtra("x", 0.0d);
        y = getIntent().getDoubleExtra("y", 0.0d);

        // initView must run before the fetches because they call dialog.show() and use the
        // adapters, both of which are created there.
        initView();

        // Each callback ends with showView(currentIndex), so the ongoing tab is shown whichever
        // response arrives last.
        getCompleteTaskList(1);
        getProgressTaskList(1);
    }

    /**
     * Requests page pg of progress tasks, 10 per page, with the stored user token.
     */
    public void getProgressTaskList(final int pg) {
        dialog.show();

        Subscription subscription = RetrofitManager.getInstance().getService().getTaskList(SPUtils.getString("userToken"), pg, 10, "progress", true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(taskListEntity -> {
                    if ("success".equals(taskListEntity.getResult()) && taskListEntity.getData() != null) {

                        // Page counters update only on success, so a failed request leaves
                        // progressPage unchanged and the next load-more retries the same page.
                        progressTotalPage = taskListEntity.getData().getPages();
                        progressPage = pg;
                        // Page 1 (first load or refresh) replaces the whole list, and later pages
                        // append. E.g. with pages = 3, load-more asks for page 2, then page 3,
                        // then stops because progressPage == 3.
                        if (pg == 1) {
                            mOnGoingData = taskListEntity.getData().getList();
                            mOnGoingAdapter.setNewData(mOnGoingData);
                        } else {
                            mOnGoingAdapter.addData(taskListEntity.getData().getList());
                        }

                        // This briefly shows the ongoing list; the showView(currentIndex) call
                        // below sets the final visibility for whichever tab is selected.
                        showView(0);

                        mOnGoingAdapter.loadMoreComplete();
                    } else {
                        Log.d("###", "get progress list falied " + taskListEntity.getMsg());
                        T.showShort(CheckTaskActivity.this, "" + taskListEntity.getMsg());
                        // Page-1 loads are not load-more requests, so only pages above 1 report a
                        // load-more failure to the adapter.
                        if (pg > 1) {
                            mOnGoingAdapter.loadMoreFail();
                        }
                    }

                    // The null checks cover a cleared view binding, since unbind sets these fields
                    // to null.
                    if (srl_task_list != null) {
                        srl_task_list.setRefreshing(false);
                    }

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    showView(currentIndex);
                }, throwable -> {
                    if (srl_task_list != null) {
                        srl_task_list.setRefreshing(false);
                    }

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    showView(currentIndex);

                    Log.d("###", "get progress list falied " + throwable.toString());
                    if (pg > 1) {
                        mOnGoingAdapter.loadMoreFail();
                    }
                });

        addSubscrebe(subscription);
    }

    /**
     * Works like getProgressTaskList for status "complete", using endPage, endTotalPage, mEndData
     * and mEndAdapter; failures are shown with a plain Toast instead of T.showShort.
     */
    public void getCompleteTaskList(final int pg) {
        dialog.show();

        Subscription subscription = RetrofitManager.getInstance().getService().getTaskList(SPUtils.getString("userToken"), pg, 10, "complete", true).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(taskListEntity -> {
                    if ("success".equals(taskListEntity.getResult()) && taskListEntity.getData() != null) {
                        endTotalPage = taskListEntity.getData().getPages();
                        endPage = pg;
                        if (pg == 1) {
                            mEndData = taskListEntity.getData().getList();
                            mEndAdapter.setNewData(mEndData);
                        } else {
                            mEndAdapter.addData(taskListEntity.getData().getList());
                        }

                        // As in the ongoing fetch, the showView(currentIndex) call after this
                        // branch overrides this visibility.
                        showView(1);

                        mEndAdapter.loadMoreComplete();
                    } else {
                        Log.d("###", "get complete list falied " + taskListEntity.getMsg());
                        Toast.makeText(CheckTaskActivity.this, "" + taskListEntity.getMsg(), Toast.LENGTH_SHORT).show();
                        if (pg > 1) {
                            mEndAdapter.loadMoreFail();
                        }
                    }

                    if (srl_task_list != null) {
                        srl_task_list.setRefreshing(false);
                    }

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    showView(currentIndex);
                }, throwable -> {
                    if (srl_task_list != null) {
                        srl_task_list.setRefreshing(false);
                    }

                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }

                    showView(currentIndex);

                    Log.d("###", "get complete list falied " + throwable.toString());
                    if (pg > 1) {
                        mEndAdapter.loadMoreFail();
                    }

                });

        addSubscrebe(subscription);
    }

    private void initView() {
        // Created first because both fetch methods call show() on it without a null check.
        dialog = new LoadingDialog(this, "加载中...");

        textTitle.setText("巡检任务");

        // INVISIBLE rather than GONE, so the right menu still takes its space in the title bar.
        txt_rightMenu.setVisibility(View.INVISIBLE);

        mOnGoingAdapter = new CheckTaskAdapter(mOnGoingData);
        mEndAdapter = new CheckTaskAdapter(mEndData);

        mOnGoingAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The check is posted to the RecyclerView, so it runs after the current callback
                // and not inside the adapter's load-more handling.
                rv_doing.post(new Runnable() {
                    @Override
                    public void run() {
                        // progressPage is only advanced to the page actually loaded on success.
                        if (progressPage < progressTotalPage) {
                            getProgressTaskList(progressPage + 1);
                        } else {
                            mOnGoingAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });

        mEndAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_done.post(new Runnable() {
                    @Override
                    public void run() {
                        // Same rule as the ongoing list: fetch endPage + 1 while pages remain,
                        // otherwise tell the adapter that nothing more will load.
                        if (endPage < endTotalPage) {
                            getCompleteTaskList(endPage + 1);
                        } else {
                            mEndAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });


        rv_doing.setLayoutManager(new LinearLayoutManager(this));
        rv_done.setLayoutManager(new LinearLayoutManager(this));

        // position indexes mOnGoingData directly, which matches the tapped row only while that
        // list is the one the adapter shows.
        rv_doing.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CheckTaskActivity.this, TaskListActivity.class);
                intent.putExtra("taskNo", mOnGoingData.get(position).getTaskOrderNo());
                intent.putExtra("x", x);
                intent.putExtra("y", y);
                startActivity(intent);
            }
        });

        rv_done.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CheckTaskActivity.this, TaskListActivity.class);
                intent.putExtra("taskNo", mEndData.get(position).getTaskOrderNo());
                intent.putExtra("x", x);
                intent.putExtra("y", y);
                startActivity(intent);
            }
        });

        rv_doing.setAdapter(mOnGoingAdapter);
        rv_done.setAdapter(mEndAdapter);

        // Starts on the ongoing tab, matching currentIndex's default of 0 and setCurrentTab(0)
        // below.
        rv_doing.setVisibility(View.VISIBLE);
        rv_done.setVisibility(View.GONE);

        segment_tab.setTabData(mTitle);
        segment_tab.setCurrentTab(0);

        segment_tab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {

                // Storing currentIndex matters beyond this switch, because every fetch callback
                // ends by calling showView(currentIndex).
                switch (position) {
                    case 0:
                        currentIndex = 0;
                        showView(0);
                        break;

                    case 1:
                        currentIndex = 1;
                        showView(1);
                        break;

                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        srl_task_list.setColorSchemeColors(Color.parseColor("#2c94df"));
        srl_task_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After an 800 ms delay both lists reload from page 1, which resets their data and
                // page counters on success.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getProgressTaskList(1);
                        getCompleteTaskList(1);
                    }
                }, 800);
            }
        });

    }

    /**
     * The generated binding wires this method to the back text view, and the switch only handles
     * that id.
     */
    @OnClick(R.id.txt_lastMenu)
    public void click(View view) {
        switch (view.getId()) {
            case R.id.txt_lastMenu:

                finish();
                break;
        }
    }

    /**
     * The parameter shadows the field. The other tab's list is always hidden, and the empty
     * placeholder replaces the selected list when it has no rows; values other than 0 or 1 change
     * nothing.
     */
    public void showView(int currentIndex) {
        //0进行中  1已结束
        if (currentIndex == 0) {
            if (mOnGoingData.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                rv_doing.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.GONE);
                rv_doing.setVisibility(View.VISIBLE);
            }
            rv_done.setVisibility(View.GONE);
        } else if (currentIndex == 1) {
            if (mEndData.size() == 0) {
                ll_empty.setVisibility(View.VISIBLE);
                rv_done.setVisibility(View.GONE);
            } else {
                ll_empty.setVisibility(View.GONE);
                rv_done.setVisibility(View.VISIBLE);
            }
            rv_doing.setVisibility(View.GONE);
        }
    }

}
