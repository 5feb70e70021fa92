/*
 * Robolectric tests of the app's entry path: the launcher intent resolves to GuideActivity, which
 * shows either the guide pages or a splash, and either one hands over to LoginActivity. From the
 * login screen the tests cover the server-address screen, a good login, a refused login, an
 * automatic login and the forgotten-password link. Each test builds its activities directly and
 * checks the next screen, the toast text or the values kept through SPUtils. The tests depend on
 * that stored state: a stored versionCode switches the guide to the splash, and a token saved by
 * one login lets a later LoginActivity skip its form.
 */
package com.garrora.wisdomhydrant;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.widget.ListView;

import com.garrora.wisdomhydrant.activity.GuideActivity;
import com.garrora.wisdomhydrant.activity.HostSettingActivity;
import com.garrora.wisdomhydrant.activity.LoginActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.ResetPasswordActivity;
import com.garrora.wisdomhydrant.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher, the server address, logging in and the reset-password link. */
public class StartTest extends AppTestBase {

    /**
     * Resolves the launcher intent through the package manager, so the manifest itself must name
     * GuideActivity as the launcher. It then builds that activity with the same intent; setup()
     * takes it through create, start and resume.
     */
    private GuideActivity launch() {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        assertEquals(GuideActivity.class.getName(), info.activityInfo.name);
        return Robolectric.buildActivity(GuideActivity.class, main).setup().get();
    }

    @Test
    public void firstRunGuideLeadsToLogin() {
        GuideActivity guide = launch();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewFlipper1);
        // Five guide pages, so index 4 is the last one; moving there is expected to open
        // LoginActivity and finish the guide.
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4);
        follow(guide, LoginActivity.class);
        assertTrue(guide.isFinishing());
    }

    @Test
    public void splashCountsDownToLoginOrSkips() {
        // With a versionCode already stored before launch, the guide shows the splash instead of
        // the pager, so viewFlipper1 is absent from the layout.
        SPUtils.putInt("versionCode", 1);
        GuideActivity splash = launch();
        assertNull(splash.findViewById(R.id.viewFlipper1));
        // Runs the main looper 3.2 seconds ahead, past the countdown, so its delayed step fires
        // without the test waiting in real time.
        ShadowLooper.idleMainLooper(3200, TimeUnit.MILLISECONDS);
        follow(splash, LoginActivity.class);

        // A second launch in the same test shows that the skip link reaches the same screen
        // without the countdown.
        GuideActivity skipped = launch();
        skipped.findViewById(R.id.text_skip).performClick();
        follow(skipped, LoginActivity.class);
    }

    @Test
    public void serverAddressIsStoredAndListed() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.img_setting).performClick();
        HostSettingActivity host = follow(login, HostSettingActivity.class);
        type(host, R.id.edt_hostIp, "127.0.0.1");
        type(host, R.id.edt_hostPort, "28099");
        host.findViewById(R.id.btn_submit).performClick();
        assertTrue(host.isFinishing());
        assertEquals("http://127.0.0.1:28099/", SPUtils.getString("base_url"));

        HostSettingActivity again = Robolectric.buildActivity(HostSettingActivity.class).setup().get();
        ListView list = (ListView) again.findViewById(R.id.list_ipAddress);
        // A fresh screen lists two addresses after one submit, and it fills the port field again
        // from the stored value.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("28099", text(again, R.id.edt_hostPort));
    }

    @Test
    public void seededUserLogsInAndTokenIsKept() {
        MainActivity main = loginToMain("admin", "123456");
        // Any non-empty token counts here; its value comes from the server.
        assertFalse("".equals(SPUtils.getString("userToken")));
        assertEquals("admin", SPUtils.getString("username"));
        assertTrue(main.getIntent().getBooleanExtra("Login", false));
    }

    @Test
    public void wrongPasswordAndEmptyAccountAreRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.btn_loginIn).performClick();
        // The empty form is refused at once, so the toast is read without waiting.
        assertEquals("请输入用户名或密码", ShadowToast.getTextOfLatestToast());

        type(login, R.id.txt_userAccount, "admin");
        type(login, R.id.txt_userPassword, "wrong");
        login.findViewById(R.id.btn_loginIn).performClick();
        // The wrong password is refused only after the server answers, so the test polls for the
        // toast. The token stays an empty string and the screen stays open.
        waitFor(() -> "账号或者密码错误，登陆失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", SPUtils.getString("userToken"));
        assertFalse(login.isFinishing());

        // Back asks before leaving, and the screen stays until the user answers.
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        login.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedTokenLogsInByItself() {
        // The first login saves the token. A new LoginActivity then goes to MainActivity with no
        // input at all.
        loginToMain("admin", "123456");
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        follow(again, MainActivity.class);
    }

    @Test
    public void forgotPasswordOpensReset() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.txt_forget_password).performClick();
        follow(login, ResetPasswordActivity.class);
    }
}
