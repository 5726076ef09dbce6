/*
 * Shows the about screen. initView sets a translucent status bar and inflates the layout, and
 * setOthers fills in the back icon and the title. onViewClicked either closes the screen or opens
 * the about page in the web-view activity.
 */
package com.zennoria.training.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {

	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.title_name)
	TextView titleName;
	@BindView(R.id.tv_name)
	TextView tvName;

	@Override
	public void initView() {
		StatusbarUtil.setBgColor(this, R.color.transparent20);
		setContentView(R.layout.activity_about);
	}

	@Override
	public void setListener() {

	}

	@Override
	public void setOthers() {
		ivBack.setImageResource(R.drawable.icon_back);
		titleName.setText("关于我们");
	}

	@OnClick({R.id.iv_back, R.id.tv_name})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_name:
				// The web page opens only when the base data holds a non-empty about URL;
				// otherwise the tap does nothing. The URL and the title travel as the "url" and
				// "title" extras.
				if (!TextUtils.isEmpty(App.getInstance().getBaseDataBean().getAbout_url())) {
					startActivity(new Intent(this, WebviewJsBridgeActivity.class)
							.putExtra("url", App.getInstance().getBaseDataBean().getAbout_url())
							.putExtra("title", "关于我们"));
				}
				break;
		}
	}
}
