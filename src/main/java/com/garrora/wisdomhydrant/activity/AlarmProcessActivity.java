/*
 * Lets a user handle an alarm by choosing a handling way, typing a process description and
 * attaching a before and an after photo, then uploading them as one multipart request. On start it
 * shows a loading dialog and asks the Baidu location client for a fix, whose coordinates are kept
 * for the upload. Tapping either image sets pickIndex and opens selectPhoto(), which leads, after
 * runtime permission checks on newer systems, to the camera or the gallery; onActivityResult then
 * shows the picture in the slot named by pickIndex and stores its path in selectedPhotos. Both
 * submit buttons validate the form, compress the two photos with Luban on an IO thread and send
 * them through RetrofitManager, closing the screen with RESULT_OK only on a "success" result.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.AlarmProcessResult;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.service.LocationService;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.utils.DeviceKindUtils;
import com.garrora.wisdomhydrant.utils.PermissionUtils;
import com.garrora.wisdomhydrant.utils.PhotoUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;

import java.io.File;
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
 * The permission request codes and the activity request codes share the values 1 and 2 without
 * clashing, because Android delivers them to different callbacks: onRequestPermissionsResult and
 * onActivityResult.
 */
public class AlarmProcessActivity extends BaseActivity {
    //6.0 申请拍照权限
    private static final int PERMISSION_TAKE_PHOTO = 1;
    //6.0 申请调用相册权限
    private static final int PERMISSION_OPEN_ALBUM = 2;
    //拍照
    private static final int TAKE_PHOTO = 1;
    //照片
    private static final int CHOOSE_PHOTO = 2;

    /**
     * Target file of the pending camera capture. onActivityResult reads its path after the camera
     * app returns, so it is saved in onSaveInstanceState to survive the activity being recreated
     * while the camera is open.
     */
    private File outputImage;
    private File mOut;
    public Uri origUri;
    /**
     * 存放被选择的图片的本地地址
     */
    private String[] selectedPhotos = {"", ""};
    /**
     * Holds imgHandleBefore at index 0 and imgHandleAfter at index 1, the same order as
     * selectedPhotos, so the 1-based pickIndex minus one addresses both, e.g. pickIndex 2 means
     * index 1, the after photo. An empty string in selectedPhotos marks a slot with no picture.
     */
    private List<ImageView> imgList;
    /**
     * 当前选择的是第几张图片
     */
    private int pickIndex = 1;


    /**
     * Filled only from the handling-way action sheet; at submit time its text is passed to
     * DeviceKindUtils.getRepairResultByZh to build the deal result part.
     */
    @BindView(R.id.edt_remark)
    TextView edtRemark;
    @BindView(R.id.btn_upload)
    Button btnUpload;
    @BindView(R.id.btn_single_upload)
    Button btn_single_upload;
    /**
     * Free-text description, sent as the processDescription part in singleAlram() and as the
     * dealTo part in update().
     */
    @BindView(R.id.edt_method)
    EditText edtMethod;
    @BindView(R.id.img_handle_before)
    ImageView imgHandleBefore;
    @BindView(R.id.img_handle_after)
    ImageView imgHandleAfter;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;

    /**
     * Read from the launching Intent extras "coverID" and "AlramRecID"; update() sends coverID and
     * singleAlram() sends alramRecID, and a missing extra leaves the field null.
     */
    private String coverID;
    private String alramRecID;

    /**
     * loadDialog covers photo compression and the upload; loadingDialog covers the initial
     * location fix and is closed by the location listener.
     */
    private LoadingDialog loadDialog, loadingDialog;

