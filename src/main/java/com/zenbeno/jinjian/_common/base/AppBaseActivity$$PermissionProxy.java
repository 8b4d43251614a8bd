/*
 * Routes the permission answers for an AppBaseActivity by request code: code 222 goes to the
 * location callbacks, code 223 to the contacts callbacks, and any other code is ignored.
 */
package com.zenbeno.jinjian._common.base;

import com.zhy.m.permission.PermissionProxy;

/**
 * holds the logic of grant and denied.
 */
public class AppBaseActivity$$PermissionProxy implements PermissionProxy<AppBaseActivity> {

  @Override
  public void grant(AppBaseActivity source, int requestCode) {
    switch (requestCode) {
      case 222:
        source.onLocationPermissionGranted();
        break;
      case 223:
        source.onContactsPermissionGranted();
        break;
    }
  }

  @Override
  public void denied(AppBaseActivity source, int requestCode) {
    switch (requestCode) {
      case 222:
        source.onLocationPermissionDenied();
        break;
      case 223:
        source.onContactsPermissionDenied();
        break;
    }
  }

  @Override
  public void rationale(AppBaseActivity source, int requestCode) {
  
  }

  /**
   * Reports that no request code needs a rationale, which matches the empty rationale method
   * above.
   */
  @Override
  public boolean needShowRationale(int requestCode) {
    return false;
  }
}
