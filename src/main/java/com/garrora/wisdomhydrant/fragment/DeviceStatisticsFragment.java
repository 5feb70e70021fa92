/*
 * Fills four count labels from one request. onCreateView finds the labels first, so they exist
 * when the answer arrives, then getDeviceCount posts the saved token. On the main thread it writes
 * the four numbers from the answer's data. A failed request or an answer without data leaves the
 * labels as the layout set them.
 */
package com.garrora.wisdomhydrant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.DeviceCountItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * A page of the data reports screen: the device counts (all, normal, alarm, other) from
 * firehydrant/statistics. The endpoint takes no period, so every page shows the current counts.
 */
public class DeviceStatisticsFragment extends BaseFragment {

    private TextView txtCount;
    private TextView txtValidCount;
    private TextView txtAlarmCount;
    private TextView txtOtherCount;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_device_statistics, container, false);
        txtCount = (TextView) view.findViewById(R.id.txt_statistics_count);
        txtValidCount = (TextView) view.findViewById(R.id.txt_statistics_valid);
        txtAlarmCount = (TextView) view.findViewById(R.id.txt_statistics_alarm);
        txtOtherCount = (TextView) view.findViewById(R.id.txt_statistics_other);
        getDeviceCount();
        return view;
    }

    private void getDeviceCount() {
        // The saved token travels as a text/plain request body, the form GetDeviceCount takes.
        RequestBody bodyToken = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));
        addSubscrebe(RetrofitManager.getInstance().getService().GetDeviceCount(bodyToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<DeviceCountItem>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only logged; the labels keep their previous text.
                        Log.e("DeviceStatistics", "count failed", e);
                    }

                    @Override
                    public void onNext(DeviceCountItem deviceCountItem) {
                        if (deviceCountItem.getData() == null) {
                            return;
                        }
                        // Prefixing "" turns each count into text, so 12 shows as "12"; setText
                        // given a bare int would read it as a string resource id instead.
                        txtCount.setText("" + deviceCountItem.getData().getCount());
                        txtValidCount.setText("" + deviceCountItem.getData().getValidCount());
                        txtAlarmCount.setText("" + deviceCountItem.getData().getAlarmCount());
                        txtOtherCount.setText("" + deviceCountItem.getData().getOtherCount());
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe();
    }
}
