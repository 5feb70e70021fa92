/*
 * Collects a fire hydrant installation record and submits it as one multipart request. The record
 * includes a cover device, a water-pressure device or both. Form fields, pickers, QR scans and
 * five photo slots write into two pieces of shared state: the InstallContent draft held in
 * content, and the selectedPhotos paths. photoIndex tells each camera or album result which slot
 * it belongs to. The draft is loaded from preferences at start, and the exit dialog either saves
 * it or drops it. Submission runs in a fixed order: checkIsNull validates, compressor copies the
 * views into content and shrinks the photos off the main thread, then upload builds the parts and
 * reports the server's answer.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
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
import com.garrora.wisdomhydrant.entity.HydrantTypeItem;
import com.garrora.wisdomhydrant.entity.InstallContent;
import com.garrora.wisdomhydrant.entity.InstallResult;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.DeviceListSQLite;
import com.garrora.wisdomhydrant.utils.AreaPicker;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.PermissionUtils;
import com.garrora.wisdomhydrant.utils.PhotoUtils;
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

public class DeviceInstallActivity extends BaseActivity {
    /**
     * Preference key for the saved InstallContent draft. initData reads it, and the save button of
     * the exit dialog writes it. It is removed by the clear button of that dialog, after a
     * successful upload, and when initData sees a user switch.
     */
    private static final String DEVICE_INSTALL = "deviceInstall";
    private static final String TAG = "DeviceInstallActivity";
    @BindView(R.id.layout_hydrant_area_detail)
    PercentLinearLayout layoutHydrantAreaDetail;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txt_lastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txt_rightMenu;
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
    @BindView(R.id.txt_hydraulicNo)
    EditText txtHydraulicNo;
    @BindView(R.id.txt_hydraulicModel)
    EditText txtHydraulicModel;
    @BindView(R.id.txt_coverNo)
    EditText txtCoverNo;
    @BindView(R.id.txt_coverModel)
    EditText txtCoverModel;
    @BindView(R.id.txt_hydrantModel)
    EditText txt_hydrantModel;
    @BindView(R.id.txt_remarks)
    EditText txtRemarks;
    @BindView(R.id.txt_hydrantNo)
    EditText txtHydrantNo;
    @BindView(R.id.txt_hydrantType)
    TextView txtHydrantType;
    @BindView(R.id.txt_hydrant_area)
    TextView txtHydrantArea;
    @BindView(R.id.txt_hydrant_area_detail)
    TextView txtHydrantAreaDetail;
    @BindView(R.id.txt_hydrant_location)
    TextView txtHydrantLocation;
    @BindView(R.id.txt_hydrant_manager)
    TextView txtHydrantManager;
    @BindView(R.id.et_company)
    EditText et_company;
    @BindView(R.id.arrowPand1)
    ImageView arrowPand1;
    @BindView(R.id.arrowPand2)
    ImageView arrowPand2;

    /**
     * Request codes for the camera and album intents. They share values with the permission
     * request codes below without clashing, because activity results and permission results arrive
     * through different callbacks.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int PERMISSION_TAKE_PHOTO = 1;
    private static final int PERMISSION_OPEN_ALBUM = 2;
    /**
     * Shared by getHydrantArea and getHydrantAreaDetail. For the area load it is not dismissed in
     * the success callback but later, in AddressInitTask.onPostExecute.
     */
    private ProgressDialog progressDialog;
    private ProgressDialog getHydrantDialog;
    /**
     * Created in compressor. It is dismissed by the compression error path and by each of upload's
     * success, failure and error callbacks, which also make the upload button clickable again.
     */
    private LoadingDialog loadDialog;
    /**
     * File the camera app writes the full-size photo into. It is put into the saved instance state
     * together with photoIndex, so a TAKE_PHOTO result that arrives after the activity was
     * recreated can still find the file.
     */
    private File outputImage;
    ArrayList<ImageView> imgList;
    /**
     * One-based slot number set by the photo click handlers before selectPhoto runs. Every read
     * subtracts one to index imgList and selectedPhotos, so slot 3 maps to index 2.
     */
    private int photoIndex;
    /**
     * Local file paths of the five photo slots, in the order hydrant, cover, manometer, table well
     * and panorama. This order matches imgList, picNames and the part names in upload. An empty
     * string marks an empty slot. Values copied from the draft may be null, so most checks test
     * for both.
     */
    private String[] selectedPhotos = {"", "", "", "", ""};
    ArrayList<Province> areaData = new ArrayList<>();
    /**
     * Cached detail-area list for the chosen area. It is filled by the prefetch in AddressInitTask
     * or by getHydrantAreaDetail's own request, and reset to null when the prefetch fails, so the
     * next tap on the detail row requests it again.
     */
    AreaList areaListInfo;
    /**
     * Exit dialog, kept as a field so onKeyDown can dismiss it when it is already showing instead
     * of opening a second one.
     */
    NormalDialog dialog;
    private NormalDialog dialogClear;
    /**
     * Draft record shared by the whole screen. Besides the text that updateContent copies from the
     * views, it holds values the form does not show: coordinates, company id, area id, detail area
     * id and the hydrant type value. upload reads its parts from it.
     */
    private InstallContent content;
    private String unWriteString;
    /**
     * Collapsible panel holding the cover device fields; ln_addDevice12 below holds the
     * water-pressure fields. initView gives both a height of zero, and the toggles treat any
     * height under 40 pixels as closed.
     */
    private LinearLayout ln_addDevice1;
    private LinearLayout ln_addDevice12;
    private File mOut;
    public Uri origUri;
    /**
     * Slot labels used in the missing-photo toast of checkIsNull; index i names selectedPhotos[i].
     */
    private String[] picNames = {"消防栓图", "闷盖图", "测压器图", "表井图", "全景图"};
    private String[] picENames = new String[]{"install_fireHydrant", "install_cover","install_manometer","install_tableWell","install_panorama"};

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target before the layout is built. photoIndex is read only
        // when a path was saved, because onSaveInstanceState writes the two values together.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
            photoIndex = savedInstanceState.getInt("photoIndex");
        }
        setContentView(R.layout.activity_new_install);
        ButterKnife.bind(this);
        // initView must run before initData, because initData loads photos into imgList entries
        // and may call the expand methods, which use the panels looked up in initView.
        initView();
        initData();
    }

    /**
     * Fills the form from the saved draft, then applies a scan result passed in through the
     * launching intent's extras.
     */
    private void initData() {
        // LastLogin is set by LoginActivity when another user logs in; it is cleared before
        // comparing, so this check runs once per user switch. The current name is wrapped in
        // double quotes, so the two only match when LastUser was stored with the quotes included
        // (nothing stores LastUser, so a switch always mismatches). On a mismatch the saved draft
        // is removed before it is loaded below.
        if (SPUtils.getBoolean("LastLogin")){
            SPUtils.putBoolean("LastLogin",false);
            String lastTitle = "LastUser";
            String lastUser = SPUtils.getString(lastTitle).trim();
            String nowUser = "\""+SPUtils.getString("username").trim()+"\"";
            Log.i("FTest","last  "+lastUser+"now  "+nowUser);
            if (!lastUser.equals(nowUser)){
                Log.i("FTest","clear");
                SPUtils.remove(DEVICE_INSTALL);
            }
        }

        // SPUtils.get falls back to a fresh InstallContent when no draft is stored, so the form
        // then starts with whatever that empty record returns.
        content = SPUtils.get(DEVICE_INSTALL, InstallContent.class, new InstallContent());
        if (content != null) {
            txtHydrantNo.setText(content.getFirehydrantNo());
            txtHydrantType.setText(content.getFirehydrantType());
            txtHydrantArea.setText(content.getArea());
            txtHydrantAreaDetail.setText(content.getAreaDetail());
            txtHydrantLocation.setText(content.getAddr());
            txtHydrantManager.setText(content.getManage());
            txtRemarks.setText(content.getRemark());
            et_company.setText(content.getCompany());
            // The five device fields are filled from the draft only while their views are still
            // empty, so text already present is not overwritten.
            if ("".equals(txtCoverModel.getText().toString().trim()))
                txtCoverModel.setText(content.getCoverModel());
            if ("".equals(txtCoverNo.getText().toString().trim()))
                txtCoverNo.setText(content.getCoverNo());
            if ("".equals(txtHydraulicModel.getText().toString().trim()))
                txtHydraulicModel.setText(content.getHydraulicModel());
            if ("".equals(txt_hydrantModel.getText().toString().trim()))
                txt_hydrantModel.setText(content.getHydrantModle());
            if ("".equals(txtHydraulicNo.getText().toString().trim()))
                txtHydraulicNo.setText(content.getHydraulicNo());
            // Photo paths are restored into the slots as they were saved. While Glide loads a path
            // it shows the loading drawable, and if the load fails, for example because the file
            // was deleted, the slot shows the add icon. The path still stays in selectedPhotos.
            selectedPhotos[0] = content.getPicture0();
            selectedPhotos[1] = content.getPicture1();
            selectedPhotos[2] = content.getPicture2();
            selectedPhotos[3] = content.getPicture3();
            selectedPhotos[4] = content.getPicture4();
            for (int i = 0; i < selectedPhotos.length; i++) {
                if (selectedPhotos[i] != null && !"".equals(selectedPhotos[i])) {
                    Glide.with(this).load(selectedPhotos[i]).placeholder(R.drawable.ic_loading)
                            .error(R.drawable.ic_add_pic).into(imgList.get(i));
                }
            }
        }
        // result_type defaults to 2, so an intent without that extra is treated as having no scan.
        // A value of 1 carries result_string, which must be two comma-separated parts of exactly
        // eight characters each. Example: "14011234,00005678" splits into two parts of length 8
        // with the prefix 1401, so the water-pressure panel opens and receives both values.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getInt("result_type", 2) == 1) {
            String scanStr = bundle.getString("result_string");
            Log.d("###", "scan code is " + scanStr);
            String[] scanStrs = scanStr != null ? scanStr.split(",") : new String[0];
            if (scanStrs.length != 2 || scanStrs[0].length() != 8 || scanStrs[1].length() != 8) {
                T.showShort(DeviceInstallActivity.this, "二维码格式有误，请手动输入设备信息");
                return;
            }
            // The prefix check looks at the first part only. A valid-length code whose first part
            // starts with neither 1401 nor 1400 changes nothing and shows no message.
            if ("1401".equals(scanStrs[0].substring(0, 4))) {
                expandShuiYa();
                txtHydraulicModel.setText(scanStrs[0]);
                txtHydraulicNo.setText("" + scanStrs[1]);
            } else if ("1400".equals(scanStrs[0].substring(0, 4))) {
                expandMenGai();
                txtCoverModel.setText(scanStrs[0]);
                txtCoverNo.setText("" + scanStrs[1]);
            }
        }
    }

    /**
     * Builds imgList in slot order so that index i of selectedPhotos drives imgList.get(i). It
     * also sets the title bar texts and starts both device panels collapsed with the collapsed
     * arrow icon.
     */
    private void initView() {
        textTitle.setText(R.string.title_device_install);
        imgList = new ArrayList<>();
        imgList.add(imgAddPic1);
        imgList.add(imgAddPic2);
        imgList.add(imgAddPic3);
        imgList.add(imgAddPic4);
        imgList.add(imgAddPic5);
        arrowPand1.setBackgroundResource(R.drawable.unexpand);
        arrowPand2.setBackgroundResource(R.drawable.unexpand);
        txt_lastMenu.setText("消防栓");
        txt_lastMenu.setVisibility(View.VISIBLE);
        txt_rightMenu.setText("清空");
        // dip2px(this, 0) gives (int)(0 × density + 0.5), which is 0, so both panels start with
        // zero height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(this, 0));
        ln_addDevice1 = (LinearLayout) findViewById(R.id.ln_addDevice1);
        ln_addDevice12 = (LinearLayout) findViewById(R.id.ln_addDevice12);
        ln_addDevice1.setLayoutParams(layoutParams);
        ln_addDevice12.setLayoutParams(layoutParams);
    }

    /**
     * Unregisters this activity from the default EventBus, then calls the base class's
     * unSubscribe, which pairs with the addSubscrebe calls wrapping every network request in this
     * class.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unSubscribe();
    }

    //封装启动一个Activity的代码
    private void gotoScanQRCode() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("STATUS", MyRequestCode.InstallContent);
        startActivityForResult(intent, MyRequestCode.QRCODE_REQUEST_CODE);
    }
    /**
     * Differs from gotoScanQRCode only in the request code. That code decides whether
     * onActivityResult writes the scan into the water-pressure fields or into the cover fields.
     */
    private void gotoScanSYCode() {
        Intent intent = new Intent(this, QRCodeScanActivity.class);
        intent.putExtra("STATUS", MyRequestCode.InstallContent);
        startActivityForResult(intent, MyRequestCode.QRCODE_REQUEST_SHUIYA);
    }

    /**
     * Saves the camera target and its slot only while a photo has been started. A camera app can
     * cause this activity to be recreated before TAKE_PHOTO returns.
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
     * Dispatches every child-activity result by request code. The photo and the two QR branches
     * change the form and selectedPhotos. The location and company branches also write coordinates
     * and the company id into content.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // The camera writes into outputImage, so the path is taken from that field rather than
            // from the result intent. A cancelled capture leaves the slot unchanged.
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    String imagePath = outputImage.getAbsolutePath();
                    Glide.with(this).load(imagePath).into(imgList.get(photoIndex - 1));
                    selectedPhotos[photoIndex - 1] = imagePath;
                }
                break;
            // PhotoUtils turns the returned Uri into a file path, using separate handling from API
            // 19 on. displayImage reports a null path as a failure.
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= 19) {
                        displayImage(PhotoUtils.handleImageOnKitKat(this, data.getData()));
                    } else {
                        displayImage(PhotoUtils.handleImageBeforeKitKat(this, data.getData()));
                    }
                }
                break;
            // The result code is not checked here; the branch depends only on the returned extras.
            // Any result string with at least two comma-separated parts fills the cover model and
            // number from the first two parts; length and prefix are checked later by checkIsNull.
            // The panel is opened only if it is still under 40 pixels high, so an open panel is
            // not animated again.
            case MyRequestCode.QRCODE_REQUEST_CODE:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            String[] strings = result.split(",");
                            if (strings.length >= 2) {
                                txtCoverModel.setText(strings[0]);
                                txtCoverNo.setText(strings[1]);
                                if (ln_addDevice1.getHeight() < 40)
                                    expandMenGai();
                            } else {
                                T.showShort(this, "识别出错，请确保扫描的是正确的二维码！");
                            }

                        } else if (bundle.getInt("result_type") == 2) {
                            Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            // Same handling as the cover scan, but the parts go into the water-pressure model and
            // number fields and open the second panel.
            case MyRequestCode.QRCODE_REQUEST_SHUIYA:
                if (data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        if (bundle.getInt("result_type") == 1) {
                            String result = bundle.getString("result_string");
                            Log.i("ScanTest",""+result);
                            String[] strings = result.split(",");
                            if (strings.length >= 2) {
                                txtHydraulicModel.setText(strings[0]);
                                txtHydraulicNo.setText(strings[1]);
                                if (ln_addDevice12.getHeight() < 40)
                                    expandShuiYa();
                            } else {
                                T.showShort(this, "识别出错，请确保扫描的是正确的二维码！");
                            }

                        } else if (bundle.getInt("result_type") == 2) {
                            Toast.makeText(this, "解析二维码失败", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
            // The chosen point's latitude is stored as pointX and its longitude as pointY. upload
            // sends these two values as separate parts, and the success path builds LatLng(pointX,
            // pointY), so latitude comes first again.
            case MyRequestCode.REQUEST_CHOOSE_LOCATION:
                if (resultCode == RESULT_OK) {
                    LatLng latLng = (LatLng) data.getParcelableExtra("NOW_POINT");
                    String address = data.getStringExtra("ADDRESS");
                    content.setPointX(latLng.latitude);
                    content.setPointY(latLng.longitude);
                    txtHydrantLocation.setText(address);
                }
                break;
            // Shows the chosen company name and keeps its id in content, where upload sends it as
            // the coID part. The ChangeUnit flag and the TheUnit name are also written to
            // preferences; the upload success path resets the flag.
            case MyRequestCode.REQUEST_COMPANY:
                if (resultCode == RESULT_OK) {
                    CompanyChild child = (CompanyChild) data.getSerializableExtra("company");
                    SPUtils.putBoolean("ChangeUnit",true);
                    SPUtils.putString("TheUnit",child.getCoName());
                    txtHydrantManager.setText(child.getCoName());
                    content.setCoID(child.getCoID());
                }
                break;
            default:
        }

    }

    /**
     * Shows an album image in the current slot and records its path under index photoIndex − 1,
     * just as the camera branch does.
     */
    private void displayImage(String imagePath) {
        if (imagePath != null) {
            Log.e(TAG, "displayImage: " + imagePath);
            Glide.with(this).load(imagePath).into(imgList.get(photoIndex - 1));
            selectedPhotos[photoIndex - 1] = imagePath;
        } else {
            T.showShort(DeviceInstallActivity.this, "获取图片失败");
        }
    }

    /**
     * The back key dismisses the exit dialog if it is showing and otherwise opens it. The method
     * returns false for every key without calling the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
            else
                TipsExit();
        }
        return false;
    }

    /**
     * Asks for confirmation, then empties the visible fields and all five photo slots. The stored
     * draft is not touched. The values held only in content, such as coordinates, company id and
     * area ids, also stay until a later pick replaces them.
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
        dialogClear.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                txt_hydrantModel.setText("");
                txtRemarks.setText("");
                txtHydrantNo.setText("");
                txtHydrantType.setText("");
                txtHydrantArea.setText("");
                txtHydrantAreaDetail.setText("");
                txtHydrantLocation.setText("");
                txtHydrantManager.setText("");
                txtCoverModel.setText("");
                txtCoverNo.setText("");
                txtHydraulicModel.setText("");
                txtHydraulicNo.setText("");
                for (int i = 0; i < selectedPhotos.length; i++) {
                    selectedPhotos[i] = "";
                    imgList.get(i).setImageResource(R.drawable.ic_add_pic);
                }
                dialogClear.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialogClear.dismiss();
            }
        });
    }

    /**
     * The left button removes the stored draft and closes the screen. The right button first
     * copies the form into content through updateContent and then stores it, so the saved draft
     * holds the current field values rather than the values loaded at start.
     */
    private void TipsExit() {
        final String[] strings = {"清除", "保存"};
        dialog = new NormalDialog(this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.content("是否保存当前内容")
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
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                SPUtils.remove(DEVICE_INSTALL);
                dialog.dismiss();
                finish();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                updateContent();
                SPUtils.put(DEVICE_INSTALL, content);
                dialog.dismiss();
                finish();
            }
        });
    }

    /**
     * Copies every text field and photo path into content; only the hydrant model is trimmed. It
     * is called before the draft is saved and before compression, so upload reads current values.
     * It never changes the coordinates or ids that the pickers set.
     */
    private void updateContent() {
        content.setFirehydrantNo(txtHydrantNo.getText().toString());
        content.setFirehydrantType(txtHydrantType.getText().toString());
        content.setArea(txtHydrantArea.getText().toString());
        content.setAreaDetail(txtHydrantAreaDetail.getText().toString());
        content.setAddr(txtHydrantLocation.getText().toString());
        content.setManage(txtHydrantManager.getText().toString());
        content.setRemark(txtRemarks.getText().toString());
        content.setCoverModel(txtCoverModel.getText().toString());
        content.setCoverNo(txtCoverNo.getText().toString());
        content.setHydraulicModel(txtHydraulicModel.getText().toString());
        content.setCompany(et_company.getText().toString());
        content.setHydrantModle(txt_hydrantModel.getText().toString().trim());
        content.setHydraulicNo(txtHydraulicNo.getText().toString());
        Log.e(TAG, "updateContent: "+selectedPhotos[0]);
        content.setPicture0(selectedPhotos[0]);
        content.setPicture1(selectedPhotos[1]);
        content.setPicture2(selectedPhotos[2]);
        content.setPicture3(selectedPhotos[3]);
        content.setPicture4(selectedPhotos[4]);
    }

    /**
     * photoIndex must already name the tapped slot, because both branches read and write index
     * photoIndex − 1.
     */
    private void selectPhoto() {
        // An empty slot goes to the camera, asking for the runtime permissions first when they are
        // missing. A filled slot offers retake, album, delete or cancel.
        if (selectedPhotos[photoIndex - 1] == null || "".equals(selectedPhotos[photoIndex - 1])) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    && (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_TAKE_PHOTO);
            } else {
                takePhoto();
            }
        } else {
            // The list positions 0 to 3 map to retake, pick from album, delete and cancel in the
            // switch below.
            final String[] uStringItems = {"拍摄照片", "打开相册", "删除选中", "取消"};
            final NormalListDialog udialog = new NormalListDialog(this, uStringItems);
            udialog.title("选择图片的来源").layoutAnimation(null).titleBgColor(ColorUtil.sky_blue).show();
            udialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                // On Android M and later, PermissionUtils gets callbacks for
                                // granted, denied and still-to-request cases. The request path
                                // uses PERMISSION_TAKE_PHOTO, which onRequestPermissionsResult
                                // handles, so granting later still leads into takePhoto.
                                PermissionUtils.requestPermissions(DeviceInstallActivity.this,
                                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new PermissionUtils.PermissionGrant() {
                                            @Override
                                            public void permissionGrant() {
                                                takePhoto();
                                            }

                                            @Override
                                            public void permissionDeny() {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceInstallActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限")
                                                        .setPositiveButton("我知道了", null);
                                                builder.show();
                                            }

                                            @Override
                                            public void requestPermission(List<String> permissionsList) {
                                                ActivityCompat.requestPermissions(DeviceInstallActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_TAKE_PHOTO);
                                            }
                                        });
                            } else {
                                takePhoto();
                            }

                            udialog.dismiss();
                            break;
                        case 1:
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                PermissionUtils.requestPermissions(DeviceInstallActivity.this,
                                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                        new PermissionUtils.PermissionGrant() {
                                            @Override
                                            public void permissionGrant() {
                                                openAlbum();
                                            }

                                            @Override
                                            public void permissionDeny() {
                                                AlertDialog.Builder builder = new AlertDialog.Builder(DeviceInstallActivity.this)
                                                        .setTitle("温馨提示")
                                                        .setMessage("调用相册相关权限已被禁止，请前往系统设置开启相关权限")
                                                        .setPositiveButton("我知道了", null);
                                                builder.show();
                                            }

                                            @Override
                                            public void requestPermission(List<String> permissionsList) {
                                                // PERMISSION_OPEN_ALBUM routes a later grant to
                                                // openAlbum in onRequestPermissionsResult.
                                                ActivityCompat.requestPermissions(DeviceInstallActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_OPEN_ALBUM);
                                            }
                                        });

                            } else {
                                openAlbum();
                            }
                            udialog.dismiss();
                            break;
                        // Deleting resets the slot to the empty-string marker and restores the add
                        // icon, so a later tap on the slot goes straight to the camera.
                        case 2:
                            selectedPhotos[photoIndex - 1] = "";
                            imgList.get(photoIndex - 1).setImageResource(R.drawable.ic_add_pic);
                            udialog.dismiss();
                            break;
                        case 3:
                            udialog.dismiss();
                            break;
                    }
                }
            });
        }

    }

    /**
     * Case 1 is PERMISSION_TAKE_PHOTO and case 2 is PERMISSION_OPEN_ALBUM. If any permission in
     * the result is not granted, a toast is shown and the photo action does not start.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                }
                takePhoto();
                break;
            case 2:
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

    /**
     * ACTION_GET_CONTENT with an image MIME type lets any picker app return a content Uri; the
     * result comes back under CHOOSE_PHOTO.
     */
    private void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    private void takePhoto() {
        outputImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/", System.currentTimeMillis() + ".jpg");
        if (!outputImage.exists()) {
            outputImage.getParentFile().mkdir();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(DeviceInstallActivity.this, "com.modou.app.wisdomhydrant.provider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Log.e(TAG, "takePhoto: " + imageUri);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    /**
     * Expects files to hold one compressed file for each filled slot, in slot order. j walks that
     * list and advances only on filled slots. Example: with slots 0, 2 and 4 filled, files has
     * three entries. Slot 0 takes files[0], slot 1 adds null, slot 2 takes files[1], slot 3 adds
     * null and slot 4 takes files[2].
     */
    private void upload(List<File> files) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        int j = 0;

        // Adding null for an empty slot keeps parts at exactly five entries, so parts.get(0) to
        // parts.get(4) line up with the five photo parameters of DeviceInstall.
        if (selectedPhotos[0] == null || "".equals(selectedPhotos[0])) {
            parts.add(null);
        } else {
            RequestBody body_file = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.firehydrantPic", files.get(j).getName(), body_file));
            j++;
        }
        if (selectedPhotos[1] == null || "".equals(selectedPhotos[1])) {
            parts.add(null);
        } else {
            RequestBody body_file = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.coverPic", files.get(j).getName(), body_file));
            j++;
        }
        if (selectedPhotos[2] == null || "".equals(selectedPhotos[2])) {
            parts.add(null);
        } else {
            RequestBody body_file = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.manometerPic", files.get(j).getName(), body_file));
            j++;
        }
        if (selectedPhotos[3] == null || "".equals(selectedPhotos[3])) {
            parts.add(null);
        } else {
            RequestBody body_file = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.talbeWellPic", files.get(j).getName(), body_file));
            j++;
        }
        // j is not advanced after the last slot because no later slot reads it.
        if (selectedPhotos[4] == null || "".equals(selectedPhotos[4])) {
            parts.add(null);
        } else {
            RequestBody body_file = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            parts.add(MultipartBody.Part.createFormData("firehydrantPicFile.panoramaPic", files.get(j).getName(), body_file));
        }

        // Each text value goes out as a text/plain part. The token defaults to an empty string
        // when none is stored. The hydrant model is read trimmed from its view, and the area part
        // carries the detail area id. The coordinates and company id become strings by
        // concatenation, so a coordinate of 30.5 is sent as "30.5".
        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));
        RequestBody body_firehydrantNo = RequestBody.create(MediaType.parse("text/plain"), content.getFirehydrantNo());
        RequestBody body_firehydrantModel = RequestBody.create(MediaType.parse("text/plain"), txt_hydrantModel.getText().toString().trim());
        RequestBody body_firehydrantType = RequestBody.create(MediaType.parse("text/plain"), content.getFirehydrantTypeValue());
        RequestBody body_areaID = RequestBody.create(MediaType.parse("text/plain"), content.getAreaDetailID());
        RequestBody body_addr = RequestBody.create(MediaType.parse("text/plain"), content.getAddr());
        RequestBody body_pointY = RequestBody.create(MediaType.parse("text/plain"), content.getPointY() + "");
        RequestBody body_pointX = RequestBody.create(MediaType.parse("text/plain"), content.getPointX() + "");
        RequestBody body_coID = RequestBody.create(MediaType.parse("text/plain"), content.getCoID() + "");
        RequestBody body_remark = RequestBody.create(MediaType.parse("text/plain"), content.getRemark());
        RequestBody body_coverModel = RequestBody.create(MediaType.parse("text/plain"), content.getCoverModel());
        RequestBody body_coverNo = RequestBody.create(MediaType.parse("text/plain"), content.getCoverNo());
        RequestBody body_hydraulicModel = RequestBody.create(MediaType.parse("text/plain"), content.getHydraulicModel());
        RequestBody body_hydraulicNo = RequestBody.create(MediaType.parse("text/plain"), content.getHydraulicNo());
        RequestBody body_company = RequestBody.create(MediaType.parse("text/plain"), content.getCompany());
        Log.e(TAG, "upload: "
                + ",body_firehydrantNo:" + content.getFirehydrantNo()
                + ",body_firehydrantType:" + content.getFirehydrantTypeValue()
                + ",body_areaID:" + content.getAreaID()
                + ",body_addr:" + content.getAddr()
                + ",body_pointY:" + content.getPointY()
                + ",body_pointX:" + content.getPointX()
                + ",body_coID:" + content.getCoID()
                + ",body_remark:" + content.getRemark()
                + ",body_coverModel:" + content.getCoverModel()
                + ",body_coverNo:" + content.getCoverNo()
                + ",body_hydraulicModel:" + content.getHydraulicModel()
                + ",body_hydraulicNo:" + content.getHydraulicNo()
                + ",body_company:" + content.getCompany()
        );
        // The request is sent on the io scheduler and its callbacks run on the main thread. It is
        // registered through addSubscrebe like the other requests in this class.
        addSubscrebe(RetrofitManager.getInstance().getService().DeviceInstall(
                body_token,
                body_firehydrantNo,
                body_firehydrantModel,
                body_firehydrantType,
                body_areaID,
                body_addr,
                body_pointY,
                body_pointX,
                body_coID,
                body_remark,
                body_coverModel,
                body_coverNo,
                body_hydraulicModel,
                body_hydraulicNo,
                body_company,
                parts.get(0),
                parts.get(1),
                parts.get(2),
                parts.get(3),
                parts.get(4)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Action1<InstallResult>() {
            @Override
            public void call(InstallResult result) {
                // Only a result of exactly "success" counts as installed; any other value goes to
                // the failure branch with the server's message.
                if ("success".equals(result.getResult())) {
                    T.showShort(DeviceInstallActivity.this, R.string.tips_install_success);
                    DeviceListSQLite sqLite = new DeviceListSQLite(DeviceInstallActivity.this);
                    SQLiteDatabase db = sqLite.getReadableDatabase();
                    // Deletes every row of the local DeviceInstall table. It closes the database
                    // and then its helper before continuing.
                    db.execSQL("delete from DeviceInstall where 1=1");
                    db.close();
                    sqLite.close();
                    loadDialog.dismiss();
                    btnUpload.setClickable(true);
                    // hand the new device's position to the main page
                    MainActivity.newDevicePoint=new LatLng(content.getPointX(),content.getPointY());
                    // newDevicePoint is assigned before the event is posted, so a subscriber to
                    // "gotoNewDevice" can read the new position. The preference flags and the
                    // draft are then cleared, so the next visit starts empty.
                    EventBus.getDefault().post(new Message(), "gotoNewDevice");
                    SPUtils.putBoolean("CheckSave",false);
                    SPUtils.putBoolean("ChangeUnit",false);
                    SPUtils.putBoolean("ChangCoverType",false);
                    SPUtils.remove(DEVICE_INSTALL);
                    finish();
                } else {
                    Log.i("DeBug", "++++" + result.getMsg());
                    // One specific server message gets an extra label prepended before it is
                    // shown. Every other failure message is shown after the same prefix alone.
                    if("闷盖编号或水压编号重复".equals(result.getMsg())){
                        T.showLong(DeviceInstallActivity.this, "报装失败:消防栓编号，"+result.getMsg());
                    }else{
                        T.showLong(DeviceInstallActivity.this, "报装失败:" + result.getMsg());
                    }
                    loadDialog.dismiss();
                    btnUpload.setClickable(true);
                }
            }
        }, new Action1<Throwable>() {
            // Network and parsing errors are passed to ThrowableProcess to be reported. The
            // loading dialog is dismissed and the button made clickable again so the user can
            // retry.
            @Override
            public void call(Throwable throwable) {
                Log.i("DeBug", "" + throwable.getMessage());
                Log.e("报装失败", "" + throwable.getMessage());
                ThrowableProcess.ProcessNetThrowable(throwable,DeviceInstallActivity.this);
                loadDialog.dismiss();
                btnUpload.setClickable(true);
            }
        }));
    }

    /**
     * Disables the upload button and shows the loading dialog until a result arrives.
     * updateContent runs first so that upload reads the latest field values from content.
     */
    private void compressor() {
        loadDialog = new LoadingDialog(this, "正在压缩图片。。。");
        loadDialog.show();
        btnUpload.setClickable(false);
        updateContent();
        List<File> files = new ArrayList<>();
        // Only filled slots are added, in slot order. Once checkIsNull has passed, slots 0, 3 and
        // 4 are always filled, so the list holds between three and five files.
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (selectedPhotos[i] != null && !"".equals(selectedPhotos[i]))
                files.add(new File(selectedPhotos[i]));
        }
        // Each file is compressed by Luban at THIRD_GEAR. toList waits for every compressed file
        // and emits them as one list, so onNext runs once and starts upload.
        Observable.from(files).flatMap(new Func1<File, Observable<File>>() {
            @Override
            public Observable<File> call(File file) {
                return Luban.get(DeviceInstallActivity.this).load(file).putGear(Luban.THIRD_GEAR).asObservable();
            }
        }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // Any failure while compressing stops the whole submission. Nothing is sent,
                    // and the form stays as it was for another try.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadDialog.dismiss();
                        btnUpload.setClickable(true);
                        T.showShort(DeviceInstallActivity.this, "获取图片失败");
                    }

                    @Override
                    public void onNext(List<File> files) {
                        loadDialog.setContent("正在上传图片。。。");
                        upload(files);
                    }
                });
    }

    /**
     * Counts required fields whose text is empty and appends each one's label to unWriteString,
     * which is rebuilt on every call. Text is compared untrimmed, so a field holding only spaces
     * counts as filled. Example: with location and managing unit empty, the method returns 2 and
     * both labels are listed.
     */
    private int countEmptyItem() {
        int count = 0;
        unWriteString = "";

        if ("".equals(txt_hydrantModel.getText().toString())) {
            unWriteString += "消防栓型号 ";
            count++;
        }
        if ("".equals(txtHydrantNo.getText().toString())) {
            unWriteString += "消防栓编号 ";
            count++;
        }
        if ("".equals(txtHydrantType.getText().toString())) {
            unWriteString += "消防栓类型 ";
            count++;
        }
        if ("".equals(txtHydrantArea.getText().toString())) {
            unWriteString += "所属区域 ";
            count++;
        }
        if ("".equals(txtHydrantAreaDetail.getText().toString())) {
            unWriteString += "所属片区 ";
            count++;
        }
        if ("".equals(txtHydrantLocation.getText().toString())) {
            unWriteString += "精确位置 ";
            count++;
        }
        if ("".equals(txtHydrantManager.getText().toString())) {
            unWriteString += "管理单位 ";
            count++;
        }
        if ("".equals(et_company.getText().toString())) {
            unWriteString += "单位名称 ";
            count++;
        }
        // Which device pair is required depends on isCover. If the cover has any text, its model
        // and number are checked; otherwise the water-pressure pair is.
        if (isCover()) {
            if ("".equals(txtCoverModel.getText().toString())) {
                unWriteString += "闷盖型号 ";
                count++;
            }
            if ("".equals(txtCoverNo.getText().toString())) {
                unWriteString += "闷盖编号 ";
                count++;
            }
        } else {
            if ("".equals(txtHydraulicModel.getText().toString())) {
                unWriteString += "水压监测型号 ";
                count++;
            }
            if ("".equals(txtHydraulicNo.getText().toString())) {
                unWriteString += "水压监测编号 ";
                count++;
            }
        }

        return count;
    }

    /**
     * A device counts as present when either its model or its number has text after trimming. A
     * half-filled device therefore passes this test and is then stopped by the empty-field checks
     * in checkIsNull.
     */
    private boolean isHydraulic() {
        if (!"".equals(txtHydraulicModel.getText().toString().trim()) || !"".equals(txtHydraulicNo.getText().toString().trim()))
            return true;
        else
            return false;
    }

    private boolean isCover() {
        if (!"".equals(txtCoverModel.getText().toString().trim()) || !"".equals(txtCoverNo.getText().toString().trim()))
            return true;
        else
            return false;
    }

    /**
     * One click handler for every view listed in the annotation; it dispatches on the view id.
     */
    @OnClick({R.id.imgLeftIcon, R.id.img_add_pic1, R.id.img_add_pic2, R.id.img_add_pic3, R.id.img_add_pic4, R.id.img_add_pic5, R.id.rl_addCover, R.id.scanCover,
            R.id.rl_addHydraulic, R.id.scanHydraulic, R.id.layout_hydrantType, R.id.layout_hydrant_area_detail, R.id.btn_getHydrantLatLng, R.id.btn_upload,
            R.id.layout_hydrant_area, R.id.layout_hydrant_manager, R.id.txt_lastMenu, R.id.txt_rightMenu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_getHydrantLatLng:
                Intent intent1 = new Intent(this, ChooseLocationActivity.class);
                startActivityForResult(intent1, MyRequestCode.REQUEST_CHOOSE_LOCATION);
                break;
            // Submission starts only when checkIsNull returns false, meaning no check stopped it.
            case R.id.btn_upload:
                if (!checkIsNull())
                    compressor();
                break;
            case R.id.txt_lastMenu:
                TipsExit();
                break;
            case R.id.imgLeftIcon:
                TipsExit();
                break;
            case R.id.txt_rightMenu:
                ClearData();
                break;
            // Each photo slot sets its one-based photoIndex before selectPhoto, which reads it.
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
            case R.id.layout_hydrantType:
                getHydrantType();
                break;
            case R.id.layout_hydrant_area:
                getHydrantArea();
                break;
            // The detail-area row opens only after an area has been chosen, because the detail
            // list is requested by the chosen area's id.
            case R.id.layout_hydrant_area_detail:
                if (txtHydrantArea.getText().toString().trim() != null && !"".equals(txtHydrantArea.getText().toString().trim()))
                    getHydrantAreaDetail();
                else
                    T.showShort(DeviceInstallActivity.this, "请先选择区域");
                break;
            case R.id.layout_hydrant_manager:
                Intent intent2;
                intent2 = new Intent(this, CompanyTreeActivity.class);
                startActivityForResult(intent2, MyRequestCode.REQUEST_COMPANY);
                break;
            case R.id.rl_addCover:
                addCover();
                break;
            case R.id.scanCover:
                gotoScanQRCode();
                break;
            case R.id.rl_addHydraulic:
                addHydraulic();
                break;
            case R.id.scanHydraulic:
                gotoScanSYCode();
                break;
        }
    }

    /**
     * Returns true when submission must stop, after showing a toast for the first problem found.
     * The checks run in this order: at least one device present, then cover rules, water-pressure
     * rules, photo slots, spaces, and finally all required fields. Example: a cover model of 7
     * characters with a filled cover number stops at the cover length check, before any photo is
     * looked at.
     */
    private boolean checkIsNull() {
        if (!isCover() && !isHydraulic()) {
            T.showShort(DeviceInstallActivity.this, "请至少报装一个设备");
            return true;
        }
        if (isCover()) {
            String isCoverModel = txtCoverModel.getText().toString().trim();
            String isCoverNo = txtCoverNo.getText().toString().trim();
            if ("".equals(isCoverModel)) {
                T.showShort(DeviceInstallActivity.this, "闷盖型号不能为空");
                return true;
            }
            if ("".equals(isCoverNo)) {
                T.showShort(DeviceInstallActivity.this, "闷盖编号不能为空");
                return true;
            }
            // Lengths are counted after trimming. Both codes of each device must be exactly 8
            // characters, the same length the scan path in initData accepts.
            if (isCoverModel.length() != 8) {
                T.showShort(DeviceInstallActivity.this, "闷盖设备型号需为8位");
                return true;
            }
            if (isCoverNo.length() != 8) {
                T.showShort(DeviceInstallActivity.this, "闷盖编号需为8位");
                return true;
            }
            if ("".equals(selectedPhotos[1])) {
                T.showShort(DeviceInstallActivity.this, "请添加闷盖图");
                return true;
            }
            // The prefix is checked only after the length, so a model of the wrong length gets the
            // length message first.
            if (!txtCoverModel.getText().toString().trim().startsWith("1400")) {
                T.showShort(DeviceInstallActivity.this, "闷盖设备型号需要为1400开头");
                return true;
            }
            // The hydrant model prefix is enforced only inside the cover branch. A record with
            // only a water-pressure device skips this check.
            if (!txt_hydrantModel.getText().toString().trim().startsWith("9400")) {
                T.showShort(DeviceInstallActivity.this, "消防栓型号需要为9400开头");
                return true;
            }
        }
        if (isHydraulic()) {
            String isHydraulicModel = txtHydraulicModel.getText().toString().trim();
            String isHydraulicNo = txtHydraulicNo.getText().toString().trim();
            if ("".equals(isHydraulicModel)) {
                T.showShort(DeviceInstallActivity.this, "水压监测型号不能为空");
                return true;
            }
            if ("".equals(isHydraulicNo)) {
                T.showShort(DeviceInstallActivity.this, "水压监测编号不能为空");
                return true;
            }
            if (isHydraulicModel.length() != 8) {
                T.showShort(DeviceInstallActivity.this, "水压设备型号需为8位");
                return true;
            }
            if (!txtHydraulicModel.getText().toString().trim().startsWith("1401")) {
                T.showShort(DeviceInstallActivity.this, "水压设备型号需要为1401开头");
                return true;
            }
            if (isHydraulicNo.length() != 8) {
                T.showShort(DeviceInstallActivity.this, "水压监测编号需为8位");
                return true;
            }
            if ("".equals(selectedPhotos[2])) {
                T.showShort(DeviceInstallActivity.this, "请添加测压器图");
                return true;
            }
        }
        // Slots 1 and 2 are allowed to hold a photo only when their device is present; the device
        // branches above already require them in that case. Slots 0, 3 and 4 are always required.
        // Example: a cover photo with no cover codes stops at i = 1.
        for (int i = 0; i < selectedPhotos.length; i++) {
            if (i == 1) {
                if (!isCover() && selectedPhotos[i] != null && !"".equals(selectedPhotos[i])) {
                    T.showShort(DeviceInstallActivity.this, "请添加闷盖设备信息");
                    return true;
                }
            } else if (i == 2) {
                if (!isHydraulic() && selectedPhotos[i] != null && !"".equals(selectedPhotos[i])) {
                    T.showShort(DeviceInstallActivity.this, "请添加水压监测设备信息");
                    return true;
                }
            } else if (selectedPhotos[i] == null || "".equals(selectedPhotos[i])) {
                T.showShort(DeviceInstallActivity.this, "请添加" + picNames[i]);
                return true;
            }
        }
        // StringUtils.checkSpace gets the untrimmed hydrant model and hydrant number from
        // checkSpace, and a true result stops submission.
        if (StringUtils.checkSpace(checkSpace())) {
            T.showShort(DeviceInstallActivity.this, "消防栓型号和编号不能有空格");
            return true;
        }
        if (StringUtils.checkSpace(checkSpace())) {
            T.showShort(DeviceInstallActivity.this, "安装编号不能有空格");
            return true;
        }
        // countEmptyItem is called again inside the message. It rebuilds the same count and
        // unWriteString from the unchanged views, so the number shown matches the labels listed.
        if(countEmptyItem() == 0)
            return false;
        else{
            T.showLong(DeviceInstallActivity.this, "请确保所有必填字段均已填写，有以下" + countEmptyItem() + "个必填字段没有填写: " + unWriteString);
            return true;}

    }

    /**
     * Toggles the water-pressure panel. It opens when the current height is under 40 pixels and
     * closes otherwise. clearAnimation first stops an animation still running from an earlier tap.
     */
    private void addHydraulic() {
        ln_addDevice12.clearAnimation();
        Animation animation;
        if (ln_addDevice12.getHeight() < 40) {
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    // Each frame sets the height from interpolatedTime. At 0.5 the panel is 45 dp
                    // high while opening, and also 45 dp while closing, since 90 − 45 = 45.
                    ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(DeviceInstallActivity.this, 90 * interpolatedTime)));
                }
            };
        } else {
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(DeviceInstallActivity.this, 90 - 90 * interpolatedTime)));
                }
            };
        }
        // The animation runs for 500 ms; closing ends at 0 dp, and opening ends at 90 dp.
        animation.setDuration(500);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            // The arrow icon is chosen from the measured height after the animation ends, not from
            // which direction was started.
            @Override
            public void onAnimationEnd(Animation animation) {
                if (ln_addDevice12.getHeight() < 40)
                    arrowPand2.setBackgroundResource(R.drawable.unexpand);
                else
                    arrowPand2.setBackgroundResource(R.drawable.expand);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ln_addDevice12.startAnimation(animation);
    }

    /**
     * Same toggle as addHydraulic, but for the cover panel, updating arrowPand1.
     */
    private void addCover() {
        ln_addDevice1.clearAnimation();
        Animation animation;
        if (ln_addDevice1.getHeight() < 40) {
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(DeviceInstallActivity.this, 90 * interpolatedTime)));
                }
            };
        } else {
            animation = new Animation() {
                @Override
                protected void applyTransformation(float interpolatedTime, Transformation t) {
                    ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(DeviceInstallActivity.this, 90 - 90 * interpolatedTime)));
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
                if (ln_addDevice1.getHeight() < 40)
                    arrowPand1.setBackgroundResource(R.drawable.unexpand);
                else
                    arrowPand1.setBackgroundResource(R.drawable.expand);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        ln_addDevice1.startAnimation(animation);
    }

    private void getHydrantAreaDetail() {
        // If a detail list is already cached, it is used without a request. A null data list is
        // reported as the area having no install permission, an empty list as having no detail
        // areas, and otherwise the picker opens.
        if (areaListInfo != null) {
            if (areaListInfo.getData() != null) {
                if (areaListInfo.getData().size() == 0) {
                    T.showShort(DeviceInstallActivity.this, "当前区域下没有可用片区,请重新选择区域");
                } else {
                    AreaPicker areaPicker = new AreaPicker(this, areaListInfo);
                    areaPicker.setOnAreaPickListener(new AreaPicker.OnAreaPickListener() {
                        @Override
                        public void onAreaPicked(String address) {
                            txtHydrantAreaDetail.setText(address);
                            content.setAreaDetail(address);
                        }

                        @Override
                        public void onAreaCodeGet(String lastCode) {
                            content.setAreaDetailID(lastCode);
                        }
                    });
                    areaPicker.show();
                }
            } else {
                T.showShort(DeviceInstallActivity.this, "当前区域没有报装权限，请重新选择区域");
            }

        } else if (txtHydrantArea.getText().toString().trim() != null && !"".equals(txtHydrantArea.getText().toString().trim())) {
            // Without a cache, the detail list is requested for content's area id, which is set
            // when an area is picked.
            Log.i("TestArea", "---：" + txtHydrantArea.getText().toString().trim());
            // The row is disabled while the request runs, and both callbacks enable it again, so
            // repeated taps cannot start parallel requests.
            layoutHydrantAreaDetail.setEnabled(false);
            progressDialog = ProgressDialog.show(this, null, "正在获取片区数据...", true, true);
            RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));
            RequestBody body_country = RequestBody.create(MediaType.parse("text/plain"), content.getAreaID());
            addSubscrebe(RetrofitManager.getInstance().getService().GetAreaList(body_token, body_country).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Action1<AreaList>() {
                @Override
                public void call(AreaList areaList) {
                    // The response is cached, so the next tap opens the picker without another
                    // request. The detail text and detail id are written when the user picks.
                    areaListInfo = areaList;
                    AreaPicker areaPicker = new AreaPicker(DeviceInstallActivity.this, areaListInfo);
                    areaPicker.setOnAreaPickListener(new AreaPicker.OnAreaPickListener() {
                        @Override
                        public void onAreaPicked(String address) {
                            txtHydrantAreaDetail.setText(address);
                            content.setAreaDetail(address);
                        }

                        @Override
                        public void onAreaCodeGet(String lastCode) {
                            content.setAreaDetailID(lastCode);
                        }
                    });
                    areaPicker.show();
                    layoutHydrantAreaDetail.setEnabled(true);
                    progressDialog.dismiss();
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    layoutHydrantAreaDetail.setEnabled(true);
                    progressDialog.dismiss();
                    Log.e("区域获取", "" + throwable.getMessage());
                    if(!ThrowableProcess.ProcessNetErrorNoDialog(throwable,DeviceInstallActivity.this)){
                        T.showShort(DeviceInstallActivity.this, "获取区域列表失败，请稍后重试");
                    }
                }
            }));
        } else {
            T.showShort(DeviceInstallActivity.this, "请先选择区域");
        }

    }

    /**
     * Requests the area tree and converts it into the Province, City and County objects that
     * AddressPicker needs, collected in areaData. The progress dialog is dismissed in
     * AddressInitTask on success and in the error callback otherwise.
     */
    private void getHydrantArea() {
        progressDialog = ProgressDialog.show(this, null, "正在获取区域数据...", true, true);
        areaData.clear();
        addSubscrebe(RetrofitManager.getInstance().getService().GetArea(SPUtils.getString("userToken", ""))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io()).subscribe(new Action1<AreaCodeList>() {
                    @Override
                    public void call(AreaCodeList areaCodeList) {
                        // Each level always gets at least one child, so every column of the
                        // three-column picker has an entry.
                        Province mProvince = new Province();
                        City mCity = new City();
                        County mCounty = new County();
                        if (areaCodeList.getData() != null) {
                            for (AreaCodeList.DataBean pr : areaCodeList.getData()) {
                                mProvince = new Province();
                                mProvince.setAreaId(pr.getAreaID());
                                mProvince.setAreaName(pr.getAreaName());
                                ArrayList<City> mCitys = new ArrayList<City>();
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
                                            // A city without counties gets one placeholder county
                                            // that copies the province's id and name, not the
                                            // city's. Picking it makes the province id the area
                                            // id.
                                            County empCounty = new County();
                                            empCounty.setAreaId(pr.getAreaID());
                                            empCounty.setAreaName(pr.getAreaName());
                                            mCountys.add(empCounty);
                                        }
                                        mCity.setCounties(mCountys);
                                        mCitys.add(mCity);
                                    }
                                } else {
                                    // A province without cities gets a placeholder city and
                                    // county, both copying the province. Example: province P with
                                    // no cities shows as P / P / P, and picking it gives the area
                                    // text "PPP" and the area id of P.
                                    City empCity = new City();
                                    empCity.setAreaId(pr.getAreaID());
                                    empCity.setAreaName(pr.getAreaName());
                                    County empCounty = new County();
                                    empCounty.setAreaId(pr.getAreaID());
                                    empCounty.setAreaName(pr.getAreaName());
                                    ArrayList<County> empCountys = new ArrayList<County>();
                                    empCountys.add(empCounty);
                                    empCity.setCounties(empCountys);
                                    mCitys.add(empCity);
                                }
                                mProvince.setCities(mCitys);
                                areaData.add(mProvince);
                            }
                        }

                        // areaData is complete at this point and the task hands it to the picker.
                        new AddressInitTask(DeviceInstallActivity.this).execute();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(!ThrowableProcess.ProcessNetErrorNoDialog(throwable,DeviceInstallActivity.this)){
                            T.showShort(DeviceInstallActivity.this, "获取区域列表失败，请稍后重试");
                        }
                        progressDialog.dismiss();
                    }
                }));
    }

    /**
     * Shows the address picker for areaData. doInBackground returns the list unchanged, so the
     * task only moves picker creation to onPostExecute on the main thread. This class creates it
     * only through the one-argument constructor, so hideCounty stays false and the selected names
     * stay empty.
     */
    class AddressInitTask extends AsyncTask<String, Void, ArrayList<Province>> {

        public AddressPicker picker;
        private Activity activity;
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

        @Override
        protected ArrayList<Province> doInBackground(String... params) {
            return areaData;
        }

        @Override
        protected void onPostExecute(ArrayList<Province> result) {
            progressDialog.dismiss();
            // An empty list, meaning the server returned no areas, shows a toast instead of the
            // picker.
            if (result.size() > 0) {
                picker = new AddressPicker(activity, result);
                picker.setHideCounty(hideCounty);
                // The weights share the width equally among the visible columns: three thirds with
                // counties shown, or one third and two thirds without.
                if (hideCounty) {
                    picker.setColumnWeight(1.0 / 3.0, 2.0 / 3);
                } else {
                    picker.setColumnWeight(1.0 / 3.0, 1.0 / 3, 1.0 / 3);
                }
                picker.setSelectedItem(selectedProvince, selectedCity, selectedCounty);
                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // The area text joins the three names with no separator. Example:
                        // provinceA, cityB and countyC become "provinceAcityBcountyC".
                        content.setArea(province.getAreaName() + city.getAreaName() + county.getAreaName());
                        txtHydrantArea.setText(content.getArea());
                        // The previous area text is kept in preferences under LastAre. When it
                        // differs from the new pick, the detail area view is emptied, because the
                        // old detail belongs to another area. The default "---" makes the first
                        // pick count as a change.
                        String lastArea = SPUtils.getString("LastAre", "---");
                        if (!lastArea.equals(content.getArea())) {
                            txtHydrantAreaDetail.setText("");
                        }
                        SPUtils.putString("LastAre", content.getArea());
                        // The county's id becomes the area id used for detail requests. With the
                        // placeholders built in getHydrantArea, this may be a province's id.
                        content.setAreaID(county.getAreaId());

                        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));
                        RequestBody body_country = RequestBody.create(MediaType.parse("text/plain"), county.getAreaId());
                        // Prefetches the detail list so the detail row can open without another
                        // request. The cache is replaced on every response, including "fail" ones,
                        // whose message is shown. An error clears the cache, so the detail row
                        // fetches again.
                        addSubscrebe(RetrofitManager.getInstance().getService().GetAreaList(body_token, body_country).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Action1<AreaList>() {
                            @Override
                            public void call(final AreaList areaList) {
                                areaListInfo = areaList;
                                if ("fail".equals(areaList.getResult())) {
                                    T.showShort(DeviceInstallActivity.this, areaList.getMsg());
                                }
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                areaListInfo = null;
                            }
                        }));
                    }
                });
                picker.show();
            } else {
                Toast.makeText(activity, "未获取到可用的片区数据，可能是账号权限不足", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Requests the list of hydrant types and shows their names in an OptionPicker. The dialog is
     * dismissed in both callbacks.
     */
    private void getHydrantType() {
        getHydrantDialog = ProgressDialog.show(this, null, "正在获取消防栓类型数据...", true, true);
        addSubscrebe(RetrofitManager.getInstance().getService().getHydrantType(SPUtils.getString("userToken", ""), "FirehydrantType").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).unsubscribeOn(Schedulers.io()).subscribe(new Action1<HydrantTypeItem>() {
            @Override
            public void call(final HydrantTypeItem hydrantTypeItem) {
                getHydrantDialog.dismiss();
                // Names are copied in list order, so the picker's position indexes straight back
                // into hydrantTypeItem's data.
                String[] wellKindList = new String[hydrantTypeItem.getData().size()];
                for (int i = 0; i < hydrantTypeItem.getData().size(); i++)
                    wellKindList[i] = hydrantTypeItem.getData().get(i).getName();
                OptionPicker picker = new OptionPicker(DeviceInstallActivity.this, wellKindList);
                picker.setOnOptionPickListener(new OptionPicker.OnOptionPickListener() {
                    @Override
                    public void onOptionPicked(int position, String option) {
                        SPUtils.putBoolean("ChangCoverType",true);
                        SPUtils.putString("CoverType",option);
                        txtHydrantType.setText(option);
                        // The view shows the type's name, while content keeps its value, which
                        // upload sends as the type part. The choice is also stored in preferences
                        // under CoverType, with the ChangCoverType flag set.
                        content.setFirehydrantTypeValue(hydrantTypeItem.getData().get(position).getValue());
                    }
                });
                picker.show();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(!ThrowableProcess.ProcessNetErrorNoDialog(throwable,DeviceInstallActivity.this)){
                    T.showShort(DeviceInstallActivity.this, "获取消防栓类型失败，请稍后重试");
                }
                getHydrantDialog.dismiss();
            }
        }));
    }

    /**
     * Converts density-independent pixels to whole pixels. Adding 0.5 before the int cast rounds
     * positive values to the nearest pixel. Example: at density 3.0, 90 dp becomes (int)(270.5),
     * which is 270 px.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Opens the cover panel from 0 to 90 dp regardless of its current height; it is used by the
     * scan paths. Unlike addCover, it sets no duration and leaves the arrow icon unchanged.
     */
    public void expandMenGai() {
        ln_addDevice1.clearAnimation();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ln_addDevice1.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(DeviceInstallActivity.this, 90 * interpolatedTime)));
            }
        };
        ln_addDevice1.startAnimation(animation);
    }

    /**
     * Water-pressure counterpart of expandMenGai: it opens ln_addDevice12 from 0 to 90 dp and
     * leaves arrowPand2 unchanged.
     */
    public void expandShuiYa() {
        ln_addDevice12.clearAnimation();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                ln_addDevice12.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dip2px(DeviceInstallActivity.this, 90 * interpolatedTime)));
            }
        };
        ln_addDevice12.startAnimation(animation);
    }

    /**
     * Returns the untrimmed hydrant model and hydrant number, in that order, for the space check
     * in checkIsNull.
     */
    private List<String> checkSpace() {
        List<String> listData = new ArrayList<>();
        listData.add(txt_hydrantModel.getText().toString());
        listData.add(txtHydrantNo.getText().toString());
        return listData;
    }


}
