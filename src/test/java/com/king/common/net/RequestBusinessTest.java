/*
 * Robolectric tests that drive RequestBusiness's get, upload and download against a local
 * MockWebServer. Each test points UrlConst.BASE_URL at that server and restores it afterwards.
 * Requests are built with RequestProtocol, and answers arrive at Sink or Progress, whose fields
 * the tests wait on with Screens.idleUntil. The tests cover a GET's query, common parameters and
 * headers, a multipart upload, download progress, file content and cancellation, and how HTTP,
 * parse and connection failures map to ExceptionHandle codes.
 */
package com.king.common.net;

import static org.junit.Assert.*;

import android.os.Environment;
import android.os.Looper;

import com.king.common.net.interior.BaseResponse;
import com.king.common.net.interior.BaseSubscriber;
import com.king.common.net.interior.ExceptionHandle;
import com.king.common.net.interior.ProgressCallBack;
import com.tornebex.file.Screens;
import com.tornebex.file.data.UrlConst;
import com.tornebex.file.net.entity.AdSwitchEntity;
import com.tornebex.file.net.protocol.RequestProtocol;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import io.reactivex.disposables.Disposable;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/** RequestBusiness against a MockWebServer on 127.0.0.1, through the app's RequestProtocol. */
@RunWith(RobolectricTestRunner.class)
public class RequestBusinessTest {

    /** Records what reaches the Observer, and whether it came on the main thread. */
    public static class Sink<T> extends BaseSubscriber<BaseResponse<T>> {
        public BaseResponse<T> value;
        public ExceptionHandle.RespondThrowable error;
        /**
         * Set by whichever callback ran last, so await() checks the thread of the answer it found.
         */
        public boolean onMain;

        @Override
        public void onNext(BaseResponse<T> v) {
            value = v;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(ExceptionHandle.RespondThrowable e) {
            error = e;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        public Sink<T> await() {
            // Waits until either callback has fired, then fails if that callback did not run on
            // the main thread.
            assertTrue("no answer", Screens.idleUntil(() -> value != null || error != null));
            assertTrue(onMain);
            return this;
        }
    }

    private final MockWebServer server = new MockWebServer();
    /**
     * Saved because BASE_URL is a static field that setUp overwrites and that other tests read.
     */
    private final String oldBase = UrlConst.BASE_URL;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the server choose a free port, and server.url("/") then includes that port
        // in BASE_URL.
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        UrlConst.BASE_URL = server.url("/").toString();
    }

    @After
    public void tearDown() throws Exception {
        UrlConst.BASE_URL = oldBase;
        server.shutdown();
    }

    private void answer(String data) {
        // Wraps data in the code/msg/data envelope that BaseResponse parses, always with code 0
        // and msg "ok".
        server.enqueue(new MockResponse().setBody("{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}"));
    }

    @Test
    public void getSendsParamsCommonParamsAndHeadersAndParsesTheAnswer() throws Exception {
        answer("{\"show\":1,\"versionname\":\"2.0\"}");
        RequestProtocol protocol = new RequestProtocol("version");
        protocol.put("channel", "official");
        // The space in this common parameter comes back form-encoded as "e+1" in the query.
        protocol.putCommon("extra", "e 1");
        protocol.putHead("X-Token", "t1");
        Sink<AdSwitchEntity> sink = new Sink<>();
        new RequestBusiness().get(protocol.build(), sink);

        AdSwitchEntity entity = sink.await().value.getData(AdSwitchEntity.class);
        assertEquals(1, entity.show);
        assertEquals("2.0", entity.versionname);
        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        assertEquals("t1", request.getHeader("X-Token"));
        // Uses contains because the order of parameters is not fixed by the test. bid, chl, mt and
        // ver come from the common parameters, not from put().
        for (String part : new String[]{"/version?", "bid=com.tornebex.file", "chl=android", "mt=2",
                "ver=1.0.1", "channel=official", "extra=e+1"}) {
            assertTrue(request.getPath(), request.getPath().contains(part));
        }
    }

    @Test
    public void uploadSendsFilesAndParams() throws Exception {
        // A null data field still yields a response whose msg can be read.
        answer("null");
        File file = new File(Environment.getExternalStorageDirectory(), "a.txt");
        Files.write(file.toPath(), "file body".getBytes());
        RequestProtocol upload = new RequestProtocol("upload");
        upload.putFile("file", Collections.singletonList(file));
        upload.put("name", "n1");
        Sink<Object> uploadSink = new Sink<>();
        new RequestBusiness().upload(upload.build(), uploadSink);
        assertEquals("ok", uploadSink.await().value.getMsg());
        // The multipart body must carry the file part with its file name and content, plus the
        // plain name field.
        String body = server.takeRequest().getBody().readUtf8();
        assertTrue(body, body.contains("filename=\"a.txt\"") && body.contains("file body")
                && body.contains("name=\"name\"") && body.contains("n1"));
    }

