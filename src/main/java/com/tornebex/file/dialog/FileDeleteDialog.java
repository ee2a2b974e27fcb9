/*
 * Shows a full-width confirmation sheet pinned to the bottom of the screen for deleting files. A
 * caller passes the selected paths through setPath before the user confirms. Cancel only
 * dismisses. Delete dismisses and then hands those paths to a DeleteTask run on the shared thread
 * pool. The two clicks reach this class through the companion binding, which onCreate wires up.
 */
package com.tornebex.file.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.tornebex.file.lib.task.DeleteTask;

public class FileDeleteDialog extends Dialog {

    /**
     * This is read once in onCreate, and nothing here changes it, so a touch outside never cancels
     * this dialog.
     */
    private boolean mCanceledOnTouchOutside = false;
    private SparseArray<String> mSelectedItems;

    public FileDeleteDialog(@NonNull Context context) {
        super(context, R.style.commondialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_delete);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        initView();
    }

    private void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setPath(SparseArray<String> path) {
        this.mSelectedItems = path;
    }

    @OnClick(R.id.dialog_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.dialog_delete)
    public void onDeleteClick() {
        dismiss();
        new DeleteTask(getContext(),mSelectedItems).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "");
    }
}
