/*
 * Shows one category of devices, picked by the "key" intent extra, as a paged list loaded through
 * the server's searchDevice call with the user token, a location and a page size of 10. getData
 * loads the plain list with an empty search value and drives the swipe-refresh spinner, while
 * searchDevice sends the typed text. Both share the page, totalPage and list state and the
 * adapter, and the isSearch flag tells load-more which of the two to call next. The close button
 * beside the search box toggles between cancelling and running a search, pull-to-refresh resets to
 * the plain list, and tapping a row opens the device detail screen.
 */
package com.garrora.wisdomhydrant.activity;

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
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.RecycleCoversDeviceAdapter;
import com.garrora.wisdomhydrant.base.BaseActivity;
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
 * 描述：显示点击条目对应的设备列表的页面
 */
public class ContentListActivity extends BaseActivity {

    @BindView(R.id.imgClear)
    ImageView imgClear;
    @BindView(R.id.textSearch)
    EditText textSearch;
    @BindView(R.id.txt_close)
    TextView txtClose;
    @BindView(R.id.rel_search)
    LinearLayout relSearch;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.lsv_alarm_list)
    RecyclerView lsvAlarmList;
    @BindView(R.id.no_results)
    TextView noResults;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;

    /**
     * Keyboard service, fetched in initView and used to show or hide the soft keyboard around the
     * search box.
     */
    private InputMethodManager im;
    /**
     * Device category from the "key" extra. It picks the title and the empty-list tip and is sent
     * as a filter on every request, so it must be read before the first load in onCreate.
     */
    private String content;
    /**
     * True while the list shows search results; load-more reads it to decide whether the next page
     * comes from searchDevice or getData.
     */
    private boolean isSearch=false;

    /**
     * Rows on screen. It is replaced and handed to setNewData on every first-page load, and item
     * clicks read the tapped position from it.
     */
    List<DeviceListItem.DataBean.ListBean> list = new ArrayList<>();
    RecycleCoversDeviceAdapter rAdapter;

    /**
     * Page count for the current query, updated from each successful response; load-more stops
     * once page reaches it.
     */
    private int totalPage=1;
    /**
     * 1-based page index sent to the server. It is reset to 1 before each fresh query and raised
     * by load-more.
     */
    private int page=1;
    /**
     * Fallback coordinate sent with requests while MainActivity.nowPoint is null; once a point is
     * available it overwrites this value for later requests.
     */
    private LatLng latLng=new LatLng(27.5,120.9);

    /**
     * Empty-state view used by getData; searchEmpty plays the same role for search results.
     */
    View emptyView;
    View searchEmpty;
    /**
     * Install block inside emptyView; initView hides it and initListener makes it open the QR
     * scanner.
     */
    LinearLayout llInstall;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_list);

        ButterKnife.bind(this);
        initView();
        initAdapter();
        initListener();

        // Views, adapter and listeners are set up first because getData touches the refresh layout
        // and the adapter.
        page=1;
        getData(page);
    }

    /**
     * Builds both empty-state views and picks the title and empty tip from content. "alarm" and
     * "valid" have their own texts, and any other value, null included, falls into the third
     * branch.
     */
    private void initView() {
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));
        emptyView=View.inflate(this,R.layout.empty_device_list,null);
        LinearLayout linearLayout= (LinearLayout) emptyView.findViewById(R.id.ll_install);
        // The install block of the plain empty view is hidden on this screen.
        linearLayout.setVisibility(View.GONE);
        TextView textView= (TextView) emptyView.findViewById(R.id.textView_tips);
        searchEmpty=View.inflate(this,R.layout.empty_search_list,null);
        // Looks up the same id as linearLayout above, so llInstall refers to the block that was
        // just hidden.
        llInstall = (LinearLayout) emptyView.findViewById(R.id.ll_install);
        content=getIntent().getStringExtra("key");
        if ("alarm".equals(content)) {
            textTitle.setText("告警设备");
            textView.setText("当前辖区内无告警设备");

        } else if ("valid".equals(content)) {
            textTitle.setText("正常设备");
            textView.setText("当前辖区内无正常设备");

        } else {
            textTitle.setText("其他设备");
            textView.setText("当前辖区内无其他设备");

        }
        im = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Wires the adapter to list with a scale-in animation that replays on every bind (isFirstOnly
     * false), and sets up paging when the list scrolls to the bottom.
     */
    private void initAdapter() {
        rAdapter=new RecycleCoversDeviceAdapter(list);
        rAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        rAdapter.isFirstOnly(false);
        lsvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        lsvAlarmList.setAdapter(rAdapter);
        //数据，点击，上拉加载数据
        rAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page change and the request are posted to the RecyclerView, so they run
                // after the adapter's load-more callback returns rather than inside it.
                lsvAlarmList.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPage 3, page 2 becomes 3 and that page is requested;
                        // at page 3 the adapter is told there is nothing more. A failed request
                        // lowers page again, so the same page can be retried.
                        if(page<totalPage){
                            page++;
                            if(isSearch){
                                searchDevice(textSearch.getText().toString());
                            }else{
                                getData(page);
                            }
                        }else{
                            rAdapter.loadMoreEnd();
                        }
                    }
                });
            }
        });
    }

    private void initListener(){
        // Clearing the text also fires afterTextChanged below, which hides the clear icon and sets
        // the close button back to cancel; focus and keyboard are then forced back onto the box.
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textSearch.setText("");
                imgClear.setVisibility(View.GONE);
                textSearch.requestFocus();
                im.showSoftInput(textSearch,InputMethodManager.SHOW_FORCED);

            }
        });

        //输入框加入文字监控
        textSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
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

        //close 事件监听
        txtClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel leaves search mode and reloads page 1 of the plain list. The search label
                // starts a search from page 1, or a plain load when the box is empty.
                if("取消".equals(txtClose.getText().toString())){
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0); //强制隐藏键盘
                    isSearch=false;
                    textSearch.clearFocus();
                    txtClose.setVisibility(View.GONE);
                    page=1;
                    getData(page);
                }else{
                    isSearch=true;
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0); //强制隐藏键盘
                    page=1;
                    if(textSearch.length()>0){
                        searchDevice(textSearch.getText().toString());
                    }else{
                        getData(page);
                    }
                }
            }
        });

        textSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Makes the same query choice as the search label: searchDevice for non-empty
                // text, otherwise page 1 of the plain list. Returning false leaves the event to
                // the default handling.
                if(actionId== EditorInfo.IME_ACTION_SEND ||(event!=null && event.getKeyCode()==KeyEvent.KEYCODE_ENTER)) {
                    textSearch.clearFocus();
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0); //强制隐藏键盘
                    page=1;
                    if(textSearch.length()>0){
                        searchDevice(textSearch.getText().toString());
                    }else{
                        getData(page);
                    }
                }
                return false;
            }
        });

        // Opens the detail screen with the tapped row's hydrant id, read from list by adapter
        // position.
        lsvAlarmList.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent(ContentListActivity.this,DeviceDetailActivity.class);
                intent.putExtra("firehydrantID",(list.get(position)).getFirehydrantID());
                startActivity(intent);
            }
        });

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After an 800 ms delay, resets the whole search UI (mode flag, text, focus,
                // keyboard, close label) and reloads page 1 of the plain list.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isSearch=false;
                        txtClose.setVisibility(View.GONE);
                        textSearch.setText("");
                        textSearch.clearFocus();
                        im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0); //强制隐藏键盘
                        txtToClose();

                        page=1;
                        getData(page);
                    }
                }, 800);
            }
        });

        // Tapping the box shows the close button even when the box already has focus, a case in
        // which the focus listener would not fire.
        textSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txtClose.setVisibility(View.VISIBLE);
            }
        });
        //输入框获取焦点和关闭软键盘的监控
        textSearch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the close button; losing it hides the keyboard.
                if(hasFocus){
                    txtClose.setVisibility(View.VISIBLE);
                }else{
                    im.hideSoftInputFromWindow(textSearch.getWindowToken(), 0); //强制隐藏键盘
                }
            }
        });
        // Opens the QR scanner in install mode with a fixed tag; this block lives in emptyView.
        llInstall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ContentListActivity.this, QRCodeScanActivity.class);
                intent.putExtra("TAG", "智能井盖");
                intent.putExtra("STATUS", MyRequestCode.Install);
                startActivity(intent);
            }
        });
    }

    /**
     * Cancel state of the close button; the click handler compares against this exact text.
     */
    private void txtToClose(){
        txtClose.setText("取消");
        txtClose.setTextColor(getResources().getColor(R.color.LightGrey));
    }

    private void txtToSearch(){
        txtClose.setText("搜索");
        txtClose.setTextColor(getResources().getColor(R.color.sky_blue));
    }

    /**
     * Runs a text search for the page field, since this method takes no page argument, and marks
     * the list as search results; it does not touch the refresh spinner. With results, totalPage
     * comes from the server's page count, and page 1 replaces the rows while later pages are
     * appended. With no results, page 1 empties the list. A non-"success" result passes the server
     * message to T.showShort, and a null result the server-error string.
     */
    private void searchDevice(String value) {
        isSearch=true;
        // The latest location from MainActivity wins; otherwise the previous or default coordinate
        // is reused.
        if(MainActivity.nowPoint!=null){
            latLng=MainActivity.nowPoint;
        }

        addSubscrebe(RetrofitManager.getInstance().getService()
                .searchDevice(SPUtils.getString("userToken", ""), latLng.latitude, latLng.longitude,page,10,content,value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceListItem>() {
                    @Override
                    public void call(DeviceListItem deviceListItem) {
                        rAdapter.setEmptyView(searchEmpty);
                        // The load-more footer is released before the response is inspected, so it
                        // ends whatever the response holds.
                        rAdapter.loadMoreComplete();

                        if (deviceListItem.getResult() == null) {
                            T.showShort(ContentListActivity.this, R.string.tips_server_error);
                        } else {
                            if ("success".equals(deviceListItem.getResult())) {
                                if(deviceListItem.getData().getTotal()>0){
                                    totalPage=deviceListItem.getData().getPages();
                                    //若是之前是通过下拉刷新加载数据
                                    if (page==1) {
                                        list=deviceListItem.getData().getList();
                                        rAdapter.setNewData(list);
                                    } else {
                                        rAdapter.addData(deviceListItem.getData().getList());
                                    }
                                }else{
                                    if (page==1) {
                                        list.clear();
                                        rAdapter.setNewData(list);
                                    }
                                    T.showShort(ContentListActivity.this, "没有查询到相关内容");
                                }

                            }else{
                                T.showShort(ContentListActivity.this, "获取失败： " + deviceListItem.getMsg());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the footer shows a retry state and page steps back once, so
                        // the next load-more asks for the failed page again. The fallback text and
                        // log entry follow only when ThrowableProcess.ProcessNetThrowable returns
                        // false.
                        rAdapter.setEmptyView(searchEmpty);
                        rAdapter.loadMoreFail();
                        if(page>1){
                            page--;
                        }

                        if(!ThrowableProcess.ProcessNetThrowable(throwable,ContentListActivity.this)){
                            T.showShort(ContentListActivity.this, "查询设备列表失败");
                            Log.e("获取失败", throwable.getMessage()+"");
                        }
                    }
                }));
    }

    /**
     * Loads one page of the plain list with an empty search value and shows the refresh spinner
     * until a response or error arrives. The parameter shadows the field: the request and the
     * page==1 checks use the value passed in, while the rollback on failure updates the field.
     */
    private void getData(final int page){
        swipeRefresh.setRefreshing(true);

        if(MainActivity.nowPoint!=null){
            latLng=MainActivity.nowPoint;
        }

        addSubscrebe(RetrofitManager.getInstance().getService()
                .searchDevice(SPUtils.getString("userToken", ""), latLng.latitude, latLng.longitude,page,10,content,"")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceListItem>() {
                    @Override
                    public void call(DeviceListItem deviceListItem) {
                        rAdapter.setEmptyView(emptyView);
                        swipeRefresh.setRefreshing(false);
                        rAdapter.loadMoreComplete();

                        if (deviceListItem.getResult() == null) {
                            T.showShort(ContentListActivity.this, R.string.tips_server_error);
                        } else {
                            if ("success".equals(deviceListItem.getResult())) {
                                // A total of zero clears the rows, so the adapter falls back to
                                // emptyView.
                                if(deviceListItem.getData().getTotal()==0){
                                    T.showShort(ContentListActivity.this, "您所管辖的区域下没有设备");
                                    list.clear();
                                    rAdapter.setNewData(list);
                                }else{
                                    // Ceiling division by the page size of 10: for example, 25
                                    // devices give (25-1)/10+1 = 3 pages, and exactly 10 give 1.
                                    totalPage=(deviceListItem.getData().getTotal()-1)/10+1;
                                    //若是之前是通过下拉刷新加载数据
                                    if (page==1) {
                                        list=deviceListItem.getData().getList();
                                        rAdapter.setNewData(list);
                                    } else {
                                        rAdapter.addData(deviceListItem.getData().getList());
                                    }
                                }
                            }else{
                                T.showShort(ContentListActivity.this, "获取失败： " + deviceListItem.getMsg());
                            }
                        }

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        rAdapter.setEmptyView(emptyView);
                        swipeRefresh.setRefreshing(false);
                        rAdapter.loadMoreFail();
                        // Rolls the field back only if it still equals the failed page, so a later
                        // request that reset page to 1 is not undone. For example, a failed page 3
                        // with the field still at 3 leaves it at 2.
                        if(page>1 && ContentListActivity.this.page==page){
                            ContentListActivity.this.page--;
                        }

                        if(!ThrowableProcess.ProcessNetThrowable(throwable,ContentListActivity.this)){
                            T.showShort(ContentListActivity.this, "获取设备列表失败");
                            Log.e("获取失败", throwable.getMessage()+"");
                        }
                    }
                }));
    }

    /**
     * Both the back icon and the back text close this screen.
     */
    @OnClick({R.id.txt_lastMenu,R.id.imgLeftIcon})
    public void exit(View view) {
        finish();
    }

}
