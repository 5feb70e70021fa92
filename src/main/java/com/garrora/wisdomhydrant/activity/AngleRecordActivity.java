/*
 * Shows a line chart of angle history for one cover, chosen by the coverID intent extra. onCreate
 * binds the views, wraps the bound LineChart in an AngleHistoryLineChart and initialises it, then
 * requests the history. The chart must be initialised before the response arrives, because the
 * success callback feeds it directly. Both back controls simply close the screen.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.LineChart;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.entity.AngleHistory;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.views.charts.AngleHistoryLineChart;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AngleRecordActivity extends BaseActivity {
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.line_chart_now_time)
    LineChart lineChartNowTime;

    AngleHistoryLineChart angleHistoryLineChart;

    /**
     * Starts empty and is replaced as a whole by the server's list on success, never appended to.
     */
    List<AngleHistory.DataBean> mHistory;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_angle_record);
        ButterKnife.bind(this);

        angleHistoryLineChart = new AngleHistoryLineChart(lineChartNowTime, this);
        angleHistoryLineChart.init();
        mHistory = new ArrayList<>();
        textTitle.setText("角度记录");
        getData();
    }

    /**
     * Fetches history on an IO thread and delivers the result on the main thread, where the chart
     * and toasts can be touched. A missing coverID extra sends 0, and a missing user token sends
     * an empty string. The call's subscription is passed to addSubscrebe.
     */
    private void getData() {
        addSubscrebe(RetrofitManager.getInstance().getService()
                .getAngleHistory(getIntent().getIntExtra("coverID", 0),SPUtils.getString("userToken", ""), 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<AngleHistory>() {
                    @Override
                    public void call(AngleHistory angleHistory) {
                        // Only a result equal to "success" updates the chart; any other result, or
                        // a transport error below, leaves the chart untouched and shows a toast
                        // with the message.
                        if ("success".equals(angleHistory.getResult())) {
                            mHistory = angleHistory.getData();
                            angleHistoryLineChart.setData(mHistory);
                        } else {
                            T.showShort( AngleRecordActivity.this, "数据获取失败：" + angleHistory.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        T.showShort( AngleRecordActivity.this,"数据获取失败：" + throwable.getMessage());
                    }
                })
                );
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }
}
