/*
 * Holds the parsed parts of a server reply, or a locally built error. data stays a raw string for
 * the caller to parse.
 */
package com.zenbeno.jinjian._common.model.bean;

/**
 * des :请求成功与否实体
 */
public class Entity {
    /**
     * 返回成功与否状态码
     */
    public int state;
    /**
     * 开发者调试信息
     */
    public String message;
    /**
     * 用户提示信息
     */
    public String showMessage;
    /**
     * 返回请求数据对象
     */
    public String data;

    /**
     * Used for errors made on the client, with the local codes -2222 (bad or empty body) and -1111
     * (network failure).
     */
    public Entity(int state, String message, String showMessage, String data) {
        this.state = state;
        this.message = message;
        this.showMessage = showMessage;
        this.data = data;
    }

    /**
     * Used when a reply is parsed field by field.
     */
    public Entity() {
    }
}
