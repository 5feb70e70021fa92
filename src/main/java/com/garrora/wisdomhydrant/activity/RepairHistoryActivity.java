/*
 * Shows the details of one maintenance record. onCreate binds the views and creates a loading
 * dialog. initView shows the dialog, reads the record id and the device id from the launching
 * intent, and requests the record with the saved user token. The request runs on an IO thread, and
 * its callbacks run on the main thread, where they dismiss the dialog and then either fill the
 * views through setView or show a toast. The subscription is registered with addSubscrebe, and
 * onDestroy calls unSubscribe.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialogTwoPoint;
import com.garrora.wisdomhydrant.entity.RepairRecordDetailItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class RepairHistoryActivity extends BaseActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_cover_parameters)
    TextView txtCoverParameters;
    @BindView(R.id.txt_repair_way)
    TextView txtRepairWay;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_cover_id)
    TextView txtCoverId;
    @BindView(R.id.txt_repair_result)
    TextView txtRepairResult;
    @BindView(R.id.txt_remarks)
    TextView txtRemarks;
    @BindView(R.id.txt_repair_user)
    TextView txtRepairUser;
    @BindView(R.id.txt_device_address)
    TextView txtDeviceAddress;
    @BindView(R.id.img_photo1)
    ImageView imgPhoto1;
    @BindView(R.id.img_photo2)
    ImageView imgPhoto2;
    /**
     * Set from the intent in initView and shown as-is in txtCoverId; it is not sent with the
     * request.
     */
    String deviceID;

    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_history);
        ButterKnife.bind(this);
        // The dialog has to exist before initView, which shows it right away and relies on the
        // request callbacks to dismiss it.
        loadingDialog = new LoadingDialog(this, "加载中...");
        initView();
    }

    private void initView() {
        loadingDialog.show();
        textTitle.setText("维护记录");
        // With no "id" extra this is null, and the request is still sent.
        String historyId = getIntent().getStringExtra("id");
        deviceID=getIntent().getStringExtra("deviceID");
        // If no token is stored, an empty string is sent. subscribeOn moves the network call off
        // the UI thread, and observeOn brings both callbacks back to it so they can touch views
        // and dialogs.
        this.addSubscrebe(RetrofitManager.getInstance().getService().getRepairDetail
                (SPUtils.getString("userToken", ""), historyId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<RepairRecordDetailItem>() {
                    @Override
                    public void call(RepairRecordDetailItem repairRecordDetailItem) {
                        // The dialog is dismissed before the result is checked, so it closes on
                        // both a failed result and a successful one.
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        // Only a result field equal to "success" fills the views; any other value,
                        // including null, shows the server message in a toast.
                        if ("success".equals(repairRecordDetailItem.getResult())) {
                            setView(repairRecordDetailItem);
                        } else {
                            T.showShort(RepairHistoryActivity.this, "获取失败：" + repairRecordDetailItem.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                        Log.d("###", "get repair record failed " + throwable.toString());
                        T.showShort(RepairHistoryActivity.this, "获取详情失败");
                    }
                }));
    }

    /**
     * Fills the text views from the record data and sets up the two photo views. Nothing changes
     * when the data block is null. A photo view that gets no listener keeps the layout's default
     * behaviour.
     */
    private void setView(RepairRecordDetailItem item) {
        if (item.getData() != null) {
            // Only an empty address is skipped; a null address passes this check and is set, which
            // clears the text.
            if (!"".equals(item.getData().getCoverAddr())) {
                txtDeviceAddress.setText(item.getData().getCoverAddr());
            }
            // Concatenating with "" turns a missing device id into the text "null" instead of
            // passing null.
            txtCoverId.setText(deviceID+"");
            txtRemarks.setText(item.getData().getRemark());
            txtRepairResult.setText(DeviceKindUtils.getRepairResult(item.getData().getDealResult()));
            txtRepairUser.setText(item.getData().getUserName());
            txtRepairWay.setText(DeviceKindUtils.getRepairResult(item.getData().getDealResult()));
            // Each picture URL is base_url + "alarmrecord/" + the stored name. Only lists of
            // exactly one or two names are loaded; other sizes load no image and attach no
            // listener.
            if (item.getData().getPics() != null && item.getData().getPics().size() != 0) {
                if (item.getData().getPics().size() == 2) {
                    List<String> paths = new ArrayList<>();
                    paths.add(Constants.base_url + "alarmrecord/" + item.getData().getPics().get(0));
                    paths.add(Constants.base_url + "alarmrecord/" + item.getData().getPics().get(1));
                    Glide.with(this).load(paths.get(0)).placeholder(R.drawable.ic_wait_pic).error(R.drawable.ic_wait_pic).into(imgPhoto1);
                    Glide.with(this).load(paths.get(1)).placeholder(R.drawable.ic_wait_pic).error(R.drawable.ic_wait_pic).into(imgPhoto2);
                    // Copied into a final array so the listeners below can capture it; the index
                    // passed to the dialog selects which photo it opens on.
                    final String[] strings = new String[2];
                    for (int i = 0; i < 2; i++) {
                        strings[i] = paths.get(i);
                    }
                    imgPhoto1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PhotoViewDialogTwoPoint(RepairHistoryActivity.this, strings, 0).show();
                        }
                    });
                    imgPhoto2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PhotoViewDialogTwoPoint(RepairHistoryActivity.this, strings, 1).show();
                        }
                    });
                } else if (item.getData().getPics().size() == 1) {
                    // With one picture it goes into the first view, and the second view only
                    // reports that no picture exists.
                    String path = Constants.base_url + "alarmrecord/" + item.getData().getPics().get(0);
                    Glide.with(this).load(path).placeholder(R.drawable.ic_wait_pic).error(R.drawable.ic_wait_pic).into(imgPhoto1);
                    final String[] strings = new String[1];
                    strings[0] = path;
                    imgPhoto1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new PhotoViewDialogTwoPoint(RepairHistoryActivity.this, strings, 0).show();
                        }
                    });
                    imgPhoto2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            T.showShort(RepairHistoryActivity.this, "暂无图片");
                        }
                    });
                }
            } else {
                // With no pictures, both views get a listener that just shows the no-picture
                // toast.
                imgPhoto1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        T.showShort(RepairHistoryActivity.this, "暂无图片");
                    }
                });
                imgPhoto2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        T.showShort(RepairHistoryActivity.this, "暂无图片");
                    }
                });
            }
        }
    }

    /**
     * Both back controls finish the activity; the binding class routes their clicks here through a
     * debouncing listener.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void exit(View view) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy(); it pairs with the addSubscrebe call in initView.
        unSubscribe();
    }
}
