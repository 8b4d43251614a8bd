// Stand-in for FlycoTabLayout (no registry here serves it): only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * Title and icons of one tab of a CommonTabLayout.
 */
public interface CustomTabEntity {
    String getTabTitle();

    int getTabSelectedIcon();

    int getTabUnselectedIcon();
}
