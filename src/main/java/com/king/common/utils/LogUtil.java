/*
 * Static wrapper that forwards info-level messages to android.util.Log.
 */
package com.king.common.utils;

import android.util.Log;

/**
 * 日志工具类
 */
public class LogUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
