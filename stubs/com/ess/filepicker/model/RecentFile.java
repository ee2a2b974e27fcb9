// Working replacement for the file-picker library's RecentFile, written from its callers in this project.
package com.ess.filepicker.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A card of the recent page: the recently changed files of one type in one folder. Until it is
 * expanded a card shows only its first few files (two rows of four for pictures, three rows
 * otherwise); the adapter says which kind it is through setPic before asking.
 */
public class RecentFile {

    private static final int PIC_FOLDED_COUNT = 8;
    private static final int COMMON_FOLDED_COUNT = 3;

    private final String mTitle;
    private final String mTag;
    private final List<EssFile> mFileList;
    private boolean mPic;
    private boolean mExpand;

    /**
     * @param title the folder's name and the type's word (图片, 视频, 音频, 文档, 安装包 or 压缩包)
     * @param tag   stays the same across loads; stored to shield the card
     */
    public RecentFile(String title, String tag, List<EssFile> fileList) {
        mTitle = title;
        mTag = tag;
        mFileList = fileList;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getTag() {
        return mTag;
    }

    public void setPic(boolean pic) {
        mPic = pic;
    }

    /** True when the card has more files than it shows folded. */
    public boolean hasExpand() {
        return mFileList.size() > foldedCount();
    }

    public boolean isExpand() {
        return mExpand;
    }

    public void setExpand(boolean expand) {
        mExpand = expand;
    }

    /** The files the card shows now. */
    public List<EssFile> getFileList() {
        if (mExpand || !hasExpand()) {
            return mFileList;
        }
        return new ArrayList<>(mFileList.subList(0, foldedCount()));
    }

    private int foldedCount() {
        return mPic ? PIC_FOLDED_COUNT : COMMON_FOLDED_COUNT;
    }
}
