// Working replacement for the file-picker library's EssFileListTask, written from its callers in this project.
package com.ess.filepicker.task;

import android.os.AsyncTask;

import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.model.EssFileListCallBack;
import com.ess.filepicker.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lists one folder off the main thread: its folders and the files whose extension is among the
 * given types (all files when there are none), hidden entries left out, sorted by a sort code.
 */
public class EssFileListTask extends AsyncTask<Void, Void, List<EssFile>> {

    private final String mPath;
    private final String[] mTypes;
    private final int mSortType;
    private final EssFileListCallBack mCallBack;

    /**
     * @param selectedFiles files a picker screen already selected; this app passes null and it is
     *                      not read
     * @param path          the folder; handed back unchanged with the result
     */
    public EssFileListTask(List<EssFile> selectedFiles, String path, String[] types, int sortType,
                           EssFileListCallBack callBack) {
        mPath = path;
        mTypes = types;
        mSortType = sortType;
        mCallBack = callBack;
    }

    @Override
    protected List<EssFile> doInBackground(Void... voids) {
        List<EssFile> files = new ArrayList<>();
        File[] children = new File(mPath).listFiles();
        if (children != null) {
            for (File child : children) {
                if (accept(child, mTypes)) {
                    files.add(new EssFile(child));
                }
            }
        }
        FileUtils.sort(files, mSortType);
        return files;
    }

    @Override
    protected void onPostExecute(List<EssFile> files) {
        mCallBack.onFindFileList(mPath, files);
    }

    /** Not hidden, and a folder or a file of one of the types (any file when types is empty). */
    static boolean accept(File file, String[] types) {
        if (file.getName().startsWith(".")) {
            return false;
        }
        if (file.isDirectory() || types == null || types.length == 0) {
            return true;
        }
        String extension = FileUtils.getExtension(file.getName()).toLowerCase(Locale.ROOT);
        for (String type : types) {
            if (type.equalsIgnoreCase(extension)) {
                return true;
            }
        }
        return false;
    }
}
