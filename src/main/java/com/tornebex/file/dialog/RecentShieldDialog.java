/*
 * Shows a bottom confirmation sheet with a checkbox. On confirm it saves the checkbox state as a
 * boolean preference, dismisses, and then notifies the OnConfirmListener if one is set. Cancel
 * only dismisses, without saving or notifying. The listener is set through setOnconfirmListener
 * and may be left null.
 */
package com.tornebex.file.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tornebex.file.R;
import com.ess.filepicker.util.PreferenceUtil;

public class RecentShieldDialog extends Dialog {

    @BindView(R.id.check)
    CheckBox mCheckBox;
    private OnConfirmListener mOnconfirmListener;
    private boolean mCanceledOnTouchOutside = false;

    public RecentShieldDialog(@NonNull Context context) {
        super(context, R.style.commondialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_recent_shaield);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        initView();
    }

    private void initView() {
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
    }

    public void setOnconfirmListener(OnConfirmListener listener){
        this.mOnconfirmListener = listener;
    }

    @OnClick(R.id.dialog_cancel)
    public void onCancelClick() {
        dismiss();
    }

    @OnClick(R.id.dialog_confirm)
    public void onConfirmClick() {
        // Saved before dismiss and the callback, so the listener can already read the stored
        // choice under this key.
        PreferenceUtil.save(getContext(),"com.tornebex.shield_cancel_tip",mCheckBox.isChecked());
        dismiss();
        if (mOnconfirmListener != null){
            mOnconfirmListener.onConfirm();
      }
    }

    /**
     * Callback for the confirm button only. It runs after the dialog is dismissed and the
     * preference is written.
     */
    public interface OnConfirmListener{
        void onConfirm();
    }

}
