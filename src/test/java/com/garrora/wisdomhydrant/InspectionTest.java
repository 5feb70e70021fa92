/*
 * Robolectric tests that log in as a seeded user and then tap through the inspection screens: the
 * waiting list and its search, the device card's normal check and fault report, smart inspection,
 * check tasks and repair orders. After each flow they read the server's state back with form POSTs
 * that carry the stored login token, so the assertions check what was really recorded and not only
 * what the screen shows. The helpers drive Robolectric's main looper and shadows, so taps, dialog
 * answers and started intents happen in the same order a user would produce them. Row lookups go
 * through the quick adapter so that header rows never shift the indices.
 */
package com.garrora.wisdomhydrant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.wisdomhydrant.activity.CheckTaskActivity;
import com.garrora.wisdomhydrant.activity.DeviceCheckReportActivity;
import com.garrora.wisdomhydrant.activity.FixListActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.TaskListActivity;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Devices awaiting inspection, normal and fault reports, smart inspection, tasks and repair orders. */
public class InspectionTest extends AppTestBase {

    /** Seeded hydrant 1, the nearest one awaiting inspection (its last inspection is 35 days old). */
    private static final String NO1 = "XF330100001";

    /**
     * The waiting list starts with five data rows, and the nearest device comes first marked as
     * not yet inspected. A number fragment narrows the list to one row, and an unknown text
     * empties it.
     */
    @Test
    public void waitingListShowsAndSearchesByNumber() {
        MainActivity main = loginToMain("admin", "123456");
        View tab = inspectionTab(main);
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_check_list);
        assertEquals(5, rows(list));
        assertEquals(NO1, rowText(list, 0, R.id.txt_cover_num));
        assertEquals("未巡检", rowText(list, 0, R.id.txt_check_result));

        // Waiting for the device list to finish loading first means the later check that its flag
        // is still true shows the search left it alone, instead of racing the first load.
        waitFor(() -> main.isDeviceListComplete);
        ((TextView) tab.findViewById(R.id.textSearch)).setText("00006");
        // Clicking txt_close is what starts the search here. The list is then polled until the
        // single match remains.
        tab.findViewById(R.id.txt_close).performClick();
        waitFor(() -> rows(list) == 1);
        assertEquals("XF330100006", rowText(list, 0, R.id.txt_cover_num));
        assertTrue(main.isCheckListComplete);
        assertTrue("an inspection search leaves the device list alone", main.isDeviceListComplete);

