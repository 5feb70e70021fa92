/*
 * Shows pending inspection work orders as a horizontal list of cards, one card per page, and lets
 * the user report an inspection for a card. Callers feed it through setLatLng and setData and can
 * jump to a card with move. Page changes from PagingScrollHelper go back to MainActivity as marker
 * updates. Tapping a card wires its two buttons: one posts a manual "normal" inspection with the
 * current position and time, the other opens DeviceCheckReportActivity for that hydrant. The
 * server reply ends in a toast, plus speech on success or a distance tip for an invalid record.
 */
package com.garrora.wisdomhydrant.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.DeviceCheckReportActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.adapter.CheckDetailAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.CheckResultEntity;
import com.garrora.wisdomhydrant.entity.FindWaitEntity;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.ScreenUtil;
import com.garrora.wisdomhydrant.views.PagingScrollHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 工单 巡检
 */
public class CheckFragment extends BaseFragment implements PagingScrollHelper.onPageChangeListener {

    /**
     * Set in initView by casting getActivity(). onPageChange, postDataSuccess and showTipPop all
     * call into it, so the fragment must be hosted by MainActivity.
     */
    MainActivity activity;

    @BindView(R.id.rv_check_detail)
    RecyclerView rv_check_detail;
    /**
     * Snaps the horizontal list to whole pages and reports page changes to this fragment. move
     * keeps its X offset in step with jumps made in code.
     */
    PagingScrollHelper scrollHelper = new PagingScrollHelper();

    /**
     * Passed to the adapter when it is built. The button handlers and reportCheck read rows from
     * it by adapter position, so both must keep the same order.
     */
    private List<FindWaitEntity.DataBean.ListBean> mData = new ArrayList<>();
    private boolean mIsAutoCheck;
    /**
     * Current user position. setLatLng must be called before either card button is used, because
     * both read its latitude and longitude.
     */
    private LatLng mMyLatLng;

    public void setLatLng(LatLng latLng) {
        mMyLatLng = latLng;
    }

    /**
     * When i == 1 the list is cleared and redrawn before adding, so a fresh query replaces the
     * cards. Any other value appends the rows after the existing ones.
     */
    public void setData(List<FindWaitEntity.DataBean.ListBean> check, int i) {
        if (i == 1) {
            mData.clear();
            adapter.notifyDataSetChanged();
        }
        adapter.addData(check);
    }

    /**
     * Declared after mData, and field initializers run in order, so the adapter receives the
     * already-created list rather than null.
     */
    CheckDetailAdapter adapter = new CheckDetailAdapter(mData);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check_det, container, false);
        ButterKnife.bind(CheckFragment.this, view);
        initView();
        return view;
    }

    /**
     * Jumps to card n only when 0 <= n < item count. The helper's offset is set to n screen widths
     * first, so its later paging starts from the card shown; for example, n = 3 on a
     * 1080-pixel-wide screen gives 3240.
     */
    public void move(int n) {
        Log.e("move_tag", n + "");
        if (n >= 0 && n < adapter.getItemCount()) {
            scrollHelper.setOffsetX(ScreenUtil.getScreenWidth(activity) * n);
            rv_check_detail.scrollToPosition(n);
        } else {
            Toast.makeText(getActivity(), "超出范围了", Toast.LENGTH_SHORT).show();
        }
    }

    private void initView() {
        activity = (MainActivity) getActivity();
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_check_detail.setLayoutManager(llm);
        // Tapping a card only attaches the handlers for its two buttons. The buttons act on later
        // taps, and each handler keeps the position it was wired with.
        rv_check_detail.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                Button btn_check = (Button) view.findViewById(R.id.btn_check);
                btn_check.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("DIDTOast", "1");
                        reportCheck(position);
                    }
                });
                Button btn_report = (Button) view.findViewById(R.id.btn_report);
                btn_report.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i("DIDTOast", "2");
                        Intent intent = new Intent(getActivity(), DeviceCheckReportActivity.class);
                        intent.putExtra("firehydrantID", mData.get(position).getFirehydrantID());
                        // x carries the latitude and y the longitude, the same pairing reportCheck
                        // uses for px and py.
                        intent.putExtra("x", mMyLatLng.latitude);
                        intent.putExtra("y", mMyLatLng.longitude);
                        intent.putExtra("coverNo", mData.get(position).getFirehydrantNo());
                        intent.putExtra("address", mData.get(position).getAddr());
                        startActivity(intent);

                    }
                });
            }
        });

        rv_check_detail.setAdapter(adapter);

        scrollHelper.setUpRecycleView(rv_check_detail);
        // From here on, page changes arrive in onPageChange.
        scrollHelper.setOnPageChangeListener(this);

    }

    @Override
    public void onPageChange(int index) {
        Log.e("move_tag_change_dev", index + "");
        // activity is null until initView has run, so an earlier page event is dropped instead of
        // forwarded.
        if (activity != null) {
            activity.setMarker(index, "checkList");
        }
    }

    private void reportCheck(int position) {
        // The check time is the device's local clock, formatted to the second.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date curDate = new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);


        // Each form field is sent as a text/plain part: the stored user token, the hydrant ID of
        // the row at position, the fixed values normal and manual, the time, and the latitude and
        // longitude as px and py. The last three service arguments are passed as null.
        RequestBody userId = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken"));
        RequestBody coverId = RequestBody.create(MediaType.parse("text/plain"), mData.get(position).getFirehydrantID()+"" );
        RequestBody result = RequestBody.create(MediaType.parse("text/plain"), "normal");
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "manual");
        RequestBody checkTime = RequestBody.create(MediaType.parse("text/plain"), str);
        RequestBody px = RequestBody.create(MediaType.parse("text/plain"), mMyLatLng.latitude + "");
        RequestBody py = RequestBody.create(MediaType.parse("text/plain"), mMyLatLng.longitude + "");

        // The request runs on the io scheduler and its result comes back on the main thread, where
        // the toasts are shown. Errors are logged and also shown as a toast.
        addSubscrebe(RetrofitManager.getInstance().getService().reportCheck(userId, coverId, result, type, checkTime, px, py, null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<CheckResultEntity>() {
                    @Override
                    public void call(CheckResultEntity data) {
                        Log.d("###", "check list body msg is " + data.getMsg() + ":" + data.getResult());
                        postDataSuccess(data);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("###", "check error is " + throwable.toString());
                        Toast.makeText(getActivity(), "巡检失败", Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Only the results fail and success are handled; any other result shows nothing. A fail whose
     * message says the record is an invalid inspection record also opens the long-distance tip
     * before the failure toast.
     */
    public void postDataSuccess(CheckResultEntity data) {
        if ("fail".equals(data.getResult())) {
            if ("此次记录是无效巡检记录".equals(data.getMsg())) {
                showTipPop();
            }
            Toast.makeText(getActivity(), "巡检失败:" + data.getMsg(), Toast.LENGTH_SHORT).show();
        } else if ("success".equals(data.getResult())) {
            Toast.makeText(getActivity(), "巡检成功", Toast.LENGTH_SHORT).show();
            // On success the result is also spoken through the activity's text-to-speech helper.
            activity.mTTSHelper.speak("巡检成功");
        }
    }

    private void showTipPop() {
        activity.showLongDistanceTip();
    }
}
