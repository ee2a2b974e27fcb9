// Working replacement for the file-picker library's EssFile, written from its callers in this project.
package com.ess.filepicker.model;

import com.ess.filepicker.util.FileSizeUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * A file or folder shown in a list. Directory flag, size and time are read once, when the item is
 * made (off the main thread), and are also what the sort comparators use.
 */
public class EssFile {

    private File mFile;
    private final boolean mIsDirectory;
    private final long mSize;
    private final long mLastModified;
    private boolean mChecked;

    /** Empty until EssFileCountTask has counted the folder. */
    private String mChildFileCount = "";
    private String mChildFolderCount = "";

    public EssFile(File file) {
        mFile = file;
        mIsDirectory = file.isDirectory();
        mSize = file.length();
        mLastModified = file.lastModified();
    }

    public String getName() {
        return mFile.getName();
    }

    public boolean isDirectory() {
        return mIsDirectory;
    }

    public String getAbsolutePath() {
        return mFile.getAbsolutePath();
    }

    public File getFile() {
        return mFile;
    }

    public long getSize() {
        return mSize;
    }

    public long getLastModified() {
        return mLastModified;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
    }

    public void setChildCounts(String fileCount, String folderCount) {
        mChildFileCount = fileCount;
        mChildFolderCount = folderCount;
    }

    public String getChildFolderCount() {
        return mChildFolderCount;
    }

    /** Row subtitle of a folder, e.g. "2个文件夹，5个文件". */
    public CharSequence getFolderDesc() {
        return mChildFolderCount + "个文件夹，" + mChildFileCount + "个文件";
    }

    /** Row subtitle of a file, e.g. "1.50MB  2019/05/01 12:30". */
    public CharSequence getFileDesc() {
        return getFileSize() + "  " + new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault()).format(mLastModified);
    }

    public CharSequence getFileSize() {
        return FileSizeUtil.FormetFileSize(mSize);
    }

    /** Points the item at its new path after a rename. */
    public void setFilePath(String newPath) {
        mFile = new File(newPath);
    }
}
