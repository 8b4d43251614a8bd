/*
 * Base fragment for the main tab pages; it keeps a reference to its host MainTabActivity and its
 * own tab index. When it resumes, onMainTabResume fires only if its index matches the host's
 * currentIndex.
 */
package com.zenbeno.jinjian._common.base;

import android.content.Context;
import android.widget.FrameLayout;

import com.zenbeno.jinjian.MainTabActivity;
import com.zenbeno.jinjian._common.listener.IOnMainTabResumeListener;

/**
 * 用于主页面的tabs页面的Fragment基类，在BaseFragment的基础上增加了父容器和自身Index的统一控制。
 */

public abstract class AppMainTabFragment extends AppBaseFragment implements IOnMainTabResumeListener {

  protected MainTabActivity activity;
  protected int tabIndex;
  protected FrameLayout contentContainer;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The cast means the fragment can only be attached to a MainTabActivity; any other host throws
    // ClassCastException.
    activity = (MainTabActivity) context;
  }

  @Override
  public void onResume() {
    super.onResume();
    // The index defaults to 0 until setTabIndex is called, so an unset fragment responds as if it
    // were the first tab.
    if (activity.currentIndex == tabIndex) {
      onMainTabResume();
    }
  }

  public void setTabIndex(int tabIndex) {
    this.tabIndex = tabIndex;
  }

}