        ((TextView) tab.findViewById(R.id.textSearch)).setText("none-such");
        tab.findViewById(R.id.txt_close).performClick();
        // The "nothing found" toast is awaited before the empty list is checked, because only the
        // toast shows the search reply has arrived.
        waitFor(() -> "没有查询到相关内容".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, rows(list));
    }

    @Test
    public void normalCheckFromCardLeavesWaitingList() {
        MainActivity main = loginToMain("admin", "123456");
        View card = openCard(main);
        card.findViewById(R.id.imv_guide).performClick();
        // The negative button of the dialog the guide icon opens is the one that leads to the geo:
        // view intent, and its coordinates are the first device's.
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(navigation(main).startsWith("geo:27.5012,120.9008"));

        card.findViewById(R.id.btn_check).performClick();
        waitFor(() -> "巡检成功".equals(ShadowToast.getTextOfLatestToast()));

        // records() lists the newest first, so index 0 is the record this check just created.
        JsonObject record = records().get(0).getAsJsonObject();
        assertEquals(NO1, record.getAsJsonObject("firehydrant").get("firehydrantNo").getAsString());
        assertEquals("normal", record.get("result").getAsString());
        // waitingNumbers returns the list's JSON text, so this is a substring test on the device
        // number.
        assertFalse(waitingNumbers().contains(NO1));
    }

    @Test
    public void checkFarFromTheDeviceIsRefused() {
        // The fix is set before login: 27.52 is about 0.019° (roughly 2 km) north of the device at
        // 27.5012, which is far enough for the check to be refused.
        setLocation(27.52, 120.9);
        MainActivity main = loginToMain("admin", "123456");
        // The record count is taken before the attempt, so an equal count afterwards proves
        // nothing was stored.
        int records = records().size();
        openCard(main).findViewById(R.id.btn_check).performClick();
        waitFor(() -> "巡检失败:此次记录是无效巡检记录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_long_distance_pop).getVisibility());
        assertEquals(records, records().size());
    }

    @Test
    public void faultReportWithRemarkAndTwoPhotos() throws IOException {
        MainActivity main = loginToMain("admin", "123456");
        openCard(main).findViewById(R.id.btn_report).performClick();
        DeviceCheckReportActivity report = follow(main, DeviceCheckReportActivity.class);
        assertEquals(NO1, text(report, R.id.tv_device_num));

        // The rust option is stored on the server as the result "firehydrantRust".
        tap(report, R.id.rb_hdrant_rust);
        type(report, R.id.et_remark, "栓体锈蚀严重");
        // One photo comes from the camera and one from the album, which gives the two pictures the
        // record must hold.
        addPhoto(report, R.id.iv_cover, 0);
        addPhoto(report, R.id.iv_spot, 1);
        tap(report, R.id.btn_commit);
        waitFor(report::isFinishing);

        JsonObject record = records().get(0).getAsJsonObject();
        assertEquals(NO1, record.getAsJsonObject("firehydrant").get("firehydrantNo").getAsString());
        assertEquals("firehydrantRust", record.get("result").getAsString());
        assertEquals("栓体锈蚀严重", record.get("remark").getAsString());
        assertEquals(2, record.getAsJsonArray("pics").size());
        assertFalse(waitingNumbers().contains(NO1));
    }

    @Test
    public void reportScreenSendsNormalAsNormalAndRefusesFaultWithoutPhotos() {
        MainActivity main = loginToMain("admin", "123456");
        openCard(main).findViewById(R.id.btn_report).performClick();
        DeviceCheckReportActivity report = follow(main, DeviceCheckReportActivity.class);

        // With no option chosen and no photos, commit is refused with a toast asking for photos,
        // the screen stays open and the device is still waiting.
        tap(report, R.id.btn_commit);
        assertEquals("请选择要上传的照片！", ShadowToast.getTextOfLatestToast());
        assertFalse(report.isFinishing());
        assertTrue(waitingNumbers().contains(NO1));

        tap(report, R.id.rb_normal);
        // Choosing normal hides the photo area, so the next commit succeeds without any pictures.
        assertEquals(View.INVISIBLE, report.findViewById(R.id.rl_pic).getVisibility());
        tap(report, R.id.btn_commit);
        waitFor(report::isFinishing);
        assertEquals("normal", records().get(0).getAsJsonObject().get("result").getAsString());
    }

    @Test
    public void smartInspectionReportsTrackAndEnds() {
        MainActivity main = loginToMain("admin", "123456");
        inspectionTab(main);
        tap(main, R.id.iv_check_auto);
        waitFor(() -> main.findViewById(R.id.ll_auto_check).getVisibility() == View.VISIBLE);
        idle(1500);

        // Moving the fix onto the device's coordinates and running 3 s of looper time lets smart
        // inspection pick the device up, which the "1 device inspected" toast confirms.
        setLocation(27.5012, 120.9008);
        idle(3000);
        waitFor(() -> "已成功巡检1个设备".equals(ShadowToast.getTextOfLatestToast()));
        BaiduMap map = ((MapView) main.findViewById(R.id.mapView_main)).getMap();
        // The track appears as a Polyline overlay on the main map.
        assertTrue("the track is drawn", map.getOverlays().stream().anyMatch(o -> o instanceof Polyline));

        tap(main, R.id.tv_stop_auto_check);
        // Stopping shows a popup window, and its tv_close view confirms the stop.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_close).performClick();
        waitFor(() -> main.findViewById(R.id.ll_auto_check).getVisibility() == View.GONE);

        JsonObject record = records().get(0).getAsJsonObject();
        assertEquals(NO1, record.getAsJsonObject("firehydrant").get("firehydrantNo").getAsString());
        assertEquals("auto", record.get("inspectionType").getAsString());
        assertFalse(waitingNumbers().contains(NO1));
    }

    @Test
    public void smartInspectionThatInspectsNothingIsDropped() {
        MainActivity main = loginToMain("admin", "123456");
        int records = records().size();
        inspectionTab(main);
        tap(main, R.id.iv_check_auto);
        waitFor(() -> main.findViewById(R.id.ll_auto_check).getVisibility() == View.VISIBLE);
        // A second tap while smart inspection runs only toasts that it is already on.
        tap(main, R.id.iv_check_auto);
        assertEquals("智能巡检已开启！", ShadowToast.getTextOfLatestToast());

        tap(main, R.id.tv_stop_auto_check);
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_close).performClick();
        // A run that inspected nothing ends with an "invalid inspection" toast, and no record is
        // added.
        waitFor(() -> "本次智能巡检为无效巡检!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, main.findViewById(R.id.ll_auto_check).getVisibility());
        assertEquals(records, records().size());
    }

    @Test
    public void tasksListTheirDevices() {
        // Before the first fix the button only says that there is no position yet.
        MainActivity.nowPoint = null;
        // nowPoint is static, so a position left by an earlier test in the same process would skip
        // the no-position branch; clearing it above makes that branch run.
        MainActivity main = loginToMain("admin", "123456");
        tap(main, R.id.iv_check_task);
        assertEquals("获取位置信息失败，请确定网络是否通畅或者已经开启GPS", ShadowToast.getTextOfLatestToast());
        // After 1.5 s of looper time the first fix has come in, so the second tap opens the task
        // screen.
        idle(1500);
        tap(main, R.id.iv_check_task);
        CheckTaskActivity tasks = follow(main, CheckTaskActivity.class);
        RecyclerView doing = (RecyclerView) tasks.findViewById(R.id.rv_doing);
        waitFor(() -> rows(doing) == 1);
        assertEquals("RW2001", rowText(doing, 0, R.id.tv_check_task_num));

        row(doing, 0).performClick();
        TaskListActivity devices = follow(tasks, TaskListActivity.class);
        RecyclerView list = (RecyclerView) devices.findViewById(R.id.rv_task_list);
        waitFor(() -> rows(list) == 4);
        // Of the task's four devices only XF330100002 is inspected. The assertion message is the
        // row's number, so a failure names the row.
        for (int i = 0; i < 4; i++) {
            String no = rowText(list, i, R.id.txt_cover_num);
            assertEquals(no, "XF330100002".equals(no) ? "已巡检" : "未巡检", rowText(list, i, R.id.txt_check_result));
        }

        ((ViewGroup) tasks.findViewById(R.id.segment_tab)).getChildAt(1).performClick();
        RecyclerView done = (RecyclerView) tasks.findViewById(R.id.rv_done);
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals("RW1001", rowText(done, 0, R.id.tv_check_task_num));
    }

    @Test
    public void repairOrdersOpenReportAndNavigate() {
        MainActivity main = loginToMain("admin", "123456");
        idle(1500);
        tap(main, R.id.iv_fix_tool);
        FixListActivity fix = follow(main, FixListActivity.class);
        idle(1500);
        RecyclerView list = (RecyclerView) fix.findViewById(R.id.lsv_alarm_list);
        // The repair list holds eight orders, and the first is the nearest device.
        waitFor(() -> rows(list) == 8);
        assertEquals(NO1, rowText(list, 0, R.id.txt_hydrant_no));

        ((TextView) fix.findViewById(R.id.textSearch)).setText("00002");
        fix.findViewById(R.id.txt_close).performClick();
        waitFor(() -> rows(list) == 1);
        row(list, 0).performClick();
        // Clicking a repair row fills rv_fix_detail, and its first card carries the guide and
        // report buttons.
        View card = row((RecyclerView) fix.findViewById(R.id.rv_fix_detail), 0);
        card.findViewById(R.id.imv_guide).performClick();
        clickDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(navigation(fix).startsWith("geo:27.4987,120.8975"));

        card.findViewById(R.id.btn_report).performClick();
        DeviceCheckReportActivity report = follow(fix, DeviceCheckReportActivity.class);
        // The report screen opened from a repair card shows that card's device number and address.
        assertEquals("XF330100002", text(report, R.id.tv_device_num));
        assertEquals("望江路88号", text(report, R.id.tv_device_address));
    }

    // ------------------------------------------------------------------ helpers

    /** A tap: the main looper runs first, as it does between a user's taps (ButterKnife's click debounce needs it). */
    private static void tap(Activity activity, int id) {
        idle(0);
        activity.findViewById(id).performClick();
    }

    /**
     * Moves the main looper's clock forward by ms and runs every task that falls due on the way,
     * which is how the tests let location fixes and delayed posts arrive.
     */
    private static void idle(long ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /** Opens tab 2 after the first fix and waits for the waiting list. */
    private static View inspectionTab(MainActivity main) {
        // The 1.5 s idle lets the first fix arrive before tab index 2 is opened. The method
        // returns only once the waiting list holds at least one data row.
        idle(1500);
        main.slidingTabLayout.getChildAt(2).performClick();
        View tab = main.rountingInspectionFragment.getView();
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.rv_check_list);
        waitFor(() -> rows(list) > 0);
        return tab;
    }

    /** Taps the first waiting device and then its card, which gives the card's buttons their listeners. */
    private static View openCard(MainActivity main) {
        View tab = inspectionTab(main);
        // A tap on the first row shows the detail frame, and the card itself must then be tapped
        // before its buttons respond.
        row((RecyclerView) tab.findViewById(R.id.rv_check_list), 0).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.frame_check_detail).getVisibility());
        View card = row((RecyclerView) main.findViewById(R.id.rv_check_detail), 0);
        card.performClick();
        return card;
    }

    private static int rows(RecyclerView list) {
        // Only positions the adapter reports as data view types are counted, so header and other
        // non-data rows are left out.
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        int rows = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            rows += adapter.isDataViewType(adapter.getItemViewType(i)) ? 1 : 0;
        }
        return rows;
    }

    private static View row(RecyclerView list, int i) {
        // The header count is added so that i is a data index. Scrolling asks the list to bind
        // that position, and the wait covers the layout pass before the holder exists.
        int position = ((BaseQuickAdapter) list.getAdapter()).getHeaderLayoutCount() + i;
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(RecyclerView list, int i, int id) {
        return ((TextView) row(list, i).findViewById(id)).getText().toString();
    }

    /** The map app's view intent the screen started (the Baidu navigation stand-in's geo: URI), or "" when none. */
    private static String navigation(Activity activity) {
        // Each getNextStartedActivity call removes one intent from the shadow's queue, so non-view
        // intents in front are used up and a later call sees only newer ones.
        Intent intent;
        while ((intent = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                return intent.getDataString();
            }
        }
        return "";
    }

    private static void clickDialogButton(int which) {
        // The latest alert dialog is the one the preceding tap opened. idle(0) afterwards runs
        // whatever work the button click posted.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(which).performClick();
        idle(0);
    }

    /** Taps a photo slot, picks the camera (0) or the album (1), and answers the started intent with a picture as the device would. */
    private static void addPhoto(Activity report, int slot, int source) throws IOException {
        // The slot tap opens a chooser dialog, and clickOnItem picks its row: 0 for the camera, 1
        // for the album.
        tap(report, slot);
        Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(source);
        // The intent the result is bound to is taken from the started-for-result queue, so
        // receiveResult matches it.
        Intent started = Shadows.shadowOf(report).getNextStartedActivityForResult().intent;
        Intent answer = null;
        if (source == 0) {
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, started.getAction());
            // The camera writes where EXTRA_OUTPUT points: file_paths.xml maps "external" to external storage.
            Uri out = started.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            File picture = new File(Environment.getExternalStorageDirectory(), out.getPath().substring("/external/".length()));
            ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        } else {
            assertEquals(Intent.ACTION_PICK, started.getAction());
            File picture = new File(report.getCacheDir(), "album.jpg");
            ImageIO.write(new BufferedImage(48, 64, BufferedImage.TYPE_INT_RGB), "jpg", picture);
            answer = new Intent().setData(Uri.fromFile(picture));
        }
        // The camera answers with null data because the picture already sits at EXTRA_OUTPUT. The
        // album answers with the picked file's Uri.
        Shadows.shadowOf(report).receiveResult(started, Activity.RESULT_OK, answer);
    }

    /** The server's inspection records, newest first. */
    private static JsonArray records() {
        // The record list is taken from data.list of the reply.
        return post("InspectionInfo/inspectionInfos", "pageSize", "0").getAsJsonObject("data").getAsJsonArray("list");
    }

    private static String waitingNumbers() {
        // The whole list is returned as JSON text, so callers can only test whether it contains a
        // number.
        return post("firehydrant/findWait", "pageSize", "0").getAsJsonObject("data").getAsJsonArray("list").toString();
    }

    private static JsonObject post(String path, String... form) {
        // Form values come in name/value pairs, for example ("pageSize", "0") adds one field next
        // to the token. An odd count throws ArrayIndexOutOfBoundsException on the last name.
        FormBody.Builder body = new FormBody.Builder().add("loginToken", SPUtils.getString("userToken"));
        for (int i = 0; i < form.length; i += 2) {
            body.add(form[i], form[i + 1]);
        }
        Request request = new Request.Builder().url(Constants.base_url + path).post(body.build()).build();
        // try-with-resources closes the response once the body has been read. IOException is
        // rethrown unchecked, so callers and lambdas need not declare it.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return new JsonParser().parse(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
