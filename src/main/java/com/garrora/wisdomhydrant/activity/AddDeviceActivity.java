/*
 * Loads one fire hydrant's stored record from the server, shows it, and lets the user fill in or
 * scan the model and number of a cover device and a water-pressure monitoring device, attach
 * photos to five fixed slots, and send the whole record back. onCreate binds the views and calls
 * getData, whose response reaches initData; initData fills the AddInstallContent copy, the form,
 * and the picUrls list that later checks read. Photo slots are picked through ChoosePic, which
 * sets the shared 1-based photoIndex that onActivityResult and the permission callbacks use once
 * the camera or album returns. The upload button runs checkIsNull, then compressor, then upload,
 * which posts a "flashList" event and finishes on success. Two device panels collapse and expand
 * by animating their height between 0 and 90 dp.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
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
import android.view.ViewGroup;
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

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AddInstallContent;
import com.garrora.wisdomhydrant.entity.DeviceDetail;
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.PermissionUtils;
import com.garrora.wisdomhydrant.utils.PhotoUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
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
 * The tapped views are bound with ButterKnife, and the two panel header rows are looked up by id
 * in initView.
 */
public class AddDeviceActivity extends BaseActivity {

    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView txt_rightMenu;
    @BindView(R.id.txt_lastMenu)
    TextView txt_lastMenu;
    @BindView(R.id.txt_hydrantNo)
    TextView txt_hydrantNo;
    @BindView(R.id.txt_hydrantModel)
    TextView txt_hydrantModel;
    @BindView(R.id.layout_well_kind)
    LinearLayout layoutWellKind;
    @BindView(R.id.txt_well_kind)
    TextView txtWellKind;
    @BindView(R.id.layout_well_area)
    LinearLayout layoutWellArea;
    @BindView(R.id.txt_well_area)
    TextView txtWellArea;
    @BindView(R.id.layout_well_area_detail)
    LinearLayout layoutWellAreaDetail;
    @BindView(R.id.txt_well_area_detail)
    TextView txtWellAreaDetail;
    @BindView(R.id.txt_covers_location)
    TextView txtCoversLocation;
    @BindView(R.id.layout_well_manager)
    LinearLayout layoutWellManager;
    @BindView(R.id.txt_well_manager)
    TextView txtWellManager;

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
    @BindView(R.id.txt_device_id)
    EditText txtDeviceId;
    @BindView(R.id.txt_device_model)
    EditText txtDeviceModel;
    @BindView(R.id.txt_remarks)
    TextView txtRemarks;
    @BindView(R.id.txt_well_mark)
    EditText txtWellMark;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ln_addDevice1)
    LinearLayout ln_addDevice1;
    @BindView(R.id.ln_addDevice12)
    LinearLayout ln_addDevice12;
    @BindView(R.id.txt_device_id2)
    EditText txt_device_id2;
    @BindView(R.id.txt_device_model2)
    EditText txt_device_model2;
    @BindView(R.id.arrowPand1)
    ImageView arrowPand1;
    @BindView(R.id.arrowPand2)
    ImageView arrowPand2;
    @BindView(R.id.tv_company)
    TextView tv_company;
    @BindView(R.id.scanMenGai)
    ImageView scanMenGai;
    @BindView(R.id.scanShuiYa)
    ImageView scanShuiYa;


    private static final String TAG = "AddDeviceActivity";
    /**
     * Request codes for startActivityForResult. onActivityResult tells them apart from the two QR
     * scan codes in MyRequestCode.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Codes for ActivityCompat.requestPermissions. They share the values 1 and 2 with the photo
     * request codes, but they come back through onRequestPermissionsResult, a separate callback,
     * so the two sets do not meet.
     */
    private static final int PERMISSION_TAKE_PHOTO = 1;
    private static final int PERMISSION_OPEN_ALBUM = 2;
    /**
     * Uri handed to the camera as EXTRA_OUTPUT. It is a FileProvider content Uri on API 24+ and a
     * plain file Uri below that.
     */
    private Uri imageUri;
    /**
     * Slot number from 1 to 5, set by ChoosePic before any camera or album request. Every reader
     * subtracts 1 to index selectedPhotos and imgList.
     */
    private int photoIndex;
    private String[] picENames = {"add_fireHydrant", "add_cover", "add_manometer", "add_tableWell", "add_panorama"};
    /**
     * Local file path chosen for each slot, with "" meaning no new photo. The slot order is
     * hydrant, cover, manometer, table well, panorama, matching imgList and the five multipart
     * parts built in upload.
     */
    private String[] selectedPhotos = {"", "", "", "", ""};
    /**
     * Camera target file. It is kept in the saved state so a TAKE_PHOTO result can still be read
     * after the activity is recreated while the camera app runs.
     */
    private File outputImage;
    /**
     * Header rows whose taps toggle the cover panel (layout) and the water-pressure panel
     * (layout1).
     */
    private RelativeLayout layout, layout1;
    /**
     * Zero-height params applied to both panels in initView, so each panel starts collapsed.
     */
    private LinearLayout.LayoutParams layoutParams;
    NormalDialog dialog;
    private NormalDialog dialogClear;
    /**
     * Editable copy of the server record built by initData. It stays null until the detail request
     * succeeds, and ChoosePic and checkIsNull test for that.
     */
    private AddInstallContent addInstallContent;
    private DeviceDetail.DataBean.FirehydrantBean fireHydrantBean;
    /**
     * Picture name marking a slot that has no stored picture. Only such slots show the add icon
     * and accept a new photo in ChoosePic.
     */
    private static final String noPic = "timg.jpg";
    /**
     * A stored picture name is appended to this prefix to form the load URL: name "a.jpg" gives
     * base_url + "firehydrant/a.jpg".
     */
    private static final String basePicUrl = Constants.base_url + "firehydrant/";
    /**
     * Stored picture names in slot order, filled by initData. An empty list means the detail never
     * loaded, which checkIsNull rejects.
     */
    List<String> picUrls = new ArrayList<>();
    /**
     * The five slot ImageViews, in the same order as selectedPhotos and picUrls.
     */
    ArrayList<ImageView> imgList;

    /**
     * Progress dialog created in compressor and reused by upload, which changes its text. Every
     * success or failure path dismisses it.
     */
    private LoadingDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera file and slot before anything else, so a TAKE_PHOTO result
        // delivered after recreation still knows where the image was written.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
            photoIndex = savedInstanceState.getInt("photoIndex");
        }
        setContentView(R.layout.activity_addnstall);
        // Views must be bound before initView runs. initView must build imgList before getData's
        // asynchronous response reaches initData, which loads pictures into imgList.
        ButterKnife.bind(this);
        initView();
        getData();
        initListener();
    }

    /**
     * Runs only after a successful detail response. It copies the bean's fields into
     * addInstallContent, pushes them into the form, and loads the five slot pictures. The cover,
     * hydraulic and picture sub-objects are dereferenced directly, so the response must contain
     * them.
     */
    private void initData() {
        if (null != fireHydrantBean) {
            addInstallContent = new AddInstallContent();
            addInstallContent.setFirehydrantNo(fireHydrantBean.getFirehydrantNo());
            addInstallContent.setFirehydrantID(fireHydrantBean.getFirehydrantID());
            // The raw type "ground" becomes the above-ground label and any other value the
            // underground label. The raw value is kept separately because upload sends it rather
            // than the label.
            addInstallContent.setFirehydrantType("ground".equals(fireHydrantBean.getFirehydrantType()) ? "地上消防栓" : "地下消防栓");
            addInstallContent.setFirehydrantTypeValue(fireHydrantBean.getFirehydrantType());
            addInstallContent.setPathName(fireHydrantBean.getPathName());
            addInstallContent.setAreaName(fireHydrantBean.getAreaName());
            addInstallContent.setAreaID(fireHydrantBean.getAreaID());
            addInstallContent.setAddr(fireHydrantBean.getAddr());
            addInstallContent.setPointY(fireHydrantBean.getPointY());
            addInstallContent.setPointX(fireHydrantBean.getPointX());
            addInstallContent.setManagerID(fireHydrantBean.getCoID());
            addInstallContent.setManager(fireHydrantBean.getCoName());
            addInstallContent.setRemark(fireHydrantBean.getRemark());
            addInstallContent.setCoverModel(fireHydrantBean.getCover().getModel());
            addInstallContent.setCoverNo(fireHydrantBean.getCover().getNo());
            addInstallContent.setCompany(fireHydrantBean.getCompany());

            addInstallContent.setHydraulicModel(fireHydrantBean.getHydraulic().getModel());
            addInstallContent.setHydraulicNo(fireHydrantBean.getHydraulic().getNo());

            addInstallContent.setPicture0(fireHydrantBean.getFirehydrantPic().getFirehydrant());
            addInstallContent.setPicture1(fireHydrantBean.getFirehydrantPic().getCover());
            addInstallContent.setPicture2(fireHydrantBean.getFirehydrantPic().getManometer());
            addInstallContent.setPicture3(fireHydrantBean.getFirehydrantPic().getTalbeWell());
            addInstallContent.setPicture4(fireHydrantBean.getFirehydrantPic().getPanorama());

            // Only the hydrant model is read straight from the bean. Every other displayed value
            // goes through addInstallContent, which upload reads again later.
            txt_hydrantModel.setText(fireHydrantBean.getDevModel());
            txt_hydrantNo.setText(addInstallContent.getFirehydrantNo());

            txtWellKind.setText(addInstallContent.getFirehydrantType());
            txtWellArea.setText(addInstallContent.getPathName());
            txtWellAreaDetail.setText(addInstallContent.getAreaName());
            txtCoversLocation.setText(addInstallContent.getAddr());
            txtWellManager.setText(addInstallContent.getManager());

            tv_company.setText(addInstallContent.getCompany());
            txtRemarks.setText(addInstallContent.getRemark());

            // An empty stored cover number prompts for a cover device. Otherwise the prompt asks
            // for a water-pressure device.
            tvRemark.setText(("".equals(addInstallContent.getCoverNo())) ? "请报装闷盖设备" : "请报装水压监测设备");
            // A device model already on record fills that panel's fields and hides its scan
            // button. With an empty model the panel stays blank for scanning or typing.
            if (!"".equals(addInstallContent.getCoverModel())) {
                txtDeviceModel.setText(addInstallContent.getCoverModel());
                txtDeviceId.setText(addInstallContent.getCoverNo());
                scanMenGai.setVisibility(View.GONE);
            }
            if (!"".equals(addInstallContent.getHydraulicModel())) {
                txt_device_model2.setText(addInstallContent.getHydraulicModel());
                txt_device_id2.setText(addInstallContent.getHydraulicNo());
                scanShuiYa.setVisibility(View.GONE);
            }

            // picUrls is filled in the same order as imgList, so index i of both refers to the
            // same slot.
            picUrls.add(addInstallContent.getPicture0());
            picUrls.add(addInstallContent.getPicture1());
            picUrls.add(addInstallContent.getPicture2());
            picUrls.add(addInstallContent.getPicture3());
            picUrls.add(addInstallContent.getPicture4());
            for (int i = 0; i < picUrls.size(); i++) {
                // A noPic slot shows the add icon, with the same icon as the error fallback. Any
                // other name is fetched from the server, with a separate error image if loading
                // fails.
                if (picUrls.get(i).equals(noPic)) {
                    Glide.with(this)
                            .load(R.drawable.ic_add_pic)
                            .placeholder(R.drawable.ic_loading)
                            .error(R.drawable.ic_add_pic)
                            .into(imgList.get(i));
                } else {
                    Glide.with(this)
                            .load(basePicUrl + picUrls.get(i))
                            .placeholder(R.drawable.ic_loading)
                            .error(R.drawable.ic_error_laod_s)
                            .into(imgList.get(i));
                }
            }
        }
    }

    /**
     * Requests the detail for the "firehydrantID" intent extra, defaulting to 1, together with the
     * stored userToken. The network call runs on the io scheduler and the result is handled on the
     * main thread. Registering through addSubscrebe lets unSubscribe in onDestroy cancel a request
     * still in flight.
     */
    private void getData() {
        Log.i("Now", "HyID" + getIntent().getIntExtra("firehydrantID", 1));
        addSubscrebe(RetrofitManager.getInstance().getService()
                .GetDeviceDetail(getIntent().getIntExtra("firehydrantID", 1), SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<DeviceDetail>() {
                    @Override
                    public void call(DeviceDetail deviceDetail) {
                        // Only a "success" result stores the bean and fills the screen. Any other
                        // result leaves addInstallContent null, so photo picking and upload stay
                        // blocked, and shows the server message when there is one.
                        if ("success".equals(deviceDetail.getResult())) {
                            fireHydrantBean = deviceDetail.getData().getFirehydrant();
                            initData();
                        } else {
                            if (null != deviceDetail.getMsg()) {
                                T.showShort(AddDeviceActivity.this, "获取详情失败：" + deviceDetail.getMsg());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // ProcessNetErrorNoDialog gets the first chance to report a network error.
                        // The generic failed-detail toast appears only when it returns false.
                        if (!ThrowableProcess.ProcessNetErrorNoDialog(throwable, AddDeviceActivity.this)) {
                            Log.d("###", "get detail error is " + throwable.toString());
                            T.showShort(AddDeviceActivity.this, R.string.tips_get_detail_failed);
                        }

                    }
                }));
    }


    /**
     * Sets up fixed view state: title, hidden right menu, invisible last menu, both panels
     * collapsed to zero height with the collapsed arrow icon, and the ordered slot list.
     */
    private void initView() {
        layoutParams = new LinearLayout.LayoutParams
                (ViewGroup.LayoutParams.MATCH_PARENT, (int) dip2px(this, 0));
        arrowPand1.setBackgroundResource(R.drawable.unexpand);
        arrowPand2.setBackgroundResource(R.drawable.unexpand);
        textTitle.setText("新增设备");
        txt_rightMenu.setVisibility(View.GONE);
        txt_lastMenu.setVisibility(View.INVISIBLE);

        ln_addDevice1.setLayoutParams(layoutParams);
        ln_addDevice12.setLayoutParams(layoutParams);

        // These header rows are not bound by ButterKnife, so they are looked up here. initListener
        // attaches to them and needs them non-null.
        layout = (RelativeLayout) findViewById(R.id.rl_addDevice1);
        layout1 = (RelativeLayout) findViewById(R.id.rl_addDevice12);

        // The order added here defines slot numbering: photoIndex 1 is imgAddPic1, the hydrant
        // photo, and so on to 5, the panorama.
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration happens on every onStart, while the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        //在onDestroy时取消订阅，否则会造成内存泄露
        unSubscribe();
    }

    /**
     * Wires the upload button and the two collapsible panel headers.
     */
    private void initListener() {
        btnUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkIsNull returns true when it finds a problem, after showing its own toast.
                // Compression and upload start only when every check passes.
                if (!checkIsNull()) {
                    compressor();
                }
            }
        });

        layout.setOnClickListener(new View.OnClickListener() {
            boolean isExpand1 = false;

            @Override
            public void onClick(View v) {
                // Clearing a running animation first keeps two height animations from writing
                // layout params at the same time.
                ln_addDevice1.clearAnimation();
                isExpand1 = !isExpand1;
                Animation animation;
                // 高度小于40时展开，否则收起
                if (ln_addDevice1.getHeight() < 40) {
                    // 设置动画的初始位置和目标位置
                    animation = new Animation() {
                        // Expands from 0 to 90 dp by setting a new height on every frame. For
                        // example, at interpolatedTime 0.5 on a density-2.0 screen the height is
                        // dip2px(45) = 90 px.
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // 高度渐渐变大
                            ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(AddDeviceActivity.this, 90 * interpolatedTime)));
                        }
                    };
                } else {
                    // Collapses from 90 dp down to 0, starting from 90 whatever the current height
                    // is. The choice between the two animations depends on the measured pixel
                    // height compared with 40, not on the flag above.
                    animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // 高度渐渐变小
                            ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(AddDeviceActivity.this, 90 - 90 * interpolatedTime)));

                        }
                    };
                }
                // Both directions take 500 ms. The listener below then picks the arrow icon from
                // the final height.
                animation.setDuration(500);
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }
                    // The final height decides the icon: a panel under 40 px counts as collapsed.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // 动画执行完成时，根据高度切换箭头图标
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
                // 执行动画
                ln_addDevice1.startAnimation(animation);
            }
        });
        // Same toggle for the water-pressure panel. Direction again comes from the measured
        // height, so a scan that expands the panel programmatically still collapses it correctly
        // on the next tap.
        layout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 停止之前的动画
                ln_addDevice12.clearAnimation();
                Animation animation;

                if (ln_addDevice12.getHeight() < 40) {
                    // 设置动画的初始位置和目标位置
                    animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(AddDeviceActivity.this, 90 * interpolatedTime)));
                        }
                    };
                } else {
                    animation = new Animation() {
                        @Override
                        protected void applyTransformation(float interpolatedTime, Transformation t) {
                            // 高度渐渐变小
                            ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    dip2px(AddDeviceActivity.this, 90 - 90 * interpolatedTime)));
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
                        // 动画执行完成时，根据高度切换箭头图标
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
                // 执行动画
                ln_addDevice12.startAnimation(animation);
            }
        });

    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves state only while a camera file exists, which matches the null check in onCreate.
        // photoIndex is saved with it because the result handler needs both.
        if (outputImage != null) {
            outState.putString("outputImage", outputImage.getAbsolutePath());
            outState.putInt("photoIndex", photoIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles four kinds of result: the camera, the album, and one QR scan for each device
        // panel. A cancelled photo leaves the slot untouched.
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // The camera wrote into outputImage, so its path is used directly. With
                    // photoIndex 3, for example, imgList[2] shows the image and selectedPhotos[2],
                    // the manometer slot, records it.
                    String imagePath = outputImage.getAbsolutePath();
                    Log.e(TAG, "displayImage: " + imagePath);
                    Glide.with(this).load(imagePath).into(imgList.get(photoIndex - 1));
                    selectedPhotos[photoIndex - 1] = imagePath;
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // PhotoUtils turns the returned Uri into a file path, using a different helper
                    // from API 19 on. A null path is reported by displayImage.
                    if (Build.VERSION.SDK_INT >= 19) {
                        displayImage(PhotoUtils.handleImageOnKitKat(this, data.getData()));
                    } else {
                        displayImage(PhotoUtils.handleImageBeforeKitKat(this, data.getData()));
                    }
                }
                break;
            case MyRequestCode.QRCODE_REQUEST_CODE:
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    // A result_type of 1 means decoded text, and 2 means decoding failed. Any
                    // other type and a null intent are ignored. A null bundle returns from the
                    // method at once.
                    if (bundle.getInt("result_type") == 1) {
                        String result = bundle.getString("result_string");
                        Log.e("解析成功", "" + result);
                        // The QR text must hold "model,number". For example, "14001234,56789012"
                        // gives model 14001234 and number 56789012. Extra comma-separated pieces
                        // are ignored, and fewer than two pieces triggers the wrong-code toast.
                        String[] strings = result.split(",");
                        if (strings.length >= 2) {
                            txtDeviceModel.setText(strings[0]);
                            txtDeviceId.setText(strings[1]);
                            // A collapsed panel (under 40 px) is opened so the user can see the
                            // scanned values.
                            if (ln_addDevice1.getHeight() < 40) {
                                expandMenGai();
                            }
                        } else {
                            T.showShort(this, "识别出错，请确保扫描的是正确的二维码！");
                        }
                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            // Same parsing as above, but the values go into the water-pressure panel.
            case MyRequestCode.QRCODE_REQUEST_SHUIYA:
                if (null != data) {
                    Bundle bundle = data.getExtras();
                    if (bundle == null) {
                        return;
                    }
                    if (bundle.getInt("result_type") == 1) {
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

                    } else if (bundle.getInt("result_type") == 2) {
                        Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows an album pick in the current slot and records its path. A null path leaves the slot as
     * it was and shows a failure toast.
     */
    private void displayImage(String imagePath) {
        Log.e(TAG, "displayImage: " + imagePath);
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(imgList.get(photoIndex - 1));
            selectedPhotos[photoIndex - 1] = imagePath;
        } else {
            T.showShort(this, "获取图片失败");
        }
    }

    /**
     * The left icon and the last menu both close the screen without saving.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }

    /**
     * Back finishes the activity. Returning false leaves every key, back included, reported as not
     * consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Shows the progress dialog and disables the upload button so a second tap cannot start
     * another upload. It then compresses every filled slot with Luban and passes the results to
     * upload.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片。。。");
        loadDialog.show();
        btnUpload.setClickable(false);
        final List<File> files = new ArrayList<>();
        // Only non-empty paths are collected, in slot order. upload relies on that order when it
        // pairs files with slots.
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (!"".equals(selectedPhotos[i]) && null != selectedPhotos[i]) {
                files.add(new File(selectedPhotos[i]));
            }
        }
        // Each file is compressed at Luban's third gear, and toList gathers every compressed file
        // into one list. onNext therefore fires once, after all compressions finish.
        Observable.from(files)
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return Luban.get(AddDeviceActivity.this).load(file).putGear(Luban.THIRD_GEAR).asObservable();
                    }
                })
                .toList()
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
     * Routes the two scan buttons and the right menu's clear action.
     */
    @OnClick({R.id.scanMenGai, R.id.txt_rightMenu, R.id.scanShuiYa})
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
     * Both scanners start the same scan screen with the same STATUS value. Only the request code
     * tells onActivityResult which panel receives the result.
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
     * Asks for confirmation, then empties the editable fields and the five photo slots.
     * addInstallContent and picUrls stay as loaded, so a later upload still sends the hydrant's
     * ID, area, coordinates, address and remark from them.
     */
    private void ClearData() {
        final String[] strings = {"清空", "取消"};
        dialogClear = new NormalDialog(this);
        dialogClear.setCanceledOnTouchOutside(false);
        dialogClear.content("是否清空当前内容")//
                .style(NormalDialog.STYLE_TWO)//
                .titleTextSize(23)
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#000000"))
                .dividerColor(Color.parseColor("#222222"))//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))//
                .btnPressColor(Color.parseColor("#aaaaaa"))//
                .widthScale(0.85f)//
                .btnText(strings)
                .titleTextColor(Color.GRAY)
                .show();

        dialogClear.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        txtWellKind.setText("");
                        txtWellArea.setText("");
                        txtWellAreaDetail.setText("");
                        txtCoversLocation.setText("");
                        txtWellManager.setText("");
                        txtDeviceModel.setText("");
                        txtDeviceId.setText("");
                        tv_company.setText("");
                        txt_device_model2.setText("");
                        txt_device_id2.setText("");
                        txtRemarks.setText("");
                        // Clearing resets each selected path to "" and each slot image to the add
                        // icon, the same empty state selectPhoto checks for.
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
     * Does nothing until the detail has loaded. A slot accepts a new photo only when its stored
     * picture is noPic, so slots that already have a server picture cannot be changed here.
     */
    @OnClick({R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.img_add_pic5})
    public void ChoosePic(View view) {
        if (null == addInstallContent) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_add_pic1:
                if (addInstallContent.getPicture0().equals(noPic)) {
                    photoIndex = 1;
                    selectPhoto();
                }

                break;
            case R.id.img_add_pic2:
                if (addInstallContent.getPicture1().equals(noPic)) {
                    photoIndex = 2;
                    selectPhoto();
                }
                break;
            case R.id.img_add_pic3:
                if (addInstallContent.getPicture2().equals(noPic)) {
                    photoIndex = 3;
                    selectPhoto();
                }
                break;
            case R.id.img_add_pic4:
                if (addInstallContent.getPicture3().equals(noPic)) {
                    photoIndex = 4;
                    selectPhoto();
                }
                break;
            case R.id.img_add_pic5:
                if (addInstallContent.getPicture4().equals(noPic)) {
                    photoIndex = 5;
                    selectPhoto();
                }
                break;
            default:
                break;
        }
    }

    /**
     * An empty slot goes straight to takePhoto. A slot that already holds a pick offers take
     * photo, open album, delete selection, or cancel.
     */
    private void selectPhoto() {
        if (selectedPhotos[photoIndex - 1] == "") {
            takePhoto();
        } else {
            final String[] uStringItems = {"拍摄照片", "打开相册", "删除选中", "取消"};
            final NormalListDialog dialog = new NormalListDialog(this, uStringItems);
            dialog.title("选择图片的来源")
                    .layoutAnimation(null)
                    .titleBgColor(ColorUtil.sky_blue)
                    .show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // From API 23 on, PermissionUtils either reports that access is
                                // granted, reports a denial with a settings hint, or asks the
                                // system with PERMISSION_TAKE_PHOTO. In the last case
                                // onRequestPermissionsResult resumes the action.
                                PermissionUtils.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                    @Override
                                    public void permissionGrant() {
                                        takePhoto();
                                    }

                                    @Override
                                    public void permissionDeny() {
                                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(AddDeviceActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", null);
                                        alertBuilder.show();
                                    }

                                    @Override
                                    public void requestPermission(List<String> permissionsList) {
                                        ActivityCompat.requestPermissions(AddDeviceActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_TAKE_PHOTO);
                                    }
                                });
                            } else {
                                takePhoto();
                            }
                            dialog.dismiss();
                            break;
                        case 1:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.requestPermissions(AddDeviceActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                    @Override
                                    public void permissionGrant() {
                                        openAlbum();
                                    }

                                    @Override
                                    public void permissionDeny() {
                                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(AddDeviceActivity.this).setTitle("温馨提示").setMessage("调用相册相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", null);
                                        alertBuilder.show();
                                    }

                                    @Override
                                    public void requestPermission(List<String> permissionsList) {
                                        ActivityCompat.requestPermissions(AddDeviceActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_OPEN_ALBUM);
                                    }
                                });
                            } else {
                                openAlbum();
                            }
                            dialog.dismiss();
                            break;
                        case 2:
                            // Delete empties the slot and restores the add icon, so compressor
                            // will skip it.
                            selectedPhotos[photoIndex - 1] = "";
                            imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                            dialog.dismiss();
                            break;
                        case 3:
                            dialog.dismiss();
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * A single denied permission in the result stops the action with a long toast. Only a fully
     * granted request retries takePhoto or openAlbum.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_TAKE_PHOTO:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                }
                takePhoto();
                break;
            case PERMISSION_OPEN_ALBUM:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(this, "调用相册相关权限未授权可能影响应用调用相册功能");
                        return;
                    }
                }
                openAlbum();
                break;
            default:
                break;
        }
    }


    //拍照
    private void takePhoto() {
        // Names the file with the current time in milliseconds under DCIM/Camera on external
        // storage. mkdir creates only the last directory level, and only when this new file does
        // not exist yet.
        outputImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/", System.currentTimeMillis() + ".jpg");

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

    //打开相册
    private void openAlbum() {
        // The picked image comes back as a Uri under CHOOSE_PHOTO and is resolved to a path in
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * fs holds the compressed files in the order of the filled slots. j steps through fs only when
     * a slot is filled: if slots 2 and 5 are filled, fs[0] becomes coverPic and fs[1] becomes
     * panoramaPic. An empty slot adds null, so parts always has five entries at fixed positions.
     */
    private void upload(List<File> fs) {
        loadDialog.setContent("正在上传图片。。。");
        List<String> jsons = new ArrayList<>();
        File file1;
        int j = 0;

        List<MultipartBody.Part> parts = new ArrayList<>();
        if (selectedPhotos[0] != "" && null != selectedPhotos[0]) {
            file1 = fs.get(j);
            RequestBody body_file1 = RequestBody.create(MediaType.parse("image/*"), file1);
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.firehydrantPic", file1.getName(), body_file1));
            j++;
        } else {
            parts.add(null);
        }

        if (selectedPhotos[1] != "" && null != selectedPhotos[1]) {
            file1 = fs.get(j);
            RequestBody body_file2 = RequestBody.create(MediaType.parse("image/*"), file1);
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.coverPic", file1.getName(), body_file2));
            j++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[2] != "" && null != selectedPhotos[2]) {
            file1 = fs.get(j);
            RequestBody body_file3 = RequestBody.create(MediaType.parse("image/*"), file1);
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.manometerPic", file1.getName(), body_file3));
            j++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[3] != "" && null != selectedPhotos[3]) {
            file1 = fs.get(j);
            RequestBody body_file4 = RequestBody.create(MediaType.parse("image/*"), file1);
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.talbeWellPic", file1.getName(), body_file4));
            j++;
        } else {
            parts.add(null);
        }
        if (selectedPhotos[4] != "" && null != selectedPhotos[4]) {
            file1 = fs.get(j);
            RequestBody body_file5 = RequestBody.create(MediaType.parse("image/*"), file1);
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.panoramaPic", file1.getName(), body_file5));
            j++;
        } else {
            parts.add(null);
        }

        // Text fields go out as text/plain parts. Device models and numbers come from the
        // EditTexts, the hydrant number and model from their TextViews, and everything else from
        // addInstallContent.
        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));//TOKEN
        jsons.add("loginToken" + SPUtils.getString("userTokens", ""));
        RequestBody body_firehydrantNo = RequestBody.create(MediaType.parse("text/plain"), txt_hydrantNo.getText().toString().trim());//消防栓编号
        RequestBody body_firehydrantModel = RequestBody.create(MediaType.parse("text/plain"), "" + txt_hydrantModel.getText().toString().trim());//消防栓型号
        jsons.add("消防栓ID" + addInstallContent.getFirehydrantID());
        RequestBody body_firehydrantID = RequestBody.create(MediaType.parse("text/plain"), "" + addInstallContent.getFirehydrantID());//消防栓ID
        jsons.add("消防栓类型" + addInstallContent.getFirehydrantNo());
        RequestBody body_fireHydrantType = RequestBody.create(MediaType.parse("text/plain"), addInstallContent.getFirehydrantTypeValue());//消防栓类型
        jsons.add("消防栓类型" + addInstallContent.getFirehydrantTypeValue());
        RequestBody body_areaID = RequestBody.create(MediaType.parse("text/plain"), addInstallContent.getAreaID());//所属区域ID
        jsons.add("所属区域ID" + addInstallContent.getAreaID());
        RequestBody body_pointY = RequestBody.create(MediaType.parse("text/plain"), "" + addInstallContent.getPointY());//Y
        jsons.add("Y" + addInstallContent.getPointY());
        RequestBody body_pointX = RequestBody.create(MediaType.parse("text/plain"), "" + addInstallContent.getPointX());//X
        jsons.add("X" + addInstallContent.getPointX());
        RequestBody body_addr = RequestBody.create(MediaType.parse("text/plain"), addInstallContent.getAddr());//精确位置
        jsons.add("精确位置" + addInstallContent.getAddr());
        RequestBody body_depID = RequestBody.create(MediaType.parse("text/plain"), "" + addInstallContent.getManagerID());//单位ID
        jsons.add("单位ID" + addInstallContent.getManagerID());
        RequestBody body_remark = RequestBody.create(MediaType.parse("text/plain"), addInstallContent.getRemark());//备注
        jsons.add("备注" + addInstallContent.getRemark());
        RequestBody body_coverModel = RequestBody.create(MediaType.parse("text/plain"), txtDeviceModel.getText().toString().trim());//闷盖设备型号
        jsons.add("闷盖设备型号" + txtDeviceModel.getText().toString().trim());
        RequestBody body_coverNo = RequestBody.create(MediaType.parse("text/plain"), txtDeviceId.getText().toString().trim());//闷盖设备编号
        jsons.add("闷盖设备编号" + txtDeviceId.getText().toString().trim());
        RequestBody body_hydraulicModel = RequestBody.create(MediaType.parse("text/plain"), txt_device_model2.getText().toString().trim());//水压设备型号
        jsons.add("水压设备型号" + txt_device_model2.getText().toString().trim());
        RequestBody body_hydraulicNo = RequestBody.create(MediaType.parse("text/plain"), txt_device_id2.getText().toString().trim());//水压设备编号
        jsons.add("水压设备编号" + txt_device_id2.getText().toString().trim());
        RequestBody body_company = RequestBody.create(MediaType.parse("text/plain"), addInstallContent.getCompany());//单位名称
        jsons.add("单位名称" + addInstallContent.getCompany());

        // ReInstall takes the fields by position. Cover and hydraulic numbers come before their
        // models, and the five photo parts follow in slot order.
        addSubscrebe(RetrofitManager
                .getInstance()
                .getService()
                .ReInstall(
                        body_token
                        , body_firehydrantNo
                        , body_firehydrantModel
                        , body_firehydrantID
                        , body_fireHydrantType
                        , body_areaID
                        , body_pointY
                        , body_pointX
                        , body_addr
                        , body_depID
                        , body_remark
                        , body_coverNo
                        , body_coverModel
                        , body_hydraulicNo
                        , body_hydraulicModel
                        , body_company
                        , parts.get(0)
                        , parts.get(1)
                        , parts.get(2)
                        , parts.get(3)
                        , parts.get(4)
                )
                .subscribeOn(Schedulers.io())//在io线程中执行
                .observeOn(AndroidSchedulers.mainThread())//在主线程中更新UI
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {
                    @Override
                    public void call(ReturnResult returnResult) {
                        // On success the screen confirms, posts an empty Message tagged
                        // "flashList" on EventBus, returns RESULT_OK to the caller and closes.
                        if ("success".equals(returnResult.getResult())) {
                            T.showShort(AddDeviceActivity.this, "新增成功！");
                            loadDialog.dismiss();
                            btnUpload.setClickable(true);
                            EventBus.getDefault().post(new Message(), "flashList");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A failure with an empty message is reported as a duplicate hydrant
                            // code. Otherwise the server's message is shown. Either way the dialog
                            // closes and the button works again.
                            if ("".equals(returnResult.getMsg())) {
                                T.showLong(AddDeviceActivity.this, "报装失败消防栓编码重复");
                            } else {
                                T.showLong(AddDeviceActivity.this, "增加设备失败" + returnResult.getMsg());
                            }
                            loadDialog.dismiss();
                            btnUpload.setClickable(true);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Network errors are optionally spoken through mTTSHelper when the
                        // "messageTalk" preference, which defaults to true, is on. They are then
                        // passed to ProcessNetThrowable, and the dialog and button are restored.
                        Log.e("增加设备失败:", "" + throwable.getMessage());
                        if (SPUtils.getBoolean("messageTalk", true)) {
                            mTTSHelper.speak("新增失败");
                        }
                        ThrowableProcess.ProcessNetThrowable(throwable, AddDeviceActivity.this);
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                    }
                }));
    }

    /**
     * Opens the water-pressure panel from 0 to 90 dp after a scan. It sets no listener, so the
     * arrow icon is left as it was.
     */
    public void expandShuiYa() {
        // 停止之前的动画
        ln_addDevice12.clearAnimation();
        // 设置动画的初始位置和目标位置
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dip2px(AddDeviceActivity.this, 90 * interpolatedTime)));
            }
        };
        // 执行动画
        ln_addDevice12.startAnimation(animation);
    }

    /**
     * Opens the cover panel from 0 to 90 dp after a scan. Like expandShuiYa, it sets no listener
     * and leaves the arrow icon unchanged.
     */
    public void expandMenGai() {
        // 停止之前的动画
        ln_addDevice1.clearAnimation();
        // 设置动画的初始位置和目标位置
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        dip2px(AddDeviceActivity.this, 90 * interpolatedTime)));
            }
        };
        // 执行动画
        ln_addDevice1.startAnimation(animation);
    }

    /**
     * Converts dp to pixels using the screen density. Adding 0.5 before the int cast rounds to the
     * nearest pixel: 90 dp at density 2.75 gives 247.5 + 0.5 = 248 px.
     */
    private int dip2px(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Returns true, after a toast, when upload must not proceed. It first requires a loaded
     * detail. Then both panels must have some content; isCover and isHydraulic each count a panel
     * as used when either its model or its number is non-empty.
     */
    private boolean checkIsNull() {
        if (null == addInstallContent || picUrls.isEmpty()) {
            T.showShort(this, R.string.tips_get_detail_failed);
            return true;
        }
        if (isCover() && isHydraulic()) {//两种占位都为真的时候 进入
            if (isCover()) {
                // The cover model and number must each be exactly 8 characters after trimming. The
                // cover slot needs either a new photo or a stored picture other than the
                // placeholder.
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
                if ("".equals(selectedPhotos[1]) && picUrls.get(1).equals("timg.jpg")) {
                    T.showShort(this, "请添加闷盖图");
                    return true;
                }
            }
            if (isHydraulic()) {
                // The water-pressure model and number get the same 8-character rule. The manometer
                // slot, index 2, needs a photo in the same way.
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

                if ("".equals(selectedPhotos[2]) && picUrls.get(2).equals("timg.jpg")) {
                    T.showShort(this, "请添加测压器图");
                    return true;
                }

                // Model prefixes tell the two devices apart: a cover model must start with 1400,
                // for example "14001234", and a water-pressure model with 1401.
                if (!txtDeviceModel.getText().toString().trim().startsWith("1400")) {
                    T.showShort(this, "闷盖设备型号需要为1400开头");
                    return true;
                }
                if (!txt_device_model2.getText().toString().trim().startsWith("1401")) {
                    T.showShort(this, "水压设备型号需要为1401开头");
                    return true;
                }
            }
            if (!isCover()) {
                if (!"".equals(selectedPhotos[1]) || !picUrls.get(1).equals("timg.jpg")) {
                    T.showShort(this, "请添加闷盖设备信息");
                    return true;
                }
            }
            if (!isHydraulic()) {
                if (!"".equals(selectedPhotos[2]) || !picUrls.get(2).equals("timg.jpg")) {
                    T.showShort(this, "请添加水压监测设备信息");
                    return true;
                }

            }
        } else {
            T.showShort(this, "请报装新设备");
            return true;
        }
        return false;
    }

    /**
     * Returns false only when both the cover model and number are blank after trimming.
     */
    private boolean isCover() {
        if ("".equals(txtDeviceModel.getText().toString().trim()) && "".equals(txtDeviceId.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * Returns false only when both the water-pressure model and number are blank after trimming.
     */
    private boolean isHydraulic() {
        if ("".equals(txt_device_model2.getText().toString().trim()) && "".equals(txt_device_id2.getText().toString().trim())) {
            return false;
        }
        return true;
    }


}
