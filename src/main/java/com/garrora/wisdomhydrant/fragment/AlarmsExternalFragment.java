/*
 * Shows how many external alarms of each of five types were counted, as five numbers, a total and
 * a pie chart, and lists alarm records for one chosen type page by page. onCreateView inflates the
 * layout and initview wires the list adapter, its load-more listener and a bottom popup of five
 * radio buttons, whose clicks ButterKnife routes to clickChange. Picking a type sets BizID, resets
 * page to 1 and calls getSingeBizAlarm, and scrolling to the end raises page until it reaches
 * totalPage. The public setBosomAlarmData takes per-type counts and fills the numbers and the
 * chart. page, totalPage and BizID are shared between the click handlers, the load-more listener
 * and the response callbacks, which use them to drop stale replies.
 */
package com.garrora.wisdomhydrant.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.PieChart;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.AlarmReportActivity;
import com.garrora.wisdomhydrant.adapter.AlarmsReportAdapater;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AlarmAreStypeNums;
import com.garrora.wisdomhydrant.entity.AlarmBizBean;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.views.charts.StatisticPieChartExternalAlarm;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AlarmsExternalFragment extends BaseFragment implements View.OnClickListener{
    private PieChart pie_chart_bosom;
    private TextView tv_alarm1, tv_alarm2, tv_alarm3, tv_alarm4, tv_alarm5,txt_device_number,tvShowAlarm;
    private RecyclerView recyclerView_external;
    private RelativeLayout rl_external_alarmtype;
    private PopupWindow popupWindow;
    private View view,emptyView_nodata, emptyView_erro, popu_view;
    private FragmentActivity activity;
    private LoadingDialog loginDialog;
    private ImageView baseline;
    private StatisticPieChartExternalAlarm statisticPieChart;
    private AlarmsReportAdapater alarmsReportAdapater;
    /**
     * Starts at 5 and is replaced by the server's page count after the first successful response;
     * the load-more check compares page against it.
     */
    private int totalPage=5;
    /**
     * 1-based number of the last page requested for the current alarm type.
     */
    private int page=1;
    private boolean isSearch=false;
    /**
     * Stays 0 until a radio button picks a type; every request sends the value as it stands.
     */
    int BizID=0;
    int destoryWater=0;//破坏告警（水压）
    int tiltWater=0;//倾斜告警（水压）
    int destoryCover=0;//破坏告警（闷盖）
    int tiltCover=0;//倾斜告警（闷盖）
    int OpenCover=0;//开盖告警

   /**
    * Holds the list last passed to setBosomAlarmData.
    */
   List<AlarmAreStypeNums.DataBean> listexternalAlarm=new ArrayList<>();
    /**
     * Set true in onCreateView and cleared on the first onResume; nothing else shown reads it.
     */
    private boolean firstIn;
    @BindView(R.id.rButton_1)
    RadioButton rButton_1;
    @BindView(R.id.rButton_2)
    RadioButton rButton_2;
    @BindView(R.id.rButton_3)
    RadioButton rButton_3;
    @BindView(R.id.rButton_4)
    RadioButton rButton_4;
    @BindView(R.id.rButton_5)
    RadioButton rButton_5;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The activity is captured before initview, which needs it for the layout manager, the
        // display height and the popup.
        activity = getActivity();
        view = inflater.inflate(R.layout.fragment_alarmexternal, container, false);
        initview();
        Log.i("Temp","onstart");
        firstIn=true;
        return view;
    }

    public void initview() {
        txt_device_number = view.findViewById(R.id.txt_device_number);
        tv_alarm1 = view.findViewById(R.id.tv_alarm1);
        tv_alarm2 = view.findViewById(R.id.tv_alarm2);
        tv_alarm3 = view.findViewById(R.id.tv_alarm3);
        tv_alarm4 = view.findViewById(R.id.tv_alarm4);
        tv_alarm5=view.findViewById(R.id.tv_alarm5);
        // One dialog is created here and reused by every request: shown on a type choice,
        // dismissed on success or failure.
        loginDialog = new LoadingDialog(getActivity(), "加载中，请稍后~");
        emptyView_nodata = LayoutInflater.from(getActivity()).inflate(R.layout.empty_search_list, null, false);
        emptyView_erro = LayoutInflater.from(getActivity()).inflate(R.layout.empty_message_erro, null, false);

        rl_external_alarmtype=view.findViewById(R.id.rl_external_alarmtype);

        tvShowAlarm=view.findViewById(R.id.tvShowAlarm);
        recyclerView_external=(RecyclerView)view.findViewById(R.id.recyclerView_external);
        //  初始化数据
        List<AlarmBizBean.DataBean.ListBean> listTest  =new ArrayList<>();
        //创建adapter
        alarmsReportAdapater = new AlarmsReportAdapater(listTest, getActivity());
        recyclerView_external.setLayoutManager(new LinearLayoutManager(activity));
        // Item animation and its replay on every bind, not only the first, are settings of the
        // BaseQuickAdapter library.
        alarmsReportAdapater.openLoadAnimation(4);
        alarmsReportAdapater.isFirstOnly(false);
        recyclerView_external.setAdapter(alarmsReportAdapater);
        alarmsReportAdapater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                // Posting defers the check to a later turn of the UI thread, outside the adapter's
                // own load-more callback.
                recyclerView_external.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: with totalPage 3, page 2 becomes 3 and page 3 is requested; at
                        // page 3 the adapter is told there is no more data.
                        if (page<totalPage) {
                            page++;
                            getSingeBizAlarm(page);
                        }else {
                            alarmsReportAdapater.loadMoreEnd();

                        }
                    }
                });
            }
        });

        tvShowAlarm.setOnClickListener(this);

        baseline=(ImageView)view.findViewById(R.id.baseline);
        //popupWindow 高度为屏幕高度的一半
        int height = (int) (activity.getWindowManager().getDefaultDisplay().getHeight() / 2);
        //绑定popupwindow布局文件
        popu_view = LayoutInflater.from(activity).inflate(R.layout.popuwindow_alarmsexternal, null, false);
        // Binding the popup layout, not the fragment layout, is what ties the radio buttons and
        // img_cancel to clickChange.
        ButterKnife.bind(this,popu_view);
        popupWindow = new PopupWindow(activity);
        //设置动画
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        //设置PopupWindow的View
        popupWindow.setContentView(popu_view);
        //设置PopupWindow弹出窗体的宽度
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        //设置PopupWindow弹出窗体的高度
        popupWindow.setHeight(height);
        //表示getFocusable之后其他地方不再进行点击响应。
        popupWindow.setFocusable(true);
        // Alpha 0 makes the popup background fully transparent; a background drawable is set so
        // the focusable popup can be closed by touching outside it.
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        // 设置PopupWindow弹出窗体的背景
        popupWindow.setBackgroundDrawable(dw);
        // Starts the window fully opaque so no dim is left from earlier.
        backgroundAlpha(1.0f);
        // The dismiss listener undoes the dim from show_popu however the popup closes.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
    }
    //添加黑色半透明背景
    public void backgroundAlpha(float bgalpha) {
        // Changes the alpha of the whole activity window; 0.3 dims it while the popup is open, and
        // 1.0 restores it. FLAG_DIM_BEHIND is added on every call and never cleared here.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgalpha; //0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }
    //显示视窗
    private void show_popu() {
        backgroundAlpha(0.3f);
        // Anchoring on rl_external_alarmtype only supplies the window; Gravity.BOTTOM places the
        // half-height popup at the bottom of the screen.
        popupWindow.showAtLocation(rl_external_alarmtype, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("Temp","onresume");
        if (firstIn) {
            firstIn=false;
        }
    }



    //处理点击事件
    @Override
    public void onClick(View v) {
        // Only tvShowAlarm has this fragment as its click listener, so that is the only case that
        // does anything.
        switch (v.getId()) {
            case R.id.tvShowAlarm:
                show_popu();

                break;
            default:

                break;
        }
    }

    //处理选择事件
    @OnClick({R.id.rButton_1, R.id.rButton_2, R.id.rButton_3,R.id.rButton_4,R.id.rButton_5,R.id.img_cancel})
    public void clickChange(View view) {
        // Each type button resets page to 1 so the reply replaces the list instead of appending,
        // and sets BizID before the request reads it.
        switch (view.getId()) {
            case R.id.img_cancel:
                popupWindow.dismiss();
                break;
            case R.id.rButton_1:
                page=1;//点击radiobutton时页面设置为1
                loginDialog.show();
                tvShowAlarm.setText("破坏告警（水压）");
                BizID=-210;//破坏告警（水压）为-210；
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_2:
                page=1;
                loginDialog.show();
                tvShowAlarm.setText("倾斜告警（水压）");
                BizID=-211;//倾斜告警（水压）为-211；
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_3:
                page=1;
                loginDialog.show();
                tvShowAlarm.setText("破坏告警（闷盖）");
                BizID=-204;//破坏告警（闷盖）为-204；
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_4:
                page=1;
                loginDialog.show();
                tvShowAlarm.setText("倾斜告警（闷盖）");
                BizID=-203;//倾斜告警（闷盖）为-203；
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_5:
                page=1;
                loginDialog.show();
                tvShowAlarm.setText("开盖告警");
                BizID=-201;//开盖告警为-201；
                getSingeBizAlarm(page);
                break;
            default:
                break;
        }

        // Reached for every case, so the popup closes after any choice.
        popupWindow.dismiss();

    }

    /**
     * All counts and labels are zeroed first, so a type missing from the list shows 0 and a null
     * list gives all zeros and a total of 0. Example: entries with IDs -210 count 3 and -201 count
     * 2 give tv_alarm1 "3", tv_alarm5 "2" and a total of 5; IDs outside the five cases are
     * ignored. If an ID appears twice, the later count wins on its label but both are added to the
     * total.
     */
    public void setBosomAlarmData(List<AlarmAreStypeNums.DataBean> listTwo) {
        listexternalAlarm=listTwo;
        int total=0;
        destoryWater=tiltWater=destoryCover=tiltCover=OpenCover=0;
        for (TextView tv : new TextView[]{tv_alarm1, tv_alarm2, tv_alarm3, tv_alarm4, tv_alarm5})
            tv.setText("0");
        //获取饼状图数据
        if (listTwo!=null) {
            if (listTwo.size()>=1)
                for (int i = 0; i < listTwo.size(); i++){
                    // Reads from listexternalAlarm, which is the same list as listTwo after the
                    // assignment above.
                    int alarmBiz=  listexternalAlarm.get(i).getAlarmBizID();
                    switch (alarmBiz){
                        case -210:
                            destoryWater=listTwo.get(i).getAlarmCount();
                            Log.i("TestCount",""+destoryWater);
                            tv_alarm1.setText(""+destoryWater);
                            total=total+destoryWater;
                            break;
                        case -211:
                            tiltWater=listTwo.get(i).getAlarmCount();
                            Log.i("TestCount",""+tiltWater);
                            tv_alarm2.setText(""+tiltWater);
                            total=total+tiltWater;
                            break;
                        case -204:
                            destoryCover=listTwo.get(i).getAlarmCount();
                            Log.i("TestCount",""+destoryCover);
                            tv_alarm3.setText(""+destoryCover);
                            total=total+destoryCover;
                            break;
                        case -203:
                            tiltCover=listTwo.get(i).getAlarmCount();
                            Log.i("TestCount",""+tiltCover);
                            tv_alarm4.setText(""+tiltCover);
                            total=total+tiltCover;
                            break;
                        case -201:
                            OpenCover=listTwo.get(i).getAlarmCount();
                            Log.i("TestCount",""+OpenCover);
                            tv_alarm5.setText(""+OpenCover);
                            total=total+OpenCover;
                            break;
                        default:
                            break;
                    }
            }
        }

        txt_device_number.setText(""+total);
        // The chart wrapper is rebuilt on every call: init first, then setData with the five
        // counts in the same order as the labels.
        pie_chart_bosom=view.findViewById(R.id.pie_chart_external);
        statisticPieChart = new StatisticPieChartExternalAlarm(pie_chart_bosom);
        statisticPieChart.init();
        statisticPieChart.setData( destoryWater,tiltWater,destoryCover, tiltCover,OpenCover);

    }

    /**
     * Requests one page of 10 records for the current BizID and AlarmReportActivity.areID, with
     * the token read from SPUtils. The network call runs on an IO thread and both callbacks run on
     * the main thread, where they may touch the adapter and dialog.
     */
    public void getSingeBizAlarm(final int whichpage){
        // Closes the popup if it is open, so a load-more from scrolling does not leave it showing.
        if (popupWindow!=null&&popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Copied now so the callbacks can tell whether the user picked another type while the
        // request was in flight.
        final int requestBiz=BizID;
        Subscription subscription = RetrofitManager.getInstance()
                .getService()
                .getAlarmBiz(SPUtils.getString("userToken"),whichpage,10,BizID, AlarmReportActivity.areID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<AlarmBizBean>() {
                               @Override
                               public void call(AlarmBizBean item) {
                                   // Replies for page 1 are always applied; later pages are
                                   // dropped if the type or the current page has moved on.
                                   // Example: page 2 of -210 is in flight, the user picks -203, so
                                   // BizID is -203 and page is 1; the late reply has requestBiz
                                   // -210 and is ignored.
                                   if (whichpage!=1&&(requestBiz!=BizID||whichpage!=page)) {
                                       return;
                                   }
                                   loginDialog.dismiss();
                                   // Updates the limit used by the load-more check.
                                   totalPage= item.getData().getPages();
                                   alarmsReportAdapater.loadMoreComplete();
                                   Log.i("Pages","pages:"+totalPage);
                                   // Page 1 replaces the list contents; any later page is
                                   // appended.
                                   if (whichpage==1){
                                       alarmsReportAdapater.setNewData(item.getData().getList());
                                   } else {
                                       alarmsReportAdapater.addData(item.getData().getList());
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                unSubscribe();
                                // Rolls page back only for the latest load-more of the current
                                // type, so the next scroll asks for the same page again. Example:
                                // page 2 fails, page returns to 1, and the next load-more requests
                                // page 2.
                                if (whichpage>1&&whichpage==page&&requestBiz==BizID) {
                                    page--;
                                }

                                // Puts the adapter's load-more footer in its failed state and
                                // clears the loading dialog even when the request was a first
                                // page.
                                alarmsReportAdapater.loadMoreFail();
                                loginDialog.dismiss();

                            }
                        }
                );
        addSubscrebe(subscription);
    }
}
