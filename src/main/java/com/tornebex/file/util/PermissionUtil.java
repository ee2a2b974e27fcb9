/*
 * Static helpers for runtime permissions: one checks a single permission for a context, the other
 * judges a permission request's result array.
 */
package com.tornebex.file.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

public class PermissionUtil {


    /**
     * True only for PERMISSION_DENIED; a granted permission yields false.
     */
    public static boolean lacksPermission(Context context, String permission){
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_DENIED;
    }

    public static boolean hasAllPermissionsGranted(int[] grantResults) {
        // An empty results array, from a cancelled request, yields false.
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }

}
