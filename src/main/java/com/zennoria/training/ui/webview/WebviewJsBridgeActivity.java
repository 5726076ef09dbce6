/*
 * Shows a web page in a bridge WebView and lets the page drive the app. initView reads the URL,
 * title, PDF and full-screen flags, and a minimum learning time from intent extras. setListener
 * builds the WebView, installs its clients, named bridge handlers and a script object named
 * "android", and starts a countdown that reports learning completion when it ends. Network replies
 * reach httpResponse keyed by request code (1 completion report, 2 authorization code), and
 * activity results are keyed by 1 for login and 2 for file picking. Back presses walk the page
 * history before closing the screen.
 */
package com.zennoria.training.ui.webview;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.JsonPraise;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.shape.ShapeLinearLayout;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebBackForwardList;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebHistoryItem;
import com.tencent.smtt.sdk.WebView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.AuthBean;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.event.OutLineEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.course.CourseFileDetailsActivity;
import com.zennoria.training.ui.course.CourseVideoDetailsActivity;
import com.zennoria.training.ui.exam.ExamDetailsActivity;
import com.zennoria.training.utils.CountDownUtils;
import com.zennoria.training.views.bridgewebview.BridgeHandler;
import com.zennoria.training.views.bridgewebview.BridgeWebView;
import com.zennoria.training.views.bridgewebview.BridgeWebViewClient;
import com.zennoria.training.views.bridgewebview.CallBackFunction;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class WebviewJsBridgeActivity extends BaseActivity implements HttpRxListener {
    /** The host of the app's own web pages; only its pages are given the token. */
    private static final String WEB_HOST = "m.app-service.example";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;
    @BindView(R.id.ll_layout)
    LinearLayout llLayout;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.ll_learing_complete)
    ShapeLinearLayout llLearingComplete;

    /**
     * Built in setListener and added to llLayout in code rather than declared in the layout;
     * destroyed and set to null in onDestroy.
     */
    private BridgeWebView webView;
    private String targetUrl;
    private String title;
    private boolean isPdf;
    private boolean isFullScreen;
    /**
     * Set when the main document fails to load in full-screen mode, so the floating title is
     * shown; cleared when a later page reports a non-empty title.
     */
    private boolean isError;
    /**
     * Passed to CountDownUtils and sent as time_length; 0 (the default when the extra is absent)
     * or less means no countdown and no completion report.
     */
    private int learnMinTime;
    private CountDownUtils countDownUtils;
    /** Host of the page now loading or shown; the JS interface reads it off the main thread. */
    private volatile String pageHost;

    /**
     * Reads every launch parameter; setListener and setOthers depend on these values, so it has to
     * run before them.
     */
    @Override
    public void initView () {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_webview);
        targetUrl = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        isPdf = getIntent().getBooleanExtra("isPdf", false);
        isFullScreen = getIntent().getBooleanExtra("full", false);
        learnMinTime = getIntent().getIntExtra("time_length", 0);
    }

    @Override
    public void setListener () {
        LinearLayout.LayoutParams webLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new BridgeWebView(getApplicationContext(), null);
        webView.setLayoutParams(webLayoutParams);
        llLayout.addView(webView);
        setWebview();
        initProgressBar();

        // With learnMinTime of 0, countDownUtils stays null and submitLearningFinish is never
        // triggered; onDestroy checks for that null.
        if (learnMinTime > 0) {
            countDownUtils = new CountDownUtils(new CountDownUtils.CountDownCallback() {
                @Override
                public void onFinish() {
                    // Fires when the countdown ends and posts request code 1, whose reply
                    // httpResponse handles.
                    submitLearningFinish();
                }
            });
            countDownUtils.onStart(learnMinTime);
        }
    }

    @Override
    public void setOthers () {
        ivBack.setImageResource(R.drawable.icon_back_black);
        titleName.setText(title);
        rlTitle.setVisibility(isFullScreen ? View.GONE : View.VISIBLE);
        // PDF mode wins over the full-screen flag: the normal bar is hidden either way and the
        // floating title frame is shown.
        if (isPdf) {
            rlTitle.setVisibility(View.GONE);
            flTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置WebView
     */
    private void setWebview() {
        webView.setWebViewClient(new BridgeWebViewClient(webView) {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // The host recorded here is what the token getters compare against WEB_HOST; a URL
                // with no host yields null, which never matches.
                pageHost = Uri.parse(url).getHost();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On API 23 and above this legacy callback returns early and errors are handled
                // only by the request-based overload below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    return;
                }
                if (isFullScreen) {
                    flTitle.setVisibility(View.VISIBLE);
                    isError = true;
                }
            }

            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView webview, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(webview, request, error);
                // Only failures of the top-level document count; a failed image or script inside a
                // loaded page leaves the title bar as it is.
                if ( request.isForMainFrame() && isFullScreen ) {
                    flTitle.setVisibility(View.VISIBLE);
                    isError = true;
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String newTitle) {
                // Runs before the empty check, so the bar title is refreshed even when the page
                // reports no title.
                getWebTitle();
                if (TextUtils.isEmpty(newTitle)) {
                    return;
                }

                // A non-empty title is taken as a page loaded after an error, so the floating
                // title is hidden again; in PDF mode it stays, since setOthers shows it for good.
                if (isFullScreen && isError && !isPdf) {
                    flTitle.setVisibility(View.GONE);
                    isError = false;
                }
            }

            @Override
            public void onProgressChanged(WebView webView, int progress) {
                // At 100 the bar hides; any lower value shows it again, so a new navigation after
                // a finished load brings it back.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if(View.GONE == progressBar.getVisibility()){
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(webView, progress);
            }

            //扩展浏览器上传文件
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
                openFileChooser(uploadMsg);
            }

            // Each single-file variant ends here: the callback is held until the picker result
            // comes back under request code 2 in onActivityResultAboveL.
            public void openFileChooser(ValueCallback<Uri> uploadMsg) {
                mUploadMessage = uploadMsg;
                pickFile();
            }

            @Override
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                openFileChooser(uploadMsg);
            }

            @Override
            public boolean onShowFileChooser(WebView webView,
                                             ValueCallback<Uri[]> uploadMsg, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView the app will answer the callback later;
                // onActivityResultAboveL does so, with null when nothing was picked.
                mUploadMessageArray = uploadMsg;
                pickFile();
                return true;
            }

        });

        webView.loadUrl(targetUrl);
        // Exposes JSCallBack to page scripts under the name android, so its annotated methods are
        // callable from the page, for example android.getToken().
        webView.addJavascriptInterface(new JSCallBack(), "android");

        /**
         * 根据agentid获取权限码
         */
        webView.registerHandler("getCodeByAgentid", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page is answered at once; the code itself arrives later through the
                // authorizationCode call in httpResponse after request code 2 returns. An empty or
                // missing agentid sends no request.
                String agentId = JsonPraise.optCode(data, "agentid");
                if (!TextUtils.isEmpty(agentId)) {
                    getAuthCode(agentId);
                }
                function.onCallBack("js调用原生完成");
            }

        });

        /**
         * 打开课程详情页面
         */
        webView.registerHandler("openCourse", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String courseId = JsonPraise.optCode(data, "course_id");
                String learnId = JsonPraise.optCode(data, "learn_id");
                String closePage = JsonPraise.optCode(data, "close_page");
                if (!TextUtils.isEmpty(courseId)) {
                    Intent intent = new Intent(WebviewJsBridgeActivity.this, CourseDetailsActivity.class);
                    intent.putExtra("id", courseId);
                    // A learn_id of "0" is treated like none, so the details screen receives no
                    // learn id in that case.
                    if (!TextUtils.isEmpty(learnId) && !"0".equals(learnId)) {
                        intent.putExtra("learn_id", learnId);
                    }
                    startActivity(intent);
                }
                // close_page of "1" finishes this screen after starting the next one, so going
                // back from that screen skips the web page.
                if ("1".equals(closePage)) {
                    finish();
                }

                function.onCallBack("js调用原生完成");
            }

        });

        /**
         * 打开考试详情页面
         */
        webView.registerHandler("openExam", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                String examTaskId = JsonPraise.optCode(data, "exam_task_id");
                String closePage = JsonPraise.optCode(data, "close_page");
                if (!TextUtils.isEmpty(examTaskId)) {
                    startActivity(new Intent(WebviewJsBridgeActivity.this, ExamDetailsActivity.class).putExtra("id", examTaskId));
                }

                if ("1".equals(closePage)) {
                    finish();
                }

                function.onCallBack("js调用原生");
            }

        });

        /**
         * 关闭页面
         */
        webView.registerHandler("close_page", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The callback still runs after finish, which only schedules the closing.
                finish();
                function.onCallBack("js调用原生完成");
            }

        });
    }

    /**
     * 未传入标题时，使用当前网页的标题
     */
    private void getWebTitle() {
        // Falls back to the current history entry's title only when no title extra was given, so a
        // passed-in title is never replaced.
        WebBackForwardList backForwardList = webView.copyBackForwardList();
        WebHistoryItem currentItem = backForwardList.getCurrentItem();
        if (currentItem != null && TextUtils.isEmpty(this.title)) {
            titleName.setText(currentItem.getTitle());
        }
    }

    /**
     * 通过agentid获取权限码
     */
    private void getAuthCode(String agentId) {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Sends the stored token with the agent id under request code 2; the reply reaches
        // httpResponse because this activity is passed as the listener.
        params.put("token", App.getInstance().getToken());
        params.put("agentid", agentId);
        Observable<BaseModel<AuthBean>> observable = RtRxOkHttp.getApiService("http://login-service.example").getAuthorizationCodeByTokenData(RtRxOkHttp.requestBaseModel(params));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * The WebView calls these annotated methods on a background thread rather than the main
     * thread, which is why pageHost is volatile.
     */
    public class JSCallBack {
        @JavascriptInterface
        public void setUserInfo(String userinfo) {

        }

        @JavascriptInterface
        public void activityFinish() {
            finish();
        }

        @JavascriptInterface
        public void openLogin() {
            // Login opens only when no token is stored; request code 1 makes onActivityResult
            // reload the page after a successful login.
            if (TextUtils.isEmpty(App.getInstance().getToken())) {
                startActivityForResult(new Intent(WebviewJsBridgeActivity.this, LoginActivity.class), 1);
            }
        }

        @JavascriptInterface
        public void setVideoData(String partnersId, String type) {
            // Any type other than "video" or "text" is ignored.
            if ("video".equals(type)) {
                startActivity(new Intent(WebviewJsBridgeActivity.this, CourseVideoDetailsActivity.class).putExtra("partners_id", partnersId));
            } else if ("text".equals(type)) {
                startActivity(new Intent(WebviewJsBridgeActivity.this, CourseFileDetailsActivity.class).putExtra("partners_id", partnersId));
            }

        }

        /**
         * 获取token. Only the app's own pages get it; other pages get "", as when logged out.
         */
        @JavascriptInterface
        public String getToken() {
            // Example: with pageHost "m.app-service.example" the stored token is returned; for any
            // other host, or null before the first page starts, the page gets "".
            return WEB_HOST.equals(pageHost) ? App.getInstance().getToken() : "";
        }

        /**
         * 获取token. Only the app's own pages get it; other pages get "", as when logged out.
         */
        @JavascriptInterface
        public String settoken() {
            // Same host check and result as getToken, exposed under the name settoken.
            return WEB_HOST.equals(pageHost) ? App.getInstance().getToken() : "";
        }

        /**
         * 返回空信息
         */
        @JavascriptInterface
        public String getInfo() {
            return "";
        }
    }

    private void initProgressBar() {
        // onProgressChanged reports 0 to 100, matching this maximum.
        progressBar.setMax(100);
        progressBar.setProgressDrawable(this.getResources().getDrawable(R.drawable.progress_bar_style));
    }

    /**
     * Both callers run it only while the WebView can go back. A URL containing the pay path closes
     * the screen; on the payment cashier URL the history is cleared and targetUrl reloaded instead
     * of stepping back; otherwise the view goes back one entry, and the title is refreshed
     * afterwards.
     */
    public void solveBack() {
        if (webView.getUrl().contains("App/Webview/pay")) {
            finish();
            return;
        }
        if (webView.getUrl().contains("mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assign_target=")) {
            webView.clearHistory();
            webView.loadUrl(targetUrl);
        } else {
            webView.goBack();
        }
        getWebTitle();
    }

    @OnClick({R.id.iv_back, R.id.tv_know, R.id.iv_back_pdf})
    public void onViewClicked(View view) {
        // Both back buttons share one path: step back through page history if any, else close.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.iv_back_pdf:
                if (webView.canGoBack()) {
                    solveBack();
                } else {
                    finish();
                }
                break;
            case R.id.tv_know:
                // Only hides the completion panel that httpResponse shows after a successful
                // report.
                llLearingComplete.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        try {
            if (webView != null) {
                // onPause is found by reflection on the WebView's runtime class; if that throws,
                // the error is printed and isOnPause stays false, so onResume does nothing.
                Class clazz = webView.getClass();
                clazz.getMethod("onPause").invoke(webView, (Object[]) null);
                isOnPause = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // A configuration change reloads the starting URL, so the page currently shown is
        // replaced.
        webView.loadUrl(targetUrl);
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Set only after a reflective onPause succeeded, so onResume calls the WebView's onResume just
     * for a pause that actually happened.
     */
    public Boolean isOnPause = false;

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (isOnPause){
                if (webView != null){
                    Class clazz = webView.getClass();
                    clazz.getMethod("onResume").invoke(webView, (Object[]) null);
                }
                isOnPause = false;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed only while there is page history; on the first page the default
        // handling runs.
        if ((keyCode == KeyEvent.KEYCODE_BACK)&&webView.canGoBack()) {
            solveBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A successful login (code 1) reloads the page so it can pick up the new token.
        if (resultCode == RESULT_OK && requestCode == 1) {// 登录
            webView.reload();
        }
        // Called for every result; onActivityResultAboveL ignores codes other than 2.
        onActivityResultAboveL(requestCode, resultCode, intent);// 选择文件 (request code 2)
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 2) {
            // Each branch below requires the other callback to be null, so only the pending one is
            // answered and then cleared.
            if (mUploadMessage == null && mUploadMessageArray == null) {
                return;
            }
            if (mUploadMessage != null && mUploadMessageArray == null) {
                // A cancelled pick or a missing intent still answers the callback, with null.
                Uri result = intent == null || resultCode != RESULT_OK ? null : intent.getData();
                mUploadMessage.onReceiveValue(result);
                mUploadMessage = null;
            }
            if (mUploadMessage == null && mUploadMessageArray != null) {
                Uri result = (intent == null || resultCode != RESULT_OK) ? null : intent
                        .getData();
                // A single picked URI is wrapped in a one-element array; no URI gives null rather
                // than an empty array.
                mUploadMessageArray.onReceiveValue(result == null ? null : new Uri[]{result});
                mUploadMessageArray = null;
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blank content and cleared history come first; the view is then removed from its
            // parent before destroy is called.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        if (countDownUtils != null) {
            // countDownUtils exists only when learnMinTime was positive.
            countDownUtils.onDestroy();
        }
        super.onDestroy();
    }

    private ValueCallback<Uri> mUploadMessage;
    private ValueCallback<Uri[]> mUploadMessageArray;

    public void pickFile() {
        Intent chooserIntent = new Intent(Intent.ACTION_GET_CONTENT);
        // Only images are offered; the result returns under request code 2.
        chooserIntent.setType("image/*");
        startActivityForResult(chooserIntent, 2);
    }

    /**
     * 提交在线课程完成情况
     */
    private void submitLearningFinish() {
        // Without a learn_id extra nothing is sent, so no completion panel or event follows;
        // time_length reports learnMinTime, the whole required time.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("learn_id"))) {
            Map<String, String> params = new HashMap<>();
            params.put("learn_id", getIntent().getStringExtra("learn_id"));
            params.put("material_id", getIntent().getStringExtra("material_id"));
            params.put("time_length", String.valueOf(learnMinTime));
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitMaterialFinishData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(params));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        }

    }


    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Loading is dismissed for every reply, although only the code 2 request showed it.
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    // errcode 0 means the report was accepted: the panel is shown and an
                    // OutLineEvent is posted with the position extra (-1 when absent) and true.
                    if (((BaseModel) response).errcode == 0) {
                        llLearingComplete.setVisibility(View.VISIBLE);
                        // 发送在线课程完成事件
                        EventBus.getDefault().post(new OutLineEvent(getIntent().getIntExtra("position", -1), true));
                    }
                    break;
                case 2:
                    final BaseModel baseModel = (BaseModel) response;
                    if (baseModel.errcode == 0) {
                        // 调用H5方法
                        webView.callHandler("authorizationCode", JsonPraise.objToJson(baseModel.data), new CallBackFunction() {
                            @Override
                            public void onCallBack(String data) {

                            }
                        });
                    }
                    break;
            }

        }

    }
}
