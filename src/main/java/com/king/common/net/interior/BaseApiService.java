/*
 * Retrofit endpoints with the target address passed per call through @Url. executeGet sends args
 * as query parameters, and executePost sends them form-encoded.
 */
package com.king.common.net.interior;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface BaseApiService{


    /**
     * get请求
     */
    @GET
    Observable<BaseResponse> executeGet(@Url String url,
                                        @QueryMap Map<String, Object> args);

    /**
     * post请求
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResponse> executePost(@Url String url,
                                         @FieldMap Map<String, Object> args);



    /**
     * Posts a prebuilt RequestBody, such as JSON, unchanged as the request body.
     */
    @POST
    Observable<BaseResponse> json(@Url String url,@Body RequestBody requestBody);

    /**
     * Upload body, typically multipart, built by the caller.
     */
    @POST
    Observable<BaseResponse> upLoadFile(@Url String url, @Body RequestBody requestBody);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("RANGE") String range, @Url String url);

}
