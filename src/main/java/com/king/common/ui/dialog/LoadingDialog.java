package com.king.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Window;

import com.king.common.R;

/**
 * 加载中对话框
 * Shows an indeterminate progress until the caller dismisses it.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.common_dialog_loading);
        // The task that showed it dismisses it when done.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
