// Working replacement for the file-picker library's PicAlbumCollection, written from its callers in this project.
package com.ess.filepicker.loader;

import android.support.v4.app.FragmentActivity;

import com.ess.filepicker.model.Album;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The albums on the storage volumes: every folder that directly holds pictures, with its picture
 * count and its newest picture as cover, sorted by name.
 */
public class PicAlbumCollection {

    private final StorageWalker mWalker = new StorageWalker();
    private PicAlbumCallbacks mCallbacks;

    public void onCreate(FragmentActivity activity, PicAlbumCallbacks callbacks) {
        mWalker.onCreate(activity);
        mCallbacks = callbacks;
    }

    public void load() {
        mWalker.load(roots -> {
            Map<File, List<File>> folders = new HashMap<>();
            StorageWalker.walk(roots, (file, isDirectory) -> {
                if (!isDirectory && StorageWalker.typeOf(file) == StorageWalker.PICTURE) {
                    List<File> pictures = folders.get(file.getParentFile());
                    if (pictures == null) {
                        pictures = new ArrayList<>();
                        folders.put(file.getParentFile(), pictures);
                    }
                    pictures.add(file);
                }
            });
            List<Album> albums = new ArrayList<>();
            for (Map.Entry<File, List<File>> folder : folders.entrySet()) {
                File cover = Collections.max(folder.getValue(), (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
                albums.add(new Album(folder.getKey().getName(), folder.getKey().getAbsolutePath(),
                        cover.getAbsolutePath(), folder.getValue().size()));
            }
            Collections.sort(albums, (a, b) -> a.getDisplayName().compareToIgnoreCase(b.getDisplayName()));
            return albums;
        }, albums -> mCallbacks.onFileLoad(albums));
    }

    public void onDestroy() {
        mWalker.onDestroy();
        mCallbacks = null;
    }

    public interface PicAlbumCallbacks {
        void onFileLoad(List<Album> albums);

        void onFileReset();
    }
}
