/*
 * Lets a signed-in user change the password. A tap on save runs submitUpdatePassword, which checks
 * the three inputs and sends the old and new passwords with the current token as request type 1.
 * httpResponse receives the reply through the HttpRxListener callback. On success it logs out on
 * the server as request type 2, clears the local login and posts a LoginChangeEvent. It then
 * closes the settings screen and this one and opens the login screen.
 */
package com.zennoria.training.ui.mine;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.LoginActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity implements HttpRxListener {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.et_old_password)
	EditText etOldPassword;
	@BindView(R.id.et_new_password)
	EditText etNewPassword;
	@BindView(R.id.et_confirm_password)
	EditText etConfirmPassword;

	@Override
	public void initView() {
		StatusbarUtil.setBgColor(this, R.color.transparent20);
		setContentView(R.layout.activity_change_password);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setOthers() {
		ivBack.setImageResource(R.drawable.icon_back);
		titleName.setText("修改密码");
	}

	@OnClick({R.id.iv_back, R.id.tv_save})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_save:
				submitUpdatePassword();
				break;
		}
	}

	//密码修改
	private void submitUpdatePassword() {
		// The checks run in order and stop at the first failure with a toast, so no loading
		// indicator or request starts until all of them pass.
		if (EmptyUtil.isEmpty(etOldPassword)) {
			toastMsg("请输入旧密码");
			return;
		}
		if (EmptyUtil.isEmpty(etNewPassword)) {
			toastMsg("请输入新密码");
			return;
		}
		if (EmptyUtil.isEmpty(etConfirmPassword)) {
			toastMsg("请再次输入密码");
			return;
		}
		// Only the new and confirm fields are compared. For example, new "abc1" with confirm
		// "abc2" stops here, while the old password is sent as typed.
		if (!Utils.getText(etNewPassword).equals(Utils.getText(etConfirmPassword))) {
			toastMsg("两次密码不一致");
			return;
		}
		showLoading();
		Map<String, String> paramMap = new HashMap<>();
		paramMap.put("old_password", Utils.getText(etOldPassword));
		paramMap.put("new_password", Utils.getText(etNewPassword));
		// The id 1 passed to createRtRx comes back as requestType in httpResponse, which tells
		// this reply apart from the logout call.
		Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitUpdatePasswordData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(paramMap));
		RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
	}

	//退出登录
	private void submitLogout() {
		// Sends a logout with a parameterless body. Its id 2 reaches httpResponse, where only type
		// 1 is acted on.
		Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitLogout(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
		RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void httpResponse(Object object, boolean isSuccess, int requestType) {
		// The loading indicator is dismissed for every reply, failed ones included. A failed
		// request shows no message here.
		dismissLoading();
		if (isSuccess) {
			if (requestType == 1) {
				BaseModel baseModel = (BaseModel) object;
				// An errcode of 0 means the server accepted the change. Any other code shows
				// errmsg and keeps the user on this screen.
				if (baseModel.errcode == 0) {
					toastMsg("密码修改成功");
					// submitLogout reads the token while it builds the request, before setOutLogin
					// is called.
					submitLogout();
					App.getInstance().setOutLogin();
					EventBus.getDefault().post(new LoginChangeEvent(2));
					AppManager.getAppManager().finishActivity(SettingActivity.class);
					startActivity(new Intent(this, LoginActivity.class));
					finish();
				} else {
					toastMsg(baseModel.errmsg);
				}
			}
		}
	}

}
