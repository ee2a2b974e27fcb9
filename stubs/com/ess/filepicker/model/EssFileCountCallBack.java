// Working replacement for the file-picker library's EssFileCountCallBack, written from its callers in this project.
package com.ess.filepicker.model;

public interface EssFileCountCallBack {

    void onFindChildFileAndFolderCount(int position, String fileCount, String folderCount);
}
