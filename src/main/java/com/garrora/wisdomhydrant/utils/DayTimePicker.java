/*
 * A three-wheel picker that chooses a duration as days, hours and minutes, built on the
 * LinkagePicker dialog. Each constructor fills the label lists and presets the day, hour and
 * minute fields. makeCenterView builds one wheel per list, starting at those preset indices, and
 * each wheel's listener writes its current index back into the same fields. onSubmit passes the
 * fields to the registered OnPickerListener; because label i sits at index i, an index is the
 * count it shows.
 */
package com.garrora.wisdomhydrant.utils;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import cn.qqtheme.framework.picker.LinkagePicker;
import cn.qqtheme.framework.widget.WheelView;

import java.util.ArrayList;

/**
 * 天小时分钟结构选择器
 */
public class DayTimePicker extends LinkagePicker {

    protected ArrayList<String> days;
    protected ArrayList<String> hours;
    protected ArrayList<String> minutes;

    int day;
    int hour;
    int minute;

    public DayTimePicker(Activity context) {
        super(context);
        // No preset is given, so all three wheels start at index 0.
        initData();
    }

    /**
     * 通过 天 时 分 构建
     *
     * @param activity
     * @param day
     * @param hour
     * @param minute
     */
    public DayTimePicker(Activity activity, int day, int hour, int minute) {
        super(activity);
        initData();
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    /**
     * 通过 时 分 构建
     *
     * @param activity
     * @param hourCount
     * @param minuteCount
     */
    public DayTimePicker(Activity activity, int hourCount, int minuteCount) {
        super(activity);
        initData();
        // Whole days are taken out of hourCount; e.g. 50 hours gives day 2 and hour 2. minuteCount
        // is used as given.
        this.day = hourCount / 24;
        this.hour = hourCount % 24;
        this.minute = minuteCount;
    }

    /**
     * 通过总分钟构建
     *
     * @param activity
     * @param totalMinute
     */
    public DayTimePicker(Activity activity, int totalMinute) {
        super(activity);
        initData();

        // E.g. 1570 minutes gives day 1 (1570 / 1440), hour 130 / 60 = 2 and minute 10.
        this.day = totalMinute / 24 / 60;
        this.hour = totalMinute % (24 * 60) / 60;
        this.minute = totalMinute % 60;


    }

    private void initData() {
        days = new ArrayList<>();
        hours = new ArrayList<>();
        minutes = new ArrayList<>();


        // 731 entries, from 0天 to 730天, so index i carries the label for i days.
        for (int i = 0; i < 365 * 2 + 1; i++) {
            days.add(i + "天");
        }

        for (int i = 0; i < 24; i++) {
            hours.add(i + "小时");
        }


        for (int i = 0; i < 60; i++) {
            minutes.add(+i + "分钟");
        }

    }

    private OnPickerListener mOnPickerListener;

    public void setOnPickerListener(OnPickerListener onPickerListener) {
        mOnPickerListener = onPickerListener;
    }

    @Override
    @NonNull
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);

        //天
        WheelView dayView = new WheelView(activity);
        LinearLayout.LayoutParams dayParams = new LinearLayout.LayoutParams(getColumnWidths(false)[0], LinearLayout.LayoutParams.WRAP_CONTENT);
        dayView.setLayoutParams(dayParams);
        dayView.setTextSize(textSize);
        dayView.setTextColor(textColorNormal, textColorFocus);
        dayView.setLineVisible(lineVisible);
        dayView.setLineColor(lineColor);
        dayView.setOffset(offset);
        dayView.setCycleDisable(cycleDisable);
        layout.addView(dayView);

        //小时
        WheelView hourView = new WheelView(activity);
        LinearLayout.LayoutParams hourParams = new LinearLayout.LayoutParams(getColumnWidths(false)[1], LinearLayout.LayoutParams.WRAP_CONTENT);

        hourView.setLayoutParams(hourParams);
        hourView.setTextSize(textSize);
        hourView.setTextColor(textColorNormal, textColorFocus);
        hourView.setLineVisible(lineVisible);
        hourView.setLineColor(lineColor);
        hourView.setOffset(offset);
        hourView.setCycleDisable(cycleDisable);
        layout.addView(hourView);

        //分钟
        WheelView minuteView = new WheelView(activity);
        LinearLayout.LayoutParams minuteParams = new LinearLayout.LayoutParams(getColumnWidths(false)[2], LinearLayout.LayoutParams.WRAP_CONTENT);
        minuteView.setLayoutParams(minuteParams);
        minuteView.setTextSize(textSize);
        minuteView.setTextColor(textColorNormal, textColorFocus);
        minuteView.setLineVisible(lineVisible);
        minuteView.setLineColor(lineColor);
        minuteView.setOffset(offset);
        minuteView.setCycleDisable(cycleDisable);
        layout.addView(minuteView);


        // The preset fields become each wheel's initial selection, set after the wheel is styled.
        dayView.setItems(days, day);
        hourView.setItems(hours, hour);
        minuteView.setItems(minutes, minute);

        dayView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                // Keeps the field in step with the wheel, so onSubmit reports the current choice.
                day = index;
            }
        });

        hourView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                hour = index;
            }
        });

        minuteView.setOnWheelListener(new WheelView.OnWheelListener() {
            @Override
            public void onSelected(boolean isUserScroll, int index, String item) {
                minute = index;
            }
        });

        return layout;
    }


    @Override
    public void onSubmit() {
        // setOnPickerListener must be called before submit, since the listener is called here
        // without a null check.
        mOnPickerListener.onPicked(day, hour, minute);

    }

    public interface OnPickerListener {

        /**
         * Picked.
         *
         * @param selectedDay    the selected day.
         * @param selectedHour   the selected hour.
         * @param selectedMinute the selected minute.
         */
        void onPicked(int selectedDay, int selectedHour, int selectedMinute);
    }

}
