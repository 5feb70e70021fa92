/*
 * Runs the drawer's actions: onCreateView binds the views, and initView fills the name, version
 * and header background. onClick sends each row to its screen, the update check or log out.
 * Request codes tie each startActivityForResult to onActivityResult. That method reloads the
 * background after the user-setting screen and uploads a camera or album picture as the avatar.
 * cameraFile carries state from takePhoto to that result, and every server call goes through
 * addSubscrebe, with unSubscribe in onDestroy.
 */
package com.garrora.wisdomhydrant.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.garrora.wisdomhydrant.R;
import com.garrora.wisdomhydrant.activity.ChangePasswordActivity;
import com.garrora.wisdomhydrant.activity.FeedBackActivity;
import com.garrora.wisdomhydrant.activity.LoginActivity;
import com.garrora.wisdomhydrant.activity.RoleManagerActivity;
import com.garrora.wisdomhydrant.activity.UserHelpActivity;
import com.garrora.wisdomhydrant.activity.UserSettingActivity;
import com.garrora.wisdomhydrant.base.BaseFragment;
import com.garrora.wisdomhydrant.entity.PicUploadResult;
import com.garrora.wisdomhydrant.entity.ReturnResult;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.protocol.UpdateManager;
import com.garrora.wisdomhydrant.utils.PhotoUtils;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.T;
import com.garrora.wisdomhydrant.utils.ThrowableProcess;
import com.garrora.wisdomhydrant.views.CircleImageView;
import com.garrora.wisdomhydrant.views.SetItemView;
import com.igexin.sdk.PushManager;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The left drawer of the main screen: the user's name and picture, the settings entries, the
 * version row (update check) and log out.
 */
public class PersonalFragment extends BaseFragment {

    /**
     * Distinct request codes, so onActivityResult can tell which started screen has returned.
     */
    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    private static final int USER_SETTING = 3;

    /**
     * These fields stay null until ButterKnife.bind runs in onCreateView.
     */
    @BindView(R.id.textTitle)
    TextView textTitle;
    @BindView(R.id.img_userIcon)
    CircleImageView imgUserIcon;
    @BindView(R.id.btn_login_out)
    Button btnLoginOut;
    @BindView(R.id.setView_password)
    SetItemView setViewPassword;
    @BindView(R.id.setView_role)
    SetItemView setViewRole;
    @BindView(R.id.txt_userName)
    TextView txtUserName;
    @BindView(R.id.set_help)
    SetItemView setHelp;
    @BindView(R.id.setView_feedback)
    SetItemView setViewFeedback;
    @BindView(R.id.setView_version_code)
    SetItemView setViewVersionCode;
    @BindView(R.id.imv_exit)
    ImageView imvExit;
    @BindView(R.id.ll_personal)
    LinearLayout llPersonal;
    @BindView(R.id.setView_userSetting)
    SetItemView setViewUserSetting;
    @BindView(R.id.setView_loginOut)
    SetItemView setViewLoginOut;

    /**
     * Where the camera writes the picture it takes for the avatar.
     */
    private File cameraFile;

