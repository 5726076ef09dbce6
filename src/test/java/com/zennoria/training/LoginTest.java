/*
 * Exercises the login and password-reset screens against a stub server. It covers choosing a
 * company after a correct login, remembering credentials, resetting a password with an SMS code,
 * and the message shown for each kind of bad input. A subscriber on the default EventBus records
 * every login change status, so a test can check how many were posted. Screens are started through
 * start, which keeps their controllers for tearDown. type and click fill in and tap views by id,
 * and login combines them into one attempt.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zennoria.training.app.App;
import com.zennoria.training.dialog.SelectCorpDialog;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.ui.ForgetPasswordActivity;
import com.zennoria.training.ui.LoginActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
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

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Registered in setUp and removed in tearDown; the default bus is shared by the whole process,
     * so without the removal this object would keep receiving events after its test ends.
     */
    private final Events events = new Events();

    public static class Events {
        /**
         * Status of each LoginChangeEvent, in arrival order.
         */
        final List<Integer> statuses = new ArrayList<>();

        @Subscribe
        public void onEvent(LoginChangeEvent event) {
            statuses.add(event.getStatus());
        }
    }

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        EventBus.getDefault().register(events);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(events);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    private <T extends Activity> T start(Class<T> type) {
        ActivityController<T> c = Robolectric.buildActivity(type).setup();
        // Appended, so tearDown closes screens in the order they were started.
        started.add(c);
        return c.get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        TestSupport.click(a.findViewById(id));
    }

    private LoginActivity login(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_phone, phone);
        type(a, R.id.et_password, password);
        // Only submits the form; callers wait for the outcome themselves.
        click(a, R.id.bt_login);
        return a;
    }

    @Test
    public void loginPicksCompanyAndRemembersPassword() {
        LoginActivity a = start(LoginActivity.class);
        type(a, R.id.et_phone, "13800000001");
        type(a, R.id.et_password, "123456");
        ((CheckBox) a.findViewById(R.id.cb_remember_password)).setChecked(true);
        // Submitting with remember-password checked saves the credentials, which the next login
        // screen shows already filled in.
        click(a, R.id.bt_login);
        // For this user, a correct login first shows the company picker instead of finishing.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SelectCorpDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> TestSupport.texts(dialog).contains("示例物流公司"));
        RecyclerView list = (RecyclerView) dialog.findViewById(R.id.recycler_view);
        // The user belongs to two companies; the second row is chosen and then submitted.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(1).performClick();
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitFor(a::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        String token = App.getInstance().getToken();
        // The session created on the server is bound to the chosen company, id 9.
        assertEquals("9", server.store.session(token).corp);
        // Exactly one login change was posted, with status 1.
        assertEquals("[1]", events.statuses.toString());
        // A fresh login screen reads back what the remember option stored.
        LoginActivity again = start(LoginActivity.class);
        assertEquals("13800000001", ((TextView) again.findViewById(R.id.et_phone)).getText().toString());
        assertEquals("123456", ((TextView) again.findViewById(R.id.et_password)).getText().toString());
        assertTrue(((CheckBox) again.findViewById(R.id.cb_remember_password)).isChecked());
    }

    @Test
    public void forgottenPasswordResetWithSmsCode() {
        ForgetPasswordActivity f = start(ForgetPasswordActivity.class);
        type(f, R.id.et_phone, "13800000002");
        click(f, R.id.tv_get_code);
        TextView button = (TextView) f.findViewById(R.id.tv_get_code);
        // After the code request, the button shows a 60-second countdown and is disabled.
        TestSupport.waitFor(() -> "60s".contentEquals(button.getText()));
        assertFalse(button.isEnabled());
        // Advancing the main looper clock by one second drops the label to 59s, so the countdown
        // ticks on the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("59s", button.getText().toString());
        // Uses the code the stub server last sent to this phone.
        type(f, R.id.et_code, server.store.lastSmsCode("13800000002"));
        type(f, R.id.et_password, "654321");
        type(f, R.id.et_confirm_password, "654321");
        click(f, R.id.tv_save);
        TestSupport.waitFor(f::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(f).getResultCode());
        LoginActivity a = login("13800000002", "654321");
        TestSupport.waitFor(a::isFinishing);
        // Logging in with the new password yields a token the server knows.
        assertTrue(server.store.session(App.getInstance().getToken()) != null);
    }

    private void assertToast(Activity a, int id, String toast) {
        // Clearing old toasts keeps a message from an earlier step from satisfying the wait.
        ShadowToast.reset();
        click(a, id);
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void mistakesAreToldAndChangeNothing() {
        LoginActivity a = start(LoginActivity.class);
        // Checks run in this order: empty phone, then empty password, then the server's rejection
        // of a wrong password.
        assertToast(a, R.id.bt_login, "请输入手机号");
        type(a, R.id.et_phone, "13800000001");
        assertToast(a, R.id.bt_login, "请输入密码");
        type(a, R.id.et_password, "000000");
        assertToast(a, R.id.bt_login, "密码错误");
        // A failed login leaves no token stored.
        assertEquals("", App.getInstance().getToken());
        ForgetPasswordActivity f = start(ForgetPasswordActivity.class);
        type(f, R.id.et_phone, "1380000");
        // A seven-digit number fails the format check for both the code request and saving.
        assertToast(f, R.id.tv_get_code, "请输入正确的手机号");
        assertToast(f, R.id.tv_save, "请输入正确的手机号");
        type(f, R.id.et_phone, "13800000002");
        // Next come a missing code, a confirmation that does not match, and finally a well-formed
        // code that was never sent.
        assertToast(f, R.id.tv_save, "请输入验证码");
        type(f, R.id.et_code, "123456");
        type(f, R.id.et_password, "654321");
        type(f, R.id.et_confirm_password, "654322");
        assertToast(f, R.id.tv_save, "两次密码不一致");
        type(f, R.id.et_confirm_password, "654321");
        assertToast(f, R.id.tv_save, "验证码错误");
        // None of these failures changed the stored password or closed the screen.
        assertEquals("123456", server.store.user("13800000002").password);
        assertFalse(f.isFinishing());
    }
}
