// Working replacement for the file-picker library's SelectOptions, written from its callers in this project.
package com.ess.filepicker;

/**
 * The picker options shared by every screen. Nothing in the app sets file types, so the list is
 * empty, which means every file is shown.
 */
public class SelectOptions {

    private static SelectOptions sInstance;

    private final String[] mFileTypes = {};

    /** Sort code, see FileUtils.sort; a clean instance sorts by name. */
    private int mSortType = 0;

    public boolean onlyShowImages;

    public static SelectOptions getInstance() {
        if (sInstance == null) {
            sInstance = new SelectOptions();
        }
        return sInstance;
    }

    /** Replaces the shared options with fresh ones and returns them. */
    public static SelectOptions getCleanInstance() {
        sInstance = new SelectOptions();
        return sInstance;
    }

    public String[] getFileTypes() {
        return mFileTypes;
    }

    public int getSortType() {
        return mSortType;
    }

    public void setSortType(int sortType) {
        mSortType = sortType;
    }
}
