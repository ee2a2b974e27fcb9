/*
 * Callback interface with two no-argument notifications, one for showing and one for dismissing.
 */
package com.tornebex.file.lib;

public interface OnDismissCallBack {
    void onDismiss();

    void onShow();
}
