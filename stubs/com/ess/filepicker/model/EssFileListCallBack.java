// Working replacement for the file-picker library's EssFileListCallBack, written from its callers in this project.
package com.ess.filepicker.model;

import java.util.List;

public interface EssFileListCallBack {

    /** path is the folder exactly as it was given to the task. */
    void onFindFileList(String path, List<EssFile> essFiles);
}
