/*
 * Renames one file within its own directory on a worker thread while a loading dialog shows.
 * doInBackground builds the new path from the source's directory and the name passed to execute,
 * and returns it in a list only if FileUtils.rename did not throw. finish then either shows a
 * failure toast or announces the new path through a media-scan broadcast, MediaScanner and a
 * RENAME_SUCCESS RefreshEvent that carries the path.
 */
package com.tornebex.file.lib.task;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.tornebex.file.lib.event.RefreshEvent;
import com.ess.filepicker.util.FileUtils;
import com.ess.filepicker.util.MediaScanner;
import com.king.common.ui.dialog.LoadingDialog;
import com.king.common.utils.ToastUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RenameTask extends AsyncTask<String, Void, List<String>> {

    private final WeakReference<Context> mContext;
    private LoadingDialog mLoadingDialog;

    /**
     * Full path of the file to rename, fixed at construction.
     */
    private String mSrcPath;


    public RenameTask(Context context, String srcPath) {
        mContext = new WeakReference<>(context);
        this.mSrcPath = srcPath;
    }

    @Override
    protected void onPreExecute() {
        Context context = mContext.get();
        if (context != null) {
            mLoadingDialog = new LoadingDialog(context);
            mLoadingDialog.show();
        }
    }

    @Override
    protected List<String> doInBackground(String... strings) {
        // Swaps the last path segment, e.g. "/sdcard/docs/a.txt" with strings[0] "b.txt" gives
        // "/sdcard/docs/b.txt". mSrcPath must contain a separator, since this line runs outside
        // the try.
        String newPath = mSrcPath.substring(0, mSrcPath.lastIndexOf(File.separator)) + File.separator + strings[0];
        List<String> results = new ArrayList<>();

        try {
            FileUtils.rename(mSrcPath, newPath);
            results.add(newPath);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return results;
    }

    @Override
    protected void onPostExecute(List<String> strings) {
        super.onPostExecute(strings);
        finish(strings);
    }

    @Override
    protected void onCancelled(List<String> strings) {
        super.onCancelled(strings);
        finish(strings);
    }


    private void finish(List<String> result) {
        /** 取消进度框 */
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (result.size() == 0) {
            ToastUtil.showToast("修改失败");
        } else {

            //1.将该文件加入多媒体库
            Intent intent = null;
            // Broadcast errors, including a Context that is already gone, are caught here so the
            // event below is still posted.
            try {
                intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///" + result.get(0)));
                mContext.get().sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }

            MediaScanner mediaScanner = new MediaScanner(mContext.get(), result);

            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.RENAME_SUCCESS, result.get(0)));

        }
    }
}
