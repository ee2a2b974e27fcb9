package com.tornebex.file.lib;

public interface ReloadFileCallBack {
    /**
     * operate identifies the operation that ran, and isSuccess tells whether it succeeded.
     */
    void onReload(int operate, boolean isSuccess);
}
