/*
 * Shows a detail screen titled 详情 whose layout holds device, well, position, angle and task
 * fields. onCreate binds the views, runs initData, which has an empty body, and then sets the
 * title, so every other bound view keeps whatever its layout defines. Both back controls close the
 * screen.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;

public class MessageDetailActivity extends BaseActivity {


    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_device_title)
    TextView txtDeviceTitle;
    @BindView(R.id.txt_device_number)
    TextView txtDeviceNumber;
    @BindView(R.id.txt_device_name)
    TextView txtDeviceName;
    @BindView(R.id.txt_describe)
    TextView txtDescribe;
    @BindView(R.id.txt_signal_intensity)
    TextView txtSignalIntensity;
    @BindView(R.id.txt_cover_type)
    TextView txtCoverType;
    @BindView(R.id.txt_residual_voltage)
    TextView txtResidualVoltage;
    @BindView(R.id.txt_temperature)
    TextView txtTemperature;
    @BindView(R.id.txt_well_number)
    TextView txtWellNumber;
    @BindView(R.id.txt_well_type)
    TextView txtWellType;
    @BindView(R.id.txt_well_name)
    TextView txtWellName;
    @BindView(R.id.txt_management_unit)
    TextView txtManagementUnit;
    @BindView(R.id.txt_longitude)
    TextView txtLongitude;
    @BindView(R.id.txt_latitude)
    TextView txtLatitude;
    @BindView(R.id.txt_position)
    TextView txtPosition;
    @BindView(R.id.txt_latest_update)
    TextView txtLatestUpdate;
    @BindView(R.id.txt_target)
    TextView txtTarget;
    @BindView(R.id.txt_angle)
    TextView txtAngle;
    @BindView(R.id.txt_task_title)
    TextView txtTaskTitle;
    @BindView(R.id.rl_task)
    RelativeLayout rlTask;
    @BindView(R.id.txt_task)
    TextView txtTask;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        // Binding must come before initView, which writes to the bound textTitle.
        ButterKnife.bind(this);

        initData();
        initView();
    }

    /**
     * Has an empty body, so no incoming data is read and the detail views stay as laid out.
     */
    private void initData() {
    }

    private void initView() {
        textTitle.setText("详情");
    }


    /**
     * Both back views finish the activity; the default branch ignores any other id.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgLeftIcon:
                finish();
                break;

            case R.id.txt_lastMenu:
                finish();

                break;

            default:
                break;
        }
    }
}
