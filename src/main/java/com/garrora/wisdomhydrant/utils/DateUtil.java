/*
 * Formats, parses and does arithmetic on java.util.Date values. Shared static SimpleDateFormat
 * fields, built once in the default locale and time zone, back the toXxx formatters, which return
 * an empty string for a null date. They also back giveUpHours, which cuts a date to local midnight
 * by formatting and reparsing it. Other helpers work either on raw epoch milliseconds, where day
 * and hour boundaries fall in UTC, or on Calendar fields in the default time zone, so the same two
 * dates can give different day counts depending on the method chosen.
 */
package com.garrora.wisdomhydrant.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间类
 */

public class DateUtil {


    /**
     * 只有秒的时间
     */
    public static SimpleDateFormat ss = new SimpleDateFormat("ss");

    /**
     * 只有分的时间
     */
    public static SimpleDateFormat mm = new SimpleDateFormat("mm");

    /**
     * 只有分秒的时间
     */
    public static SimpleDateFormat mmss = new SimpleDateFormat("mm:ss");

    /**
     * 只有小时
     */
    public static SimpleDateFormat hh = new SimpleDateFormat("HH");

    /**
     * 小时分钟的时间
     */
    public static SimpleDateFormat hhmm = new SimpleDateFormat("HH时mm分");
    /**
     * Colon form of hhmm; a quarter to ten at night formats as "21:45".
     */
    public static SimpleDateFormat hhmm2 = new SimpleDateFormat("HH:mm");

    /**
     * 小时分钟秒
     */
    public static SimpleDateFormat hhmmss = new SimpleDateFormat("HH:mm:ss");


    /**
     * 月日的时间
     */
    public static SimpleDateFormat mmdd = new SimpleDateFormat("MM-dd");
    /**
     * Month alone, zero-padded, e.g. "03"; getmoth parses this back to an int.
     */
    public static SimpleDateFormat MM = new SimpleDateFormat("MM");
    /**
     * Day of month, zero-padded; getday parses it back to an int.
     */
    public static SimpleDateFormat dd = new SimpleDateFormat("dd");
    public static SimpleDateFormat mmdd2 = new SimpleDateFormat("MM月dd日");
    public static SimpleDateFormat mmddhhmm = new SimpleDateFormat("MM月dd日 HH:mm");
    public static SimpleDateFormat mmddhhmmss = new SimpleDateFormat("MM-dd HH:mm:ss");


    /**
     * 月的时间
     */
    public static SimpleDateFormat yyyymm2 = new SimpleDateFormat("yyyy年MM月");

    /**
     * 年月日的时候
     */
    public static SimpleDateFormat yyyymmdd = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Dot-separated date, used by toyyyyMMdd2.
     */
    public static SimpleDateFormat yyyymmdd2 = new SimpleDateFormat("yyyy.MM.dd");

    /**
     * 年月日时分秒
     */
    public static SimpleDateFormat yyyymmddhhmmss = new SimpleDateFormat("yyyy-MM-dd " + "HH:mm:ss");

    /**
     * Same as yyyymmddhhmmss without the seconds.
     */
    public static SimpleDateFormat yyyymmddhhmm = new SimpleDateFormat("yyyy-MM-dd " + "HH:mm");

    /**
     * 缺省年月日时分秒
     */
    public static SimpleDateFormat yyyymmddhhmmss2 = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * 缺省年
     */
    public static SimpleDateFormat mmddhhmm2 = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * Full weekday name, spelled in the JVM default locale.
     */
    public static SimpleDateFormat eeee = new SimpleDateFormat("EEEE");

    /**
     * 一天的毫秒数
     */
    public static final long DAY_MILLISECOND = 86400000;

    /**
     * 半天毫秒数
     */
    public static final long HAFT_DAY_MILLISECOND = 43200000;

    /**
     * 一小时的毫秒数
     */
    public static final long HOURS_MILLISECOND = 3600000;

    /**
     * 1分钟的毫秒数
     */
    public static final long MINUTES_MILLISECOND = 60000;

    /**
     * 明天零点
     */
    public static Date TOMORROW;

    /**
     * 昨天零点
     */
    public static Date YESTERDAY;


