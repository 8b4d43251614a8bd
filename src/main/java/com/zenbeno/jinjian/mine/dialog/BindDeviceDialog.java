/*
 * A confirm dialog that tells the user which masked mobile number this device is already bound to;
 * setBoundMobile must be called to fill in that text.
 */
package com.zenbeno.jinjian.mine.dialog;

import com.zenbeno.jinjian._common.dialog.BaseConfirmDialog;

/**
 * 登录时提示本设备已绑定其他账号
 */
public class BindDeviceDialog extends BaseConfirmDialog {

    /**
     * @param mobile 已绑定账号的手机号(已打码)
     */
    public void setBoundMobile(String mobile) {
        setContent("该设备已绑定账号" + mobile + "，请使用该账号登录");
    }
}
