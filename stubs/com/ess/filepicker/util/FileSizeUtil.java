// Working replacement for the file-picker library's FileSizeUtil, written from its callers in this project.
package com.ess.filepicker.util;

import java.io.File;
import java.text.DecimalFormat;

public class FileSizeUtil {

    /** The size of a file, or of a folder with everything in it, formatted. */
    public static String getAutoFileOrFilesSize(File file) {
        return FormetFileSize(sizeOf(file));
    }

    private static long sizeOf(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    /** Bytes as B, KB, MB or GB, e.g. 1536 gives "1.50KB". */
    public static String FormetFileSize(long size) {
        DecimalFormat format = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024L * 1024) {
            return format.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024.0 * 1024)) + "MB";
        }
        return format.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
