// Stand-in for OkGo 2.x (no registry serves it): only the members this app calls.
package com.lzy.okgo.model;

import java.util.LinkedHashMap;

/**
 * Request headers, name to value.
 */
public class HttpHeaders {

    public final LinkedHashMap<String, String> headersMap = new LinkedHashMap<>();

    public HttpHeaders(String key, String value) {
        headersMap.put(key, value);
    }
}
