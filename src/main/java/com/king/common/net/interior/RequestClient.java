/*
 * Transport contract: each request method takes a ProtocolWrapper and reports a BaseResponse to an
 * RxJava Observer.
 */
package com.king.common.net.interior;

import com.king.common.net.ProtocolWrapper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public interface RequestClient {

    <T extends Object> void get(ProtocolWrapper protocol, Observer<BaseResponse<T>> callBack);

    <T extends Object> void post(ProtocolWrapper wrapper, Observer<BaseResponse<T>> callBack);

    <T extends Object> void upload(ProtocolWrapper wrapper, Observer<BaseResponse<T>> callBack);

    <T extends Object> void json(ProtocolWrapper wrapper, Observer<BaseResponse<T>> callBack);

    /**
     * Unlike the other methods, it reports through a ProgressCallBack. It returns a Disposable so
     * the caller can cancel the download.
     */
    Disposable download(ProtocolWrapper protocol, final ProgressCallBack listener);

}
