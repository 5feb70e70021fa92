/*
 * Shows per-type alarm counts for one area as seven number tiles, a total and a pie chart, next to
 * a paged list of alarm records for a single alarm type picked from a bottom popup. onCreateView
 * inflates the layout, and initview wires up the list, its load-more listener and the popup.
 * setBosomAlarmData fills the counts and the chart. Picking a type runs clickChange, which resets
 * to page 1 and calls getSingeBizAlarm; that method fetches 10 records per page over Retrofit and
 * RxJava and either replaces or appends the list rows. page, totalPage and BizID are shared by the
 * load-more listener, clickChange and the response callbacks, which use them to ignore responses
 * that are no longer current.
 */
package com.garrora.wisdomhydrant.fragment;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.garrora.wisdomhydrant.adapter.AlarmStyleAdapater;
import com.garrora.wisdomhydrant.adapter.AlarmsReportAdapater;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AlarmAreStypeNums;
import com.garrora.wisdomhydrant.entity.AlarmBizBean;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.views.charts.StatisticPieChartBosomAlarm;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Implements View.OnClickListener only to open the popup from tvShowAlarm; the popup's own buttons
 * are routed to clickChange through ButterKnife.
 */
public class AlarmsBosomFragment extends BaseFragment implements View.OnClickListener {

    private View view;
    private TextView tv_alarm1;
    private TextView tv_alarm2;
    private TextView tv_alarm3;
    private TextView tv_alarm4;
    private TextView tv_alarm5;
    private TextView tv_alarm6;
    private TextView tv_alarm7;
    private TextView txt_device_number;
    private View emptyView_nodata;
    private View emptyView_erro;
    private LoadingDialog loginDialog;
    private RelativeLayout rl_bosom_alarmtype;
    private RecyclerView recyclerViewAlarm;
    private AlarmsReportAdapater alarmsReportAdapater;
    /**
     * totalPage is the page count last reported for the current BizID; the initial 5 holds only
     * until the first response overwrites it. page is the last page requested, starting at 1.
     */
    private int totalPage = 5;
    private int page = 1;
    private PopupWindow popupWindow;
    private View popu_view;
    private ImageView baseline;
    private TextView tvShowAlarm;
    private boolean isSearch = false;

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

    /**
     * BizID is the alarm type filter sent with every list request; it stays 0 until a type is
     * picked in the popup.
     */
    int BizID = 0;
    private String[] alarmStype = {"缺电(水压)", "故障(水压)", "水压过高", "水压过低", "故障(闷盖)", "缺电(闷盖)", "出水告警"};
    private AlarmStyleAdapater alarmStyleAdapater;
    private PieChart pie_chart_bosom;
    private StatisticPieChartBosomAlarm statisticPieChart;
    private Activity activity;

