/*
 * Covers MainActivity's outer shell. Tests switch bottom tabs, including the login gate on three
 * of them. They follow the forced update from the permission request through the download to
 * opening the package, and the update screen's handling of a missing download address. They also
 * cover the double-back exit and the dialog shown when the server no longer knows the saved
 * session. Each test builds MainActivity through start, which keeps its controller for tearDown.
 * Results are read from Robolectric shadows: started intents, requested permissions, dialogs and
 * toasts.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.pridatec.mclibrary.activity.VersionUpdateActivity;

import com.zennoria.training.app.App;
import com.zennoria.training.dialog.PromptThemeDialog;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private StubServer server;
    /**
     * Null until start runs; tearDown skips it in that case.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    private static View tab(MainActivity a, int id) {
        // Lookups stay inside the bottom bar because other views on the screen can reuse these
        // ids, as course rows do with tv_learning.
        return a.findViewById(R.id.linearLayout).findViewById(id);
    }

    private static void click(MainActivity a, int id) {
        TestSupport.click(tab(a, id));
    }

    @Test
    public void tabsAndLoginGate() {
        MainActivity a = start();
        TestSupport.waitText(a, "消防安全基础");
        // Tabs are fragments found by tag; switching hides the previous fragment rather than
        // removing it.
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("home"));
        click(a, R.id.tv_course);
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("course"));
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("home").isHidden());
        // When logged out, each of these tabs starts LoginActivity instead of showing its
        // fragment.
        for (int id : new int[]{R.id.tv_learning, R.id.tv_exam, R.id.tv_mine}) {
            click(a, id);
            TestSupport.assertOpens(LoginActivity.class, shadowOf(a).getNextStartedActivity());
        }
        // The selected tab is disabled, and the refused taps left the course tab selected.
        assertTrue(!tab(a, R.id.tv_course).isEnabled());
        TestSupport.login(server, "13800000001");
        String[] tags = {"learning", "exam", "mine"};
        int[] ids = {R.id.tv_learning, R.id.tv_exam, R.id.tv_mine};
        // After login, the same taps show each fragment and disable its tab.
        for (int i = 0; i < 3; i++) {
            click(a, ids[i]);
            assertNotNull(a.getSupportFragmentManager().findFragmentByTag(tags[i]));
            assertTrue(!tab(a, ids[i]).isEnabled());
        }
        click(a, R.id.tv_home);
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("home").isVisible());
    }

    @Test
    public void forcedUpdateDownloadsAndOpensApk() {
        // Makes the stub server demand an update for versions below 1.1.0, a range the test
        // expects this build to fall in.
        server.store.data.version.force_below = "1.1.0";
        MainActivity a = start();
        // The update check first asks for storage permission, and nothing else is shown until the
        // result arrives.
        TestSupport.waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        assertTrue(Arrays.asList(req.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        // Robolectric does not answer permission requests, so the test grants them and calls
        // onRequestPermissionsResult itself with granted results.
        shadowOf(a.getApplication()).grantPermissions(req.requestedPermissions);
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptThemeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog).contains(a.getString(R.string.update_info)));
        // A forced update hides the cancel button and cannot be dismissed.
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_dialog_cancel).getVisibility());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        // The update screen is started for a result, which is later fed back to MainActivity.
        Intent update = shadowOf(a).getNextStartedActivityForResult().intent;
        TestSupport.assertOpens(VersionUpdateActivity.class, update);
        ActivityController<VersionUpdateActivity> uc = Robolectric.buildActivity(VersionUpdateActivity.class, update).setup();
        VersionUpdateActivity u = uc.get();
        // VersionUpdateActivity downloads from the stub server and finishes on its own once done.
        TestSupport.waitFor(u::isFinishing);
        assertEquals("100%", ((TextView) u.findViewById(com.pridatec.mclibrary.R.id.baifenbi)).getText().toString());
        Intent view = shadowOf(u).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.android.package-archive", view.getType());
        File apk = new File(view.getData().getPath());
        // The download must be a real package larger than 6000 bytes, handed on through an
        // ACTION_VIEW intent with the package MIME type.
        assertTrue(apk.getName().endsWith(".apk") && apk.length() > 6000);
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        // Handing the update screen's result back makes MainActivity finish, so the app does not
        // stay usable after a forced update.
        shadowOf(a).receiveResult(update, shadowOf(u).getResultCode(), shadowOf(u).getResultIntent());
        assertTrue(a.isFinishing());
        // Closed here because tearDown only knows the MainActivity controller.
        uc.pause().stop().destroy();
    }

    @Test
    public void refusedStoragePermissionOnlyToasts() {
        server.store.data.version.force_below = "1.1.0";
        MainActivity a = start();
        TestSupport.waitFor(() -> shadowOf(a).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        // A denial only shows a toast, and no update dialog follows.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("没有权限，无法为您提供最新服务", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog() instanceof PromptThemeDialog);
    }

    @Test
    public void updateWithoutAddressClosesWithoutDownload() {
        // Granted up front so that permission is not what stops the screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The extras name an apk update but give no download address.
        ActivityController<VersionUpdateActivity> uc = Robolectric.buildActivity(VersionUpdateActivity.class,
                new Intent().putExtra("type", "apk").putExtra("update", true)).setup();
        assertEquals("文件下载地址不可为空", ShadowToast.getTextOfLatestToast());
        assertTrue(uc.get().isFinishing());
        // Even without a download, the screen finishes with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(uc.get()).getResultCode());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity a = start();
        // A second open screen shows that the exit finishes every screen, not just MainActivity.
        LoginActivity other = Robolectric.buildActivity(LoginActivity.class).setup().get();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        // The first back press is consumed and only warns. The second comes without the clock
        // moving, so it falls inside the two-second window.
        assertTrue(a.onKeyUp(KeyEvent.KEYCODE_BACK, back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        a.onKeyUp(KeyEvent.KEYCODE_BACK, back);
        assertTrue(a.isFinishing() && other.isFinishing());
    }

    @Test
    public void expiredSessionShowsLogoutDialog() {
        TestSupport.login(server, "13800000001");
        // Clearing the sessions on the server makes the token saved by login unknown to it.
        server.store.sessions.clear();
        MainActivity a = start();
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof PromptThemeDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog).contains(a.getString(R.string.login_overdue)));
        // The token is cleared before the user acts, and the home tab stays in place behind the
        // dialog.
        assertEquals("", App.getInstance().getToken());
        assertTrue(a.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        // Confirming the dialog sends the user to LoginActivity.
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        TestSupport.assertOpens(LoginActivity.class, shadowOf(a).getNextStartedActivity());
    }
}
