/*
 * Carries calls both ways between app code and the loaded page as JSON messages. The app registers
 * named handlers and calls page handlers through callHandler, which stores the reply callback
 * under a fresh id. Messages reach the page through dispatch as a javascript: URL. The page's
 * calls and replies come back as bridge-scheme URLs to handleMessage. It either completes a stored
 * callback by responseId, or runs the named handler with a callback that sends the result back
 * under the page's callbackId.
 */
package com.zennoria.training.views.bridgewebview;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * X5 WebView with a JS bridge. The page sends a message {handlerName, data, callbackId} or a
 * reply {responseId, responseData} by loading SCHEME + the URL-encoded JSON; BridgeWebViewClient
 * hands such URLs to handleMessage. The app sends messages and replies of the same shape to
 * WebViewJavascriptBridge._handleMessageFromNative, which the client injects after each page.
 */
public class BridgeWebView extends WebView {
    /**
     * Prefix that marks a URL as a bridge message; the page-side script builds its URLs from this
     * same constant.
     */
    static final String SCHEME = "yy://message/";
    /**
     * The script returns early if a bridge already exists, so injecting it after every page load
     * is harmless. It sends each message by pointing a hidden iframe at SCHEME plus the encoded
     * JSON, then removes the iframe. Once installed, it fires a WebViewJavascriptBridgeReady
     * event.
     */
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;"
            + "function send(m){var f=document.createElement('iframe');f.style.display='none';"
            + "f.src='" + SCHEME + "'+encodeURIComponent(JSON.stringify(m));document.documentElement.appendChild(f);"
            + "setTimeout(function(){f.parentNode.removeChild(f)},0)}"
            + "window.WebViewJavascriptBridge={registerHandler:function(a,f){h[a]=f},"
            + "callHandler:function(a,d,f){var m={handlerName:a,data:d};if(f){m.callbackId='cb_'+(++n);c[m.callbackId]=f}send(m)},"
            + "_handleMessageFromNative:function(s){var m=JSON.parse(s);"
            + "if(m.responseId){var f=c[m.responseId];delete c[m.responseId];if(f)f(m.responseData);return}"
            + "var g=h[m.handlerName];if(g)g(m.data,function(r){if(m.callbackId)send({responseId:m.callbackId,responseData:r})})}};"
            + "var e=document.createEvent('Events');e.initEvent('WebViewJavascriptBridgeReady');"
            + "e.bridge=window.WebViewJavascriptBridge;document.dispatchEvent(e)})()";

    private final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    /**
     * Reply callbacks for app-to-page calls, keyed by callbackId. Each entry is removed when its
     * reply arrives and stays if the page never replies.
     */
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    /**
     * Counter behind the java_cb_ ids, which keeps them apart from the page's own cb_ ids.
     */
    private int callbackNumber;

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The injected script and the dispatched javascript: URLs both need JavaScript.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        messageHandlers.put(handlerName, handler);
    }

    /** Calls the page's handler; function receives the page's reply. */
    public void callHandler(String handlerName, String data, CallBackFunction function) {
        JSONObject message = new JSONObject();
        try {
            message.put("handlerName", handlerName);
            message.put("data", data);
            // Every call gets an id, even with a null function; that reply then finds a null entry
            // and is dropped.
            String callbackId = "java_cb_" + (++callbackNumber);
            responseCallbacks.put(callbackId, function);
            message.put("callbackId", callbackId);
        } catch (JSONException e) {
            return;
        }
        dispatch(message);
    }

    /**
     * Handles a bridge URL from the page synchronously. Returns false when url is not a bridge
     * message.
     */
    public boolean handleMessage(String url) {
        if (!url.startsWith(SCHEME)) {
            return false;
        }
        try {
            JSONObject message = new JSONObject(URLDecoder.decode(url.substring(SCHEME.length()), "UTF-8"));
            // The null fallback makes a message without responseId count as a call rather than a
            // reply.
            String responseId = message.optString("responseId", null);
            if (responseId != null) {
                CallBackFunction function = responseCallbacks.remove(responseId);
                if (function != null) {
                    // text turns a missing or JSON-null reply into an empty string.
                    function.onCallBack(text(message, "responseData"));
                }
                // A reply with an unknown or already used id is still reported as handled, so the
                // WebView does not load the URL.
                return true;
            }
            BridgeHandler handler = messageHandlers.get(message.optString("handlerName"));
            if (handler != null) {
                // A page call made without a callback has no callbackId, and its handler's result
                // is then discarded.
                final String callbackId = message.optString("callbackId", null);
                handler.handler(text(message, "data"), new CallBackFunction() {
                    @Override
                    public void onCallBack(String data) {
                        if (callbackId == null) {
                            return;
                        }
                        JSONObject response = new JSONObject();
                        try {
                            response.put("responseId", callbackId);
                            response.put("responseData", data);
                        } catch (JSONException e) {
                            return;
                        }
                        dispatch(response);
                    }
                });
            }
        } catch (JSONException | UnsupportedEncodingException e) {
            // Malformed JSON or encoding is only logged, and the URL is still reported as handled.
            e.printStackTrace();
        }
        return true;
    }

    private static String text(JSONObject message, String key) {
        // Objects and numbers come back as their JSON text, as BridgeHandler describes.
        return message.isNull(key) ? "" : message.opt(key).toString();
    }

    /** The WebView percent-decodes javascript: URLs, hence the "%25". */
    private void dispatch(JSONObject message) {
        // Backslashes are doubled before quotes are escaped; otherwise the backslash added before
        // each quote would be doubled too. Example: it's becomes it\'s inside the single-quoted
        // argument.
        String json = message.toString().replace("\\", "\\\\").replace("'", "\\'").replace("%", "%25");
        loadUrl("javascript:WebViewJavascriptBridge._handleMessageFromNative('" + json + "');");
    }
}
