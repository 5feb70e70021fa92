package com.garrora.wisdomhydrant;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.wisdomhydrant.activity.AlarmProcessActivity;
import com.garrora.wisdomhydrant.activity.AlarmReportActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.SingleDeviceAlarmDetail;
import com.garrora.wisdomhydrant.entity.AlarmItem;
import com.garrora.wisdomhydrant.entity.RepairRecordDetailItem;
import com.garrora.wisdomhydrant.fragment.AlarmsBosomFragment;
import com.garrora.wisdomhydrant.fragment.AlarmsExternalFragment;
import com.garrora.wisdomhydrant.fragment.HomeFragment;
import com.garrora.wisdomhydrant.fragment.PersonalFragment;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.protocol.WisdomCoversAPI;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The alarm tab (list, map, search, card), processing and ignoring an alarm, the alarm report. */
public class AlarmTest extends AppTestBase {

    // ---------------------------------------------------------------- helpers

    /** Logs in, lets the first location fix load the lists, and taps a tab of the main screen. */
    static MainActivity mainTab(int tab) {
        MainActivity main = loginToMain("admin", "123456");
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        ((ViewGroup) main.findViewById(R.id.sliding_tabLayout)).getChildAt(tab).performClick();
        return main;
    }

    private static MainActivity alarmTab() {
        MainActivity main = mainTab(1);
        waitFor(() -> alarms(main).getData().size() > 0);
        return main;
    }

    private static RecyclerView alarmList(MainActivity main) {
        return (RecyclerView) main.alarmListFragment.getView().findViewById(R.id.lsv_alarm_list);
    }

    private static BaseQuickAdapter<?, ?> alarms(MainActivity main) {
        return (BaseQuickAdapter<?, ?>) alarmList(main).getAdapter();
    }

    private static RecyclerView cards(MainActivity main) {
        return (RecyclerView) main.findViewById(R.id.frame_alarm_detail).findViewById(R.id.rv_device_detail);
    }

