/*
 * Lets a user edit and resubmit the installation record of an existing fire hydrant. The form is
 * pre-filled from a detail bean passed in the launching intent. Form edits, scanner results,
 * picker choices and photo picks all feed the shared ReInstallContent object and the five-slot
 * selectedPhotos and paths arrays. On upload, checkIsNull validates the form, then compressor
 * copies the form into ReInstallContent and compresses the chosen photos. upload then sends the
 * text fields plus five positional multipart slots through the Retrofit service. Area selection
 * has two stages: a province/city/county picker sets the path ID, which then drives a second
 * request for the finer area list.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;
import cn.qqtheme.framework.picker.AddressPicker;
import cn.qqtheme.framework.picker.OptionPicker;

import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AreaCodeList;
import com.garrora.wisdomhydrant.entity.AreaList;
import com.garrora.wisdomhydrant.entity.CompanyChild;
import com.garrora.wisdomhydrant.entity.DeviceDetail;
import com.garrora.wisdomhydrant.entity.HydrantTypeItem;
import com.garrora.wisdomhydrant.entity.ReInstallContent;
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.AreaPicker;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.PermissionUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.StringUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;
import com.garrora.wisdomhydrant.publicdata.MyRequestCode;
import com.zhy.android.percent.support.PercentLinearLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.simple.eventbus.EventBus;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * Screen for resubmitting a hydrant's installation data. Network subscriptions are handed to
 * addSubscrebe, and unSubscribe is called in onDestroy, after the EventBus registration is
 * dropped.
 */
public class DeviceReInstallActivity extends BaseActivity {

