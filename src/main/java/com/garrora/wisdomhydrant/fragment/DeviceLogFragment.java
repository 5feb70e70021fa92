/*
 * Shows the install log as a list. onCreateView sets up the RecyclerView with an adapter over an
 * empty list, then asks for one page, and the answer replaces the adapter's rows on the main
 * thread. Only page 1 is requested.
 */
package com.garrora.wisdomhydrant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.adapter.HistoryAdapter;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.HistoryItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A page of the data reports screen: the log of device installs (report/firehydrantList), newest
 * page first, in the same rows as the statistics tab's history list.
 */
public class DeviceLogFragment extends BaseFragment {

    /**
     * Rows asked for in the single request made; page 1 with 20 rows.
     */
    private static final int PAGE_SIZE = 20;

    private HistoryAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_log, container, false);
        RecyclerView rvLog = (RecyclerView) view.findViewById(R.id.rv_device_log);
        rvLog.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter exists before the request starts, so onNext always has one to fill; until
        // the answer comes the list is empty.
        adapter = new HistoryAdapter(new ArrayList<HistoryItem.DataBean.ListBean>());
        rvLog.setAdapter(adapter);
        getInstallHistory();
        return view;
    }

    private void getInstallHistory() {
        // The request runs on an IO thread and its answer is delivered on the main thread, where
        // the adapter may touch views. The subscription goes to addSubscrebe, and onDestroy calls
        // unSubscribe.
        addSubscrebe(RetrofitManager.getInstance().getService().getInstallHistory(SPUtils.getString("userToken", ""), 1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<HistoryItem>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure is only logged; the list keeps its rows.
                        Log.e("DeviceLog", "install log failed", e);
                    }

                    @Override
                    public void onNext(HistoryItem historyItem) {
                        // An answer without data leaves the current rows; otherwise setNewData
                        // swaps in the returned list.
                        if (historyItem.getData() != null) {
                            adapter.setNewData(historyItem.getData().getList());
                        }
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe();
    }
}
