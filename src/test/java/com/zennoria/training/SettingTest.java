/*
 * Drives SettingActivity and the screens it opens for one logged-in stub user. These are avatar
 * upload, cache clearing, the agreements, logout, changing the phone and changing the password.
 * Each test checks both the UI (toasts, finishing screens, started Intents) and the server's own
 * records. start builds a screen and records its controller for tearDown, which destroys newest
 * first. click returns the Intent a tap started. pickPicture goes through the avatar dialog to a
 * pick Intent and answers it with a file uri.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.training.app.App;
import com.zennoria.training.http.Constant;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.mine.ChangePasswordActivity;
import com.zennoria.training.ui.mine.ChangePhoneActivity;
import com.zennoria.training.ui.mine.SettingActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Data;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private StubServer server;
    /**
     * The server's own record for the user, so its fields show what the app changed on the server.
     */
    private Data.User user;
    private SettingActivity setting;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server, "13800000001");
        user = server.store.user("13800000001");
        setting = start(SettingActivity.class, new Intent());
    }

    @After
    public void tearDown() {
        TestSupport.waitFor(() -> true);
        Collections.reverse(controllers);
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T start(Class<T> screen, Intent intent) {
        controllers.add(Robolectric.buildActivity(screen, intent).setup());
        return screen.cast(controllers.get(controllers.size() - 1).get());
    }

    private Intent click(Activity activity, int id) {
        TestSupport.waitFor(() -> true);
        activity.findViewById(id).performClick();
        // Returns null when the tap starts no activity.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure).performClick();
    }

    /**
     * The third child of the dialog's first content view is the item that starts ACTION_PICK. The
     * result is delivered as if a picker had returned the file's uri.
     */
    private void pickPicture(File file) {
        click(setting, R.id.ll_header);
        ViewGroup items = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) items.getChildAt(0)).getChildAt(2).performClick();
        Intent pick = shadowOf(setting).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(setting).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void avatarCacheAgreementsAndLogout() throws Exception {
        File file = new File(setting.getCacheDir(), "pick.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 400x300 JPEG is written to the cache so the upload has data to send.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        pickPicture(file);
        TestSupport.waitFor(() -> App.getInstance().getUserInfoBean() != null);
        // The upload is stored under key "1", and the refreshed head photo path ends in
        // "/head/1_1.jpg".
        assertTrue(server.store.heads.get("1").length > 0);
        assertTrue(App.getInstance().getUserInfoBean().getHead_photo().endsWith("/head/1_1.jpg"));

        // A cookie is set for USER_URL so the check below can show that clearing the cache removed
        // it.
        CookieManager.getInstance().setCookie(Constant.USER_URL, "k=v");
        click(setting, R.id.tv_clear_cache);
        confirm();
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
        assertNull(CookieManager.getInstance().getCookie(Constant.USER_URL));

        Intent web = click(setting, R.id.tv_use_agreement);
        TestSupport.assertOpens(WebviewJsBridgeActivity.class, web);
        assertEquals(Constant.USER_URL, web.getStringExtra("url"));
        assertEquals("用户协议", web.getStringExtra("title"));
        web = click(setting, R.id.tv_privacy_agreement);
        assertEquals(Constant.PRIVATE_URL, web.getStringExtra("url"));
        assertEquals("隐私政策", web.getStringExtra("title"));

        click(setting, R.id.tv_exit);
        confirm();
        // After logout is confirmed, the server session is gone, the stored token is "", and the
        // settings screen is finishing.
        TestSupport.waitFor(() -> server.store.sessions.isEmpty());
        assertEquals("", App.getInstance().getToken());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void changePhoneWithSmsCode() {
        // The Intent is kept so the phone screen's result can be delivered back to settings
        // through it.
        Intent intent = click(setting, R.id.ll_phone);
        ChangePhoneActivity phone = start(ChangePhoneActivity.class, intent);
        type(phone, R.id.et_phone, "13900000009");
        click(phone, R.id.tv_get_code);
        TextView getCode = (TextView) phone.findViewById(R.id.tv_get_code);
        // While the code countdown runs, the button's text ends in "s" and the button is disabled.
        TestSupport.waitFor(() -> getCode.getText().toString().endsWith("s"));
        assertFalse(getCode.isEnabled());
        // The code is read from what the server last sent to the new number.
        type(phone, R.id.et_code, server.store.lastSmsCode("13900000009"));
        click(phone, R.id.tv_save);
        TestSupport.waitFor(phone::isFinishing);
        assertEquals("13900000009", user.phone);
        // Handing the result back to settings must make it show the new number.
        shadowOf(setting).receiveResult(intent, shadowOf(phone).getResultCode(), null);
        TextView shown = (TextView) setting.findViewById(R.id.tv_phone);
        TestSupport.waitFor(() -> "13900000009".equals(shown.getText().toString()));
    }

    @Test
    public void changePasswordThenLogin() {
        // A successful change from 123456 to 654321 logs out: the token becomes "", LoginActivity
        // opens, and settings finishes.
        ChangePasswordActivity password = start(ChangePasswordActivity.class, click(setting, R.id.tv_security_setting));
        type(password, R.id.et_old_password, "123456");
        type(password, R.id.et_new_password, "654321");
        type(password, R.id.et_confirm_password, "654321");
        click(password, R.id.tv_save);
        TestSupport.waitFor(password::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", user.password);
        assertEquals("", App.getInstance().getToken());
        TestSupport.assertOpens(LoginActivity.class, shadowOf(password).getNextStartedActivity());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void harmlessMistakesAreToasted() {
        ChangePasswordActivity password = start(ChangePasswordActivity.class, new Intent());
        type(password, R.id.et_old_password, "123456");
        type(password, R.id.et_new_password, "654321");
        // The confirmation differs from the new password, so the mismatch toast appears; no server
        // change is asserted here.
        type(password, R.id.et_confirm_password, "654320");
        click(password, R.id.tv_save);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(password, R.id.et_old_password, "000000");
        type(password, R.id.et_confirm_password, "654321");
        click(password, R.id.tv_save);
        // A wrong old password is rejected with a toast, and the stored password stays 123456.
        TestSupport.waitFor(() -> "旧密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("123456", user.password);

        ChangePhoneActivity phone = start(ChangePhoneActivity.class, new Intent());
        // A 7-digit number is refused before any code is requested.
        type(phone, R.id.et_phone, "1390000");
        click(phone, R.id.tv_get_code);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "13900000009");
        type(phone, R.id.et_code, "000000");
        click(phone, R.id.tv_save);
        TestSupport.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("13800000001", user.phone);

        // Picking a file that does not exist toasts and uploads nothing. Neither edit screen has
        // finished after any of these mistakes.
        pickPicture(new File(setting.getCacheDir(), "missing.jpg"));
        assertEquals("图片错误", ShadowToast.getTextOfLatestToast());
        assertTrue(server.store.heads.isEmpty());
        assertFalse(password.isFinishing() || phone.isFinishing());
    }
}
