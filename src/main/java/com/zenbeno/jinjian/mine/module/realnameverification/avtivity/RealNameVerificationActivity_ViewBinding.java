/*
 * Connects the real-name verification screen's layout to its activity. The constructor looks up
 * each view by resource id and stores it in the activity's fields. Clicks on eight of those views
 * are sent to the activity's single onClick method. The binding keeps its own references to the
 * clickable views, so unbind can still detach their listeners after the activity's fields have
 * been cleared. Unbind may run only once; a second call throws.
 */
package com.zenbeno.jinjian.mine.module.realnameverification.avtivity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.view.EmptyLayout2;

/**
 * Generic over the activity type, so an instance of any subclass of RealNameVerificationActivity
 * can be passed; T fixes which fields are written.
 */
public class RealNameVerificationActivity_ViewBinding<T extends RealNameVerificationActivity> implements Unbinder {
  /**
   * Set in the constructor and reset to null by unbind; a null value marks the binding as already
   * cleared.
   */
  protected T target;

  /**
   * Each of these private fields holds one clickable view. They are kept apart from the activity's
   * fields because unbind nulls those first and still needs these views to remove their click
   * listeners.
   */
  private View viewIvHeaderLeft;

  private View viewImgNearPhoto;

  private View viewImgFacePhoto;

  private View viewImgFacePhotoCancel;

  private View viewImgNationalEmblemPhoto;

  private View viewImgNationalEmblemPhotoCancel;

  private View viewImgNearPhotoCancel;

  private View viewBtnRealNameApply;

