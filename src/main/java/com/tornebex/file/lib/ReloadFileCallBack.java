package com.tornebex.file.lib;

public interface ReloadFileCallBack {
    /**
     * sortType is the chosen sort; isSortOnly true re-sorts the loaded list, false loads it again.
     */
    void onReload(int sortType, boolean isSortOnly);
}
