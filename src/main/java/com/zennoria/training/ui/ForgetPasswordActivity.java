/*
 * Screen for resetting a forgotten password with a phone number, an SMS code and a new password
 * entered twice. getCode checks the phone number and sends a code request tagged 1; submitData
 * checks every field and sends a reset request tagged 2. Both responses come back through
 * httpResponse, which uses the tag to pick the handler. A successful code request starts a
 * countdown that keeps the get-code button disabled until it reaches zero. A successful reset
 * returns RESULT_OK to the caller and closes the screen.
 */
package com.zennoria.training.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.shape.ShapeTextView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.PhoneCodeBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.utils.DelayUtils;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

//忘记密码
public class ForgetPasswordActivity extends BaseActivity implements HttpRxListener{
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_get_code)
    ShapeTextView tvGetCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_confirm_password)
    EditText etConfirmPassword;
    @BindView(R.id.tv_save)
    TextView tvSave;


    /**
     * Timer behind the get-code countdown; it is created in setListener and stopped in onDestroy.
     */
    private DelayUtils delayUtils;
    /**
     * Countdown value kept in a field so the anonymous timer callback can decrement it.
     */
    private int times;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_forget_password);
    }

    @Override
    public void setListener() {
        delayUtils = new DelayUtils();
    }

    /**
     * Reads ivBack and titleName, so it depends on the views being bound first.
     */
    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("忘记密码");
    }

    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                getCode();
                break;
            case R.id.tv_save:
                submitData();
                break;
        }
    }

    /**
     * 获取验证码
     */
    private void getCode() {
        // Checks go in order, empty first and then format, so the user sees only the first
        // problem.
        if(EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }
        if (!Utils.isMobileNO(Utils.getText(etPhone))){
            toastMsg("请输入正确的手机号");
            return;
        }
        showLoading();
        Map<String,String> maps = new HashMap<>(1);
        maps.put("phone",Utils.getText(etPhone));
        // The code request sends the current token, which may be empty on this screen; the reset
        // request below sends none.
        Observable<BaseModel<PhoneCodeBean>> observable = RtRxOkHttp.getApiService().getPhoneCodeData(App.getInstance().getToken(),RtRxOkHttp.requestBaseModel(maps));
        // The last argument is the request code that httpResponse switches on; 1 marks the code
        // request.
        RtRxOkHttp.getInstance().createRtRx(observable,this,1);
    }


    private void submitData() {
        if(EmptyUtil.isEmpty(etPhone)) {
            toastMsg("请输入手机号");
            return;
        }
        if (!Utils.isMobileNO(Utils.getText(etPhone))) {
            toastMsg("请输入正确的手机号");
            return;
        }
        if(EmptyUtil.isEmpty(etCode))
        {
            toastMsg("请输入验证码");
            return;
        }
        if(EmptyUtil.isEmpty(etPassword))
        {
            toastMsg("请输入新密码");
            return;
        }
        if(EmptyUtil.isEmpty(etConfirmPassword))
        {
            toastMsg("请再次输入密码");
            return;
        }
        // Exact string comparison, so a difference in case or spacing counts as a mismatch.
        if(!Utils.getText(etPassword).equals(Utils.getText(etConfirmPassword)))
        {
            toastMsg("两次密码不一致");
            return;
        }
        showLoading();
        Map<String,String> maps = new HashMap<>(2);
        maps.put("phone",Utils.getText(etPhone));
        maps.put("ver_code",Utils.getText(etCode));
        maps.put("new_password",Utils.getText(etPassword));
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitResetPassword(RtRxOkHttp.requestBaseModel(maps));
        // Request code 2 sends the reply to the reset branch of httpResponse.
        RtRxOkHttp.getInstance().createRtRx(observable,this,2);
    }





    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        // The loading indicator is hidden for every reply, including failures, which get no other
        // feedback here.
        dismissLoading();
        if(isSuccess)
        {
            switch (requestCode) {
                case 1:
                    BaseModel<PhoneCodeBean> codeModel = (BaseModel<PhoneCodeBean>) object;
                    // errcode 0 is the only success value; any other code shows the server's
                    // errmsg.
                    if (codeModel.errcode == 0) {
                        // interval_time from the server is where the countdown starts.
                        setCodeTime(codeModel.data.getInterval_time());
                    } else {
                        toastMsg(codeModel.errmsg);
                    }
                    break;
                case 2:
                    BaseModel resetModel = (BaseModel) object;
                    if (resetModel.errcode == 0) {
                        // RESULT_OK tells the caller the reset succeeded before the screen closes.
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        toastMsg(resetModel.errmsg);
                    }
                    break;
            }
        }
    }

    /**
     * 设置时间
     *
     * @param times
     */
    private void setCodeTime(int times) {
        // The disabled state and grey colours stop a new code request while the countdown runs.
        tvGetCode.setEnabled(false);
        tvGetCode.setSolidColor("#e5e5e5");
        tvGetCode.setTextColor(Color.parseColor("#939393"));
        this.times = times;
        tvGetCode.setText(this.times + "s");
        // The callback is attached after start(1); each onTimeEnd call lowers the count by one.
        delayUtils.start(1);
        delayUtils.setTimeCallBack(new DelayUtils.TimeCallBack() {
            @Override
            public void onTimeEnd() {
                // Example: starting at 60, calls show 59s, 58s, and so on; when the count reaches
                // 0 the timer stops and the green "获取验证码" button is restored.
                ForgetPasswordActivity.this.times--;
                tvGetCode.setText(ForgetPasswordActivity.this.times + "s");
                if (ForgetPasswordActivity.this.times <= 0) {
                    delayUtils.stop();
                    tvGetCode.setEnabled(true);
                    tvGetCode.setSolidColor("#009c86");
                    tvGetCode.setTextColor(Color.parseColor("#FFFFFF"));
                    tvGetCode.setText("获取验证码");
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(delayUtils != null) {
            // Stopping the timer means no later callback updates the button after the activity is
            // destroyed.
            delayUtils.stop();
        }
    }
}
