// Stand-in for zhy MPermissions (no registry here serves it): only the members this app calls.
package com.zhy.m.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

/**
 * Runtime permission requests whose outcome goes to the {@code @PermissionGrant} or
 * {@code @PermissionDenied} method of the request code, through the
 * {@code <Class>$$PermissionProxy} of the activity's class and of each of its superclasses.
 */
public final class MPermissions {

    private MPermissions() {
    }

    /**
     * Below API 23, or when every permission is already held, the grant runs at once; otherwise
     * the system asks the user and the activity's onRequestPermissionsResult must pass the
     * answer to {@link #onRequestPermissionsResult}.
     */
    public static void requestPermissions(Activity activity, int requestCode, String... permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || allHeld(activity, permissions)) {
            dispatch(activity, requestCode, true);
            return;
        }
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * Grant when every permission was granted; denied otherwise, also when the request was
     * interrupted (empty results).
     */
    public static void onRequestPermissionsResult(Activity activity, int requestCode,
                                                  String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            }
        }
        dispatch(activity, requestCode, granted);
    }

    private static boolean allHeld(Activity activity, String[] permissions) {
        for (String permission : permissions) {
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void dispatch(Object source, int requestCode, boolean granted) {
        for (Class<?> c = source.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            PermissionProxy proxy;
            try {
                proxy = (PermissionProxy) Class.forName(c.getName() + "$$PermissionProxy",
                        true, c.getClassLoader()).getConstructor().newInstance();
            } catch (ClassNotFoundException e) {
                continue;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create the permission proxy of " + c.getName(), e);
            }
            if (granted) {
                proxy.grant(source, requestCode);
            } else {
                proxy.denied(source, requestCode);
            }
        }
    }
}
