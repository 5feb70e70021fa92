/*
 * Robolectric tests for the message centre behind the bell, per-type message lists, push texts
 * given to PushService.deliver, and dispatch tasks, all run against the base class's server.
 * Before each test the speech synthesizer is released and storage and location permissions are
 * granted. Each push is delivered as UTF-8 bytes, and the looper is idled before any dialog or
 * speech is checked. shown waits for a showing dialog of one class, and speech reads the latest
 * TextToSpeech shadow. navigation drains started intents until a geo VIEW intent appears. row
 * forces a fixed measure and layout so holders are bound for the asserted positions.
 */
package com.garrora.wisdomhydrant;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.garrora.wisdomhydrant.activity.AssignTaskActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.MessageActivity;
import com.garrora.wisdomhydrant.activity.MessageDetailActivity;
import com.garrora.wisdomhydrant.activity.MessageListActivity;
import com.garrora.wisdomhydrant.dialog.MsgAlarmDialog;
import com.garrora.wisdomhydrant.dialog.PoliceAlarmDialog;
import com.garrora.wisdomhydrant.entity.MessageDbItem;
import com.garrora.wisdomhydrant.entity.MessageItem;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.protocol.WisdomCoversAPI;
import com.garrora.wisdomhydrant.publicdata.StaticUserData;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.google.gson.JsonParser;
import com.igexin.sdk.PushService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The message centre behind the bell, one type's list, pushes through the Getui stand-in, dispatch tasks. */
public class MessageTest extends AppTestBase {

    /** A dispatch push as BaseActivity parses it: id, place, y, x, person and time by position. */
    private static final String TASK = "新出警任务:1,任务地点:东湖路与新桥路交叉口,任务坐标: y:\"120.902\",x:\"27.5035\","
            + "派遣人员:张三,派遣时间:2024-05-01 10:00:00";

    @Before
    public void freshSpeechAndNaviPermissions() {
        // Releases the shared SpeechSynthesizer so each test's spoken-text checks start from a
        // released instance.
        SpeechSynthesizer.getInstance().release();
        // Granted up front so code that checks these permissions for speech files or navigation
        // goes ahead without a request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION);
    }

    @Test
    public void bellShowsUnreadCountsAndOpeningATypeMarksItRead() {
        MessageActivity messages = openMessages(loginToMain("admin", "123456"));
        waitFor(() -> "2".equals(text(messages, R.id.tv_alarm_num)) && "设备编号：XF330100007".equals(text(messages, R.id.tv_alarm_msg))
                && "设备编号：XF330100008".equals(text(messages, R.id.tv_install_msg)));
        assertEquals("1", text(messages, R.id.tv_install_num));
        assertEquals("1", text(messages, R.id.tv_police_num));
        waitFor(() -> "系统将于本周日凌晨2点进行维护升级".equals(text(messages, R.id.tv_system_msg))
                && "东湖路与新桥路交叉口".equals(text(messages, R.id.tv_police_msg)));

        messages.findViewById(R.id.ll_alarm).performClick();
        // The alarm count is hidden as soon as the type is opened, before the list screen loads.
        assertEquals(View.INVISIBLE, messages.findViewById(R.id.tv_alarm_num).getVisibility());
        MessageListActivity list = follow(messages, MessageListActivity.class);
        assertEquals("告警", text(list, R.id.textTitle));
        // Opening the list marks only alarm messages read on the server; the firehydrant count
        // stays at 1.
        waitFor(() -> unread("alarm") == 0);
        assertEquals(1, unread("firehydrant"));
        View first = row(list, 0);
        assertEquals("设备编号:XF330100007", text(first, R.id.txt_device_id));
        assertEquals("开盖告警", text(first, R.id.txt_reason));
        // Three alarm messages plus one trailing row, the same row that later shows the no-more
        // text.
        assertEquals(3 + 1, rows(list).getAdapter().getItemCount());
    }

