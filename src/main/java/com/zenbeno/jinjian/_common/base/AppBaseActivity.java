/*
 * Base activity that builds each screen's content, binds views, creates the loading dialog and
 * registers a push-notification receiver, all in onCreate. The content comes from
 * getContentViewId, or else from getContentView or getContentViewFallback, and is optionally
 * wrapped in a layout with a header; the common header's views are bound only when no custom
 * header is supplied. On each resume, unless a subclass turns it off, a chain runs: location
 * permission, then contacts permission, then whether location services are on. The system is asked
 * for each permission at most once per activity instance, and later refusals show a dialog
 * instead. Notification broadcasts replace any open alert dialog while the app is in the
 * foreground.
 */
package com.zenbeno.jinjian._common.base;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.zenbeno.baselib.ui.activity.BaseActivity;
import com.zenbeno.baselib.ui.dialog.BaseFragmentDialog;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.SystemTool;
import com.zenbeno.jinjian.R;
import com.zenbeno.jinjian._common.dialog.NomalLoadingDialog;
import com.zenbeno.jinjian._common.utils.JPushLocalBroadcastManager;
import com.zenbeno.jinjian._common.utils.PermissionReqHelper;
import com.lzy.okgo.OkGo;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

/**
 * Activity基类，用于提供各Activity统一的布局样式。
 */
public abstract class AppBaseActivity extends BaseActivity {

  /**
   * Static, so it is shared by every instance of every subclass and reflects whichever one last
   * resumed or paused.
   */
  public static boolean isResumed = false;

  protected ViewGroup baseLayout;
  protected TextView headerLeftText;
  protected TextView headerMiddleText;
  protected TextView headerRightText;
  protected LinearLayout headerMiddleLayout;
  protected ImageView headerLeftImage;
  protected ImageView headerRightImage;
  protected Gson gson;
  protected View headerView;
  public AlertDialog alertDialog;
  private MessageReceiver messageReceiver;
  /**
   * Per-instance counterpart of isResumed; requestLocationPermission does nothing while this is
   * false.
   */
  private boolean isActive = false;
  /**
   * Cleared after the first system request for location, so later passes show the explanation
   * dialog instead of asking again.
   */
  private boolean canAskLocation = true;
  private boolean canAskContacts = true;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The content view must be set before ButterKnife binds, because binding looks up views in the
    // activity's hierarchy.
    initContentView();
    ButterKnife.bind(this);

    // setLoading and hideLoading both dereference this dialog, so it must be created before either
    // can run.
    loadingDialog = new NomalLoadingDialog();

