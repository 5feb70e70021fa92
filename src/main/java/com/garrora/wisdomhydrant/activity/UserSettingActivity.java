/*
 * Settings screen where the user toggles automatic version updates and message voice broadcast,
 * picks the TTS speaker, speed and volume, replaces or resets a background image, and clears
 * cached data. Toggles are saved through SPUtils and mirrored into the TTS helper, and each speech
 * choice restarts that helper. Replacing the background chains activity results: the camera
 * (request 1) or the gallery (request 2) leads to a crop (request 0) that writes FILE_SAVEPATH +
 * "MyBackGround.jpg", after which the screen reports RESULT_OK. The fields origUri, protraitPath
 * and protraitFile carry paths from the method that launches each step to onActivityResult.
 */
package com.garrora.wisdomhydrant.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalListDialog;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.base.BaseActivity;
import com.garrora.wisdomhydrant.publicdata.LocalDataReadWrite;
import com.garrora.wisdomhydrant.utils.ColorUtil;
import com.garrora.wisdomhydrant.utils.DataCleanManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.StringUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.TTSHelper;
import com.garrora.wisdomhydrant.publicdata.MyRequestCode;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

public class UserSettingActivity extends BaseActivity {
    /**
     * Resolved once, when the class loads, from the external storage root; the trailing slash lets
     * getUploadTempFile append the file name directly.
     */
    public static final String FILE_SAVEPATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartCovers/UserIcon/";
    @BindView(R.id.imgLeftIcon)
    ImageView imgLeftIcon;
    @BindView(R.id.txt_lastMenu)
    TextView txtLastMenu;
    public Uri origUri;
    /**
     * Set by getUploadTempFile when a crop starts; checked together with protraitPath when the
     * crop result (request 0) arrives.
     */
    private File protraitFile;
    private Uri cropUri;
    private String protraitPath;
    private File mOut;
    /**
     * Built at field initialisation with this activity; the clean handlers replace it with a fresh
     * instance before clearing device data.
     */
    LocalDataReadWrite localDataReadWrite = new LocalDataReadWrite(this);
    public static final int REQUEST_IMAGE = 112;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usersetting);
        // Binding must come before init(), because init() dereferences the bound views at once.
        ButterKnife.bind(this);
        init();
    }

    @BindView(R.id.txt_auto_update)
    TextView txtAutoUpdate;
    @BindView(R.id.switch_auto_update)
    Switch switchAutoUpdate;
    @BindView(R.id.txt_audio_speaker)
    TextView txtAudioSpeaker;
    @BindView(R.id.txt_audio_speed)
    TextView txtAudioSpeed;
    @BindView(R.id.txt_audio_voice)
    TextView txtAudioVoice;
    @BindView(R.id.txt_messageTalk)
    TextView txtMessageTalk;
    @BindView(R.id.switch_messageTalk)
    Switch switchMessageTalk;
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.set_auth_update)
    RelativeLayout setAuthUpdate;
    @BindView(R.id.set_audio_speaker)
    RelativeLayout RLSetAudioSpeaker;
    @BindView(R.id.set_audio_speed)
    RelativeLayout RLSetAudioSpeed;
    @BindView(R.id.set_audio_voice)
    RelativeLayout RLSetAudioVoice;
    @BindView(R.id.img_auth_update)
    ImageView imgAuthUpdate;
    @BindView(R.id.img_audio_speaker)
    ImageView imgAudioSpeaker;
    @BindView(R.id.img_audio_speed)
    ImageView imgAudioSpeed;
    @BindView(R.id.img_audio_voice)
    ImageView imgAudioVoice;
    @BindView(R.id.set_talk)
    RelativeLayout setTalk;
    @BindView(R.id.img_talk)
    ImageView imgTalk;
    @BindView(R.id.SetItemTitle)
    TextView SetItemTitle;
    @BindView(R.id.set_userBackGround)
    RelativeLayout setUserBackGround;
    @BindView(R.id.img_userBackGround)
    ImageView imgUserBackGround;
    @BindView(R.id.set_cleanCache)
    RelativeLayout setCleanCache;
    @BindView(R.id.img_cleanCache)
    ImageView imgCleanCache;

    private void init() {

        // On API 21 and above the switches show the saved state; on API 20 and below the text
        // labels are made visible and show "打开" or "关闭" instead. The listeners below are attached
        // in both cases.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            // With no stored "messageTalk" value, broadcast defaults to on; setMessageTalk writes
            // the same key.
            switchMessageTalk.setChecked(SPUtils.getBoolean("messageTalk", true));
            switchAutoUpdate.setChecked(TTSHelper.autoUpdateVersion);
        } else {
            txtAutoUpdate.setVisibility(View.VISIBLE);
            txtMessageTalk.setVisibility(View.VISIBLE);
            txtAutoUpdate.setText(TTSHelper.autoUpdateVersion ? "打开" : "关闭");
            txtMessageTalk.setText(SPUtils.getBoolean("messageTalk", true) ? "打开" : "关闭");
        }
        txtAudioSpeaker.setText(TTSHelper.getSpeakerName());
        txtAudioSpeed.setText("级别" + TTSHelper.audioSpeed);
        txtAudioVoice.setText("级别" + TTSHelper.audioVoice);
        textTitle.setText("个人设置");

        //设置自动版本更新
        switchAutoUpdate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Attached only after the initial setChecked calls, so restoring the saved state
                // does not write it back. It fires on a user toggle and also when the
                // set_auth_update row flips the switch.
                setAutoUpdateVersion(isChecked);
            }
        });

        //信息语音播报
        switchMessageTalk.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Also reached from the set_talk row, but only after the RECORD_AUDIO permission
                // is granted there.
                setMessageTalk(isChecked);
            }
        });
    }

    /**
     * The label is updated even on API 21 and above, where init() leaves it at its layout
     * visibility.
     */
    private void setMessageTalk(boolean isOpen) {
        SPUtils.putBoolean("messageTalk", isOpen);
        txtMessageTalk.setText(isOpen ? "打开" : "关闭");
    }

    /**
     * Updates both the stored "autoUpdateVersion" preference and the helper's in-memory flag,
     * which init() reads to set up the screen.
     */
    private void setAutoUpdateVersion(boolean isOpen) {
        SPUtils.putBoolean("autoUpdateVersion", isOpen);
        mTTSHelper.autoUpdateVersion = isOpen;
        txtAutoUpdate.setText(isOpen ? "打开" : "关闭");
    }

    /**
     * The index is stored as a string, for example list position 3 becomes "3". The helper is
     * stopped and then re-initialised after its field changes, and the same pattern is used for
     * volume and speed.
     */
    private void setAudioSpeaker(int index) {
        SPUtils.putString("audioSpeaker", "" + index);
        mTTSHelper.audioSpeaker = "" + index;
        mTTSHelper.stop();
        mTTSHelper.init();
    }

    private void setAudioVoice(int index) {
        SPUtils.putString("audioVoice", "" + index);
        mTTSHelper.audioVoice = "" + index;
        mTTSHelper.stop();
        mTTSHelper.init();
    }

    /**
     * Receives 1 to 9 from the speed dialog (position + 1), while setAudioSpeaker receives the raw
     * list position 0 to 4.
     */
    private void setAudioSpeed(int index) {
        SPUtils.putString("audioSpeed", "" + index);
        mTTSHelper.audioSpeed = "" + index;
        mTTSHelper.stop();
        mTTSHelper.init();
    }

    @OnClick({R.id.imgLeftIcon, R.id.txt_lastMenu})
    public void Exit(View view) {
        // Closes the screen without setting a result itself; any earlier setResult call still
        // applies.
        this.finish();
    }

    @OnClick({R.id.set_auth_update, R.id.set_audio_speaker, R.id.set_audio_speed
            , R.id.set_audio_voice, R.id.set_talk, R.id.set_userBackGround, R.id.set_cleanCache})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.set_auth_update:
                // Flipping the switch triggers its listener, so a row click and a direct toggle
                // both persist through setAutoUpdateVersion.
                switchAutoUpdate.setChecked(!switchAutoUpdate.isChecked());
                break;
            case R.id.set_audio_speaker:
                // Item order matters, because the tapped position is stored as the speaker value:
                // "普通男声" at position 1 is saved as "1".
                final String[] speakerItems = {"普通女声", "普通男声", "特别男声", "情感男声<度逍遥>", "情感儿童声<度丫丫>"};
                final NormalListDialog dialog = new NormalListDialog(this, speakerItems);
                dialog.title("请选择发音人").layoutAnimation(null).titleBgColor(ColorUtil.sky_blue).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        setAudioSpeaker(position);
                        // The label is taken from this array here, while init() fills it from
                        // TTSHelper.getSpeakerName().
                        txtAudioSpeaker.setText(speakerItems[position]);
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.set_audio_speed:
                final String[] speedItems = {"级别1", "级别2", "级别3", "级别4", "级别5", "级别6", "级别7", "级别8", "级别9"};
                final NormalListDialog speedDialog = new NormalListDialog(this, speedItems);
                speedDialog.title("请选择语速级别（默认为5）").layoutAnimation(null).titleBgColor(ColorUtil.sky_blue).show();
                speedDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 maps to level 1, so tapping "级别5" (position 4) stores "5",
                        // the default named in the dialog title.
                        setAudioSpeed(position + 1);
                        txtAudioSpeed.setText(speedItems[position]);
                        speedDialog.dismiss();
                    }
                });
                break;
            case R.id.set_audio_voice:
                final String[] voiceItems = {"级别1", "级别2", "级别3", "级别4", "级别5", "级别6", "级别7", "级别8", "级别9"};
                final NormalListDialog voiceDialog = new NormalListDialog(this, voiceItems);
                voiceDialog.title("请选择音量级别（默认为5）").layoutAnimation(null).titleBgColor(ColorUtil.sky_blue).show();
                voiceDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Same mapping as speed: position p stores level p + 1, from 1 to 9.
                        setAudioVoice(position + 1);
                        txtAudioVoice.setText(voiceItems[position]);
                        voiceDialog.dismiss();
                    }
                });
                break;
            case R.id.set_talk:
                // The request is asynchronous. The switch is flipped, which triggers
                // setMessageTalk, only when RECORD_AUDIO is granted; on denial the setting stays
                // as it was and a toast is shown.
                RxPermissions.getInstance(this).request(Manifest.permission.RECORD_AUDIO).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            // 已经获取权限
                            switchMessageTalk.setChecked(!switchMessageTalk.isChecked());
                        } else { // 未获取权限
                            T.showShort(UserSettingActivity.this, "以上为必要权限否则影响您的正常使用");
                        }
                    }
                });
                break;
            case R.id.set_userBackGround:
                final String[] backgroundItems = {"拍摄照片", "打开相册", "恢复默认", "取消修改"};
                final NormalListDialog backgroundDialog = new NormalListDialog(this, backgroundItems);
                backgroundDialog.title("是否更换用户界面背景图片？").layoutAnimation(null).titleBgColor(ColorUtil.sky_blue).show();
                backgroundDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        switch (position) {
                            case 0:
                                // Without camera permission a request is made under
                                // REQUEST_CAMERA, and onRequestPermissionsResult calls TakePhoto
                                // once it is granted. The dialog is dismissed in both cases.
                                int permission = ActivityCompat.checkSelfPermission(UserSettingActivity.this, Manifest.permission.CAMERA);
                                if (permission != PackageManager.PERMISSION_GRANTED) {

                                    ActivityCompat.requestPermissions(UserSettingActivity.this, PERMISSIONS_CAMERA, REQUEST_CAMERA);
                                } else {
                                    TakePhoto();
                                }
                                backgroundDialog.dismiss();
                                break;
                            case 1:
                                OpenAlbum();
                                backgroundDialog.dismiss();
                                break;
                            case 2:
                                // Resetting only empties the folder if it exists; the
                                // DeleteBackGround result code is set even when nothing was
                                // deleted.
                                File save = new File(FILE_SAVEPATH);
                                if (save.exists()) {
                                    DataCleanManager.deleteFolderFile(FILE_SAVEPATH, false);
                                }
                                // After the saved background folder is emptied, the calling screen
                                // receives MyRequestCode.DeleteBackGround as its result code.
                                setResult(MyRequestCode.DeleteBackGround);
                                backgroundDialog.dismiss();
                                break;
                            case 3:
                                backgroundDialog.dismiss();
                                break;
                            default:
                                break;
                        }
                    }
                });
                break;
            case R.id.set_cleanCache:
                final String[] titles = {"清除所有数据", "仅清除缓存"};
                // The cancel text is not one of the items, so cancelling reaches neither branch of
                // the handler below.
                final ActionSheetDialog cleanDialog = new ActionSheetDialog(this, titles, null);
                cleanDialog.layoutAnimation(null).title("是否清除缓存").cancelText("取消").show();
                cleanDialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Position 0 clears external cache, databases, device data, internal cache
                        // and the Images folder. Position 1 does the same except for the
                        // databases.
                        if (position == 0) {
                            //清除所有数据
                            DataCleanManager.cleanExternalCache(UserSettingActivity.this);
                            DataCleanManager.cleanDatabases(UserSettingActivity.this);
                            localDataReadWrite = new LocalDataReadWrite(UserSettingActivity.this);
                            localDataReadWrite.cleanDeviceData();
                            DataCleanManager.cleanInternalCache(UserSettingActivity.this);
                            // Images sits beside the background folder under the same SmartCovers
                            // root, so neither option deletes the saved background image.
                            String imagesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartCovers/Images";
                            File file = new File(imagesPath);
                            if (file.exists()) {
                                DataCleanManager.deleteFolderFile(imagesPath, false);
                            }
                            T.showShort(UserSettingActivity.this, "所有数据均已清除");
                        } else if (position == 1) {
                            localDataReadWrite = new LocalDataReadWrite(UserSettingActivity.this);
                            localDataReadWrite.cleanDeviceData();
                            DataCleanManager.cleanInternalCache(UserSettingActivity.this);
                            DataCleanManager.cleanExternalCache(UserSettingActivity.this);

                            String imagesPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/SmartCovers/Images";
                            File file = new File(imagesPath);
                            if (file.exists()) {
                                DataCleanManager.deleteFolderFile(imagesPath, false);
                            }
                            T.showShort(UserSettingActivity.this, "已清除所有缓存，所有的未提交表单均已置空");
                        }
                        cleanDialog.dismiss();
                    }
                });
                break;
        }
    }

    /**
     * Used only to match the camera permission callback, and kept apart from the activity request
     * codes 0, 1 and 2.
     */
    private static final int REQUEST_CAMERA = 11;

    /**
     * 请求相机权限
     */
    private static String[] PERMISSIONS_CAMERA = {
            "android.permission.CAMERA"
    };

    /**
     * Saves the photo under DCIM/Camera only when external storage is mounted; otherwise savePath
     * stays empty, which triggers the toast and early return below.
     */
    private void TakePhoto() {
        String savePath = "";
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/Camera/";
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        }
        // 没有挂载SD卡，无法保存文件
        if (StringUtils.isEmpty(savePath)) {
            Toast.makeText(this, "无法保存照片，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return;
        }
        //照片命名
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String fileName = "IMG_" + timeStamp + ".jpg";
        //拍摄的照片保存到文件中
        mOut = new File(savePath, fileName);
        // The plain file Uri is stored in origUri before any FileProvider conversion, because the
        // crop step below API 24 uses it.
        Uri uri = Uri.fromFile(mOut);

        origUri = uri;
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果在Android7.0以上,使用FileProvider获取Uri
            uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", mOut);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Request code 1 marks the camera result in onActivityResult.
        startActivityForResult(intent, 1);
    }

    private void OpenAlbum() {
        Intent localIntent;
        // Sends a media scan broadcast for the background folder before the picker opens.
        sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + FILE_SAVEPATH)));
        // Below API 19 a GET_CONTENT chooser is used; from 19 on, ACTION_PICK targets external
        // images. Both return under request code 2.
        if (Build.VERSION.SDK_INT < 19) {
            localIntent = new Intent();
            localIntent.setAction("android.intent.action.GET_CONTENT");
            localIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(localIntent, "选择图片"), 2);
        }
        else {
            localIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            localIntent.setType("image/*");
            startActivityForResult(Intent.createChooser(localIntent, "选择图片"), 2);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent paramAnonymousIntent) {
        // Any result code other than RESULT_OK, including a cancelled camera, picker or crop,
        // returns without further action.
        super.onActivityResult(requestCode, resultCode, paramAnonymousIntent);
        switch (resultCode) {
            default:
                return;
            case RESULT_OK:
                if (requestCode == 0) {
                    // protraitPath is empty when getUploadTempFile returned early because storage
                    // was unmounted; then protraitFile is null, and the short-circuit of || keeps
                    // it from being dereferenced.
                    if (StringUtils.isEmpty(protraitPath) || (!protraitFile.exists()))
                        return;
                    // Reports success to the launching activity; this screen stays open.
                    setResult(RESULT_OK);
                }else if(requestCode==1){
                    // On API 24 and above the camera result opens the album instead of cropping
                    // origUri; below that, the taken photo goes straight to cropping.
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                        OpenAlbum();
                        break;
                    }
                    startActionCrop(origUri);
                    break;
                } else if (requestCode == 2) {
                    // The picker returns the chosen image's Uri in the result Intent's data.
                    startActionCrop(paramAnonymousIntent.getData());
                }
        }
    }

    /**
     * 启动裁剪
     */
    public void startActionCrop(Uri data) {
        // Requests a 4:9 crop scaled to 480 x 1080 (480 / 4 = 1080 / 9 = 120). The result arrives
        // under request code 0, and the output Uri is null when storage is not mounted.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(data, "image/*");// data是已经选择的图片Uri
        intent.putExtra("output", getUploadTempFile(data)).putExtra("crop", "true");
        intent.putExtra("aspectX", 4).putExtra("aspectY", 9);// 裁剪框比例
        intent.putExtra("outputX", 480).putExtra("outputY", 1080);// 输出图片大小
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        startActivityForResult(intent, 0);// 启动裁剪程序
    }

    /**
     * 拿到存储的路径的URI
     */
    private Uri getUploadTempFile(Uri uri) {
        // The target name is fixed whatever Uri is passed, so each crop overwrites the previous
        // background. The method sets protraitPath, protraitFile and cropUri for the request 0
        // check.
        String savePath;
        String cropFileName;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            savePath = FILE_SAVEPATH;
            File savedir = new File(savePath);
            if (!savedir.exists()) {
                savedir.mkdirs();
            }
        } else {
            Toast.makeText(this, "无法保存图像，请检查SD卡是否挂载", Toast.LENGTH_LONG).show();
            return null;
        }
        cropFileName = "MyBackGround.jpg";
        //裁剪后保存到文件中
        protraitPath = savePath + cropFileName;
        protraitFile = new File(protraitPath);
        cropUri = Uri.fromFile(protraitFile);
        return this.cropUri;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            /**
             * 相机权限
             */
            case REQUEST_CAMERA:
                // grantResults can be empty when the permission request is interrupted, so its
                // length is checked before reading the first entry.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    TakePhoto();
                } else {
                    T.showShort(UserSettingActivity.this, "无法获取拍照权限，拍照暂无法使用");
                }
                break;
            default:
                break;
        }
    }
}
