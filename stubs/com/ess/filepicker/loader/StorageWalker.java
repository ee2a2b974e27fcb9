// Working replacement for the file-picker library's loader plumbing, written from its callers in this project.
package com.ess.filepicker.loader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ess.filepicker.util.FileUtils;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Shared by the collections: runs a job over the storage volumes on a background thread and hands
 * its result over on the main thread. Only the latest load of a collection answers, and nothing
 * answers after onDestroy.
 */
final class StorageWalker {

    static final int MUSIC = 31;
    static final int VIDEO = 32;
    static final int PICTURE = 33;
    static final int DOCUMENT = 34;
    static final int APK = 35;
    static final int ARCHIVE = 36;

    interface Job<T> {
        /** Runs off the main thread; roots are the storage volumes, primary first. */
        T run(List<String> roots);
    }

    interface Answer<T> {
        void onAnswer(T result);
    }

    interface Visitor {
        void visit(File file, boolean isDirectory);
    }

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private Context mContext;
    private int mLoadCount;

    void onCreate(Context context) {
        mContext = context.getApplicationContext();
    }

    Context getContext() {
        return mContext;
    }

    <T> void load(final Job<T> job, final Answer<T> answer) {
        final int load = ++mLoadCount;
        final List<String> roots = FileUtils.getAllSdPaths(mContext);
        new Thread(() -> {
            T result = job.run(roots);
            mMainHandler.post(() -> {
                if (load == mLoadCount && mContext != null) {
                    answer.onAnswer(result);
                }
            });
        }, "ess-file-loader").start();
    }

    void onDestroy() {
        mContext = null;
    }

    /** Visits every file and folder under the roots, hidden ones (and what they hold) left out. */
    static void walk(List<String> roots, Visitor visitor) {
        for (String root : roots) {
            walk(new File(root), visitor);
        }
    }

    private static void walk(File dir, Visitor visitor) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.getName().startsWith(".")) {
                continue;
            }
            boolean isDirectory = child.isDirectory();
            visitor.visit(child, isDirectory);
            if (isDirectory) {
                walk(child, visitor);
            }
        }
    }

    /** The type code of a file by its extension, 0 for any other file. */
    static int typeOf(File file) {
        switch (FileUtils.getExtension(file.getName()).toLowerCase(Locale.ROOT)) {
            case "mp3":
            case "wav":
                return MUSIC;
            case "mp4":
            case "flv":
            case "avi":
                return VIDEO;
            case "jpg":
            case "jpeg":
            case "gif":
            case "png":
                return PICTURE;
            case "txt":
            case "doc":
            case "docx":
            case "pdf":
            case "ppt":
            case "pptx":
            case "xls":
            case "xlsx":
                return DOCUMENT;
            case "apk":
                return APK;
            case "zip":
            case "rar":
            case "tar":
                return ARCHIVE;
            default:
                return 0;
        }
    }
}