    @Test
    public void typeListLoadsPagesUpToThePageCountAndCachesTheNewest() {
        MainActivity main = loginToMain("admin", "123456");
        for (int i = 0; i < 9; i++) {
            // Each call blocks until the server answers; nine new alarms on top of the three
            // seeded make twelve.
            api().SendAlarm(-204, "1", token(), 2).toBlocking().first();
        }
        MessageActivity messages = openMessages(main);
        messages.findViewById(R.id.ll_alarm).performClick();
        MessageListActivity list = follow(messages, MessageListActivity.class);
        assertEquals("破坏告警(闷盖)", text(row(list, 0), R.id.txt_reason));
        RecyclerView rows = rows(list);
        // The first page holds 10 of the 12 alarms, plus the trailing row.
        assertEquals(10 + 1, rows.getAdapter().getItemCount());
        scrollToEnd(rows);
        // Scrolling to the trailing row loads the next page, which brings the remaining 2.
        waitFor(() -> rows.getAdapter().getItemCount() == 12 + 1);
        scrollToEnd(rows);
        // Once all 12 are shown, the trailing row at position 12 reads the no-more text.
        waitFor(() -> "没有更多了".equals(((TextView) row(list, 12)).getText().toString()));

        List<MessageDbItem> cached = Realm.getDefaultInstance().where(MessageDbItem.class).equalTo("msgType", "alarm").findAll();
        // Realm keeps a single alarm entry, the newest, whose title matches the top row's reason.
        assertEquals(1, cached.size());
        assertEquals("破坏告警(闷盖)", cached.get(0).getTitle());
    }

