package com.tornebex.file;

import com.king.common.base.application.BaseApplication;
import com.king.common.data.constant.SystemValue;

/**
 * Application of the file manager. FileApplication.getContext() is the app context kept by
 * BaseApplication.
 */
public class FileApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Every request sends these device values, and nothing else fills them on the normal path.
        SystemValue.init(this);
    }
}
