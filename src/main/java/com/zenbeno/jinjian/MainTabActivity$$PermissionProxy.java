/*
 * Routes MPermissions results for MainTabActivity to its annotated handlers. Request code 2 goes
 * to the update grant or denial method, other codes are ignored, and no rationale is ever
 * requested or shown.
 */
package com.zenbeno.jinjian;

import com.zhy.m.permission.PermissionProxy;

public class MainTabActivity$$PermissionProxy implements PermissionProxy<MainTabActivity> {

    @Override
    public void grant(MainTabActivity source, int requestCode) {

        switch (requestCode) {
            case 2:
                source.onUpdatePermissionGranted();
                break;
        }
    }

    @Override
    public void denied(MainTabActivity source, int requestCode) {
        switch (requestCode) {
            case 2:
                source.onUpdatePermissionDenied();
                break;
        }
    }

    @Override
    public void rationale(MainTabActivity source, int requestCode) {
    }

    @Override
    public boolean needShowRationale(int requestCode) {
        return false;
    }
}
