/*
 * Drives the device screens through Robolectric against the HydrantServer that AppTestBase starts.
 * It then checks both the UI labels and the server's own record of the device, read back with
 * direct form posts. Each test logs in and lets the first location fix load the card list. It then
 * opens a device card or its detail screen and answers the confirmation sheets and pickers by
 * clicking their rows. Each step waits for the toast or screen finish that shows the server reply
 * was handled. Rows are found by firehydrant number in DeviceDetFragment's listBeen. Server reads
 * reuse the login token saved in SPUtils, so they only work after a login.
 */
package com.garrora.wisdomhydrant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garrora.wisdomhydrant.activity.AngleRecordActivity;
import com.garrora.wisdomhydrant.activity.ContentListActivity;
import com.garrora.wisdomhydrant.activity.DeviceDetailActivity;
import com.garrora.wisdomhydrant.activity.DeviceDisarmActivity;
import com.garrora.wisdomhydrant.activity.DeviceHistoryActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialog;
import com.garrora.wisdomhydrant.entity.DeviceListItem;
import com.garrora.wisdomhydrant.fragment.DeviceDetFragment;
import com.garrora.wisdomhydrant.publicdata.Constants;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Arming, disarming, enabling, test alarms, detail, history, delete and tilt history of a device. */
public class DeviceActionsTest extends AppTestBase {

    // ------------------------------------------------------------------ jobs from the device card

    @Test
    public void armFromCard() {
        // main() also idles the looper after login so the card list is loaded before card() looks
        // for a row.
        MainActivity main = main("admin", "123456");
        View card = card(main, "XF330100003");
        // Device 3 must start disarmed, so its arming control asks through a sheet instead of
        // opening the disarm screen.
        assertEquals("已撤防", label(card, R.id.txt_device_status));
        card.findViewById(R.id.layout_arming).performClick();
        // Row 0 is the confirming choice; pickInSheet asserts the sheet's title first, so a wrong
        // or missing sheet fails here rather than clicking something else.
        pickInSheet("是否布防设备?", 0);
        waitForToast("布防成功");
        // The card is looked up again rather than reusing card, so the label is read from the view
        // the sheet shows after the reply.
        assertEquals("已布防", label(shownCard(main, "XF330100003"), R.id.txt_device_status));
        assertEquals("撤防", label(shownCard(main, "XF330100003"), R.id.txt_arming));
        // device(3) asks the server directly, so the check covers the stored state and not only
        // the label.
        assertEquals("defending", device(3).get("state").getAsString());
    }

