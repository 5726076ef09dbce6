/*
 * Exercises RtRxOkHttp's JSON body builder and its createRtRx call against the stub server. Each
 * listener reply is stored as two entries, "isSuccess code" and then the body, and each
 * LoginChangeEvent status is collected from the default EventBus. tearDown clears the api host and
 * calls RtRxOkHttp.init(), so a client built for another host does not leak into the next test.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zennoria.training.app.App;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RtRxOkHttpTest {
    private StubServer server;
    private final List<Object> replies = new ArrayList<>();
    private final List<Integer> events = new ArrayList<>();
    private final HttpRxListener listener = new HttpRxListener() {
        @Override
        public void httpResponse(Object body, boolean isSuccess, int code) {
            replies.add(isSuccess + " " + code);
            replies.add(body);
        }
    };

    @Subscribe
    public void onEvent(LoginChangeEvent event) {
        events.add(event.getStatus());
    }

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        App.getInstance().setApiHost("");
        RtRxOkHttp.init();
        System.setProperty("http.nonProxyHosts", "");
        server.stop();
    }

    /**
     * Writes the body into a buffer and prefixes its content type, so one string checks both.
     */
    private static String json(RequestBody body) throws Exception {
        Buffer buffer = new Buffer();
        body.writeTo(buffer);
        return body.contentType() + " " + buffer.readUtf8();
    }

    /**
     * The code is passed to createRtRx and comes back to the listener. call(3) therefore yields
     * "true 3", and replies.get(1) holds that call's body.
     */
    private Object call(int code) {
        replies.clear();
        Map<String, String> map = new HashMap<>();
        map.put("learn_status", "never");
        RtRxOkHttp.getInstance().createRtRx(RtRxOkHttp.getApiService()
                .getLearnListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map)), listener, code);
        TestSupport.waitFor(() -> replies.size() == 2);
        return replies.get(0);
    }

    @Test
    public void bodyIsJsonWithoutNulls() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("phone", "13800000001");
        map.put("code", null);
        // A key with a null value is left out, and a null map gives "{}".
        assertEquals("application/json; charset=utf-8 {\"phone\":\"13800000001\"}", json(RtRxOkHttp.requestBaseModel(map)));
        assertEquals("application/json; charset=utf-8 {}", json(RtRxOkHttp.requestBaseModel(null)));
    }

    @Test
    public void loginRequiredReplyExpiresHeldTokenOnly() {
        // Without a login the server answers errcode 56015, yet isSuccess is true. With no token
        // held, no event is posted.
        assertEquals("true 1", call(1));
        assertEquals(56015, ((BaseModel) replies.get(1)).errcode);
        TestSupport.waitFor(() -> true);
        assertEquals(0, events.size());
        App.getInstance().setToken("expired");
        assertEquals("true 2", call(2));
        TestSupport.waitFor(() -> !events.isEmpty());
        // With a token held, the same reply posts a single event with status 3.
        assertEquals("[3]", events.toString());
    }

    @Test
    public void hostSwitchAppliesAfterInitAndFailureIsReported() {
        TestSupport.login(server, "13800000001");
        System.setProperty("http.nonProxyHosts", "127.0.0.1");
        App.getInstance().setApiHost("http://127.0.0.1:1/");
        assertEquals("true 3", call(3));
        RtRxOkHttp.init();
        assertEquals("false 4", call(4));
        assertTrue(String.valueOf(replies.get(1)).contains("127.0.0.1:1"));
    }
}
