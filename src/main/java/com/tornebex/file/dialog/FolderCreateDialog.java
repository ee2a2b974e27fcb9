/*
 * Asks for a folder name and creates that folder inside the directory given by setPath. It reuses
 * the rename layout, changing the title and giving the editor a hint. The editor starts empty, so
 * confirm keeps its layout state until text is typed. On confirm it dismisses, then does one of
 * three things. If the entry already exists, it reports that. Otherwise it creates the directory
 * and posts a RefreshEvent on the default EventBus, or it shows a failure toast if creation fails.
 */
package com.tornebex.file.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.tornebex.file.R;
import com.tornebex.file.lib.event.RefreshEvent;
import com.tornebex.file.util.BrowserUtil;
import com.king.common.utils.ToastUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class FolderCreateDialog extends Dialog {

    @BindView(R.id.dialog_title)
    TextView mTitleTv;

    @BindView(R.id.dialog_confirm)
    TextView mConfirmTv;

    @BindView(R.id.dialog_edit)
    EditText mEditText;

    private String mNewName;

    private boolean mCanceledOnTouchOutside = false;
    private String mPath;

    public FolderCreateDialog(@NonNull Context context) {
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
        mTitleTv.setText("新建文件夹");
        mEditText.setHint("名称");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public FolderCreateDialog setCancelOnTouchOutside(boolean cancel) {
        this.mCanceledOnTouchOutside = cancel;
        return this;
    }

    @OnTextChanged(R.id.dialog_edit)
    public void onTextChange(CharSequence s) {
        // The text is trimmed, so a name of only spaces disables confirm, and the trimmed value is
        // what becomes the folder name.
        mNewName = s.toString().trim();
        if (mNewName.length() > 0) {
            mConfirmTv.setAlpha(1f);
            mConfirmTv.setEnabled(true);
        } else {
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

        // Resolves the name as a child of mPath, so an mPath of /sdcard and a name of Notes give
        // /sdcard/Notes.
        File file = new File(mPath,mNewName);
        // exists() is also true for a plain file, so a file with the same name also gets the
        // already-exists toast.
        if (!file.exists()){
            if (BrowserUtil.createDir(file)) {
                EventBus.getDefault().post(new RefreshEvent());
            } else {
                ToastUtil.showToast("文件夹创建失败");
            }
        }else {
            ToastUtil.showToast("该文件夹已存在");
        }

    }
}
