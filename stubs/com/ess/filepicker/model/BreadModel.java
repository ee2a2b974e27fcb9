// Working replacement for the file-picker library's BreadModel, written from its callers in this project.
package com.ess.filepicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * One breadcrumb of the folder browser: its shown name, its folder path and the scroll offset the
 * list had when that folder was left.
 */
public class BreadModel {

    private final String mCurName;
    private final String mCurPath;
    private int mPrePosition;

    public BreadModel(String curName, String curPath) {
        mCurName = curName;
        mCurPath = curPath;
    }

    public String getCurName() {
        return mCurName;
    }

    public String getCurPath() {
        return mCurPath;
    }

    public int getPrePosition() {
        return mPrePosition;
    }

    public void setPrePosition(int prePosition) {
        mPrePosition = prePosition;
    }

    /**
     * Going deeper: the crumbs of newList past the length of oldList, to be appended to it. The
     * crumbs already shown stay, with their saved scroll offsets.
     */
    public static List<BreadModel> getNewBreadModel(List<BreadModel> oldList, List<BreadModel> newList) {
        return new ArrayList<>(newList.subList(oldList.size(), newList.size()));
    }

    /**
     * Going back up: the number of crumbs of oldList to keep (the list is cut there), so its last
     * crumb is the folder returned to and still holds the scroll offset saved on leaving it.
     * 0 when newList is not shorter, meaning nothing is cut.
     */
    public static int getRemovedBreadModel(List<BreadModel> oldList, List<BreadModel> newList) {
        return newList.size() < oldList.size() ? newList.size() : 0;
    }
}
