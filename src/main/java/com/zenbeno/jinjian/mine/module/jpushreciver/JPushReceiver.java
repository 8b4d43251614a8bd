/*
 * Forwards JPush notification broadcasts. For the notification-received action only, it copies the
 * notification's title, extras and alert text into a new intent with its own action. It sends that
 * intent through JPushLocalBroadcastManager. Every other action is ignored.
 */
package com.zenbeno.jinjian.mine.module.jpushreciver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;

import com.zenbeno.jinjian._common.utils.JPushLocalBroadcastManager;

/**
 * 极光推送接收器：收到的通知转成本地广播，交给AppBaseActivity.MessageReceiver在前台弹框显示
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            // A listener gets this intent only if it filters on this exact action string.
            Intent msgIntent = new Intent("com.example.jpushdemo.NOTIFICATION_RECEIVED");
            // Extras missing from the push are passed on as null values.
            msgIntent.putExtra("message", intent.getStringExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE));
            msgIntent.putExtra("extras", intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // 通知内容，弹框显示
            msgIntent.putExtra("content", intent.getStringExtra(JPushInterface.EXTRA_ALERT));
            JPushLocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }
    }
}
