/*
 * Detail screen for a data report. onCreate inflates its layout, binds the device, cover,
 * location, manager, photo and remark views through ButterKnife, then calls init. The back icon
 * and the back text both finish the activity.
 */
package com.garrora.wisdomhydrant.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;

/**
 * 描述：查看分区数据上报详情
 */

public class DataReportDetailActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.layout_archive)
    LinearLayout layoutArchive;
    @BindView(R.id.txt_device_id)
    TextView txtDeviceId;
    @BindView(R.id.txt_device_kind)
    TextView txtDeviceKind;
    @BindView(R.id.txt_device_factory)
    TextView txtDeviceFactory;
    @BindView(R.id.txt_device_status)
    TextView txtDeviceStatus;
    @BindView(R.id.txt_covers_area)
    TextView txtCoversArea;
    @BindView(R.id.txt_covers_id)
    TextView txtCoversId;
    @BindView(R.id.txt_covers_latLng)
    TextView txtCoversLatLng;
    @BindView(R.id.txt_covers_location)
    TextView txtCoversLocation;
    @BindView(R.id.txt_manager_company)
    TextView txtManagerCompany;
    @BindView(R.id.txt_person_inCharge)
    TextView txtPersonInCharge;
    @BindView(R.id.txt_well_kind)
    TextView txtWellKind;
    @BindView(R.id.txt_covers_kind)
    TextView txtCoversKind;
    @BindView(R.id.rv_photos)
    RecyclerView rvPhotos;
    @BindView(R.id.layout_picture)
    RelativeLayout layoutPicture;
    @BindView(R.id.txt_remarks)
    TextView txtRemarks;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_data_report_detail);
        ButterKnife.bind(this);

        // init runs only after bind, because the bound fields stay null until ButterKnife.bind
        // sets them.
        init();
    }

    private void init(){

    }

    /**
     * Shared click handler for the back icon and the back text; the binding class routes both to
     * it.
     */
    @OnClick({R.id.txt_lastMenu,R.id.imgLeftIcon})
    public void onClick(View view) {
        finish();
    }
}
