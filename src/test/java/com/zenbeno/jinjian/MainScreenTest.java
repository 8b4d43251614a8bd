/*
 * Runs the main screen as launched from the splash against StubBackend and checks each flow end to
 * end. These are the update dialog's download, install, cancel and error paths; the permission
 * chain of location (code 222), contacts (223) and GPS with its settings detours; push dialogs;
 * and tabs, login and the double-back exit. launch, or a direct build, fills the shared controller
 * and main, which every helper reads, so a test must launch first. answerPermission plays the
 * pause, result and resume a device goes through, then waits for the network calls that resume
 * sets off.
 */
package com.zenbeno.jinjian;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.okgo.OkGo;
import com.zenbeno.jinjian._common.dialog.BaseConfirmDialog;
import com.zenbeno.jinjian._common.module.appupdate.dialog.AppUpdateDialog;
import com.zenbeno.jinjian._common.module.appupdate.utils.AppUpDateMangerUtils;
import com.zenbeno.jinjian._common.utils.CacheUtils;
import com.zenbeno.jinjian._common.utils.UserInfoUtils;
import com.zenbeno.jinjian.mine.module.login.MyLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import cn.jpush.android.api.JPushInterface;
import okhttp3.OkHttpClient;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen: app update, permission chain, push message dialog, tabs and exit, each run from
 * the splash against the stand-in backend.
 */
public class MainScreenTest extends TestSupport {
    /**
     * Permissions the screen requests in turn. STORAGE is asked when an update download starts,
     * with request code 2.
     */
    private static final String LOCATION = Manifest.permission.ACCESS_FINE_LOCATION;
    private static final String CONTACTS = Manifest.permission.READ_CONTACTS;
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Set by launch or built directly in a test. pause, resume and newIntent go through it, so the
     * activity sees real lifecycle calls.
     */
    private ActivityController<MainTabActivity> controller;
    private MainTabActivity main;
    private Application app;

    @Before
    public void setUp() {
        // TestSupport's @Before runs first, so the backend is already up here.
        app = RuntimeEnvironment.getApplication();
        // The dialog is kept in a static field for the life of the process.
        AppUpDateMangerUtils.dialog = null;
        // FileProvider keeps the roots of the first test's folders; each test has its own.
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void newVersionDownloadsAndInstalls() throws Exception {
        // Publishes version 2 with 4096 seeded bytes. The same array is kept to compare with the
        // file written to disk.
        byte[] apk = publishVersion2();
        View v = launchToUpdateDialog().getView();
        // The dialog shows the published name and size with its own prefixes, e.g. "2.0.0" becomes
        // "最新版本:v2.0.0".
        assertEquals("最新版本:v2.0.0", text(v, R.id.tv_newapp_code));
        assertEquals("最新版本大小:4KB", text(v, R.id.tv_newapp_size));
        assertTrue(texts(v.findViewById(R.id.ll_new_character)).containsAll(Arrays.asList("修复已知问题", "优化借款体验")));

        // Tapping update asks for storage first, with request code 2. Once it is granted, the
        // progress bar and cancel button become visible while the download runs.
        v.findViewById(R.id.btn_app_updata).performClick();
        answerPermission(2, STORAGE, true);
        assertEquals(View.VISIBLE, v.findViewById(R.id.pg_app_updata).getVisibility());
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_app_cancel).getVisibility());

        // Waits for the install screen: an ACTION_VIEW intent with the APK type, pointing at a
        // FileProvider uri under external_cache.
        Intent install = waitForStarted(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("content://com.zenbeno.app.jinjian.updatefileprovider/external_cache/huizhongdai.apk",
                install.getData().toString());
        // A full download leaves the label at 100% and the cached file byte-for-byte equal to the
        // published APK.
        assertEquals("100%", text(v, R.id.tv_pg_pgress));
        assertArrayEquals(apk, Files.readAllBytes(new File(CacheUtils.getCachePath(), "huizhongdai.apk").toPath()));
    }

    @Test
    public void cancelledDownloadDoesNotInstallAndCanRestart() throws Exception {
        publishVersion2();
        // Holds AsyncTask work in a paused executor, so the cancel tap lands before any download
        // work runs.
        PausedExecutorService downloads = new PausedExecutorService();
        ShadowPausedAsyncTask.overrideExecutor(downloads);
        View v = launchToUpdateDialog().getView();
        v.findViewById(R.id.btn_app_updata).performClick();
        answerPermission(2, STORAGE, true);

        // Cancel first, then let the held work run. No install may start, and the dialog returns
        // to its idle look: update button back, progress bar gone.
        v.findViewById(R.id.btn_app_cancel).performClick();
        downloads.runAll();
        ShadowLooper.idleMainLooper();
        assertNull(nextStarted());
        assertEquals(View.VISIBLE, v.findViewById(R.id.btn_app_updata).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.pg_app_updata).getVisibility());

