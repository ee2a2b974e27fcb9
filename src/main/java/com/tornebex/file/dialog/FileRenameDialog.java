/*
 * Asks the user for a new name for one file and starts a RenameTask with it. setPath must come
 * before the dialog is shown, because onCreate reads the path to prefill the editor. The text
 * handler keeps the latest trimmed text in mNewName and enables confirm only while that text is
 * non-empty. Confirming dismisses, checks the path, then runs the task on the shared thread pool
 * with the new name as its argument.
 */
package com.tornebex.file.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tornebex.file.R;
import com.tornebex.file.lib.task.RenameTask;
import com.king.common.utils.ToastUtil;

import java.io.File;

public class FileRenameDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView mTitleTv;

    @BindView(R.id.dialog_confirm)
    TextView mConfirmTv;

    @BindView(R.id.dialog_edit)
    EditText mEditText;

    private String mNewName;

    private boolean mCanceledOnTouchOutside = false;
    private String mPath;
    private String mTitle;

    public FileRenameDialog(@NonNull Context context) {
        super(context, R.style.commondialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_rename);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        initView();
    }

    private void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        mTitleTv.setText("重命名");

        // Takes everything after the last separator, so /sdcard/docs/report.pdf gives report.pdf.
        // With no separator, lastIndexOf is -1 and the whole path is kept.
        String name = mPath.substring(mPath.lastIndexOf(File.separator)+1, mPath.length());
        // The watcher is already attached by bind, so this fires onTextChange: mNewName starts as
        // the current name and confirm starts enabled.
        mEditText.setText(name);
        // Preselects the base name so typing replaces it but keeps the extension. report.pdf
        // selects 0 to 6, which is "report", and a name with no dot is selected whole.
        int index = name.lastIndexOf(".");
        if (index == -1){
            mEditText.setSelection(0,name.length());
        }else {
            mEditText.setSelection(0, index);
        }
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public FileRenameDialog setCancelOnTouchOutside(boolean cancel) {
        this.mCanceledOnTouchOutside = cancel;
        return this;
    }

    @OnTextChanged(R.id.dialog_edit)
    public void onTextChange(CharSequence s){
        mNewName = s.toString().trim();
        if (mNewName.length()>0){
            mConfirmTv.setAlpha(1f);
            mConfirmTv.setEnabled(true);
        }else {
            mConfirmTv.setAlpha(0.5f);
            mConfirmTv.setEnabled(false);
        }
    }

    @OnClick(R.id.dialog_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.dialog_confirm)
    public void onConfirmClick() {
        dismiss();
        // An empty or null path shows an error toast, and no task starts.
        if (TextUtils.isEmpty(mPath)){
            ToastUtil.showToast("无效的文件路径");
            return;
        }

        new RenameTask(getContext(),mPath).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mNewName);
    }
}
