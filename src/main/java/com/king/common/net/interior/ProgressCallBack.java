/*
 * Download listener: onStart and onProgress are optional no-op hooks, while completion and errors
 * must be handled.
 */
package com.king.common.net.interior;

import java.io.File;

/**
 * 下载回调
 */

public abstract class ProgressCallBack {

    public void onStart() {
    }

    public void onProgress(long total, long progress) {

    }

    public abstract void onCompleted(File path, long size);

    public abstract void onError(Throwable throwable);
}
