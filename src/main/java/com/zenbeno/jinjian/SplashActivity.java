/*
 * Splash screen that opens MainTabActivity and finishes itself two seconds after creation, while
 * emptying the external cache directory on a background thread. The delay posts a runnable that
 * sends message 1 to a second handler, which makes the switch.
 */
package com.zenbeno.jinjian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.WindowManager;

import com.zenbeno.baselib.utils.FileUtils;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.jinjian._common.base.AppBaseActivity;

import java.io.File;

public class SplashActivity extends AppBaseActivity {
    /**
     * Created with the no-argument constructor, so it dispatches on the thread that builds the
     * activity; only message 1 has any effect.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    startActivity(new Intent(SplashActivity.this, MainTabActivity.class));
                    finish();
                    break;
            }
        }
    };

    @Override
    public int getContentViewId() {
        return R.layout.activity_start_page;
    }

    @Override
    public boolean shouldWrapWithHeader() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTint(ResUtils.getColor(R.color.transparent));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        openMainTabDelayed();
        clearExternalCache();
    }

    @Override
    protected boolean isLocationCheckEnabled() {
        return false;
    }

    private void clearExternalCache() {
        final File cacheDir = getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, and in that case
        // nothing is deleted.
        if (cacheDir != null && cacheDir.exists()) {

            // Deletion runs off the main thread so it does not hold up the splash screen; the
            // result is only logged.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean successDelDir = FileUtils.deleteDirectoryContents(cacheDir.getPath());
                    if (successDelDir) {
                        Logg.log("缓存图片删除成功！");
                    } else {
                        Logg.log("缓存图片删除失败！");
                    }
                }
            }).start();

        }
    }

    /**
     * Both handlers run on the creating thread, so after 2000 ms the main screen is started and
     * the splash finished on that thread.
     */
    public void openMainTabDelayed() {
        // 创建一个Handler
        Handler hander = new Handler();
        // 延时2s,执行Runnable里面的内容
        hander.postDelayed(new Runnable() {
            @Override
            public void run() {
                handler.sendEmptyMessage(1);
            }
        }, 2000);
    }
}
