/*
 * Screen that lists the items of one inspection task, fetched in pages of 10 for the task number
 * and the x/y coordinates passed in the intent. getData is the single loader: the first page loads
 * at creation, swipe-to-refresh asks for page 1 again after a short delay, and the adapter's
 * load-more asks for page + 1 until the reported page count is reached. page and totalPage change
 * only on a successful response, so a failed request leaves the position unchanged. Each response
 * or error stops the refresh spinner and dismisses the loading dialog shown when the request
 * started.
 */
package com.garrora.wisdomhydrant.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.TaskDetailListAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.InspectionSearchEntity;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TaskListActivity extends BaseActivity {

    @BindView(R.id.rv_task_list)
    RecyclerView rv_task_list;
    @BindView(R.id.txt_lastMenu)
    TextView txt_lastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txt_rightMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.srl_task_list)
    SwipeRefreshLayout srl_task_list;

    /**
     * Created in initView and shown at the start of each getData call.
     */
    private LoadingDialog dialog;
    private TaskDetailListAdapter adapter;
    private List<InspectionSearchEntity.DataBean.ListBean> mData;
    /**
     * Last page loaded successfully; only the success branch of getData updates it.
     */
    private int page = 1;
    /**
     * Page count from the last successful response; it is 0 until then, so a load-more before the
     * first page loads ends at once.
     */
    private int totalPage;
    private String taskNo;
    /**
     * Coordinates from the "x" and "y" extras, 0.0 when absent, sent with every request.
     */
    private double x, y;
    private View emptyView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_list);
        ButterKnife.bind(this);

        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_search_list, null, false);

        taskNo = getIntent().getStringExtra("taskNo");
        x = getIntent().getDoubleExtra("x", 0.0);
        y = getIntent().getDoubleExtra("y", 0.0);

        // initView must run before getData because getData uses the dialog and adapter created
        // there.
        initView();
        getData(page);
    }

    /**
     * 获取任务列表数据
     */
    public void getData(final int pageNo) {
        // Shown on every call, including load-more and refresh; both callbacks dismiss it.
        dialog.show();
        String userToken = SPUtils.getString("userToken");

        // Requests pageNo with a page size of 10 on an IO thread and delivers the result on the
        // main thread.
        addSubscrebe(
                RetrofitManager.getInstance().getService().findListByTaskNo(userToken, x, y, pageNo, 10, taskNo)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Action1<InspectionSearchEntity>() {
                            @Override
                            public void call(InspectionSearchEntity taskDetailistEntity) {
                                // A response counts as success only if the result is "success" and
                                // data is present; page is set to pageNo only here, so a
                                // successful getData(3) moves page from 2 to 3.
                                if ("success".equals(taskDetailistEntity.getResult()) && taskDetailistEntity.getData() != null) {
                                    totalPage = taskDetailistEntity.getData().getPages();
                                    page = pageNo;
                                    if (pageNo == 1) {
                                        mData = taskDetailistEntity.getData().getList();
                                        Log.i("TestData", "Size" + mData.size());
                                        // An empty first page also installs emptyView. setNewData
                                        // replaces the shown items in both cases.
                                        if (mData.size() == 0) {
                                            Log.i("TestData", "call: ");

                                            adapter.setEmptyView(emptyView);
                                        }
                                        adapter.setNewData(mData);
                                    } else
                                        adapter.addData(taskDetailistEntity.getData().getList());

                                    adapter.loadMoreComplete();
                                } else {
                                    // On failure only a load-more request (pageNo above 1) is
                                    // marked failed, since page 1 comes from startup or refresh,
                                    // where no load-more is pending.
                                    Log.d("###", "get progress list falied " + taskDetailistEntity.getMsg());
                                    Toast.makeText(TaskListActivity.this, "" + taskDetailistEntity.getMsg(), Toast.LENGTH_SHORT).show();
                                    if (pageNo > 1)
                                        adapter.loadMoreFail();
                                }
                                // Both of these endings run on success and failure alike, so
                                // neither the spinner nor the dialog stays up.
                                if (srl_task_list != null)
                                    srl_task_list.setRefreshing(false);
                                if ((dialog != null) && dialog.isShowing())
                                    dialog.dismiss();

                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                Log.i("Wrong", "" + throwable.toString());
                                throwable.printStackTrace();
                                if (pageNo > 1)
                                    adapter.loadMoreFail();
                                if (srl_task_list != null)
                                    srl_task_list.setRefreshing(false);
                                if ((dialog != null) && dialog.isShowing())
                                    dialog.dismiss();
                                Log.d("###", "get progress list falied " + throwable.toString());

                            }
                        })
        );
    }

    private void initView() {
        dialog = new LoadingDialog(this, getString(R.string.be_loading));
        textTitle.setText(R.string.check_task);
        txt_rightMenu.setVisibility(View.INVISIBLE);


        adapter = new TaskDetailListAdapter(mData);
        // With page 2 and totalPage 2 the adapter is told there is no more data; otherwise page +
        // 1 is requested without changing page until that request succeeds.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                rv_task_list.post(new Runnable() {
                    @Override
                    public void run() {
                        if (page < totalPage) {
                            getData(page + 1);
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                });
            }
        });

        rv_task_list.setLayoutManager(new LinearLayoutManager(this));
        rv_task_list.setAdapter(adapter);

        srl_task_list.setColorSchemeColors(Color.parseColor("#2c94df"));
        // Refresh waits 800 ms and then reloads page 1, which replaces the list; the spinner stops
        // when that response or error arrives.
        srl_task_list.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(1);

                    }
                }, 800);
            }
        });
    }

    /**
     * Handles the back text; the switch has a case for this one id only.
     */
    @OnClick(R.id.txt_lastMenu)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_lastMenu:
                finish();
                break;
            default:
                break;
        }
    }
}
