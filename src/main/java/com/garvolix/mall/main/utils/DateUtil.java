/*
 * Static helpers for formatting timestamps and countdowns and for drawing distinct random
 * integers. The formatters build a new SimpleDateFormat per call in the default locale and time
 * zone. The countdown methods take a millisecond difference and split it into units by repeated
 * division and subtraction. getMessageTime combines isYear, isToday and getTime to pick a shorter
 * format for recent dates.
 */
package com.garvolix.mall.main.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class DateUtil {

    /**
     * 获得指定日期的截止时间
     *
     * @param sdate 时间戳
     */
    public static String getTime(long sdate, String format) {
        Date time = new Date(sdate);
        // An invalid pattern makes the SimpleDateFormat constructor throw
        // IllegalArgumentException.
        SimpleDateFormat CurrentTime = new SimpleDateFormat(format);
        String time1 = CurrentTime.format(time);
        return time1;
    }

    /**
     * 获得指定日期的截止时间
     *
     * @param sdate 时间戳
     */
    public static String getTime(long sdate) {
        Date time = new Date(sdate);
        SimpleDateFormat CurrentTime = new SimpleDateFormat("dd.MM.yyyy HH:mm:ss");
        String time1 = CurrentTime.format(time);
        return time1;
    }

    /**
     * 获得指定日期的截止日期
     *
     * @param sdate 时间戳
     */
    public static String getDate(long sdate) {
        Date time = new Date(sdate);
        // The trailing space in the pattern is copied into every result.
        SimpleDateFormat CurrentTime = new SimpleDateFormat("dd.MM.yyyy ");
        String time1 = CurrentTime.format(time);
        return time1;
    }


    public static int countTime(long timestamp) {
        // Takes the timestamp in seconds and truncates the millisecond gap to whole hours; 2.5
        // hours ahead gives 2, and a past time gives a negative count.
        int hour = (int) ((timestamp * 1000 - System.currentTimeMillis()) / (1000*60*60));
        return hour;
    }


    /**
     * 根据传入的毫秒差，返回字符串,以秒、分钟为单位
     * 有小时以小时为单位
     *
     * @param interval 毫秒差
     * @param flag     是否含有小时
     */
    public static String countdownTime(long interval, boolean flag) {
        long days, hours, minutes, seconds, ms;
        // 1000*60*60*24 is 86,400,000, which fits in an int before being widened in long
        // arithmetic.
        days = interval / (1000 * 60 * 60 * 24);
        interval -= days * (1000 * 60 * 60 * 24);
        hours = interval / (1000 * 60 * 60);
        interval -= hours * (1000 * 60 * 60);
        minutes = interval / (1000 * 60);
        interval -= minutes * (1000 * 60);
        seconds = interval / 1000;
        ms = interval - seconds * 1000;
        String extra = "";
        // Without the flag, days and hours are left out; 90,061,000 ms gives "1d:01:01:01" with it
        // and "01:01" without.
        if (flag) {
            if (days > 0)
                extra = String.format("%s%s%s", extra, days, "d:");

            if (hours < 10)
                extra = String.format("%s%s%s%s", extra, "0", hours, ":");
            else
                extra = String.format("%s%s%s", extra, hours, ":");
        }
        if (minutes < 10) {
            extra = String.format("%s%s%s%s", extra, "0", minutes, ":");
        } else {
            extra = String.format("%s%s%s", extra, minutes, ":");
        }

        if (seconds < 10) {
            extra = String.format("%s%s%s", extra, "0", seconds);
        } else {
            extra = String.format("%s%s", extra, seconds);
        }

        if (days == 0 && hours == 0 && minutes == 0 && seconds == 0 && ms == 0) {
            extra = String.format("%s%s", extra, 0);
        }
        return extra;
    }


    /**
     * 根据传入的毫秒差，返回 "天 时 分" 格式的字符串
     *
     * @param interval 毫秒差
     */
    public static String countdownTime(long interval) {
        long days, hours, minutes, seconds;
        days = interval / (1000 * 60 * 60 * 24);
        interval -= days * (1000 * 60 * 60 * 24);
        hours = interval / (1000 * 60 * 60);
        interval -= hours * (1000 * 60 * 60);
        minutes = interval / (1000 * 60);
        interval -= minutes * (1000 * 60);
        seconds = interval / 1000;
        String extra = "";
        // Days are always shown, even at zero; 3,720,000 ms gives "0d 01h 02m " with a trailing
        // space, and seconds are not printed.
        extra = String.format("%s%s%s", extra, days, "d ");

        if (hours < 10)
            extra = String.format("%s%s%s%s", extra, "0", hours, "h ");
        else
            extra = String.format("%s%s%s", extra, hours, "h ");

        if (minutes < 10) {
            extra = String.format("%s%s%s%s", extra, "0", minutes, "m ");
        } else {
            extra = String.format("%s%s%s", extra, minutes, "m ");
        }

        return extra;
    }

    public static String countdownTimeForHMS(long interval) {
        long hours, minutes, seconds;
        // Hours are not capped at 24 because days are never split off; 3,725,000 ms gives "01 : 02
        // : 05", and under an hour the hours part is dropped, as in "02 : 05".
        hours = interval / (1000 * 60 * 60);
        interval -= hours * (1000 * 60 * 60);
        minutes = interval / (1000 * 60);
        interval -= minutes * (1000 * 60);
        seconds = interval / 1000;
        String extra = "";
		if (hours > 0) {
            if (hours < 10)
                extra = String.format("0%s : ", hours);
            else
                extra = String.format("%s : ", hours);
        }

        if (minutes < 10) {
            extra = String.format("%s0%s", extra, minutes);
        } else {
            extra = String.format("%s%s", extra, minutes);
        }

        if (seconds < 10) {
            extra = String.format("%s : 0%s", extra, seconds);
        } else {
            extra = String.format("%s : %s", extra, seconds);
        }
        return extra;
    }

    public static <T> void shuffle(int[] list, Random rnd) {
        // Fisher–Yates from the end: each position i-1 is swapped with a random index in [0, i),
        // so every permutation is equally likely.
        for (int i = list.length; i > 0; i--)
            swap(list, rnd.nextInt(i), i - 1);
    }

    /**
     * Swaps the two specified elements in the specified list.
     */
    public static <T> void swap(int[] list, int i, int j) {
        int tmp = list[i];
        list[i] = list[j];
        list[j] = tmp;
    }

    /**
     * @param max    最大随机范围
     * @param number 获取最大随机数数目
     */
    public static int[] randomOrder(int max, int number) {
        // random already returns its picks in random order; the extra shuffle reorders them again.
        int[] rs = random(max, number);
        shuffle(rs, new Random());
        return rs;
    }

    /**
     * Partial Fisher–Yates over the pool 1..range: each pick is swapped to the end so later picks
     * cannot repeat it; n greater than range makes nextInt get a bound of zero or less and throw
     * IllegalArgumentException.
     */
    public static int[] random(int range, int n) {
        int allNum[] = new int[range];
        //生成n个不重复的随机数
        for (int i = 0; i < allNum.length; i++) {
            allNum[i] = i + 1;
        }
        int[] result = new int[n];

        // 相当于将数组打乱
        Random rand = new Random();
        for (int i = 0; i < result.length; i++) {
            // Only the first range-i slots still hold unpicked values; with range 5 and i 1, the
            // index comes from 0..3.
            int tmpIndex = rand.nextInt(range - i);
            // 将随机到的数放入结果集
            result[i] = allNum[tmpIndex];
            // 将, 最后一个位置的数放到当前位置
            // 最后一个位置的数, 在下一次循环中不会被取到
            int tmp = allNum[tmpIndex];
            allNum[tmpIndex] = allNum[range - 1 - i];
            allNum[range - 1 - i] = tmp;

        }
        return result;
    }


    public static int[] random(List<String> terms, int n) {
        int[] allNum = new int[terms.size()];
        //生成n个不重复的随机数
        for (int i = 0; i < allNum.length; i++) {
            // Non-numeric entries throw NumberFormatException, and repeated entries can come back
            // as repeated values.
            allNum[i] = Integer.parseInt(terms.get(i));
        }
        int[] result = new int[n];

        // 相当于将数组打乱
        Random rand = new Random();
        for (int i = 0; i < result.length; i++) {
            int tmpIndex = rand.nextInt(allNum.length - i);
            // 将随机到的数放入结果集
            result[i] = allNum[tmpIndex];
            // 将, 最后一个位置的数放到当前位置
            // 最后一个位置的数, 在下一次循环中不会被取到
            int tmp = allNum[tmpIndex];
            allNum[tmpIndex] = allNum[allNum.length - 1 - i];
            allNum[allNum.length - 1 - i] = tmp;

        }
        return result;

    }
    /**
     * 判断是否是今天
     *
     * @param day 时间戳（毫秒）
     * @return true今天 false不是
     */
    public static boolean isToday(long day) {
        Calendar pre = Calendar.getInstance();
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(day);

        // The day of the year is only compared within the same year, so the same date in another
        // year is not counted as today.
        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            int diffDay = pre.get(Calendar.DAY_OF_YEAR)
                    - cal.get(Calendar.DAY_OF_YEAR);

            if (diffDay == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是这一年
     *
     * @param day 时间戳（毫秒）
     * @return true今年 false不是
     */
    public static boolean isYear(long day) {
        Calendar pre = Calendar.getInstance();

        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(day);

        if (cal.get(Calendar.YEAR) == (pre.get(Calendar.YEAR))) {
            return true;
        }

        return false;
    }

    public static String getMessageTime(long time) {
        // Today shows only "HH:mm", another day this year adds month and day, and older years show
        // the full date.
        if (isYear(time)) {
            if (isToday(time)) {
                return getTime(time, "HH:mm");
            } else {
                return getTime(time, "MM月dd日 HH:mm");
            }
        } else {
            return getTime(time, "yyyy年MM月dd日 HH:mm");
        }
    }

    public static String putTimeStr(int i) {
        String timeStr = String.valueOf(i);
        // Only one-character strings are padded: 7 becomes "07", while -5 stays "-5".
        if (timeStr.length() == 1)
            timeStr = "0" + timeStr;
        return timeStr;
    }
}
