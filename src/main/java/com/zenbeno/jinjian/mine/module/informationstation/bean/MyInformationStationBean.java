/*
 * Wraps the reply: an int state, which is 0 until set, and the data payload, which may be null.
 */
package com.zenbeno.jinjian.mine.module.informationstation.bean;

/**
 * 站内信接口的整个返回
 */
public class MyInformationStationBean {

    private int state;
    private MyInformationData data;

    public int getState() {
        return state;
    }

    public MyInformationData getData() {
        return data;
    }

    @Override
    public String toString() {
        return "MyInformationStationBean{state=" + state + ", data=" + data + "}";
    }
}
