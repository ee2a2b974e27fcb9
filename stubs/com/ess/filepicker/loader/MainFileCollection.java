// Working replacement for the file-picker library's MainFileCollection, written from its callers in this project.
package com.ess.filepicker.loader;

import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;

/** Counts the files of each type code on the storage volumes. */
public class MainFileCollection {

    private final StorageWalker mWalker = new StorageWalker();
    private MainFileCallbacks mCallbacks;

    public void onCreate(FragmentActivity activity, MainFileCallbacks callbacks) {
        mWalker.onCreate(activity);
        mCallbacks = callbacks;
    }

    public void load() {
        mWalker.load(roots -> {
            SparseIntArray counts = new SparseIntArray();
            StorageWalker.walk(roots, (file, isDirectory) -> {
                int type = isDirectory ? 0 : StorageWalker.typeOf(file);
                if (type != 0) {
                    counts.put(type, counts.get(type) + 1);
                }
            });
            return counts;
        }, counts -> mCallbacks.onFileLoad(counts));
    }

    public void onDestroy() {
        mWalker.onDestroy();
        mCallbacks = null;
    }

    public interface MainFileCallbacks {
        /** Keyed by type code; a type without files has no key. */
        void onFileLoad(SparseIntArray countsByFileType);

        void onFileReset();
    }
}
