/*
 * Runs the account settings screen: it shows the cached avatar and phone number and routes each
 * tapped row to back navigation, avatar change, phone or password change, cache clearing, logout,
 * or an agreement page. Network calls go through RtRxOkHttp with this activity as listener, and
 * the integer passed to createRtRx (1 avatar upload, 2 profile fetch, 3 logout) is the code
 * httpResponse switches on. A successful avatar upload or a phone change that returns RESULT_OK
 * triggers a profile fetch. That fetch updates the screen, stores the data on App and posts
 * UserInfoEvent. picUtils is shared by the avatar flow and onActivityResult, which passes every
 * result to it.
 */
package com.zennoria.training.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.dialog.SelectorDialog;
import com.pridatec.mclibrary.utils.function.PicSelectUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.RoundImageView;
import com.tencent.smtt.sdk.WebView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.UserInfoBean;
import com.zennoria.training.dialog.PromptThemeDialog;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.event.UserInfoEvent;
import com.zennoria.training.http.Constant;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * The bound view fields are package-visible so SettingActivity$$ViewBinder can assign and clear
 * them.
 */
public class SettingActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Created on the first avatar tap and then reused for every later tap.
     */
    private SelectorDialog selectorDialog;
    private PicSelectUtils picUtils;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_setting);
        // picUtils is created here and later used by setListener, startCamera and
        // onActivityResult, so it must exist before any of them run.
        picUtils = new PicSelectUtils(this);
    }

    @Override
    public void setListener() {
        picUtils.setAvatar(true);
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("设置");
        // Fills the header from the profile cached on App; setData returns early on null, leaving
        // the layout's defaults.
        setData(App.getInstance().getUserInfoBean());
    }

    @OnClick({R.id.iv_back, R.id.ll_header, R.id.ll_phone, R.id.tv_security_setting, R.id.tv_clear_cache, R.id.tv_exit, R.id.tv_use_agreement, R.id.tv_privacy_agreement})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_header:
                selectDialog();
                break;
            case R.id.ll_phone:
                // Request code 1 is the one onActivityResult checks to refresh the profile after a
                // phone change.
                startActivityForResult(new Intent(this, ChangePhoneActivity.class), 1);
                break;
            case R.id.tv_security_setting:
                intent = new Intent(this, ChangePasswordActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_clear_cache:
                clearCache();
                break;
            case R.id.tv_exit:
                new PromptThemeDialog(SettingActivity.this, "确定要退出登录？", new PromptThemeDialog.PromptClickSureListener() {
                    @Override
                    public void onSure() {
                        // The logout request reads the token inside submitLogout, before
                        // App.setOutLogin runs. The event is then posted and the screen closed.
                        submitLogout();
                        App.getInstance().setOutLogin();
                        EventBus.getDefault().post(new LoginChangeEvent(2));
                        finish();
                    }

                    @Override
                    public void onClose() {

                    }
                }).show();
                break;
            case R.id.tv_use_agreement:
                intent = new Intent(this, WebviewJsBridgeActivity.class);
                intent.putExtra("url", Constant.USER_URL);
                intent.putExtra("title", "用户协议");
                startActivity(intent);
                break;
            case R.id.tv_privacy_agreement:
                intent = new Intent(this, WebviewJsBridgeActivity.class);
                intent.putExtra("url", Constant.PRIVATE_URL);
                intent.putExtra("title", "隐私政策");
                startActivity(intent);
                break;

        }
    }

    private void clearCache() {
        new PromptThemeDialog(SettingActivity.this, "确定要清除缓存？", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                // Cookies are removed from both the platform WebView stack and the
                // com.tencent.smtt one, since each has its own CookieManager.
                CookieSyncManager.createInstance(App.getInstance());
                CookieManager.getInstance().removeAllCookie();
                com.tencent.smtt.sdk.CookieSyncManager.createInstance(App.getInstance());
                com.tencent.smtt.sdk.CookieManager.getInstance().removeAllCookie();
                App.getInstance().deleteDatabase("webview.db");
                App.getInstance().deleteDatabase("webviewCache.db");
                // Throwaway WebView instances are created only to call clearCache(true), which for
                // both engines also removes disk-cached files.
                new WebView(App.getInstance()).clearCache(true);
                new android.webkit.WebView(App.getInstance()).clearCache(true);
                toastMsg("清除成功");
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    /**
     * 退出登录
     */
    private void submitLogout() {
        // The response arrives with code 3, which httpResponse has no case for, so it only
        // dismisses loading.
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitLogout(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    private void selectDialog() {
        if (selectorDialog == null)
            selectorDialog = new SelectorDialog(this);
        // The option labels and listeners are paired by array position: first capture, then
        // gallery.
        selectorDialog.showSelectDialog(2, new String[]{"拍摄", "从手机相册选择"}, new View.OnClickListener[]{
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each choice dismisses the dialog after starting selection.
                        startCamera(true);
                        selectorDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startCamera(false);
                        selectorDialog.dismiss();
                    }
                }
        });
    }

    private void startCamera(boolean isCapture) {
        // The PicType arguments ask for three forms of the picked image. The callback uses
        // values[0] as the Bitmap and values[1] as the Base64 text, in that same order.
        picUtils.startSelect(isCapture, 0, new PicSelectUtils.OnSelectListener() {
            @Override
            public void select(int requestCode, Object... values) {
                // The preview is replaced and the upload sent only when Base64 text exists;
                // otherwise the old avatar stays and an error toast appears.
                if (values[1] != null && !TextUtils.isEmpty(values[1].toString())) {
                    ivHeader.setImageBitmap((Bitmap) values[0]);
                    submitUpdateHeader(values[1].toString());
                } else {
                    toastMsg("图片错误");
                }
            }
        }, PicSelectUtils.PicType.Bitmap, PicSelectUtils.PicType.Base64, PicSelectUtils.PicType.FilePath);
    }

    /**
     * 更新头像
     */
    private void submitUpdateHeader(String base64) {
        showLoading();
        Map<String, Object> params = new HashMap<>();
        // The raw Base64 is sent as a data URI, prefixed with the jpg media type.
        params.put("head_photo_base64", "data:image/jpg;base64," + base64);
        params.put("file_type", "image/jpeg");
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitUpdateHeaderData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(params));
        // Code 1 routes the reply to the upload branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 请求个人信息
     */
    private void getData() {
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().getMineData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result reaches picUtils first, so its camera or gallery results are handled
        // whatever the request code.
        picUtils.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from ChangePhoneActivity (request code 1) triggers a profile
        // reload to show the new phone.
        if (resultCode == RESULT_OK && requestCode == 1) {
            showLoading();
            getData();
        }
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // Loading is dismissed for every reply, failed ones included. The profile fetch started
        // after an upload runs without a spinner, because submitUpdateHeader's loading is closed
        // here first.
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel baseModel = (BaseModel) object;
                    // For example, an upload reply with errcode 0 starts getData, whose code-2
                    // reply then refreshes the header; any other errcode shows the server's
                    // errmsg.
                    if (baseModel.errcode == 0) {
                        getData();
                    } else {
                        toastMsg(baseModel.errmsg);
                    }
                    break;
                case 2:
                    BaseModel<UserInfoBean> infoModel = (BaseModel<UserInfoBean>) object;
                    if (infoModel.errcode == 0) {
                        // The fresh profile updates this screen, replaces App's cached copy, and
                        // notifies UserInfoEvent subscribers, in that order.
                        setData(infoModel.data);
                        App.getInstance().setUserInfoBean(infoModel.data);
                        EventBus.getDefault().post(new UserInfoEvent());
                    }
                    break;
            }
        }
    }

    /**
     * Used both for the cached profile at startup and for each fetched profile; a null bean leaves
     * the views unchanged.
     */
    private void setData(UserInfoBean bean) {
        if (null == bean) {
            return;
        }
        App.setHeaderImage(this, bean.getHead_photo(), ivHeader);
        tvPhone.setText(bean.getPhone());
    }
}