        // Storage is held now: the second tap downloads without asking again.
        v.findViewById(R.id.btn_app_updata).performClick();
        // Running the held work and then the looper lets the new download finish and start the
        // install intent.
        downloads.runAll();
        ShadowLooper.idleMainLooper();
        assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
    }

    @Test
    public void updateErrorsToastOrFallBackToPermissions() {
        // A null APK makes the download fail, which must show the retry toast and start nothing.
        backend.publishVersion(2, "2.0.0", "4KB", Arrays.asList("修复已知问题"), null);
        View v = launchToUpdateDialog().getView();
        v.findViewById(R.id.btn_app_updata).performClick();
        answerPermission(2, STORAGE, true);
        waitFor("download failure", () -> "下载失败，请重试！".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(nextStarted());

        // A failed version check goes on to the permission chain.
        AppUpDateMangerUtils.dialog = null;
        // Stopping the backend makes the next launch's version check fail. The dialog field was
        // cleared just before, so an old dialog cannot match.
        backend.stop();
        launch();
        waitForRequest(222, LOCATION);
    }

    @Test
    public void permissionChainAsksThenSendsToSettings() {
        // With no permission granted, location is asked first, with code 222.
        launch();
        waitForRequest(222, LOCATION);
        // Denying it raises the settings dialog. confirmDialogs idles the looper before counting,
        // so pending fragment transactions are included.
        answerPermission(222, LOCATION, false);
        // The denial and the resume after it both ask for the settings dialog: one shows.
        assertEquals(1, confirmDialogs());
        BaseConfirmDialog dialog = confirmDialog();
        // The dialog's title and the location message come from the app's own strings.
        assertEquals("友情提示", text(dialog.getView(), R.id.tv_confirm_title));
        assertEquals(app.getString(R.string.dialog_msg_permission_location),
                text(dialog.getView(), R.id.tv_alert_protocol_content));
        // Its yes button opens this app's details page in system settings.
        dialog.getView().findViewById(R.id.btn_tv_alert_protocol_yes).performClick();
        Intent settings = nextStarted();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());

        // Granted in the settings screen; back on the main screen no dialog is left and the chain
        // goes on to contacts.
        shadowOf(app).grantPermissions(LOCATION);
        // Pause and resume play the return from settings. With location now held, the chain moves
        // to contacts with code 223, and the old dialog is gone.
        controller.pause().resume();
        waitForRequest(223, CONTACTS);
        assertEquals(0, confirmDialogs());
        // A granted contacts request ends with the success toast.
        answerPermission(223, CONTACTS, true);
        assertEquals("联系人开启成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactsDeniedThenGpsOffThenCancelClosesApp() {
        // Location is already granted, so the chain starts at contacts. Turning both providers off
        // makes the later GPS check fail.
        shadowOf(app).grantPermissions(LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        launch();
        waitForRequest(223, CONTACTS);
        // A contacts denial shows the contacts message and, on yes, the app details settings page.
        answerPermission(223, CONTACTS, false);
        assertEquals(app.getString(R.string.dialog_msg_permission_contact),
                text(confirmDialog().getView(), R.id.tv_alert_protocol_content));
        confirmDialog().getView().findViewById(R.id.btn_tv_alert_protocol_yes).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, nextStarted().getAction());

        // Once contacts is granted, the resume reaches the GPS step, which shows a dialog while
        // both providers are off.
        shadowOf(app).grantPermissions(CONTACTS);
        controller.pause().resume();
        waitFor("GPS dialog", () -> confirmDialog() != null && confirmDialog().isAdded());
        // Yes opens the location source settings for a result.
        confirmDialog().getView().findViewById(R.id.btn_tv_alert_protocol_yes).performClick();
        ShadowActivity.IntentForResult gps = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, gps.intent.getAction());

        // Coming back with GPS still off shows the dialog again. No sends an action_finish_app
        // intent, and main finishes when that intent is handed back through newIntent.
        controller.pause().resume();
        waitFor("GPS dialog again", () -> confirmDialog() != null && confirmDialog().isAdded());
        confirmDialog().getView().findViewById(R.id.btn_tv_alert_protocol_no).performClick();
        Intent finish = nextStarted();
        assertEquals("action_finish_app", finish.getAction());
        controller.newIntent(finish);
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushShowsDialogAndClearsNotifications() {
        launch();
        // A notification is posted first, so the test can see the app clear it once the push
        // dialog shows.
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The push service shows the notification, then tells the app's receiver.
        nm.notify(7, new Notification.Builder(app).setContentText("您的借款申请已通过审核").build());
        // push sends the broadcast the push service would. The dialog must show the alert text,
        // and the notification count must drop to zero.
        push("您的借款申请已通过审核");
        Dialog dialog = waitForPushDialog("您的借款申请已通过审核");
        assertEquals(0, shadowOf(nm).size());
        // The close button dismisses the dialog.
        dialog.findViewById(R.id.btn_close).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void secondPushReplacesShowingDialog() {
        // A second push while a dialog shows must dismiss the first dialog and show a new one with
        // the new text.
        launch();
        push("第一条消息");
        Dialog first = waitForPushDialog("第一条消息");
        push("第二条消息");
        Dialog second = waitForPushDialog("第二条消息");
        assertNotSame(first, second);
        assertFalse(first.isShowing());
    }

    @Test
    public void tabsLoginAndDoubleBackExit() throws Exception {
        // An empty file in the image_manager_disk_cache folder of the external cache. launch must
        // delete it, and the home tab, index 0, shows first.
        File image = new File(app.getExternalCacheDir(), "image_manager_disk_cache/a.0");
        image.getParentFile().mkdirs();
        new FileOutputStream(image).close();
        launch();
        waitFor("image cache cleared", () -> !image.exists());
        assertEquals(0, shownTab());

        tab(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, shownTab());
        // Tab 2 with no user signed in starts login for a result with request code 11, instead of
        // switching tabs.
        tab(2).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertOpened(MyLoginActivity.class, login.intent);
        assertEquals(11, login.requestCode);
        // signIn stores a user, then an OK result is delivered. After that, tab 2 is shown and
        // selected.
        signIn(backend, "13800000001");
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, null);
        ShadowLooper.idleMainLooper();
        assertEquals(2, shownTab());
        assertTrue(tab(2).isSelected());

        // A new intent with key_tab_index 1 moves the already-open screen to tab 1.
        controller.newIntent(new Intent(app, MainTabActivity.class).putExtra("key_tab_index", 1));
        ShadowLooper.idleMainLooper();
        assertEquals(1, shownTab());
        assertTrue(tab(1).isSelected());

        // The first back shows the exit hint and does not finish; a second back right after
        // finishes the activity.
        main.onBackPressed();
        assertEquals(app.getString(R.string.double_click_to_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void cancelledLoginStartTabAndSlowBack() throws Exception {
        // As after registering: signed in, the main screen opens on tab 2.
        signIn(backend, "13800000002");
        // key_tab_index 2 in the starting intent opens that tab directly when a user is signed in.
        Intent start = new Intent(app, MainTabActivity.class).putExtra("key_tab_index", 2);
        controller = Robolectric.buildActivity(MainTabActivity.class, start).setup();
        main = controller.get();
        ShadowLooper.idleMainLooper();
        assertEquals(2, shownTab());

        // Clearing the user makes tab 2 ask for login again. A cancelled login leaves the screen
        // on tab 0, the tab shown before, and selects it.
        UserInfoUtils.getInstance().clearUserInfo();
        tab(0).performClick();
        tab(2).performClick();
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, shownTab());
        assertTrue(tab(0).isSelected());

        // Both wall-clock sleep and looper time advance 1.1 s, so whichever clock the screen reads
        // sees the gap. The second back must then act as a new first press and not finish.
        main.onBackPressed();
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper(1100, TimeUnit.MILLISECONDS);
        main.onBackPressed();
        assertFalse(main.isFinishing());
    }

    // ------------------------------------------------------------------ helpers

    /** Splash, then the main screen it opens (the splash is closed as the system would). */
    private void launch() {
        // Two seconds of looper time let the splash start the main screen, and its intent is taken
        // from the splash's queue.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        // The splash is destroyed before the main screen is built from that intent.
        splash.pause().stop().destroy();
        controller = Robolectric.buildActivity(MainTabActivity.class, next).setup();
        main = controller.get();
    }

    private byte[] publishVersion2() {
        byte[] apk = new byte[4096];
        // A fixed seed gives the same 4096 bytes on every run, and that size matches the "4KB"
        // label.
        new Random(2).nextBytes(apk);
        backend.publishVersion(2, "2.0.0", "4KB", Arrays.asList("修复已知问题", "优化借款体验"), apk);
        return apk;
    }

    private AppUpdateDialog launchToUpdateDialog() {
        launch();
        // The static dialog must exist, have a Dialog and be showing. setUp cleared it, so a
        // dialog from an earlier test cannot match.
        waitFor("update dialog", () -> AppUpDateMangerUtils.dialog != null
                && AppUpDateMangerUtils.dialog.getDialog() != null && AppUpDateMangerUtils.dialog.getDialog().isShowing());
        return AppUpDateMangerUtils.dialog;
    }

    private void waitForRequest(int code, String permission) {
        // Waits until the last requested permission carries this code, then checks the first
        // permission named in it.
        waitFor("permission request " + code, () -> shadowOf(main).getLastRequestedPermission() != null
                && shadowOf(main).getLastRequestedPermission().requestCode == code);
        assertEquals(permission, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Answers the system permission dialog for the main screen as a device does: the screen pauses
     * under it, gets the result and resumes; then waits for the requests of that resume.
     */
    private void answerPermission(int code, String permission, boolean grant) {
        ShadowActivity.IntentForResult asked;
        // Precondition: a matching request is already queued. Intents started before it are
        // dropped, and an empty queue ends in a NullPointerException.
        do {
            asked = shadowOf(main).getNextStartedActivityForResult();
        } while (asked.requestCode != code || !asked.intent.getAction().endsWith("REQUEST_PERMISSIONS"));
        // The shadow application's grant state is set before the result, so permission checks made
        // on resume agree with the answer.
        if (grant) {
            shadowOf(app).grantPermissions(permission);
        } else {
            shadowOf(app).denyPermissions(permission);
        }
        // Pause, result, resume, in that order, as under the system dialog. The extras use the
        // framework's keys for permission names and results, so the activity's permission callback
        // receives them.
        controller.pause();
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", new String[]{permission})
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED}));
        controller.resume();
        // Reads OkGo's OkHttpClient by reflection and waits until its dispatcher runs no calls, so
        // requests started by the resume have been answered. The final idle delivers their
        // callbacks.
        OkHttpClient client = ReflectionHelpers.getField(OkGo.getInstance(), "okHttpClient");
        waitFor("requests answered", () -> client.dispatcher().runningCallsCount() == 0);
        ShadowLooper.idleMainLooper();
    }

    private int confirmDialogs() {
        // Idles first so pending fragment transactions are committed, then counts
        // BaseConfirmDialog fragments.
        ShadowLooper.idleMainLooper();
        int n = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            n += f instanceof BaseConfirmDialog ? 1 : 0;
        }
        return n;
    }

    private BaseConfirmDialog confirmDialog() {
        // Looked up by the tag "BaseConfirmDialog"; null when none is added.
        ShadowLooper.idleMainLooper();
        return (BaseConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("BaseConfirmDialog");
    }

    private Intent waitForStarted(String action) {
        // A one-element array lets the lambda hand back the intent. Polled intents are removed, so
        // the first non-permission intent started must have the expected action.
        Intent[] started = new Intent[1];
        waitFor("intent " + action, () -> (started[0] = nextStarted()) != null);
        assertEquals(action, started[0].getAction());
        return started[0];
    }

    /** The next screen started, leaving out the system permission dialogs. */
    private Intent nextStarted() {
        Intent next;
        // Reads the application-wide queue, so screens started by any activity count. Intents
        // whose action ends in REQUEST_PERMISSIONS are skipped, and null means the queue is empty.
        do {
            next = shadowOf(app).getNextStartedActivity();
        } while (next != null && next.getAction() != null && next.getAction().endsWith("REQUEST_PERMISSIONS"));
        return next;
    }

    /** What the push service hands the app's receiver for a notification. */
    private void push(String content) {
        // setPackage limits delivery to this app. The extras carry a fixed title, the alert text
        // and a JSON extras string.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED)
                .addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "借款通知")
                .putExtra(JPushInterface.EXTRA_ALERT, content)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"tagCode\":\"1\",\"applyId\":\"a1\"}"));
    }

    private Dialog waitForPushDialog(String content) {
        waitFor("push dialog", () -> {
            // Matches only when the latest dialog is showing and its msg_content text equals the
            // expected alert, so an earlier push's dialog does not count.
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.msg_content) != null
                    && content.equals(((TextView) d.findViewById(R.id.msg_content)).getText().toString());
        });
        return ShadowDialog.getLatestDialog();
    }

    private View tab(int i) {
        // The child at index i of the common_tab bar, indexed as in shownTab.
        return ((ViewGroup) main.findViewById(R.id.common_tab)).getChildAt(i);
    }

    /** The one tab fragment shown, or -1. */
    private int shownTab() {
        // Tags under which the screen adds its tab fragments. assertEquals(-1, shown) fails if a
        // second fragment is also visible.
        String[] names = {"TabHomeFragment", "TabHzssFragment", "TabMineFragment"};
        int shown = -1;
        for (int i = 0; i < names.length; i++) {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(names[i]);
            if (f != null && f.isAdded() && !f.isHidden()) {
                assertEquals(-1, shown);
                shown = i;
            }
        }
        return shown;
    }
}
