// Stand-in for the Moxie SDK (an outside import service, not reachable here): only the members this app calls.
package com.moxie.client.manager;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.moxie.client.model.MxParam;

/**
 * Entry to the data import service. No import service is reachable here: each start answers
 * once, on the main thread, that the import was not done (code 0).
 */
public final class MoxieSDK {
    private static final MoxieSDK INSTANCE = new MoxieSDK();

    private MoxieSDK() {
    }

    public static MoxieSDK getInstance() {
        return INSTANCE;
    }

    public void start(Activity activity, MxParam param, final MoxieCallBack callBack) {
        final String taskType = param.getFunction();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callBack.callback(new MoxieContext(), new MoxieCallBackData(taskType, 0, false));
            }
        });
    }
}
