/*
 * Callback pair for a request: onSuccess receives the wrapped response, and onError signals
 * failure.
 */
package com.tornebex.file.net;

import com.king.common.net.interior.BaseResponse;

public interface RequestCallback<T> {
    /**
     * @param response data
     */
    void onSuccess(BaseResponse<T> response);

    void onError();
}
