/*
 * HTTP status codes as int constants for comparison with response codes.
 */
package com.king.common.net.interior;

public interface HttpErrorCode {


    /**
     * 401 未认证，unauthenticated 未授权，unauthorized
     */
    int UNAUTHORIZED = 401;
    /**
     * 403 Forbidden
     */
    int FORBIDDEN = 403;

    int NOT_FOUND = 404;
    int REQUEST_TIMEOUT = 408;
    int INTERNAL_SERVER_ERROR = 500;
    int BAD_GATEWAY = 502;
    int SERVICE_UNAVAILABLE = 503;
    int GATEWAY_TIMEOUT = 504;
}
