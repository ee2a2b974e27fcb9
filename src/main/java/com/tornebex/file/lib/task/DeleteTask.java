/*
 * Deletes a set of files off the main thread while a loading dialog shows, then reports the
 * outcome with a toast and an EventBus RefreshEvent. onPreExecute shows the dialog, and
 * doInBackground deletes each path in order, returning a one-item list on success or an empty one
 * on failure. finish runs after both onPostExecute and onCancelled, closes the dialog and picks
 * the message from that list's size.
 */
package com.tornebex.file.lib.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.SparseArray;

import com.tornebex.file.lib.event.RefreshEvent;
import com.ess.filepicker.util.FileUtils;
import com.ess.filepicker.util.MediaScanner;
import com.king.common.ui.dialog.LoadingDialog;
import com.king.common.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DeleteTask extends AsyncTask<String, Void, List<String>> {

    /**
     * Held weakly so the running task does not keep the Context alive; onPreExecute skips the
     * dialog when the Context is already gone.
     */
    private final WeakReference<Context> mContext;
    private SparseArray<String> mPaths;

    private LoadingDialog mLoadingDialog;


    public DeleteTask(Context context, SparseArray<String> paths) {
        mContext = new WeakReference<>(context);
        this.mPaths = paths;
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
        List<String> outData = new ArrayList<>();

        try {
            // The first exception ends the loop and returns an empty list, so later paths are left
            // undeleted.
            for (int i = 0; i < mPaths.size(); i++) {
                FileUtils.delete(mPaths.valueAt(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
            return outData;
        }

        // Only the first path is passed on. An empty mPaths also gives an empty list, which finish
        // treats as a failure.
        if (mPaths.size() > 0) {
            outData.add(mPaths.valueAt(0));
        }

        return outData;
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
            ToastUtil.showToast("删除失败");
            // Files deleted before the failure are gone, so lists that reload show it.
            EventBus.getDefault().post(new RefreshEvent());
        } else {

            MediaScanner mediaScanner = new MediaScanner(mContext.get(), result);

            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.DELETE_SUCCESS));

        }
    }
}
