/*
 * Eager singleton that builds a language tag from the locale in the context's current
 * configuration.
 */
package com.king.common.utils;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

/**
 * 语言工具类
 */
public class LanguageUtil {

    private static final LanguageUtil INSTANCE = new LanguageUtil();

    private LanguageUtil() {
    }

    public static LanguageUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 当前系统语言，如 "zh-CN"；没有地区时只有语言，如 "zh"
     */
    public String getCurrentLanguage(Context context) {
        Locale locale = context.getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (TextUtils.isEmpty(country)) {
            return language;
        }
        // E.g. language "en" and country "US" join to "en-US"; the separator is a hyphen, not the
        // underscore of Locale.toString().
        return language + "-" + country;
    }
}