  /**
   * Must run on the UI thread, with source as the inflated layout root. Every lookup is required,
   * so a layout missing any of these ids, or holding a widget of the wrong type, fails here with
   * an exception naming the field instead of leaving a null field.
   */
  @UiThread
  public RealNameVerificationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Views that only need a field use the one-step typed lookup. Views that also get a click
    // listener are looked up untyped first, so the same View can be cast, stored and given a
    // listener.
    target.mTvHeaderMiddle = Utils.findRequiredViewAsType(source, R.id.tv_header_middle, "field 'mTvHeaderMiddle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_header_left, "field 'mIvHeaderLeft' and method 'onClick'");
    target.mIvHeaderLeft = Utils.castView(view, R.id.iv_header_left, "field 'mIvHeaderLeft'", ImageView.class);
    viewIvHeaderLeft = view;
    // Every clickable view gets the same kind of listener forwarding to target.onClick, so that
    // method must tell the eight views apart by id. The debouncing base class drops clicks that
    // arrive before it has re-enabled itself on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_face_photo, "field 'mImgFacePhoto' and method 'onClick'");
    target.mImgFacePhoto = Utils.castView(view, R.id.img_face_photo, "field 'mImgFacePhoto'", ImageView.class);
    viewImgFacePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_face_photo_cancel, "field 'mImgFacePhotoCancel' and method 'onClick'");
    target.mImgFacePhotoCancel = Utils.castView(view, R.id.img_face_photo_cancel, "field 'mImgFacePhotoCancel'", ImageView.class);
    viewImgFacePhotoCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_national_emblem_photo, "field 'mImgNationalEmblemPhoto' and method 'onClick'");
    target.mImgNationalEmblemPhoto = Utils.castView(view, R.id.img_national_emblem_photo, "field 'mImgNationalEmblemPhoto'", ImageView.class);
    viewImgNationalEmblemPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_national_emblem_photo_cancel, "field 'mImgNationalEmblemPhotoCancel' and method 'onClick'");
    target.mImgNationalEmblemPhotoCancel = Utils.castView(view, R.id.img_national_emblem_photo_cancel, "field 'mImgNationalEmblemPhotoCancel'", ImageView.class);
    viewImgNationalEmblemPhotoCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_near_photo, "field 'mImgNearPhoto' and method 'onClick'");
    target.mImgNearPhoto = Utils.castView(view, R.id.img_near_photo, "field 'mImgNearPhoto'", ImageView.class);
    viewImgNearPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_near_photo_cancel, "field 'mImgNearPhotoCancel' and method 'onClick'");
    target.mImgNearPhotoCancel = Utils.castView(view, R.id.img_near_photo_cancel, "field 'mImgNearPhotoCancel'", ImageView.class);
    viewImgNearPhotoCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The three photo "add" views are LinearLayouts, not images, and get no listener here, so taps
    // on them never reach target.onClick through this binding.
    target.mImgFacePhotoAdd = Utils.findRequiredViewAsType(source, R.id.img_face_photo_add, "field 'mImgFacePhotoAdd'", LinearLayout.class);
    target.mImgNationalEmblemPhotoAdd = Utils.findRequiredViewAsType(source, R.id.img_national_emblem_photo_add, "field 'mImgNationalEmblemPhotoAdd'", LinearLayout.class);
    target.mImgNearPhotoAdd = Utils.findRequiredViewAsType(source, R.id.img_near_photo_add, "field 'mImgNearPhotoAdd'", LinearLayout.class);
    target.mEtRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'mEtRealName'", EditText.class);
    target.mEtIdcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'mEtIdcard'", EditText.class);
    target.mRealNameSureInfo = Utils.findRequiredViewAsType(source, R.id.real_name_sure_info, "field 'mRealNameSureInfo'", LinearLayout.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'mTvRealName'", TextView.class);
    target.mTvRealIdcard = Utils.findRequiredViewAsType(source, R.id.tv_real_idcard, "field 'mTvRealIdcard'", TextView.class);
    target.mRealNameScrollView = Utils.findRequiredViewAsType(source, R.id.realname_scrollview, "field 'mRealNameScrollView'", ScrollView.class);
    // The apply button is wired the same way as the image views but cast to Button, so the layout
    // must use a Button (or subclass) for this id.
    view = Utils.findRequiredView(source, R.id.btn_real_name_apply, "field 'mBtnRealNameApply' and method 'onClick'");
    target.mBtnRealNameApply = Utils.castView(view, R.id.btn_real_name_apply, "field 'mBtnRealNameApply'", Button.class);
    viewBtnRealNameApply = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // emptyLayout is typed as the app's own EmptyLayout2, so the layout must use that class for
    // this id or the cast fails.
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.emptyLay, "field 'emptyLayout'", EmptyLayout2.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind: after the first call target is null, and continuing would
    // fail with a NullPointerException on the first field write.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing every bound field drops the activity's references to its views; any access to these
    // fields afterwards sees null.
    target.mTvHeaderMiddle = null;
    target.mIvHeaderLeft = null;
    target.mImgFacePhoto = null;
    target.mImgFacePhotoCancel = null;
    target.mImgNationalEmblemPhoto = null;
    target.mImgNationalEmblemPhotoCancel = null;
    target.mImgNearPhoto = null;
    target.mImgNearPhotoCancel = null;
    target.mImgFacePhotoAdd = null;
    target.mImgNationalEmblemPhotoAdd = null;
    target.mImgNearPhotoAdd = null;
    target.mEtRealName = null;
    target.mEtIdcard = null;
    target.mRealNameSureInfo = null;
    target.mTvRealName = null;
    target.mTvRealIdcard = null;
    target.mRealNameScrollView = null;
    target.mBtnRealNameApply = null;
    target.emptyLayout = null;

    // Removing the listeners breaks the link from each view back to the activity, since the
    // anonymous listener classes capture target.
    viewIvHeaderLeft.setOnClickListener(null);
    viewIvHeaderLeft = null;
    viewImgFacePhoto.setOnClickListener(null);
    viewImgFacePhoto = null;
    viewImgFacePhotoCancel.setOnClickListener(null);
    viewImgFacePhotoCancel = null;
    viewImgNationalEmblemPhoto.setOnClickListener(null);
    viewImgNationalEmblemPhoto = null;
    viewImgNationalEmblemPhotoCancel.setOnClickListener(null);
    viewImgNationalEmblemPhotoCancel = null;
    viewImgNearPhoto.setOnClickListener(null);
    viewImgNearPhoto = null;
    viewImgNearPhotoCancel.setOnClickListener(null);
    viewImgNearPhotoCancel = null;
    viewBtnRealNameApply.setOnClickListener(null);
    viewBtnRealNameApply = null;

    // Setting target to null last is what makes a later unbind call hit the guard above.
    this.target = null;
  }
}