    static {
        try {
            // Both fields are computed once, when the class loads, as local midnight one day ahead
            // and one day back; they are not refreshed when the clock passes midnight.
            TOMORROW = giveUpHours(new Date(new Date().getTime() + 60 * 60 * 24 * 1000));
            YESTERDAY = giveUpHours(new Date(new Date().getTime() - 60 * 60 * 24 * 1000));
        } catch (ParseException e) {
            // On a parse failure the stack trace is printed and the field stays null.
            e.printStackTrace();
        }

    }


    /**
     * 两者时间相差的天数
     *
     * @param startTime
     * @param endTime
     * @return
     */
    public static long Subtraction(Date startTime, Date endTime) {
        // Each time is floor-divided into whole days since the epoch, so UTC day boundaries are
        // counted, and the result is start minus end: it is positive when startTime is later, e.g.
        // a start three days after the end gives 3.
        long p = 24 * 60 * 60 * 1000;

        long s = startTime.getTime() / p;
        long e = endTime.getTime() / p;

        long a = s - e;
        return a;

    }

    /**
     * 格式化时间
     *
     * @param date
     * @return
     */
    public static String toyyyyMMdd(Date date) {
        // A null date gives an empty string instead of throwing; every toXxx(Date) formatter in
        // this class follows the same pattern.
        return null == date ? "" : yyyymmdd.format(date);

    }

    /**
     * 格式化时间
     *
     * @param date
     * @return
     */
    public static String toyyyyMMdd2(Date date) {
        return null == date ? "" : yyyymmdd2.format(date);

    }

    /**
     * 格式化月日时分秒
     *
     * @param date
     * @return
     */
    public static String toMMddHHmmss(Date date) {
        return null == date ? "" : mmddhhmmss.format(date);
    }

    /**
     * 格式化月
     *
     * @param date
     * @return
     */
    public static String toMM(Date date) {
        return null == date ? "" : MM.format(date);
    }


    /**
     * 格式化时分秒
     *
     * @param date
     * @return
     */
    public static String toHHmmss(Date date) {
        return null == date ? "" : hhmmss.format(date);
    }

    /**
     * 格式化天
     *
     * @param date
     * @return
     */
    public static String todd(Date date) {
        return null == date ? "" : dd.format(date);
    }

    public static String toMMddHHmm(Date date) {
        return null == date ? "" : mmddhhmm2.format(date);
    }


    /**
     * 格式化年月日 时分秒
     *
     * @param date
     * @return
     */
    public static String toyyyyMMddHHmmss(Date date) {
        return null == date ? "" : yyyymmddhhmmss.format(date);

    }

    /**
     * 年月日 时分
     */
    public static String toyyyyMMddHHmm(Date date) {
        return null == date ? "" : yyyymmddhhmm.format(date);
    }

    /**
     * 解析年月日 时分秒
     *
     * @param date
     * @return
     * @throws ParseException
     */
    public static Date toyyyyMMddHHmmss(String date) throws ParseException {
        // The text must match yyyy-MM-dd HH:mm:ss; text that cannot be parsed throws
        // ParseException.
        return yyyymmddhhmmss.parse(date);

    }

    /**
     * 格式化月日
     *
     * @param date
     * @return
     */
    public static String toMMdd(Date date) {
        return null == date ? "" : mmdd.format(date);

    }

    public static String toMMdd2(Date date) {
        return null == date ? "" : mmdd2.format(date);

    }

    /**
     * 格式化时分
     *
     * @param date
     * @return
     */
    public static String toHHmm(Date date) {
        return null == date ? "" : hhmm.format(date);

    }

    /**
     * 格式化时分
     *
     * @param date
     * @return
     */
    public static String toHHmm2(Date date) {
        return null == date ? "" : hhmm2.format(date);

    }

    public static long ToMinuteCount(Date date) {
        // Whole minutes since the epoch, truncated; e.g. 90,000 ms gives 1.
        return date.getTime() / 60 / 1000;
    }

    /**
     * 换算为小时数
     */
    public static long toDate(Date date) {
        // Returns whole hours since the epoch, not a date.
        return date.getTime() / (60 * 60 * 1000);
    }

    public static Date giveUpHours(Date date) throws ParseException {
        // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight of the
        // same calendar day in the default time zone.
        return yyyymmdd.parse(yyyymmdd.format(date));

    }

