// Stand-in for FlycoTabLayout (no registry here serves it): only the members this app calls.
package com.flyco.tablayout.listener;

/**
 * Told when the user taps a tab of a CommonTabLayout.
 */
public interface OnTabSelectListener {
    /** A tab other than the current one was tapped; it is now the current tab. */
    void onTabSelect(int position);

    /** The current tab was tapped again. */
    void onTabReselect(int position);
}
