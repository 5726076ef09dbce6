/*
 * Login screen that trades a phone number and password for an auth code and merchant list, then
 * logs in under one merchant. Flow: the login button runs getLoginCodeData, which sends request
 * tag 1; httpResponse stores the returned API host, re-inits the HTTP client and calls
 * selectLogin, which submits directly or via SelectCorpDialog; submitLogin sends tag 2, whose
 * success stores token, push alias and saved credentials, posts LoginChangeEvent and finishes with
 * RESULT_OK. The integer tag is all httpResponse uses to tell the two replies apart. Shared
 * preferences "account" and "password" prefill the form.
 */
package com.zennoria.training.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.AuthBean;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.LoginBean;
import com.zennoria.training.dialog.SelectCorpDialog;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 登录
 */
public class LoginActivity extends BaseActivity implements HttpRxListener {


    /**
     * These fields must stay non-private because the view binder assigns and clears them directly.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.iv_phone)
    ImageView ivPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.iv_password)
    ImageView ivPassword;
    @BindView(R.id.cb_remember_password)
    CheckBox cbRememberPassword;
    @BindView(R.id.bt_login)
    Button btLogin;

    @Override
    public void initView() {
        StatusbarUtil.setBgTransparent(this);
        setContentView(R.layout.activity_login);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // Missing preference keys give an empty string, so a first launch shows blank fields.
        etPhone.setText(SPUtils.getString(this, "account", ""));
        etPassword.setText(SPUtils.getString(this, "password", ""));

        // A stored password exists only when the last successful login had the box checked, so
        // this restores that choice.
        if (!TextUtils.isEmpty(SPUtils.getString(this, "password", ""))) {
            cbRememberPassword.setChecked(true);
        }

    }


    /**
     * The remember checkbox falls through to default, so a click only toggles its checked state,
     * which submitLogin and httpResponse read later.
     */
    @OnClick({R.id.bt_login, R.id.iv_back, R.id.tv_forget_password, R.id.iv_phone, R.id.iv_password, R.id.tv_no_account, R.id.cb_remember_password})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_login:
                getLoginCodeData();
                break;
            case R.id.iv_back:
                finish();
                break;
            // The two icons act as clear buttons for their fields.
            case R.id.iv_phone:
                etPhone.setText("");
                break;
            case R.id.iv_password:
                etPassword.setText("");
                break;
            case R.id.tv_no_account:
                intent = new Intent(this, WebviewJsBridgeActivity.class);
                intent.putExtra("url", "http://m.app-service.example/");
                startActivity(intent);
                break;
            case R.id.tv_forget_password:
                intent = new Intent(this, ForgetPasswordActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    /**
     * 获取登录code
     */
    private void getLoginCodeData() {
        // Validation returns before showLoading, so a rejected form never leaves a spinner
        // visible.
        if (EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }
        if (EmptyUtil.isEmpty(etPassword)) {
            toastMsg("请输入密码");
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("username", Utils.getText(etPhone));
        map.put("password", Utils.getText(etPassword));
        map.put("agentid", "YOUR_AGENT_ID");
        // The auth request uses a fixed base URL because the per-account API host is only known
        // from this reply.
        Observable<BaseModel<AuthBean>> observable = RtRxOkHttp.getApiService("http://auth.app-service.example").getLoginCodeData(RtRxOkHttp.<Map<String, String>>requestBaseModel(map));
        // Tag 1 routes the reply to the auth branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);// 使用状态码区别接口 1获取登录的code
    }

    /**
     * 选择商户
     */
    private void selectLogin(final String code, List<AuthBean.CorpListBean> corpList) {
        // An empty code or empty merchant list ends the attempt and hides the spinner; corpList
        // must be non-null for this check.
        if (TextUtils.isEmpty(code) || corpList.size() == 0) {
            toastMsg("无商户信息");
            dismissLoading();
        } else {
            // With exactly one merchant, e.g. a list of size 1, its corp_id is submitted straight
            // away and the spinner from getLoginCodeData stays up.
            if (corpList.size() == 1) {
                submitLogin(code, corpList.get(0).getCorp_id());
            } else {
                // The spinner is hidden while the user picks; onSure shows it again before
                // submitting.
                dismissLoading();
                new SelectCorpDialog(this, corpList, new SelectCorpDialog.PromptClickSureListener() {
                    @Override
                    public void onSure(String corpId) {
                        showLoading();
                        submitLogin(code, corpId);
                    }

                    @Override
                    public void onClose() {

                    }
                }).show();

            }
        }
    }

    /**
     * 提交登录
     */
    private void submitLogin(String code, String corpId) {
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        map.put("corp_id", corpId);
        map.put("device_number", Utils.getDeviceID());
        map.put("device_type", "android");
        map.put("app_var", Utils.getVersionName(this));
        // auto_login mirrors the remember checkbox at submit time.
        map.put("auto_login", cbRememberPassword.isChecked() ? "true" : "false");

        // Called without a base URL, after httpResponse has stored the returned API host and
        // re-run RtRxOkHttp.init().
        Observable<BaseModel<LoginBean>> observable = RtRxOkHttp.getApiService().submitLoginData(RtRxOkHttp.<Map<String, String>>requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);// 使用状态码区别接口 2登录
    }

    /**
     * 网络请求返回
     *
     * @param bean        返回数据
     * @param isSuccessed 请求是否成功
     * @param code        请求码
     */
    @Override
    public void httpResponse(Object bean, boolean isSuccessed, int code) {
        // On failure only the spinner is hidden; no message is shown here.
        if (isSuccessed) {
            switch (code) {
                case 1:
                    // The unchecked cast holds because tag 1 is only sent with a
                    // BaseModel<AuthBean> observable.
                    BaseModel<AuthBean> authModel = (BaseModel<AuthBean>) bean;
                    if (authModel.errcode == 0) {
                        // Host is stored and the client re-initialised before selectLogin, since
                        // that may call submitLogin immediately.
                        App.getInstance().setApiHost(authModel.data.getApi_host());
                        RtRxOkHttp.init();
                        selectLogin(authModel.data.getCode(), authModel.data.getCorp_list());
                    } else {
                        dismissLoading();
                        toastMsg(authModel.errmsg);
                    }
                    break;
                case 2:
                    // Dismissed first so both the success and error branches clear the spinner.
                    dismissLoading();
                    BaseModel<LoginBean> loginModel = (BaseModel<LoginBean>) bean;
                    if (loginModel.errcode == 0) {
                        App.getInstance().setToken(loginModel.data.getToken());
                        App.getInstance().setPushAlias(loginModel.data.getPush_sign());

                        // The account is always saved; the password is saved only when checked,
                        // otherwise an empty string overwrites any earlier one, so the next launch
                        // leaves the box unchecked.
                        SPUtils.saveString(this, "account", Utils.getText(etPhone));
                        SPUtils.saveString(this, "password",
                                cbRememberPassword.isChecked() ? Utils.getText(etPassword) : "");
                        EventBus.getDefault().post(new LoginChangeEvent(1));
                        // RESULT_OK tells a caller that started this screen for a result that
                        // login succeeded.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toastMsg(loginModel.errmsg);
                    }
                    break;
                default:
                    break;
            }
        } else {
            dismissLoading();
        }
    }
}
