/*
 * Collects device and app fields into a key-sorted map and serialises them as a JSON string. Call
 * initCommonAttributes after the SystemValue fields are populated, since their values are read at
 * call time. After that, get() returns the JSON and getCommonParams() returns the map itself.
 */
package com.king.common.net.interior;

import android.text.TextUtils;

import com.king.common.data.constant.SystemValue;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

public class CommonAttributes {
    /**
     * Package-private and filled only by put. get() does not read it.
     */
    HashMap<String, String> mUrlParams = new HashMap();
    /**
     * Orders keys by String.compareTo, so iteration is alphabetical by character code. For
     * example, "channel" comes before "chl" because 'a' sorts before 'l'.
     */
    private TreeMap<String, String> mCommonParams = new TreeMap(new Comparator<String>() {
        public int compare(String key1, String key2) {
            return key1.compareTo(key2);
        }
    });

    public CommonAttributes() {
    }

    /**
     * Any SystemValue field that is null or empty is skipped, so its key is absent rather than
     * blank. Calling this again overwrites the existing keys.
     */
    public void initCommonAttributes() {
        this.putCommon("guid", SystemValue.deviceId);
        this.putCommon("ver", SystemValue.versionName);
        this.putCommon("systemver", SystemValue.firmwareVersion);
        this.putCommon("bid", SystemValue.packageName);
        this.putCommon("device", SystemValue.model);
        this.putCommon("chl", "android");
        this.putCommon("language", SystemValue.language);
        this.putCommon("locale", SystemValue.locale);
        this.putCommon("zone", SystemValue.timezone);
        this.putCommon("net", SystemValue.nt);
        this.putCommon("mt", "2");
        this.putCommon("channel", SystemValue.chl);
    }


    public void put(String key, String value) {
        // TextUtils.isEmpty is true for both null and "", so those values are silently dropped.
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
     * If building the JSON throws, the exception is swallowed and "" is returned, so callers
     * should treat an empty string as failure.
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
     * Returns the live map, so a caller's edits change what later get() calls serialise.
     */
    public TreeMap<String, String> getCommonParams() {
        return this.mCommonParams;
    }
}
