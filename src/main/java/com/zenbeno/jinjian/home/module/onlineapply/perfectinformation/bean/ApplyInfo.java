/*
 * Holds the id of an application for its progress record.
 */
package com.zenbeno.jinjian.home.module.onlineapply.perfectinformation.bean;

/**
 * 进度信息
 */

public class ApplyInfo {


    public String applyId;

}
