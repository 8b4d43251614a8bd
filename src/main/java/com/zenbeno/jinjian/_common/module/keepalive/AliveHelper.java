package com.zenbeno.jinjian._common.module.keepalive;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.PowerManager;

import com.zenbeno.baselib.utils.Logg;

/**
 * 保活：熄屏时持有一个PARTIAL_WAKE_LOCK让进程(和轨迹服务)继续运行，亮屏时释放。
 * 需要权限 android.permission.WAKE_LOCK。
 */
public class AliveHelper {

    private static ScreenReceiver screenReceiver;

    /**
     * 在主界面创建时调用；进程内只注册一次，挂在Application上。
     */
    public static void init(Activity activity) {
        if (screenReceiver != null) {
            return;
        }
        Context appContext = activity.getApplicationContext();
        screenReceiver = new ScreenReceiver(appContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        appContext.registerReceiver(screenReceiver, filter);
    }

    private static class ScreenReceiver extends BroadcastReceiver {

        private final PowerManager.WakeLock wakeLock;

        ScreenReceiver(Context context) {
            PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "jinjian:alive");
            wakeLock.setReferenceCounted(false);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                Logg.log("alive", "screen off, acquire wake lock");
                wakeLock.acquire();
            } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) && wakeLock.isHeld()) {
                Logg.log("alive", "screen on, release wake lock");
                wakeLock.release();
            }
        }
    }
}
