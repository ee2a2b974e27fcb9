// Working replacement for the file-picker library's EssFileCountTask, written from its callers in this project.
package com.ess.filepicker.task;

import android.os.AsyncTask;

import com.ess.filepicker.model.EssFileCountCallBack;

import java.io.File;

/**
 * Counts the child files and folders of one folder off the main thread, by the same rule the
 * folder list uses, and answers with the position it was given.
 */
public class EssFileCountTask extends AsyncTask<Void, Void, int[]> {

    private final int mPosition;
    private final String mPath;
    private final String[] mTypes;
    private final EssFileCountCallBack mCallBack;

    public EssFileCountTask(int position, String path, String[] types, EssFileCountCallBack callBack) {
        mPosition = position;
        mPath = path;
        mTypes = types;
        mCallBack = callBack;
    }

    /** Returns {files, folders}. */
    @Override
    protected int[] doInBackground(Void... voids) {
        int[] counts = new int[2];
        File[] children = new File(mPath).listFiles();
        if (children != null) {
            for (File child : children) {
                if (EssFileListTask.accept(child, mTypes)) {
                    counts[child.isDirectory() ? 1 : 0]++;
                }
            }
        }
        return counts;
    }

    @Override
    protected void onPostExecute(int[] counts) {
        mCallBack.onFindChildFileAndFolderCount(mPosition, String.valueOf(counts[0]), String.valueOf(counts[1]));
    }
}
