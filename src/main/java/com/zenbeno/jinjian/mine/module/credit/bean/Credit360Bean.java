/*
 * The parsed result of the authorization call. getSuccess never returns null, so callers can call
 * equals on it directly, while url and msg can still be null.
 */
package com.zenbeno.jinjian.mine.module.credit.bean;

/**
 * 360(人行征信)授权结果
 */
public class Credit360Bean {

    /**
     * "ok" 表示成功，可打开url
     */
    private String success;
    /**
     * The authorization page to open; it can be null even when success is set.
     */
    private String url;
    private String msg;

    /**
     * 没有时为空串
     */
    public String getSuccess() {
        return success == null ? "" : success;
    }

    public String getUrl() {
        return url;
    }

    public String getMsg() {
        return msg;
    }
}
