// Working replacement for the file-picker library's FileRecentCollection, written from its callers in this project.
package com.ess.filepicker.loader;

import android.support.v4.app.FragmentActivity;
import android.util.SparseArray;

import com.ess.filepicker.model.EssFile;
import com.ess.filepicker.model.RecentFile;
import com.ess.filepicker.util.ACache;
import com.ess.filepicker.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The files of a known type changed in the last 30 days, in cards by folder and type, newest card
 * first and newest file first. A card's tag is its folder and type code; cards whose tag the app
 * stored in its shield list are left out.
 */
public class FileRecentCollection {

    private static final long RECENT_MILLIS = 30L * 24 * 60 * 60 * 1000;

    private static final SparseArray<String> TYPE_WORDS = new SparseArray<>();

    static {
        TYPE_WORDS.put(StorageWalker.PICTURE, "图片");
        TYPE_WORDS.put(StorageWalker.VIDEO, "视频");
        TYPE_WORDS.put(StorageWalker.MUSIC, "音频");
        TYPE_WORDS.put(StorageWalker.DOCUMENT, "文档");
        TYPE_WORDS.put(StorageWalker.APK, "安装包");
        TYPE_WORDS.put(StorageWalker.ARCHIVE, "压缩包");
    }

    private final StorageWalker mWalker = new StorageWalker();
    private FileRecentCallbacks mCallbacks;

    public void onCreate(FragmentActivity activity, FileRecentCallbacks callbacks) {
        mWalker.onCreate(activity);
        mCallbacks = callbacks;
    }

    @SuppressWarnings("unchecked")
    public void load() {
        final List<String> shielded = (List<String>) ACache.get(mWalker.getContext(), "com.tornebex.file")
                .getAsObject("com.tornebex.shield_key");
        final long since = System.currentTimeMillis() - RECENT_MILLIS;
        mWalker.load(roots -> {
            Map<String, List<EssFile>> cards = new HashMap<>();
            StorageWalker.walk(roots, (file, isDirectory) -> {
                int type = isDirectory ? 0 : StorageWalker.typeOf(file);
                if (type == 0 || file.lastModified() < since) {
                    return;
                }
                String tag = file.getParent() + "|" + type;
                if (shielded != null && shielded.contains(tag)) {
                    return;
                }
                List<EssFile> files = cards.get(tag);
                if (files == null) {
                    files = new ArrayList<>();
                    cards.put(tag, files);
                }
                files.add(new EssFile(file));
            });
            List<RecentFile> recentList = new ArrayList<>();
            for (Map.Entry<String, List<EssFile>> card : cards.entrySet()) {
                List<EssFile> files = card.getValue();
                FileUtils.sort(files, 3);
                File first = files.get(0).getFile();
                String title = first.getParentFile().getName() + " · " + TYPE_WORDS.get(StorageWalker.typeOf(first));
                recentList.add(new RecentFile(title, card.getKey(), files));
            }
            Collections.sort(recentList, (a, b) -> Long.compare(
                    b.getFileList().get(0).getLastModified(), a.getFileList().get(0).getLastModified()));
            return recentList;
        }, recentList -> mCallbacks.onFileLoad(recentList));
    }

    public void onDestroy() {
        mWalker.onDestroy();
        mCallbacks = null;
    }

    public interface FileRecentCallbacks {
        void onFileLoad(List<RecentFile> recentList);

        void onFileReset();
    }
}
