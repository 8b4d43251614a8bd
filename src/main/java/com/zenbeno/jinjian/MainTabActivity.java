/*
 * Main screen with a bottom tab bar over three fragments. The first two tabs open freely, while
 * the third needs a logged-in user and goes through a login screen first. onCreate builds the tabs
 * and shows tab 0, registers the device with the server, applies any tab index or finish action
 * carried by the intent, and starts keep-alive and location tracing. selectTab shows one fragment,
 * hides the rest and adds fragments on first use; switchTab also moves the tab bar's indicator.
 * Each resume checks for an app update and clears the apply data held by ApplyHelper.
 */
package com.zenbeno.jinjian;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.zenbeno.baselib.utils.Logg;
import com.zenbeno.baselib.utils.ResUtils;
import com.zenbeno.baselib.utils.SystemTool;
import com.zenbeno.baselib.utils.ToastUtils;
import com.zenbeno.jinjian._common.base.AppBaseActivity;
import com.zenbeno.jinjian._common.base.AppMainTabFragment;
import com.zenbeno.jinjian._common.model.bean.MainTabEntity;
import com.zenbeno.jinjian._common.module.appupdate.utils.AppUpDateMangerUtils;
import com.zenbeno.jinjian._common.module.keepalive.AliveHelper;
import com.zenbeno.baselib.utils.TextUtils;
import com.zenbeno.jinjian._common.utils.LocationTraceHelper;
import com.zenbeno.jinjian._common.utils.SpHelper;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.home.ApiHome;
import com.zenbeno.jinjian.home.TabHomeFragment;
import com.zenbeno.jinjian.home.module.onlineapply.ApplyHelper;
import com.zenbeno.jinjian.hzss.TabHzssFragment;
import com.zenbeno.jinjian.mine.TabMineFragment;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.zhy.m.permission.MPermissions;
import com.zhy.m.permission.PermissionDenied;
import com.zhy.m.permission.PermissionGrant;

import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>描述：主界面Activity,tab3个fragment</p>
 */

public class MainTabActivity extends AppBaseActivity {
    /**
     * Index last passed to selectTab; onActivityResult falls back to it when login returns OK but
     * no user is logged in.
     */
    public int currentIndex;
    @BindView(R.id.tab_fl)
    FrameLayout mFrameLayout;
    @BindView(R.id.common_tab)
    CommonTabLayout mTablayout;

    // 首页、撮合、我的
    private TabHomeFragment mTabHomeFragment;
    private TabHzssFragment mTabHzssFragment;
    private TabMineFragment mTabMineFragment;

    private LocationTraceHelper mTraceHelper;
    // 底部tab标题和图标
    private String[] mTitles =  ResUtils.getStringArray(R.array.array_tab_titles) ;
    // 未选中图标
    private int[] mIconNormals = new int[]{R.mipmap.ic_tabbar_home_normal,
            R.mipmap.ic_tabbar_borrowmoney_normal,
            R.mipmap.ic_tabbar_mine_normal};
    // 选中图标
    private int[] mIconSelected = new int[]{R.mipmap.ic_tabbar_home_select,
            R.mipmap.ic_tabbar_borrowmoney_select,
            R.mipmap.ic_tabbar_mine_select};
    /**
     * Keyed by tab position 0 to 2; selectTab reads keys 0 to size-1, so the keys must stay
     * contiguous from 0.
     */
    private SparseArray<AppMainTabFragment> mFragments = new SparseArray<>();
    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();
    private int selectedTab = -1;
    /**
     * Tab the user tried to open before being sent to login; it is switched to once login
     * succeeds.
     */
    private int pendingTab = -1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean shouldWrapWithHeader() {
        return false;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置状态栏颜色
        setStatusBarTint(ResUtils.getColor(R.color.transparent) );
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        initTabs();
        // Adds tab 0 now, so a tab chosen by handleIntentAction can hide it.
        getSupportFragmentManager().executePendingTransactions();

        registerDevice();

        // Runs after the tabs exist, because a tab index in the extras is applied through
        // switchTab.
        handleIntentAction();
        startKeepAliveAndTrace();
    }

    private void startKeepAliveAndTrace() {
        AliveHelper.init(this);
        mTraceHelper = new LocationTraceHelper(this);
        mTraceHelper.register(this);

        checkGpsSwitch();

    }