    @Test
    public void disarmNowWithCameraAndAlbumPhotos() throws IOException {
        // Device 1 is armed, so the same arming control opens DeviceDisarmActivity; follow asserts
        // that class.
        MainActivity main = main("admin", "123456");
        card(main, "XF330100001").findViewById(R.id.layout_arming).performClick();
        DeviceDisarmActivity disarm = follow(main, DeviceDisarmActivity.class);
        // Camera and storage access are granted before the photo taps that need them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The external DCIM folder is made ahead of the camera tap so the capture file under it
        // can be written.
        new File(Environment.getExternalStorageDirectory(), "DCIM").mkdirs();

        disarm.findViewById(R.id.img_picture1).performClick();
        // Row 0 of the source sheet leads to the camera intent and row 1 to the album intent, as
        // the started actions below check.
        pickInSheet("选择图片的来源", 0);
        // started() drains started intents until one has this action, so permission requests and
        // other screens queued before it are skipped.
        Intent camera = started(disarm, MediaStore.ACTION_IMAGE_CAPTURE);
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output uri's path starts with the provider root "/external/"; stripping it maps, for
        // example, /external/DCIM/a.jpg to <external storage>/DCIM/a.jpg, where the app expects
        // the capture.
        try (OutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), output.getPath().replaceFirst("^/external/", "")))) {
            // The test writes the picture itself, as a camera app would, because a capture result
            // arrives with null data and the image only exists at EXTRA_OUTPUT.
            picture().compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(disarm).receiveResult(camera, Activity.RESULT_OK, null);

        disarm.findViewById(R.id.img_picture2).performClick();
        pickInSheet("选择图片的来源", 1);
        Intent album = started(disarm, Intent.ACTION_GET_CONTENT);
        // The album pick is a file in the app's cache dir, returned as the result's data uri.
        File chosen = new File(disarm.getCacheDir(), "album.png");
        try (OutputStream out = new FileOutputStream(chosen)) {
            picture().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(disarm).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(chosen)));

        type(disarm, R.id.txt_reason, "管网检修");
        // txt_rightMenu submits; it is pressed only after both photos and the required reason are
        // set.
        disarm.findViewById(R.id.txt_rightMenu).performClick();
        // Finishing the screen marks the submit as done; the toast is then checked exactly.
        waitFor(disarm::isFinishing);
        assertEquals("撤防成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已撤防", label(shownCard(main, "XF330100001"), R.id.txt_device_status));
        JsonObject device = device(1);
        assertEquals("disarmed", device.get("state").getAsString());
        // Both the camera and the album picture must reach the server.
        assertEquals(2, device.getAsJsonArray("disarmedPics").size());
    }

    @Test
    public void disableFromCardThenEnableInDetail() {
        MainActivity main = main("admin", "123456");
        View card = card(main, "XF330100002");
        card.findViewById(R.id.layout_use).performClick();
        pickInSheet("是否停用设备?", 0);
        waitForToast("停用成功");
        card = shownCard(main, "XF330100002");
        assertEquals("已停用", label(card, R.id.txt_device_status));
        assertEquals("启用", label(card, R.id.txt_use));
        // A disabled device's card turns off its arming control.
        assertFalse(card.findViewById(R.id.layout_arming).isEnabled());
        assertEquals("disabled", device(2).get("state").getAsString());

        card.findViewById(R.id.layout_seeDetail).performClick();
        DeviceDetailActivity detail = follow(main, DeviceDetailActivity.class);
        // The detail screen loads asynchronously, so its enable label is awaited before tapping.
        waitFor(() -> "启用".equals(text(detail, R.id.txt_enable)));
        detail.findViewById(R.id.ll_stop).performClick();
        pickInSheet("是否启用设备?", 0);
        waitForToast("设备成功启用，已进入布防状态");
        waitFor(() -> "停用".equals(text(detail, R.id.txt_enable)) && "撤防".equals(text(detail, R.id.txt_action)));
        assertEquals("defending", device(2).get("state").getAsString());
        // The detail screen must have set result code 1008 by now; the shadow reads the value its
        // caller would receive.
        assertEquals(1008, shadowOf(detail).getResultCode());

        // A device not yet in use is enabled from its card too.
        shownCard(main, "XF330100005").findViewById(R.id.layout_use).performClick();
        // Device 5 starts out not in use, so its card's use control also asks to enable.
        pickInSheet("是否启用设备?", 0);
        waitForToast("启用成功");
        assertEquals("defending", device(5).get("state").getAsString());
    }

    @Test
    public void testAlarmRaisesAnAlarm() throws IOException {
        MainActivity main = main("admin", "123456");
        View card = card(main, "XF330100001");
        // The admin account has the test-alarm right, so the send-alarm control is shown.
        assertEquals(View.VISIBLE, card.findViewById(R.id.layout_send_alarm).getVisibility());
        card.findViewById(R.id.layout_send_alarm).performClick();
        // Item 4 is checked by its label before it is clicked, so a reordered type list fails here
        // instead of raising the wrong alarm.
        AlertDialog types = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("水压过高", types.getListView().getAdapter().getItem(4));
        shadowOf(types).clickOnItem(4);
        // Clicking an item only selects it; the positive button sends the test alarm.
        types.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitForToast("模拟告警成功");
        // The new alarm is expected first on page 1 of the server's alarm list.
        JsonObject newest = post("alarm/page", "pageNum=1&pageSize=10").getAsJsonObject("data").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals(-207, newest.get("alarmBizID").getAsInt());
        // The alarm must belong to device 1, the card it was raised from.
        assertEquals(1, newest.get("firehydrantID").getAsInt());
    }

    // ------------------------------------------------------------------ jobs from DeviceDetailActivity

    @Test
    public void detailShowsFieldsPhotosAndPressureChart() {
        MainActivity main = main("admin", "123456");
        card(main, "XF330100001").findViewById(R.id.layout_seeDetail).performClick();
        // Peek keeps the intent for opening the screen, while the get call consumes the entry to
        // read its request code.
        Intent opened = shadowOf(main).peekNextStartedActivityForResult().intent;
        assertEquals(1007, shadowOf(main).getNextStartedActivityForResult().requestCode);
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, opened);
        // The well number is awaited first, since every other field fills in from the same
        // asynchronous load.
        waitFor(() -> "XF330100001".equals(text(detail, R.id.txt_well_number)));
        JsonObject device = device(1);
        assertEquals(device.get("addr").getAsString(), text(detail, R.id.txt_position));
        assertEquals(device.getAsJsonObject("cover").get("no").getAsString(), text(detail, R.id.txt_device_number));
        // The label is the server's pressure with two decimals and the unit; for example 0.3 gives
        // "0.30 MPa".
        assertEquals(String.format("%.2f MPa", heart(1, "HydraulicHeart").get("pressure").getAsDouble()), text(detail, R.id.txt_sy_pressure));
        LineChart chart = (LineChart) detail.findViewById(R.id.line_chart);
        // Five points are awaited; with data present the no-message tip must stay hidden.
        waitFor(() -> chart.getData() != null && chart.getData().getDataSetByIndex(0).getEntryCount() == 5);
        assertEquals(View.GONE, detail.findViewById(R.id.tv_NomesTip).getVisibility());

        // Tapping the alarm image must show the photo dialog.
        detail.findViewById(R.id.imv_alarm).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoViewDialog);
    }

    @Test
    public void armInDetailShowsInHistory() {
        MainActivity main = main("admin", "123456");
        card(main, "XF330100003").findViewById(R.id.layout_seeDetail).performClick();
        DeviceDetailActivity detail = follow(main, DeviceDetailActivity.class);
        // Device 3 is disarmed, so the detail's action label offers arming.
        waitFor(() -> "布防".equals(text(detail, R.id.txt_action)));
        detail.findViewById(R.id.ll_disarm).performClick();
        pickInSheet("是否布防?", 0);
        waitForToast("布防成功");
        waitFor(() -> "已布防".equals(text(detail, R.id.txt_device_status)));

        // The right menu opens the device's history.
        detail.findViewById(R.id.txt_rightMenu).performClick();
        DeviceHistoryActivity history = follow(detail, DeviceHistoryActivity.class);
        RecyclerView rows = (RecyclerView) history.findViewById(R.id.rv_device_history);
        // The first row is awaited because history loads asynchronously.
        waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
        View newest = rows.findViewHolderForAdapterPosition(0).itemView;
        // The newest operation is listed first, so row 0 must be the arming just done.
        assertEquals("操作类型：布防", label(newest, R.id.txt_content));
        assertEquals("操作人员：管理员", label(newest, R.id.txt_role));
    }

    @Test
    public void deleteInDetailDropsDeviceFromList() throws IOException {
        MainActivity main = main("admin", "123456");
        card(main, "XF330100008").findViewById(R.id.layout_seeDetail).performClick();
        // nextStarted is used instead of follow so the intent is kept for handing the result back
        // to main later.
        Intent opened = nextStarted(main);
        DeviceDetailActivity detail = open(DeviceDetailActivity.class, opened);
        // Both the enabled delete control and the loaded number are awaited before deleting.
        waitFor(() -> detail.findViewById(R.id.ll_delete).isEnabled() && "XF330100008".equals(text(detail, R.id.txt_well_number)));
        detail.findViewById(R.id.ll_delete).performClick();
        pickInSheet("是否删除设备?", 0);
        waitForToast("设备已成功删除");
        waitFor(() -> "已删除".equals(text(detail, R.id.txt_device_status)));
        // Once deleted, the device can't be deleted again.
        assertFalse(detail.findViewById(R.id.ll_delete).isEnabled());

        // The detail's result is delivered to main as the system would on return, which makes main
        // reload its list.
        shadowOf(main).receiveResult(opened, shadowOf(detail).getResultCode(), null);
        // The reload is awaited until the list has 7 rows, none of them the deleted device.
        waitFor(() -> cardData(main).size() == 7);
        for (DeviceListItem.DataBean.ListBean row : cardData(main)) {
            assertFalse("XF330100008".equals(row.getFirehydrantNo()));
        }
        // The server's own total must agree with the reloaded list.
        assertEquals(7, post("firehydrant/page", "pageNum=1&pageSize=10").getAsJsonObject("data").get("total").getAsInt());
    }

    // ------------------------------------------------------------------ DeviceDisarmActivity paths and rules

    @Test
    public void scheduledDisarmFromDetail() {
        MainActivity main = main("admin", "123456");
        card(main, "XF330100007").findViewById(R.id.layout_seeDetail).performClick();
        DeviceDetailActivity detail = follow(main, DeviceDetailActivity.class);
        waitFor(() -> "XF330100007".equals(text(detail, R.id.txt_well_number)));
        detail.findViewById(R.id.ll_disarm).performClick();
        DeviceDisarmActivity disarm = follow(detail, DeviceDisarmActivity.class);
        // The expected year is taken before picking; year row 1 must be next year.
        int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        disarm.findViewById(R.id.rl_startTime).performClick();
        pickYear(1);
        assertTrue(text(disarm, R.id.txt_startTime).startsWith(nextYear + "-"));
        type(disarm, R.id.txt_reason, "春节停水");
        // With a start time in the future, submitting books a disarm instead of disarming now.
        disarm.findViewById(R.id.txt_rightMenu).performClick();
        waitFor(disarm::isFinishing);
        assertEquals("预约撤防成功", ShadowToast.getTextOfLatestToast());
        JsonObject device = device(7);
        // The device stays armed until the booked start time, which the server keeps.
        assertEquals("defending", device.get("state").getAsString());
        assertTrue(device.get("disarmedStartTime").getAsString().startsWith(nextYear + "-"));
    }

    /**
     * ContentListActivity opens the detail with no card position; before the map's first fix the card list is
     * empty, and the disarmed event must still let the disarm finish. The flashList event then reloads the list.
     */
    @Test
    public void disarmFromStatusListBeforeTheFirstFix() {
        // Clearing the last known fix keeps MainActivity from getting its first fix, so its card
        // list stays empty.
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MainActivity main = loginToMain("admin", "123456");
        // The status list is opened directly with key "valid", the way the main screen would open
        // it.
        ContentListActivity valid = open(ContentListActivity.class, new Intent(main, ContentListActivity.class).putExtra("key", "valid"));
        RecyclerView list = (RecyclerView) valid.findViewById(R.id.lsv_alarm_list);
        // The rows are scanned for the device by its id; rowView fails after the wait if the scan
        // runs past the end.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        int row = 0;
        while (!"XF330100002".equals(label(rowView(list, row), R.id.txt_device_id))) {
            row++;
        }
        rowView(list, row).performClick();
        // This path opens the detail without a card position.
        DeviceDetailActivity detail = follow(valid, DeviceDetailActivity.class);
        waitFor(() -> "XF330100002".equals(text(detail, R.id.txt_well_number)));
        detail.findViewById(R.id.ll_disarm).performClick();
        DeviceDisarmActivity disarm = follow(detail, DeviceDisarmActivity.class);
        type(disarm, R.id.txt_reason, "消防演练");
        disarm.findViewById(R.id.txt_rightMenu).performClick();
        waitFor(disarm::isFinishing);
        // The detail must show the disarm even though the card list it would update is empty.
        assertEquals("已撤防", text(detail, R.id.txt_device_status));
        assertEquals("disarmed", device(2).get("state").getAsString());
        // The flashList reload fills the card list, which must now carry the disarmed state.
        waitFor(() -> !cardData(main).isEmpty());
        assertEquals("disarmed", cardData(main).get(indexOf(cardData(main), "XF330100002")).getState());
    }

    @Test
    public void disarmRulesAndTestAlarmRight() {
        MainActivity main = main("zhangsan", "zs123456");
        View card = card(main, "XF330100001");
        // This account lacks the test-alarm right, so the card hides that control.
        assertEquals(View.GONE, card.findViewById(R.id.layout_send_alarm).getVisibility());
        card.findViewById(R.id.layout_arming).performClick();
        DeviceDisarmActivity disarm = follow(main, DeviceDisarmActivity.class);

        // Submitting with nothing filled in must only show the required-fields toast.
        disarm.findViewById(R.id.txt_rightMenu).performClick();
        assertEquals("请填写所有必填项", ShadowToast.getTextOfLatestToast());
        // The main looper runs posted work, such as the click debounce's re-enable, before the
        // next tap.
        ShadowLooper.idleMainLooper();

        disarm.findViewById(R.id.rl_startTime).performClick();
        pickYear(1);
        // The end label is read after the start pick, so the rejected end pick below can be
        // compared against it.
        String end = text(disarm, R.id.txt_endTime);
        disarm.findViewById(R.id.rl_endTime).performClick();
        // Year row 0 lies before the start picked in row 1, so the end pick is refused and the
        // label keeps its value.
        pickYear(0);
        assertEquals("结束时间不能早于开始时间", ShadowToast.getTextOfLatestToast());
        assertEquals(end, text(disarm, R.id.txt_endTime));

        type(disarm, R.id.txt_reason, "水厂检修");
        disarm.findViewById(R.id.txt_rightMenu).performClick();
        waitFor(disarm::isFinishing);
        assertEquals("预约撤防成功", ShadowToast.getTextOfLatestToast());
        // The server's end time is cut to 16 characters, the "yyyy-MM-dd HH:mm" part, to match the
        // label's format.
        assertEquals(end, device(1).get("disarmedEndTime").getAsString().substring(0, 16));
    }

    /** Nothing in the app starts AngleRecordActivity: it is opened by its own intent with an int coverID. */
    @Test
    public void tiltHistoryChart() {
        // The login only stores the token; this screen is opened by hand below.
        loginToMain("admin", "123456");
        // For cover 1 the server has five angle records, which become five chart points.
        AngleRecordActivity angles = open(AngleRecordActivity.class, new Intent().putExtra("coverID", 1));
        LineChart chart = (LineChart) angles.findViewById(R.id.line_chart_now_time);
        waitFor(() -> chart.getData() != null);
        assertEquals(5, chart.getData().getDataSetByIndex(0).getEntryCount());

        // Cover 5 has too few records, so the screen must show the too-few-points toast.
        open(AngleRecordActivity.class, new Intent().putExtra("coverID", 5));
        waitForToast("数据太少，无法描点");
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in and lets the first location fix load the device list. */
    private static MainActivity main(String user, String password) {
        // loginToMain already opened the main screen.
        MainActivity main = loginToMain(user, password);
        // 1.5 s of looper time lets the first location fix and the list request's posted work run.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        return main;
    }

    /** Taps the device's row in the list sheet (scrolled to it), which opens its card, and returns the card. */
    private static View card(MainActivity main, String no) {
        // Tapping the list row opens the card sheet scrolled to that device.
        listRow(main, no).performClick();
        return shownCard(main, no);
    }

    /** The device's card as the open card sheet now shows it. */
    private static View shownCard(MainActivity main, String no) {
        // The cards' RecyclerView sits inside the frame_device_detail fragment; its positions
        // follow listBeen.
        RecyclerView cards = (RecyclerView) main.findViewById(R.id.frame_device_detail).findViewById(R.id.rv_device_detail);
        return rowView(cards, indexOf(cardData(main), no));
    }

    /** The device's row in the list sheet, which lists the devices in the cards' order. */
    private static View listRow(MainActivity main, String no) {
        // The list must be loaded before an index is looked up, or indexOf would fail at once.
        waitFor(() -> !cardData(main).isEmpty());
        return rowView((RecyclerView) main.findViewById(R.id.rv_covers_device), indexOf(cardData(main), no));
    }

    /**
     * Scrolls first because a RecyclerView only creates holders near the visible range.
     */
    private static View rowView(RecyclerView list, int index) {
        list.scrollToPosition(index);
        // 100 ms of looper time lets the scroll lay out before the holder is awaited.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        waitFor(() -> list.findViewHolderForAdapterPosition(index) != null);
        return list.findViewHolderForAdapterPosition(index).itemView;
    }

    private static List<DeviceListItem.DataBean.ListBean> cardData(MainActivity main) {
        // The fragment's listBeen field is read directly; it holds the same order as the cards and
        // the list sheet.
        return ((DeviceDetFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.frame_device_detail)).listBeen;
    }

    /**
     * Linear scan by firehydrant number; the first match wins.
     */
    private static int indexOf(List<DeviceListItem.DataBean.ListBean> rows, String no) {
        for (int i = 0; i < rows.size(); i++) {
            if (no.equals(rows.get(i).getFirehydrantNo())) {
                return i;
            }
        }
        // A device absent from the list fails the test rather than returning a bad index.
        throw new AssertionError(no + " not listed");
    }

    private static String label(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Waits for this exact text as the latest toast; a different later toast keeps it waiting
     * until the 15 s limit.
     */
    private static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Clicks row i of the open Flyco sheet or list dialog with this title. */
    private static void pickInSheet(String title, int i) {
        // The latest dialog must be showing and contain the title, so a stale or wrong sheet
        // fails.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(title + " not shown", find(dialog.getWindow().getDecorView(), title));
        // The search by class returns the ListView itself without looking at its rows.
        ListView items = find(dialog.getWindow().getDecorView(), ListView.class);
        // getView builds a fresh row for position i; performItemClick then calls the listener with
        // position i and id i.
        items.performItemClick(items.getAdapter().getView(i, null, items), i, i);
        // The item click's posted work runs before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /** Picks year row i on the open date-time picker and confirms. */
    private static void pickYear(int i) {
        // The picker's first ScrollView holds a group of year rows; row i is clicked and then the
        // confirm button found by its label.
        Dialog picker = ShadowDialog.getLatestDialog();
        ScrollView years = find(picker.getWindow().getDecorView(), ScrollView.class);
        ((ViewGroup) years.getChildAt(0)).getChildAt(i).performClick();
        ((Button) find(picker.getWindow().getDecorView(), "确定")).performClick();
    }

    /**
     * Depth-first and pre-order, so the first matching TextView in layout order is returned, or
     * null if none.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // The view itself is checked first, so a search for ListView returns the list.
        if (type.isInstance(view)) {
            return (T) view;
        }
        // Children of a ListView are skipped, so a row's views are never taken for the dialog's
        // own.
        if (view instanceof ViewGroup && !(view instanceof ListView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The next started intent with this action (a camera or album the device offers). */
    private static Intent started(Activity from, String action) {
        Intent intent;
        // Intents started before the match are drained and lost to later lookups.
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (action.equals(intent.getAction())) {
                return intent;
            }
        }
        throw new AssertionError(action + " not started");
    }

    /**
     * A small 64×48 bitmap of one color is enough to produce a valid JPEG or PNG.
     */
    private static Bitmap picture() {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFF3366CC);
        return bitmap;
    }

    /** The device as the server stand-in now answers firehydrant/detail. */
    private static JsonObject device(int id) {
        // Each call makes a fresh request, so it reflects the server after the last action.
        return detail(id).getAsJsonObject("Firehydrant");
    }

    private static JsonObject heart(int id, String key) {
        // Reads another section of the same detail reply, such as HydraulicHeart.
        return detail(id).getAsJsonObject(key);
    }

    private static JsonObject detail(int id) {
        try {
            // The IOException is wrapped so callers, including lambdas passed to waitFor, need not
            // declare it.
            return post("firehydrant/detail", "firehydrantID=" + id).getAsJsonObject("data");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    private static JsonObject post(String path, String form) throws IOException {
        // A synchronous form POST with a new client; loginToken is appended from SPUtils, so it
        // needs a prior login.
        Request request = new Request.Builder().url(Constants.base_url + path)
                .post(RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),
                        form + "&loginToken=" + SPUtils.getString("userToken")))
                .build();
        // The reply body is parsed as a JSON object; a non-object reply throws.
        return new JsonParser().parse(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject();
    }
}