    /**
     * These hold the counts from the last setBosomAlarmData call, one per tile, and are passed to
     * the pie chart in this order.
     */
    private int powerFailureWater = 0;
    private int hitchWater = 0;
    private int overPressure = 0;
    private int lowPressure = 0;
    private int hitchCover = 0;
    private int powerFailureCover = 0;
    private int effluent = 0;
    List<AlarmAreStypeNums.DataBean> listbosomAlarm = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        activity = getActivity();
        view = inflater.inflate(R.layout.fragment_alarmsbosom, container, false);
        initview();
        return view;
    }

    private void initview() {
        tv_alarm1 = view.findViewById(R.id.tv_alarm1);
        tv_alarm2 = view.findViewById(R.id.tv_alarm2);
        tv_alarm3 = view.findViewById(R.id.tv_alarm3);
        tv_alarm4 = view.findViewById(R.id.tv_alarm4);
        tv_alarm5 = view.findViewById(R.id.tv_alarm5);
        tv_alarm6 = view.findViewById(R.id.tv_alarm6);
        tv_alarm7 = view.findViewById(R.id.tv_alarm7);
        txt_device_number = view.findViewById(R.id.txt_device_number);

        // Both empty views are inflated with no parent and are not attached anywhere in this
        // class.
        emptyView_nodata = LayoutInflater.from(getActivity()).inflate(R.layout.empty_search_list, null, false);
        emptyView_erro = LayoutInflater.from(getActivity()).inflate(R.layout.empty_message_erro, null, false);
        loginDialog = new LoadingDialog(getActivity(), "加载中，请稍后~");

        rl_bosom_alarmtype = view.findViewById(R.id.rl_bosom_alarmtype);
        tvShowAlarm = view.findViewById(R.id.tvShowAlarm);
        recyclerViewAlarm = view.findViewById(R.id.recyclerViewAlarm);
        // The adapter starts with no rows; rows arrive later through setNewData or addData.
        List<AlarmBizBean.DataBean.ListBean> listTest = new ArrayList<>();
        alarmsReportAdapater = new AlarmsReportAdapater(listTest, getActivity());
        recyclerViewAlarm.setLayoutManager(new LinearLayoutManager(activity));
        alarmsReportAdapater.openLoadAnimation(4);
        // With false, the load animation plays each time a row appears, not only the first time.
        alarmsReportAdapater.isFirstOnly(false);
        recyclerViewAlarm.setAdapter(alarmsReportAdapater);

        alarmsReportAdapater.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Defers the page check to a later message on the UI thread instead of running it
                // inside the adapter's callback.
                recyclerViewAlarm.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: at page 3 with totalPage 5, page becomes 4 and page 4 is
                        // requested; at page 5 with totalPage 5, loadMoreEnd stops further
                        // requests.
                        if (page < totalPage) {
                            page++;
                            Log.i("Pages", "current:" + page + "Total" + totalPage);
                            getSingeBizAlarm(page);
                        } else {
                            Log.i("Pages", "end");
                            alarmsReportAdapater.loadMoreEnd();
                        }
                    }
                });
            }
        });

        tvShowAlarm.setOnClickListener(this);

        baseline = (ImageView) view.findViewById(R.id.baseline);
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The popup takes half the screen height, e.g. 960 px on a 1920 px display.
        int popupHeight = screenHeight / 2;
        popu_view = LayoutInflater.from(activity).inflate(R.layout.popuwindow_alarmsbosom, null, false);
        // Binding to popu_view, not the fragment root, attaches the radio buttons and clickChange
        // to the popup layout, so this must follow its inflation.
        ButterKnife.bind(this, popu_view);
        popupWindow = new PopupWindow(activity);
        popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        popupWindow.setContentView(popu_view);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(popupHeight);
        popupWindow.setFocusable(true);
        // A non-null transparent background, together with setFocusable(true), lets an outside
        // touch or Back dismiss the popup; the dismiss listener then undims the screen.
        ColorDrawable dw = new ColorDrawable(0x00FFFFFF);
        popupWindow.setBackgroundDrawable(dw);
        backgroundAlpha(1.0f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // popupWindow隐藏时恢复屏幕正常透明度
                backgroundAlpha(1.0f);
            }
        });
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgalpha
     */
    public void backgroundAlpha(float bgalpha) {
        // Sets alpha on the whole activity window, from 1.0 (opaque) down to 0.3 while the popup
        // shows; FLAG_DIM_BEHIND is added on every call.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgalpha; // 0.0-1.0
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        activity.getWindow().setAttributes(lp);
    }

    private void show_popu() {
        // Dims the window before showing the popup; onDismiss restores 1.0.
        backgroundAlpha(0.3f);
        //设置Popupwindow显示位置（从底部弹出）
        popupWindow.showAtLocation(rl_bosom_alarmtype, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvShowAlarm:
                show_popu();
                break;
        }
    }

    /**
     * Each type button resets page to 1, sets the label and BizID, shows the loading dialog and
     * requests page 1; BizID must be set first because the request reads it. img_cancel matches no
     * case, so it only closes the popup, which every click does.
     */
    @OnClick({R.id.rButton_1, R.id.rButton_2, R.id.rButton_3, R.id.rButton_4, R.id.rButton_5, R.id.rButton_6, R.id.rButton_7, R.id.img_cancel})
    public void clickChange(View view) {
        switch (view.getId()) {
            case R.id.rButton_1:
                page = 1;
                tvShowAlarm.setText("缺电告警（水压）");
                BizID = -209;
                loginDialog.show();
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_2:
                page = 1;
                tvShowAlarm.setText("故障告警（水压）");
                BizID = -208;
                loginDialog.show();
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_3:
                page = 1;
                tvShowAlarm.setText("水压过高");
                BizID = -207;
                loginDialog.show();
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_4:
                page = 1;
                tvShowAlarm.setText("水压过低");
                BizID = -212;
                loginDialog.show();
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_5:
                page = 1;
                tvShowAlarm.setText("故障告警（闷盖）");
                BizID = -206;
                loginDialog.show();
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_6:
                page = 1;
                tvShowAlarm.setText("缺电告警（闷盖）");
                BizID = -205;
                loginDialog.show();
                getSingeBizAlarm(page);
                break;
            case R.id.rButton_7:
                page = 1;
                tvShowAlarm.setText("出水告警");
                BizID = -202;
                loginDialog.show();
                getSingeBizAlarm(page);
                break;
        }
        popupWindow.dismiss();
    }


    /**
     * Needs initview to have run, because it writes to the tile views. Counts and tiles are reset
     * to zero first, so a type missing from the new list shows 0 instead of an old value. Unknown
     * IDs are skipped. If an ID appears twice, the later count wins on the tile but both are added
     * to the total. Example: entries (-209, 3) and (-207, 2) give tile 1 = 3, tile 3 = 2, the rest
     * 0, and a total of 5.
     */
    public void setBosomAlarmData(List<AlarmAreStypeNums.DataBean> listbosomAlarm) {
        this.listbosomAlarm = listbosomAlarm;
        int total = 0;
        powerFailureWater = hitchWater = overPressure = lowPressure = hitchCover = powerFailureCover = effluent = 0;
        for (TextView tv : new TextView[]{tv_alarm1, tv_alarm2, tv_alarm3, tv_alarm4, tv_alarm5, tv_alarm6, tv_alarm7})
            tv.setText("0");
        if (listbosomAlarm != null && listbosomAlarm.size() >= 1) {
            for (int i = 0; i < listbosomAlarm.size(); i++) {
                int alarmBiz = listbosomAlarm.get(i).getAlarmBizID();
                switch (alarmBiz) {
                    case -209:
                        powerFailureWater = listbosomAlarm.get(i).getAlarmCount();
                        tv_alarm1.setText("" + powerFailureWater);
                        total += powerFailureWater;
                        break;
                    case -208:
                        hitchWater = listbosomAlarm.get(i).getAlarmCount();
                        tv_alarm2.setText("" + hitchWater);
                        total += hitchWater;
                        break;
                    case -207:
                        overPressure = listbosomAlarm.get(i).getAlarmCount();
                        tv_alarm3.setText("" + overPressure);
                        total += overPressure;
                        break;
                    case -212:
                        lowPressure = listbosomAlarm.get(i).getAlarmCount();
                        tv_alarm4.setText("" + lowPressure);
                        total += lowPressure;
                        break;
                    case -206:
                        hitchCover = listbosomAlarm.get(i).getAlarmCount();
                        tv_alarm5.setText("" + hitchCover);
                        total += hitchCover;
                        break;
                    case -205:
                        powerFailureCover = listbosomAlarm.get(i).getAlarmCount();
                        tv_alarm6.setText("" + powerFailureCover);
                        total += powerFailureCover;
                        break;
                    case -202:
                        effluent = listbosomAlarm.get(i).getAlarmCount();
                        tv_alarm7.setText("" + effluent);
                        total += effluent;
                        break;
                }
            }
        }
        txt_device_number.setText("" + total);

        // The chart is restyled on every call and gets a new StatisticPieChartBosomAlarm wrapper;
        // init runs before setData, which takes the seven counts in tile order.
        pie_chart_bosom = view.findViewById(R.id.pie_chart_bosom);
        pie_chart_bosom.setTransparentCircleRadius(10);
        pie_chart_bosom.setHoleRadius(30);
        pie_chart_bosom.setRotationEnabled(true);
        pie_chart_bosom.setExtraOffsets(0, 0, 0, 0);
        statisticPieChart = new StatisticPieChartBosomAlarm(pie_chart_bosom);
        statisticPieChart.init();
        statisticPieChart.setData(powerFailureWater, hitchWater, overPressure, lowPressure, hitchCover, powerFailureCover, effluent);
    }


    /**
     * 按AlarmBizID 条件查询记录
     *
     * @param whichpage
     */
    public void getSingeBizAlarm(final int whichpage) {
        // Closes the popup if it is still open, which matters when the call comes from code other
        // than clickChange.
        if (loginDialog != null && popupWindow.isShowing())
            popupWindow.dismiss();
        // Captures BizID at send time, so the callbacks can tell whether the user switched type
        // while the request was in flight.
        final int requestBiz = BizID;
        addSubscrebe(RetrofitManager.getInstance().getService()
                .getAlarmBiz(SPUtils.getString("userToken"), whichpage, 10, BizID, AlarmReportActivity.areID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<AlarmBizBean>() {
                    @Override
                    public void call(AlarmBizBean item) {
                        // Drops a load-more response if the type changed or a newer page was
                        // requested since. Example: page 3 is sent for -207, then the user picks
                        // -208; BizID no longer matches, so the list is left as it is. Page-1
                        // responses are always applied.
                        if (whichpage != 1 && (requestBiz != BizID || whichpage != page))
                            return;
                        loginDialog.dismiss();
                        // The page count from the response drives the page < totalPage check in
                        // the load-more listener.
                        totalPage = item.getData().getPages();
                        alarmsReportAdapater.loadMoreComplete();
                        Log.i("Pages", "pages:" + totalPage);

                        // Page 1 replaces all rows; any later page appends to them.
                        if (whichpage == 1)
                            alarmsReportAdapater.setNewData(item.getData().getList());
                        else
                            alarmsReportAdapater.addData(item.getData().getList());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.i("CheckAlarm", "" + throwable.toString());
                        unSubscribe();
                        // Rolls page back only for the latest load-more of the same type, so the
                        // next load-more retries that page. Example: if page 3 fails, page returns
                        // to 2 and the next scroll requests page 3 again.
                        if (whichpage > 1 && whichpage == page && requestBiz == BizID)
                            page--;
                        // Marks the load-more as failed so the adapter can offer another attempt.
                        alarmsReportAdapater.loadMoreFail();
                        loginDialog.dismiss();
                    }
                }));
    }
}
