// Stand-in for the TakePhoto library (customised build, not served by any registry): only the members this app calls.
package com.jph.takephoto.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * 工具类
 */
public class TUtils {

    /**
     * Shows a modal progress dialog with the message; the caller closes it with cancel()/dismiss().
     * Not shown (but still returned) when the activity is finishing.
     */
    public static ProgressDialog showProgressDialog(Activity activity, String message) {
        ProgressDialog dialog = new ProgressDialog(activity);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        if (!activity.isFinishing()) {
            dialog.show();
        }
        return dialog;
    }
}
