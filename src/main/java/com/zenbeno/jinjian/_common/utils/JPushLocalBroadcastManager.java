/*
 * A process-wide singleton that wraps the support LocalBroadcastManager, so push-related intents
 * stay inside this process. Register, unregister and send all go through one shared manager. The
 * first getInstance call creates it, and later Context arguments are ignored.
 */
package com.zenbeno.jinjian._common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

/**
 * 推送消息在应用内的本地广播(只在本进程内收发)
 */
public class JPushLocalBroadcastManager {

    private static JPushLocalBroadcastManager instance;

    private final LocalBroadcastManager manager;

    private JPushLocalBroadcastManager(Context context) {
        // Keeps the application context, so the singleton does not hold a passed-in Activity
        // alive.
        manager = LocalBroadcastManager.getInstance(context.getApplicationContext());
    }

    public static synchronized JPushLocalBroadcastManager getInstance(Context context) {
        if (instance == null) {
            instance = new JPushLocalBroadcastManager(context);
        }
        return instance;
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }

    public boolean sendBroadcast(Intent intent) {
        // Returns true when at least one registered receiver matched the intent.
        return manager.sendBroadcast(intent);
    }
}
