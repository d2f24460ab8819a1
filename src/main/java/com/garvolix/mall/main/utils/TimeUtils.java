/*
 * Turns millisecond timestamps into display strings, builds countdown texts from a remaining
 * duration in milliseconds, and tracks the offset between the device clock and the server clock.
 * initServiceSystemTime must be called with a server time in seconds before getCurrentTime can
 * return server time. Until then the offset is 0 and getCurrentTime returns device seconds. Most
 * formatters fix the zone to GMT+8, but getTime uses the device's default zone.
 */
package com.garvolix.mall.main.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class TimeUtils {

    //与服务器时差
    private static long mServiceSystemTimePoor;
    //当前服务器时间
    private static long mCurrentServiceTime;

    public static void initServiceSystemTime(long currentServiceTime) {
        // Stores the offset in seconds. For example, a server time of 5100 against a device time
        // of 5000 gives +100, which getCurrentTime adds back on each call.
        mServiceSystemTimePoor = currentServiceTime - (System.currentTimeMillis()/1000);
    }

    /**
     * 获取当前服务器时间（秒）
     */
    public static long getCurrentTime() {
        return System.currentTimeMillis()/1000 + mServiceSystemTimePoor;
    }
    public static String getTime(long time, String format) {
        // Formats in the device's default time zone; the methods below fix the zone to GMT+8.
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(date);
    }
    /**
     * 时间戳转字符串
     * @param format
     * @param time
     * @return
     */
    public static String intToStr(String format,long time) {
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        String timeStr = sdf.format(date);
        // With a Chinese default locale the "a" pattern letter produces 下午 or 上午. These are
        // replaced with PM and AM.
        timeStr = timeStr.replaceAll("下午","PM");
        timeStr = timeStr.replaceAll("上午","AM");
        return timeStr;
    }

    /**
     * 时间戳转字符串
     */
    public static String initGameTime(long time){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return  sdf.format(date);
    }

    /**
     * 时间戳转长字符串，用于项目详情
     */
    public static String initProjectDetailTime(long time){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH时mm分");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return  sdf.format(date);
    }

    /**
     * 比赛日期格式
     * @param time
     * @return
     */
    public static String initExpertGameTime(long time){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return  sdf.format(date);
    }

    /**
     * 更新日期样式
     */
    public static String initTotalTime(long time){
        Date date = new Date(time);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd  HH:mm:ss");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        return  sdf.format(date);
    }

    /**
     * 倒计时算法（剩余时间大于1天,要显示天数）
     *
     * @return 倒计时显示的字符串
     */
    public static String countdownTime(String content, long leftTime) {
        String str = content;
        // Splits leftTime into days, hours, minutes, seconds and leftover milliseconds. For
        // example, 90,061,000 ms is 1 day, 1 h, 1 min and 1 s, which gives content followed by
        // "1天01时01分"; seconds are computed but not shown.
        long day = leftTime / (24 * 60 * 60 * 1000);
        // 天
        long hour = (leftTime - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        // 时
        long min = ((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000)
                / (60 * 1000);
        // 分
        long s = (((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000)
                / 1000;// 秒
        long ms = ((((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000) - s * 1000);
        if (day > 0) {// 当天数大于0时显示天数
            str = String.format("%s%s天", str, day);
        }
        // Hours and minutes are padded to two digits, and the hour part appears even when it is 0.
        if (hour == 0 || hour < 10) {// 小时小于10时显示0x
            str = String.format("%s0%s时", str, hour);
        } else {
            str = String.format("%s%s时", str, hour);
        }
        if (min == 0 || min < 10) {// 分钟小于10时显示0x
            str = String.format("%s0%s分", str, min);
        } else {
            str = String.format("%s%s分", str, min);
        }
        // Only a leftTime of exactly 0 makes every part zero, and in that case a trailing "0" is
        // appended.
        if (day == 0 && hour == 0 && min == 0 && s == 0 && ms == 0) {
            str = String.format("%s%s", str, 0);
        }
        return str;
    }

    /**
     * 倒计时算法
     *
     * @return 倒计时显示的字符串
     */
    public static String countdownTime(long leftTime) {
        String str = "";
        // Uses the same split but joins the parts with colons. So 90,061,000 gives "1:01:01:01"
        // and 61,000 gives "00:01:01".
        long day = leftTime / (24 * 60 * 60 * 1000);
        // 天
        long hour = (leftTime - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        // 时
        long min = ((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000)
                / (60 * 1000);
        // 分
        long s = (((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000)
                / 1000;// 秒
        long ms = ((((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000) - s * 1000);
        if (day > 0) {// 当天数大于0时显示天数
            str = String.format("%s%s:", str, day);
        }
        if (hour == 0 || hour < 10) {// 小时小于10时显示0x
            str = String.format("%s0%s:", str, hour);
        } else {
            str = String.format("%s%s:", str, hour);
        }
        if (min == 0 || min < 10) {// 分钟小于10时显示0x
            str = String.format("%s0%s:", str, min);
        } else {
            str = String.format("%s%s:", str, min);
        }
        if (s == 0 || s < 10) {// 秒小于10时显示0x
            str = String.format("%s0%s", str, s);
        } else {
            str = String.format("%s%s", str, s);
        }
        if (day == 0 && hour == 0 && min == 0 && s == 0 && ms == 0) {
            str = String.format("%s%s", str, 0);
        }
        return str;
    }

    /**
     * 倒计时算法处理成中文
     *
     * @return 倒计时显示的字符串
     */
    public static String countdownTimeCN(long leftTime) {
        String str = "";
        // Uses Chinese units and leaves out the hour part when both day and hour are 0. So 125,000
        // gives "02分05秒", 3,725,000 gives "01小时02分05秒", and 86,400,000 gives "1天00小时00分00秒".
        long day = leftTime / (24 * 60 * 60 * 1000);
        // 天
        long hour = (leftTime - day * 24 * 60 * 60 * 1000) / (60 * 60 * 1000);
        // 时
        long min = ((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000)
                / (60 * 1000);
        // 分
        long s = (((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000)
                / 1000;// 秒
        long ms = ((((leftTime - day * 24 * 60 * 60 * 1000) - hour * 60 * 60 * 1000) - min * 60 * 1000) - s * 1000);
        if (day > 0) {// 当天数大于0时显示天数
            str = String.format("%s%s天", str, day);
        }
        if (hour >= 10) {// 小时不小于10时
            str = String.format("%s%s小时", str, hour);
        } else if (hour < 10 && hour > 0) {// 小于10 ，大于0
            str = String.format("%s0%s小时", str, hour);
        } else if (hour != 0 || day != 0) {
            str = String.format("%s0%s小时", str, hour);
        }

        if (min == 0 || min < 10) {// 分钟小于10时显示0x
            str = String.format("%s0%s分", str, min);
        } else {
            str = String.format("%s%s分", str, min);
        }

        if (s == 0 || s < 10) {// 秒小于10时显示0x
            str = String.format("%s0%s秒", str, s);
        } else {
            str = String.format("%s%s秒", str, s);
        }

        if (day == 0 && hour == 0 && min == 0 && s == 0 && ms == 0) {
            str = String.format("%s%s", str, 0);
        }
        return str;
    }

    //判断两个时间戳在给定时区内是否为同一天
    public static boolean isSameDay(long myMsgTime, long userTime, TimeZone timeZone) {
        // Timestamps 24 hours or more apart are rejected at once. Otherwise both are mapped to
        // local day numbers in timeZone and compared.
        long poor = myMsgTime - userTime;
        //判断时间相差是否在24小时内
        if (poor < 24 * 60 * 60 * 1000 && poor > -24 * 60 * 60 * 1000) {
            return millis2Days(myMsgTime, timeZone) == millis2Days(userTime, timeZone);
        }
        return false;
    }

    private static long millis2Days(long millis, TimeZone timeZone) {
        // Adds the zone's offset at that instant, including daylight saving, so that dividing by
        // 86,400,000 counts local calendar days since the epoch.
        return (millis + timeZone.getOffset(millis)) / (1000 * 60 * 60 * 24);
    }
}
