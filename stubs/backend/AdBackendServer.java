// Stand-in for the app's ad back end (ad services are not rebuilt here): a plain HTTP server on
// 127.0.0.1 answering the three addresses of UrlConst (/version = ad switch, /ad = ad type,
// /adv/report = report) in the library's BaseResponse envelope {"code":0,"msg":"ok","data":...}.
// It does not depend on the app: the caller points UrlConst's public fields at url("/version"),
// url("/ad") and url("/adv/report").
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AdBackendServer {

    /**
     * adType "1" means GDT; an adType starting with "5" makes the app use Pangolin.
     */
    public static final String DEFAULT_AD_TYPE = "1";
    public static final String APP_ID = "stub-app-id";
    public static final String PID = "stub-pid";

    private final HttpServer server;
    private volatile String adType;
    private volatile int show = 1;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    private AdBackendServer(String adType) throws IOException {
        this.adType = adType;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(exchange);
            }
        });
        server.start();
    }

    public static AdBackendServer start(String adType) throws IOException {
        return new AdBackendServer(adType);
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /**
     * url("/version") gives "http://127.0.0.1:PORT/version".
     */
    public String url(String path) {
        return "http://127.0.0.1:" + port() + path;
    }

    /**
     * The switch /version answers; 1 (default) shows ads, 0 does not.
     */
    public void setShow(int show) {
        this.show = show;
    }

    /**
     * Every request received so far, as "METHOD /path?query" plus " BODY" when it had one.
     */
    public List<String> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String body = readBody(exchange.getRequestBody());
        String line = exchange.getRequestMethod() + " " + exchange.getRequestURI();
        requests.add(body.isEmpty() ? line : line + " " + body);

        String path = exchange.getRequestURI().getPath();
        String data;
        if ("/version".equals(path)) {
            data = "{\"show\":" + show + "}";
        } else if ("/ad".equals(path)) {
            data = "{\"adType\":\"" + adType + "\",\"appId\":\"" + APP_ID + "\",\"pid\":\"" + PID + "\"}";
        } else if ("/adv/report".equals(path)) {
            data = "\"ok\"";
        } else {
            send(exchange, 404, "{\"code\":404,\"msg\":\"not found\",\"data\":null}");
            return;
        }
        send(exchange, 200, "{\"code\":0,\"msg\":\"ok\",\"data\":" + data + "}");
    }

    private static String readBody(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
