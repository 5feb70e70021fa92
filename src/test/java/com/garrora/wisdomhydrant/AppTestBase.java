package com.garrora.wisdomhydrant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.FileProvider;
import android.widget.EditText;
import android.widget.TextView;

import com.garrora.wisdomhydrant.activity.LoginActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.SPUtils;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.Callable;

import stubserver.HydrantServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * Starts the server stand-in for each test and points the app's base_url setting at it, as
 * HostSettingActivity stores it. RxJava answers arrive from io threads: waitFor idles the main
 * looper until they have been handled.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected HydrantServer server;

    @Before
    public void startServer() {
        server = HydrantServer.start("127.0.0.1", 0);
        Constants.base_url = "http://127.0.0.1:" + server.getPort() + "/";
        SPUtils.putString("base_url", Constants.base_url);
        RetrofitManager.getInstance().clear();
        setLocation(27.5, 120.9);
    }

    /** The device's last known fix, which the location stand-in reports. */
    public static void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setTime(System.currentTimeMillis());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met in time");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The next screen the activity started, skipping the platform's permission requests. */
    public static Intent nextStarted(final Activity from) {
        final Intent[] next = new Intent[1];
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent intent;
                while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null) {
                    if (intent.getComponent() != null
                            && intent.getComponent().getPackageName().equals(from.getPackageName())) {
                        next[0] = intent;
                        return true;
                    }
                }
                return false;
            }
        });
        return next[0];
    }

    /** The next intent the activity started for a result with this action, skipping the others. */
    public static Intent startedForResult(Activity activity, String action) {
        ShadowActivity.IntentForResult next;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null) {
            if (action.equals(next.intent.getAction())) {
                return next.intent;
            }
        }
        throw new AssertionError("nothing started for " + action);
    }

    /** Opens the screen the activity started, the way the system would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent intent = nextStarted(from);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Logs in on the login screen, as a user would, and opens the main screen it starts. */
    public static MainActivity loginToMain(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.txt_userAccount, user);
        type(login, R.id.txt_userPassword, password);
        login.findViewById(R.id.btn_loginIn).performClick();
        MainActivity main = follow(login, MainActivity.class);
        assertNotNull(main);
        return main;
    }

    /**
     * ButterKnife drops clicks until the main thread has run its re-enable post; a test that ends
     * before that (the looper is reset between tests) would leave clicks off for the next test.
     */
    @Before
    public void enableClicks() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while every test gets its own
     * storage directories: drop the cache so a camera's output file lies under this test's roots.
     */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }
}
