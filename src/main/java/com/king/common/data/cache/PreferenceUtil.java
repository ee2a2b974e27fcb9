/*
 * Static helpers for reading and writing single string, boolean and int values in the default
 * SharedPreferences file. Each call fetches the preferences from the given context. Each put edits
 * one key and saves it with apply(), which changes the in-memory values at once and writes to disk
 * in the background.
 */
package com.king.common.data.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * SharedPreferences存取工具类 (the app's default preference file)
 */
public class PreferenceUtil {

    private static SharedPreferences getPreferences(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * @return 保存的值，没有时为null
     */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    /**
     * defValue is returned only when the key is absent.
     */
    public static String getString(Context context, String key, String defValue) {
        return getPreferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        getPreferences(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        return getPreferences(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

    /**
     * A key stored with another type makes getInt throw ClassCastException rather than return
     * defValue.
     */
    public static int getInteger(Context context, String key, int defValue) {
        return getPreferences(context).getInt(key, defValue);
    }

    public static void putInteger(Context context, String key, int value) {
        getPreferences(context).edit().putInt(key, value).apply();
    }
}