    @Test
    public void alarmPushIsSpokenShownAndRefreshesTheOpenScreens() {
        MainActivity main = loginToMain("admin", "123456");
        RecyclerView alarms = main.findViewById(R.id.lsv_alarm_list);
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // The main screen's alarm list starts with three alarms plus its trailing row.
        waitFor(() -> alarms.getAdapter().getItemCount() == 3 + 1);
        MessageActivity messages = openMessages(main);
        waitFor(() -> "2".equals(text(messages, R.id.tv_alarm_num)));

        // The alarm is stored on the server first, so screens that reload after the push find it.
        api().SendAlarm(-201, "1", token(), 2).toBlocking().first();
        push("XF330100002%%发生告警：开盖告警");
        Dialog dialog = shown(MsgAlarmDialog.class);
        // The text before %% is joined with the text after it up to the full-width colon:
        // "XF330100002" + "发生告警".
        assertEquals("XF330100002发生告警", text(dialog.findViewById(R.id.txt_msg_alarm_content)));
        assertEquals("XF330100002发生告警", speech().getLastSpokenText());
        waitFor(() -> "3".equals(text(messages, R.id.tv_alarm_num)) && "设备编号：XF330100002".equals(text(messages, R.id.tv_alarm_msg)));
        // One push updates the open message centre's count and latest alarm, and also adds a row
        // to the main screen's alarm list.
        waitFor(() -> alarms.getAdapter().getItemCount() == 4 + 1);

        dialog.findViewById(R.id.txt_msg_alarm_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Closing the alarm dialog also stops the speech.
        assertTrue(speech().isStopped());
    }

    @Test
    public void pushTextsAreSpokenAndShownAsTheCodeChecks() {
        loginToMain("admin", "123456");
        push("XF330100008%%报装成功");
        Dialog install = shown(MsgAlarmDialog.class);
        assertEquals("XF330100008报装成功", text(install.findViewById(R.id.txt_msg_alarm_content)));
        assertEquals("XF330100008报装成功", speech().getLastSpokenText());

        push("XF330100008%%已拆除");
        // This text still opens the dialog, but with empty content, and nothing new is spoken.
        assertEquals("", text(shown(MsgAlarmDialog.class).findViewById(R.id.txt_msg_alarm_content)));
        assertEquals("XF330100008报装成功", speech().getLastSpokenText());

        push("");
        Dialog empty = shown(MsgAlarmDialog.class);
        // A new push replaces the dialog that was already showing.
        assertFalse(install.isShowing());
        assertEquals("", text(empty.findViewById(R.id.txt_msg_alarm_content)));
        assertEquals("", speech().getLastSpokenText());
        // An empty push never opens the dispatch dialog.
        assertNull(shownOrNull(PoliceAlarmDialog.class));

        // With messageTalk false the push is still shown but not spoken.
        SPUtils.putBoolean("messageTalk", false);
        push("系统将于今晚维护");
        assertEquals("系统将于今晚维护", text(shown(MsgAlarmDialog.class).findViewById(R.id.txt_msg_alarm_content)));
        assertEquals("", speech().getLastSpokenText());
    }

    @Test
    public void dispatchPushShowsTheTaskAndItsButtonNavigates() {
        MainActivity main = loginToMain("admin", "123456");
        push(TASK);
        Dialog task = shown(PoliceAlarmDialog.class);
        // The fields are taken by position from TASK and shown with their own labels in front.
        assertEquals("任务地点：东湖路与新桥路交叉口", text(task.findViewById(R.id.tv_police_addr)));
        assertEquals("任务人员：张三", text(task.findViewById(R.id.tv_police_person)));
        assertEquals("派遣时间：2024-05-01 10:00:00", text(task.findViewById(R.id.tv_police_time)));
        assertEquals("您有新的出警任务", speech().getLastSpokenText());

        ShadowLooper.idleMainLooper();
        task.findViewById(R.id.tv_alarm_detail).performClick();
        assertFalse(task.isShowing());
        // TASK's x (27.5035) becomes the latitude and its y (120.902) the longitude, so the URI
        // starts "geo:27.5035,120.902?".
        assertTrue(navigation(main).startsWith("geo:27.5035,120.902?"));
    }

    @Test
    public void dispatchTaskFromTheListIsAcceptedAndNavigates() {
        MessageActivity messages = openMessages(loginToMain("admin", "123456"));
        messages.findViewById(R.id.ll_police).performClick();
        MessageListActivity list = follow(messages, MessageListActivity.class);
        assertEquals("出警", text(list, R.id.textTitle));
        View task = row(list, 0);
        assertEquals("东湖路与新桥路交叉口", text(task, R.id.txt_address));
        assertEquals("张三", text(task, R.id.txt_company));

        task.performClick();
        // A click on a task row starts navigation without the dialog and also accepts the task on
        // the server.
        assertTrue(navigation(list).startsWith("geo:27.5035,120.902?"));
        assertEquals("accepted", policeTaskState(1));
    }

    @Test
    public void connectivityChangesReachTheNetworkReceiver() {
        loginToMain("admin", "123456");
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Robolectric's connectivity shadow reports WiFi as disconnected until it is replaced
        // below.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The receiver copies the connected state into StaticUserData when the broadcast is
        // handled.
        assertFalse(StaticUserData.isNetWorkConnect);

        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertTrue(StaticUserData.isNetWorkConnect);
    }

    @Test
    public void detailAndAssignScreensOpenByTheirOwnIntent() {
        // Opened with an empty intent, without a login, to show that these screens need no extras
        // to open.
        MessageDetailActivity detail = open(MessageDetailActivity.class, new Intent());
        assertEquals("详情", text(detail, R.id.textTitle));
        detail.findViewById(R.id.imgLeftIcon).performClick();
        assertTrue(detail.isFinishing());

        AssignTaskActivity assign = open(AssignTaskActivity.class, new Intent());
        assertEquals("任务指派", text(assign, R.id.textTitle));
        assertEquals("完成", text(assign, R.id.txt_rightMenu));
        assign.findViewById(R.id.txt_lastMenu).performClick();
        assertTrue(assign.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** The bell on the main screen; the main screen goes behind the message centre. */
    private static MessageActivity openMessages(MainActivity main) {
        main.findViewById(R.id.img_message).performClick();
        // Pausing the main screen the way a real launch would.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        // follow returns the MessageActivity the bell click started.
        return follow(main, MessageActivity.class);
    }

    /** A push as the Getui service hands it to the app. */
    private static void push(String text) {
        // deliver returns whether the push reached the app; a false fails the test before any
        // dialog check.
        assertTrue(PushService.deliver(RuntimeEnvironment.getApplication(), text.getBytes(StandardCharsets.UTF_8)));
        ShadowLooper.idleMainLooper();
    }

    private static Dialog shownOrNull(Class<? extends Dialog> type) {
        // getShownDialogs also lists dialogs that were dismissed, so only one still showing is
        // returned; the first such match in list order wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return dialog;
            }
        }
        return null;
    }

    private static Dialog shown(Class<? extends Dialog> type) {
        // A one-element array lets the lambda hand back the dialog it found.
        Dialog[] found = new Dialog[1];
        waitFor(() -> (found[0] = shownOrNull(type)) != null);
        return found[0];
    }

    private static ShadowTextToSpeech speech() {
        // Reads the most recently created TextToSpeech instance.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
    }

    /** The geo: view intent the navigation stand-in starts from the activity. */
    private static String navigation(Activity from) {
        String[] uri = new String[1];
        waitFor(() -> {
            Intent intent;
            // Each poll drains every intent started so far and keeps the data of the last
            // ACTION_VIEW one; other intents are dropped.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(intent.getAction())) {
                    uri[0] = intent.getDataString();
                }
            }
            return uri[0] != null;
        });
        return uri[0];
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerView);
    }

    private static View row(Activity list, int position) {
        RecyclerView rows = rows(list);
        waitFor(() -> {
            // Measuring and laying out at a fixed 480×800 on every poll binds rows that arrive
            // after adapter updates; a row outside that area has no holder until scrolled into it.
            rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 480, 800);
            return rows.findViewHolderForAdapterPosition(position) != null;
        });
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void scrollToEnd(RecyclerView rows) {
        // Scrolling to the last position, the trailing row, and laying out makes the list reach
        // its end so the next page is requested.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        rows.layout(0, 0, 480, 800);
        // Idling runs the page request and the rows it adds.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private static String text(View parent, int id) {
        return text(parent.findViewById(id));
    }

    private static WisdomCoversAPI api() {
        return RetrofitManager.getInstance().getService();
    }

    private static String token() {
        // An empty token is sent when no login has been saved.
        return SPUtils.getString("userToken", "");
    }

    private static int unread(String type) {
        // Asks the server for the unread counts of all types.
        for (MessageItem.DataBean count : api().getMessage(token()).toBlocking().first().getData()) {
            if (type.equals(count.getMsgType())) {
                return count.getCnt();
            }
        }
        // A type missing from the server's list counts as 0 unread.
        return 0;
    }

    /** The task's state on the server, read as any client of PoliceTask/search would. */
    private String policeTaskState(int id) {
        try {
            // Posts straight to the test server's port instead of going through the app's API
            // client.
            Request request = new Request.Builder().url("http://127.0.0.1:" + server.getPort() + "/PoliceTask/search")
                    .post(new FormBody.Builder().add("loginToken", token()).build()).build();
            String body = new OkHttpClient().newCall(request).execute().body().string();
            // The task list is read from data.list in the JSON response.
            for (com.google.gson.JsonElement task : new JsonParser().parse(body).getAsJsonObject()
                    .getAsJsonObject("data").getAsJsonArray("list")) {
                if (task.getAsJsonObject().get("id").getAsInt() == id) {
                    return task.getAsJsonObject().get("state").getAsString();
                }
            }
            // Returns null when no task has the given id; an I/O failure is rethrown unchecked.
            return null;
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }
}
