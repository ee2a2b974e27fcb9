// Working replacement for the file-picker library's PicListCollection, written from its callers in this project.
package com.ess.filepicker.loader;

import android.support.v4.app.FragmentActivity;

import com.ess.filepicker.model.Album;
import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The pictures of one album (of all albums when it is null), sorted by a sort code. */
public class PicListCollection {

    private final StorageWalker mWalker = new StorageWalker();
    private FileListCallbacks mCallbacks;

    public void onCreate(FragmentActivity activity, FileListCallbacks callbacks) {
        mWalker.onCreate(activity);
        mCallbacks = callbacks;
    }

    public void load(final Album album, final int sortType) {
        mWalker.load(roots -> {
            List<EssFile> files = new ArrayList<>();
            StorageWalker.Visitor visitor = (file, isDirectory) -> {
                if (!isDirectory && StorageWalker.typeOf(file) == StorageWalker.PICTURE) {
                    files.add(new EssFile(file));
                }
            };
            if (album == null) {
                StorageWalker.walk(roots, visitor);
            } else {
                // An album holds the pictures directly inside its folder.
                File[] children = new File(album.getPath()).listFiles();
                if (children != null) {
                    for (File child : children) {
                        if (!child.getName().startsWith(".")) {
                            visitor.visit(child, child.isDirectory());
                        }
                    }
                }
            }
            FileUtils.sort(files, sortType);
            return files;
        }, files -> mCallbacks.onMediaLoad(files));
    }

    public void onDestroy() {
        mWalker.onDestroy();
        mCallbacks = null;
    }

    public interface FileListCallbacks {
        void onMediaLoad(List<EssFile> files);

        void onmMediaReset();
    }
}
