/*
 * Robolectric tests that drive MainActivity after a login through the device list, the Baidu map,
 * the device card pager, the status counters and SearchActivity, all against the HTTP server held
 * in the base class's server field. Most tests start from mainWithDevices, which waits until the
 * distance-ordered page and both alarm and check lists have loaded. Rows are read by scrolling to
 * each position and idling the main looper so its holder is bound. waitFor then polls until the
 * device numbers match an expected order. pullToRefresh starts a reload through the layout's own
 * listener, and search types a query and presses the search button.
 */
package com.garrora.wisdomhydrant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.model.LatLng;
import com.garrora.wisdomhydrant.activity.ContentListActivity;
import com.garrora.wisdomhydrant.activity.DeviceDetailActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.SearchActivity;
import com.garrora.wisdomhydrant.base.BaseApplication;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialog;
import com.garrora.wisdomhydrant.fragment.PersonalFragment;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map and device list, the device card, devices by status; SearchActivity. */
public class MainScreenTest extends AppTestBase {

    /** The seeded devices, nearest first from the test location (27.5, 120.9). */
    private static final List<String> BY_DISTANCE = Arrays.asList("XF330100001", "XF330100002", "XF330100003",
            "XF330100004", "XF330100006", "XF330100005", "XF330100007", "XF330100008");

    /**
     * Reads the list from the device list fragment's view, so the fragment must already have
     * created its view.
     */
    private static RecyclerView deviceRows(MainActivity main) {
        return (RecyclerView) main.deviceListFragment.getView().findViewById(R.id.rv_covers_device);
    }

