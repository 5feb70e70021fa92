/*
 * Robolectric tests of the account and settings screens reached from the main screen's drawer.
 * Before each test, logIn signs in as admin and keeps the resulting MainActivity. Each test then
 * either opens a screen through the drawer (the personal icon, then a row) or builds one directly,
 * acts on its views, and checks toasts, values stored through SPUtils, the latest dialog, started
 * intents and activity results. The find, choose and showing helpers search view trees by exact
 * text, so dialogs and list rows are driven the way a user would drive them. Some tests also call
 * the server at base_url with OkHttp to check what it kept. After each test, restoreSettings
 * resets the TTSHelper statics.
 */
package com.garrora.wisdomhydrant;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.garrora.wisdomhydrant.activity.ChangePasswordActivity;
import com.garrora.wisdomhydrant.activity.FeedBackActivity;
import com.garrora.wisdomhydrant.activity.InstallHelpActivity;
import com.garrora.wisdomhydrant.activity.LoginActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.RoleManagerActivity;
import com.garrora.wisdomhydrant.activity.UserHelpActivity;
import com.garrora.wisdomhydrant.activity.UserSettingActivity;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.garrora.wisdomhydrant.utils.SpeechUtils;
import com.garrora.wisdomhydrant.utils.TTSHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account and settings jobs, reached from the main screen's drawer (PersonalFragment). */
public class AccountTest extends AppTestBase {

    /**
     * The main screen from the login in logIn; the drawer helpers click on it and start screens
     * from it.
     */
    private MainActivity main;

    @Before
    public void logIn() {
        // Runs before every test, so each test begins on a freshly logged-in main screen.
        main = loginToMain("admin", "123456");
    }

    /** TTSHelper keeps the settings in statics, which outlive a test. */
    @After
    public void restoreSettings() {
        // Resets to false, "0", "5" and "5", so a speaker, volume, speed or auto-update choice
        // made in one test cannot reach the next one through the statics.
        TTSHelper.autoUpdateVersion = false;
        TTSHelper.audioSpeaker = "0";
        TTSHelper.audioSpeed = "5";
        TTSHelper.audioVoice = "5";
    }

    /** Opens the drawer as the user does (the personal icon) and taps one of its rows. */
    private void tapInDrawer(int row) {
        // The order matters: the icon click opens the drawer and the row click acts on it. Each
        // click idles the main looper, so posted work runs before the next step.
        click(main, R.id.img_personal);
        click(main, row);
    }

    private <T extends Activity> T fromDrawer(int row, Class<T> screen) {
        // The row's click is expected to start the given screen, and follow returns that screen
        // typed as T.
        tapInDrawer(row);
        return follow(main, screen);
    }

