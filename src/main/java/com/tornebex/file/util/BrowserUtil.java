package com.tornebex.file.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.util.SparseArray;

import com.ess.filepicker.model.BreadModel;
import com.ess.filepicker.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Folder and file helpers of the browser: open and share through other apps, breadcrumbs and
 * storage names.
 */
public class BrowserUtil {

    /**
     * Must match the provider authority declared in the manifest.
     */
    private static final String AUTHORITY = "com.tornebex.file.fileprovider";

    public static boolean createDir(File file) {
        return file.mkdirs();
    }

    /**
     * Lets the user pick one of the apps that can show the file.
     */
    public static void openFileByCustom(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, AUTHORITY, file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, FileUtils.getMimeType(file.getAbsolutePath()));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "打开方式"));
    }

    /**
     * Sends the selected files: ACTION_SEND for one, ACTION_SEND_MULTIPLE for several.
     */
    public static void shareFileByCustom(Context context, SparseArray<String> positionToPath) {
        Intent intent;
        if (positionToPath.size() == 1) {
            String path = positionToPath.valueAt(0);
            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, AUTHORITY, new File(path)));
            intent.setType(FileUtils.getMimeType(path));
        } else {
            ArrayList<Uri> uris = new ArrayList<>();
            for (int i = 0; i < positionToPath.size(); i++) {
                uris.add(FileProvider.getUriForFile(context, AUTHORITY, new File(positionToPath.valueAt(i))));
            }
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            intent.setType("*/*");
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * Folder of the crumb at position, ending with File.separator like BrowserActivity's
     * mCurFolder.
     */
    public static String getBreadModelListByPosition(Activity activity, String rootName, List<BreadModel> crumbs, int position) {
        return crumbs.get(position).getCurPath();
    }

    /**
     * Crumbs from the storage root (named rootName) down to curFolder. Example: root
     * "/storage/emulated/0", folder "/storage/emulated/0/Music/a/" gives "/内部存储" →
     * ".../0/", "/Music" → ".../0/Music/", "/a" → ".../0/Music/a/".
     */
    public static List<BreadModel> getBreadModeListFromPath(Activity activity, String rootName, String curFolder) {
        List<BreadModel> crumbs = new ArrayList<>();
        String folder = trimEnd(curFolder);
        List<String> allSdPaths = FileUtils.getAllSdPaths(activity);
        int index = findRootIndex(allSdPaths, folder);
        // A folder outside every storage root is its own root.
        int end = index < 0 ? folder.length() : trimEnd(allSdPaths.get(index)).length();
        crumbs.add(new BreadModel(rootName, folder.substring(0, end) + File.separator));

        while (end < folder.length()) {
            int next = folder.indexOf(File.separator, end + 1);
            if (next < 0) {
                next = folder.length();
            }
            String name = folder.substring(end + 1, next);
            if (name.length() > 0) {
                crumbs.add(new BreadModel(File.separator + name, folder.substring(0, next) + File.separator));
            }
            end = next;
        }
        return crumbs;
    }

    /**
     * Name the home page gives the storage holding path: 内部存储 for the first volume, 外部存储 for
     * the second, 外部存储N for the N-th after that.
     */
    public static String getRootName(Context context, String path) {
        int index = findRootIndex(FileUtils.getAllSdPaths(context), trimEnd(path));
        if (index <= 0) {
            return "\u5185\u90e8\u5b58\u50a8";
        } else if (index == 1) {
            return "\u5916\u90e8\u5b58\u50a8";
        } else {
            return "\u5916\u90e8\u5b58\u50a8" + index;
        }
    }

    /**
     * Index of the longest storage root that is path itself or one of its parents, -1 if none.
     */
    private static int findRootIndex(List<String> allSdPaths, String path) {
        int index = -1;
        int length = -1;
        for (int i = 0; i < allSdPaths.size(); i++) {
            String root = trimEnd(allSdPaths.get(i));
            if ((path.equals(root) || path.startsWith(root + File.separator)) && root.length() > length) {
                index = i;
                length = root.length();
            }
        }
        return index;
    }

    private static String trimEnd(String path) {
        while (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return path;
    }
}
