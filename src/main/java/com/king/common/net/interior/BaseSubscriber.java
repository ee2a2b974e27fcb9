package com.king.common.net.interior;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for RequestClient results. Subclasses get onNext and every failure as
 * onError(ExceptionHandle.RespondThrowable).
 */
public abstract class BaseSubscriber<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ExceptionHandle.handleException(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void onError(ExceptionHandle.RespondThrowable e);
}
