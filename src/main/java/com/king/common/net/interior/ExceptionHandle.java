/*
 * Maps any failure seen by a request Observer to one RespondThrowable carrying a numeric code and
 * a short English message, with the original failure kept as its cause. The checks run in a fixed
 * order and the first match wins, so each input gets exactly one code.
 */
package com.king.common.net.interior;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns any request failure into a RespondThrowable with a code: the HTTP status for HTTP errors
 * (see HttpErrorCode), HttpErrorCode.REQUEST_TIMEOUT for time-outs, and the codes below otherwise.
 */
public class ExceptionHandle {

    /**
     * 未知错误
     */
    public static final int UNKNOWN = 1000;
    /**
     * 解析错误
     */
    public static final int PARSE_ERROR = 1001;
    /**
     * 网络错误（连接被拒绝、未知主机）
     */
    public static final int NETWORK_ERROR = 1002;

    public static RespondThrowable handleException(Throwable e) {
        // An already mapped failure passes through unchanged, so mapping twice keeps the first
        // code.
        if (e instanceof RespondThrowable) {
            return (RespondThrowable) e;
        }
        if (e instanceof HttpException) {
            // The status itself becomes the code, e.g. 404 gives code 404 with "Not found", while
            // an unlisted 418 gives "HTTP error 418".
            int status = ((HttpException) e).code();
            String message;
            switch (status) {
                case HttpErrorCode.UNAUTHORIZED:
                    message = "Unauthorized";
                    break;
                case HttpErrorCode.FORBIDDEN:
                    message = "Forbidden";
                    break;
                case HttpErrorCode.NOT_FOUND:
                    message = "Not found";
                    break;
                case HttpErrorCode.REQUEST_TIMEOUT:
                    message = "Request timeout";
                    break;
                case HttpErrorCode.INTERNAL_SERVER_ERROR:
                    message = "Internal server error";
                    break;
                case HttpErrorCode.BAD_GATEWAY:
                    message = "Bad gateway";
                    break;
                case HttpErrorCode.SERVICE_UNAVAILABLE:
                    message = "Service unavailable";
                    break;
                case HttpErrorCode.GATEWAY_TIMEOUT:
                    message = "Gateway timeout";
                    break;
                default:
                    message = "HTTP error " + status;
                    break;
            }
            return new RespondThrowable(e, status, message);
        }
        // Gson and org.json parse failures all map to PARSE_ERROR.
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof MalformedJsonException) {
            return new RespondThrowable(e, PARSE_ERROR, "Parse error");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new RespondThrowable(e, NETWORK_ERROR, "Connection failed");
        }
        // Shares HttpErrorCode.REQUEST_TIMEOUT with an HTTP request time-out, so both kinds look
        // the same by code and only the message differs.
        if (e instanceof SocketTimeoutException) {
            return new RespondThrowable(e, HttpErrorCode.REQUEST_TIMEOUT, "Connection timed out");
        }
        // Anything else, including other I/O errors and runtime exceptions, ends here as UNKNOWN.
        return new RespondThrowable(e, UNKNOWN, "Unknown error");
    }

    public static class RespondThrowable extends Exception {
        public int code;
        public String message;

        /**
         * The message also goes to Exception, so getMessage() and the public field agree, and
         * getCause() returns the original failure.
         */
        public RespondThrowable(Throwable throwable, int code, String message) {
            super(message, throwable);
            this.code = code;
            this.message = message;
        }

        public int getCode() {
            return code;
        }
    }
}
