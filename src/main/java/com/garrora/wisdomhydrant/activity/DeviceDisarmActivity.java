/*
 * Lets the user schedule disarming of one hydrant device by choosing a start and end time or a
 * duration, entering a required reason, attaching up to two photos, and submitting. Three pickers
 * keep startTime, endTime and totalMinute consistent with each other. Photos from the camera or
 * album go into two slots, tracked by pickIndex and selectedPhotos. On submit, checkDate validates
 * the form, update compresses any photos with Luban off the main thread, and doSubmit posts a
 * multipart request through RetrofitManager. Whenever loadDialog is dismissed, its listener
 * re-enables the submit button, which is how each attempt hands control back to the user.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.qqtheme.framework.picker.DateTimePicker;

import com.bumptech.glide.Glide;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.LoadingDialog;
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.entity.eventbusbean.DDisarmedBean;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.DateUtil;
import com.garrora.wisdomhydrant.utils.DayTimePicker;
import com.garrora.wisdomhydrant.utils.PermissionUtils;
import com.garrora.wisdomhydrant.utils.PhotoUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.StringUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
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

public class DeviceDisarmActivity extends BaseActivity {
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.textView9)
    TextView textView9;
    @BindView(R.id.txt_startTime)
    TextView txtStartTime;
    @BindView(R.id.rl_startTime)
    RelativeLayout rlStartTime;
    @BindView(R.id.txt_endTime)
    TextView txtEndTime;
    @BindView(R.id.rl_endTime)
    RelativeLayout rlEndTime;
    @BindView(R.id.txt_disarmTime)
    TextView txtDisarmTime;
    @BindView(R.id.rl_disarmTime)
    RelativeLayout rlDisarmTime;
    @BindView(R.id.txt_reason)
    EditText txtReason;
    @BindView(R.id.txt_require_string_edit)
    TextView txtRequireStringEdit;
    @BindView(R.id.img_picture1)
    ImageView imgPicture1;
    @BindView(R.id.img_picture2)
    ImageView imgPicture2;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    @BindView(R.id.txt_rightMenu)
    TextView txtRightMenu;
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    private static final String TAG = "DeviceDisarmActivity";
    /**
     * The two photo ImageViews in slot order, so that index pickIndex - 1 names the same slot here
     * and in selectedPhotos.
     */
    private List<ImageView> imgList;
    /**
     * File path of the photo chosen for each slot, where an empty string marks an empty slot.
     * update collects only the non-empty entries, and doSubmit reads the slots to decide which
     * photo parts to send.
     */
    private String[] selectedPhotos = {"", ""};
    /**
     * Slot that the next camera or album result fills, counted from 1. The image click handler
     * sets it before selectPhoto opens, and it is saved across recreation together with
     * outputImage.
     */
    private int pickIndex = 1;

    /**
     * Start and end of the disarm window, sent formatted in doSubmit; initData and the three
     * pickers keep them in step with totalMinute.
     */
    Date startTime;
    Date endTime;
    /**
     * Captured once in initData and used only to limit the pickers' year range to this year and
     * the next.
     */
    Date nowTime;
    /**
     * Length of the window in minutes. When a new start would pass the end, the start picker
     * recomputes endTime from it so the length is kept.
     */
    int totalMinute;

    /**
     * Request codes for startActivityForResult, matched in onActivityResult.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Target file handed to the camera. onActivityResult reads its path when TAKE_PHOTO returns,
     * so it is kept across recreation through onSaveInstanceState.
     */
    private File outputImage;

    /**
     * 权限请求码
     */
    private static final int PERMISSION_TAKE_PHOTO = 1;
    /**
     * Codes passed to ActivityCompat.requestPermissions when PermissionUtils reports permissions
     * that still have to be asked for.
     */
    private static final int PERMISSION_OPEN_ALBUM = 2;

    /**
     * Read from the "firehydrantID" extra, or 0 when it is absent, and sent as the device ID in
     * doSubmit.
     */
    private int fireHydrantID;
    /**
     * List position from the "disarmed_position" extra, echoed back in the DDisarmedBean event so
     * that the caller can find the row.
     */
    private int position;
    /**
     * Shared by compression and submission. Its dismiss listener restores the submit button, so
     * every path that ends an attempt dismisses it.
     */
    private LoadingDialog loadDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_disarm);
        // Must come before initData and initListener, because both use the bound views.
        ButterKnife.bind(this);

        initData();
        initListener();
        // Restores the camera target and its slot, so a photo taken while the activity was
        // recreated still lands in the right slot; if no capture was pending, pickIndex stays 1.
        if (savedInstanceState != null && savedInstanceState.getString("outputImage") != null) {
            outputImage = new File(savedInstanceState.getString("outputImage"));
            pickIndex = savedInstanceState.getInt("pickIndex");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once a capture has started; pickIndex is saved with it because it names the
        // slot that the result belongs to.
        if (outputImage != null) {
            outState.putString("outputImage", outputImage.getAbsolutePath());
            outState.putInt("pickIndex", pickIndex);
        }
    }

    private void initData() {
        fireHydrantID = getIntent().getIntExtra("firehydrantID", 0);
        position = getIntent().getIntExtra("disarmed_position", 0);
        startTime = new Date();
        nowTime = new Date();
        // The initial window is 30 minutes: endTime is derived from startTime through
        // DateUtil.minusMinute, and totalMinute is set to 30 to match.
        endTime = DateUtil.minusMinute(startTime, 30);
        txtStartTime.setText(DateUtil.toyyyyMMddHHmm(startTime));
        txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));
        totalMinute = 30;
        txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));

        imgList = new ArrayList<>();
        imgList.add(imgPicture1);
        imgList.add(imgPicture2);

        textTitle.setText("设备撤防");
        txtRightMenu.setText("提交");

        loadDialog = new LoadingDialog(this, "正在压缩图片。。。");
        // Every dismissal, after a compression error, a server reply or a network error, returns
        // the submit button to its enabled "提交" state so the user can try again.
        loadDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                txtRightMenu.setEnabled(true);
                txtRightMenu.setText("提交");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with addSubscrebe in update and doSubmit, so a request still in flight does not call back
        // into a finished screen.
        unSubscribe();
    }

    private void initListener() {
        rlStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker picker = new DateTimePicker(DeviceDisarmActivity.this, 0);
                // Date.getYear counts years from 1900, so adding 1900 gives the calendar year; the
                // range is the current year and the next. getMonth is zero-based, hence the +1
                // below.
                picker.setRange(nowTime.getYear() + 1900, nowTime.getYear() + 1901);
                picker.setSelectedItem(startTime.getYear() + 1900, startTime.getMonth() + 1,
                        startTime.getDate(), startTime.getHours(), startTime.getMinutes());
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        // Reverses the offsets for the deprecated Date constructor, so year - 1900
                        // and month - 1, with seconds fixed at 0. For example, month "3" becomes
                        // month index 2.
                        startTime = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), 0);
                        // This is the same test the end picker uses. If the end is still valid for
                        // the new start, the end is kept and the duration recomputed. Otherwise
                        // the end is rebuilt from the new start and the old totalMinute, so the
                        // duration text stays correct without being updated.
                        if (DateUtil.compareTwoDays(endTime, startTime)) {
                            txtStartTime.setText(DateUtil.toyyyyMMddHHmm(startTime));
                            txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));
                            totalMinute = DateUtil.minutesOfTwo(startTime, endTime);
                        } else {
                            endTime = DateUtil.minusMinute(startTime, totalMinute);
                            txtStartTime.setText(DateUtil.toyyyyMMddHHmm(startTime));
                            txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));
                        }
                        picker.dismiss();
                    }
                });
                picker.show();
            }
        });

        rlEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimePicker picker = new DateTimePicker(DeviceDisarmActivity.this, 0);
                // Same year range as the start picker, with the current end preselected.
                picker.setRange(nowTime.getYear() + 1900, nowTime.getYear() + 1901);
                picker.setSelectedItem(endTime.getYear() + 1900, endTime.getMonth() + 1,
                        endTime.getDate(), endTime.getHours(), endTime.getMinutes());
                picker.setOnDateTimePickListener(new DateTimePicker.OnYearMonthDayTimePickListener() {
                    @Override
                    public void onDateTimePicked(String year, String month, String day, String hour, String minute) {
                        Date picked = new Date(Integer.parseInt(year) - 1900, Integer.parseInt(month) - 1, Integer.parseInt(day), Integer.parseInt(hour), Integer.parseInt(minute), 0);
                        // An end before the start is refused with a toast, and the end and
                        // duration are not updated.
                        if (DateUtil.compareTwoDays(picked, startTime)) {
                            endTime = picked;
                            txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));
                            totalMinute = DateUtil.minutesOfTwo(startTime, endTime);
                            txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));
                        } else {
                            T.showShort(DeviceDisarmActivity.this, "结束时间不能早于开始时间");
                        }
                        picker.dismiss();
                    }
                });
                picker.show();
            }
        });

        rlDisarmTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens with the current totalMinute, so the picker starts on the present
                // duration.
                DayTimePicker dayTimePicker = new DayTimePicker(DeviceDisarmActivity.this, totalMinute);
                dayTimePicker.setOnPickerListener(new DayTimePicker.OnPickerListener() {
                    @Override
                    public void onPicked(int day, int hour, int minute) {
                        // Converts the pick to minutes, for example 1 day, 2 hours and 5 minutes
                        // give 1440 + 120 + 5 = 1565. The start stays fixed and the end is
                        // recomputed from it.
                        totalMinute = day * 24 * 60 + hour * 60 + minute;
                        endTime = DateUtil.minusMinute(startTime, totalMinute);
                        txtEndTime.setText(DateUtil.toyyyyMMddHHmm(endTime));
                        txtDisarmTime.setText(DateUtil.timesOfTwo(startTime, endTime));
                    }
                });
                dayTimePicker.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 将拍摄的照片显示出来
                    String imagePath = outputImage.getAbsolutePath();
                    Log.e(TAG, "displayImage: " + imagePath);

                    // pickIndex - 1 turns the 1-based slot into a list and array index.
                    Glide.with(this).load(imagePath).into(imgList.get(pickIndex - 1));
                    selectedPhotos[pickIndex - 1] = imagePath;
                }
                break;
            case CHOOSE_PHOTO:
                if (resultCode == RESULT_OK) {
                    // 判断手机系统版本号
                    if (Build.VERSION.SDK_INT >= 19) {
                        // 4.4及以上系统使用这个方法处理图片
                        String imagePath = PhotoUtils.handleImageOnKitKat(this, data.getData());
                        displayImage(imagePath);
                    } else {
                        // 4.4以下系统使用这个方法处理图片
                        String imagePath = PhotoUtils.handleImageBeforeKitKat(this, data.getData());
                        displayImage(imagePath);
                    }
                }
                break;
            default:
                break;
        }
    }

    private void displayImage(String imagePath) {
        // A null path means the URI could not be resolved; the slot keeps its previous photo and
        // the user gets a toast.
        if (imagePath != null) {
            Log.e(TAG, "displayImage: " + imagePath);

            Glide.with(this).load(imagePath).into(imgList.get(pickIndex - 1));
            selectedPhotos[pickIndex - 1] = imagePath;
        } else {
            T.showShort(this, "获取图片失败");
        }
    }

    @OnClick({R.id.txt_rightMenu, R.id.img_picture1, R.id.img_picture2})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_rightMenu:
                // checkDate shows its own toast for each failure, so a false result only stops the
                // submit.
                Boolean checked = checkDate();
                Log.i("Morgan", "1:" + (txtReason.getText().toString().length() != 0)
                        + " 2:" + checked);
                if (checked) {
                    update();
                }
                break;
            case R.id.img_picture1:
                pickIndex = 1;
                selectPhoto();
                break;
            case R.id.img_picture2:
                pickIndex = 2;
                selectPhoto();
                break;
            default:
                break;

        }
    }

    private Boolean checkDate() {
        if (txtReason.getText().toString().length() == 0) {
            T.showShort(this, R.string.tips_confirm_required_wrote);
            return false;
        }

        // The emoji check runs on the trimmed reason.
        if (StringUtils.containsEmoji(txtReason.getText().toString().trim())) {
            T.showShort(this, "不能包含表情图");
            return false;
        }

        // The time check works from the displayed text at minute precision; this local shadows the
        // startTime field, which doSubmit sends.
        String startTime = txtStartTime.getText().toString().trim();
        Calendar calendar = Calendar.getInstance();
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            Date d = sdf.parse(startTime);
            calendar.setTime(d);
            // Only a start more than one minute in the past is refused. This covers the seconds
            // dropped from the display. For example, a start shown as 10:00 passes at 10:00:45, 45
            // s late, and fails at 10:01:30, 90 s late.
            if (calendar.getTimeInMillis() < System.currentTimeMillis()) {
                if ((System.currentTimeMillis() - calendar.getTimeInMillis()) > 60 * 1000) {
                    T.showShort(this, "开始时间不能早于当前时间");
                    return false;
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;

    }

    private void selectPhoto() {
        // The item order fixes the positions in the switch below: 0 is camera, 1 album, 2 clears
        // the slot, 3 cancels.
        final String[] uStringItems = {"拍摄照片", "打开相册", "删除选中", "取消"};
        final NormalListDialog udialog = new NormalListDialog(this, uStringItems);
        udialog.title("选择图片的来源").layoutAnimation(null)
                .titleBgColor(ColorUtil.sky_blue).show();
        udialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        // On API 23 and later, PermissionUtils decides. A grant calls takePhoto, a
                        // denial shows a hint to open settings, and otherwise requestPermission
                        // asks the system with PERMISSION_TAKE_PHOTO. Earlier versions grant
                        // permissions at install, so the camera starts directly.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionUtils.requestPermissions(DeviceDisarmActivity.this,
                                    new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    new PermissionUtils.PermissionGrant() {
                                        @Override
                                        public void permissionGrant() {
                                            takePhoto();
                                        }

                                        @Override
                                        public void permissionDeny() {
                                            AlertDialog.Builder builder = new AlertDialog.Builder(DeviceDisarmActivity.this).setTitle("温馨提示").setMessage("拍照相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", null);
                                            builder.show();
                                        }

                                        @Override
                                        public void requestPermission(List<String> permissionsList) {
                                            ActivityCompat.requestPermissions(DeviceDisarmActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_TAKE_PHOTO);
                                        }

                                    });
                        } else {
                            takePhoto();
                        }
                        // The list dialog closes at once, whatever the permission outcome, which
                        // arrives later through the callbacks.
                        udialog.dismiss();
                        break;
                    case 1:
                        // Same flow as the camera option, but only storage permissions are needed,
                        // and the code is PERMISSION_OPEN_ALBUM.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            PermissionUtils.requestPermissions(DeviceDisarmActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new PermissionUtils.PermissionGrant() {
                                @Override
                                public void permissionGrant() {
                                    openAlbum();
                                }

                                @Override
                                public void permissionDeny() {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(DeviceDisarmActivity.this).setTitle("温馨提示").setMessage("调用相册相关权限已被禁止，请前往系统设置开启相关权限").setPositiveButton("我知道了", null);
                                    builder.show();
                                }

                                @Override
                                public void requestPermission(List<String> permissionsList) {
                                    ActivityCompat.requestPermissions(DeviceDisarmActivity.this, permissionsList.toArray(new String[permissionsList.size()]), PERMISSION_OPEN_ALBUM);
                                }

                            });
                        } else {
                            openAlbum();
                        }


                        udialog.dismiss();
                        break;
                    case 2:
                        // Sets the slot back to the empty string so update skips it, and restores
                        // the add-picture placeholder.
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

    private void takePhoto() {
        // The current time in milliseconds names the file, so each capture gets a new file.
        outputImage = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/", System.currentTimeMillis() + ".jpg");
        if (!outputImage.exists()) {
            // mkdir creates only the last directory level, not missing parents.
            outputImage.getParentFile().mkdir();
        }
        Uri imageUri;
        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(this, "com.modou.app.wisdomhydrant.provider", outputImage);
        } else {
            imageUri = Uri.fromFile(outputImage);
        }
        Log.e(TAG, "takePhoto: " + imageUri);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private void openAlbum() {
        Intent intent = new Intent("android.intent.action.GET_CONTENT");
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    private void update() {
        // Disabling the button before any work blocks a second submit; the loadDialog dismiss
        // listener is what enables it again.
        txtRightMenu.setEnabled(false);
        txtRightMenu.setText(R.string.btn_committing_now);
        loadDialog.show();
        final List<File> files = new ArrayList<>();
        for (int i = 0; i < selectedPhotos.length; ++i) {
            // Only filled slots are collected, in slot order, so files can hold zero, one or two
            // entries.
            if (!"".equals(selectedPhotos[i]) && selectedPhotos[i] != null) {
                files.add(new File(selectedPhotos[i]));
            }
        }

        if (files.size() > 0) {
            addSubscrebe(Observable.from(files)
                    .flatMap(new Func1<File, Observable<File>>() {
                        @Override
                        public Observable<File> call(File file) {
                            return Luban.get(DeviceDisarmActivity.this)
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

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            loadDialog.dismiss();
                            T.showShort(DeviceDisarmActivity.this, "图片压缩失败，请重试");
                        }

                        @Override
                        public void onNext(List<File> files) {
                            doSubmit(files);
                        }
                    }));
        } else {
            // With no photos, compression is skipped and the request goes out at once.
            doSubmit(new ArrayList<File>());
        }

    }

    private void doSubmit(List<File> files) {
        // The same dialog stays open and only its text changes, so the button remains disabled
        // until the reply.
        loadDialog.setContent("正在提交内容。。。");

        Double locationX = BaseApplication.getPointX();
        Double locationY = BaseApplication.getPointY();
        // Location comes from BaseApplication and is sent as text; a null Double would be sent as
        // the text "null" by the string concatenation.
        RequestBody requestBodylocationX = RequestBody.create(MediaType.parse("multipart/form-data"), locationX + "");
        RequestBody requestBodylocationY = RequestBody.create(MediaType.parse("multipart/form-data"), locationY + "");

        // 封装构建body
        // 消火栓ID
        RequestBody coverIDBody = RequestBody.create(MediaType.parse("multipart/form-data"), fireHydrantID + "");
        // 登录token
        RequestBody loginTokenBody = RequestBody.create(MediaType.parse("multipart/form-data"),
                SPUtils.getString("userToken", ""));
        // 开始时间
        RequestBody startTimeBody = RequestBody.create(MediaType.parse("multipart/form-data"), DateUtil.toyyyyMMddHHmmss(startTime));
        // 结束时间
        RequestBody endTimeBody = RequestBody.create(MediaType.parse("multipart/form-data"), DateUtil.toyyyyMMddHHmmss(endTime));
        // 备注信息
        RequestBody remarkBody = RequestBody.create(MediaType.parse("multipart/form-data"), txtReason.getText().toString());

        // 构建图片集合, 最多提交2张
        MultipartBody.Part part1;
        MultipartBody.Part part2;
        // The branch is chosen from which of the two slots in selectedPhotos are filled; both
        // parts use the field name "constructionPics".
        if (selectedPhotos[0] != "" && selectedPhotos[1] != "") {
            part1 = MultipartBody.Part.createFormData("constructionPics", files.get(0).getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0)));

            part2 = MultipartBody.Part.createFormData("constructionPics", files.get(1).getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), files.get(1)));
        } else if (selectedPhotos[0] != "" && selectedPhotos[1] == "") {
            part1 = MultipartBody.Part.createFormData("constructionPics", files.get(0).getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0)));
            part2 = null;
        } else if (selectedPhotos[0] == "" && selectedPhotos[1] != "") {
            // With only slot two filled, files holds just that slot's compressed file, so it is
            // files.get(0), and it goes into part2.
            part2 = MultipartBody.Part.createFormData("constructionPics", files.get(0).getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), files.get(0)));
            part1 = null;
        } else {
            part1 = null;
            part2 = null;
        }

        Log.i("XYD", "X" + locationX + "Y" + locationY);
        // The request is registered with addSubscrebe, so onDestroy can drop it; the nine
        // arguments follow the order of the service method.
        addSubscrebe(RetrofitManager.getInstance().getService()
                .DisarmedDevice(coverIDBody, loginTokenBody,
                        startTimeBody, endTimeBody, remarkBody, requestBodylocationX, requestBodylocationY, part1, part2)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Action1<ReturnResult>() {

                    @Override
                    public void call(ReturnResult returnResult) {
                        txtRightMenu.setText(R.string.btn_confirm_submit);
                        loadDialog.dismiss();
                        Log.e("alarmProcess", returnResult.getResult() + "");
                        // Only a result of exactly "success" counts; any other result shows the
                        // server's message and, if enabled, speaks a failure.
                        if ("success".equals(returnResult.getResult())) {
                            // StringUtils.checkTime on the start picks between the two success
                            // paths. Only the second one posts events, sets a result and stores
                            // the preference flag.
                            if (StringUtils.checkTime(startTime)) {
                                T.showShort(DeviceDisarmActivity.this, "预约撤防成功");
                                finish();
                            } else {
                                T.showShort(DeviceDisarmActivity.this, "撤防成功");
                                // The device and the list position passed in by the caller are
                                // posted under the "disarmed" tag so that subscribers can update
                                // that device's row.
                                DDisarmedBean mydata = new DDisarmedBean();
                                mydata.setPosition(position);
                                mydata.setFirehydrantID(fireHydrantID);
                                EventBus.getDefault().post(mydata, "disarmed");
                                // Set before finish so the caller's onActivityResult receives
                                // RESULT_OK.
                                setResult(RESULT_OK);
                                // The "FromDetailAdapater" extra defaults to true, so "flashList"
                                // is posted unless the caller passes false.
                                Boolean chooseDevice = getIntent().getBooleanExtra("FromDetailAdapater", true);
                                if (chooseDevice) {
                                    EventBus.getDefault().post(new Message(), "flashList");
                                }
                                finish();
                                // The "messageTalk" preference defaults to true, so speech is on
                                // unless it has been turned off.
                                if (SPUtils.getBoolean("messageTalk", true)) {
                                    mTTSHelper.speak("撤防提交成功");
                                }
                                SPUtils.putBoolean("CancleRequest", true);
                            }
                        } else {
                            T.showShort(DeviceDisarmActivity.this, "处理失败： " + returnResult.getMsg());
                            if (SPUtils.getBoolean("messageTalk", true)) {
                                mTTSHelper.speak("设备撤防失败");
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("alarmProcess", throwable.getMessage() + "");
                        // The button is restored here directly, and again by the dismiss listener
                        // that the next line triggers.
                        txtRightMenu.setEnabled(true);
                        txtRightMenu.setText(R.string.btn_confirm_submit);
                        loadDialog.dismiss();
                        // ProcessNetThrowable gets the error first; only when it returns false
                        // does this handler speak and show its own toast.
                        if (!ThrowableProcess.ProcessNetThrowable(throwable, DeviceDisarmActivity.this)) {
                            if (SPUtils.getBoolean("messageTalk", true)) {
                                mTTSHelper.speak("设备撤防失败");
                            }
                            T.showShort(DeviceDisarmActivity.this, "操作失败，请重试");
                        }
                    }
                }));
    }

    @OnClick({R.id.txt_lastMenu, R.id.imgLeftIcon})
    public void exit(View view) {
        finish();
    }

}
