/*
 * Shows one category of messages, chosen by the "msgType" intent extra, as a paged list with
 * pull-to-refresh and load-more. Pages come from a Retrofit/Rx request, go into the adapter and a
 * parallel list, and the first item is stored in Realm as the only saved record for that type. For
 * "policeTask", tapping a row parses the row's JSON content, reports the user's position to the
 * server and then plans a Baidu navigation route to the task's coordinates. page and totalPage are
 * shared by the load-more listener and the response callbacks. The Realm instance opened in
 * onCreate is closed in onDestroy.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.AlarmNewAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AddPolicePointEntity;
import com.garrora.wisdomhydrant.entity.MessageDbItem;
import com.garrora.wisdomhydrant.entity.MessageListItem;
import com.garrora.wisdomhydrant.entity.PoliceMessageContent;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.BaiDuNaviUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.pnikosis.materialishprogress.ProgressWheel;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageListActivity extends BaseActivity {

    /**
     * Rows asked for per request; the server's page count in the response is based on this size.
     */
    private static final int PAGE_SIZE = 10;

    private static final String APP_FOLDER_NAME = "WisdomHydrant";

    public static final String ROUTE_PLAN_NODE = "routePlanNode";
    public static final String SHOW_CUSTOM_ITEM = "showCustomItem";
    public static final String RESET_END_NODE = "resetEndNode";
    public static final String VOID_MODE = "voidMode";

    /**
     * Request codes that onRequestPermissionsResult uses to tell its two cases apart: code 1
     * continues with navigation setup, code 2 with route planning.
     */
    private static final int authBaseRequestCode = 1;
    private static final int authComRequestCode = 2;

    /**
     * Storage and fine location make up the base permission set, and phone state is requested
     * separately.
     */
    private static final String[] authBaseArr = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
    private static final String[] authComArr = {Manifest.permission.READ_PHONE_STATE};


    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;

    /**
     * Mirrors the adapter's rows so a click position can be looked up here; initRecycler replaces
     * this list with a new one before the adapter is built on it.
     */
    private List<MessageListItem.DataBean.ListBean> list = new ArrayList<>();
    private AlarmNewAdapter rAdapter;
    private Realm realm;
    private String msgType;
    /**
     * Last page requested, counted from 1; it is rolled back when a load fails.
     */
    private int page = 1;
    /**
     * Total page count from the last response; it stays 0 until the first response, so an early
     * load-more request only ends loading (1 < 0 is false).
     */
    private int totalPage;

    /**
     * The rows of the most recently received page.
     */
    private List<MessageListItem.DataBean.ListBean> listBeen;

    /**
     * The task id and target coordinates are taken from the tapped row and read again later by the
     * permission callback and the route-planning calls.
     */
    private int mTaskID;
    private double targetX;
    private double targetY;
    private LoadingDialog loadingDialog;
    private String mSDCardPath = null;
    private boolean hasInitSuccess = false;
    private boolean hasRequestComAuth = false;
    private BaiDuNaviUtils mBaiDuNaviUtils;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recyclerview);
        ButterKnife.bind(this);
        realm = Realm.getDefaultInstance();
        msgType = getIntent().getStringExtra("msgType");
        // The request is sent before initRecycler builds the adapter, but its result is delivered
        // later on the main thread, so rAdapter already exists when the callback uses it.
        getNewMessageData();
        initView();
        initRecycler();
        loadingDialog = new LoadingDialog(this, "正在准备出警...");
        // The navigation helper is only set up for police tasks, so mBaiDuNaviUtils stays null for
        // every other message type.
        if (msgType.equals("policeTask")) {
            mBaiDuNaviUtils = BaiDuNaviUtils.getInstance();
            mBaiDuNaviUtils.init(this, loadingDialog);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == authBaseRequestCode) {
            boolean authBaseResult = true;
            // Every result must be PERMISSION_GRANTED for the check to pass; an empty result array
            // leaves it true.
            for (int ret : grantResults) {
                authBaseResult = authBaseResult && ret == PackageManager.PERMISSION_GRANTED;
            }
            if (authBaseResult) {
                mBaiDuNaviUtils.initNavi();
            } else {
                Toast.makeText(this, "缺少导航基本的权限!", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == authComRequestCode) {
            //判断敏感权限
            boolean ret = true;
            for (int r : grantResults) {
                ret = ret && r == PackageManager.PERMISSION_GRANTED;
            }
            // With code 2 the route is planned using the task id and coordinates stored when the
            // row was tapped.
            mBaiDuNaviUtils.routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL, targetX, targetY, mTaskID);
        }
    }

    private void initRecycler() {
        list = new ArrayList<>();
        rAdapter = new AlarmNewAdapter(list, msgType);
        rAdapter.openLoadAnimation(2);
        rAdapter.isFirstOnly(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(rAdapter);
        // Each load-more request either fetches the next page or ends loading. For example, with
        // page 2 and totalPage 3 it fetches page 3, and at the next request 3 < 3 is false, so
        // loadMoreEnd is called.
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page check is posted to the RecyclerView's queue, so it runs on the UI
                // thread after the current callback has returned.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (page < totalPage) {
                            page++;
                            getMessageData(page);
                        } else {
                            rAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });
        rAdapter.setEnableLoadMore(true);
        //RecyclerView item点击事件
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only police task rows respond to taps; for other message types a tap does
                // nothing.
                if ("policeTask".equals(msgType)) {
                    // The loading dialog stays visible until judgeTaskState's success or error
                    // callback dismisses it.
                    loadingDialog.show();
                    // Every backslash is removed before parsing, so escaped JSON text such as
                    // {\"id\":5} becomes {"id":5}.
                    String policeContent = list.get(position).getContent().replace("\\", "");
                    Gson gson = new Gson();
                    PoliceMessageContent policeMessageContent = gson.fromJson(policeContent, PoliceMessageContent.class);
                    mTaskID = policeMessageContent.getId();
                    targetX = policeMessageContent.getPointX();
                    targetY = policeMessageContent.getPointY();
                    // The user's current position from BaseApplication is reported together with
                    // the task id, and the route is only planned after the server confirms.
                    judgeTaskState(BaseApplication.getPointX(), BaseApplication.getPointY(), mTaskID);
                }
            }
        });
    }


    /**
     * 出警
     *
     * @param createX x坐标
     * @param createY y坐标
     * @param id      出警id
     */
    public void judgeTaskState(double createX, double createY, int id) {
        // Reports the start of a police task at the given position; the request runs on the IO
        // thread and its result comes back on the main thread, where the dialog and toasts are
        // handled.
        addSubscrebe(RetrofitManager.getInstance()
                .getService()
                .addPolicePoint(SPUtils.getString("userToken", ""), createX, createY, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<AddPolicePointEntity>() {
                               @Override
                               public void call(AddPolicePointEntity addPolicePointEntity) {
                                   // Only the exact result "success" counts as confirmed; any
                                   // other result shows the server's message as a failure.
                                   if ("success".equals(addPolicePointEntity.getResult())) {
                                       Log.d("###", addPolicePointEntity.getMsg());
                                       // A route is planned only once the navigation SDK reports
                                       // it is initialised. The dialog is dismissed on every path.
                                       if (BaiduNaviManager.isNaviInited()) {
                                           loadingDialog.dismiss();
                                           mBaiDuNaviUtils.routeplanToNavi(BNRoutePlanNode.CoordinateType.BD09LL, targetX, targetY, mTaskID);
                                       } else {
                                           loadingDialog.dismiss();
                                           T.showShort(MessageListActivity.this, "导航尚未初始化，请稍后再试");
                                       }
                                   } else {
                                       loadingDialog.dismiss();
                                       T.showShort(MessageListActivity.this, "出警失败：" + addPolicePointEntity.getMsg());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // Network and parsing errors also dismiss the dialog, so it never
                                // stays open after a failure.
                                loadingDialog.dismiss();
                                T.showShort(MessageListActivity.this, "出警失败：" + throwable.toString());
                            }
                        }

                ));

    }


    private void initView() {
        // Sets the screen title for the four known types; any other value leaves the title
        // unchanged.
        switch (msgType) {
            case "alarm":
                textTitle.setText("告警");
                break;
            case "firehydrant":
                textTitle.setText("报装");
                break;
            case "system":
                textTitle.setText("系统");
                break;
            case "policeTask":
                textTitle.setText("出警");
                break;

        }
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload of page 1 starts 800 ms after the pull, and the refresh spinner keeps
                // turning until the response or error callback stops it.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getNewMessageData();
                    }
                }, 800);
            }
        });
    }


    /**
     * 分页获取详情
     *
     * @param page 当前页数
     */
    private void getMessageData(final int page) {
        // Sends the stored user token, or an empty string if none is saved, along with the page
        // number, PAGE_SIZE and the message type.
        addSubscrebe(RetrofitManager.getInstance()
                .getService()
                .getMessageByPage(SPUtils.getString("userToken", ""), page, PAGE_SIZE, msgType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<MessageListItem>() {
                               @Override
                               public void call(MessageListItem messageListItem) {
                                   swipeRefresh.setRefreshing(false);
                                   progressWheel.setVisibility(View.INVISIBLE);
                                   // The page count, compared against page in the load-more
                                   // listener.
                                   totalPage = messageListItem.getData().getPages();
                                   listBeen = messageListItem.getData().getList();
                                   // Page 1 replaces all rows, which is how pull-to-refresh throws
                                   // away earlier pages.
                                   if (page == 1) {
                                       list.clear();
                                       list.addAll(listBeen);
                                       rAdapter.setNewData(listBeen);
                                       if (!listBeen.isEmpty()) {
                                           updateRealm(listBeen.get(0));
                                       }
                                   } else {
                                       list.addAll(listBeen);
                                       rAdapter.addData(listBeen);
                                       if (!listBeen.isEmpty()) {
                                           updateRealm(list.get(0));
                                       }
                                   }
                                   // An empty page installs the empty-message layout, which the
                                   // adapter shows when it has no rows.
                                   if (listBeen.isEmpty()) {
                                       rAdapter
                                               .setEmptyView(getLayoutInflater().inflate(R.layout.empty_message_list, null));
                                   }
                                   rAdapter.loadMoreComplete();
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                swipeRefresh.setRefreshing(false);
                                progressWheel.setVisibility(View.INVISIBLE);
                                // The page parameter hides the field, so the field is set through
                                // the outer instance. For example, if page 3 fails, the field goes
                                // back to 2 and the next load-more request asks for page 3 again.
                                if (page > 1) {
                                    MessageListActivity.this.page = page - 1;
                                }
                                rAdapter.loadMoreFail();
                                rAdapter
                                        .setEmptyView(getLayoutInflater().inflate(R.layout.empty_message_list, null));
                            }
                        }
                ));
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        // Both the back icon and the last-menu text simply close the screen.
        switch (view.getId()) {
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.txt_lastMenu:
                finish();
                break;
        }
    }

    /**
     * 刷新最新详情
     */
    public void getNewMessageData() {
        // Resetting page to 1 restarts the load-more count, so later requests continue from page
        // 2.
        page = 1;
        getMessageData(page);
    }

    /**
     * 数据库操作
     */
    private void updateRealm(final MessageListItem.DataBean.ListBean listBean) {
        // Keeps at most one saved record per message type. Existing records for the type are
        // deleted and the new one is created in the same transaction, and a type outside the four
        // known ones writes nothing.
        switch (msgType) {
            case "alarm":
                // The query runs outside the transaction, and its results are deleted inside the
                // transaction below.
                final RealmResults<MessageDbItem> messageDbItems0 = realm
                        .where(MessageDbItem.class)
                        .equalTo("msgType", "alarm")
                        .findAll();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Deleting and creating inside one transaction means the change is applied
                        // as a whole or not at all.
                        messageDbItems0.deleteAllFromRealm();
                        MessageDbItem messageDbItem = realm.createObject(MessageDbItem.class);
                        messageDbItem.setMsgType("alarm");
                        messageDbItem.setContent(listBean.getContent());
                        messageDbItem.setDate(listBean.getTime());
                        messageDbItem.setTitle(listBean.getTitle());
                        // The count is reset to 0 every time this type's list is loaded.
                        messageDbItem.setCnt(0);
                    }
                });
                break;
            // The same replace step for "firehydrant" messages.
            case "firehydrant":
                final RealmResults<MessageDbItem> messageDbItems1 = realm
                        .where(MessageDbItem.class)
                        .equalTo("msgType", "firehydrant")
                        .findAll();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        messageDbItems1.deleteAllFromRealm();
                        MessageDbItem messageDbItem = realm.createObject(MessageDbItem.class);
                        messageDbItem.setMsgType("firehydrant");
                        messageDbItem.setContent(listBean.getContent());
                        messageDbItem.setDate(listBean.getTime());
                        messageDbItem.setTitle(listBean.getTitle());
                        messageDbItem.setCnt(0);
                    }
                });
                break;
            // The same replace step for "system" messages.
            case "system":
                final RealmResults<MessageDbItem> messageDbItems2 = realm
                        .where(MessageDbItem.class)
                        .equalTo("msgType", "system")
                        .findAll();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        messageDbItems2.deleteAllFromRealm();
                        MessageDbItem messageDbItem = realm.createObject(MessageDbItem.class);
                        messageDbItem.setMsgType("system");
                        messageDbItem.setContent(listBean.getContent());
                        messageDbItem.setDate(listBean.getTime());
                        messageDbItem.setTitle(listBean.getTitle());
                        messageDbItem.setCnt(0);
                    }
                });
                break;

            // The same replace step for "policeTask" messages, which are the only type that also
            // starts navigation when tapped.
            case "policeTask":
                final RealmResults<MessageDbItem> messageDbItems3 = realm
                        .where(MessageDbItem.class)
                        .equalTo("msgType", "policeTask")
                        .findAll();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        messageDbItems3.deleteAllFromRealm();
                        MessageDbItem messageDbItem = realm.createObject(MessageDbItem.class);
                        messageDbItem.setMsgType("policeTask");
                        messageDbItem.setContent(listBean.getContent());
                        messageDbItem.setDate(listBean.getTime());
                        messageDbItem.setTitle(listBean.getTitle());
                        messageDbItem.setCnt(0);
                    }
                });
                break;
        }
    }
}