    private LocationClient mLocClient;
    MyLocationListenner myListener = new MyLocationListenner();
    /**
     * Latitude and longitude of the fix, in that order. update() sends them as strings, so without
     * a fix it sends "0.0" for both.
     */
    Double locationX = 0.0, locationY = 0.0;
    private LocationService locationServicealrm;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the pending camera target and its slot after recreation; both keys are written
        // together in onSaveInstanceState, so pickIndex is read only when the outputImage key
        // exists.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
            pickIndex = savedInstanceState.getInt("pickIndex");
        }
        setContentView(R.layout.activity_alarm_process);
        ButterKnife.bind(this);
        textTitle.setText(R.string.title_alarm_process);
        Intent intent = getIntent();

        // Stays on screen until the listener gets its first callback, which closes it whether or
        // not a location came back.
        loadingDialog = new LoadingDialog(this, "正在定位中");
        loadingDialog.show();
        locationServicealrm = ((BaseApplication) getApplication()).locationService;
        // The client is registered with myListener and started here; the listener stops it after
        // its first callback, so each start yields a single fix.
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        mLocClient.setLocOption(locationServicealrm.getDefaultLocationClientOption());
        mLocClient.start();

        coverID = intent.getStringExtra("coverID");
        alramRecID = intent.getStringExtra("AlramRecID");
        imgList = new ArrayList<>();
        imgList.add(imgHandleBefore);
        imgList.add(imgHandleAfter);

        //压缩图片加载显示对话框
        loadDialog = new LoadingDialog(this, "正在压缩图片。。。");
        // Dismissing loadDialog on any path runs this listener, which gives btnUpload back its
        // enabled blue look, including on the error paths that do not re-enable it themselves.
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                btnUpload.setEnabled(true);
                btnUpload.setText("确认提交");
                btnUpload.setBackground(getResources().getDrawable(R.drawable.style_blue_button));
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unSubscribe, from BaseActivity, is the counterpart of the addSubscrebe calls that
        // register each upload request; the location client is stopped too, in case no callback
        // has arrived yet.
        unSubscribe();
        mLocClient.stop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Written only while a camera target exists, since that file and its slot are the only
        // state needed to finish a capture after recreation.
        if (outputImage != null) {
            outState.putString("outputImage", outputImage.getAbsolutePath());
            outState.putInt("pickIndex", pickIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cases 1 and 2 are the values of TAKE_PHOTO and CHOOSE_PHOTO. Any result other than
        // RESULT_OK, such as the user backing out, leaves the slot unchanged.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    // The camera wrote straight to outputImage through EXTRA_OUTPUT, so the intent
                    // data is not read; the path goes into the slot chosen before the camera was
                    // opened.
                    String imagePath = outputImage.getAbsolutePath();
                    Glide.with(this).load(imagePath).into(imgList.get(pickIndex - 1));
                    selectedPhotos[pickIndex - 1] = imagePath;
                }
                break;
            case 2:
                // The gallery Uri is turned into a local file path by a different PhotoUtils
                // helper below and from API 19; a null path is handled in displayImage.
                if (resultCode == RESULT_OK) {
                    //判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= 19) {
                        //4.4及以上系统使用这个方法处理图片
                        //把相册里面的图片转成Uri，然后调用方法转换到本地路径
                        displayImage(PhotoUtils.handleImageOnKitKat(this, data.getData()));

                    } else {
                        //4.4以下系统使用这个方法处理图片
                        //把相册里面的图片转成Uri，然后调用方法转换到本地路径
                        displayImage(PhotoUtils.handleImageBeforeKitKat(this, data.getData()));
                    }

                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the chosen gallery picture in the current slot and records its path; a null path
     * leaves the slot as it was and only shows a toast.
     */
    private void displayImage(String imagePath) {
        if (imagePath != null) {
            Glide.with(this).load(imagePath).into(imgList.get(pickIndex - 1));
            selectedPhotos[pickIndex - 1] = imagePath;
        } else {
            T.showShort(this, "获取图片失败");
        }
    }

    @OnClick({R.id.btn_upload, R.id.btn_single_upload, R.id.img_handle_before, R.id.img_handle_after, R.id.layout_handle_way})
    public void onClick(final View v) {
        switch (v.getId()) {
            //告警上传
            case R.id.btn_single_upload:
                // Both submit buttons require a handling way, a description and two photos; an
                // empty slot holds "" from the start or from the delete option in selectPhoto().
                if (edtRemark.length() == 0 || edtMethod.length() == 0||selectedPhotos[0].equals("") ||selectedPhotos[1].equals("")) {
                    T.showShort(this, R.string.tips_confirm_required_wrote);
                    break;
                } else {
                    singleAlram();
                }
                break;
            case R.id.btn_upload:
                if (edtRemark.length() == 0 || edtMethod.length() == 0||selectedPhotos[0].equals("") ||selectedPhotos[1].equals("")) {
                    T.showShort(this, R.string.tips_confirm_required_wrote);
                    break;
                } else {
                    update();
                }
                break;
            case R.id.img_handle_before:
                // pickIndex is set before the source dialog opens, so the later camera or gallery
                // result lands in this slot.
                pickIndex = 1;
                selectPhoto();
                break;
            case R.id.img_handle_after:
                pickIndex = 2;
                selectPhoto();
                break;
            case R.id.layout_handle_way:
                // The chosen label is written into edtRemark and later passed to
                // DeviceKindUtils.getRepairResultByZh, so changing a label here changes the deal
                // result text that is sent.
                final String[] title = new String[]{
                        "其他",
                        "忽略",
                        "更换设备",
                        "更换消防栓"
                };
                final ActionSheetDialog dialog = new ActionSheetDialog(AlarmProcessActivity.this, title, null);
                dialog.layoutAnimation(null).title("请选择处理方式").cancelText("取消").show();

                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {

                        // position indexes the title array, e.g. position 2 writes its third
                        // label; this chain repeats the array, so both must keep the same order.
                        if (position == 0) {
                            edtRemark.setText("其他");
                        } else if (position == 1) {
                            edtRemark.setText("忽略");
                        } else if (position == 2) {
                            edtRemark.setText("更换设备");
                        } else if (position == 3) {
                            edtRemark.setText("更换消防栓");
                        }
                        dialog.dismiss();
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void selectPhoto() {
        // Positions 0 to 3 of this list map to camera, gallery, clearing the current slot, and
        // cancel.
        final String[] uStringItems = {"拍摄照片", "打开相册", "删除选中", "取消"};
        final NormalListDialog udialog = new NormalListDialog(this, uStringItems);
        udialog.title("选择图片的来源").layoutAnimation(null).titleBgColor(ColorUtil.sky_blue)
                .show();
        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // From API 23 PermissionUtils is given three callbacks: permissionGrant
                        // starts the camera, permissionDeny shows a notice dialog, and
                        // requestPermission asks the system under PERMISSION_TAKE_PHOTO, whose
                        // answer arrives in onRequestPermissionsResult.
                        if (Build.VERSION.SDK_INT >= 23) {
                            //6.0 动态申请敏感权限
                            PermissionUtils.requestPermissions(AlarmProcessActivity.this, new String[]{Manifest.permission
                                    .CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, new PermissionUtils.PermissionGrant() {
                                @Override
                                public void permissionGrant() {
                                    takePhoto();
                                }

                                @Override
                                public void permissionDeny() {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(AlarmProcessActivity.this).setTitle("温馨提示").
                                            setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", null);
                                    dialog.show();
                                }

                                @Override
                                public void requestPermission(List<String> permissions) {
                                    ActivityCompat.requestPermissions(AlarmProcessActivity.this, permissions.toArray(new String[permissions.size()]), PERMISSION_TAKE_PHOTO);
                                }
                            });
                        } else {
                            takePhoto();
                        }
                        // The list dialog closes right after the request is made, without waiting
                        // for the permission answer.
                        udialog.dismiss();
                        break;
                    //打开相册
                    case 1:
                        // Same flow as the camera, but with only the storage permissions and
                        // PERMISSION_OPEN_ALBUM.
                        if (Build.VERSION.SDK_INT >= 23) {
                            PermissionUtils.requestPermissions(AlarmProcessActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                            }, new PermissionUtils.PermissionGrant() {
                                @Override
                                public void permissionGrant() {
                                    openAlbum();
                                }

                                @Override
                                public void permissionDeny() {
                                    AlertDialog.Builder dialog = new AlertDialog.Builder(AlarmProcessActivity.this).setTitle("温馨提示").
                                            setMessage("调用相册相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", null);
                                    dialog.show();
                                }

                                @Override
                                public void requestPermission(List<String> perms) {
                                    ActivityCompat.requestPermissions(AlarmProcessActivity.this, perms.toArray(new String[perms.size()]), PERMISSION_OPEN_ALBUM);
                                }
                            });
                        } else {
                            openAlbum();
                        }
                        udialog.dismiss();
                        break;
                    case 2:
                        // Resetting the path to "" makes the submit checks reject the form again,
                        // and the placeholder image is put back.
                        selectedPhotos[pickIndex - 1] = "";
                        imgList.get(pickIndex - 1).setImageResource(R.drawable.ic_add_pic);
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The camera or gallery opens only if every requested permission was granted; the first
        // denial shows a long toast and returns.
        switch (requestCode) {
            case PERMISSION_TAKE_PHOTO:
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
                        T.showLong(this, "拍照相关权限未授权可能影响应用拍照功能");
                        return;
                    }
                }
                takePhoto();
                break;
            case PERMISSION_OPEN_ALBUM:
                for (int result : grantResults) {
                    if (result != PackageManager.PERMISSION_GRANTED) {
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

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    /**
     * Each capture gets a new file under DCIM/Camera on external storage, named by the current
     * time in milliseconds, so earlier captures are not overwritten.
     */
    private void takePhoto() {
        //手机保存，先要创建一个File对象，用于存储拍照后的图片，输出到文件内
        outputImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/", System.currentTimeMillis() + ".jpg");

        // A freshly named file never exists yet, so this runs on each capture; mkdir creates only
        // the last folder, Camera, and does nothing when it is already there.
        if (!outputImage.exists()) {
            outputImage.getParentFile().mkdir();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            //适配Android 7.0文件权限，通过FileProvider创建一个content类型的Uri
            imageUri = FileProvider.getUriForFile(this, "com.modou.app.wisdomhydrant.provider", outputImage);
        } else {
            //将file转换成Uri对象
            imageUri = Uri.fromFile(outputImage);
        }
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The camera writes the full-size picture to imageUri; onActivityResult then reads
        // outputImage rather than the returned intent.
        startActivityForResult(intent, TAKE_PHOTO);
    }

    /**
     * Submits for the single alarm record alramRecID with the chosen handling way as its deal
     * result; no location is sent.
     */
    private void singleAlram() {
        // Both buttons are disabled while submitting, so neither can start a second upload.
        btn_single_upload.setEnabled(false);
        btn_single_upload.setText(R.string.btn_committing_now);
        btnUpload.setEnabled(false);
        btnUpload.setText(R.string.btn_committing_now);
        loadDialog.show();
        List<File> files = new ArrayList<>();
        files.add(new File(selectedPhotos[0]));
        files.add(new File(selectedPhotos[1]));
        // Each photo is compressed by Luban; toList gathers the compressed files and emits one
        // list after both finish, so onNext runs once with two entries.
        Observable.from(files)
                //map函数是转换作用
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return Luban.get(AlarmProcessActivity.this)
                                .load(file)
                                .putGear(Luban.THIRD_GEAR)
                                .asObservable();
                    }
                })
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<File>>() {
                    @Override
                    public void onCompleted() {

                    }

                    // On a compression failure the single button is restored here, while btnUpload
                    // is re-enabled by the loadDialog dismiss listener set in onCreate.
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        loadDialog.dismiss();
                        btn_single_upload.setEnabled(true);
                        btn_single_upload.setText("处理单个告警");
                        btnUpload.setText("处理所有告警");
                    }

                    @Override
                    public void onNext(List<File> files1) {
                        // Both photos are sent as parts named "file", the first built from
                        // files1.get(0) and the second from files1.get(1).
                        MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", files1.get(0).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files1.get(0)));
                        MultipartBody.Part body2 = MultipartBody.Part.createFormData("file", files1.get(1).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files1.get(1)));
                        RequestBody requestBodylocationX = RequestBody.create(MediaType.parse("multipart/form-data"), "" + locationX);
                        RequestBody requestBodylocationY = RequestBody.create(MediaType.parse("multipart/form-data"), "" + locationY);
                        RequestBody alarmRecIDBody = RequestBody.create(MediaType.parse("multipart/form-data"), alramRecID);
                        RequestBody userTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), SPUtils.getString("userToken", ""));
                        RequestBody operateTimeBody = RequestBody.create(MediaType.parse("multipart/form-data"), DateUtil.toyyyyMMddHHmmss(new Date()));
                        RequestBody processDescriptionBody = RequestBody.create(MediaType.parse("multipart/form-data"), edtMethod.getText().toString());
                        // situation is passed as null here, while update() sends an empty string
                        // for it.
                        RequestBody situationBody = null;
                        RequestBody dealResultBody = RequestBody.create(MediaType.parse("multipart/form-data"), DeviceKindUtils.getRepairResultByZh(edtRemark.getText().toString()));
                        addSubscrebe(RetrofitManager.getInstance().getService()
                                .ProcessAlarmByAlarmId(alarmRecIDBody, userTokenBody, operateTimeBody, processDescriptionBody, situationBody, dealResultBody, body1, body2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(new Action1<AlarmProcessResult>() {
                                    @Override
                                    public void call(AlarmProcessResult alarmProcessResult) {
                                        // Only a "success" result sets RESULT_OK for the caller
                                        // and closes the screen.
                                        if ("success".equals(alarmProcessResult.getResult())) {
                                            loadDialog.dismiss();
                                            T.showShort(AlarmProcessActivity.this, "告警处理成功！");
                                            setResult(RESULT_OK);
                                            finish();
                                        } else {
                                            loadDialog.dismiss();
                                            T.showShort(AlarmProcessActivity.this, "处理失败： " + alarmProcessResult.getMsg());
                                            btn_single_upload.setEnabled(true);
                                            btn_single_upload.setText("处理单个告警");
                                            btnUpload.setText("处理所有告警");
                                        }

                                    }
                                }, new Action1<Throwable>() {
                                    // A failed request is logged, and a toast appears only when
                                    // the message contains "500"; both buttons are then restored.
                                    @Override
                                    public void call(Throwable throwable) {
                                        loadDialog.dismiss();

                                        Log.e("告警忽略", "" + throwable.getMessage());
                                        if (throwable.getMessage() != null && throwable.getMessage().contains("500")) {
                                            T.showShort(AlarmProcessActivity.this, "忽略失败,服务器拒绝了本次请求");
                                        }
                                        btn_single_upload.setEnabled(true);
                                        btn_single_upload.setText("处理单个告警");
                                        btnUpload.setEnabled(true);
                                        btnUpload.setText("处理所有告警");
                                    }
                                }));
                    }
                });
    }


    /**
     * Submits for the whole cover coverID, adding the location to the handling way, description
     * and both photos; it follows the same disable, compress and upload sequence as singleAlram().
     */
    private void update() {
        btn_single_upload.setEnabled(false);
        btn_single_upload.setText(R.string.btn_committing_now);
        btnUpload.setEnabled(false);
        btnUpload.setText(R.string.btn_committing_now);
        loadDialog.show();
        //把集合数组转换成类可以处理的集合
        List<File> files = new ArrayList<>();
        files.add(new File(selectedPhotos[0]));
        files.add(new File(selectedPhotos[1]));
        //压缩多张图片对象集合
        Observable.from(files)
                //map函数是转换作用
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return Luban.get(AlarmProcessActivity.this)
                                .load(file)//传人要压缩的图片
                                .putGear(Luban.THIRD_GEAR)  //# 定义压缩模式
                                .asObservable();//# 被观察者转换实现流畅式调用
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
                        btn_single_upload.setEnabled(true);
                        btn_single_upload.setText("处理单个告警");
                        btnUpload.setText("处理所有告警");
                    }

                    @Override
                    public void onNext(List<File> files1) {
                        // The same dialog stays open while its text switches from compressing to
                        // submitting.
                        loadDialog.setContent("正在提交内容。。。");
                        RequestBody requestBodylocationX = RequestBody.create(MediaType.parse("multipart/form-data"), "" + locationX);
                        RequestBody requestBodylocationY = RequestBody.create(MediaType.parse("multipart/form-data"), "" + locationY);
                        // setBackground needs API 16; the button turns gray while the request runs
                        // and turns blue again in both result callbacks.
                        if (Build.VERSION.SDK_INT >= 16) {
                            btnUpload.setBackground(getResources().getDrawable(R.drawable.bg_gray_button_enable));
                        }
                        RequestBody coverIDBody = RequestBody.create(MediaType.parse("multipart/form-data"), coverID);
                        RequestBody userTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"), SPUtils.getString("userToken", ""));
                        RequestBody operateTimeBody = RequestBody.create(MediaType.parse("multipart/form-data"), DateUtil.toyyyyMMddHHmmss(new Date()));
                        RequestBody dealToBody = RequestBody.create(MediaType.parse("multipart/form-data"), edtMethod.getText().toString());
                        RequestBody situationBody = RequestBody.create(MediaType.parse("multipart/form-data"), "");
                        MultipartBody.Part body1 = MultipartBody.Part.createFormData("file", files1.get(0).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files1.get(0)));
                        MultipartBody.Part body2 = MultipartBody.Part.createFormData("file", files1.get(1).getName(), RequestBody.create(MediaType.parse("multipart/form-data"), files1.get(1)));
                        RequestBody dealResultBody = RequestBody.create(MediaType.parse("multipart/form-data"), DeviceKindUtils.getRepairResultByZh(edtRemark.getText().toString()));

                        // The request is registered with addSubscrebe, the counterpart of the
                        // unSubscribe call in onDestroy.
                        addSubscrebe(RetrofitManager.getInstance().getService()
                                .getAlarmProcessResult(coverIDBody, userTokenBody, operateTimeBody, dealToBody, situationBody, dealResultBody, requestBodylocationX, requestBodylocationY, body1, body2)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .unsubscribeOn(Schedulers.io())
                                .subscribe(new Action1<AlarmProcessResult>() {

                                    @Override
                                    public void call(AlarmProcessResult alarmProcessResult) {

                                        btnUpload.setText("处理所有告警");
                                        loadDialog.dismiss();
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            btnUpload.setBackground(getResources().getDrawable(R.drawable.bg_blue_button));
                                        }
                                        Log.e("alarmProcess", "" + alarmProcessResult.getResult());
                                        // Only a "success" result closes the screen with
                                        // RESULT_OK. Otherwise the server message is shown and a
                                        // spoken alert plays when the "messageTalk" setting is
                                        // true, which is also its default.
                                        if ("success".equals(alarmProcessResult.getResult())) {
                                            T.showShort(AlarmProcessActivity.this, R.string.tips_process_success);
                                            setResult(RESULT_OK);
                                            AlarmProcessActivity.this.finish();
                                        } else {
                                            T.showShort(AlarmProcessActivity.this, "处理失败： " + alarmProcessResult.getMsg());
                                            btn_single_upload.setEnabled(true);
                                            btn_single_upload.setText("处理单个告警");
                                            if (SPUtils.getBoolean("messageTalk", true)) {
                                                mTTSHelper.speak("告警处理失败");
                                            }
                                        }

                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        Log.e("alarmProcess", "" + throwable.getMessage());
                                        btnUpload.setEnabled(true);
                                        btn_single_upload.setEnabled(true);
                                        btnUpload.setText("处理所有告警");
                                        btn_single_upload.setText("处理单个告警");
                                        loadDialog.dismiss();
                                        if (Build.VERSION.SDK_INT >= 16) {
                                            btnUpload.setBackground(getResources().getDrawable(R.drawable.bg_blue_button));
                                        }
                                        // When ProcessNetThrowable returns false, a generic retry
                                        // toast is shown and, if "messageTalk" is on, a spoken
                                        // alert plays.
                                        if (!ThrowableProcess.ProcessNetThrowable(throwable, AlarmProcessActivity.this)) {
                                            if (SPUtils.getBoolean("messageTalk", true)) {
                                                mTTSHelper.speak("告警处理失败");
                                            }
                                            T.showShort(AlarmProcessActivity.this, "操作失败，请重试");
                                        }
                                    }

                                }));
                    }
                });
    }


    /**
     * The back icon and the last-menu text both close the screen without calling setResult, so the
     * caller gets RESULT_CANCELED.
     */
    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        finish();
    }

    /**
     * Kept as a field so the button listeners created in reLocation() can dismiss it.
     */
    private NormalDialog dialogCheck;

    /**
     * 当定位失败时弹窗提示
     */
    private void reLocation() {
        // The first button restarts the location client, which brings another callback to the
        // listener; the second only closes the dialog and leaves the coordinates at 0.0.
        final String[] strings = new String[]{"重新定位", "算了"};
        dialogCheck = new NormalDialog(this);
        // Touching outside does not close the dialog, so the user answers with one of the two
        // buttons.
        dialogCheck.setCanceledOnTouchOutside(false);
        dialogCheck.content("目前暂时无法定位，告警处理成功后将不上传地理位置信息")//
                .style(1)//
                .titleTextSize(23)//
                .contentGravity(Gravity.CENTER)//
                .contentTextColor(Color.parseColor("#000000"))//
                .dividerColor(Color.parseColor("#222222"))//
                .btnTextSize(15.5f, 15.5f)//
                .btnTextColor(Color.parseColor("#249dc7"), Color.parseColor("#249dc7"))//
                .btnPressColor(Color.parseColor("#aaaaaa"))//
                .widthScale(0.85f)//
                .btnText(strings)//
                .titleTextColor(Color.GRAY)//
                .show();
        dialogCheck.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialogCheck.dismiss();
                mLocClient.start();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialogCheck.dismiss();
            }
        });
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * A null location means no fix: the client is stopped and the retry dialog is offered.
         * Otherwise latitude goes to locationX and longitude to locationY before the client is
         * stopped, so each start of mLocClient takes one fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            //获取定位结果
            if (location == null) {
                loadingDialog.dismiss();
                mLocClient.stop();

                reLocation();
            } else {
                loadingDialog.dismiss();
                locationX = location.getLatitude();
                locationY = location.getLongitude();
                mLocClient.stop();
            }
        }
    }

}