    private void checkGpsSwitch() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so handleIntentAction reads the new action and extras, not
        // the ones that first launched the activity.
        setIntent(intent);
        handleIntentAction();
    }

    @Override
    protected void onResume() {
        super.onResume();
        checkUpdate();
        refreshApply();
    }

    @Override
    protected void onDestroy() {
        // Undoes the registration made in onCreate before the activity is torn down.
        mTraceHelper.unregister(this);
        super.onDestroy();
    }

    /**
     * 更新检查
     */
    private void checkUpdate() {
        AppUpDateMangerUtils.checkUpdate(this);
    }

    /**
     * Request code 2 matches the one handled by the permission proxy; the grant starts the
     * download through the update dialog held by AppUpDateMangerUtils.
     */
    @PermissionGrant(2)
    public void onUpdatePermissionGranted() {
        AppUpDateMangerUtils.dialog.startDownload();
    }

    @PermissionDenied(2)
    public void onUpdatePermissionDenied() {

    }

    /**
     * 处理意图
     */
    private void handleIntentAction() {
        String intentAction = getIntent().getAction();
        if (!TextUtils.isBlank(intentAction)) {
            switch (intentAction) {
                case "action_finish_app":
                    // 主界面finish
                    finish();
                    // Returns before the extras are read, so no tab is switched on a finishing
                    // activity.
                    return;
            }
        }
        Bundle args = getIntent().getExtras();
        if (args != null) {
            // Extras without this key select tab 0; an intent with no extras leaves the current
            // tab unchanged.
            int tabIndex = args.getInt("key_tab_index", 0);
            switchTab(tabIndex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11 is the login started by the tab listener. Any other request code, or a
        // login that does not return OK, goes back to tab 0.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {

            if (UserInfoUtils.getInstance().isLogined()) {
                switchTab(pendingTab);
            } else {
                switchTab(currentIndex);
            }
        } else {
            switchTab(0);
        }
    }

    @Override
    protected boolean isLocationCheckEnabled() {
        return false;
    }

    long lastBackPressTime;

    @Override
    public void onBackPressed() {
        long now = System.currentTimeMillis();
        // Exits only on a second press within 1000 ms. A press at t=0 shows the toast, a press at
        // t=800 ms exits, and a press at t=1500 ms would show the toast again.
        if (now-lastBackPressTime < 1000) {
            super.onBackPressed();
        } else {
            ToastUtils.showToast(ResUtils.getString(R.string.double_click_to_exit)) ;
        }
        // Updated on every press, so the one-second window always counts from the latest press.
        lastBackPressTime = System.currentTimeMillis();
    }

    private void createFragments() {
        mFragments.put(0, mTabHomeFragment = new TabHomeFragment());// 首页
        mFragments.put(1, mTabHzssFragment = new TabHzssFragment());// 撮合
        mFragments.put(2, mTabMineFragment = new TabMineFragment());// 我的

        // Each fragment is given its own position, matching its key in mFragments.
        mTabHomeFragment.setTabIndex(0);
        mTabHzssFragment.setTabIndex(1);
        mTabMineFragment.setTabIndex(2);
    }

    /**
     * 初始化tab
     */
    private void initTabs() {
        // 初始化(创建)fragment
        createFragments();

        // 底部tab标题和图标
        for (int i = 0; i < mTitles.length; i++) {
            // MainTabEntity takes the selected icon before the normal one.
            tabEntities.add(new MainTabEntity(mTitles[i], mIconSelected[i], mIconNormals[i]));
        }
        mTablayout.setTabData(tabEntities);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // 首页和撮合可以不登录直接进
                if (position == 0 || position == 1) {
                    selectTab(position);
                } else {
                    if (!UserInfoUtils.getInstance().isLogined()) {
                        // Remembered so onActivityResult can open this tab after a successful
                        // login; the selection is not applied yet.
                        pendingTab = position;
                        startActivityForResult(new Intent(MainTabActivity.this,
                                MyLoginActivity.class), 11);
                    } else {
                        selectTab(position);
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // 首页选中
        selectTab(0);
    }

    /**
     * 选择哪个tab
     * @param index
     */
    private void selectTab(int index) {
        this.currentIndex = index;
        int size = mFragments.size();
        for (int i = 0; i < size; i++) {
            // Each fragment gets its own transaction, committed with state loss allowed so that
            // switching does not throw after the activity's state has been saved.
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            AppMainTabFragment appMainTabFragment = mFragments.get(i);
            boolean isAdded = appMainTabFragment.isAdded();
            // 如果已经添加过, 直接显示或隐藏
            if (isAdded) {
                if (index == i) {
                    ft.show(appMainTabFragment).commitAllowingStateLoss();
                    // Only a fragment that was already added is told it resumed as the main tab; a
                    // newly added one is shown without this call.
                    appMainTabFragment.onMainTabResume();
                } else {
                    ft.hide(appMainTabFragment).commitAllowingStateLoss();
                }
            } else {
                // fragment没有添加到FragmentManager, 添加操作
                if (index == i) {
                    // Fragments that are neither added nor selected are left alone, so each is
                    // created the first time its tab is chosen, tagged with its fragment name.
                    ft.add(R.id.tab_fl, appMainTabFragment, appMainTabFragment.getFragmentName())
                            .commitAllowingStateLoss();
                }
            }
        }
    }

    public void switchTab(int tabIndex) {
        selectTab(tabIndex);
        // Moves the tab bar's indicator to match, since selectTab alone only swaps the fragments.
        mTablayout.setCurrentTab(tabIndex);
    }

    private void refreshApply() {
        // Runs on every resume, discarding the dictionary data held by ApplyHelper.
        ApplyHelper.clearDictInfos();
    }

    /**
     * Lets another screen close the main screen: the action is read by handleIntentAction, whether
     * it arrives through onCreate or onNewIntent.
     */
    public static void finishAppTask(final Activity act) {
        Intent intent = new Intent(act, MainTabActivity.class);
        intent.setAction("action_finish_app");
        act.startActivity(intent);

    }

    /**
     * 设备注册
     */
    private void registerDevice() {
        String deviceId = SystemTool.getDeviceId();
        Logg.log("deviceId:" + deviceId);

        // Only the success callback is overridden; the server's id is stored in preferences and
        // becomes part of the User-Agent header on later OkGo requests.
        ApiHome.registerDevice(this, deviceId, new StringCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                try {
                    JSONObject object = new JSONObject(s);
                    JSONObject data = object.getJSONObject("data");
                    String id = data.getString("id");
                    Logg.log("deviceId:" + id);
                    // Example: version name 2.1.0 and id 57 give the header Android#2.1.0#57.
                    SpHelper.setDeviceId(id);
                    // 设置请求头
                    OkGo.getInstance().addCommonHeaders(
                            new HttpHeaders("User-Agent", "Android#" + SystemTool.getVersionName() + "#" + id));
                } catch (JSONException e) {
                    // A reply without data.id is printed here and leaves both the stored id and
                    // the header unchanged.
                    e.printStackTrace();
                }
            }
        });
    }
}
