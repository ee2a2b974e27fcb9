package com.king.common.base.application;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 基础Application
 * 保存主线程id、主线程Handler和应用Context，供HandlerUtil、ToastUtil使用
 */
public class BaseApplication extends Application {

    //主线程id
    private static int sMainThreadId;

    //主线程Handler
    private static Handler sHandler;

    //应用Context
    private static Context sContext;

    /**
     * Subclasses must call super.onCreate(): the three statics are set here and are null/0 before.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
        sMainThreadId = android.os.Process.myTid();
        sHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * @return 主线程id (android.os.Process.myTid() of the thread that ran onCreate)
     */
    public static int getMainTreadId() {
        return sMainThreadId;
    }

    /**
     * @return 主线程Handler
     */
    public static Handler getHandler() {
        return sHandler;
    }

    /**
     * @return 应用Context
     */
    public static Context getContext() {
        return sContext;
    }
}