    /**
     * 获取天数
     *
     * @param date
     * @return
     */
    public static long getDayCount(Date date) {

        // Whole UTC days since the epoch, so a local time near midnight can get a different count
        // than its local calendar day.
        return date.getTime() / (1000 * 60 * 60 * 24);

    }

    /**
     * [描述]: 获取此刻到零点的毫秒数
     */
    public static long getHours(Date date) {
        long hours = 0;
        try {
            // Milliseconds elapsed since local midnight; e.g. 01:30 gives 5,400,000. A parse
            // failure leaves 0.
            hours = date.getTime() - giveUpHours(date).getTime();

        } catch (ParseException e) {
            e.printStackTrace();

        }
        return hours;
    }

    /**
     * [描述]: 获取本月第一天
     */
    public static long getMouthFirstDay() {

        Calendar ca = Calendar.getInstance();
        int date = ca.get(Calendar.DATE);

        // Returns a duration, not a date: the milliseconds in the whole days from the 1st up to
        // today, e.g. 4 × 86,400,000 on the 5th. The L suffix keeps the product in long
        // arithmetic.
        return (date - 1) * (24 * 60 * 60 * 1000L);
    }


    /**
     * [描述]: 日期+1
     */
    public static Date plusOneDay(Date date) {
        // Adds exactly 24 hours of milliseconds, so across a daylight-saving change the local
        // clock time moves by an hour.
        return new Date(date.getTime() + 24 * 60 * 60 * 1000);
    }

    /**
     * [描述]: 日期-1
     */
    public static Date minusOneDay(Date date) {
        return new Date(date.getTime() - 24 * 60 * 60 * 1000);
    }

    public static String getFlightDate(String plannedDepartureTime, String plannedLandingTime) {

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        float hour = 0;

        try {

            // Each call builds its own DateFormat. Both strings must match yyyy-MM-dd HH:mm:ss,
            // and any failure is swallowed, which leaves hour at 0.
            Date d1 = df.parse(plannedDepartureTime);

            Date d2 = df.parse(plannedLandingTime);

            long diff = d2.getTime() - d1.getTime();

            // Float division gives fractional hours; e.g. 150 minutes gives 2.5.
            hour = (float) diff / (1000 * 60 * 60);

        } catch (Exception e) {
        }

        // Keeps at most one decimal of the hour count: 2.0 gives "2" and 2.5 gives "2.5". A
        // parse failure leaves 0, which gives "0".
        String hourString = String.valueOf(hour);
        int dot = hourString.indexOf('.');
        if (".0".equals(hourString.substring(dot, dot + 2))) {
            hourString = hourString.substring(0, dot);
        } else {
            hourString = hourString.substring(0, dot + 2);
        }
        return hourString;
    }

    public static String getFlightDate(Date plannedDepartureTime, Date plannedLandingTime) {

        float hour = 0;

        try {

            // A null argument throws NullPointerException, which the catch swallows, so the result
            // is "0".
            long diff = plannedLandingTime.getTime() - plannedDepartureTime.getTime();

            hour = (float) diff / (1000 * 60 * 60);

        } catch (Exception e) {
        }

        // Same one-decimal trimming as the String overload.
        String hourString = String.valueOf(hour);
        int dot = hourString.indexOf('.');
        if (".0".equals(hourString.substring(dot, dot + 2))) {
            hourString = hourString.substring(0, dot);
        } else {
            hourString = hourString.substring(0, dot + 2);
        }
        return hourString;

    }

    public static Date minusMinute(Date date, int minute) {
        // Steps one minute at a time, adding 60,000 ms per step; a minute count of 0 or less
        // returns the date unchanged.
        for (int i = 0; i < minute; i++)
            date = new Date(date.getTime() + 60 * 1000);
        return date;
    }

    /**
     * 日期相减
     *
     * @param fDate
     * @param oDate
     * @return 相差天数
     */
    public static int daysOfTwo(Date fDate, Date oDate) {
        // Only the day-of-year values are subtracted, in the default time zone, and the year is
        // not part of the difference. A later oDate within the same year gives a positive count.
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        aCalendar.setTime(oDate);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        return day2 - day1;
    }


    public static String timesOfTwo(Date fDate, Date oDate) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        int year1 = aCalendar.get(Calendar.YEAR);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int hour1 = aCalendar.get(Calendar.HOUR_OF_DAY);
        int minute1 = aCalendar.get(Calendar.MINUTE);

