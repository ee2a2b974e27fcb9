/*
 * Holds a URL as an address plus an ordered, mutable parameter map, decoded on the way in and
 * encoded on the way out.
 */
package com.king.common.net.interior;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Splits a URL into its address and its query parameters; toString() joins them again, with the
 * keys and values URL-encoded. Parameters put into getMap() end up in the query.
 */
public class UrlParse {

    private String mAddress;
    /**
     * Insertion order is kept, so toString() writes parameters in parse order, followed by any
     * added ones.
     */
    private Map<String, String> mParams = new LinkedHashMap<>();

    public UrlParse(String url) {
        // Only the first '?' splits; a later '?' stays inside the query.
        int index = url.indexOf('?');
        if (index < 0) {
            mAddress = url;
            return;
        }
        mAddress = url.substring(0, index);
        // Empty pieces from "&&" are skipped, and a repeated key keeps its last value, e.g.
        // "?a=1&&a=2&b" gives a="2" and b="".
        for (String pair : url.substring(index + 1).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            // Only the first '=' splits, so "k=x=y" yields the value "x=y".
            int eq = pair.indexOf('=');
            if (eq < 0) {
                mParams.put(decode(pair), "");
            } else {
                mParams.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
            }
        }
    }

    public Map<String, String> getMap() {
        return mParams;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(mAddress);
        String separator = "?";
        for (Map.Entry<String, String> entry : mParams.entrySet()) {
            builder.append(separator)
                    .append(encode(entry.getKey()))
                    .append('=')
                    .append(encode(entry.getValue()));
            separator = "&";
        }
        return builder.toString();
    }

    private static String encode(String value) {
        try {
            // URLEncoder writes a space as '+', so a parsed "a%20b" comes back out as "a+b".
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this is not expected to
            // happen.
            throw new IllegalStateException(e);
        }
    }

    private static String decode(String value) {
        try {
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
