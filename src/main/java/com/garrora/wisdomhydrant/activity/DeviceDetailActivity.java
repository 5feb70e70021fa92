/*
 * Shows the details of one fire-hydrant device and lets the user arm, disarm, disable, enable,
 * delete or reinstall it. The device comes from the server by the "firehydrantID" intent extra.
 * onCreate binds the views, registers with EventBus, builds the chart and starts two requests:
 * getData for the details and getLineData for the chart. getData keeps the three beans from the
 * response and calls initView, which fills the views, loads five photos and sets the arm and
 * enable flags and the bottom buttons from the device's state string. The click handlers read
 * those flags to choose a request or a screen, and each successful action request calls getData
 * again and sets MyRequestCode.DeviceProcessed as the activity result.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.util.Util;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.github.mikephil.charting.charts.LineChart;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialog;
import com.garrora.wisdomhydrant.entity.DeviceDetail;
import com.garrora.wisdomhydrant.entity.LineChartItem;
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.entity.eventbusbean.DDisarmedBean;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.CheckState;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;
import com.garrora.wisdomhydrant.views.charts.StatisticLineShuiYaChart;
import com.garrora.wisdomhydrant.publicdata.MyRequestCode;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

//设备详情界面：设备的布防、撤防及停用、启用、删除、重装的操作
public class DeviceDetailActivity extends BaseActivity {

    /**
     * Bundle key under which the reload action puts the serialized FirehydrantBean for
     * DeviceReInstallActivity. It is public so the receiving screen can read it with the same key.
     */
    public static final String REINSTALL_DATA = "reinstall_data";
    private static final String TAG = "DeviceDetailActivity";
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.txt_device_number)
    TextView txtDeviceNumber;
    @BindView(R.id.txt_latest_update)
    TextView txtLatestUpdate;
    @BindView(R.id.ll_operate_bar)
    LinearLayout llOperateBar;
    /**
     * Tip view that getLineData shows when the chart response holds zero or one point, and hides
     * when it holds two or more.
     */
    @BindView(R.id.tv_NomesTip)
    TextView tv_NomesTip;
    @BindView(R.id.txt_device_msg)
    TextView txtDeviceMsg;
    @BindView(R.id.txt_device_sy_name)
    TextView txtDeviceSyName;
    @BindView(R.id.txt_device_synumber)
    TextView txtDeviceSynumber;
    @BindView(R.id.txt_device_version)
    TextView txtDeviceVersion;
    @BindView(R.id.txt_cover_parameters)
    TextView txtCoverParameters;
    @BindView(R.id.txt_well_number)
    TextView txtWellNumber;
    @BindView(R.id.txt_well_type)
    TextView txtWellType;
    @BindView(R.id.txt_install_personal)
    TextView txtInstallPersonal;
    @BindView(R.id.txt_cover_area)
    TextView txtCoverArea;
    @BindView(R.id.txt_longitude)
    TextView txtLongitude;
    @BindView(R.id.txt_latitude)
    TextView txtLatitude;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_remark)
    TextView txtRemark;
    @BindView(R.id.txt_signal_intensity)
    TextView txtSignalIntensity;

    //图片
    @BindView(R.id.ll_images)
    PercentLinearLayout llImages;
    @BindView(R.id.ll_images_title)
    LinearLayout llImagesTitle;
    @BindView(R.id.imv_covers)
    ImageView imvCovers;
    @BindView(R.id.txt_image)
    TextView txtImage;
    @BindView(R.id.imv_alarm)
    ImageView imvAlarm;
    @BindView(R.id.imv_nameplate)
    ImageView imvNameplate;
    @BindView(R.id.imv_workCovers)
    ImageView imvWorkCovers;
    @BindView(R.id.imv_allView)
    ImageView imvAllView;
    @BindView(R.id.txt_device_name)
    TextView txt_device_name;
    @BindView(R.id.txt_sy_device_status)
    TextView txt_sy_device_status;
    @BindView(R.id.txt_sy_angle)
    TextView txt_sy_angle;
    @BindView(R.id.txt_sy_roundangle)
    TextView txt_sy_roundangle;
    @BindView(R.id.txt_sy_temperature)
    TextView txt_sy_temperature;
    @BindView(R.id.txt_signal_sy_intensity)
    TextView txt_signal_sy_intensity;
    @BindView(R.id.txt_sy_pressure)
    TextView txt_sy_pressure;
    @BindView(R.id.txt_sy_battery)
    TextView txt_sy_battery;
    @BindView(R.id.txt_sy_lost_day)
    TextView txt_sy_lost_day;
    @BindView(R.id.txt_sy_heart)
    TextView txt_sy_heart;

    @BindView(R.id.txt_device_status)
    TextView txt_device_status;


    @BindView(R.id.txt_company)
    TextView txt_company;
    @BindView(R.id.txt_management_unit)
    TextView txtManagementUnit;
    /**
     * Cover-sensor section, hidden by initView when the cover's number is the empty string.
     */
    @BindView(R.id.rl_device_cover)
    RelativeLayout rlDeviceCover;
    /**
     * Hydraulic-sensor section, hidden by initView when the hydraulic device's number is the empty
     * string.
     */
    @BindView(R.id.rl_device_hydraulic)
    RelativeLayout rlDeviceHydraulic;

    @BindView(R.id.txt_battery_voltage)
    TextView txt_battery_voltage;
    @BindView(R.id.txt_lost_day)
    TextView txt_lost_day;
    @BindView(R.id.txt_battery)
    TextView txt_battery;
    @BindView(R.id.txt_temperature)
    TextView txt_temperature;
    @BindView(R.id.txt_mj_heart)
    TextView txt_mj_heart;
    @BindView(R.id.txt_angle)
    TextView txt_angle;
    @BindView(R.id.txt_roundangle)
    TextView txt_roundangle;
    /**
     * Chart view drawn through statisticLineChart. getLineData clears it before each setData and
     * invalidates it afterwards so it redraws.
     */
    @BindView(R.id.line_chart)
    LineChart lineChart;
    /**
     * Wraps lineChart. onCreate creates it and calls init() before getLineData, so it is ready
     * when the chart response arrives.
     */
    private StatisticLineShuiYaChart statisticLineChart;
    /**
     * When true, the disarm button opens the disarm screen directly; when false, it asks to arm
     * first. initView sets it from the state string, a successful defending() or enable() sets it
     * to true, and onResume clears it when the "CancleRequest" preference is set.
     */
    private boolean arm = true;  //是否布防
    /**
     * Chooses between disable() and enable() when the stop dialog is confirmed. initView sets it
     * to false for the notEnabled, disabled and deleted states and to true for disarmed and
     * defending.
     */
    private boolean enable = true; //是否启用

    /**
     * Copied from the "disarmed_position" extra, with 0 when the extra is absent. disarmed()
     * passes it on to DeviceDisarmActivity unchanged.
     */
    private int position;
    /**
     * Stays null until the first successful getData response. Listeners that can fire earlier
     * check it for null, but initView reads it directly.
     */
    private DeviceDetail.DataBean.FirehydrantBean firehydrantBean;
    /**
     * May be null in the response, and initView then leaves the hydraulic sensor views as they
     * were.
     */
    private DeviceDetail.DataBean.HydraulicHeartBean hydraulicHeartBean;
    /**
     * May be null in the response, and initView then leaves the cover sensor views as they were.
     */
    private DeviceDetail.DataBean.CoverHeartBean coverHeartBean;
    @BindView(R.id.ll_bottom_menu)
    LinearLayout llBottomMenu;
    @BindView(R.id.ll_stop)
    LinearLayout llStop;
    @BindView(R.id.img_stop)
    ImageView imgStop;
    @BindView(R.id.txt_enable)
    TextView txtEnable;
    /**
     * Disarm/arm button. initView disables it in the notEnabled, disabled and deleted states, so
     * arming or disarming is only offered while the device is in use.
     */
    @BindView(R.id.ll_disarm)
    LinearLayout llDisarm;
    @BindView(R.id.img_disarm)
    ImageView imgDisarm;
    @BindView(R.id.txt_action)
    TextView txtAction;
    @BindView(R.id.ll_reload)
    LinearLayout llReload;
    @BindView(R.id.img_reload)
    ImageView imgReload;
    @BindView(R.id.ll_delete)
    LinearLayout llDelete;
    @BindView(R.id.img_delete)
    ImageView imgDelete;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_management_datail);
        ButterKnife.bind(this);
        // Registering is needed for onMessageEvent and flashList to receive the "disarmed" and
        // "flashList" events. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        textTitle.setText("设备详情");
        txtRightMenu.setText("操作历史");
        // position is read once here and only used when the disarm screen is started.
        position = getIntent().getIntExtra("disarmed_position", 0);
        // The chart wrapper must exist and be initialised before getLineData, whose callback calls
        // setData on it.
        statisticLineChart = new StatisticLineShuiYaChart(lineChart, this);
        statisticLineChart.init();
        // getData is asynchronous, so the views stay at their layout defaults until initView runs
        // on the response.
        getData();  //请求数据
        // Passes 5 as the nums argument of the chart-data request.
        getLineData(5);
        initListener();
    }


    private void getData() {

        // The id read here falls back to 1 when the extra is missing. The request and every action
        // request below use the same expression.
        Log.i("Now","HyID"+getIntent().getIntExtra("firehydrantID", 1));
        // Requests the details with the stored "userToken" (empty when unset). It works on the io
        // scheduler and delivers on the main thread, so the callbacks can touch views. The
        // subscription goes to addSubscrebe from BaseActivity, the base class whose unSubscribe is
        // called in onDestroy.
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .GetDeviceDetail(getIntent().getIntExtra("firehydrantID", 1), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceDetail>() {
                            @Override
                            public void call(DeviceDetail deviceDetail) {
                                // The literal comes first, so a null result takes the failure
                                // branch instead of throwing.
                                if ("success".equals(deviceDetail.getResult())) {
                                    // The beans are replaced on every reload, so later clicks act
                                    // on the latest server state. getData() of the response must
                                    // be non-null here.
                                    firehydrantBean = deviceDetail.getData().getFirehydrant();
                                    hydraulicHeartBean = deviceDetail.getData().getHydraulicHeart();
                                    coverHeartBean = deviceDetail.getData().getCoverHeart();

                                    initView();
                                } else {
                                    // A failure without a message shows nothing at all.
                                    if (deviceDetail.getMsg() != null) {
                                        T.showShort(DeviceDetailActivity.this, "获取详情失败：" + deviceDetail.getMsg());
                                    }

                                }
                            }
                        }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                                // When ProcessNetErrorNoDialog returns true, it has already dealt
                                // with the error. Only when it returns false is the error logged
                                // and the generic detail-failure toast shown.
                                if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceDetailActivity.this)) {
                                    Log.d("###", "get detail error " + throwable.toString());
                                    T.showShort(DeviceDetailActivity.this, R.string.tips_get_detail_failed);
                                }
                            }
                        }));
    }

    //初始化表盘信息ui
    private void initView() {
        // Runs only after a successful getData, so firehydrantBean is set. getCover() and
        // getHydraulic() must also be non-null. Sensor sections whose heart bean is null keep
        // their previous text.
        Log.i("HDGTEST","DeDtail:  "+3);
        // The operate bar only becomes visible once details have arrived.
        llOperateBar.setVisibility(View.VISIBLE);

        txt_company.setText(firehydrantBean.getCompany());
        txtWellNumber.setText(firehydrantBean.getFirehydrantNo());
        // The numeric or enum type from the server is turned into display text by DeviceKindUtils.
        txtWellType.setText(DeviceKindUtils.getKindContentByEnmu(firehydrantBean.getFirehydrantType()));//类型
        txtInstallPersonal.setText(firehydrantBean.getName());
        txtCoverArea.setText(firehydrantBean.getAreaName());
        txtLongitude.setText("" + firehydrantBean.getPointY());
        txtLatitude.setText("" + firehydrantBean.getPointX());
        txtPosition.setText(firehydrantBean.getAddr());
        txtManagementUnit.setText(firehydrantBean.getCoName());
        txtInstallPersonal.setText(firehydrantBean.getCreateUserName());
        txtRemark.setText(firehydrantBean.getRemark());
        //图片部分
        if (firehydrantBean.getFirehydrantPic() != null) {
            // Five URLs are built as Constants.base_url + "firehydrant/" + file name, in a fixed
            // order: hydrant, cover, manometer, table well, panorama. Index i goes to the i-th
            // ImageView below. For example, index 2 (getManometer) goes to imvNameplate.
            List<String> paths = new ArrayList<>();
            paths.add(Constants.base_url + "firehydrant/" + firehydrantBean.getFirehydrantPic().getFirehydrant());
            paths.add(Constants.base_url + "firehydrant/" + firehydrantBean.getFirehydrantPic().getCover());
            paths.add(Constants.base_url + "firehydrant/" + firehydrantBean.getFirehydrantPic().getManometer());
            paths.add(Constants.base_url + "firehydrant/" + firehydrantBean.getFirehydrantPic().getTalbeWell());
            paths.add(Constants.base_url + "firehydrant/" + firehydrantBean.getFirehydrantPic().getPanorama());
            // Glide shows ic_loading while the image loads and ic_error_laod_s if it fails, so a
            // missing file still leaves a placeholder.
            Glide.with(this).load(paths.get(0)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvCovers);
            Glide.with(this).load(paths.get(1)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvAlarm);
            Glide.with(this).load(paths.get(2)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvNameplate);
            Glide.with(this).load(paths.get(3)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvWorkCovers);
            Glide.with(this).load(paths.get(4)).placeholder(R.drawable.ic_loading).error(R.drawable.ic_error_laod_s).into(imvAllView);
            // The URLs are copied into a final array because PhotoViewDialog takes a String[] and
            // the anonymous listeners can only capture final locals.
            final String[] strings = new String[5];
            for (int i = 0; i < 5; i++) {
                strings[i] = paths.get(i);
            }
            // Each thumbnail opens the same five-URL viewer, starting at its own index. For
            // example, tapping imvWorkCovers starts at index 3, the table-well photo.
            imvCovers.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    new PhotoViewDialog(DeviceDetailActivity.this, strings, 0).show();
                }
            });
            imvAlarm.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    new PhotoViewDialog(DeviceDetailActivity.this, strings, 1).show();
                }
            });
            imvNameplate.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    new PhotoViewDialog(DeviceDetailActivity.this, strings, 2).show();
                }
            });
            imvWorkCovers.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    new PhotoViewDialog(DeviceDetailActivity.this, strings, 3).show();
                }
            });
            imvAllView.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v){
                    new PhotoViewDialog(DeviceDetailActivity.this, strings, 4).show();
                }
            });

        }

        // Only an exactly empty number hides the section. Because the literal comes first, a null
        // number counts as present and the section is shown.
        if ("".equals(firehydrantBean.getCover().getNo())) {
            rlDeviceCover.setVisibility(View.GONE);
        } else {
            rlDeviceCover.setVisibility(View.VISIBLE);
            txt_device_name.setText(firehydrantBean.getCover().getModel());
            txtDeviceNumber.setText(firehydrantBean.getCover().getNo());
            // The cover status is computed by CheckState from the whole firehydrantBean, so it
            // always matches the overall device status set below.
            txt_sy_device_status.setText(CheckState.getState(firehydrantBean));
            txt_sy_device_status.setTextColor(CheckState.CheckColor(firehydrantBean));
        }

        // The hydraulic section follows the same empty-number rule as the cover section.
        if ("".equals(firehydrantBean.getHydraulic().getNo())) {
            rlDeviceHydraulic.setVisibility(View.GONE);
        } else {
            rlDeviceHydraulic.setVisibility(View.VISIBLE);
            txtDeviceSyName.setText(firehydrantBean.getHydraulic().getModel());
            txtDeviceSynumber.setText(firehydrantBean.getHydraulic().getNo());
        }
        // 设备状态
        txt_device_status.setText(CheckState.getState(firehydrantBean));
        txt_device_status.setTextColor(CheckState.CheckColor(firehydrantBean));

        //井盖传感器信息
        if (coverHeartBean != null){
            // Heart time and lost days are converted with toString(), so they must be non-null
            // whenever coverHeartBean is present.
            txt_mj_heart.setText(coverHeartBean.getHeartTime().toString());
            Log.d("###", "heart time is " + coverHeartBean.getTiltAngle() );
            // Numbers are turned into text with "" + value. Passing an int straight to
            // TextView.setText would be taken as a string resource id.
            txt_sy_angle.setText("" + coverHeartBean.getTiltAngle());
            txt_sy_roundangle.setText(""+coverHeartBean.getRotationAngle());
            txt_sy_temperature.setText(""+coverHeartBean.getAmbientTemperature());
            txt_signal_sy_intensity.setText(""+coverHeartBean.getSignalIntensity());
            txt_sy_battery.setText(""+coverHeartBean.getBatteryMeter());
            txt_sy_lost_day.setText(firehydrantBean.getCoverLostDays().toString());
        }

       // Hydraulic sensor values. These views are left untouched when the response carries no
       // hydraulic heart data.
       if (hydraulicHeartBean != null) {
           //水压传感器信息
           txt_sy_heart.setText(hydraulicHeartBean.getHeartTime().toString());
           txt_angle.setText("" + hydraulicHeartBean.getTiltAngle());
           txt_roundangle.setText("" + hydraulicHeartBean.getTiltTriggerAngle());
           txt_temperature.setText("" + hydraulicHeartBean.getAmbientTemperature());
           txtSignalIntensity.setText("" + hydraulicHeartBean.getSignalIntensity());
           txt_battery.setText("" + hydraulicHeartBean.getBatteryMeter());
           // Voltage is shown with a "V" suffix. For example, 3.6 is shown as "3.6V".
           txt_battery_voltage.setText(hydraulicHeartBean.getBatteryVoltage() + "V");
           // Lost days come from firehydrantBean, not from the heart bean. Pressure is then
           // formatted with two decimals plus " MPa", so 0.356 shows as "0.36 MPa". The decimal
           // separator follows the default locale.
           txt_lost_day.setText("" + firehydrantBean.getHydraulicLostDays());
           //获取压强值
           txt_sy_pressure.setText(String.format("%.2f MPa", hydraulicHeartBean.getPressure()));
       }

        //根据状态，显示布防、撤防，停用、启用
        if ("disarmed".equals(firehydrantBean.getState())) {
            // disarmed: arm=false, so the button offers arming with the unlock icon. enable=true,
            // so the stop button offers stopping. All four buttons are enabled. A state string
            // matching none of the five branches leaves the flags and buttons as they were.
            txtAction.setText(R.string.btn_arm);
            arm = false;
            enable = true;
            txtEnable.setText(R.string.btn_stop);
            imgDelete.setImageResource(R.drawable.ic_trash);
            imgDisarm.setImageResource(R.drawable.ic_unlock);
            imgStop.setImageResource(R.drawable.ic_stop_use);
            imgReload.setImageResource(R.drawable.ic_reload);
            llDelete.setEnabled(true);
            llDisarm.setEnabled(true);
            llReload.setEnabled(true);
            llStop.setEnabled(true);
        } else if ("defending".equals(firehydrantBean.getState())) {
            // defending: arm=true, so the button offers disarming with the lock icon. Everything
            // else is set as in disarmed.
            txtAction.setText(R.string.btn_disarm);
            arm = true;
            enable = true;
            txtEnable.setText(R.string.btn_stop);
            imgDelete.setImageResource(R.drawable.ic_trash);
            imgDisarm.setImageResource(R.drawable.ic_lock);
            imgStop.setImageResource(R.drawable.ic_stop_use);
            imgReload.setImageResource(R.drawable.ic_reload);
            llDelete.setEnabled(true);
            llDisarm.setEnabled(true);
            llReload.setEnabled(true);
            llStop.setEnabled(true);

        } else if ("notEnabled".equals(firehydrantBean.getState())) {
            // notEnabled: enable=false and the stop button now offers start-to-use, which calls
            // enable(). Arm/disarm is disabled with a grey unlock icon, and arm keeps whatever
            // value it had.
            llDelete.setEnabled(true);
            llDisarm.setEnabled(false);
            llReload.setEnabled(true);
            llStop.setEnabled(true);
            enable = false;
            txtEnable.setText(R.string.btn_start_to_use);
            txtAction.setText(R.string.btn_arm);
            imgDelete.setImageResource(R.drawable.ic_trash);
            imgDisarm.setImageResource(R.drawable.ic_unlock_disable);
            imgStop.setImageResource(R.drawable.ic_stop_use);
            imgReload.setImageResource(R.drawable.ic_reload);
        } else if ("disabled".equals(firehydrantBean.getState())) {
            // disabled: same as notEnabled, except that the greyed button is labelled disarm and
            // shows the lock icon.
            llDelete.setEnabled(true);
            llDisarm.setEnabled(false);
            llReload.setEnabled(true);
            llStop.setEnabled(true);
            enable = false;
            txtEnable.setText(R.string.btn_start_to_use);
            txtAction.setText(R.string.btn_disarm);
            imgDelete.setImageResource(R.drawable.ic_trash);
            imgDisarm.setImageResource(R.drawable.ic_lock_disable);
            imgStop.setImageResource(R.drawable.ic_stop_use);
            imgReload.setImageResource(R.drawable.ic_reload);
        } else if ("deleted".equals(firehydrantBean.getState())) {
            // deleted: only reload stays enabled. Delete, arm/disarm and stop are disabled with
            // their greyed icons, so the device cannot be re-enabled from this screen.
            llDelete.setEnabled(false);
            llDisarm.setEnabled(false);
            llReload.setEnabled(true);
            llStop.setEnabled(false);
            enable = false;
            txtEnable.setText(R.string.btn_start_to_use);
            txtAction.setText(R.string.btn_arm);
            imgDelete.setImageResource(R.drawable.ic_trash_disable);
            imgDisarm.setImageResource(R.drawable.ic_unlock_disable);
            imgStop.setImageResource(R.drawable.ic_stop_use_disable);
            imgReload.setImageResource(R.drawable.ic_reload);

        }

    }

    private void initListener() {
        // Opens DeviceHistoryActivity. The hydrant id is sent as "CoverID" only once details have
        // loaded; otherwise the history screen starts without it.
        txtRightMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(DeviceDetailActivity.this, DeviceHistoryActivity.class);
                if (firehydrantBean != null) {
                    intent.putExtra("CoverID", firehydrantBean.getFirehydrantID());
                }
                startActivity(intent);
            }
        });

    }

    /**
     * ButterKnife routes clicks on these six views here. The back icon and txt_lastMenu both just
     * finish the screen.
     */
    @OnClick({R.id.imgLeftIcon, R.id.ll_disarm, R.id.ll_stop, R.id.ll_reload, R.id.ll_delete, R.id.txt_lastMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
                finish();
                break;
            case R.id.ll_disarm:
                // While armed, disarming goes straight to the disarm screen without confirmation.
                // Arming goes through a one-item confirmation sheet.
                if (arm) {
                    disarmed();
                } else {
                    final String[] defendTitle = new String[]{"确定"};
                    final ActionSheetDialog defendDialog = new ActionSheetDialog(this, defendTitle, null);
                    defendDialog.layoutAnimation(null)
                            .title("是否布防?")
                            .cancelText("取消")
                            .show();
                    // The listener is attached after show(). Tapping the only item ("确定") sends
                    // the arm request and closes the sheet.
                    defendDialog.setOnOperItemClickL(new OnOperItemClickL() {
                        @Override
                        public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                            defending();
                            defendDialog.dismiss();
                        }
                    });
                }
                break;

            case R.id.ll_stop:
                String[] stopTitle = new String[]{"确定"};
                String tipTitle = null;
                // The dialog title is chosen by matching the button label against "停用" and "启用".
                // If the label matches neither, tipTitle stays null. The request itself is chosen
                // by the enable flag, not by the label.
                String tipShow = txtEnable.getText().toString().trim();
                if ("停用".equals(tipShow)) {
                    tipTitle = "是否停用设备?";
                } else if ("启用".equals(tipShow)) {
                    tipTitle = "是否启用设备?";
                }
                final ActionSheetDialog stopDialog = new ActionSheetDialog(this, stopTitle, null);
                stopDialog.layoutAnimation(null)
                        .title(tipTitle)
                        .cancelText("取消")
                        .show();
                stopDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // enable=true means the device is in use, so confirming stops it.
                        // Otherwise confirming starts it.
                        if (enable) {
                            disable();
                        } else {
                            enable();
                        }
                        stopDialog.dismiss();
                    }
                });
                break;

            case R.id.ll_reload:
                // Hands the current bean to the reinstall screen under REINSTALL_DATA. Before the
                // first successful load this puts null.
                Intent intent = new Intent(DeviceDetailActivity.this, DeviceReInstallActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable(REINSTALL_DATA, firehydrantBean);
                intent.putExtras(bundle);
                startActivity(intent);
                break;

            case R.id.ll_delete:
                // Deletion also needs a one-item confirmation before delete() is sent.
                final String[] deleteTitle = new String[]{"确定"};
                final ActionSheetDialog deleteDialog = new ActionSheetDialog(this, deleteTitle, null);
                deleteDialog.layoutAnimation(null)
                        .title("是否删除设备?")
                        .cancelText("取消")
                        .show();
                deleteDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        delete();
                        deleteDialog.dismiss();
                    }
                });
                break;

            case R.id.txt_lastMenu:
                finish();
                break;
            default:
                break;
        }
    }

    private void disarmed() {
        // The extras are only added once details have loaded. This screen's arm flag is not
        // changed here; it changes later through onResume's "CancleRequest" check, the "disarmed"
        // event or a reload.
        Intent intent = new Intent(this, DeviceDisarmActivity.class);
        if (firehydrantBean != null) {
            intent.putExtra("disarmed_position", position);
            intent.putExtra("firehydrantID", firehydrantBean.getFirehydrantID());
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops EventBus from delivering "disarmed" and "flashList" to this
        // destroyed activity. unSubscribe is the BaseActivity counterpart of addSubscrebe.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unSubscribe();
        // Glide is only called when Util.isOnMainThread() is true. It then pauses the requests of
        // the application-context manager.
        if (Util.isOnMainThread()) {
            Glide.with(BaseApplication.getInstance()).pauseRequests();
        }
    }

    //布防
    private void defending() {

        // Sends the arm request for the intent's id. Feedback on every outcome is a toast plus
        // speech through mTTSHelper, and the speech only plays when the "messageTalk" preference
        // is true (the default).
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .DefendingDevice(getIntent().getIntExtra("firehydrantID", 1), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                               @Override
                               public void call(ReturnResult returnResult) {
                                   if ("success".equals(returnResult.getResult())) {
                                       T.showShort(DeviceDetailActivity.this, "布防成功");
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备已布防");
                                       }
                                       // The flag and label change at once. getData() then reloads
                                       // and reapplies the server's state through initView, and
                                       // setResult(MyRequestCode.DeviceProcessed) informs the caller that the device
                                       // changed.
                                       arm = true;
                                       txtAction.setText(R.string.btn_disarm);
                                       getData();
                                       setResult(MyRequestCode.DeviceProcessed);
                                   } else {
                                       // A non-success result leaves arm and the button unchanged.
                                       T.showShort(DeviceDetailActivity.this, "布防失败");
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备布防失败");
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Network errors handled by ProcessNetErrorNoDialog get no extra toast or
                        // speech. Other errors show the generic server-error toast.
                        if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceDetailActivity.this)) {
                            T.showShort(DeviceDetailActivity.this, R.string.tips_server_other_error);
                            if (SPUtils.getBoolean("messageTalk", true)) {
                                mTTSHelper.speak("设备布防失败");
                            }
                        }
                    }
                }));

    }

    private void disable() {
        // Sends the stop request. On success it stores false under "DidStop", flips enable and the
        // label at once, then reloads through getData so initView applies the server's state.
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .DisableDevice(getIntent().getIntExtra("firehydrantID", 1), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                               @Override
                               public void call(ReturnResult returnResult) {
                                   if ("success".equals(returnResult.getResult())) {
                                       T.showShort(DeviceDetailActivity.this, "设备已停用");
                                       SPUtils.putBoolean("DidStop",false);
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备已停用");
                                       }
                                       enable = false;
                                       txtEnable.setText(R.string.btn_start_to_use);//显示启用
                                       getData();
                                       setResult(MyRequestCode.DeviceProcessed);
                                   } else {
                                       // On failure, enable and the label keep their values, so
                                       // the dialog offers stopping again.
                                       T.showShort(DeviceDetailActivity.this, "无法停用该设备");
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备无法停用");
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceDetailActivity.this)) {
                            T.showShort(DeviceDetailActivity.this, R.string.tips_server_other_error);
                            if (SPUtils.getBoolean("messageTalk", true)) {
                                mTTSHelper.speak("设备停用失败");
                            }
                        }
                    }
                }));
    }

    private void enable() {
        // Sends the start request. On success both enable and arm become true, because the success
        // toast says the device has entered the defending state. The reload then applies the state
        // the server actually reports.
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .EnableDevice(getIntent().getIntExtra("firehydrantID", 1), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                               @Override
                               public void call(ReturnResult returnResult) {
                                   if ("success".equals(returnResult.getResult())) {
                                       T.showShort(DeviceDetailActivity.this, "设备成功启用，已进入布防状态");
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备已启用");
                                       }
                                       enable = true;
                                       txtEnable.setText(R.string.btn_stop);//显示停用
                                       arm = true;
                                       txtAction.setText(R.string.btn_disarm);
                                       getData();
                                       setResult(MyRequestCode.DeviceProcessed);
                                   } else {
                                       T.showShort(DeviceDetailActivity.this, "设备无法启用");
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备启用失败");
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceDetailActivity.this)) {
                            T.showShort(DeviceDetailActivity.this, R.string.tips_server_other_error);
                            if (SPUtils.getBoolean("messageTalk", true)) {
                                mTTSHelper.speak("设备启用失败");
                            }
                        }
                    }
                }));
    }

    private void delete() {
        // Sends the delete request. On success it stores true under "AfterDelete" and reloads, so
        // initView applies the state the server now reports, and setResult tells the caller that
        // the device changed.
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .DeleteDevice(getIntent().getIntExtra("firehydrantID", 1), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                               @Override
                               public void call(ReturnResult returnResult) {
                                   // A non-success result shows a failure toast and, when
                                   // enabled, speaks the failure.
                                   if ("success".equals(returnResult.getResult())) {
                                       T.showShort(DeviceDetailActivity.this, "设备已成功删除");
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备已成功删除");
                                       }
                                       SPUtils.putBoolean("AfterDelete",true);
                                       getData();
                                       setResult(MyRequestCode.DeviceProcessed);
                                   } else {
                                       T.showShort(DeviceDetailActivity.this, "设备删除失败");
                                       if (SPUtils.getBoolean("messageTalk", true)) {
                                           mTTSHelper.speak("设备删除失败");
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceDetailActivity.this)) {
                            T.showShort(DeviceDetailActivity.this, R.string.tips_server_other_error);
                            if (SPUtils.getBoolean("messageTalk", true)) {
                                mTTSHelper.speak("设备删除失败");
                            }
                        }
                    }
                }));
    }
    //绘制折线图
    private void getLineData(int nums) {

        // Requests chart data with the token first, then the id and nums; this argument order
        // differs from the other requests. A non-success result changes nothing and shows no
        // message.
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .GetLineChartData(SPUtils.getString("userToken", ""),getIntent().getIntExtra("firehydrantID", 1),nums)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<LineChartItem>() {
                               @Override
                               public void call(LineChartItem returnResult) {
                                   if ("success".equals(returnResult.getResult())) {
                                       List<LineChartItem.DataBean> result = returnResult.getData();
                                       // getData() of the response is read without a null check,
                                       // so a success response must carry a list.
                                       Log.i("Now","Size"+returnResult.getData().size());
                                       // With zero or one point the chart is still cleared and
                                       // given the data, and the tip is shown. With two or more
                                       // points the tip is hidden. For example, 1 point gives
                                       // chart plus tip, and 3 points give chart only.
                                       if(returnResult.getData().size()==0){
                                           // Clearing first stops old entries from staying on
                                           // screen, and invalidate forces the chart to redraw
                                           // with the new set.
                                           lineChart.clear();
                                           statisticLineChart.setData(result);
                                           lineChart.invalidate();
                                          tv_NomesTip.setVisibility(View.VISIBLE);
                                       }
                                       else{
                                           if(returnResult.getData().size()==1){
                                               lineChart.clear();
                                               statisticLineChart.setData(result);
                                               lineChart.invalidate();
                                               tv_NomesTip.setVisibility(View.VISIBLE);
                                           }
                                           else{
                                               tv_NomesTip.setVisibility(View.GONE);
                                               lineChart.clear();
                                               statisticLineChart.setData(result);
                                               lineChart.invalidate();
                                           }
                                       }
                                   }
                               }
                           }
                        , new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        // Only errors that ProcessNetErrorNoDialog did not handle produce the
                        // chart-failure toast.
                        if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceDetailActivity.this)) {
                            T.showShort(DeviceDetailActivity.this, "折线图获取失败");
                        }
                    }
                }));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The "CancleRequest" preference switches the button back to arming when it is true. It is
        // reset to false right away so it applies only once. onResume also runs right after
        // onCreate, and a later initView overrides this from the server state.
        Boolean canclerequest=SPUtils.getBoolean("CancleRequest",false);
        if(canclerequest){
            arm=false;
            imgDisarm.setImageResource(R.drawable.ic_unlock);
            txtAction.setText(R.string.btn_arm);
            SPUtils.putBoolean("CancleRequest",false);
        }
    }
    /**
     * On a "disarmed" event, both status views change to "已撤防" in a fixed colour without a reload.
     * The arm flag and the buttons are not touched.
     */
    @Subscriber(tag="disarmed")
    public void onMessageEvent(DDisarmedBean event){
        Log.e("TAG","---");
        txt_device_status.setText("已撤防");
        txt_device_status.setTextColor(Color.parseColor("#0098fa"));
        txt_sy_device_status.setText("已撤防");
        txt_sy_device_status.setTextColor(Color.parseColor("#0098fa"));
    }

    /**
     * A "flashList" event reloads the details. The Message payload is ignored.
     */
    @Subscriber(tag="flashList")
    private void flashList(Message message){
        Log.e("TAG","刷新列表");
        getData();
    }

}
