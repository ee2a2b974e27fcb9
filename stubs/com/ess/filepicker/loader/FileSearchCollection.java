// Working replacement for the file-picker library's FileSearchCollection, written from its callers in this project.
package com.ess.filepicker.loader;

import android.support.v4.app.FragmentActivity;

import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.FileUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The files and folders on the storage volumes whose lower-cased name contains the text. */
public class FileSearchCollection {

    private final StorageWalker mWalker = new StorageWalker();
    private FileSearchCallbacks mCallbacks;

    public void onCreate(FragmentActivity activity, FileSearchCallbacks callbacks) {
        mWalker.onCreate(activity);
        mCallbacks = callbacks;
    }

    /** text is already trimmed and lower-cased; results come folders first, by name. */
    public void load(final String text) {
        mWalker.load(roots -> {
            List<EssFile> files = new ArrayList<>();
            StorageWalker.walk(roots, (file, isDirectory) -> {
                if (file.getName().toLowerCase(Locale.getDefault()).contains(text)) {
                    files.add(new EssFile(file));
                }
            });
            FileUtils.sort(files, 0);
            return files;
        }, files -> mCallbacks.onFileLoad(files));
    }

    public interface FileSearchCallbacks {
        void onFileLoad(List<EssFile> files);

        void onFileReset();
    }
}