        aCalendar.setTime(oDate);
        int year2 = aCalendar.get(Calendar.YEAR);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int hour2 = aCalendar.get(Calendar.HOUR_OF_DAY);
        int minute2 = aCalendar.get(Calendar.MINUTE);
        // Each year difference counts as 365 days. Example: oDate one day, two hours and thirty
        // minutes after fDate gives 1440 + 120 + 30 = 1590 minutes.
        int minutes = (year2 - year1) * 365 * 24 * 60 + (day2 - day1) * 24 * 60 + (hour2 - hour1) * 60 + minute2 - minute1;
        String res = "";

        // For 1590 minutes, 1590 / 60 = 26 ≥ 24, so "1天" is added and 150 minutes remain. That
        // gives "2小时" next and then "30分钟".
        if (minutes / 60 >= 24) {
            res += minutes / 24 / 60;
            res += "天";
            minutes %= 24 * 60;
        }

        if (minutes >= 60) {
            res += minutes / 60;
            res += "小时";
            minutes %= 60;
        }
        // A negative span fails all three checks and gives an empty string. A span under an hour
        // still gets a 分钟 part, even "0分钟".
        if (minutes >= 0) {
            res += minutes;
            res += "分钟";
        }
        return res;
    }

    public static int minutesOfTwo(Date fDate, Date oDate) {
        Calendar aCalendar = Calendar.getInstance();
        aCalendar.setTime(fDate);
        int year1 = aCalendar.get(Calendar.YEAR);
        int day1 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int hour1 = aCalendar.get(Calendar.HOUR_OF_DAY);
        int minute1 = aCalendar.get(Calendar.MINUTE);

        aCalendar.setTime(oDate);
        int year2 = aCalendar.get(Calendar.YEAR);
        int day2 = aCalendar.get(Calendar.DAY_OF_YEAR);
        int hour2 = aCalendar.get(Calendar.HOUR_OF_DAY);
        int minute2 = aCalendar.get(Calendar.MINUTE);
        int minutes = (year2 - year1) * 365 * 24 * 60 + (day2 - day1) * 24 * 60 + (hour2 - hour1) * 60 + minute2 - minute1;
        int res = 0;

        // The day, hour and minute parts are added back together, so for a non-negative span the
        // result equals minutes, and a negative span returns 0.
        if (minutes / 60 >= 24) {
            res += minutes / 24 / 60 * 24 * 60;
            minutes %= 24 * 60;
        }

        if (minutes >= 60) {
            res += minutes / 60 * 60;
            minutes %= 60;
        }
        if (minutes > 0) {
            res += minutes;
        }
        return res;
    }

    public static boolean compareTwoDays(Date date1, Date date2) {

        boolean result = false;

        // Equal times count as true.
        if (date1.getTime() >= date2.getTime()) {
            result = true;
        }

        return result;
    }


    /**
     * 转化为相对时间，当前时间+剩余时间差
     *
     * @param date 返回格式化的日期
     * @return
     */
    public static String rTime(Date date) {
        // Picks the largest nonzero unit of the time left until date, each count truncated toward
        // zero; e.g. 90 minutes ahead gives "1小时", and a past date gives a negative count.
        long cd = date.getTime() - new Date().getTime();
        long d = cd / (86400000);
        long h = cd / (3600000);
        long m = cd / 60000;
        return d != 0 ? d + "天" : h != 0 ? h + "小时" : m + "分钟";
    }

    public static Integer getday(Date date) {
        // Parses the zero-padded day, e.g. "07" gives 7.
        return Integer.parseInt(dd.format(date));
    }

    public static Integer getmoth(Date date) {
        return Integer.parseInt(MM.format(date));
    }


    public static boolean isSameDay(Date date1, Date date2) {
        // Year and day-of-year are read in the default time zone, so two times in the same local
        // day match even when their UTC days differ.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        int year1 = calendar.get(Calendar.YEAR);
        int day1 = calendar.get(Calendar.DAY_OF_YEAR);
        calendar.setTime(date2);
        int year2 = calendar.get(Calendar.YEAR);
        int day2 = calendar.get(Calendar.DAY_OF_YEAR);
        return (year1 == year2) && (day1 == day2);
    }

}
