/*
 * Base fragment that inflates its layout from getLayoutId, binds its views with ButterKnife and
 * passes the root to initView. It calls initData only once the host activity has been created.
 * OkGo requests tagged with the fragment are cancelled when it is destroyed.
 */
package com.zenbeno.jinjian._common.base;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.zenbeno.baselib.ui.fragment.BaseFragment;
import com.lzy.okgo.OkGo;

/**
 * Fragment基类，用于提供各Fragment统一的布局样式。
 */
public abstract class AppBaseFragment extends BaseFragment {

  public View contentView;

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    //加载content
    contentView = inflater.inflate(getLayoutId(), null);
    ButterKnife.bind(this, contentView);
    // Runs after binding, so ButterKnife fields are already set here; initView is for views that
    // binding does not reach.
    initView(contentView);
    return contentView;
  }

  protected void initView(View contentView) {
    //如在xml中用include宏增加的布局，需要手动进行findViewById
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Data loading waits until the activity exists, after the view has been created and bound.
    initData();
  }

  protected abstract void initData();

  @LayoutRes
  protected abstract int getLayoutId();

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Drops pending requests that were tagged with this fragment.
    OkGo.getInstance().cancelTag(this);
  }

}
