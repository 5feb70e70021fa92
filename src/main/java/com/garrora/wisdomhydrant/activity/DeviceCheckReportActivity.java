/*
 * Collects one fire-hydrant inspection result and uploads it to the server as a multipart request.
 * The result has one of five radio choices, up to two photos and a remark. Intent extras give the
 * hydrant id, coordinates, cover number and address. Photos come through SelectPhotoHelper
 * dialogs, and onActivityResult stores each chosen file path in selectedPhotos at the slot given
 * by photoIndex, which is set by whichever image was tapped last. The commit button runs
 * compressor, which checks the photo rule, compresses the files with Luban on an IO thread and
 * passes them to upload. upload builds the form parts and calls reportCheck. Both subscriptions go
 * through addSubscrebe, and onDestroy calls unSubscribe.
 */
package com.garrora.wisdomhydrant.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.CheckResultEntity;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.SelectPhotoHelper;
import com.garrora.wisdomhydrant.utils.T;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import top.zibin.luban.Luban;

/**
 * 上报巡检结果数据到服务器上
 */

public class DeviceCheckReportActivity extends BaseActivity {
    @BindView(R.id.txt_lastMenu)
    TextView    txt_lastMenu;
    @BindView(R.id.textTitle)
    TextView    textTitle;
    @BindView(R.id.txt_rightMenu)
    TextView    txt_rightMenu;
    @BindView(R.id.tv_device_num)
    TextView    tv_device_num;
    @BindView(R.id.tv_device_address)
    TextView    tv_device_address;
    @BindView(R.id.rb_normal)
    RadioButton rb_normal;
    @BindView(R.id.rb_hdrant_bury)
    RadioButton rb_hdrant_bury;
    @BindView(R.id.rb_hdrant_rust)
    RadioButton rb_hdrant_rust;
    @BindView(R.id.rb_hdrant_coverless)
    RadioButton rb_hdrant_coverless;
    @BindView(R.id.rb_hdrant_incline)
    RadioButton rb_hdrant_incline;
    @BindView(R.id.rl_pic)
    RelativeLayout     rl_pic;
    @BindView(R.id.iv_cover)
    ImageView          iv_cover;
    @BindView(R.id.iv_spot)
    ImageView          iv_spot;
    @BindView(R.id.et_remark)
    EditText           et_remark;
    @BindView(R.id.btn_commit)
    Button             btn_commit;

