/*
 * Produces the current time as epoch milliseconds, either as a number or as a string, and formats
 * a millisecond string as month-day hour:minute.
 */
package com.braralia.sense.utils;

import android.text.format.Time;

/**
 * 时间工具类
 * 
 */
public final class TimeUtil {

    /**
     * One shared Time object; every method overwrites its fields before reading them.
     */
    private static Time time = new Time();
   

    /**
     * 使用字符串形式获取时间戳
     * 
     * @return 时间戳，字符串
     */
    public static String getTimestampString() {
        time.setToNow();
        return Long.toString(time.normalize(false));
    }

    /**
     * 没有进行单位转换的数值时间戳，直接输出毫秒数。
     * 
     * @return 时间戳
     */
    public static long getTimestamp() {
        time.setToNow();
        return time.normalize(false);
    }

    /**
     * 格式化为 {月-日 时:分}
     */
    public static String formatTimestamp(String timestamp) {
        time.set(Long.parseLong(timestamp));
        time.normalize(false);
        // Only minutes are padded: 9:05 prints 9:05, and 7 past midnight prints 0:07.
        String min = time.minute < 10 ? "0" + time.minute : String.valueOf(time.minute);
        return String.format("%d-%d %d:%s", time.month + 1, time.monthDay, time.hour, min);
    }
}
