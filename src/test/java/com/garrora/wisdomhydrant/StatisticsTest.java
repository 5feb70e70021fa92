/*
 * Robolectric tests of the statistics tab (tab 3 of MainActivity), the repair record screen and
 * the data-report screens, all run against the seeded devices, installs and repairs. Row 0 of the
 * tab's history list is a dashboard header. It holds the device counts, the pie chart, the line
 * chart and the segment that switches the list below it between install records and repair
 * records. The chart totals are not fixed numbers. They are computed from the seed's day offsets
 * in INSTALLED and REPAIRED relative to today, so the assertions hold on any date. The click, row,
 * fragment and mainTab helpers are shared with AlarmTest.
 */
package com.garrora.wisdomhydrant;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.Request;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.garrora.wisdomhydrant.activity.DataReportDetailActivity;
import com.garrora.wisdomhydrant.activity.DataReportsActivity;
import com.garrora.wisdomhydrant.activity.MainActivity;
import com.garrora.wisdomhydrant.activity.RepairHistoryActivity;
import com.garrora.wisdomhydrant.dialog.PhotoViewDialogTwoPoint;
import com.garrora.wisdomhydrant.fragment.DeviceLogFragment;
import com.garrora.wisdomhydrant.fragment.DeviceStatisticsFragment;
import com.garrora.wisdomhydrant.fragment.HomeFragment;
import com.garrora.wisdomhydrant.protocol.RetrofitManager;
import com.garrora.wisdomhydrant.utils.SPUtils;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.DataSet;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import static com.garrora.wisdomhydrant.AlarmTest.click;
import static com.garrora.wisdomhydrant.AlarmTest.fragment;
import static com.garrora.wisdomhydrant.AlarmTest.mainTab;
import static com.garrora.wisdomhydrant.AlarmTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The statistics tab, a repair record, the data reports. */
public class StatisticsTest extends AppTestBase {

    /**
     * Delegates to AlarmTest.text so that a row view or a fragment view can be read by id.
     */
    private static String text(View view, int id) {
        return AlarmTest.text(view, id);
    }

    /**
     * Adds the y value of every entry, giving the total the chart plots over its range; an empty
     * set gives 0.
     */
    private static float sum(DataSet<?> set) {
        float sum = 0;
        for (int i = 0; i < set.getEntryCount(); i++) {
            sum += set.getEntryForIndex(i).getY();
        }
        return sum;
    }

    /** How many of the seed's times, given as days before now, fall in this year (or this month). */
    private static int since(boolean month, int... daysAgo) {
        // Example on 10 March: 5 days ago is 5 March, which counts for both month and year; 30
        // days ago falls in February, which counts for the year only. On 3 January, 8 days ago
        // falls in last year and counts for neither.
        LocalDate today = LocalDate.now();
        int n = 0;
        for (int d : daysAgo) {
            LocalDate day = today.minusDays(d);
            n += day.getYear() == today.getYear() && (!month || day.getMonth() == today.getMonth()) ? 1 : 0;
        }
        return n;
    }

    /**
     * Days before now for the eight seeded installs and the three seeded repairs, in the form
     * since() takes.
     */
    private static final int[] INSTALLED = {60, 55, 50, 45, 8, 30, 20, 5};
    private static final int[] REPAIRED = {19, 4, 39};

    private static RecyclerView history(MainActivity main) {
        return (RecyclerView) fragment(main, HomeFragment.class).getView().findViewById(R.id.rev_history);
    }

    private static BaseQuickAdapter<?, ?> rows(RecyclerView list) {
        return (BaseQuickAdapter<?, ?>) list.getAdapter();
    }

    /** The statistics tab with its history list switched to the repair records. */
    private static MainActivity repairRecords() {
        // The list first shows the 8 install records; the wait keeps the click from landing before
        // they load. Clicking the segment's second child reloads the list with the 3 repair
        // records, and the header title changes to match.
        MainActivity main = mainTab(3);
        RecyclerView list = history(main);
        waitFor(() -> rows(list).getData().size() == 8);
        click(((ViewGroup) row(list, 0).findViewById(R.id.history_segment)).getChildAt(1));
        waitFor(() -> rows(list).getData().size() == 3);
        assertEquals("维护记录", text(row(list, 0), R.id.txt_history_title));
        return main;
    }

