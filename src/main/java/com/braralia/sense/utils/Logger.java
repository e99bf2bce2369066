/*
 * Sends formatted messages, optionally with a throwable's stack trace, to android.util.Log under
 * one fixed tag. logEnabled gates every level, while logDebug also needs debugEnabled, which
 * nothing in this class sets to true.
 */
package com.braralia.sense.utils;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志工具类。
 */
public final class Logger {

    private volatile static boolean debugEnabled = false;

    private volatile static boolean logEnabled = true;

    public static void disableLogging(boolean enableLog) {
        // Debug output stays off; false turns warnings and errors off too.
        debugEnabled = false;
        logEnabled = enableLog;
    }

    public static void logDebug(String s, Object... args) {
        if (debugEnabled) {
            printLog(Log.DEBUG, null, s, args);
        }
    }

    public static void logWarn(String s, Object... args) {
        printLog(Log.WARN, null, s, args);
    }

    public static void logError(Throwable e) {
        printLog(Log.ERROR, e, null);
    }

    public static void logError(String s, Object... args) {
        printLog(Log.ERROR, null, s, args);
    }

    public static void logError(Throwable e, String s, Object... args) {
        printLog(Log.ERROR, e, s, args);
    }

    private static void printLog(int level, Throwable e, String format,
            Object... args) {
        if (!logEnabled) {
            return;
        }
        String s = format;
        // Formats only when args are given, so a message containing % with no args is logged as
        // written.
        if (args.length > 0) {
            s = String.format(format, args);
        }
        if (e != null) {
            // With no message the throwable's own message is used; the stack trace always follows
            // on a new line.
            if (s == null) {
                s = e.getMessage();
            }
            s = String.format("%1$s\n%2$s", s, Log.getStackTraceString(e));
        }
        // Null or empty text is dropped rather than logged.
        if (!TextUtils.isEmpty(s)) {
            Log.println(level, "samplecorp", s);
        }
    }

}
