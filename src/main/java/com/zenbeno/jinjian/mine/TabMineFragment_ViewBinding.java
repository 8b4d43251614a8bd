/*
 * Connects TabMineFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required view by id, stores the typed view in the matching fragment field, and routes clicks
 * from nine views to the fragment's single onClick. The binding keeps its own reference to each
 * clickable view so that unbind can detach those listeners later. It expects to be constructed
 * once, after the layout is inflated, and unbound once when the view goes away; a second unbind
 * throws.
 */
package com.zenbeno.jinjian.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

/**
 * The type parameter lets subclasses of TabMineFragment use this binding, since every field access
 * goes through target.
 */
public class TabMineFragment_ViewBinding<T extends TabMineFragment> implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a repeated call.
   */
  protected T target;

  private View viewTitleImg;

  private View viewStationMail;

  private View viewProgress;

  private View viewRealNameVer;

  private View viewUpdatePass;

  private View viewAboutMe;

  private View viewExitLogin;

  private View viewRepay;

  private View viewCredit;

  @UiThread
  public TabMineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.my_center_title_img_id, "field 'mTilteImg' and method 'onClick'");
    target.mTilteImg = Utils.castView(view, R.id.my_center_title_img_id, "field 'mTilteImg'", ImageView.class);
    viewTitleImg = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one's
    // handling has been re-enabled, so two quick taps, even on different rows, run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.station_mail, "field 'mStationMail' and method 'onClick'");
    target.mStationMail = Utils.castView(view, R.id.station_mail, "field 'mStationMail'", ImageView.class);
    viewStationMail = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_progress_rel, "field 'mProgressRel' and method 'onClick'");
    target.mProgressRel = Utils.castView(view, R.id.my_progress_rel, "field 'mProgressRel'", RelativeLayout.class);
    viewProgress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.realname_verification_rel, "field 'mRealNameVerRel' and method 'onClick'");
    target.mRealNameVerRel = Utils.castView(view, R.id.realname_verification_rel, "field 'mRealNameVerRel'", RelativeLayout.class);
    viewRealNameVer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_page_update_pass_rel, "field 'mUpdatePassRel' and method 'onClick'");
    target.mUpdatePassRel = Utils.castView(view, R.id.mine_page_update_pass_rel, "field 'mUpdatePassRel'", RelativeLayout.class);
    viewUpdatePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_page_about_rel, "field 'mAboutMeRel' and method 'onClick'");
    target.mAboutMeRel = Utils.castView(view, R.id.mine_page_about_rel, "field 'mAboutMeRel'", RelativeLayout.class);
    viewAboutMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.exit_login, "field 'mExitLoginRel' and method 'onClick'");
    target.mExitLoginRel = Utils.castView(view, R.id.exit_login, "field 'mExitLoginRel'", RelativeLayout.class);
    viewExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views have fields but no click handler, so each is looked up and cast in a single
    // call.
    target.mRealNmaeState = Utils.findRequiredViewAsType(source, R.id.realname_state, "field 'mRealNmaeState'", TextView.class);
    target.mUserText = Utils.findRequiredViewAsType(source, R.id.user_phone_name, "field 'mUserText'", TextView.class);
    target.mTvAppCode = Utils.findRequiredViewAsType(source, R.id.tv_app_code, "field 'mTvAppCode'", TextView.class);
    target.mStationMailPrompt = Utils.findRequiredViewAsType(source, R.id.station_mail_prompt, "field 'mStationMailPrompt'", ImageView.class);
    target.mEmptylayout = Utils.findRequiredViewAsType(source, R.id.fragment_mine_emptylayout, "field 'mEmptylayout'", EmptyLayout2.class);
    target.mScrollFragmentTabmine = Utils.findRequiredViewAsType(source, R.id.scroll_fragment_tabmine, "field 'mScrollFragmentTabmine'", ScrollView.class);
    // The repay and credit rows have a listener but no fragment field, so the references kept here
    // are the only way unbind can reach them.
    view = Utils.findRequiredView(source, R.id.mine_page_repay_rel, "method 'onClick'");
    viewRepay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_page_credit_rel, "method 'onClick'");
    viewCredit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound marker: it is nulled last, so a second call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fragment fields are cleared so the fragment holds no views after unbind; any code that reads
    // them afterwards gets null.
    target.mTilteImg = null;
    target.mStationMail = null;
    target.mProgressRel = null;
    target.mRealNameVerRel = null;
    target.mUpdatePassRel = null;
    target.mAboutMeRel = null;
    target.mExitLoginRel = null;
    target.mRealNmaeState = null;
    target.mUserText = null;
    target.mTvAppCode = null;
    target.mStationMailPrompt = null;
    target.mEmptylayout = null;
    target.mScrollFragmentTabmine = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    viewTitleImg.setOnClickListener(null);
    viewTitleImg = null;
    viewStationMail.setOnClickListener(null);
    viewStationMail = null;
    viewProgress.setOnClickListener(null);
    viewProgress = null;
    viewRealNameVer.setOnClickListener(null);
    viewRealNameVer = null;
    viewUpdatePass.setOnClickListener(null);
    viewUpdatePass = null;
    viewAboutMe.setOnClickListener(null);
    viewAboutMe = null;
    viewExitLogin.setOnClickListener(null);
    viewExitLogin = null;
    viewRepay.setOnClickListener(null);
    viewRepay = null;
    viewCredit.setOnClickListener(null);
    viewCredit = null;

    this.target = null;
  }
}
