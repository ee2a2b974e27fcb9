// Working replacement for the file-picker library's FileUtils, written from its callers in this project.
package com.ess.filepicker.util;

import android.content.Context;
import android.os.Environment;
import android.support.v4.os.EnvironmentCompat;
import android.webkit.MimeTypeMap;

import com.ess.filepicker.model.EssFile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Storage volumes, file operations, extensions and sorting. The file operations throw when they
 * fail: the app's tasks take "no exception" as success.
 */
public class FileUtils {

    private static final String APP_DIR = File.separator + "Android" + File.separator + "data" + File.separator;

    /**
     * The roots of the storage volumes: the primary external storage first, then every other
     * mounted volume (found through the app's own folder on each volume).
     */
    public static List<String> getAllSdPaths(Context context) {
        List<String> paths = new ArrayList<>();
        paths.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        for (File dir : context.getExternalFilesDirs(null)) {
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int cut = path.indexOf(APP_DIR);
            if (cut > 0 && !paths.contains(path.substring(0, cut))
                    && Environment.MEDIA_MOUNTED.equals(EnvironmentCompat.getStorageState(dir))) {
                paths.add(path.substring(0, cut));
            }
        }
        return paths;
    }

    /** The part of a name after its last dot, without the dot; "" when there is none. */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        return dot > name.lastIndexOf(File.separatorChar) ? name.substring(dot + 1) : "";
    }

    /** The MIME type by its extension; the wildcard type when it is unknown. */
    public static String getMimeType(String path) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtension(path).toLowerCase(Locale.ROOT));
        return type == null ? "*/*" : type;
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void delete(String path) throws IOException {
        delete(new File(path));
    }

    private static void delete(File file) throws IOException {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        if (!file.delete()) {
            throw new IOException("Cannot delete " + file);
        }
    }

    /** Moves a file or folder to dst, which must not exist yet. */
    public static void move(File src, File dst) throws IOException {
        if (dst.exists()) {
            throw new IOException(dst + " already exists");
        }
        if (!src.renameTo(dst)) {
            // Another volume: copy, then remove the source.
            copy(src, dst);
            delete(src);
        }
    }

    /** Copies a file, or a folder with everything in it, to dst, which must not exist yet. */
    public static void copy(File src, File dst) throws IOException {
        if (dst.exists()) {
            throw new IOException(dst + " already exists");
        }
        if (dst.getAbsolutePath().startsWith(src.getAbsolutePath() + File.separator)) {
            throw new IOException("Cannot copy " + src + " into itself");
        }
        copyTree(src, dst);
    }

    private static void copyTree(File src, File dst) throws IOException {
        if (src.isDirectory()) {
            File[] children = src.listFiles();
            if (children == null || !dst.mkdirs()) {
                throw new IOException("Cannot copy " + src + " to " + dst);
            }
            for (File child : children) {
                copyTree(child, new File(dst, child.getName()));
            }
            return;
        }
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /** Renames oldPath to newPath, which must not exist yet. */
    public static void rename(String oldPath, String newPath) throws IOException {
        File dst = new File(newPath);
        if (dst.exists() || !new File(oldPath).renameTo(dst)) {
            throw new IOException("Cannot rename " + oldPath + " to " + newPath);
        }
    }

    /**
     * Sorts by a sort code, folders first: 0 name, 1 name descending, 2 time, 3 time newest first,
     * 4 size, 5 size descending, 6 extension; any other code sorts by name.
     */
    public static void sort(List<EssFile> files, int sortType) {
        Comparator<EssFile> comparator;
        switch (sortType) {
            case 2:
            case 3:
                comparator = new SortByEssTime();
                break;
            case 4:
            case 5:
                comparator = new SortByEssSize();
                break;
            case 6:
                comparator = new SortByEssExtension();
                break;
            default:
                comparator = new SortByEssName();
                break;
        }
        if (sortType == 1 || sortType == 3 || sortType == 5) {
            comparator = Collections.reverseOrder(comparator);
        }
        Collections.sort(files, comparator);
        // Stable, so each group keeps the order above.
        Collections.sort(files, new Comparator<EssFile>() {
            @Override
            public int compare(EssFile o1, EssFile o2) {
                return Boolean.compare(o2.isDirectory(), o1.isDirectory());
            }
        });
    }

    public static class SortByEssName implements Comparator<EssFile> {
        @Override
        public int compare(EssFile o1, EssFile o2) {
            return o1.getName().compareToIgnoreCase(o2.getName());
        }
    }

    /** Oldest first. */
    public static class SortByEssTime implements Comparator<EssFile> {
        @Override
        public int compare(EssFile o1, EssFile o2) {
            return Long.compare(o1.getLastModified(), o2.getLastModified());
        }
    }

    /** Smallest first. */
    public static class SortByEssSize implements Comparator<EssFile> {
        @Override
        public int compare(EssFile o1, EssFile o2) {
            return Long.compare(o1.getSize(), o2.getSize());
        }
    }

    /** By lower-cased extension, then by name. */
    public static class SortByEssExtension implements Comparator<EssFile> {
        @Override
        public int compare(EssFile o1, EssFile o2) {
            int byExtension = getExtension(o1.getName()).toLowerCase(Locale.ROOT)
                    .compareTo(getExtension(o2.getName()).toLowerCase(Locale.ROOT));
            return byExtension != 0 ? byExtension : o1.getName().compareToIgnoreCase(o2.getName());
        }
    }
}