    /**
     * Keeps the last progress pair and counts the updates, so a test can see that progress arrived
     * in several steps.
     */
    private static class Progress extends ProgressCallBack {
        boolean started;
        long total, progress;
        int updates;
        File file;
        Throwable error;

        @Override
        public void onStart() {
            started = true;
        }

        @Override
        public void onProgress(long total, long progress) {
            this.total = total;
            this.progress = progress;
            updates++;
        }

        @Override
        public void onCompleted(File path, long size) {
            file = path;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
        }
    }

    private Disposable download(Progress progress, byte[] content, String name, int throttle) {
        // throttle is the number of bytes sent per 50 ms. At 1 << 20 the 40000 bytes go out at
        // once; at 2000 they take 20 steps, about one second, which leaves time to cancel.
        server.enqueue(new MockResponse().setBody(new Buffer().write(content))
                .throttleBody(throttle, 50, TimeUnit.MILLISECONDS));
        RequestProtocol protocol = new RequestProtocol("files/" + name);
        // Saves to a file of the same name in external storage, which the test later reads or
        // measures.
        protocol.putSavePath(new File(Environment.getExternalStorageDirectory(), name).getPath());
        return new RequestBusiness().download(protocol, progress);
    }

    @Test
    public void downloadReportsProgressAndItsFileAndCanBeCancelled() throws Exception {
        byte[] content = new byte[40000];
        new java.util.Random(1).nextBytes(content);
        Progress done = new Progress();
        download(done, content, "a.bin", 1 << 20);
        assertTrue(Screens.idleUntil(() -> done.file != null || done.error != null));
        assertNull(done.error);
        // More than one update shows that progress is reported during the read, not once at the
        // end; both total and progress end at the 40000 bytes sent.
        assertTrue(done.started && done.updates > 1);
        assertEquals(40000, done.total);
        assertEquals(40000, done.progress);
        assertArrayEquals(content, Files.readAllBytes(done.file.toPath()));

        Progress cancelled = new Progress();
        Disposable disposable = download(cancelled, content, "b.bin", 2000);
        assertTrue(Screens.idleUntil(() -> cancelled.updates > 0));
        // Disposing mid-transfer must stop the updates and must call neither onCompleted nor
        // onError.
        disposable.dispose();
        int updates = cancelled.updates;
        // Lets the looper run on with a condition that never holds, so any late update would
        // change the count.
        Screens.idleUntil(() -> false, 1500, 50);
        assertEquals(updates, cancelled.updates);
        assertNull(cancelled.file);
        assertNull(cancelled.error);
        // The partial file is shorter than the content, which shows the transfer stopped before
        // the end.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "b.bin").length() < 40000);
    }

    /**
     * Sends a GET that gets the given response, asserts that no value arrived, and returns the
     * error.
     */
    private ExceptionHandle.RespondThrowable failure(MockResponse response) {
        server.enqueue(response);
        Sink<AdSwitchEntity> sink = new Sink<>();
        new RequestBusiness().get(new RequestProtocol("version").build(), sink);
        assertNull(sink.await().value);
        return sink.error;
    }

    @Test
    public void httpErrorsRefusedConnectionAndMalformedBodyReachOnError() throws Exception {
        // HTTP failures keep their status, 404 or 500, as the error code.
        assertEquals(404, failure(new MockResponse().setResponseCode(404)).code);
        assertEquals(500, failure(new MockResponse().setResponseCode(500)).code);
        // A 200 answer whose body is not JSON maps to PARSE_ERROR instead of an HTTP code.
        assertEquals(ExceptionHandle.PARSE_ERROR,
                failure(new MockResponse().setBody("<html>busy</html>")).code);

        // Takes a free local port and then closes it, so the URL points at a port with nothing
        // listening and the connection is refused.
        ServerSocket socket = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
        UrlConst.BASE_URL = "http://127.0.0.1:" + socket.getLocalPort() + "/";
        socket.close();
        Sink<AdSwitchEntity> sink = new Sink<>();
        new RequestBusiness().get(new RequestProtocol("version").build(), sink);
        assertEquals(ExceptionHandle.NETWORK_ERROR, sink.await().error.code);
    }
}