    /** The device numbers a list shows, scrolled through row by row. */
    private static List<String> numbers(RecyclerView list) {
        // A row whose holder or txt_device_id view is missing, such as a trailing non-device row,
        // adds nothing, so the result can be shorter than the adapter's count.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Scrolling and then idling makes the RecyclerView lay out and bind the row; without
            // the idle, an off-screen position has no holder and would be skipped.
            list.scrollToPosition(i);
            ShadowLooper.idleMainLooper();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            TextView id = holder == null ? null : (TextView) holder.itemView.findViewById(R.id.txt_device_id);
            if (id != null) {
                out.add(id.getText().toString());
            }
        }
        return out;
    }

    /**
     * Unlike numbers, a missing holder here fails with a NullPointerException, so the position
     * must exist in the adapter.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void waitForRows(RecyclerView list, List<String> expected) {
        // Each poll scrolls the whole list again, and the comparison is order-sensitive, so the
        // same devices in another order keep waiting.
        waitFor(() -> expected.equals(numbers(list)));
    }

    /** Logs in and waits for the first location fix and the device page it loads. */
    private static MainActivity mainWithDevices() {
        MainActivity main = loginToMain("admin", "123456");
        // Advances the looper clock by 1500 ms so delayed tasks queued during login and startup
        // run before the rows are checked.
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        waitForRows(deviceRows(main), BY_DISTANCE);
        // Both flags must be set before tests rely on the status counters or the main screen's
        // alarm list.
        waitFor(() -> main.isAlarmListComplete && main.isCheckListComplete);
        return main;
    }

    private static BaiduMap map(MainActivity main) {
        return ((MapView) main.findViewById(R.id.mapView_main)).getMap();
    }

    /**
     * Only Marker overlays are kept; other overlay types on the map, such as an info window, are
     * left out.
     */
    private static List<Marker> markers(MainActivity main) {
        List<Marker> out = new ArrayList<>();
        for (Overlay o : map(main).getOverlays()) {
            if (o instanceof Marker) {
                out.add((Marker) o);
            }
        }
        return out;
    }

    /** The user zooms the map in to street level, where no two seeded devices share a cluster. */
    private static void zoomIn(MainActivity main) {
        // Advances 600 ms so tasks already queued on the looper run before the new zoom level is
        // set through setMapStatus.
        ShadowLooper.idleMainLooper(600, MILLISECONDS);
        map(main).setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
    }

    private static void search(View screen, String text) {
        ((TextView) screen.findViewById(R.id.textSearch)).setText(text);
        // The search runs on a click of txt_close, not on the text change, so the text must be set
        // first.
        screen.findViewById(R.id.txt_close).performClick();
    }

    @Test
    public void seededDevicesReachListAndMapAndLocateMeMovesTheMap() {
        MainActivity main = mainWithDevices();
        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.sliding_tabLayout);
        // The fourth child of the tab strip is the statistics tab, which
        // aStatusCounterListsOnlyThatStatusAndARowOpensTheDetail also opens by index 3.
        assertEquals("统计", ((TextView) tabs.getChildAt(3)).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.left_menu) instanceof PersonalFragment);
        assertEquals(R.mipmap.ic_message, shadowOf(((ImageView) main.findViewById(R.id.img_message)).getDrawable()).getCreatedFromResId());
        // The nearest device's distance is shown in kilometres with two decimals, followed by "
        // Km".
        assertEquals("0.16 Km", text(row(deviceRows(main), 0), R.id.txt_device_distance));

        zoomIn(main);
        List<Marker> markers = markers(main);
        assertEquals(8, markers.size());
        // Exact double comparison works because the marker holds the seeded coordinates unchanged.
        assertTrue(markers.stream().anyMatch(m -> m.getPosition().latitude == 27.5012 && m.getPosition().longitude == 120.9008));

        setLocation(27.51, 120.91);
        main.findViewById(R.id.btn_local).performClick();
        ShadowLooper.idleMainLooper(1500, MILLISECONDS);
        // getPointX holds the latitude of the new fix (27.51), not the longitude.
        assertEquals(27.51, BaseApplication.getPointX(), 1e-9);
        assertEquals(new LatLng(27.51, 120.91).toString(), map(main).getMapStatus().target.toString());
        assertEquals(27.51, map(main).getLocationData().latitude, 1e-9);

        main.findViewById(R.id.tv_load_all).performClick();
        // Measured from the new location (27.51, 120.91), XF330100007 at latitude 27.5103 is now
        // nearest, so load-all re-sorts by distance from the latest fix.
        waitForRows(deviceRows(main), Arrays.asList("XF330100007", "XF330100003", "XF330100001", "XF330100005",
                "XF330100004", "XF330100002", "XF330100008", "XF330100006"));
    }

    /** A request to the server stand-in with the user's token, as the app's own calls send it. */
    private static void post(String path, FormBody.Builder form) throws IOException {
        // The server reads the token as a form field, so each call carries the token saved at
        // login under "userToken".
        form.add("loginToken", SPUtils.getString("userToken"));
        // Only the server-side effect matters; closing the response frees the connection without
        // reading the body.
        new OkHttpClient().newCall(new Request.Builder().url(Constants.base_url + path).post(form.build()).build())
                .execute().close();
    }

    @Test
    public void moreDevicesArePagedInAndLoadAllTakesThemAtOnce() throws IOException {
        MainActivity main = mainWithDevices();
        List<String> all = new ArrayList<>(BY_DISTANCE);
        // Latitudes run from 27.532 (i = 1) to 27.540 (i = 5), all farther than any seeded device,
        // so the new devices sort after the eight seeded ones in the order XF91 to XF95.
        for (int i = 1; i <= 5; i++) {
            post("firehydrant/add", new FormBody.Builder().add("firehydrant.firehydrantNo", "XF9" + i)
                    .add("firehydrant.pointX", "" + (27.53 + i * 0.002)).add("firehydrant.pointY", "120.9"));
            all.add("XF9" + i);
        }
        main.findViewById(R.id.tv_load_all).performClick();
        waitForRows(deviceRows(main), all);
        // Idling longer and checking again shows that no later page adds or repeats rows after
        // load-all.
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        assertEquals(all, numbers(deviceRows(main)));

        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.deviceListFragment.getView().findViewById(R.id.swipeRefresh);
        pullToRefresh(swipe);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        waitFor(() -> !swipe.isRefreshing());
        waitForRows(deviceRows(main), all);
        // Row 11 is the fourth added device: eight seeded rows fill 0 to 7, then XF91 to XF94 fill
        // 8 to 11.
        row(deviceRows(main), 11).performClick();
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        // The card pager uses the same index as the list, and the info window sits at 27.53 + 4 ×
        // 0.002 = 27.538.
        assertEquals("XF94", text(row(cards(main), 11), R.id.txt_device_id));
        assertEquals(27.538, map(main).getInfoWindow().getPosition().latitude, 1e-9);
    }

    @Test
    public void searchNarrowsTheListAndRefreshRestoresIt() {
        MainActivity main = mainWithDevices();
        View list = main.deviceListFragment.getView();
        search(list, "东湖");
        // Only the two devices matching the query stay in the list, and zooming in shows that the
        // map's markers are filtered the same way.
        waitForRows(deviceRows(main), Arrays.asList("XF330100001", "XF330100004"));
        zoomIn(main);
        assertEquals(2, markers(main).size());

        search(list, "无此设备");
        waitFor(() -> "没有查询到相关内容".equals(ShadowToast.getTextOfLatestToast()));
        // A query with no match raises a toast but leaves the previous results in place.
        assertEquals(Arrays.asList("XF330100001", "XF330100004"), numbers(deviceRows(main)));

        pullToRefresh((SwipeRefreshLayout) list.findViewById(R.id.swipeRefresh));
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        waitForRows(deviceRows(main), BY_DISTANCE);
        // A refresh clears the search box as well as reloading the full distance-ordered list.
        assertEquals("", text(list, R.id.textSearch));
    }

    @Test
    public void aFailedReloadKeepsTheRowsAndSaysWhy() throws IOException {
        MainActivity main = mainWithDevices();
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) main.deviceListFragment.getView().findViewById(R.id.swipeRefresh);
        // Logging out through the server makes the saved token invalid, so the next reload gets
        // the server's expired-login message.
        post("logout", new FormBody.Builder());
        pullToRefresh(swipe);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        waitFor(() -> "获取失败： 登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));

        // With the server stopped the reload fails at the connection, and the list must still hold
        // the eight rows loaded earlier.
        server.stop();
        pullToRefresh(swipe);
        ShadowLooper.idleMainLooper(1000, MILLISECONDS);
        waitFor(() -> "连接服务器失败".equals(ShadowToast.getTextOfLatestToast()) && !swipe.isRefreshing());
        assertEquals(BY_DISTANCE, numbers(deviceRows(main)));
    }

    private static boolean shows(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view in the subtree whose text contains the given text,
        // ignoring case.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * A pull on the list. The layout hands a pull to its listener when its spinner's settle
     * animation ends, which Robolectric does not draw; the listener is called as that end would.
     */
    private static void pullToRefresh(SwipeRefreshLayout layout) {
        // Reads the private mListener field of SwipeRefreshLayout.
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            // Setting the spinner first makes the state match a real pull, so tests can wait for
            // isRefreshing to turn false once the app's reload ends.
            layout.setRefreshing(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test here instead of silently skipping the
            // reload.
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRowOrAMarkerOpensTheCardWithPhotosAndNavigation() {
        MainActivity main = mainWithDevices();
        row(deviceRows(main), 1).performClick();
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        // A row click swaps the two scroll layouts: the card layout becomes visible and the list
        // layout is hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.scroll_Layout2).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.scroll_Layout).getVisibility());
        // The card pager is read at the clicked row's index, 1, which holds XF330100002.
        View card = row(cards(main), 1);
        assertEquals("XF330100002", text(card, R.id.txt_device_id));
        assertEquals("望江路88号", text(card, R.id.txt_device_address));
        assertEquals(new LatLng(27.4987, 120.8975).toString(), map(main).getInfoWindow().getPosition().toString());

        card.findViewById(R.id.imv_alarm).performClick();
        Dialog photos = ShadowDialog.getLatestDialog();
        assertTrue(photos instanceof PhotoViewDialog);
        ViewPager pager = (ViewPager) photos.findViewById(R.id.pager);
        // The alarm image opens a PhotoViewDialog with five pages that starts on page 1.
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        photos.dismiss();

        card.findViewById(R.id.imv_guide).performClick();
        // The negative button of the guide dialog is the one that leads to the geo intent checked
        // below.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        Intent navigation = shadowOf(main).getNextStartedActivity();
        // Skips other activities started before it; if no VIEW intent was started, navigation
        // becomes null and the loop fails.
        while (!Intent.ACTION_VIEW.equals(navigation.getAction())) {
            navigation = shadowOf(main).getNextStartedActivity();
        }
        assertEquals("geo", navigation.getData().getScheme());
        // The geo URI puts the card device's latitude before its longitude.
        assertTrue(navigation.getData().toString().startsWith("geo:27.4987,120.8975"));

        // A click on an empty spot far from every device closes the card and removes the info
        // window.
        map(main).performMapClick(new LatLng(27.0, 120.0));
        assertEquals(View.GONE, main.findViewById(R.id.scroll_Layout2).getVisibility());
        assertEquals(null, map(main).getInfoWindow());
        zoomIn(main);
        for (Marker m : markers(main)) {
            // 27.5103 is XF330100007's latitude; clicking its marker should open its card.
            if (m.getPosition().latitude == 27.5103) {
                map(main).performMarkerClick(m);
            }
        }
        ShadowLooper.idleMainLooper(500, MILLISECONDS);
        // XF330100007 is index 6 in BY_DISTANCE, so the card pager opens at that index.
        assertEquals("XF330100007", text(row(cards(main), 6), R.id.txt_device_id));
        assertEquals(27.5103, map(main).getInfoWindow().getPosition().latitude, 1e-9);
    }

    private static RecyclerView cards(MainActivity main) {
        // The card pager sits inside frame_device_detail.
        return (RecyclerView) main.findViewById(R.id.frame_device_detail).findViewById(R.id.rv_device_detail);
    }

    @Test
    public void aStatusCounterListsOnlyThatStatusAndARowOpensTheDetail() {
        MainActivity main = mainWithDevices();
        ((ViewGroup) main.findViewById(R.id.sliding_tabLayout)).getChildAt(3).performClick();
        // The null check waits for the statistics view to exist before its counter is read; the
        // three counters 2 + 3 + 3 add up to the eight seeded devices.
        waitFor(() -> main.findViewById(R.id.txt_alarm_number) != null && "2".equals(text(main, R.id.txt_alarm_number)));
        assertEquals("3", text(main, R.id.txt_normal_number));
        assertEquals("3", text(main, R.id.txt_other_number));

        main.findViewById(R.id.ll_device_alarm).performClick();
        // follow (from the base class) returns the ContentListActivity that the click started.
        ContentListActivity alarms = follow(main, ContentListActivity.class);
        assertEquals("告警设备", text(alarms, R.id.textTitle));
        RecyclerView list = (RecyclerView) alarms.findViewById(R.id.lsv_alarm_list);
        waitForRows(list, Arrays.asList("XF330100001", "XF330100007"));
        search(alarms.getWindow().getDecorView(), "东湖");
        // The search button on the alarm list narrows it to the one alarmed device matching the
        // query.
        waitForRows(list, Arrays.asList("XF330100001"));

        row(list, 0).performClick();
        DeviceDetailActivity detail = follow(alarms, DeviceDetailActivity.class);
        // The detail screen is given the device's numeric id, 1, and loads its number by itself.
        assertEquals(1, detail.getIntent().getIntExtra("firehydrantID", -1));
        waitFor(() -> "XF330100001".equals(text(detail, R.id.txt_well_number)));

        main.findViewById(R.id.ll_device_other).performClick();
        ContentListActivity others = follow(main, ContentListActivity.class);
        // The "other" counter opens the same activity with a list of only the three devices in
        // that status.
        waitForRows((RecyclerView) others.findViewById(R.id.lsv_alarm_list), Arrays.asList("XF330100003", "XF330100004", "XF330100005"));
    }

    @Test
    public void searchScreenFindsDevicesOrShowsTheEmptyView() {
        loginToMain("admin", "123456");
        // SearchActivity reads its mode from "kind" and a reference position from "position".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class)
                .putExtra("kind", false).putExtra("position", new LatLng(27.5, 120.9));
        SearchActivity screen = open(SearchActivity.class, intent);
        assertEquals("设备搜索", text(screen, R.id.textTitle));
        RecyclerView results = (RecyclerView) screen.findViewById(R.id.search_results);
        search(screen.getWindow().getDecorView(), "新桥");
        waitForRows(results, Arrays.asList("XF330100003", "XF330100006"));

        search(screen.getWindow().getDecorView(), "无此设备");
        // With no match, the adapter holds one empty-view row, and its text shows the no-results
        // message.
        waitFor(() -> results.getAdapter().getItemCount() == 1 && shows(row(results, 0), "没有找到相关结果"));
    }
}
