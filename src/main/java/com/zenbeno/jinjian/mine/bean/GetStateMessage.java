package com.zenbeno.jinjian.mine.bean;

/**
 * 状态提示(登录、注册、找回/修改密码界面各持有一个，目前未用到其内容)
 */
public class GetStateMessage {
}
