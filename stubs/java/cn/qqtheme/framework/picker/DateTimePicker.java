/* Stand-in for AndroidPicker's (1.4-style) DateTimePicker: year, month, day, hour and minute wheels (the mode
 * argument is accepted; all five are always shown). Years run over setRange(start, end); the day wheel follows
 * the chosen year and month. Confirm reports the values as strings, the year as 4 digits and the others
 * zero-padded to 2 ("2024", "03", "07", "09", "05"). */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Each wheel listener writes its choice back into the year, month, day, hour and minute fields,
 * and a year or month change rebuilds the day wheel from that month's real length, clamping the
 * day (day 31 with February 2024 chosen gives 29 days, so the day becomes 29); onSubmit then
 * formats whatever the fields hold.
 */
public class DateTimePicker extends WheelPicker {

    public interface OnYearMonthDayTimePickListener {
        void onDateTimePicked(String year, String month, String day, String hour, String minute);
    }

    private int startYear;
    private int endYear;
    private int year;
    private int month;
    private int day;
    private int hour;
    private int minute;
    private OnYearMonthDayTimePickListener onDateTimePickListener;

    public DateTimePicker(Activity activity, int mode) {
        super(activity);
        Calendar now = Calendar.getInstance();
        year = now.get(Calendar.YEAR);
        month = now.get(Calendar.MONTH) + 1;
        day = now.get(Calendar.DAY_OF_MONTH);
        hour = now.get(Calendar.HOUR_OF_DAY);
        minute = now.get(Calendar.MINUTE);
        startYear = year - 20;
        endYear = year + 20;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    /** month is 1-12. */
    public void setSelectedItem(int year, int month, int day, int hour, int minute) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public void setOnDateTimePickListener(OnYearMonthDayTimePickListener onDateTimePickListener) {
        this.onDateTimePickListener = onDateTimePickListener;
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        WheelView yearWheel = addWheel(layout, "年");
        WheelView monthWheel = addWheel(layout, "月");
        final WheelView dayWheel = addWheel(layout, "日");
        WheelView hourWheel = addWheel(layout, "时");
        WheelView minuteWheel = addWheel(layout, "分");

        yearWheel.setOnWheelListener((isUserScroll, index, item) -> {
            year = startYear + index;
            refreshDays(dayWheel);
        });
        monthWheel.setOnWheelListener((isUserScroll, index, item) -> {
            month = index + 1;
            refreshDays(dayWheel);
        });
        dayWheel.setOnWheelListener((isUserScroll, index, item) -> day = index + 1);
        hourWheel.setOnWheelListener((isUserScroll, index, item) -> hour = index);
        minuteWheel.setOnWheelListener((isUserScroll, index, item) -> minute = index);

        ArrayList<String> years = new ArrayList<>();
        for (int y = startYear; y <= endYear; y++) {
            years.add(String.valueOf(y));
        }
        yearWheel.setItems(years, year - startYear);
        monthWheel.setItems(numbers(1, 12), month - 1);
        hourWheel.setItems(numbers(0, 23), hour);
        minuteWheel.setItems(numbers(0, 59), minute);
        return layout;
    }

    private WheelView addWheel(LinearLayout layout, String label) {
        WheelView wheel = newWheel(0);
        layout.addView(wheel);
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        labelView.setTextColor(Color.DKGRAY);
        labelView.setTextSize(textSize);
        layout.addView(labelView);
        return wheel;
    }

    private void refreshDays(WheelView dayWheel) {
        int days = new GregorianCalendar(year, month - 1, 1).getActualMaximum(Calendar.DAY_OF_MONTH);
        day = Math.max(1, Math.min(day, days));
        dayWheel.setItems(numbers(1, days), day - 1);
    }

    private static ArrayList<String> numbers(int from, int to) {
        ArrayList<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(pad(i));
        }
        return list;
    }

    private static String pad(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    @Override
    public void onSubmit() {
        if (onDateTimePickListener != null) {
            onDateTimePickListener.onDateTimePicked(String.format(Locale.US, "%04d", year), pad(month), pad(day),
                    pad(hour), pad(minute));
        }
    }
}