    /**
     * The drawer header's background from the layout, shown while no background picture is saved.
     */
    private Drawable defaultBackground;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        // Binding must come before initView, which reads the bound views; the other way round it
        // would hit null fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
        textTitle.setText("个人中心");
        // The saved nickname, or an empty label when none is saved.
        txtUserName.setText(SPUtils.getString("userNick", ""));
        try {
            // Reads the installed versionName from the package manager, so a versionName of 2.1
            // shows as V2.1.
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            setViewVersionCode.setRightText("V" + versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // On failure only a log entry is written, and the row keeps its layout text.
            Log.e("PersonalFragment", "no package info", e);
        }
        // Must be taken before showBackground replaces the background, or the layout's own
        // drawable would be lost for the restore case.
        defaultBackground = llPersonal.getBackground();
        showBackground();
        // The binding gives this row no click handler, so it is wired here.
        setViewUserSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(getActivity(), UserSettingActivity.class), USER_SETTING);
            }
        });
    }

    /**
     * The background UserSettingActivity saved after its crop is the header's background; once
     * its 恢复默认 has emptied the folder, the layout's background returns.
     */
    private void showBackground() {
        File background = new File(UserSettingActivity.FILE_SAVEPATH + "MyBackGround.jpg");
        // The saved picture is decoded from its path on each call, so one saved by the setting
        // screen shows the next time this runs.
        llPersonal.setBackground(background.exists() ? Drawable.createFromPath(background.getPath()) : defaultBackground);
    }

    @OnClick({R.id.btn_login_out, R.id.setView_password, R.id.setView_role, R.id.set_help,
            R.id.setView_feedback, R.id.setView_version_code, R.id.imv_exit, R.id.setView_loginOut})
    public void onClick(View v) {
        // The three log-out ids all lead to loginOut; any id not listed does nothing.
        switch (v.getId()) {
            case R.id.setView_password:
                startActivity(new Intent(getActivity(), ChangePasswordActivity.class));
                break;
            case R.id.setView_role:
                startActivity(new Intent(getActivity(), RoleManagerActivity.class));
                break;
            case R.id.set_help:
                startActivity(new Intent(getActivity(), UserHelpActivity.class));
                break;
            case R.id.setView_feedback:
                startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
            case R.id.setView_version_code:
                // Built with the activity as context, which its dialog needs in order to show.
                new UpdateManager(getActivity()).checkUpdate();
                break;
            case R.id.btn_login_out:
            case R.id.imv_exit:
            case R.id.setView_loginOut:
                loginOut();
                break;
            default:
                break;
        }
    }

    /**
     * Tells the server the session ends, then clears the token and goes back to the login screen.
     * The local log out happens whatever the server answers, but only after the answer, so
     * finishing the activity does not cancel the request.
     */
    private void loginOut() {
        // The push client id may be null, so it is sent as an empty string rather than handing
        // null to RequestBody.create.
        String clientId = PushManager.getInstance().getClientid(getActivity());
        RequestBody bodyToken = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));
        RequestBody bodyClientId = RequestBody.create(MediaType.parse("text/plain"), clientId == null ? "" : clientId);
        addSubscrebe(RetrofitManager.getInstance().getService().LoginOut(bodyToken, bodyClientId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<ReturnResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("PersonalFragment", "logout failed", e);
                        // A failed request still logs the user out locally, as a success does.
                        gotoLogin();
                    }

                    @Override
                    public void onNext(ReturnResult returnResult) {
                        gotoLogin();
                    }
                }));
    }

    private void gotoLogin() {
        Activity activity = getActivity();
        // The answer can arrive after the fragment has left its activity; then nothing is cleared
        // or started.
        if (activity == null) {
            return;
        }
        // An empty token stops LoginActivity from logging in again by itself.
        SPUtils.putString("userToken", "");
        startActivity(new Intent(activity, LoginActivity.class));
        activity.finish();
    }

    /**
     * Lets the user take a picture or pick one from the album; onActivityResult uploads it.
     */
    public void SetUserIcon() {
        String[] items = {"拍照", "从相册选择"};
        new AlertDialog.Builder(getActivity())
                .setTitle("设置头像")
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 is the first item, taking a picture; any other index opens the
                        // album.
                        if (which == 0) {
                            takePhoto();
                        } else {
                            choosePhoto();
                        }
                    }
                })
                .show();
    }

    private void takePhoto() {
        // A new name from the current time on each call, in the app cache, so an earlier capture
        // is not written over; the field keeps it for onActivityResult.
        cameraFile = new File(getActivity().getCacheDir(), "user_icon_" + System.currentTimeMillis() + ".jpg");
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", cameraFile);
        } else {
            uri = Uri.fromFile(cameraFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        // Lets the camera app write into the content Uri it is given.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, TAKE_PHOTO);
    }

    private void choosePhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        startActivityForResult(intent, CHOOSE_PHOTO);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checked before the result code, so the background is reloaded even when the setting
        // screen is left with back.
        if (requestCode == USER_SETTING) {
            showBackground();
            return;
        }
        // A cancelled camera or album leaves the avatar as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == TAKE_PHOTO) {
            // cameraFile is null if takePhoto did not run in this fragment instance;
            // uploadUserIcon turns that into a message rather than a crash.
            uploadUserIcon(cameraFile);
        } else if (requestCode == CHOOSE_PHOTO && data != null && data.getData() != null) {
            // PhotoUtils turns the picked content Uri into a file path; a null path means nothing
            // is sent.
            String path = PhotoUtils.handleImageOnKitKat(getActivity(), data.getData());
            if (path != null) {
                uploadUserIcon(new File(path));
            }
        }
    }

    /**
     * Sends the picture to user/headPic and shows it once the server has taken it.
     */
    private void uploadUserIcon(final File file) {
        // Covers both a camera that saved nothing and a path that does not exist.
        if (file == null || !file.exists()) {
            T.showShort(getActivity(), "未获取到图片");
            return;
        }
        RequestBody bodyToken = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getString("userToken", ""));
        // The stored user id as text, so 42 becomes "42".
        RequestBody bodyUserId = RequestBody.create(MediaType.parse("text/plain"), SPUtils.getInt("userId") + "");
        // The picture goes as the form part named "file", under its own file name.
        MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse("image/*"), file));
        addSubscrebe(RetrofitManager.getInstance().getService().setUserIcon(bodyToken, bodyUserId, filePart)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Subscriber<PicUploadResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ThrowableProcess.ProcessNetThrowable(e, getActivity());
                    }

                    @Override
                    public void onNext(PicUploadResult picUploadResult) {
                        // Comparing from the literal side treats a null result as a failure
                        // instead of throwing; the server's msg is shown to the user.
                        if (!"success".equals(picUploadResult.getResult())) {
                            T.showShort(getActivity(), "头像上传失败：" + picUploadResult.getMsg());
                            return;
                        }
                        // Shows the local file that was sent rather than fetching it again;
                        // Glide.with the fragment ties the load to the fragment's lifecycle.
                        Glide.with(PersonalFragment.this).load(file).into(imgUserIcon);
                        T.showShort(getActivity(), "头像上传成功");
                    }
                }));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unSubscribe();
    }
}
