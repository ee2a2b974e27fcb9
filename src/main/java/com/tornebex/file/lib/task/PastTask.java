/*
 * Pastes the ClipBoard contents into a target directory in the background, moving or copying each
 * entry according to ClipBoard.isMove(). doInBackground locks the clipboard before reading it.
 * finish runs after success or cancellation and unlocks and clears the clipboard, so the lock
 * spans the whole operation and the clipboard is emptied whatever the outcome. A non-empty result
 * list counts as success and triggers a PAST_FINISH RefreshEvent.
 */
package com.tornebex.file.lib.task;

import android.content.Context;
import android.os.AsyncTask;

import com.tornebex.file.lib.ClipBoard;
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

public class PastTask extends AsyncTask<String, Void, List<String>> {

    private final WeakReference<Context> mContext;

    private LoadingDialog mLoadingDialog;


    public PastTask(Context context) {
        mContext = new WeakReference<>(context);
    }

    @Override
    protected List<String> doInBackground(String... targetDirs) {
        ClipBoard.lock();

        List<String> outData = new ArrayList<>();
        String[] paths = ClipBoard.getClipBoardContents();

        try {
            for (String oldPath : paths) {
                // Keeps the text after the last slash, e.g. "/sdcard/a/b.txt" gives "b.txt", which
                // becomes the file name inside the target directory.
                String name = oldPath.substring(
                        oldPath.lastIndexOf("/") + 1, oldPath.length());
                if (ClipBoard.isMove()) {
                    FileUtils.move(new File(oldPath),
                            new File(targetDirs[0], name));
                } else {
                    FileUtils.copy(new File(oldPath),
                            new File(targetDirs[0], name));
                }
            }

            // Results are added only after every entry succeeded, so any exception leaves the list
            // empty. With no clipboard entries, the temp path alone still makes the list non-empty
            // and counts as success.
            if (paths.length > 0) {
                outData.add(paths[0]);
            }

            outData.add(targetDirs[0] + File.separator + "temp");

        } catch (Exception e) {
            e.printStackTrace();
        }

        return outData;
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
        ClipBoard.unlock();
        ClipBoard.clear();

        /** 取消进度框 */
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }

        if (result.size() == 0) {
            ToastUtil.showToast("粘帖失败");
        } else {

            MediaScanner mediaScanner = new MediaScanner(mContext.get(), result);

            EventBus.getDefault().post(new RefreshEvent(RefreshEvent.PAST_FINISH));
        }
    }
}
