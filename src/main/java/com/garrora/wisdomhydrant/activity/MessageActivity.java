/*
 * Shows an inbox summary with four rows (alarm, firehydrant, system and policeTask), each with an
 * unread badge, the date of its newest message and a one-line preview. initData sends one count
 * request, whose entries feed showData for the badges. It also sends four single-entry list
 * requests, one per type, whose results fill the date and preview views, and all their callbacks
 * run on the main thread. Pull-to-refresh and a local "message" broadcast both rerun initData.
 * Tapping a row marks that type as read through clearPoint, hides its badge and opens
 * MessageListActivity with the type as the "msgType" extra.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.entity.MessageItem;
import com.garrora.wisdomhydrant.entity.MessageListItem;
import com.garrora.wisdomhydrant.entity.MsgAlarmContent;
import com.garrora.wisdomhydrant.entity.PoliceMessageContent;
import com.garrora.wisdomhydrant.entity.SetHasReadByType;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.ParseException;
import java.util.List;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MessageActivity extends BaseActivity {

    /**
     * Log tag used only by the clearPoint callbacks.
     */
    private static final String TAG = "MessageActivity";

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    @BindView(R.id.img_alarm_pic)
    ImageView imgAlarmPic;

    @BindView(R.id.tv_alarm_title)
    TextView tvAlarmTitle;

    @BindView(R.id.tv_alarm_date)
    TextView tvAlarmDate;

    @BindView(R.id.tv_alarm_msg)
    TextView tvAlarmMsg;

    @BindView(R.id.tv_alarm_num)
    TextView tvAlarmNum;

    @BindView(R.id.img_install_pic)
    ImageView imgInstallPic;

    @BindView(R.id.tv_install_title)
    TextView tvInstallTitle;

    @BindView(R.id.tv_install_date)
    TextView tvInstallDate;

    @BindView(R.id.tv_police_date)
    TextView tv_police_date;

    @BindView(R.id.tv_install_msg)
    TextView tvInstallMsg;

    @BindView(R.id.tv_install_num)
    TextView tvInstallNum;

    @BindView(R.id.img_system_pic)
    ImageView imgSystemPic;

    @BindView(R.id.tv_system_title)
    TextView tvSystemTitle;

    @BindView(R.id.tv_system_date)
    TextView tvSystemDate;

    @BindView(R.id.tv_system_msg)
    TextView tvSystemMsg;

    @BindView(R.id.tv_police_msg)
    TextView tv_police_msg;

    @BindView(R.id.tv_system_num)
    TextView tvSystemNum;

    @BindView(R.id.tv_police_num)
    TextView tv_police_num;


    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @BindView(R.id.ll_alarm)
    LinearLayout llAlarm;

    @BindView(R.id.ll_police)
    LinearLayout ll_police;

    @BindView(R.id.ll_install)
    LinearLayout llInstall;

    @BindView(R.id.ll_system)
    LinearLayout llSystem;

    @BindView(R.id.img_message_no_data)
    ImageView imgMessageNoData;//没有数据默认背景

    // 这是圆形进度条
    @BindView(R.id.progress_wheel)
    ProgressWheel progressWheel;

    /**
     * Created and registered on the first onResume only; the null check stops later resumes from
     * registering a second receiver, and it stays registered until onDestroy, so broadcasts that
     * arrive while the screen is paused also reload the data.
     */
    private BroadcastReceiver broadcastReceiver;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        // Binding must come before initData and initListener, because both touch the bound views;
        // binding also attaches click handlers, which initListener later replaces on the two back
        // views.
        ButterKnife.bind(this);

        initData();

        initListener();
    }

    private void initListener() {
        // parseColor throws IllegalArgumentException if the hex string is malformed, so this
        // colour string must stay valid.
        swipeRefresh.setColorSchemeColors(Color.parseColor("#2c94df"));

        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is delayed by 800 ms through a Handler on the main looper; the
                // spinner is stopped later by the count request's callbacks, not here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        initData();
                    }
                }, 800);
            }
        });

        // A view holds a single OnClickListener, so this replaces the debouncing listener set
        // during ButterKnife.bind and Exit is no longer reached from this view; both paths only
        // call finish().
        imgLeftIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        txtLastMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    private void initData() {

        Log.i("BZHISTORY", "" + SPUtils.getString("userToken",""));

        // Count request: the stored token is sent, the work runs on the io scheduler, results
        // arrive on the main thread, and the subscription is handed to addSubscrebe from
        // BaseActivity.
        addSubscrebe(RetrofitManager.getInstance().getService()
                .getMessage(SPUtils.getString("userToken",""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<MessageItem>() {
                    @Override
                    public void call(MessageItem messageItem) {
                        // The circular spinner is hidden as soon as the counts arrive.
                        progressWheel.setVisibility(View.INVISIBLE);

                        Log.i("BZHISTORY", "" + SPUtils.getString("userToken",""));

                        List<MessageItem.DataBean> dataBeanList = messageItem.getData();
                        // Each entry carries a type and a count; a type other than the four listed
                        // falls through the switch and leaves its badge untouched.
                        for (MessageItem.DataBean dataBean : dataBeanList) {

                            String msgType = dataBean.getMsgType();
                            switch (msgType){
                                case "alarm":
                                    showData(dataBean.getCnt(),"alarm");
                                    break;

                                case "firehydrant":
                                    showData(dataBean.getCnt(),"firehydrant");
                                    break;

                                case "system":
                                    showData(dataBean.getCnt(),"system");
                                    break;

                                case "policeTask":
                                    showData(dataBean.getCnt(),"policeTask");
                                    break;
                            }
                        }
                        // Refreshing stops only after every entry is applied; the error callback
                        // below also stops it, so a failed request does not leave the
                        // pull-to-refresh spinner running.
                        swipeRefresh.setRefreshing(false);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        swipeRefresh.setRefreshing(false);
                        progressWheel.setVisibility(View.INVISIBLE);
                    }
                }));


        // Four list requests, one per type: i runs from 1 to 4 and maps to alarm, firehydrant,
        // system and policeTask in that order. Each request is sent with the fixed arguments 1 and
        // 1, and only element 0 of the returned list is read.
        for (int i = 1; i <= 4; i++) {
            String questType = null;
            if (i == 1) {
                questType = "alarm";
            } else if (i == 2) {
                questType = "firehydrant";
            } else if (i == 3) {
                questType = "system";
            }else if (i == 4) {
                questType = "policeTask";
            }
            // A final copy lets the anonymous Observer know which type it asked for, which it
            // needs when the returned list is empty and carries no type of its own.
            final String requestType = questType;
            addSubscrebe(RetrofitManager.getInstance().getService()
                    .getMessageByPage(SPUtils.getString("userToken",""), 1, 1, questType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<MessageListItem>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Errors are only logged; the row keeps whatever date and preview it
                            // showed before.
                            Log.i("Wrong", "" + e.toString());

                        }

                        @Override
                        public void onNext(MessageListItem messageListItem) {
                            // Any result other than "success" leaves the row unchanged.
                            if ("success".equals(messageListItem.getResult())) {
                                // 列表为空时按请求的类型选择要显示的控件
                                String msgType = messageListItem.getData().getList() != null && messageListItem.getData().getList().size() != 0
                                        ? messageListItem.getData().getList().get(0).getMsgType() : requestType;
                                // The date and preview views of the matching row; for example, a
                                // firehydrant entry picks tvInstallDate and tvInstallMsg.
                                TextView txDate = null;
                                TextView txMsg = null;
                                if ("alarm".equals(msgType)) {
                                    txDate = tvAlarmDate;
                                    txMsg = tvAlarmMsg;
                                } else if ("firehydrant".equals(msgType)) {
                                    txDate = tvInstallDate;
                                    txMsg = tvInstallMsg;
                                } else if ("system".equals(msgType)) {
                                    txDate = tvSystemDate;
                                    txMsg = tvSystemMsg;
                                } else if (msgType.equals("policeTask")){
                                    txDate = tv_police_date;
                                    txMsg = tv_police_msg;
                                }

                                // For a null or empty list the date is hidden and the preview
                                // shows the placeholder 暂无信息.
                                if (messageListItem.getData().getList()==null||messageListItem.getData().getList().size()==0){
                                    txDate.setVisibility(View.INVISIBLE);
                                    txMsg.setText("暂无信息");
                                }else {
                                    Log.i("Wrong","--"+messageListItem.getData().getList().size());
                                    txDate.setVisibility(View.VISIBLE);
                                    try {
                                        // The newest entry's time string is parsed with
                                        // DateUtil.yyyymmddhhmmss and reformatted with
                                        // DateUtil.mmddhhmm; a string that fails to parse blanks
                                        // the date instead of abandoning the row.
                                        txDate.setText(DateUtil.mmddhhmm.format(DateUtil.yyyymmddhhmmss.parse(messageListItem.getData().getList().get(0).getTime())));
                                    } catch (ParseException e) {
                                        e.printStackTrace();
                                        txDate.setText("");
                                    }

                                    // Content is shown raw for system, parsed as
                                    // PoliceMessageContent for policeTask, and parsed as
                                    // MsgAlarmContent for alarm and firehydrant.
                                    String content = messageListItem.getData().getList().get(0).getContent();
                                    if ("system".equals(msgType)) {
                                        txMsg.setText(content);
                                    } else if ("policeTask".equals(msgType)) {
                                        // Every backslash is removed from the content before Gson
                                        // parses it, and only the addr field is shown.
                                        txMsg.setText(new Gson().fromJson(content.replace("\\", ""), PoliceMessageContent.class).getAddr());
                                    } else {
                                        MsgAlarmContent msgAlarmContent = new Gson().fromJson(content, MsgAlarmContent.class);

                                        // For alarm and firehydrant, the preview is the label
                                        // 设备编号： followed by the device number.
                                        String newContent ="设备编号："+msgAlarmContent.getDevNo();
                                        txMsg.setText(newContent);
                                    }
                                }
                            }
                        }
                    }));

        }

        //下面这句代码是设置进度条隐藏

        progressWheel.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (broadcastReceiver == null) {
            broadcastReceiver = new MyBroadcastReceiver();
            IntentFilter filter = new IntentFilter("message");
            // LocalBroadcastManager only delivers broadcasts sent within this app's process, here
            // those with the action "message".
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, filter);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered in onResume.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
    }

    // 收到 "message" 广播时重新加载消息
    private class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each broadcast reruns the whole load: one count request plus four list requests.
            initData();
        }
    }

    /**
     * Click target bound to both back views in MessageActivity_ViewBinding; it closes the screen.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }

    /**
     * Each row does the same three steps for its type: it sends a mark-as-read request, hides the
     * badge at once without waiting for the server, and opens MessageListActivity with the type
     * string as the msgType extra. The strings match those used in initData.
     */
    @OnClick({R.id.ll_alarm, R.id.ll_install, R.id.ll_system, R.id.ll_police})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_alarm:
                clearPoint("alarm");
                tvAlarmNum.setVisibility(View.INVISIBLE);
                Intent passGuardIntent = new Intent(MessageActivity.this, MessageListActivity.class);
                passGuardIntent.putExtra("msgType", "alarm");
                startActivity(passGuardIntent);
                break;

            case R.id.ll_install:
                clearPoint("firehydrant");
                tvInstallNum.setVisibility(View.INVISIBLE);
                Intent fireworkIntent = new Intent(MessageActivity.this, MessageListActivity.class);
                fireworkIntent.putExtra("msgType", "firehydrant");
                startActivity(fireworkIntent);
                break;

            case R.id.ll_system:
                clearPoint("system");
                tvSystemNum.setVisibility(View.INVISIBLE);
                Intent supermarketIntent = new Intent(MessageActivity.this, MessageListActivity.class);
                supermarketIntent.putExtra("msgType", "system");
                startActivity(supermarketIntent);
                break;

            case R.id.ll_police:
                clearPoint("policeTask");
                tv_police_num.setVisibility(View.INVISIBLE);
                Intent intent = new Intent(MessageActivity.this, MessageListActivity.class);
                intent.putExtra("msgType", "policeTask");
                startActivity(intent);
                break;

        }

    }

    /**
     * Sends setHasReadByType with the token and the given type. Success and failure are only
     * logged, so if the request fails, the badge hidden by onClick can return on the next reload
     * whenever the server still reports a count.
     */
    private void clearPoint(String mag){
        addSubscrebe(RetrofitManager.getInstance().getService().setHasReadByType(SPUtils.getString("userToken",""),mag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<SetHasReadByType>() {
                    @Override
                    public void call(SetHasReadByType setHasReadByType) {
                        Log.e(TAG, "设置已读成功");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e(TAG, "设置失败");

                    }
                }));
    }

    /**
     * Sets one type's badge from its count: 0 hides it, 1 to 98 shows the number, and any other
     * value shows 99+. For example, 5 shows "5", while 99 and 150 show "99+", and a negative count
     * also shows "99+". An unknown type string changes nothing.
     */
    public void showData(int nums,String msgType){
        String strNums;

        if (nums!=0){
            if (nums>0&&nums<=98){
                strNums = nums+"";
            }else {
                strNums = "99+";
            }

            switch (msgType){
                case "alarm":
                    tvAlarmNum.setVisibility(View.VISIBLE);
                    tvAlarmNum.setText(strNums);
                    break;

                case "firehydrant":
                    tvInstallNum.setVisibility(View.VISIBLE);
                    tvInstallNum.setText(strNums);
                    break;

                case "system":
                    tvSystemNum.setVisibility(View.VISIBLE);
                    tvSystemNum.setText(strNums);
                    break;

                case "policeTask":
                    tv_police_num.setVisibility(View.VISIBLE);
                    tv_police_num.setText(strNums);
                    break;
            }
        } else {
            switch (msgType){
                case "alarm":
                    tvAlarmNum.setVisibility(View.INVISIBLE);
                    break;

                case "firehydrant":
                    tvInstallNum.setVisibility(View.INVISIBLE);
                    break;

                case "system":
                    tvSystemNum.setVisibility(View.INVISIBLE);
                    break;

                case "policeTask":
                    tv_police_num.setVisibility(View.INVISIBLE);
                    break;
            }
        }
    }
}