    private static final String TAG = "DeviceReInstallActivity";
    /**
     * Request codes for the camera and gallery intents. onActivityResult switches on them
     * alongside the MyRequestCode values, so they have to stay distinct from those codes for every
     * case to be reachable.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Permission request codes. They share values with the activity request codes above, but they
     * arrive in onRequestPermissionsResult, a separate callback, so the two sets never meet in one
     * switch.
     */
    private static final int PERMISSION_TAKE_PHOTO = 1;
    private static final int PERMISSION_OPEN_ALBUM = 2;
    /**
     * Prefix joined with the relative picture names held in paths to load a hydrant's existing
     * server images. The same prefix is used when "undo" reloads a slot's server picture.
     */
    private static final String basePicUrl = Constants.base_url + "firehydrant/";
    /**
     * Server picture name that checkIsNull treats as "no picture". A slot holding this name counts
     * as empty, exactly like a null entry.
     */
    private static final String noPic = "timg.jpg";
    /**
     * The five picture tiles in slot order. Index i matches selectedPhotos[i], paths[i] and
     * picNames[i], and equals photoIndex - 1 for the tapped tile.
     */
    ArrayList<ImageView> imgList;
    /**
     * Labels for the five picture slots. checkIsNull only uses them in its "please add" message
     * for slots 0, 3 and 4, because slots 1 and 2 have device-specific messages.
     */
    private String[] picNames = new String[]{"消防栓图", "闷盖图", "测压器图", "表井图", "全景图"};
    /**
     * Local file paths picked in this session, one per slot. "" means the slot was not changed, so
     * the server picture in paths still applies. Only non-empty entries are compressed and
     * uploaded.
     */
    private String[] selectedPhotos = new String[]{"", "", "", "", ""};
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.ln_addDevice1)
    LinearLayout ln_addDevice1;
    @BindView(R.id.ln_addDevice12)
    LinearLayout ln_addDevice12;

    @BindView(R.id.arrowPand1)
    ImageView arrowPand1;
    @BindView(R.id.arrowPand2)
    ImageView arrowPand2;
    @BindView(R.id.txt_rightMenu)
    TextView txt_rightMenu;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_hydrantModel)
    EditText txt_hydrantModel;
    @BindView(R.id.txt_hydrantNo)
    TextView txt_hydrantNo;
    @BindView(R.id.txt_lastMenu)
    TextView txt_lastMenu;
    @BindView(R.id.img_well_kind)
    ImageView imgWellKind;
    @BindView(R.id.txt_well_kind)
    TextView txtWellKind;
    @BindView(R.id.img_well_area)
    ImageView imgWellArea;
    @BindView(R.id.txt_well_area)
    TextView txtWellArea;
    @BindView(R.id.img_well_area_detail)
    ImageView imgWellAreaDetail;
    @BindView(R.id.txt_well_area_detail)
    TextView txtWellAreaDetail;
    @BindView(R.id.txt_covers_location)
    TextView txtCoversLocation;
    @BindView(R.id.layout_well_manager)
    PercentLinearLayout layoutWellManager;
    @BindView(R.id.btn_getCoversLatLng)
    Button btnGetCoversLatLng;
    @BindView(R.id.layout_well_kind)
    PercentLinearLayout layoutWellKind;
    @BindView(R.id.layout_well_area)
    PercentLinearLayout layoutWellArea;
    @BindView(R.id.layout_well_area_detail)
    PercentLinearLayout layoutWellAreaDetail;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.txt_well_manager)
    TextView txtWellManager;
    @BindView(R.id.txt_device_model)
    EditText txtDeviceModel;
    @BindView(R.id.txt_device_id)
    EditText txtDeviceId;
    @BindView(R.id.txt_device_model2)
    EditText txt_device_model2;
    @BindView(R.id.txt_device_id2)
    EditText txt_device_id2;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.img_add_pic1)
    ImageView imgAddPic1;
    @BindView(R.id.img_add_pic2)
    ImageView imgAddPic2;
    @BindView(R.id.img_add_pic3)
    ImageView imgAddPic3;
    @BindView(R.id.img_add_pic4)
    ImageView imgAddPic4;
    @BindView(R.id.img_add_pic5)
    ImageView imgAddPic5;
    @BindView(R.id.layout_picture)
    PercentLinearLayout layoutPicture;
    @BindView(R.id.txt_well_mark)
    EditText txtWellMark;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    NormalDialog dialog;
    private RelativeLayout layout;
    private RelativeLayout layout1;
    /**
     * Zero-height params that initView applies to both device sections, so they start collapsed
     * and the header taps then grow them.
     */
    private LinearLayout.LayoutParams layoutParams;
    private Uri imageUri;
    /**
     * Target file of the last camera capture. The TAKE_PHOTO result reads its path, and it is
     * saved across recreation because the activity may be destroyed while the camera app is in
     * front.
     */
    private File outputImage;
    /**
     * 1-based slot (1 to 5) of the tile the user last tapped. Every array or list access subtracts
     * 1, e.g. tile 5 maps to index 4.
     */
    private int photoIndex;
    private NormalDialog dialogClear;
    private LoadingDialog loadDialog;
    private DeviceDetail.DataBean.FirehydrantBean fireHydrantBean;
    /**
     * Request model that initData builds from the hydrant bean; pickers and updateContent then
     * update it, and upload reads it. It is only created when the intent carries a bean, and the
     * listeners that write to it rely on that.
     */
    private ReInstallContent reInstallContent;
    private ProgressDialog progressDialog;
    private ProgressDialog getHydrantDialog;
    /**
     * Province tree rebuilt on each tap of the area row and handed to AddressInitTask, which shows
     * it in the address picker.
     */
    ArrayList<Province> areaData = new ArrayList<>();
    /**
     * Cached finer area list for the currently chosen path. It is set to null when a new
     * province/city/county is picked, so the detail row then uses a new prefetch or fetches again.
     */
    AreaList areaListInfo;
    /**
     * Relative names of the server pictures for the five slots, taken from the bean. They are used
     * to display those pictures, to restore a slot on "undo", and in checkIsNull to decide whether
     * a slot already has a picture.
     */
    private String[] paths = new String[5];
    /**
     * Space-separated labels of empty required fields. countEmptyItem rebuilds it on each call,
     * and checkIsNull appends it to its message.
     */
    private String unWriteString;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera target and slot before the views are set up. A TAKE_PHOTO result
        // that arrives after recreation can then still find the file. Both keys are written
        // together in onSaveInstanceState.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
            photoIndex = savedInstanceState.getInt("photoIndex");
        }
        setContentView(R.layout.activity_reinstall);
        ButterKnife.bind(this);
        // initView must run before initData. initData writes into the bound views and loads server
        // pictures into imgList, which only initView creates.
        initView();
        initData();
        initListener();
    }

    /**
     * Copies the hydrant bean from the "reinstall_data" extra into a new ReInstallContent and into
     * the form, then loads any server pictures. Independently, it handles a scan result passed in
     * the same launch extras.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            fireHydrantBean = (DeviceDetail.DataBean.FirehydrantBean) bundle.getSerializable("reinstall_data");
            if (fireHydrantBean != null) {
                reInstallContent = new ReInstallContent();
                reInstallContent.setFirehydrantNo(fireHydrantBean.getFirehydrantNo());
                reInstallContent.setFirehydrantID(fireHydrantBean.getFirehydrantID());
                // A stored type of "ground" shows the above-ground label; any other value, null
                // included, shows the underground label. The raw value is kept separately in
                // FirehydrantTypeValue because upload sends the value, not the label.
                reInstallContent.setFirehydrantType("ground".equals(fireHydrantBean.getFirehydrantType()) ? "地上消防栓" : "地下消防栓");
                reInstallContent.setFirehydrantTypeValue(fireHydrantBean.getFirehydrantType());
                reInstallContent.setPathName(fireHydrantBean.getPathName());
                reInstallContent.setAreaName(fireHydrantBean.getAreaName());
                reInstallContent.setCompany(fireHydrantBean.getCompany());
                reInstallContent.setAreaID(fireHydrantBean.getAreaID());
                reInstallContent.setAddr(fireHydrantBean.getAddr());
                reInstallContent.setPointY(fireHydrantBean.getPointY());
                reInstallContent.setPointX(fireHydrantBean.getPointX());
                reInstallContent.setManagerID(fireHydrantBean.getCoID());
                reInstallContent.setManager(fireHydrantBean.getCoName());
                reInstallContent.setRemark(fireHydrantBean.getRemark());
                reInstallContent.setCoverModel(fireHydrantBean.getCover().getModel());
                reInstallContent.setCoverNo(fireHydrantBean.getCover().getModel());
                reInstallContent.setHydraulicModel(fireHydrantBean.getHydraulic().getModel());
                reInstallContent.setHydrantModle(txt_hydrantModel.getText().toString().trim());
                reInstallContent.setHydraulicNo(fireHydrantBean.getHydraulic().getNo());
                reInstallContent.setPicture0(fireHydrantBean.getFirehydrantPic().getFirehydrant());
                reInstallContent.setPicture1(fireHydrantBean.getFirehydrantPic().getCover());
                reInstallContent.setPicture2(fireHydrantBean.getFirehydrantPic().getManometer());
                reInstallContent.setPicture3(fireHydrantBean.getFirehydrantPic().getTalbeWell());
                reInstallContent.setPicture4(fireHydrantBean.getFirehydrantPic().getPanorama());
                Log.i("HDJJJ", "getDevModel" + fireHydrantBean.getDevModel());
                txt_hydrantModel.setText(fireHydrantBean.getDevModel());
                txt_hydrantNo.setText(fireHydrantBean.getFirehydrantNo());
                txtWellKind.setText("ground".equals(fireHydrantBean.getFirehydrantType()) ? "地上消防栓" : "地下消防栓");
                txtWellArea.setText(fireHydrantBean.getPathName());
                txtWellAreaDetail.setText(fireHydrantBean.getAreaName());
                txtCoversLocation.setText(fireHydrantBean.getAddr());
                txtWellManager.setText(fireHydrantBean.getCoName());
                txtRemarks.setText(fireHydrantBean.getRemark());
                txtDeviceModel.setText(fireHydrantBean.getCover().getModel());
                et_company.setText(fireHydrantBean.getCompany());
                txtDeviceId.setText(fireHydrantBean.getCover().getNo());
                txt_device_model2.setText(fireHydrantBean.getHydraulic().getModel());
                txt_device_id2.setText(fireHydrantBean.getHydraulic().getNo());
                // paths keeps the bean's relative names. Only non-null, non-empty entries are
                // loaded below, so the other tiles keep their layout image.
                paths[0] = fireHydrantBean.getFirehydrantPic().getFirehydrant();
                paths[1] = fireHydrantBean.getFirehydrantPic().getCover();
                paths[2] = fireHydrantBean.getFirehydrantPic().getManometer();
                paths[3] = fireHydrantBean.getFirehydrantPic().getTalbeWell();
                paths[4] = fireHydrantBean.getFirehydrantPic().getPanorama();
                for (int i = 0; i < paths.length; i++) {
                    if (paths[i] != null && !"".equals(paths[i])) {
                        Glide.with(this)
                                .load(basePicUrl + paths[i])
                                .placeholder(R.drawable.ic_loading)
                                .error(R.drawable.ic_error_laod_s)
                                .into(imgList.get(i));
                    }
                }
            }
            // "result_type" defaults to 2 when absent, so only an explicit 1 means the extras
            // carry a scanned string in "result_string".
            int resultType = bundle.getInt("result_type", 2);
            if (resultType == 1) {
                String scanStr = bundle.getString("result_string");
                String[] scanStrs;
                if (scanStr != null) {
                    scanStrs = scanStr.split(",");
                } else {
                    scanStrs = new String[0];
                }
                // Accepts exactly two comma-separated parts of 8 characters each. For example,
                // "14001234,00000001" fills the cover model and number and opens the cover
                // section. "1400,1" or a single value only shows the format message.
                if (scanStrs.length == 2 && scanStrs[0].length() == 8 && scanStrs[1].length() == 8) {
                    txtDeviceModel.setText(scanStrs[0]);
                    txtDeviceId.setText(scanStrs[1]);
                    expandMenGai();
                } else {
                    T.showShort(this, "二维码格式有误，请手动输入设备信息");
                }
            }
        }
    }


    private void initView() {
        // dip2px(this, 0) gives 0 px, so both sections get zero height. The header click handlers
        // treat any height below 40 px as collapsed.
        layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                dip2px(this, 0));
        arrowPand1.setBackgroundResource(R.drawable.unexpand);
        arrowPand2.setBackgroundResource(R.drawable.unexpand);
        txt_rightMenu.setText("清空");
        txt_lastMenu.setVisibility(View.INVISIBLE);
        ln_addDevice1.setLayoutParams(layoutParams);
        ln_addDevice12.setLayoutParams(layoutParams);
        // The clickable header rows of the two device sections are looked up by id here rather
        // than bound. initListener attaches their expand/collapse handlers.
        layout = (RelativeLayout) findViewById(R.id.rl_addDevice1);
        layout1 = (RelativeLayout) findViewById(R.id.rl_addDevice12);
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
        textTitle.setText("设备重装");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens here, and the matching unregister is in onDestroy together with
        // dropping the network subscriptions.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unSubscribe();
    }

    /**
     * Wires the clickable rows. The location and company rows open other screens whose results
     * return through onActivityResult. The type and area rows fetch data before showing a picker.
     * The two section headers animate their sections open and closed.
     */
    private void initListener() {
        btnGetCoversLatLng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceReInstallActivity.this, ChooseLocationActivity.class);
                startActivityForResult(intent, MyRequestCode.REQUEST_CHOOSE_LOCATION);
            }
        });
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // checkIsNull returns true when something blocks the upload, and it has already
                // shown a message. Compression and upload start only when it returns false.
                if (!checkIsNull()) {
                    compressor();
                }

            }
        });
        layoutWellKind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is cancelable, but cancelling it does not unsubscribe. If
                // the response still arrives, the picker is shown anyway.
                getHydrantDialog = ProgressDialog.show(DeviceReInstallActivity.this, null,
                        "正在获取消防栓类型数据...", true, true);
                addSubscrebe(RetrofitManager.getInstance().getService().getHydrantType(
                        SPUtils.getString("userToken", ""), "FirehydrantType")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Action1<HydrantTypeItem>() {
                            @Override
                            public void call(final HydrantTypeItem hydrantTypeItem) {
                                getHydrantDialog.dismiss();
                                // Names and values come from the same data list. The picked
                                // position indexes back into getData() to store the matching
                                // value, while the text field shows only the name.
                                String[] wellKindList = new String[hydrantTypeItem.getData().size()];
                                for (int i = 0; i < hydrantTypeItem.getData().size(); i++) {
                                    wellKindList[i] = hydrantTypeItem.getData().get(i).getName();
                                }
                                OptionPicker picker = new OptionPicker(DeviceReInstallActivity.this, wellKindList);
                                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                                    @Override
                                    public void onOptionPicked(int position, String option) {
                                        txtWellKind.setText(option);
                                        reInstallContent.setFirehydrantTypeValue(hydrantTypeItem.getData().get(position).getValue());
                                    }
                                });
                                picker.show();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                // ProcessNetErrorNoDialog returns true when it has handled the
                                // error itself. Only otherwise is the generic failure toast shown;
                                // the dialog is dismissed in both cases.
                                if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceReInstallActivity.this)) {
                                    T.showShort(DeviceReInstallActivity.this, "获取消防栓类型失败，请稍后重试");
                                }
                                getHydrantDialog.dismiss();
                            }
                        }));
            }
        });

        layoutWellArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                progressDialog = ProgressDialog.show(DeviceReInstallActivity.this, null,
                        "正在获取区域数据...", true, true);
                // Cleared before each request, so repeated taps don't append a second copy of the
                // tree to what the picker shows.
                areaData.clear();
                addSubscrebe(RetrofitManager.getInstance()
                        .getService()
                        .GetArea(SPUtils.getString("userToken", ""))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .unsubscribeOn(Schedulers.io())
                        .subscribe(new Action1<AreaCodeList>() {
                            @Override
                            public void call(AreaCodeList areaCodeList) {
                                // Converts the server area tree into picker entities. Missing
                                // levels are filled with synthetic entries, so every province has
                                // at least one city and every city at least one county, as the
                                // three-column picker needs.
                                Province mProvince;
                                City mCity;
                                County mCounty;
                                if (areaCodeList.getData() != null) {
                                    for (AreaCodeList.DataBean pr : areaCodeList.getData()) {
                                        mProvince = new Province();
                                        mProvince.setAreaId(pr.getAreaID());
                                        mProvince.setAreaName(pr.getAreaName());
                                        ArrayList<City> mCitys = new ArrayList<>();
                                        if (pr.getCities() != null) {
                                            for (AreaCodeList.DataBean.CitiesBean c : pr.getCities()) {
                                                ArrayList<County> mCountys = new ArrayList<>();
                                                mCity = new City();
                                                mCity.setAreaId(c.getAreaID());
                                                mCity.setAreaName(c.getAreaName());
                                                if (c.getCounties() != null) {
                                                    for (AreaCodeList.DataBean.CitiesBean.CountiesBean co : c.getCounties()) {
                                                        mCounty = new County();
                                                        mCounty.setAreaName(co.getAreaName());
                                                        mCounty.setAreaId(co.getAreaID());
                                                        mCountys.add(mCounty);
                                                    }
                                                } else {
                                                    // A city with no counties gets one filler county
                                                    // that copies the province's ID and name, not the
                                                    // city's. Picking it therefore sets the path ID to
                                                    // the province ID.
                                                    County empCounty = new County();
                                                    empCounty.setAreaId(pr.getAreaID());
                                                    empCounty.setAreaName(pr.getAreaName());
                                                    mCountys.add(empCounty);
                                                }
                                                mCity.setCounties(mCountys);
                                                mCitys.add(mCity);
                                            }
                                        } else {
                                            // A province without cities becomes one city and one
                                            // county that both copy the province. For example, a
                                            // province "X" appears as X / X / X in the picker, and
                                            // the resulting path name repeats X three times.
                                            City empCity = new City();
                                            empCity.setAreaId(pr.getAreaID());
                                            empCity.setAreaName(pr.getAreaName());
                                            County empCounty = new County();
                                            empCounty.setAreaId(pr.getAreaID());
                                            empCounty.setAreaName(pr.getAreaName());
                                            ArrayList<County> empCountys = new ArrayList<>();
                                            empCountys.add(empCounty);
                                            empCity.setCounties(empCountys);
                                            mCitys.add(empCity);
                                        }
                                        mProvince.setCities(mCitys);
                                        areaData.add(mProvince);
                                    }
                                }
                                //上面的代码用来初始化省市区数据
                                new AddressInitTask(DeviceReInstallActivity.this).execute();
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceReInstallActivity.this)) {
                                    T.showShort(DeviceReInstallActivity.this, "获取区域列表失败，请稍后重试");
                                }
                                progressDialog.dismiss();
                            }
                        })
                );
            }
        });
        // Handles three cases. An area list already fetched for the chosen path is reused. With no
        // path chosen, both texts are cleared and the user is asked to pick one. Otherwise the
        // list is fetched using the path ID.
        layoutWellAreaDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (areaListInfo != null) {
                    if (areaListInfo.getData() != null) {
                        // An empty data list and a null data list get different messages. Empty
                        // means the area has no sub-areas; null is reported as no permission for
                        // the area.
                        if (areaListInfo.getData().size() == 0) {
                            T.showShort(DeviceReInstallActivity.this, "当前区域下没有可用片区,请重新选择片区");
                        } else {
                            AreaPicker areaPicker = new AreaPicker(DeviceReInstallActivity.this, areaListInfo);
                            areaPicker.setOnAreaPickListener(new AreaPicker.OnAreaPickListener() {
                                @Override
                                public void onAreaPicked(String address) {
                                    txtWellAreaDetail.setText(address);
                                    reInstallContent.setAreaName(address);
                                }

                                @Override
                                public void onAreaCodeGet(String lastCode) {
                                    // onAreaCodeGet delivers the code of the last selected level.
                                    // That code becomes the area ID sent on upload, while
                                    // onAreaPicked sets only the displayed name.
                                    reInstallContent.setAreaID(lastCode);
                                }
                            });
                            areaPicker.show();
                        }
                    } else {
                        T.showShort(DeviceReInstallActivity.this, "当前区域没有报装权限，请重新选择区域");
                    }
                } else if (reInstallContent.getPathID() == null || "".equals(reInstallContent.getPathID())) {
                    txtWellAreaDetail.setText("");
                    txtWellArea.setText("");
                    T.showShort(DeviceReInstallActivity.this, "请先选择区域");
                } else {
                    // The row is disabled during the request so repeated taps can't start parallel
                    // fetches and pickers. Both result handlers below enable it again.
                    layoutWellAreaDetail.setEnabled(false);
                    progressDialog = ProgressDialog.show(DeviceReInstallActivity.this, null,
                            "正在获取片区数据...", true, true);
                    RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"),
                            SPUtils.getString("userToken", ""));
                    RequestBody body_country = RequestBody.create(MediaType.parse("text/plain"), reInstallContent.getPathID());
                    addSubscrebe(RetrofitManager.getInstance().getService().GetAreaList(body_token, body_country)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .unsubscribeOn(Schedulers.io())
                            .subscribe(new Action1<AreaList>() {
                                @Override
                                public void call(AreaList areaList) {
                                    // Cached, so the next tap on the row goes straight to the
                                    // picker through the first branch without another request.
                                    areaListInfo = areaList;
                                    AreaPicker areaPicker = new AreaPicker(DeviceReInstallActivity.this, areaListInfo);
                                    areaPicker.setOnAreaPickListener(new AreaPicker.OnAreaPickListener() {
                                        @Override
                                        public void onAreaPicked(String address) {
                                            txtWellAreaDetail.setText(address);
                                            reInstallContent.setAreaName(address);
                                        }

                                        @Override
                                        public void onAreaCodeGet(String lastCode) {
                                            reInstallContent.setAreaID(lastCode);
                                        }
                                    });
                                    areaPicker.show();
                                    layoutWellAreaDetail.setEnabled(true);
                                    progressDialog.dismiss();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    layoutWellAreaDetail.setEnabled(true);
                                    progressDialog.dismiss();
                                    Log.e("区域获取", throwable.getMessage() + "");
                                    if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, DeviceReInstallActivity.this)) {
                                        T.showShort(DeviceReInstallActivity.this, "获取区域列表失败，请稍后重试");
                                    }
                                }
                            }));
                }
            }
        });
        //选择管理单位
        layoutWellManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DeviceReInstallActivity.this, CompanyTreeActivity.class);
                startActivityForResult(intent, MyRequestCode.REQUEST_COMPANY);
            }
        });
        // Toggles the cover section, with the current height deciding direction. Below 40 px it
        // grows from 0 to 90 dp over 500 ms; otherwise it shrinks from 90 dp to 0.
        layout.setOnClickListener(new View.OnClickListener() {
            boolean isExpand1 = false;

            @Override
            public void onClick(View v) {
                // Cancels any running animation first, so a second tap during an animation starts
                // a fresh one instead of two fighting over the layout params.
                ln_addDevice1.clearAnimation();
                isExpand1 = !isExpand1;
                Animation animation;
                if (ln_addDevice1.getHeight() < 40) {
                    animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // Each frame sets a fresh height. At interpolatedTime 0.5 on a
                            // density-2 screen this is dip2px(45) = 90 px.
                            ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(DeviceReInstallActivity.this, 90 * interpolatedTime)));
                        }
                    };
                } else {
                    animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(DeviceReInstallActivity.this, 90 - 90 * interpolatedTime)));
                        }
                    };
                }
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // The arrow is chosen from the height after the animation ends, so it
                        // reflects the final state even when taps interrupted earlier animations.
                        if (ln_addDevice1.getHeight() < 40) {
                            arrowPand1.setBackgroundResource(R.drawable.unexpand);
                        } else {
                            arrowPand1.setBackgroundResource(R.drawable.expand);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ln_addDevice1.startAnimation(animation);
            }
        });
        // Same height-driven toggle for the pressure-monitor section, driving ln_addDevice12 and
        // arrowPand2.
        layout1.setOnClickListener(new View.OnClickListener() {
            boolean isExpand1 = false;

            @Override
            public void onClick(View v) {
                ln_addDevice12.clearAnimation();
                Animation animation;
                if (ln_addDevice12.getHeight() < 40) {
                    animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(DeviceReInstallActivity.this, 90 * interpolatedTime)));
                        }
                    };
                } else {
                    animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(DeviceReInstallActivity.this, 90 - 90 * interpolatedTime)));
                        }
                    };
                }
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (ln_addDevice12.getHeight() < 40) {
                            arrowPand2.setBackgroundResource(R.drawable.unexpand);
                        } else {
                            arrowPand2.setBackgroundResource(R.drawable.expand);
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                ln_addDevice12.startAnimation(animation);
            }
        });
    }

    /**
     * Saves the camera target only once a capture has been started. onCreate restores both keys
     * only when the path key is present.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outputImage != null) {
            outState.putString("outputImage", outputImage.getAbsolutePath());
            outState.putInt("photoIndex", photoIndex);
        }
    }

    /**
     * Routes results by request code. The two scan cases don't check resultCode; they act only
     * when the extras carry result_type 1. The photo, location and company cases require
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case MyRequestCode.QRCODE_REQUEST_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int resultType = bundle.getInt("result_type");
                        if (resultType == 1) {
                            String result = bundle.getString("result_string");
                            Log.e("解析成功", result + "");
                            // Splits on commas and needs at least two parts. For example,
                            // "14001234,00000001,x" still fills the model and number from the
                            // first two. Lengths are not checked here, unlike the launch-extras
                            // path; checkIsNull checks them at upload.
                            String[] strings = result.split(",");
                            if (strings.length >= 2) {
                                txtDeviceModel.setText(strings[0]);
                                txtDeviceId.setText(strings[1]);
                                // Expands the section only when it is collapsed, because
                                // expandMenGai always animates from height 0.
                                if (ln_addDevice1.getHeight() < 40) {
                                    expandMenGai();
                                }
                            } else {
                                T.showShort(this, "识别出错，请确保扫描的是正确的二维码！");
                            }
                        } else if (resultType == 2) {
                            Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case MyRequestCode.QRCODE_REQUEST_SHUIYA:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        int resultType = bundle.getInt("result_type");
                        if (resultType == 1) {
                            String result = bundle.getString("result_string");
                            String[] strings = result.split(",");
                            if (strings.length >= 2) {
                                txt_device_model2.setText(strings[0]);
                                txt_device_id2.setText(strings[1]);
                                if (ln_addDevice12.getHeight() < 40) {
                                    expandShuiYa();
                                }
                            } else {
                                T.showShort(this, "识别出错，请确保扫描的是正确的二维码！");
                            }
                        } else if (resultType == 2) {
                            Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The camera writes into outputImage through EXTRA_OUTPUT, so the path comes
                    // from the field, not from data. photoIndex - 1 picks the tile, e.g. tile 3
                    // becomes index 2.
                    String imagePath = outputImage.getAbsolutePath();
                    Log.e(TAG, "displayImage: " + imagePath);
                    Glide.with(this)
                            .load(imagePath)
                            .into(imgList.get(photoIndex - 1));
                    selectedPhotos[photoIndex - 1] = imagePath;
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // If no path can be resolved, the tile is reset to the add icon, but
                    // selectedPhotos keeps whatever it held for that slot.
                    String path = getRealPathFromURI(data.getData());
                    if (path != null) {
                        Glide.with(this)
                                .load(path)
                                .into(imgList.get(photoIndex - 1));
                        selectedPhotos[photoIndex - 1] = path;
                    } else {
                        imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                    }
                }
                break;
            case MyRequestCode.REQUEST_CHOOSE_LOCATION:
                if (resultCode == RESULT_OK) {
                    LatLng latLng;
                    String address;
                    latLng = data.getParcelableExtra("NOW_POINT");
                    address = data.getStringExtra("ADDRESS");
                    // Latitude goes into pointX and longitude into pointY. upload sends them under
                    // those names, and the address text is shown in the location field.
                    reInstallContent.setPointX(latLng.latitude);
                    reInstallContent.setPointY(latLng.longitude);
                    txtCoversLocation.setText(address);
                }
                break;
            case MyRequestCode.REQUEST_COMPANY:
                if (resultCode == RESULT_OK) {
                    // The company screen returns a CompanyChild. Its name is displayed, and its ID
                    // becomes the manager ID that upload sends as depID.
                    CompanyChild child = (CompanyChild) data.getSerializableExtra("company");
                    txtWellManager.setText(child.getCoName());
                    reInstallContent.setManagerID(child.getCoID());
                }
                break;
            default:
        }
    }

    /**
     * Resolves a gallery URI to a file path. With no cursor, the URI's own path is used; otherwise
     * the value is the DATA column of the first row. The caller treats a null result as failure.
     */
    public String getRealPathFromURI(Uri contentURI) {
        String result;
        Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            result = contentURI.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    private void displayImage(String imagePath) {
        if (imagePath != null) {
            Glide.with(this)
                    .load(imagePath)
                    .into(imgList.get(photoIndex - 1));
            selectedPhotos[photoIndex - 1] = imagePath;
        } else {
            T.showShort(this, "获取图片失败");
        }
    }

    /**
     * Both the back icon and the title close the screen directly, with no confirmation.
     */
    @OnClick({R.id.imgLeftIcon, R.id.title})
    public void Exit(View view) {
        TipsExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The Back key also goes through TipsExit, which finishes the activity.
                TipsExit();
                break;
        }
        return false;
    }


    private void TipsExit() {
        finish();
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Disables the upload button for the whole run. Each exit path (compression error, upload
     * success, upload failure or network error) dismisses loadDialog and enables the button again.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片。。。");
        loadDialog.show();
        btnUpload.setClickable(false);
        // Form values are copied into reInstallContent before compression, because upload builds
        // its request from that object.
        updateContent();
        List<File> files = new ArrayList<>();
        // Only slots with a local path are compressed, and they are added in slot order. upload
        // relies on this order to pair each compressed file with the slot it came from.
        for (int i = 0; i < selectedPhotos.length; i++) {
            Log.e(TAG, "compressor: 第" + i + "张：" + selectedPhotos[i]);
            if (!"".equals(selectedPhotos[i]) && selectedPhotos[i] != null) {
                files.add(new File(selectedPhotos[i]));
            }
        }
        // Each file goes through Luban at THIRD_GEAR, and toList gathers the results into one
        // list. onNext therefore fires once with all the files, or with an empty list when nothing
        // new was picked.
        Observable.from(files)
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return Luban.get(DeviceReInstallActivity.this)
                                .load(file)
                                .putGear(Luban.THIRD_GEAR)
                                .asObservable();
                    }
                }).toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                    }

                    @Override
                    public void onNext(List<File> files) {
                        upload(files);
                    }
                });
    }

    /**
     * Copies the current form into reInstallContent. The picture fields receive the local paths,
     * or "" for untouched slots, not the server names.
     */
    private void updateContent() {
        reInstallContent.setFirehydrantNo(txt_hydrantNo.getText().toString());
        reInstallContent.setFirehydrantType(txtWellKind.getText().toString());
        reInstallContent.setPathName(txtWellArea.getText().toString());
        reInstallContent.setAreaName(txtWellAreaDetail.getText().toString());
        reInstallContent.setAddr(txtCoversLocation.getText().toString());
        reInstallContent.setManager(txtWellManager.getText().toString());
        reInstallContent.setRemark(txtRemarks.getText().toString());
        reInstallContent.setCoverModel(txtDeviceModel.getText().toString());
        reInstallContent.setCoverNo(txtDeviceId.getText().toString());
        reInstallContent.setHydraulicModel(txt_device_model2.getText().toString());
        reInstallContent.setHydraulicNo(txt_device_id2.getText().toString());
        reInstallContent.setCompany(et_company.getText().toString());
        reInstallContent.setPicture0(selectedPhotos[0]);
        reInstallContent.setPicture1(selectedPhotos[1]);
        reInstallContent.setPicture2(selectedPhotos[2]);
        reInstallContent.setPicture3(selectedPhotos[3]);
        reInstallContent.setPicture4(selectedPhotos[4]);
    }

    /**
     * The two scan buttons launch the scanner for their device. The right title menu opens the
     * clear-form confirmation.
     */
    @OnClick({R.id.scanMenGai, R.id.scanShuiYa, R.id.txt_rightMenu})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.scanMenGai:
                gotoScanQRCode();
                break;
            case R.id.scanShuiYa:
                gotoScanSYCode();
                break;
            case R.id.txt_rightMenu:
                ClearData();
                break;
            default:
                break;
        }
    }

    /**
     * Both scanners start the same screen with the same STATUS. Only the request code decides
     * whether the result fills the cover fields or the pressure fields.
     */
    private void gotoScanQRCode() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("STATUS", MyRequestCode.InstallContent);
        startActivityForResult(intent, MyRequestCode.QRCODE_REQUEST_CODE);
    }

    private void gotoScanSYCode() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("STATUS", MyRequestCode.InstallContent);
        startActivityForResult(intent, MyRequestCode.QRCODE_REQUEST_SHUIYA);
    }


    /**
     * Shows a two-button confirmation. The first button clears the form; the second only closes
     * the dialog.
     */
    private void ClearData() {
        final String[] strings = {"清空", "取消"};
        dialogClear = new NormalDialog(this);
        dialogClear.setCanceledOnTouchOutside(false);
        dialogClear.content("是否清空当前内容")
                .style(NormalDialog.STYLE_TWO)
                .titleTextSize(23)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))
                .dividerColor(Color.parseColor("#222222"))
                .btnTextSize(15.5f, 15.5f)
                .btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))
                .btnPressColor(Color.parseColor("#aaaaaa"))
                .widthScale(0.85f)
                .btnText(strings)
                .titleTextColor(Color.GRAY)
                .show();

        dialogClear.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Clears the text fields and local picks only. paths and reInstallContent
                        // keep the server values, so server pictures still satisfy checkIsNull and
                        // "undo" can restore them, even though the tiles now show the add icon.
                        txt_hydrantModel.setText("");
                        txt_hydrantNo.setText("");
                        txtWellKind.setText("");
                        txtWellArea.setText("");
                        txtWellAreaDetail.setText("");
                        txtCoversLocation.setText("");
                        txtWellManager.setText("");
                        txtDeviceModel.setText("");
                        txtDeviceId.setText("");
                        txt_device_model2.setText("");
                        txt_device_id2.setText("");
                        txtRemarks.setText("");
                        for (int i = 0; i < selectedPhotos.length; i++) {
                            selectedPhotos[i] = "";
                            imgList.get(i).setImageResource(R.drawable.ic_add_pic);
                        }
                        dialogClear.dismiss();

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialogClear.dismiss();
                    }
                }
        );
    }

    /**
     * Records which tile (1 to 5) was tapped before opening the source menu. The camera, gallery
     * and undo handlers all read photoIndex later.
     */
    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.img_add_pic5})
    public void ChoosePic(View view) {
        switch (view.getId()) {
            case R.id.img_add_pic1:
                photoIndex = 1;
                selectPhoto();
                break;
            case R.id.img_add_pic2:
                photoIndex = 2;
                selectPhoto();
                break;
            case R.id.img_add_pic3:
                photoIndex = 3;
                selectPhoto();
                break;
            case R.id.img_add_pic4:
                photoIndex = 4;
                selectPhoto();
                break;
            case R.id.img_add_pic5:
                photoIndex = 5;
                selectPhoto();
                break;
            default:
                break;
        }
    }

    /**
     * Offers four options by position: 0 camera, 1 gallery, 2 undo this slot, 3 cancel. From
     * Android 6.0, the first two go through PermissionUtils, which either proceeds, reports a
     * denial, or asks the system for the missing permissions.
     */
    private void selectPhoto() {
        String[] uStringItems = new String[]{
                "拍摄照片",
                "打开相册",
                "撤销修改",
                "取消",
        };
        final NormalListDialog udialog = new NormalListDialog(this, uStringItems);
        udialog.title("选择图片的来源")
                .layoutAnimation(null)
                .titleBgColor(ColorUtil.sky_blue)
                .show();
        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionUtils.requestPermissions(DeviceReInstallActivity.this, new String[]{
                                            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    },
                                    new PermissionUtils.PermissionGrant() {
                                        @Override
                                        public void permissionGrant() {
                                            takePhoto();
                                        }

                                        @Override
                                        public void permissionDeny() {
                                            // The denial path only explains where to enable the
                                            // permissions; the camera is not opened.
                                            AlertDialog.Builder builder = new AlertDialog.Builder(DeviceReInstallActivity.this).setTitle("温馨提示")
                                                    .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                    .setPositiveButton("我知道了", null);
                                            builder.show();
                                        }

                                        @Override
                                        public void requestPermission(List<String> permissionsList) {
                                            // The system's answer arrives in
                                            // onRequestPermissionsResult under
                                            // PERMISSION_TAKE_PHOTO, which calls takePhoto only if
                                            // every permission was granted.
                                            ActivityCompat.requestPermissions(DeviceReInstallActivity.this,
                                                    permissionsList.toArray(new String[permissionsList.size()]),
                                                    PERMISSION_TAKE_PHOTO);
                                        }
                                    });
                        } else {
                            takePhoto();
                        }
                        udialog.dismiss();
                        break;
                    case 1:
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionUtils.requestPermissions(DeviceReInstallActivity.this, new String[]{
                                            Manifest.permission.READ_EXTERNAL_STORAGE,
                                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                                    },
                                    new PermissionUtils.PermissionGrant() {
                                        @Override
                                        public void permissionGrant() {
                                            openAlbum();
                                        }

                                        @Override
                                        public void permissionDeny() {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(DeviceReInstallActivity.this).setTitle("温馨提示")
                                                    .setMessage("调用相册相关权限已被禁止，请前往系统设置开启相关权限")
                                                    .setPositiveButton("我知道了", null);
                                            builder.show();
                                        }

                                        @Override
                                        public void requestPermission(List<String> permissionsList) {
                                            ActivityCompat.requestPermissions(DeviceReInstallActivity.this,
                                                    permissionsList.toArray(new String[permissionsList.size()]),
                                                    PERMISSION_OPEN_ALBUM);
                                        }
                                    });
                        } else {
                            openAlbum();
                        }
                        udialog.dismiss();
                        break;
                    case 2:
                        // Undo drops the local pick for the slot and reloads the server picture
                        // from paths, so the slot falls back to the stored image on upload.
                        selectedPhotos[photoIndex - 1] = "";
                        Glide.with(DeviceReInstallActivity.this)
                                .load(basePicUrl + paths[photoIndex - 1])
                                .placeholder(R.drawable.ic_loading)
                                .error(R.drawable.ic_error_laod_s)
                                .into(imgList.get(photoIndex - 1));
                        udialog.dismiss();
                        break;
                    case 3:
                        udialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * A single denial aborts with a toast. The code continues to the camera or gallery only when
     * every requested permission was granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_TAKE_PHOTO:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(DeviceReInstallActivity.this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                }
                takePhoto();
                break;

            case PERMISSION_OPEN_ALBUM:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(DeviceReInstallActivity.this, "调用相册相关权限未授权可能影响应用调用相册功能");
                        return;
                    }
                }
                openAlbum();
                break;
            default:
                break;
        }
    }

    private void takePhoto() {
        // The file is named by the current time in milliseconds under DCIM/Camera. mkdir creates
        // only the last directory level.
        outputImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/",
                System.currentTimeMillis() + ".jpg");
        if (!outputImage.exists()) {
            outputImage.getParentFile().mkdir();
        }
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.modou.app.wisdomhydrant.provider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Below API 19, uses ACTION_GET_CONTENT; otherwise ACTION_PICK on the external images
     * collection. Both open in a chooser and return under CHOOSE_PHOTO.
     */
    private void openAlbum() {
        if (Build.VERSION.SDK_INT < 19) {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), CHOOSE_PHOTO);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK,
                    android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "选择图片"), CHOOSE_PHOTO);
        }
    }

    /**
     * Counts required fields whose text is exactly "" and collects their labels. There is no
     * trimming, so a single space counts as filled. For example, an empty area and manager give 2
     * and "所属区域 管理单位 ".
     */
    private int countEmptyItem() {
        int count = 0;
        unWriteString = "";
        if ("".equals(txt_hydrantModel.getText().toString())) {
            unWriteString += "消防栓型号 ";
            count++;
        }
        if ("".equals(txt_hydrantNo.getText().toString())) {
            unWriteString += "消防栓编号 ";
            count++;
        }
        if ("".equals(txtWellArea.getText().toString())) {
            unWriteString += "所属区域 ";
            count++;
        }
        if ("".equals(txtWellAreaDetail.getText().toString())) {
            unWriteString += "所属片区 ";
            count++;
        }
        if ("".equals(txtCoversLocation.getText().toString())) {
            unWriteString += "精确位置 ";
            count++;
        }
        if ("".equals(txtWellManager.getText().toString())) {
            unWriteString += "管理单位 ";
            count++;
        }

        if ("".equals(et_company.getText().toString())) {
            unWriteString += "单位名称 ";
            count++;
        }
        if ("".equals(txtWellKind.getText().toString())) {
            unWriteString += "消防栓类型 ";
            count++;
        }
        return count;
    }

    /**
     * Builds the multipart request. The compressed list holds only the picked slots, in slot
     * order, so j walks it. For example, with picks in slots 0 and 3, slot 0 takes files[0], slot
     * 3 takes files[1], and parts becomes [p0, null, null, p3, null].
     */
    private void upload(List<File> files) {
        loadDialog.setContent("正在上传图片。。。");
        int j = 0;
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (selectedPhotos[0] != null && !"".equals(selectedPhotos[0])) {
            RequestBody body_file1 = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            MultipartBody.Part file1 = MultipartBody.Part.createFormData("firehydrantPicFile.firehydrantPic", files.get(j).getName(), body_file1);
            parts.add(file1);
            j++;
        } else {
            // A null placeholder keeps parts at exactly five entries, so parts.get(0) to get(4)
            // line up with the service's five picture parameters.
            parts.add(null);
        }
        if (selectedPhotos[1] != null && !"".equals(selectedPhotos[1])) {
            RequestBody body_file2 = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            MultipartBody.Part file2 = MultipartBody.Part.createFormData("firehydrantPicFile.coverPic", files.get(j).getName(), body_file2);
            parts.add(file2);
            j++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[2] != null && !"".equals(selectedPhotos[2])) {
            RequestBody body_file3 = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            MultipartBody.Part file3 = MultipartBody.Part.createFormData("firehydrantPicFile.manometerPic", files.get(j).getName(), body_file3);
            parts.add(file3);
            j++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[3] != null && !"".equals(selectedPhotos[3])) {
            RequestBody body_file4 = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            MultipartBody.Part file4 = MultipartBody.Part.createFormData("firehydrantPicFile.talbeWellPic", files.get(j).getName(), body_file4);
            parts.add(file4);
            j++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[4] != null && !"".equals(selectedPhotos[4])) {
            RequestBody body_file5 = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            MultipartBody.Part file5 = MultipartBody.Part.createFormData("firehydrantPicFile.panoramaPic", files.get(j).getName(), body_file5);
            j++;
            parts.add(file5);
        } else {
            parts.add(null);
        }
        List<String> list = new ArrayList<>();
        // Each text value is sent as a text/plain part. Numbers and IDs are prefixed with "" to
        // turn them into strings, and the type value falls back to "" when null.
        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"),
                SPUtils.getString("userToken", ""));
        list.add("loginToken" + SPUtils.getString("userToken", ""));
        RequestBody body_firehydrantNo = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getFirehydrantNo());
        // The hydrant model is read straight from its field here, so edits after updateContent are
        // still included.
        RequestBody body_firehydrantModle = RequestBody.create(MediaType.parse("text/plain"),
                "" + txt_hydrantModel.getText().toString());
        list.add("消防栓类型" + reInstallContent.getFirehydrantNo());
        RequestBody body_firehydrantID = RequestBody.create(MediaType.parse("text/plain"),
                "" + reInstallContent.getFirehydrantID());
        list.add("消防栓ID" + reInstallContent.getFirehydrantID());
        RequestBody body_fireHydrantType = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getFirehydrantTypeValue() == null ? "" : reInstallContent.getFirehydrantTypeValue());
        list.add("消防栓类型" + reInstallContent.getFirehydrantTypeValue());
        RequestBody body_areaID = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getAreaID());
        list.add("所属区域ID" + reInstallContent.getAreaID());
        RequestBody body_pointY = RequestBody.create(MediaType.parse("text/plain"),
                "" + reInstallContent.getPointY());
        list.add("Y" + reInstallContent.getPointY());
        RequestBody body_pointX = RequestBody.create(MediaType.parse("text/plain"),
                "" + reInstallContent.getPointX());
        list.add("X" + reInstallContent.getPointX());
        RequestBody body_addr = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getAddr());
        list.add("精确位置" + reInstallContent.getAddr());
        RequestBody body_depID = RequestBody.create(MediaType.parse("text/plain"),
                "" + reInstallContent.getManagerID());
        list.add("单位ID" + reInstallContent.getManagerID());
        RequestBody body_remark = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getRemark());
        list.add("备注" + reInstallContent.getRemark());
        RequestBody body_coverModel = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getCoverModel());
        list.add("闷盖设备型号" + txtDeviceModel.getText().toString().trim());
        RequestBody body_coverNo = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getCoverNo());
        list.add("闷盖设备编号" + txtDeviceId.getText().toString().trim());
        // The pressure model and number are read from their fields and trimmed. The cover values
        // come from reInstallContent as updateContent stored them, untrimmed.
        RequestBody body_hydraulicModel = RequestBody.create(MediaType.parse("text/plain"),
                txt_device_model2.getText().toString().trim());
        list.add("水压设备型号" + txt_device_model2.getText().toString().trim());
        RequestBody body_hydraulicNo = RequestBody.create(MediaType.parse("text/plain"),
                txt_device_id2.getText().toString().trim());
        list.add("水压设备编号" + txt_device_id2.getText().toString().trim());
        RequestBody body_company = RequestBody.create(MediaType.parse("text/plain"),
                reInstallContent.getCompany());
        list.add("水压设备编号" + txt_device_id2.getText().toString().trim());
        // Argument order must match the ReInstall service signature. For both devices, the number
        // part is passed before the model part.
        addSubscrebe(RetrofitManager.getInstance()
                .getService()
                .ReInstall(body_token, body_firehydrantNo, body_firehydrantModle, body_firehydrantID, body_fireHydrantType, body_areaID,
                        body_pointY, body_pointX, body_addr, body_depID, body_remark, body_coverNo, body_coverModel, body_hydraulicNo,
                        body_hydraulicModel, body_company, parts.get(0), parts.get(1), parts.get(2), parts.get(3), parts.get(4))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                    @Override
                    public void call(ReturnResult installResult) {
                        // Only the result "success" counts as success. The "flashList" event lets
                        // subscribers reload, RESULT_OK informs the caller, and the screen closes.
                        if ("success".equals(installResult.getResult())) {
                            T.showShort(DeviceReInstallActivity.this, "设备重装成功");
                            loadDialog.dismiss();
                            btnUpload.setClickable(true);
                            EventBus.getDefault().post(new Message(), "flashList");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // An empty message shows a fixed text about duplicate numbers;
                            // otherwise the server's message is shown after a prefix.
                            if ("".equals(installResult.getMsg())) {
                                T.showLong(DeviceReInstallActivity.this, "重装失败消防栓编号，水压编号重复");
                            } else {
                                T.showLong(DeviceReInstallActivity.this, "重装失败：" + installResult.getMsg());
                            }
                            Log.e("---", installResult.getMsg());
                            loadDialog.dismiss();
                            btnUpload.setClickable(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("重装失败：", throwable.getMessage() + "");
                        // Speaks a failure phrase through mTTSHelper when the messageTalk
                        // preference is true, which is also its default.
                        if (SPUtils.getBoolean("messageTalk", true)) {
                            mTTSHelper.speak("重装失败");
                        }
                        ThrowableProcess.ProcessNetThrowable(throwable, DeviceReInstallActivity.this);
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                    }
                }));
    }

    /**
     * Opens the pressure section from height 0 to 90 dp after a scan. Unlike the header toggle, it
     * sets no listener, so arrowPand2 is not updated.
     */
    public void expandShuiYa() {
        ln_addDevice12.clearAnimation();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dip2px(DeviceReInstallActivity.this, 90 * interpolatedTime)));
            }
        };
        ln_addDevice12.startAnimation(animation);
    }

    /**
     * Same opening animation for the cover section, used after a cover scan; arrowPand1 is left
     * unchanged.
     */
    public void expandMenGai() {
        ln_addDevice1.clearAnimation();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dip2px(DeviceReInstallActivity.this, 90 * interpolatedTime)));
            }
        };
        ln_addDevice1.startAnimation(animation);
    }

    /**
     * Converts dp to px, rounding to the nearest pixel. For example, density 1.5 and 45 dp give
     * 67.5 + 0.5 = 68 px.
     */
    public static int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * Returns true when the form must not be submitted, after showing a toast for the first
     * problem found. The checks run in a fixed order, so the user fixes one issue at a time.
     */
    private boolean checkIsNull() {
        if (!txt_hydrantModel.getText().toString().trim().startsWith("9400")) {
            T.showShort(this, "消防栓型号需要为9400开头");
            return true;
        }
        // A device counts as entered when either its model or its number is non-blank. At least
        // one of the two devices is required.
        if (!isCover() && !isHydraulic()) {
            T.showShort(this, "请至少报装一个设备");
            return true;
        }
        if (isCover()) {
            String isCoverModel = txtDeviceModel.getText().toString().trim();
            String isCoverNo = txtDeviceId.getText().toString().trim();
            if ("".equals(isCoverModel)) {
                T.showShort(this, "闷盖型号不能为空");
                return true;
            }
            if ("".equals(isCoverNo)) {
                T.showShort(this, "闷盖编号不能为空");
                return true;
            }
            if (isCoverModel.length() != 8) {
                T.showShort(this, "闷盖设备型号需为8位");
                return true;
            }
            if (isCoverNo.length() != 8) {
                T.showShort(this, "闷盖编号需为8位");
                return true;
            }
            // A slot has a picture when a local file was picked, or when the server name is
            // non-null and not noPic.
            if ("".equals(selectedPhotos[1]) && (paths[1] == null || paths[1].equals(noPic))) {
                T.showShort(this, "请添加闷盖图");
                return true;
            }
            // The prefix is checked only after length and picture. For example, "14001234" passes,
            // while "14011234" fails here even though it would pass the pressure prefix check.
            if (!txtDeviceModel.getText().toString().trim().startsWith("1400")) {
                T.showShort(this, "闷盖设备型号需要为1400开头");
                return true;
            }
        }
        if (isHydraulic()) {
            String isHydraulicModel = txt_device_model2.getText().toString().trim();
            String isHydraulicNo = txt_device_id2.getText().toString().trim();
            if ("".equals(isHydraulicModel)) {
                T.showShort(this, "水压监测型号不能为空");
                return true;
            }
            if ("".equals(isHydraulicNo)) {
                T.showShort(this, "水压监测编号不能为空");
                return true;
            }
            if (isHydraulicModel.length() != 8) {
                T.showShort(this, "水压设备型号需为8位");
                return true;
            }
            if (isHydraulicNo.length() != 8) {
                T.showShort(this, "水压监测编号需为8位");
                return true;
            }
            if ("".equals(selectedPhotos[2]) && (paths[2] == null || paths[2].equals(noPic))) {
                T.showShort(this, "请添加测压器图");
                return true;
            }
            if (!txt_device_model2.getText().toString().trim().startsWith("1401")) {
                T.showShort(this, "水压设备型号需要为1401开头");
                return true;
            }
        }

        // Slots 1 and 2 belong to the devices: a picture there without the matching device info is
        // refused. Slots 0, 3 and 4 always need a picture. For example, with a cover entered, no
        // pressure device, and a server picture in slot 2, the upload is blocked with the
        // pressure-info message.
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (i == 1) {
                if (!isCover() && (!"".equals(selectedPhotos[i]) || (paths[i] != null && !paths[i].equals(noPic)))) {
                    T.showShort(this, "请添加闷盖设备信息");
                    return true;
                }
            } else if (i == 2) {
                if (!isHydraulic() && (!"".equals(selectedPhotos[i]) || (paths[i] != null && !paths[i].equals(noPic)))) {
                    T.showShort(this, "请添加水压监测设备信息");
                    return true;
                }
            } else {
                if ("".equals(selectedPhotos[i]) && (paths[i] == null || paths[i].equals(noPic))) {
                    T.showShort(this, "请添加" + picNames[i]);
                    return true;
                }
            }
        }
        // Only the hydrant model and number are checked for spaces.
        if (StringUtils.checkSpace(checkSpace())) {
            T.showShort(this, "消防栓型号和编号不能有空格");
            return true;
        }
        // Required-field emptiness is checked last, after all device and picture rules have
        // passed.
        int emptyCount = countEmptyItem();
        if (emptyCount != 0) {
            T.showLong(this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;
        }
        return false;
    }

    private boolean isCover() {
        // True if either cover field has non-blank text, so entering only a number is enough to
        // trigger the full cover checks.
        return !"".equals(txtDeviceModel.getText().toString().trim()) || !"".equals(txtDeviceId.getText().toString().trim());
    }

    private boolean isHydraulic() {
        return !"".equals(txt_device_model2.getText().toString().trim()) || !"".equals(txt_device_id2.getText().toString().trim());
    }

    private List<String> checkSpace() {
        // Collects the hydrant model and number for the space check, in that order.
        List<String> listData = new ArrayList<>();
        listData.add(txt_hydrantModel.getText().toString());
        listData.add(txt_hydrantNo.getText().toString());
        return listData;
    }

    //对于省市县数据的解析
    class AddressInitTask extends AsyncTask<String, Void, ArrayList<Province>> {

        /**
         * The task keeps the activity for building the picker. The one-argument constructor leaves
         * hideCounty false, so all three columns are shown.
         */
        private Activity activity;
        public AddressPicker picker;
        private String selectedProvince = "";
        private String selectedCity = "";
        private String selectedCounty = "";
        private boolean hideCounty = false;

        public AddressInitTask(Activity activity) {
            this.activity = activity;
        }

        public AddressInitTask(Activity activity, boolean hideCounty) {
            this.activity = activity;
            this.hideCounty = hideCounty;
        }

        /**
         * No real work runs off the main thread. It returns areaData, which the request callback
         * already built, and onPostExecute receives that same list.
         */
        @Override
        protected ArrayList<Province> doInBackground(String... params) {
            return areaData;
        }

        @Override
        protected void onPostExecute(ArrayList<Province> result) {
            // Dismisses the dialog opened by the area row. An empty tree shows a failure toast
            // instead of a picker.
            progressDialog.dismiss();
            if (result.size() > 0) {
                picker = new AddressPicker(activity, result);
                picker.setHideCounty(hideCounty);
                if (hideCounty) {
                    picker.setColumnWeight(1 / 3.0, 2 / 3.0);//将屏幕分为3份
                } else {
                    picker.setColumnWeight(1 / 3.0, 1 / 3.0, 1 / 3.0);
                }
                // The selections start as "", so the picker opens without a preset choice.
                picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The path name joins the three names, so filler levels repeat the
                        // province name. The county ID becomes the path ID used to request the
                        // finer area list.
                        reInstallContent.setPathName(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        txtWellArea.setText(reInstallContent.getPathName());
                        reInstallContent.setPathID(county.getAreaId());
                        // Clears the previous detail selection and cache, then prefetches the
                        // finer list so the next detail tap can use it. Errors here are ignored,
                        // leaving areaListInfo null, and the detail tap then fetches again with
                        // the path ID.
                        txtWellAreaDetail.setText("");
                        areaListInfo = null;
                        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"),
                                SPUtils.getString("userToken", ""));
                        RequestBody body_country = RequestBody.create(MediaType.parse("text/plain"), county.getAreaId());
                        addSubscrebe(RetrofitManager.getInstance().getService().GetAreaList(body_token, body_country)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(new Action1<AreaList>() {
                                    @Override
                                    public void call(AreaList areaList) {
                                        areaListInfo = areaList;
                                        // A "fail" result is still cached, so its data (possibly
                                        // null) decides which message the detail tap shows.
                                        if ("fail".equals(areaList.getResult())) {
                                            T.showShort(DeviceReInstallActivity.this, areaList.getMsg());
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                    }
                                }));
                    }
                });
                picker.show();
            } else {
                Toast.makeText(activity, "数据初始化失败", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