    /**
     * firehydrantID, x and y default to 0 when the launching intent does not carry these extras.
     */
    private int firehydrantID;
    private double x;
    private double y;
    private String coverNo;
    private String address;
    /**
     * Slot 0 holds the cover photo path and slot 1 the spot photo path; "" marks an empty slot.
     * The indexes match imgList.
     */
    private String[] selectedPhotos = {"", ""};
    /**
     * Set by the last tap on iv_cover (0) or iv_spot (1); onActivityResult and deletePic both act
     * on this slot.
     */
    private int photoIndex;
    private String reMark;
    private ArrayList<File> files;
    private SelectPhotoHelper mSelectPhotoHelper;
    /**
     * Filled in initView as iv_cover then iv_spot, so its indexes line up with selectedPhotos.
     */
    ArrayList<ImageView> imgList = new ArrayList<>();
    private LoadingDialog loadDialog;
    /**
     * The result sent when no button has been checked; it is the same value that
     * rb_hdrant_incline sets. Checking rb_normal sets "normal".
     */
    private String reportResult = "firehydrantTilt";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_check_report);
        ButterKnife.bind(this);
        // The delete listener is registered before any photo dialog can open, so a delete always
        // reaches deletePic.
        mSelectPhotoHelper = SelectPhotoHelper.getInstance(this);
        mSelectPhotoHelper.setOnPicDeleteListener(listener);
        // initData comes first because initView splits the address read here.
        initData();
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addSubscrebe calls made in compressor and upload.
        unSubscribe();
    }

    private void initData() {
        firehydrantID = getIntent().getIntExtra("firehydrantID", 0);
        x = getIntent().getDoubleExtra("x", 0.0);
        y = getIntent().getDoubleExtra("y", 0.0);
        coverNo = getIntent().getStringExtra("coverNo");
        address = getIntent().getStringExtra("address");
    }

    /**
     * 压缩图片,压缩后然后上传
     */
    private void compressor() {
        // 故障需要两张图片才能提交否则提示（正常时照片区隐藏）  //点击上报后压缩图片，弹出提示；
        if (!"normal".equals(reportResult) && (selectedPhotos[0] == "" || selectedPhotos[1] == "")) {
            Toast.makeText(this, "请选择要上传的照片！", Toast.LENGTH_SHORT).show();
        } else {
            // The remark is captured at submit time and read later by upload.
            reMark = et_remark.getText().toString();
            // 压缩图片，上传到服务器
            loadDialog = new LoadingDialog(this,"正在压缩图片。。。");
            loadDialog.show();
            files = new ArrayList<>();

            // Only filled slots become files, in slot order. For example, if only slot 1 is
            // filled, files has one element at index 0.
            for (int i = 0; i < selectedPhotos.length; i++) {
                if (!"".equals(selectedPhotos[i]) && selectedPhotos[i] != null) {
                    files.add(new File(selectedPhotos[i]));
                }
            }
            // Each file is compressed by Luban at gear 3, and toList emits one list after every
            // compression finishes. When no photo was chosen, toList still emits an empty list, so
            // upload runs with no files.
            addSubscrebe(Observable.from(files).flatMap(new Func1<File, Observable<File>>() {
                @Override
                public Observable<File> call(File file) {
                    return Luban.get(DeviceCheckReportActivity.this).load(file).putGear(3).asObservable();
                }
            }).toList().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<List<File>>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    e.printStackTrace();
                    // The dialog is dismissed on failure so the screen is usable again and the
                    // user can resubmit.
                    loadDialog.dismiss();
                    T.showShort(DeviceCheckReportActivity.this, getString(R.string.check_report_error) + e.toString());
                }

                @Override
                public void onNext(List<File> files) {
                    // The same dialog stays open and only its text changes, so it covers both
                    // compression and upload.
                    loadDialog.setContent("正在上传图片。。。");
                    upload(files);

                }
            }));
        }
    }

    private void upload(List<File> files) {
        MultipartBody.Part body_file1;
        MultipartBody.Part body_file2;
        // j walks the compressed list and moves forward only when a slot is filled. For example,
        // with only slot 1 filled, the slot-1 part uses files.get(0).
        int j = 0;
        List<MultipartBody.Part> parts = new ArrayList<>();
        if (selectedPhotos[0] != "" && selectedPhotos[0] != null) {
            RequestBody requestFile_1 = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            body_file1 = MultipartBody.Part.createFormData("files", files.get(j).getName(), requestFile_1);
            parts.add(body_file1);
            j++;
        } else {
            // A null placeholder keeps parts exactly two long, so parts.get(0) and parts.get(1)
            // always stand for slot 0 and slot 1.
            parts.add(null);
        }

        if (selectedPhotos[1] != "" && selectedPhotos[1] != null) {
            RequestBody requestFile_2 = RequestBody.create(MediaType.parse("image/*"), files.get(j));
            body_file2 = MultipartBody.Part.createFormData("files", files.get(j).getName(), requestFile_2);
            parts.add(body_file2);
            j++;
        } else {
            parts.add(null);
        }

        // The check time is the device's local clock, formatted as year-month-day
        // hours:minutes:seconds.
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(date);

        // Each text field is sent as a text/plain part; numbers are turned into strings by
        // concatenation with "". The token is read from SPUtils under "userToken".
        RequestBody token = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken"));
        RequestBody coverId = RequestBody.create(MediaType.parse("text/plain"), "" + firehydrantID);
        RequestBody reportResults = RequestBody.create(MediaType.parse("text/plain"), reportResult);
        RequestBody type = RequestBody.create(MediaType.parse("text/plain"), "manual");
        RequestBody checkTime = RequestBody.create(MediaType.parse("text/plain"), time);
        RequestBody px = RequestBody.create(MediaType.parse("text/plain"), "" + x);
        RequestBody py = RequestBody.create(MediaType.parse("text/plain"), "" + y);
        RequestBody reMarks = RequestBody.create(MediaType.parse("text/plain"), reMark);

        Log.i("SYToken", "此次上传的token");
        addSubscrebe(RetrofitManager.getInstance()
                .getService()
                .reportCheck(token, coverId, reportResults, type, checkTime, px, py, reMarks, parts.get(0), parts.get(1))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<CheckResultEntity>() {
                    @Override
                    public void call(CheckResultEntity data) {
                        loadDialog.dismiss();
                        Log.d("###", "check list body msg is " + data.getMsg() + ":" + data.getResult());
                        // Only a result of exactly "success" counts as accepted; the screen then
                        // speaks the message and closes. Any other result leaves it open with the
                        // server's msg shown, so the user can submit again.
                        if ("success".equals(data.getResult())) {
                            T.showShort(DeviceCheckReportActivity.this,getString(R.string.check_report_success));
                            mTTSHelper.speak(getString(R.string.check_report_success));
                            finish();
                        } else {
                            T.showShort(DeviceCheckReportActivity.this,getString(R.string.check_report_error) + data.getMsg());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A network or parsing failure shows the same error prefix as a rejected
                        // report, followed by the exception text.
                        T.showShort(DeviceCheckReportActivity.this,getString(R.string.check_report_error) + throwable.toString());
                        loadDialog.dismiss();
                        Log.e("###", "check error is " + throwable.toString());
                    }
                }));
    }
    /**
     * Clears the slot the user last tapped and puts the add-photo image back, so a later tap opens
     * the add dialog again.
     */
    public SelectPhotoHelper.OnPicDeleteListener listener = new SelectPhotoHelper.OnPicDeleteListener() {
        @Override
        public void deletePic() {
            selectedPhotos[photoIndex] = "";
            imgList.get(photoIndex).setImageResource(R.drawable.ic_add_pic);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /**
         * 处理相机返回值
         */
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (mSelectPhotoHelper.getOut() != null) {
                Log.d("###", "out is " + mSelectPhotoHelper.getOut());
                Glide.with(this).load(mSelectPhotoHelper.getOut()).into(imgList.get(photoIndex));
                selectedPhotos[photoIndex] = mSelectPhotoHelper.getOut().getAbsolutePath();
            } else {
                imgList.get(photoIndex).setImageResource(R.drawable.ic_add_pic);
            }
        }
        /**
         * 处理相册返回值
         */
        if (resultCode == RESULT_OK && requestCode == 2) {
            // Request code 2 is the gallery result. A null URI leaves both the slot and its image
            // unchanged. A resolved path marks the slot as filled for compressor.
            Uri uri = data.getData();
            if (uri != null) {
                //根据 URI 加载返回的图片
                Glide.with(this).load(data.getData()).into(imgList.get(photoIndex));
                //根据 URI 获取图片路径
                selectedPhotos[photoIndex] = mSelectPhotoHelper.getRealPathFromURI(data.getData());
            }
        }

    }

    @OnClick({R.id.txt_lastMenu, R.id.iv_cover, R.id.iv_spot, R.id.btn_commit})
    public void MenuClick(View view) {
        switch (view.getId()) {
            case R.id.txt_lastMenu:
                finish();
                break;
            case R.id.btn_commit:
                // 压缩图片，然后上传服务器
                compressor();
                break;
            case R.id.iv_cover: // 井盖照片
                photoIndex = 0;
                // An empty slot opens the add-photo dialog; a filled slot opens the picture
                // dialog, from which a delete reaches deletePic.
                if (selectedPhotos[photoIndex] == "") {
                    mSelectPhotoHelper.showAddPhotoDialog();
                } else {
                    mSelectPhotoHelper.showPicClickDialog();
                }
                break;
            case R.id.iv_spot: // 井下照片
                photoIndex = 1;
                if (selectedPhotos[photoIndex] == "") {
                    mSelectPhotoHelper.showAddPhotoDialog();
                } else {
                    mSelectPhotoHelper.showPicClickDialog();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Events arrive for both the button being checked and the one being unchecked. Only a checked
     * button assigns reportResult, while both events update the text color. rb_normal also hides
     * the photo area with INVISIBLE, which keeps its layout space.
     */
    @OnCheckedChanged({R.id.rb_normal, R.id.rb_hdrant_bury, R.id.rb_hdrant_coverless, R.id.rb_hdrant_incline, R.id.rb_hdrant_rust})
    public void onCheckChanged(CompoundButton view, boolean isChecked) {
        switch (view.getId()) {
            case R.id.rb_normal:
                if (isChecked) {reportResult = "normal";}
                rl_pic.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
                rb_normal.setTextColor(isChecked ? Color.WHITE : ContextCompat.getColor(this, R.color.sky_blue));
                break;
            case R.id.rb_hdrant_bury:
                if (isChecked) {reportResult = "firehydrantBury";}
                rb_hdrant_bury.setTextColor(isChecked ? Color.WHITE : ContextCompat.getColor(this, R.color.sky_blue));
                break;
            case R.id.rb_hdrant_rust:
                if (isChecked) {reportResult = "firehydrantRust";}
                rb_hdrant_rust.setTextColor(isChecked ? Color.WHITE : ContextCompat.getColor(this, R.color.sky_blue));
                break;
            case R.id.rb_hdrant_coverless:
                if (isChecked) {reportResult = "firehydrantNoCover";}
                rb_hdrant_coverless.setTextColor(isChecked ? Color.WHITE : ContextCompat.getColor(this, R.color.sky_blue));
                break;
            case R.id.rb_hdrant_incline:
                if (isChecked) {reportResult = "firehydrantTilt";}
                rb_hdrant_incline.setTextColor(isChecked ? Color.WHITE : ContextCompat.getColor(this, R.color.sky_blue));
                break;
            default:
                break;
        }
    }

    private void initView() {
        // The address may hold several parts joined by "%%", and only the first is shown. An
        // address with no separator is shown whole.
        String[] addMsg = address.split("%%");
        // Added in slot order, cover then spot, to match selectedPhotos indexes 0 and 1.
        imgList.add(iv_cover);
        imgList.add(iv_spot);
        textTitle.setText("巡检报修");
        txt_rightMenu.setVisibility(View.GONE);
        tv_device_num.setText(coverNo);
        tv_device_address.setText(addMsg[0]);
    }
}
