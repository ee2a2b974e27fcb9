// Working replacement for the file-picker library's FileTypeCollection, written from its callers in this project.
package com.ess.filepicker.loader;

import android.support.v4.app.FragmentActivity;

import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.FileUtils;

import java.util.ArrayList;
import java.util.List;

/** The files of one type code on the storage volumes, sorted by a sort code. */
public class FileTypeCollection {

    private final StorageWalker mWalker = new StorageWalker();
    private FileTypeCallbacks mCallbacks;

    public void onCreate(FragmentActivity activity, FileTypeCallbacks callbacks) {
        mWalker.onCreate(activity);
        mCallbacks = callbacks;
    }

    public void load(final int fileType, final int sortType) {
        mWalker.load(roots -> {
            List<EssFile> files = new ArrayList<>();
            StorageWalker.walk(roots, (file, isDirectory) -> {
                if (!isDirectory && StorageWalker.typeOf(file) == fileType) {
                    files.add(new EssFile(file));
                }
            });
            FileUtils.sort(files, sortType);
            return files;
        }, files -> mCallbacks.onFileLoad(files));
    }

    public void onDestroy() {
        mWalker.onDestroy();
        mCallbacks = null;
    }

    public interface FileTypeCallbacks {
        void onFileLoad(List<EssFile> files);

        void onFileReset();
    }
}
