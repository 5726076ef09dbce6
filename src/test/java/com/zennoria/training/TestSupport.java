package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.zennoria.training.app.App;

import java.util.function.BooleanSupplier;

import stubserver.Store;
import stubserver.StubServer;

/** Starts the stub backend for a test, points the app's hosts at it and waits for replies. */
public final class TestSupport {

    private TestSupport() {
    }

    public static StubServer startServer() {
        try {
            // ButterKnife ignores clicks until a task on the main looper re-enables them; a test that
            // ended right after a click dropped that task.
            java.lang.reflect.Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
            StubServer server = StubServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(server.port()));
            System.setProperty("http.nonProxyHosts", "");
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Stops the stub, runs the step that asks for a page (whose request then fails), and starts a new stub. */
    public static StubServer failWhileDown(StubServer server, Runnable ask) {
        server.stop();
        ask.run();
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
        return startServer();
    }

    /** Idles the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Logs the account in on the stub and in the app, as a finished login leaves them. */
    public static String login(StubServer server, String phone) {
        Store.Session session = new Store.Session();
        session.token = "t" + phone;
        session.userId = server.store.user(phone).id;
        session.corp = server.store.user(phone).corps.get(0);
        server.store.sessions.put(session.token, session);
        App.getInstance().setToken(session.token);
        return session.token;
    }

    /** Clicks and lets the main looper run, as ButterKnife takes one click per frame. */
    public static void click(View v) {
        v.performClick();
        waitFor(() -> true);
    }

    /** Clicks the view and returns the screen the activity then started, if any. */
    public static Intent next(Activity a, View v) {
        click(v);
        return shadowOf(a).getNextStartedActivity();
    }

    public static Intent assertOpens(Class<?> screen, Intent intent) {
        assertNotNull(intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static void waitText(Activity a, String text) {
        waitFor(() -> texts(root(a)).contains(text));
    }

    /** The shown text view with exactly this text, or null. */
    public static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }

    /** The list row that shows this text. */
    public static View row(View root, String text) {
        View v = find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The view of the pager's page i. */
    public static View page(ViewPager pager, int i) {
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    static WebView webView(Activity page) {
        return (WebView) ((ViewGroup) ((ViewGroup) page.findViewById(R.id.ll_layout)).getChildAt(0)).getChildAt(0);
    }

    public static String texts(Activity a) {
        return texts(root(a));
    }

    public static String texts(Dialog d) {
        return texts(d.getWindow().getDecorView());
    }

    /** All texts shown in a view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
