/*
 * Runs work on the main thread through the Handler held by BaseApplication. It tells threads apart
 * by comparing the caller's thread id with the main thread id that BaseApplication records. It
 * also reads the navigation bar and status bar heights from system dimension resources. Every
 * method is static and stateless, and the posting methods rely on BaseApplication having set up
 * its Handler and main thread id before they are called.
 */
package com.king.common.ui.utils;

import android.content.Context;
import android.content.res.Resources;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.king.common.base.application.BaseApplication;

import java.lang.reflect.Field;

/**
 * Handler工具类
 * 执行线程
 */

public class HandlerUtil {

    private static final String TAG = HandlerUtil.class.getSimpleName();



    /**
     * 运行的线程不确定,封装到ui线程上的方法
     * @param runnable
     */
    public static void handleUiOnMainThread(Runnable runnable) {

        //获取当前线程id
        int myTid = android.os.Process.myTid();
        // On the main thread the runnable runs synchronously before this method returns. From any
        // other thread it is queued and runs later, so the caller cannot assume it has finished.
        if (myTid == BaseApplication.getMainTreadId()) {
            runnable.run();
        } else {
            BaseApplication.getHandler().post(runnable);
        }
    }

    /**
     * 发送一个在主线程运行的延时任务
     * @param runnable 延时任务
     * @param delayMillis 延时时间
     */
    public static void postTaskDelay(Runnable runnable, long delayMillis) {
        // The delay counts from this call. Keep the same Runnable instance so the task can be
        // cancelled later with removeTask.
        BaseApplication.getHandler().postDelayed(runnable, delayMillis);
    }

    /**
     * 移除一个任务
     * @param runnable
     */
    public static void removeTask(Runnable runnable) {
        // Removes every pending post of this exact Runnable instance; a task that has already
        // started is not stopped.
        BaseApplication.getHandler().removeCallbacks(runnable);
    }

    /**
     * 检查当前线程是否运行在主线程上
     * @return UI主线程判断
     */
    public static boolean isOnMainThread() {

        return android.os.Process.myTid() == BaseApplication.getMainTreadId();
    }

    /**
     * 工具方法：获取虚拟底部bar高度
     * @param context
     * @return
     */
    public static int getNavigationBarHeight(Context context) {
        boolean hasMenuKey = ViewConfiguration.get(context).hasPermanentMenuKey();
        boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
        int navigationBarHeight = 0;
        // A height is read only when the device has neither a permanent menu key nor a back key,
        // which is taken as a sign of an on-screen navigation bar. Otherwise the result stays 0.
        if (!hasMenuKey && !hasBackKey) {
            Resources resources = context.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);

        }
        return navigationBarHeight;
    }

    /**
     * 工具方法：获取状态栏高度
     * @param context
     * @return
     */
    public static int getStatusBarHeight(Context context) {
        int statusBarHeight = 0;
        try {
            // The status_bar_height id is read by reflection on the platform's internal dimension
            // class. If any step throws, the stack trace is printed and 0 is returned.
            Class<?> dimenClass = Class.forName("com.android.internal.R$dimen");
            Object dimenInstance = dimenClass.newInstance();
            Field field = dimenClass.getField("status_bar_height");
            int resourceId = Integer.parseInt(field.get(dimenInstance).toString());
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusBarHeight;
    }
}