    /** The view showing this text under the given view, or null; a list row is tapped as its list does. */
    private static View find(View view, String text, boolean tap) {
        // The match must be the whole text. A matching TextView is returned, and tapped if asked,
        // before any descent.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            if (tap) {
                view.performClick();
            }
            return view;
        }
        // Rows are built fresh with getView and a null convertView, so the returned row is a new
        // view, not one on screen. The row is searched with tap false, so no inner view is
        // clicked. Instead performItemClick runs the list's own item listener.
        if (view instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) view;
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View row = list.getAdapter().getView(i, null, list);
                if (find(row, text, false) != null) {
                    if (tap) {
                        list.performItemClick(row, i, list.getAdapter().getItemId(i));
                    }
                    return row;
                }
            }
        }
        // An AdapterView is also a ViewGroup, so its laid-out children are searched after its
        // adapter rows. Children are taken in index order and the first match wins.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text, tap);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row or button with this text in the latest dialog. */
    private static void choose(String text) {
        // The first idle lets the dialog opened by the previous click appear. The text is also the
        // assertion message, so a failure names the missing row. The last idle runs what the tap
        // posted.
        ShadowLooper.idleMainLooper();
        assertNotNull(text, find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text, true));
        ShadowLooper.idleMainLooper();
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static boolean showing(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked: false when none was ever shown or it has been
        // dismissed, even if an older dialog is still up.
        return dialog != null && dialog.isShowing() && find(dialog.getWindow().getDecorView(), text, false) != null;
    }

    /** A small picture, as the camera or the cropper writes it; its bytes. */
    private static byte[] writePicture(File file) throws Exception {
        ByteArrayOutputStream picture = new ByteArrayOutputStream();
        // An 8×8 bitmap compressed to JPEG at quality 90. The same bytes are written and returned,
        // so callers can compare them byte for byte with what the server stores.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, picture);
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(picture.toByteArray());
        }
        return picture.toByteArray();
    }

    private static void login(LoginActivity login, String password) {
        type(login, R.id.txt_userPassword, password);
        click(login, R.id.btn_loginIn);
    }

    @Test
    public void changedPasswordLogsInAndOldIsRefused() {
        // Changes admin's password from 123456 to abc789 and checks that the old one is refused
        // and the new one is accepted.
        ChangePasswordActivity screen = fromDrawer(R.id.setView_password, ChangePasswordActivity.class);
        type(screen, R.id.et_oldpassword, "123456");
        type(screen, R.id.et_newpassword, "abc789");
        type(screen, R.id.et_newpassword2, "abc789");
        screen.findViewById(R.id.change_password).performClick();
        // The click must not finish the screen at once, because the request is still running. The
        // test then waits for the screen to finish after the success toast.
        assertFalse("finishing now would cancel the request", screen.isFinishing());
        waitFor(screen::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // A fresh login screen: the account is prefilled with admin and the password field is
        // empty.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("admin", text(login, R.id.txt_userAccount));
        assertEquals("", text(login, R.id.txt_userPassword));
        login(login, "123456");
        waitFor(() -> "账号或者密码错误，登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        login(login, "abc789");
        follow(login, MainActivity.class);
    }

    @Test
    public void passwordChangeIsRefusedAsChecked() {
        ChangePasswordActivity screen = fromDrawer(R.id.setView_password, ChangePasswordActivity.class);
        // Checks run in this order. An empty old password is reported first, then a missing
        // confirmation. A mismatched confirmation shows a tip while typing and blocks the click
        // without any toast. A matching one clears the tip. Last, the server refuses the wrong old
        // password.
        click(screen, R.id.change_password);
        assertEquals("请输入原密码", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_oldpassword, "wrong");
        type(screen, R.id.et_newpassword, "abc789");
        click(screen, R.id.change_password);
        assertEquals("请输入确认密码", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.et_newpassword2, "abc78");
        assertEquals("新密码与确认密码不一致!  请重新输入", text(screen, R.id.change_password_tips));
        // The count before and after the click is the same, which proves the mismatch shows no new
        // toast.
        int toasts = ShadowToast.shownToastCount();
        click(screen, R.id.change_password);
        assertEquals(toasts, ShadowToast.shownToastCount());

        type(screen, R.id.et_newpassword2, "abc789");
        assertEquals("", text(screen, R.id.change_password_tips));
        click(screen, R.id.change_password);
        assertEquals("原密码输入错误，密码修改失败", ShadowToast.getTextOfLatestToast());
        // After the refusal the stored password is still 123456. ChangePassWord is read with a
        // default of false, so false here means it was never set to true.
        assertEquals("123456", SPUtils.getString("password"));
        assertFalse(SPUtils.getBoolean("ChangePassWord", false));
    }

    @Test
    public void logOutEndsSessionAndReturnsToLogin() {
        // The token is kept from before logout. After logout the server answers fail when
        // checkUpdata is called with it, so the token no longer works even though it is also
        // cleared locally.
        String token = SPUtils.getString("userToken");
        tapInDrawer(R.id.btn_login_out);
        LoginActivity login = follow(main, LoginActivity.class);
        assertTrue(main.isFinishing());
        assertEquals("", SPUtils.getString("userToken"));
        assertEquals("admin", text(login, R.id.txt_userAccount));
        // The login screen must not move on by itself, for example to main.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("fail", RetrofitManager.getInstance().getService().checkUpdata(null, token)
                .toBlocking().first().getResult());
    }

    @Test
    public void roleShowsUserAndAreas() {
        RoleManagerActivity role = fromDrawer(R.id.setView_role, RoleManagerActivity.class);
        assertEquals("管理员", text(role, R.id.txt_userName));
        // Each area is shown on its own line, ending in a newline; admin has the single area 海滨市.
        assertEquals("海滨市\n", text(role, R.id.txt_right_area));
    }

    @Test
    public void settingsAreStoredAndUsedBySpeech() throws Exception {
        UserSettingActivity settings = fromDrawer(R.id.setView_userSetting, UserSettingActivity.class);
        assertEquals("普通女声", text(settings, R.id.txt_audio_speaker));
        click(settings, R.id.set_audio_speaker);
        choose("普通男声");
        click(settings, R.id.set_audio_voice);
        choose("级别8");
        click(settings, R.id.set_audio_speed);
        choose("级别3");
        assertEquals("普通男声", text(settings, R.id.txt_audio_speaker));
        assertEquals("级别8", text(settings, R.id.txt_audio_voice));
        // Choices are stored as strings: 普通男声 as "1", and the level rows as their numbers, 级别8 as
        // "8" and 级别3 as "3".
        assertEquals("1", SPUtils.getString("audioSpeaker"));
        assertEquals("8", SPUtils.getString("audioVoice"));
        assertEquals("3", SPUtils.getString("audioSpeed"));
        // The device and alarm cards speak through SpeechUtils: it uses the chosen volume.
        new SpeechUtils(main).speech("设备已布防");
        // With volume level 8 the speech volume parameter is 8/9, about 0.889, within 0.001.
        assertEquals(8 / 9f, ShadowTextToSpeech.getLastParams().getFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME), 0.001f);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        click(settings, R.id.set_talk);
        // messageTalk is read with a default of true, so false proves the tap stored false.
        assertFalse(SPUtils.getBoolean("messageTalk", true));

        // A background from the album, cropped, becomes the drawer header's background; 恢复默认 restores the layout's.
        View header = main.findViewById(R.id.ll_personal);
        Drawable layoutBackground = header.getBackground();
        // External storage is marked as mounted before the background row is tapped.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(settings, R.id.set_userBackGround);
        choose("打开相册");
        File album = new File(settings.getCacheDir(), "album.jpg");
        writePicture(album);
        // The chooser is answered with the album file. The crop request that follows is answered
        // after its output path has been written, as a cropper would. The settings screen's result
        // code is then passed to main as the result of the intent that started it.
        shadowOf(settings).receiveResult(startedForResult(settings, Intent.ACTION_CHOOSER), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(album)));
        Intent crop = startedForResult(settings, "com.android.camera.action.CROP");
        writePicture(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(settings.getIntent(), shadowOf(settings).getResultCode(), null);
        assertTrue(header.getBackground() instanceof BitmapDrawable);
        UserSettingActivity again = fromDrawer(R.id.setView_userSetting, UserSettingActivity.class);
        click(again, R.id.set_userBackGround);
        choose("恢复默认");
        // 恢复默认 ends the screen with result code 1016. Passed to main, this puts back the very
        // drawable the layout gave the header.
        assertEquals(1016, shadowOf(again).getResultCode());
        shadowOf(main).receiveResult(again.getIntent(), 1016, null);
        assertEquals(layoutBackground, header.getBackground());
        // Uses the first settings screen, which the album steps left open.
        click(settings, R.id.set_cleanCache);
        choose("仅清除缓存");
        assertEquals("已清除所有缓存，所有的未提交表单均已置空", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void autoUpdateChoiceChecksWhenMainScreenShows() {
        // Idling first lets anything posted when main started run. Auto-update is off, because
        // restoreSettings resets it, so no update dialog may appear yet.
        ShadowLooper.idleMainLooper();
        assertFalse(showing("发现新版本1.1.0"));
        UserSettingActivity settings = fromDrawer(R.id.setView_userSetting, UserSettingActivity.class);
        click(settings, R.id.set_auth_update);
        assertTrue(SPUtils.getBoolean("autoUpdateVersion", false));

        // A fresh login leading to a new main screen is when the stored choice takes effect.
        LoginActivity next = Robolectric.buildActivity(LoginActivity.class).setup().get();
        follow(next, MainActivity.class);
        waitFor(() -> showing("发现新版本1.1.0"));
    }

    @Test
    public void avatarFromCameraIsUploadedAndShown() throws Exception {
        ImageView icon = (ImageView) main.findViewById(R.id.img_userIcon);
        tapInDrawer(R.id.img_userIcon);
        choose("拍照");
        ShadowActivity.IntentForResult camera;
        // Skips other started-for-result intents until the image capture one. If none is found,
        // the next call returns null and the test fails with an exception.
        do {
            camera = shadowOf(main).getNextStartedActivityForResult();
        } while (!MediaStore.ACTION_IMAGE_CAPTURE.equals(camera.intent.getAction()));
        // The camera app writes its picture to the file the output uri names (the provider's cache
        // path), then answers OK.
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri points into the provider's cache path. Its last segment names the file in
        // main's cache directory, where the picture is written.
        assertEquals("cache", output.getPathSegments().get(0));
        byte[] picture = writePicture(new File(main.getCacheDir(), output.getLastPathSegment()));
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // Upload and display both finish in the background, so each is waited for.
        waitFor(() -> icon.getDrawable() instanceof GlideDrawable);

        // The server keeps the picture as the user's headPic.
        String base = SPUtils.getString("base_url");
        OkHttpClient http = new OkHttpClient();
        String user = http.newCall(new Request.Builder().url(base + "login").post(new FormBody.Builder()
                .add("username", "admin").add("password", "123456").build()).build()).execute().body().string();
        // The regex turns the whole single-line login reply into the captured headPic file name.
        String name = user.replaceAll(".*\"headPic\":\"([^\"]+)\".*", "$1");
        byte[] kept = http.newCall(new Request.Builder().url(base + "headPic/" + name).build()).execute().body().bytes();
        // The server's copy must equal the JPEG bytes the camera wrote.
        assertArrayEquals(picture, kept);
    }

    @Test
    public void versionRowOffersNewerVersion() {
        tapInDrawer(R.id.setView_version_code);
        waitFor(() -> showing("发现新版本1.1.0"));
        assertTrue(showing("修复已知问题，优化巡检体验"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent view;
        // Skips other started intents until the ACTION_VIEW one.
        do {
            view = shadowOf(main).getNextStartedActivity();
        } while (!Intent.ACTION_VIEW.equals(view.getAction()));
        assertEquals(SPUtils.getString("base_url") + "download/wisdomhydrant.apk", view.getDataString());
    }

    @Test
    public void helpOpensEntriesAndInstallHelpCloses() {
        UserHelpActivity help = fromDrawer(R.id.set_help, UserHelpActivity.class);
        TextView detail = (TextView) help.findViewById(R.id.usingHelp1_detail);
        // The entry starts collapsed at height 0. After the tap and 500 ms of looper time, its
        // title is highlighted in rgb(81, 195, 241) and the detail text shows with a height above
        // 0.
        assertEquals(0, detail.getHeight());
        click(help, R.id.usingHelp1_line);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertEquals(Color.rgb(81, 195, 241), ((TextView) help.findViewById(R.id.usingHelp1)).getCurrentTextColor());
        assertEquals(help.getString(R.string.usingHelp1_detail), detail.getText().toString());
        assertTrue(detail.getHeight() > 0);

        // Opened directly with an empty intent, not from the drawer.
        InstallHelpActivity install = open(InstallHelpActivity.class, new Intent());
        assertEquals("报装帮助", text(install, R.id.textTitle));
        click(install, R.id.imgLeftIcon);
        assertTrue(install.isFinishing());
    }

    @Test
    public void feedbackDraftIsKeptAndSubmitted() {
        FeedBackActivity feedback = fromDrawer(R.id.setView_feedback, FeedBackActivity.class);
        type(feedback, R.id.edt_feedback_content, "水压偏低");
        // The counter shows 4 characters typed out of 300 allowed.
        assertEquals("4/300", text(feedback, R.id.txt_edtContent_count));
        click(feedback, R.id.imgLeftIcon);
        // Backing out with text asks whether to save it. 确定 saves the draft and finishes the
        // screen, and a new screen restores both the text and its count.
        assertTrue(showing("是否保存当前内容"));
        choose("确定");
        assertTrue(feedback.isFinishing());

        FeedBackActivity again = open(FeedBackActivity.class, new Intent());
        assertEquals("水压偏低", text(again, R.id.edt_feedback_content));
        assertEquals("4/300", text(again, R.id.txt_edtContent_count));
        click(again, R.id.button_submit_feedback);
        assertEquals("感谢您的提交", ShadowToast.getTextOfLatestToast());
        assertTrue(again.isFinishing());
    }
}
