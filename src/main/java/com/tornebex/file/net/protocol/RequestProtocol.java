/*
 * Collects what one HTTP request needs (base URL, endpoint suffix, parameters, headers, files and
 * download path) and exposes it through the ProtocolWrapper getters. Callers add values with the
 * put methods and then call build(). build initializes the CommonAttributes and appends their
 * common parameters to the endpoint URL, so getUrl returns the plain suffix until build has run.
 */
package com.tornebex.file.net.protocol;

import com.tornebex.file.data.UrlConst;
import com.king.common.net.ProtocolWrapper;
import com.king.common.net.interior.CommonAttributes;
import com.king.common.net.interior.UrlParse;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 网络请求参数协议-默认参数实现
 */

public class RequestProtocol implements ProtocolWrapper {

    public static final String KEY = "YOUR_API_KEY";
    private static final String TAG = "RequestProtocol";

    /**
     * 请求的baseurl
     */
    private String mBaseUrl = UrlConst.BASE_URL;
    /**
     * 接口后缀
     */
    private String mRealUrl;
    /**
     * 请求参数
     */
    private TreeMap<String, Object> mParams = new TreeMap<>();
    /**
     * 请求头
     */
    private HashMap<String, String> mHeader = new HashMap<>();
    /**
     * 文件
     */
    private TreeMap<String, List<File>> mFiles = new TreeMap<>();
    /**
     * 文件下载保存地址
     */
    private String mSavePath;
    /**
     * 通用参数对象
     */
    private CommonAttributes attributes;

    public RequestProtocol(String mRealUrl) {
        this.mRealUrl = mRealUrl;
        attributes = new CommonAttributes();
    }

    @Override
    public String getBaseUrl() {
        return mBaseUrl;
    }

    @Override
    public String getUrl() {
        return mRealUrl;
    }

    @Override
    public String getSavePath() {
        return mSavePath;
    }

    @Override
    public Map<String, Object> getParams() {
        // Returns the live TreeMap, so iteration follows sorted key order and changes made through
        // the returned map affect this request.
        return mParams;
    }

    @Override
    public Map<String, String> getHeaders() {
        return mHeader;
    }

    @Override
    public Map<String, List<File>> getFileMap() {
        return mFiles;
    }

    /**
     * 添加公共请求头部
     */
    public void putHead(String key, String value) {
        mHeader.put(key, value);
    }

    /**
     * 添加公共参数
     */
    public void putCommon(String key, String value) {

        // Common parameters go into CommonAttributes, not mParams, and reach the request only as
        // URL query values when build runs.
        attributes.getCommonParams().put(key, value);
    }

    /**
     * 添加参数
     */
    public void put(String key, Object value) {

        mParams.put(key, value);
    }

    /**
     * 添加文件
     */
    public void putFile(String key, List<File> files) {

        mFiles.put(key, files);

    }

    /**
     * 设置下载文件保存地址
     */
    public void putSavePath(String savePath) {
        mSavePath = savePath;
    }

    public void initLocationParams(double latitude, double longitude, int location_flag, int start_Flag) {

        // Numbers become strings by concatenation, e.g. latitude 31.5 becomes "31.5". Call this
        // before build so the values are included.
        attributes.getCommonParams().put("latitude", latitude + "");
        attributes.getCommonParams().put("longitude", longitude + "");
        attributes.getCommonParams().put("location", location_flag + "");
        attributes.getCommonParams().put("sequence", start_Flag + "");

    }

    public RequestProtocol build() {
        // 添加公共参数
        attributes.initCommonAttributes();
        UrlParse urlParse = new UrlParse(mRealUrl);
        for (Map.Entry<String, String> entry : attributes.getCommonParams().entrySet()) {
            urlParse.getMap().put(entry.getKey(), entry.getValue());
        }
        // Replaces the suffix with the parsed URL plus every common parameter, so a later build
        // starts from this extended URL.
        mRealUrl = urlParse.toString();
        return this;
    }

}
