/*
 * Carries out each request described by a ProtocolWrapper. Every call first builds a fresh
 * Retrofit service from the wrapper's base URL and headers. get, post, upload and json then shape
 * the body and hand the resulting Observable to subscribe(), which runs it on the io scheduler and
 * delivers to the caller's Observer through MAIN_THREAD. download instead writes the body to a
 * file inside the chain, reports through ProgressCallBack, and returns a Disposable that stops it.
 */
package com.king.common.net;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.king.common.net.interior.BaseApiService;
import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.ProgressCallBack;
import com.king.common.net.interior.RequestClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * RequestClient over Retrofit: the request runs on the io scheduler and its result reaches the
 * Observer (or the ProgressCallBack) on the main thread.
 */
public class RequestBusiness implements RequestClient {

    private static final MediaType MEDIA_JSON = MediaType.parse("application/json; charset=utf-8");
    private static final MediaType MEDIA_FILE = MediaType.parse("application/octet-stream");

    /**
     * Shared base; createService derives a client per request from it with newBuilder(), which
     * reuses this client's connection pool and dispatcher.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * 主线程调度器
     */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        @Override
        public void execute(Runnable command) {
            // Each task is posted to the main looper's queue, so anything observed on MAIN_THREAD
            // runs on the UI thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    });

    public RequestBusiness() {
    }

    @Override
    public <T> void get(ProtocolWrapper protocol, Observer<BaseResponse<T>> callBack) {
        // The params map goes to executeGet together with the URL; subscribe() sets the threads.
        Observable<BaseResponse> observable = createService(protocol)
                .executeGet(protocol.getUrl(), protocol.getParams());
        subscribe(observable, callBack);
    }

    @Override
    public <T> void post(ProtocolWrapper wrapper, Observer<BaseResponse<T>> callBack) {
        Observable<BaseResponse> observable = createService(wrapper)
                .executePost(wrapper.getUrl(), wrapper.getParams());
        subscribe(observable, callBack);
    }

    @Override
    public <T> void upload(ProtocolWrapper wrapper, Observer<BaseResponse<T>> callBack) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Each file under each key becomes its own part named by that key, e.g. key "img" with two
        // files gives two "img" parts, each with its own file name.
        for (Map.Entry<String, List<File>> entry : wrapper.getFileMap().entrySet()) {
            for (File file : entry.getValue()) {
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MEDIA_FILE, file));
            }
        }
        // Plain parameters follow as text parts; String.valueOf turns a null value into the text
        // "null".
        for (Map.Entry<String, Object> entry : wrapper.getParams().entrySet()) {
            builder.addFormDataPart(entry.getKey(), String.valueOf(entry.getValue()));
        }
        Observable<BaseResponse> observable = createService(wrapper)
                .upLoadFile(wrapper.getUrl(), builder.build());
        subscribe(observable, callBack);
    }

    @Override
    public <T> void json(ProtocolWrapper wrapper, Observer<BaseResponse<T>> callBack) {
        // The whole params map becomes one JSON object body, e.g. a map {id=5} is sent as
        // {"id":5}.
        RequestBody body = RequestBody.create(MEDIA_JSON, new Gson().toJson(wrapper.getParams()));
        Observable<BaseResponse> observable = createService(wrapper)
                .json(wrapper.getUrl(), body);
        subscribe(observable, callBack);
    }

    /**
     * Streams the body to getSavePath(). Disposing the returned handle cancels the call and stops
     * writing; the callbacks then stay silent.
     */
    @Override
    public Disposable download(final ProtocolWrapper protocol, final ProgressCallBack listener) {
        final File file = new File(protocol.getSavePath());
        // subscribeOn(io) runs both the HTTP call and, through flatMap, the file writing on an io
        // thread; observeOn then moves progress, errors and completion to the main thread.
        return createService(protocol)
                .downloadFile(null, protocol.getUrl())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<ResponseBody, ObservableSource<long[]>>() {
                    @Override
                    public ObservableSource<long[]> apply(final ResponseBody body) {
                        return Observable.create(new ObservableOnSubscribe<long[]>() {
                            @Override
                            public void subscribe(ObservableEmitter<long[]> emitter) {
                                writeFile(body, file, emitter);
                            }
                        });
                    }
                })
                .observeOn(MAIN_THREAD)
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        // doOnSubscribe sits below observeOn, so onStart runs synchronously on the
                        // thread that calls download, before the request is made.
                        listener.onStart();
                    }
                })
                .subscribe(new Consumer<long[]>() {
                    @Override
                    public void accept(long[] progress) {
                        // progress[0] is the total size and progress[1] the bytes written so far;
                        // the total is -1 when the response carries no length.
                        listener.onProgress(progress[0], progress[1]);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        listener.onError(throwable);
                    }
                }, new Action() {
                    @Override
                    public void run() {
                        // Runs after writeFile completes; the size is read from the file on disk,
                        // not from the response.
                        listener.onCompleted(file, file.length());
                    }
                });
    }

    /**
     * Copies the body into the file, emitting {total, written} after every chunk.
     */
    private static void writeFile(ResponseBody body, File file, ObservableEmitter<long[]> emitter) {
        long total = body.contentLength();
        long written = 0;
        byte[] buffer = new byte[8192];
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Checked before each write so a disposed download stops within one chunk and
                // emits nothing more; the finally block still closes both streams and the body.
                if (emitter.isDisposed()) {
                    return;
                }
                out.write(buffer, 0, read);
                written += read;
                // A fresh array per chunk, because the main thread reads it later and a reused
                // array could already hold newer counts.
                emitter.onNext(new long[]{total, written});
            }
            out.flush();
            emitter.onComplete();
        } catch (IOException e) {
            // tryOnError drops the error when the download was already disposed, instead of
            // passing it to RxJava's global error handler.
            emitter.tryOnError(e);
        } finally {
            closeQuietly(out);
            closeQuietly(in);
            body.close();
        }
    }

    /**
     * Close failures are ignored so a failing output close still lets the input stream and the
     * body close.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The service yields a raw BaseResponse, so the raw cast lets the typed Observer subscribe. T
     * is never checked at runtime; BaseResponse keeps data as an Object and converts it only in
     * getData(Class).
     */
    @SuppressWarnings("unchecked")
    private static <T> void subscribe(Observable<BaseResponse> observable,
                                      Observer<BaseResponse<T>> callBack) {
        ((Observable) observable
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD))
                .subscribe(callBack);
    }

    /**
     * One Retrofit per request: the base URL and the headers come from the protocol.
     */
    private static BaseApiService createService(ProtocolWrapper protocol) {
        // Read once while building the client; the interceptor then sets every entry on each
        // outgoing request, and header() replaces any existing value of the same name.
        final Map<String, String> headers = protocol.getHeaders();
        OkHttpClient client = CLIENT.newBuilder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        for (Map.Entry<String, String> entry : headers.entrySet()) {
                            builder.header(entry.getKey(), entry.getValue());
                        }
                        return chain.proceed(builder.build());
                    }
                })
                .build();
        // Retrofit rejects a base URL whose path does not end in '/' with
        // IllegalArgumentException, so getBaseUrl() must keep that form.
        return new Retrofit.Builder()
                .baseUrl(protocol.getBaseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(BaseApiService.class);
    }
}
