/*
 * Runs the app from its launcher activity against a local HydrantServer and prints the visible
 * texts of every screen it reaches. start resolves the launcher, then loops: it builds and sets up
 * the activity from the pending intent, idles the main looper, prints it, optionally logs in, and
 * asks nextScreen for the next intent. nextScreen polls for up to 80 rounds, swiping the
 * launcher's pagers every tenth round, and returns null when nothing starts. A null intent ends
 * the loop, and the server is always stopped in finally.
 */
package com.garrora.wisdomhydrant;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.garrora.wisdomhydrant.activity.LoginActivity;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.HydrantServer;

/**
 * The host's part of the README's start command: starts the server stand-in on 127.0.0.1:28083,
 * points the app's base_url setting at it, launches the manifest's launcher activity as a device
 * would, follows each screen the app starts and prints it. On the login screen it types the
 * account given with -Dapp.user / -Dapp.password. The device's location (the platform's last known
 * fix) is set near the seeded hydrants; the launcher's guide pages are swiped through.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Set once in start before the loop and read by nextScreen, so that swipes happen only while
     * the launcher itself is on screen.
     */
    private static String launcherName;

    @Test
    public void start() throws Exception {
        // The port comes from the app.port system property and defaults to 28083; later URLs use
        // server.getPort(), so they follow whatever port the server reports.
        HydrantServer server = HydrantServer.start("127.0.0.1", Integer.getInteger("app.port", 28083));
        try {
            // This must be stored before the first activity is built, or that screen's first
            // requests would use the app's default base URL.
            SPUtils.putString("base_url", "http://127.0.0.1:" + server.getPort() + "/");
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setPackage(RuntimeEnvironment.getApplication().getPackageName());
            ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            // Making the intent explicit gives the first pass of the loop a non-null getComponent,
            // just like the intents taken from nextScreen.
            intent.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name);
            launcherName = launcher.activityInfo.name;
            AppTestBase.setLocation(27.5, 120.9);
            while (intent != null) {
                Activity screen = Robolectric.buildActivity(
                        Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
                // Runs 500 ms of posted work so that layouts and early responses are on screen
                // before printing.
                ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
                print(screen);
                // Logs in only when app.user is given; a missing app.password becomes an empty
                // string.
                if (screen instanceof LoginActivity && System.getProperty("app.user") != null) {
                    ((EditText) screen.findViewById(R.id.txt_userAccount)).setText(System.getProperty("app.user"));
                    ((EditText) screen.findViewById(R.id.txt_userPassword)).setText(System.getProperty("app.password", ""));
                    System.out.println("  (typed the account and tapped 登录)");
                    screen.findViewById(R.id.btn_loginIn).performClick();
                }
                intent = nextScreen(screen);
                // When nothing more starts, the same screen is printed again to show its state
                // after the whole wait.
                if (intent == null) {
                    print(screen);
                }
            }
            System.out.println("No further screen started. base_url = " + Constants.base_url);
        } finally {
            server.stop();
        }
    }

    private static Intent nextScreen(Activity screen) throws InterruptedException {
        for (int i = 0; i < 80; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next;
            // Drains every started intent; implicit intents and those for other packages are
            // dropped, and polling goes on.
            while ((next = Shadows.shadowOf(screen).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && next.getComponent().getPackageName().equals(screen.getPackageName())) {
                    return next;
                }
            }
            // Fires at i = 9, 19, …, 79, so at most eight swipes of one page each while the
            // launcher waits.
            if (i % 10 == 9 && screen.getClass().getName().equals(launcherName)) {
                swipe(screen.getWindow().getDecorView());
            }
            // The real sleep gives work on other threads time to finish and post back before the
            // next idle.
            Thread.sleep(50);
        }
        return null;
    }

    /** A user on a paged screen that starts nothing swipes on to the next page. */
    private static void swipe(View view) {
        if (view instanceof ViewPager) {
            ViewPager pager = (ViewPager) view;
            // Stops at the last page rather than wrapping; for example, with three pages, page 2
            // is the last that can be reached.
            if (pager.getCurrentItem() + 1 < pager.getAdapter().getCount()) {
                pager.setCurrentItem(pager.getCurrentItem() + 1);
                System.out.println("  (swiped to page " + pager.getCurrentItem() + ")");
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                swipe(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("SCREEN " + screen.getClass().getSimpleName());
        System.out.println("  texts: " + texts);
    }

    private static void collect(View view, List<String> texts) {
        // A hidden view is skipped together with its whole subtree.
        if (!view.isShown()) {
            return;
        }
        // Empty texts are left out, and texts are collected depth-first in the order of the view
        // tree.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
