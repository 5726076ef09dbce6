/*
 * Changes the account's phone number in two steps. The get-code button runs getCode, which
 * validates the number and asks the server for a verification code as request type 1. The save
 * button runs submitData, which validates the number and the code and submits both as request type
 * 2. httpResponse handles both replies. A code reply starts a countdown on the get-code button
 * using the interval the server sends, and a successful change returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.zennoria.training.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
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

/**
 * 修改手机号
 */
public class ChangePhoneActivity extends BaseActivity implements HttpRxListener {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.et_phone)
	EditText etPhone;
	@BindView(R.id.tv_get_code)
	TextView tvGetCode;
	@BindView(R.id.et_code)
	EditText etCode;

	/**
	 * Seconds left on the countdown; setCodeTime sets it and each tick decrements it.
	 */
	private int times;
	/**
	 * Created in setListener and used by setCodeTime; onDestroy checks it for null before stopping
	 * it.
	 */
	private DelayUtils delayUtils;

	@Override
	public void initView() {
		StatusbarUtil.setBgColor(this, R.color.transparent20);
		setContentView(R.layout.activity_change_phone);
	}

	@Override
	public void setListener() {
		delayUtils = new DelayUtils();
	}

	@Override
	public void setOthers() {
		ivBack.setImageResource(R.drawable.icon_back);
		titleName.setText("修改手机号");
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

	//获取验证码
	private void getCode() {
		if (EmptyUtil.isEmpty(etPhone)) {
			toastMsg("请输入手机号");
			return;
		}
		// A number must pass both the empty check and Utils.isMobileNO before any request goes
		// out.
		if (!Utils.isMobileNO(Utils.getText(etPhone))) {
			toastMsg("请输入正确的手机号");
			return;
		}
		showLoading();
		Map<String, String> paramMap = new HashMap<>(1);
		paramMap.put("phone", Utils.getText(etPhone));
		Observable<BaseModel<PhoneCodeBean>> observable = RtRxOkHttp.getApiService().getPhoneCodeData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(paramMap));
		RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
	}

	//提交数据
	private void submitData() {
		if (EmptyUtil.isEmpty(etPhone)) {
			toastMsg("请输入手机号");
			return;
		}
		// The number is validated again here because submitData does not depend on getCode having
		// run. The code is checked only for being non-empty.
		if (!Utils.isMobileNO(Utils.getText(etPhone))) {
			toastMsg("请输入正确的手机号");
			return;
		}
		if (EmptyUtil.isEmpty(etCode)) {
			toastMsg("请输入验证码");
			return;
		}
		showLoading();
		Map<String, String> paramMap = new HashMap<>(2);
		paramMap.put("phone", Utils.getText(etPhone));
		paramMap.put("ver_code", Utils.getText(etCode));
		Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitPhoneChangeData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(paramMap));
		RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void httpResponse(Object object, boolean isSuccess, int requestType) {
		dismissLoading();
		if (isSuccess) {
			switch (requestType) {
				case 1:
					// Request type 1 carries a PhoneCodeBean whose interval_time sets how many
					// seconds the button stays disabled.
					BaseModel<PhoneCodeBean> baseModelCode = (BaseModel) object;
					if (baseModelCode.errcode == 0) {
						setCodeTime(baseModelCode.data.getInterval_time());
					} else {
						toastMsg(baseModelCode.errmsg);
					}
					break;
				case 2:
					BaseModel baseModel = (BaseModel) object;
					if (baseModel.errcode == 0) {
						// RESULT_OK tells the calling screen that the number changed.
						setResult(RESULT_OK);
						finish();
					} else {
						toastMsg(baseModel.errmsg);
					}
					break;
			}
		}
	}

	//设置倒计时
	private void setCodeTime(int time) {
		// The button stays disabled for the whole countdown, so no second code request can start.
		// For example, an interval of 60 shows "60s", then "59s" one tick later. After the 60th
		// tick times reaches 0, the timer stops and the button is re-enabled with its label
		// restored.
		tvGetCode.setEnabled(false);
		times = time;
		tvGetCode.setText(times + "s");
		delayUtils.start(1);//每隔1s发送
		delayUtils.setTimeCallBack(new DelayUtils.TimeCallBack() {
			@Override
			public void onTimeEnd() {
				times--;
				tvGetCode.setText(times + "s");
				// Using <= rather than == also ends the countdown after the first tick when the
				// server sends an interval of 0 or less. For example, 0 becomes -1 and stops at
				// once.
				if (times <= 0) {
					delayUtils.stop();
					tvGetCode.setEnabled(true);
					tvGetCode.setText("发送验证码");
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an activity destroyed before setListener created the timer.
		if (delayUtils != null) {
			delayUtils.stop();
		}
	}
}