    registerMessageReceiver();
    gson = new Gson();
  }

  @Override
  protected void onResume() {
    super.onResume();
    isResumed = true;
    isActive = true;
    logLifecycle("onResume");

    // Runs on every resume, so the permission chain is re-checked each time the activity comes
    // back to the front.
    if (isLocationCheckEnabled()) {
      requestLocationPermission();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    isResumed = false;
    isActive = false;
    logLifecycle("onPause");
  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Cancels pending OkGo requests tagged with this activity, so their callbacks do not reach a
    // destroyed screen.
    OkGo.getInstance().cancelTag(this);
    // Pairs with the registration made in onCreate through registerMessageReceiver.
    JPushLocalBroadcastManager.getInstance(this)
        .unregisterReceiver(messageReceiver);
  }

  /**
   * The default returns null, so initContentView only uses this hook when a subclass overrides it
   * and returns a layout id of 0 or below.
   */
  public View getContentView() {
    return null;
  }

  public View getContentViewFallback() {
    return null;
  }

  public boolean shouldWrapWithHeader() {
    return true;
  }

  /**
   * 设置基类提供的header
   *
   * @param isBack 是否显示返回键
   * @param strMiddle 中间标题文字，为null时显示空
   * @param strRight 右侧文字，为空时不设置
   * @param rightclick 右侧文字的点击事件
   */
  public void setHeader(boolean isBack, String strMiddle, String strRight, View.OnClickListener rightclick) {
    // Requires the common header: these fields are set only in bindHeaderViews, so with a custom
    // header or no header they are still null here. When isBack is false, the left side keeps
    // whatever state it already had.
    if (isBack) {
      headerLeftImage.setVisibility(View.VISIBLE);
      headerLeftText.setVisibility(View.GONE);
      headerLeftImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onBackPressed();
        }
      });
    }

    // The right side is always switched to text mode, even when strRight is empty and no text is
    // set.
    headerMiddleText.setVisibility(View.VISIBLE);

    headerRightText.setVisibility(View.VISIBLE);
    headerRightImage.setVisibility(View.GONE);

    headerMiddleText.setText(strMiddle == null ? "" : strMiddle);

    // An empty or null strRight leaves any earlier right text and click listener unchanged.
    if (!TextUtils.isEmpty(strRight)) {
      headerRightText.setText(strRight);
      headerRightText.setOnClickListener(rightclick);
    }
  }

  /**
   * 设置StatusBar的颜色，继承该类并重写该方法即可
   */
  @ColorRes
  public int getStatusBarColor() {
    return R.color.color_bg_tv_blue;
  }

  /**
   * 子类继承并重写后，可改变头部布局
   */
  @LayoutRes
  public int getHeaderLayoutId() {
    return 0;
  }

  /**
   * 子类继承并重写后，可改变整个头部布局（不仅限于xml，指一切View）
   */
  public View createHeaderView() {
    // The default id is 0, which gives null; setContentViewWithHeader treats null as a request for
    // the common header.
    return getHeaderLayoutId() == 0 ? null : ResUtils.inflate(this, getHeaderLayoutId());
  }

  private BaseFragmentDialog loadingDialog;

  @Override
  public void setLoading(boolean show) {
    // The dialog can be cancelled only while it is being shown; hiding also marks it not
    // cancellable.
    loadingDialog.setCancelable(show);
    if (show) {
      loadingDialog.showIn(this);
    } else {
      hideLoading();
    }
  }

  @Override
  public void hideLoading() {
    // Dismisses only when the dialog is attached, so calling hideLoading with nothing shown does
    // nothing. State loss is allowed so this can run after state is saved.
    if (loadingDialog.isAdded()) {
      loadingDialog.dismissAllowingStateLoss();
    }
  }

  private void setContentViewId(@LayoutRes int layoutId, boolean useHeader) {
    //加载view主要是为了传值给setContentViewWithHeader(view)
    setContentViewWithHeader(ResUtils.inflate(this, layoutId), useHeader);
  }

  private void setContentViewWithHeader(View view, boolean useHeader) {
    // The status bar colour is applied whether or not the header wrapper is used.
    SystemTool.setStatusBarColor(this, getStatusBarColor());
    if (useHeader) {
      //加载基本布局
      baseLayout = (ViewGroup) ResUtils.inflate(this, R.layout.layout_activity_base);

      //加载header，子类未重写则调用基类的头部
      final boolean isCommonHeader = createHeaderView() == null;
      if (isCommonHeader) {
        headerView = ResUtils.inflate(this, R.layout.layout_header_common);
      } else {
        headerView = createHeaderView();
      }
      baseLayout.addView(headerView);

      //加载content
      LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
      lp.weight = 1;
      baseLayout.addView(view, lp);
      super.setContentView(baseLayout);

      //插入完毕后才可获取headerView
      if (isCommonHeader) {
        // findView can only see the header ids once baseLayout has become the content view.
        bindHeaderViews();
      }
    } else {
      super.setContentView(view);
    }
  }

  private void bindHeaderViews() {
    headerLeftText = (TextView) findView(R.id.tv_header_left);
    headerMiddleText = (TextView) findView(R.id.tv_header_middle);
    headerRightText = (TextView) findView(R.id.tv_header_right);

    headerLeftImage = (ImageView) findView(R.id.iv_header_left);
    headerRightImage = (ImageView) findView(R.id.iv_header_right);
    headerMiddleLayout = (LinearLayout) findView(R.id.ll_header_middle);
  }

  private void initContentView() {
    // For example, an id of 0 tries getContentView first; a positive id is inflated and the two
    // view hooks are never called.
    int currentContentViewId = getContentViewId();
    // Ids of 0 or below fall back to getContentView, then getContentViewFallback; if both return
    // null, onCreate throws.
    if (currentContentViewId <= 0) {
      //布局id不大于0时，使用getContentView()或getContentViewFallback()返回的view，都为空则抛出异常
      if (getContentView() != null) {
        setContentViewWithHeader(getContentView(), shouldWrapWithHeader());
      } else if (getContentViewFallback() != null) {
        setContentViewWithHeader(getContentViewFallback(), shouldWrapWithHeader());
      } else {
        throw new NullPointerException("must return a view in getContentView() or return a layoutId in getContentViewId()!");
      }
    } else {
      setContentViewId(getContentViewId(), shouldWrapWithHeader());
    }
  }

  /**
   * 子类返回内容布局id，不大于0时改用getContentView()或getContentViewFallback()
   */
  @LayoutRes
  public abstract int getContentViewId();

  /* 注册 MessageReceiver */
  public void registerMessageReceiver() {
    // Called once from onCreate; onDestroy unregisters this same instance.
    messageReceiver = new MessageReceiver();
    IntentFilter filter = new IntentFilter();
    // The priority applies only to this receiver's position among receivers for the same action.
    filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
    filter.addAction("com.example.jpushdemo.NOTIFICATION_RECEIVED");
    JPushLocalBroadcastManager.getInstance(this)
        .registerReceiver(messageReceiver, filter);
  }

  public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
      try {

        if ("com.example.jpushdemo.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
          String messge = intent.getStringExtra("message");
          String extras = intent.getStringExtra("extras");
          // Keeps at most one notification from this library in the status bar.
          JPushInterface.setLatestNotificationNumber(AppBaseActivity.this, 1);
          String content = intent.getStringExtra("content");
          // In the foreground, any existing dialog is dismissed and replaced by one showing the
          // new content; in the background, an existing dialog is only dismissed.
          if (SystemTool.isAppForeground(AppBaseActivity.this)) {

            if (alertDialog != null) {
              if (alertDialog.isShowing()) {
                alertDialog.dismiss();
                alertDialog = createAlertDialog(content);
              } else {
                alertDialog = createAlertDialog(content);
              }
            } else {
              alertDialog = createAlertDialog(content);
            }

          } else if (alertDialog != null) {
            alertDialog.dismiss();
          }
          //清除通知
          JPushInterface.clearAllNotifications(AppBaseActivity.this);
          StringBuilder showMsg = new StringBuilder();
          showMsg.append("message : " + messge + "\n");
          if (!com.zenbeno.baselib.utils.TextUtils.isBlank(extras)) {
            showMsg.append("extras : " + extras + "\n");
          }
        }
      } catch (Exception e) {
      }
    }
  }

  private AlertDialog createAlertDialog(String msg) {

    // show() comes before window.setContentView because AlertDialog installs its own layout when
    // first shown, which would replace a content view set earlier.
    AlertDialog msgDialog = new AlertDialog.Builder(this).create();
    msgDialog.show();
    Window window = msgDialog.getWindow();
    msgDialog.setCanceledOnTouchOutside(false);
    window.setContentView(R.layout.jpush_alert_main);
    ((TextView) window.findViewById(R.id.msg_content)).setText(msg);
    RelativeLayout btn_close = (RelativeLayout) window.findViewById(R.id.btn_close);

    btn_close.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The dialog uses its own custom layout, so this close area is the only button that
        // dismisses it; touches outside were disabled above.
        msgDialog.cancel();
      }
    });
    return msgDialog;

  }

  /**
   * 定位权限申请总入口
   */
  public void requestLocationPermission() {

    // Skips the chain while paused, for example when a dialog shown in an earlier step calls back
    // before the activity resumes.
    if (!isActive) {
      return;
    }

    // Each step moves on only when the previous one is satisfied: location granted leads to
    // contacts, and contacts granted leads to the location-services check.
    if (PermissionReqHelper.hasLocationPermission(this)) {
      Logg.log("devlog", "已获取定位权限");
      requestContactsPermission();  // 下一步, 看有没有联系人权限
    } else if (canAskLocation) {
      // The request code 222 is how the proxy routes the answer to onLocationPermissionGranted or
      // onLocationPermissionDenied.
      MPermissions.requestPermissions(this, 222, "android.permission.ACCESS_FINE_LOCATION");
      canAskLocation = false;
    } else {
      PermissionReqHelper.showLocationPermissionDialog(this);
    }
  }

  private void requestContactsPermission() {
    if (PermissionReqHelper.hasContactsPermission(this)) {
      Logg.log("devlog", "已获取联系人权限");
      checkGpsSwitch();
    } else if (canAskContacts) {
      // Code 223 routes the answer to the contacts callbacks.
      MPermissions.requestPermissions(this, 223, "android.permission.READ_CONTACTS");
      canAskContacts = false;
    } else {
      PermissionReqHelper.showContactPermissionDialog(this);
    }
  }

  private void checkGpsSwitch() {
    // Reached only once both permissions are held; if location services are off, a dialog points
    // to the settings.
    if (!PermissionReqHelper.isLocationEnabled(this)) {
      PermissionReqHelper.showLocationSettingsDialog(this);
    } else {
      Logg.log("devlog", "gps 已 打开");

    }
  }

  /**
   * Empty, so the contacts step waits until requestLocationPermission runs again, for example on
   * the next resume.
   */
  @PermissionGrant(222)
  public void onLocationPermissionGranted() {
  }


  @PermissionDenied(222)
  public void onLocationPermissionDenied() {
    PermissionReqHelper.showLocationPermissionDialog(this);
  }

  @PermissionGrant(223)
  public void onContactsPermissionGranted() {
    Toast.makeText(this, "联系人开启成功", Toast.LENGTH_SHORT).show();
  }

  @PermissionDenied(223)
  public void onContactsPermissionDenied() {
    PermissionReqHelper.showContactPermissionDialog(this);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Hands the answer to the @PermissionGrant/@PermissionDenied methods of its code (222, 223; 2).
    MPermissions.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    // The base class still receives the result after MPermissions has dispatched it.
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  // 子类返回false可关闭onResume时的权限检查
  protected boolean isLocationCheckEnabled() {
    // Subclasses that return false skip the whole permission and location-services chain on
    // resume.
    return true;
  }

}
