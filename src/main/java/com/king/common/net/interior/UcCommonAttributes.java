/*
 * Builds a key-sorted map of common fields, each written only when its value is non-empty, and
 * serialises it as JSON. It works like CommonAttributes but with a different key set and some
 * fixed literals. Call initCommonAttributes after the SystemValue fields are set; get() and
 * getCommonParams() then read the result.
 */
package com.king.common.net.interior;

import android.text.TextUtils;

import com.king.common.data.constant.SystemValue;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class  UcCommonAttributes {
    /**
     * Filled only through put and not included by get().
     */
    HashMap<String, String> mUrlParams = new HashMap();
    /**
     * A TreeMap with String.compareTo ordering, so entries iterate alphabetically. For example,
     * "app" comes before "dn", which comes before "fr".
     */
    private TreeMap<String, String> mCommonParams = new TreeMap(new Comparator<String>() {
        public int compare(String key1, String key2) {
            return key1.compareTo(key2);
        }
    });

    public UcCommonAttributes() {
    }

    public void initCommonAttributes() {
        this.putCommon("app", "safebro-iflow");
        this.putCommon("dn", SystemValue.deviceId);
        this.putCommon("ve", SystemValue.versionName);
        this.putCommon("imei", SystemValue.imei);
        // Because putCommon skips empty strings, client_ip and, below, utdid are never stored and
        // never appear in the JSON.
        this.putCommon("client_ip", "");
        this.putCommon("fr", "android");
        this.putCommon("nt", SystemValue.nt);
        this.putCommon("utdid", "");
    }


    /**
     * Null or empty values are ignored and leave any earlier value for the key in place.
     */
    public void put(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            this.mUrlParams.put(key, value);
        }

    }

    private void putCommon(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            this.mCommonParams.put(key, value);
        }

    }


    /**
     * If serialisation fails, the exception is swallowed and "" is returned, which callers must
     * treat as failure.
     */
    public String get() {
        String jsonText = "";

        try {
            JSONObject json = new JSONObject();
            for (Map.Entry<String, String> entry : this.mCommonParams.entrySet()) {
                json.put(entry.getKey(), entry.getValue());
            }

            jsonText = json.toString();
        } catch (Exception ignored) {
        }

        return jsonText;
    }

    /**
     * Returns the internal map, not a copy, so changes made through it persist.
     */
    public TreeMap<String, String> getCommonParams() {
        return this.mCommonParams;
    }
}
