// Working replacement for the file-picker library's MediaScanner, written from its callers in this project.
package com.ess.filepicker.util;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.util.List;

/**
 * Asks the media scanner to scan the given paths as soon as it is made. The tasks hand in a weakly
 * held context, so a context already gone is skipped.
 */
public class MediaScanner {

    public MediaScanner(Context context, List<String> paths) {
        if (context != null) {
            MediaScannerConnection.scanFile(context.getApplicationContext(), paths.toArray(new String[0]), null, null);
        }
    }
}
