/*
 * Shows a read-only bottom sheet with a file's name, modification time, path, size and MIME type.
 * setPath works out all five strings up front from the file system. onCreate later binds the views
 * and copies those strings into them, so setPath has to be called before the dialog is first
 * shown. The confirm button only dismisses.
 */
package com.tornebex.file.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.ess.filepicker.util.FileSizeUtil;
import com.ess.filepicker.util.FileUtils;

import java.io.File;
import java.text.SimpleDateFormat;

public class FileDetailDialog extends Dialog {

    @BindView(R.id.dialog_name)
    TextView mNameTv;
    @BindView(R.id.dialog_time)
    TextView mTimeTv;
    @BindView(R.id.dialog_path)
    TextView mPathTv;
    @BindView(R.id.dialog_size)
    TextView mSizeTv;
    @BindView(R.id.dialog_type)
    TextView mTypeTv;

    /**
     * Applied in onCreate, so setCancelOnTouchOutside only takes effect when it is called before
     * the dialog is first shown.
     */
    private boolean mCanceledOnTouchOutside = false;
    private String mName;
    private String mSize;
    private String mType;
    private String mPath;
    private String mTime;

    public FileDetailDialog(@NonNull Context context) {
        super(context, R.style.commondialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_file_detail);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        initView();
    }

    private void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);

        mNameTv.setText(mName);
        mTimeTv.setText(mTime);
        mPathTv.setText(mPath);
        mSizeTv.setText(mSize);
        mTypeTv.setText(mType);
    }

    public FileDetailDialog setCancelOnTouchOutside(boolean cancel) {
        this.mCanceledOnTouchOutside = cancel;
        return this;
    }

    @OnClick(R.id.dialog_confirm)
    public void onConfirmClick() {
        dismiss();
    }

    /**
     * Name, size and time are filled only when the file exists. For a missing path they keep their
     * earlier values, which are null on a fresh dialog, while the path and MIME type are always
     * set.
     */
    public void setPath(String path) {
        this.mPath = path;
        File file = new File(mPath);
        if (file.exists()) {
            mName = file.getName();
            mSize = FileSizeUtil.getAutoFileOrFilesSize(file);
            // Formats the last-modified milliseconds as year/month/day with a 24-hour clock, so a
            // change at 2:05:09 in the afternoon shows its time part as 14:05:09.
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            mTime = format.format(file.lastModified());
        }
        mType = FileUtils.getMimeType(mPath);

    }
}
