/*
 * Provides a process-wide event bus keyed by any object. register creates a new PublishSubject for
 * each call, stores it in a list under the key and subscribes the listener at once. post pushes an
 * event into every subject stored under the key. unregister drops one subject, or the whole key,
 * so later posts no longer reach those listeners.
 */
package com.king.common.event;

import io.reactivex.Observable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RxBus {

    /**
     * Created lazily by getDefault using a null check before and inside a lock on the class, so
     * concurrent first calls build one instance.
     */
    private static RxBus instance;
    /**
     * Maps each key to the subjects registered under it. One key can hold many listeners, one
     * subject per register call.
     */
    private HashMap<Object, List<Subject>> maps = new HashMap<>();

    private RxBus() {

    }

    public static RxBus getDefault() {
        if (instance == null) {
            synchronized (RxBus.class) {
                if (instance == null) {
                    instance = new RxBus();
                }
            }
        }
        return instance;
    }


    /**
     * 注册一个Observable
     */
    public <T> Observable<T> register(@NonNull Object key, Consumer<T> listener) {
        // The list is created on the first registration for a key.
        List<Subject> subjects = maps.get(key);
        if (subjects == null) {
            subjects = new ArrayList<>();
            maps.put(key, subjects);
        }
        Subject<T> subject = PublishSubject.create();
        subjects.add(subject);
        // The listener is subscribed before the subject is returned. A PublishSubject replays
        // nothing, so it receives only events posted after this call.
        subject.subscribe(listener);
        return subject;
    }

    /**
     * 解除注册
     */
    public void unregister(@NonNull Object key, @NonNull Observable observable) {
        // Removes the subject by equality, so pass the exact Observable returned by register.
        // Emptying the list removes the key as well.
        List<Subject>   subjects = maps.get(key);
        if (subjects != null) {
            subjects.remove((Subject<?>) observable);
            if (subjects.isEmpty()) {
                maps.remove(key);
            }
        }
    }

    /**
     * 解除注册
     */
    public void unregister(@NonNull Object key) {
        // Drops every subject for the key without completing them. Posts under that key are then
        // ignored.
        List<Subject> subjects = maps.get(key);
        if (subjects != null) {
            maps.remove(key);
        }

    }

    /**
     * 发布事件
     */
    public void post(@NonNull Object key, @NonNull Object event) {
        // Delivers synchronously on the caller's thread, in registration order. Unknown keys are a
        // no-op.
        List<Subject> subjects = maps.get(key);
        if (subjects != null && !subjects.isEmpty()) {
            for (Subject subject : subjects) {
                subject.onNext(event);
            }
        }
    }


}