    /** The row at position, scrolled into view as a user would. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        return shown(list, position);
    }

    /** The row at position as laid out now (the card pager shows one card at a time). */
    static View shown(RecyclerView list, int position) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Taps a view, then lets ButterKnife's click debouncing reset as the next frame would. */
    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the row with this label in the list of the dialog on top. */
    private static void pick(String label) {
        ListView items = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            View item = items.getAdapter().getView(i, null, items);
            if (label.equals(((TextView) item).getText().toString())) {
                items.performItemClick(item, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + label);
    }

    private static <V> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            V found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Answers the camera or album intent the screen started, as the device would, with a picture file. */
    private static void answerPhoto(Activity screen, boolean camera) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        if (camera) {
            // The camera writes to EXTRA_OUTPUT; the app's FileProvider serves <external>/ as "external".
            Uri out = started.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(image, "jpg", new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length())));
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, null);
        } else {
            File picture = new File(screen.getCacheDir(), "album.jpg");
            ImageIO.write(image, "jpg", picture);
            shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        }
    }

    private static WisdomCoversAPI api() {
        return RetrofitManager.getInstance().getService();
    }

    private static String token() {
        return SPUtils.getString("userToken");
    }

    /** The recIDs of the open alarms, as the server lists them now. */
    private static String openAlarms() {
        StringBuilder ids = new StringBuilder();
        for (AlarmItem.DataBean.ListBean alarm : api().getAlarms(token(), 27.5, 120.9, 1, 0).toBlocking().first().getData().getList()) {
            ids.append(ids.length() == 0 ? "" : ",").append(alarm.getRecID());
        }
        return ids.toString();
    }

    private static RepairRecordDetailItem.DataBean lastRepair() {
        String id = api().getAlarmHistory(token(), 1, 10).toBlocking().first().getData().getList().get(0).getId();
        return api().getRepairDetail(token(), id).toBlocking().first().getData();
    }

    @Test
    public void alarmsShowInListAndMapAndSearchAndOpenTheirCard() {
        MainActivity main = alarmTab();
        RecyclerView list = alarmList(main);
        assertEquals(3, alarms(main).getData().size());
        View first = row(list, 0);
        assertEquals("13", text(first, R.id.txt_alarm_id));
        assertEquals("开盖告警", text(first, R.id.tv_alarm_reason));
        assertEquals("未指派", text(first, R.id.txt_process_status));

        // A row opens its card and centres the map on it.
        click(row(list, 1));
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_alarm_detail).getVisibility());
        View card = shown(cards(main), 1);
        assertEquals("11", text(card, R.id.txt_alarm_id));
        assertEquals("XF330100001", text(card, R.id.txt_device_id));
        assertEquals("指派", text(card, R.id.txt_process_status));

        // A marker opens its card too: device 7's only alarm is the first of the list.
        BaiduMap map = ((MapView) main.findViewById(R.id.mapView_main)).getMap();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        Marker device7 = null;
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && ((Marker) o).getPosition().latitude == 27.5103) {
                device7 = (Marker) o;
            }
        }
        map.performMarkerClick(device7);
        assertEquals("13", text(shown(cards(main), 0), R.id.txt_alarm_id));

        // Search by address, then a search that finds nothing, then cancel back to the full list.
        View tab = main.alarmListFragment.getView();
        click(tab.findViewById(R.id.textSearch));
        ((TextView) tab.findViewById(R.id.textSearch)).setText("桃源");
        click(tab.findViewById(R.id.txt_close));
        waitFor(() -> alarms(main).getData().size() == 1);
        assertEquals("13", text(row(list, 0), R.id.txt_alarm_id));
        ((TextView) tab.findViewById(R.id.textSearch)).setText("不存在");
        click(tab.findViewById(R.id.txt_close));
        waitFor(() -> alarms(main).getData().isEmpty());
        click(tab.findViewById(R.id.imgClear));
        assertEquals("取消", text(tab, R.id.txt_close));
        click(tab.findViewById(R.id.txt_close));
        waitFor(() -> alarms(main).getData().size() == 3);
    }

    @Test
    public void keyboardSearchAfterPagingStartsAtPageOneAndPagesOnInTheSearch() {
        MainActivity main = alarmTab();
        for (int i = 0; i < 10; i++) {
            api().SendAlarm(-201, "", token(), 7).toBlocking().first();
        }
        // Cancel reloads page 1 (10 of the 13 open alarms); scrolling to its end brings page 2.
        View tab = main.alarmListFragment.getView();
        click(tab.findViewById(R.id.textSearch));
        click(tab.findViewById(R.id.txt_close));
        waitFor(() -> alarms(main).getData().size() == 10);
        row(alarmList(main), 9);
        waitFor(() -> alarms(main).getData().size() == 13);

        // The keyboard's action searches from page 1, and the next page continues the search (11 alarms at 桃源路).
        TextView box = (TextView) tab.findViewById(R.id.textSearch);
        box.setText("桃源");
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        waitFor(() -> alarms(main).getData().size() == 10);
        row(alarmList(main), 9);
        waitFor(() -> alarms(main).getData().size() == 11);
    }

    /** Opens the processing screen from the card of alarm 11 (device 1) and lets its location fix arrive. */
    private static AlarmProcessActivity processScreen(MainActivity main) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();
        click(row(alarmList(main), 1));
        click(shown(cards(main), 1).findViewById(R.id.rl_process));
        AlarmProcessActivity process = follow(main, AlarmProcessActivity.class);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return process;
    }

    /** Chooses the way, takes the before photo with the camera and the after photo from the album, writes the remark. */
    private static void fillIn(AlarmProcessActivity process, String way) throws Exception {
        click(process.findViewById(R.id.layout_handle_way));
        pick(way);
        click(process.findViewById(R.id.img_handle_before));
        pick("拍摄照片");
        answerPhoto(process, true);
        click(process.findViewById(R.id.img_handle_after));
        pick("打开相册");
        answerPhoto(process, false);
        type(process, R.id.edt_method, "水压复位");
    }

    @Test
    public void processingAnAlarmClosesTheDevicesAlarms() throws Exception {
        MainActivity main = alarmTab();
        AlarmProcessActivity process = processScreen(main);

        // Nothing filled in: refused before anything is sent.
        click(process.findViewById(R.id.btn_upload));
        assertEquals(process.getString(R.string.tips_confirm_required_wrote), ShadowToast.getTextOfLatestToast());
        assertFalse(process.isFinishing());

        // The camera's first use asks for its permissions.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        click(process.findViewById(R.id.img_handle_before));
        pick("拍摄照片");
        assertEquals(Manifest.permission.CAMERA, shadowOf(process).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);

        fillIn(process, "忽略");
        click(process.findViewById(R.id.btn_upload));
        waitFor(process::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(process).getResultCode());

        // Both alarms of device 1 are closed; the repair record holds the way, the remark and both photos.
        assertEquals("13", openAlarms());
        RepairRecordDetailItem.DataBean repair = lastRepair();
        assertEquals("ignore", repair.getDealResult());
        assertEquals("水压复位", repair.getRemark());
        assertEquals(2, repair.getPics().size());

        // Back on the main screen the list no longer holds them; the drawer keeps one PersonalFragment.
        shadowOf(main).receiveResult(process.getIntent(), Activity.RESULT_OK, null);
        shadowOf(main).receiveResult(process.getIntent(), Activity.RESULT_OK, null);
        waitFor(() -> alarms(main).getData().size() == 1);
        int personal = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            personal += f instanceof PersonalFragment ? 1 : 0;
        }
        assertEquals(1, personal);
    }

    @Test
    public void processingASingleAlarmClosesOnlyThatOne() throws Exception {
        MainActivity main = alarmTab();
        AlarmProcessActivity process = processScreen(main);
        fillIn(process, "更换设备");
        click(process.findViewById(R.id.btn_single_upload));
        waitFor(process::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(process).getResultCode());
        assertEquals("13,12", openAlarms());
        assertEquals(2, lastRepair().getPics().size());
        assertEquals("replaceDev", lastRepair().getDealResult());
    }

    @Test
    public void ignoreFromTheCardClosesThatAlarmOnly() {
        MainActivity main = alarmTab();
        click(row(alarmList(main), 1));
        View cancel = shown(cards(main), 1).findViewById(R.id.rl_cancel);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        click(cancel);
        pick("确定");
        waitFor(() -> "忽略成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> alarms(main).getData().size() == 2);
        assertEquals("13,12", openAlarms());
        assertEquals("ignore", lastRepair().getDealResult());
    }

    private static String total(Fragment pie) {
        return text(pie.getView(), R.id.txt_device_number);
    }

    private static float slices(Fragment pie, int chartId) {
        DataSet<?> set = ((PieChart) pie.getView().findViewById(chartId)).getData().getDataSetByIndex(0);
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }

    /** On a phone-sized screen: the report's device list takes the room left below the pie chart and counters. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    public void alarmReportCountsByTypeAndArea() {
        AlarmReportActivity.areID = "";
        MainActivity main = mainTab(3);
        HomeFragment home = fragment(main, HomeFragment.class);
        click(row((RecyclerView) home.getView().findViewById(R.id.rev_history), 0).findViewById(R.id.ln_alramreport));
        AlarmReportActivity report = follow(main, AlarmReportActivity.class);
        AlarmsBosomFragment inside = fragment(report, AlarmsBosomFragment.class);
        AlarmsExternalFragment outside = fragment(report, AlarmsExternalFragment.class);
        waitFor(() -> "3".equals(total(inside)) && "3".equals(total(outside)));
        assertEquals("1", text(inside.getView(), R.id.tv_alarm3));
        assertEquals(3f, slices(inside, R.id.pie_chart_bosom), 0);
        assertEquals(3f, slices(outside, R.id.pie_chart_external), 0);

        // Pick a type: its devices are listed, and a card opens the single-device screen.
        click(inside.getView().findViewById(R.id.tvShowAlarm));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rButton_3));
        RecyclerView devices = (RecyclerView) inside.getView().findViewById(R.id.recyclerViewAlarm);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) devices.getAdapter()).getData().size() == 1);
        View device = row(devices, 0);
        assertEquals("XF330100001", text(device, R.id.txt_device_id));
        click(device.findViewById(R.id.card));
        follow(report, SingleDeviceAlarmDetail.class);

        // Pick an area: both charts count that area's alarms only.
        click(report.findViewById(R.id.tvArea));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_alarm_area) != null);
        RecyclerView areas = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.rv_alarm_area);
        assertEquals(10, ((BaseQuickAdapter<?, ?>) areas.getAdapter()).getData().size());
        View west = row(areas, 6);
        assertEquals("西城区", text(west, R.id.tv_alarm_area));
        click(west);
        waitFor(() -> "0".equals(total(inside)) && "2".equals(total(outside)));
        assertEquals("西城区", text(report, R.id.tvArea));
        assertEquals("1", text(outside.getView(), R.id.tv_alarm5));

        // Alarms in two more communities: the area list gets a second page, which scrolling to its end adds to the first.
        api().SendAlarm(-201, "1", token(), 3).toBlocking().first();
        api().SendAlarm(-201, "1", token(), 5).toBlocking().first();
        click(report.findViewById(R.id.tvArea));
        BaseQuickAdapter<?, ?> areaRows = (BaseQuickAdapter<?, ?>) areas.getAdapter();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        assertEquals(10, areaRows.getData().size());
        row(areas, 10);
        waitFor(() -> areaRows.getData().size() == 12);
    }
}