    @Test
    public void dashboardCountsTheSeededDevicesInstallsAndRepairs() {
        MainActivity main = mainTab(3);
        RecyclerView list = history(main);
        View head = row(list, 0);
        // The counts arrive asynchronously, so the test waits for the total of 8 before it checks
        // the other numbers.
        waitFor(() -> "8".equals(text(head, R.id.txt_device_number)));
        assertEquals("2", text(head, R.id.txt_alarm_number));
        assertEquals("3", text(head, R.id.txt_normal_number));
        assertEquals("3", text(head, R.id.txt_other_number));
        Typeface font = ((TextView) head.findViewById(R.id.txt_device_number)).getTypeface();
        assertEquals("Bold.ttf", shadowOf(font).getFontDescription().getFamilyName());
        DataSet<?> pie = ((PieChart) head.findViewById(R.id.pie_chart)).getData().getDataSetByIndex(0);
        // The pie slices carry the same 2, 3 and 3 as the alarm, normal and other counts, in that
        // order.
        assertEquals(2f, pie.getEntryForIndex(0).getY(), 0);
        assertEquals(3f, pie.getEntryForIndex(1).getY(), 0);
        assertEquals(3f, pie.getEntryForIndex(2).getY(), 0);

        // Re-selecting the tab counts again: a device disabled meanwhile moves from normal to other.
        RetrofitManager.getInstance().getService().DisableDevice(2, SPUtils.getString("userToken")).toBlocking().first();
        click(((ViewGroup) main.findViewById(R.id.sliding_tabLayout)).getChildAt(3));
        waitFor(() -> "4".equals(text(head, R.id.txt_other_number)));
        assertEquals("2", text(head, R.id.txt_normal_number));

        // Line chart by month, then by day: repairs ("维护") and installs ("安装") of this year / month.
        LineChart chart = (LineChart) head.findViewById(R.id.line_chart);
        waitFor(() -> chart.getData() != null);
        // One bucket per month; data set 0 holds repairs and data set 1 holds installs. Example on
        // 10 March: the repairs 19, 4 and 39 days ago all fall in this year, so the month view
        // sums to 3. Only the one 4 days ago falls in March, so the day view sums to 1.
        assertEquals(12, chart.getData().getDataSetByIndex(0).getEntryCount());
        assertEquals(since(false, REPAIRED), sum(chart.getData().getDataSetByIndex(0)), 0);
        assertEquals(since(false, INSTALLED), sum(chart.getData().getDataSetByIndex(1)), 0);
        click(((ViewGroup) head.findViewById(R.id.segment_tab)).getChildAt(1));
        // In the day view there is one entry per day of the current month, for example 30 in
        // April.
        waitFor(() -> chart.getData().getDataSetByIndex(0).getEntryCount() == LocalDate.now().lengthOfMonth());
        assertEquals(since(true, REPAIRED), sum(chart.getData().getDataSetByIndex(0)), 0);
        assertEquals(since(true, INSTALLED), sum(chart.getData().getDataSetByIndex(1)), 0);

        // Install records, newest first (the repair records tab is the repair record's way in).
        waitFor(() -> rows(list).getData().size() == 8);
        // Row 1 is the first record because the header holds row 0; the newest install comes
        // first.
        assertEquals("消防栓编号:XF330100008", text(row(list, 1), R.id.txt_device_number));
    }

    @Test
    public void repairRowShowsItsRecordAndPhotos() {
        // Row 1 is the first repair record, below the header.
        MainActivity main = repairRecords();
        click(row(history(main), 1));
        RepairHistoryActivity record = follow(main, RepairHistoryActivity.class);
        waitFor(() -> "西山公园北门".equals(text(record, R.id.txt_device_address)));
        assertEquals("XF330100008", text(record, R.id.txt_cover_id));
        assertEquals("车辆碰撞，已复位", text(record, R.id.txt_remarks));
        assertEquals("告警忽略", text(record, R.id.txt_repair_result));
        assertEquals("管理员", text(record, R.id.txt_repair_user));
        ImageView photo = (ImageView) record.findViewById(R.id.img_photo2);
        // Glide tags the view with its request, complete once the photo came from alarmrecord/.
        waitFor(() -> ((Request) photo.getTag()).isComplete());
        click(photo);
        // Tapping the loaded photo opens the two-point photo viewer dialog.
        assertTrue(ShadowDialog.getLatestDialog() instanceof PhotoViewDialogTwoPoint);
    }

    @Test
    public void dataReportsShowCountsAndLog() {
        // Nothing in the app starts these screens: they open by their own intent once logged in.
        MainActivity main = loginToMain("admin", "123456");
        DataReportsActivity reports = open(DataReportsActivity.class, new Intent(main, DataReportsActivity.class));
        DeviceStatisticsFragment counts = fragment(reports, DeviceStatisticsFragment.class);
        // The counts fragment shows the same totals as the dashboard: 8 devices, 3 valid, 2 alarms
        // and 3 other.
        waitFor(() -> "8".equals(text(counts.getView(), R.id.txt_statistics_count)));
        assertEquals("3", text(counts.getView(), R.id.txt_statistics_valid));
        assertEquals("2", text(counts.getView(), R.id.txt_statistics_alarm));
        assertEquals("3", text(counts.getView(), R.id.txt_statistics_other));
        RecyclerView log = (RecyclerView) fragment(reports, DeviceLogFragment.class).getView().findViewById(R.id.rv_device_log);
        waitFor(() -> rows(log).getData().size() == 8);
        // The device log lists the same 8 install records as the statistics tab, and here the
        // newest is at row 0 because this list has no header.
        assertEquals("消防栓编号:XF330100008", text(row(log, 0), R.id.txt_device_number));

        DataReportDetailActivity detail = open(DataReportDetailActivity.class, new Intent(main, DataReportDetailActivity.class));
        // The left icon in the title bar finishes the detail screen.
        click(detail.findViewById(R.id.imgLeftIcon));
        assertTrue(detail.isFinishing());
    }
}
