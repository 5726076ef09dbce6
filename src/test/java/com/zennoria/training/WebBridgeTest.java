/*
 * Drives the web bridge screen under Robolectric, with the stub backend acting as its server.
 * Messages are injected the way the page's bridge script loads them. The tests then read back the
 * javascript: URLs the screen loads, the activities it starts and what the stub stored. Every test
 * must assign controller, because tearDown pauses, stops and destroys it before stopping the stub.
 */
package com.zennoria.training;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.zennoria.training.app.App;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class WebBridgeTest {
    private StubServer server;
    private ActivityController<WebviewJsBridgeActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // The session token is "t" plus the phone, so it is "t13800000001", which bridge() later
        // expects from getToken.
        TestSupport.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        // Idles the main looper once so that tasks the test left queued run before the activity is
        // torn down.
        TestSupport.waitFor(() -> true);
        controller.pause().stop().destroy();
        server.stop();
    }

    /** Sends a message the way the page's bridge script does: it loads the bridge URL. */
    private static void send(WebView web, String handler, String data) throws Exception {
        // Single quotes in data become double quotes so that tests can write JSON inline. The
        // callbackId is "cb_" plus the handler name, and the first reply echoes it as responseId.
        String message = new JSONObject().put("handlerName", handler).put("data", data.replace('\'', '"'))
                .put("callbackId", "cb_" + handler).toString();
        // URLEncoder writes spaces as "+", so they are turned into %20, as in a URL the page would
        // load.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "yy://message/" + URLEncoder.encode(message, "UTF-8").replace("+", "%20"));
    }

    @Test
    public void bridge() throws Exception {
        controller = Robolectric.buildActivity(WebviewJsBridgeActivity.class,
                new Intent().putExtra("url", "http://m.app-service.example/page/shop")).setup();
        WebviewJsBridgeActivity page = controller.get();
        WebView web = TestSupport.webView(page);
        ShadowWebView shadow = shadowOf(web);
        shadow.getWebViewClient().onPageStarted(web, "http://m.app-service.example/page/shop", null);
        send(web, "getCodeByAgentid", "{'agentid':'shop'}");
        // This acknowledgement is loaded at once. The authorization code only arrives later, after
        // the stub server answers.
        assertEquals("javascript:WebViewJavascriptBridge._handleMessageFromNative('{\"responseId\":\"cb_getCodeByAgentid\","
                + "\"responseData\":\"js调用原生完成\"}');", shadow.getLastLoadedUrl());
        TestSupport.waitFor(() -> shadow.getLastLoadedUrl().contains("authorizationCode"));
        // Takes the first stored code as the one issued for this request.
        String code = server.store.authCodes.keySet().iterator().next();
        // The code sits in JSON that is itself inside a quoted JS string, so its quotes appear
        // doubly escaped.
        assertTrue(shadow.getLastLoadedUrl().contains("{\\\\\"code\\\\\":\\\\\"" + code));
        assertEquals("shop", server.store.authCodes.get(code).agentid);

        send(web, "openCourse", "{'course_id':'101','learn_id':'0'}");
        Intent course = TestSupport.assertOpens(CourseDetailsActivity.class, shadowOf(page).getNextStartedActivity());
        assertEquals("101", course.getStringExtra("id"));
        // A learn_id of "0" is not passed on as an extra.
        assertFalse(course.hasExtra("learn_id"));
        send(web, "openExam", "{'exam_task_id':'501'}");
        assertEquals("501", shadowOf(page).getNextStartedActivity().getStringExtra("id"));

        WebviewJsBridgeActivity.JSCallBack android = (WebviewJsBridgeActivity.JSCallBack) shadow.getJavascriptInterface("android");
        assertEquals("t13800000001", android.getToken());
        // A page of another site, reached from a link, is not given the token.
        shadow.getWebViewClient().onPageStarted(web, "http://other-site.example/", null);
        // Once a page on another host has started, both token getters give empty strings.
        assertEquals("", android.getToken());
        assertEquals("", android.settoken());
        App.getInstance().setToken("");
        android.openLogin();
        // openLogin starts the login screen for a result rather than as a plain start.
        TestSupport.assertOpens(LoginActivity.class, shadowOf(page).getNextStartedActivityForResult().intent);

        assertFalse(page.isFinishing());
        // An empty data string is enough for close_page to finish the screen.
        send(web, "close_page", "");
        assertTrue(page.isFinishing());
    }

    /** The web page's upload control gets the picked file, and null when the pick is cancelled. */
    @Test
    public void fileChooser() {
        controller = Robolectric.buildActivity(WebviewJsBridgeActivity.class,
                new Intent().putExtra("url", "http://m.app-service.example/page/shop")).setup();
        WebviewJsBridgeActivity page = controller.get();
        WebView web = TestSupport.webView(page);
        List<Uri[]> answers = new ArrayList<>();
        Uri file = Uri.parse("content://media/external/images/media/1");
        // First a picked file is returned with RESULT_OK, then a null intent is returned with
        // RESULT_CANCELED.
        for (Intent picked : new Intent[]{new Intent().setData(file), null}) {
            shadowOf(web).getWebChromeClient().onShowFileChooser(web, answers::add, null);
            ShadowActivity.IntentForResult pick = shadowOf(page).getNextStartedActivityForResult();
            shadowOf(page).receiveResult(pick.intent, picked == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK, picked);
        }
        // Each chooser call is answered exactly once: the file first, then null.
        assertEquals(2, answers.size());
        assertArrayEquals(new Uri[]{file}, answers.get(0));
        assertNull(answers.get(1));
    }
}
