package com.king.common.utils;

import android.widget.Toast;

import com.king.common.base.application.BaseApplication;

/**
 * Toast工具类
 * Uses the application context that BaseApplication.onCreate stores.
 */
public class ToastUtil {

    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
