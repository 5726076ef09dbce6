/*
 * Hosts a five-tab bottom bar whose taps swap fragments inside one container. The learning, exam
 * and mine tabs need a login token and otherwise open LoginActivity. Fragments are created lazily
 * into the fragments array on first visit and afterwards only hidden or shown, while the selected
 * tab's view is disabled. On setup the activity starts OnLineService and requests update info and
 * the exam count for the badge; both replies come back through httpResponse under tags 1 and 2.
 * EventBus events refresh the badge, restart the service, or, on a login change, reset to home and
 * drop the other fragments.
 */
package com.zennoria.training.ui;

import android.content.Intent;
import android.os.Build;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.activity.VersionUpdateActivity;
import com.pridatec.mclibrary.app.AppManager;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.ExamListBean;
import com.zennoria.training.bean.UpdateBean;
import com.zennoria.training.dialog.PromptThemeDialog;
import com.zennoria.training.event.CourseEvent;
import com.zennoria.training.event.ExamEvent;
import com.zennoria.training.event.LearningEvent;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.event.ServiceEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.service.OnLineService;
import com.zennoria.training.ui.course.CourseFragment;
import com.zennoria.training.ui.exam.ExamFragment;
import com.zennoria.training.ui.home.HomeFragment;
import com.zennoria.training.ui.learning.LearningFragment;
import com.zennoria.training.ui.mine.MineFragment;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends BaseActivity implements HttpRxListener {


	@BindView(R.id.fl_home_container)
	FrameLayout flHomeContainer;
	@BindView(R.id.tv_home)
	TextView tvHome;
	@BindView(R.id.tv_course)
	TextView tvCourse;
	@BindView(R.id.tv_learning)
	TextView tvLearning;
	@BindView(R.id.tv_exam)
	TextView tvExam;
	@BindView(R.id.tv_mine)
	TextView tvMine;
	@BindView(R.id.tv_exam_number)
	TextView tvExamNumber;
	/**
	 * Null until setOthers or a ServiceEvent builds it; onResume restarts the service with it and
	 * onDestroy stops it.
	 */
	Intent intent;
	@BindView(R.id.linearLayout)
	LinearLayout linearLayout;
	private PromptThemeDialog updateDialog;
	private PromptThemeDialog logoutDialog;
	private int examNumber;
	/**
	 * Time of the last back press that showed the exit toast; starting at 0 makes the first press
	 * only warn.
	 */
	private long firstTime = 0;
	/**
	 * One slot per tab index 0 to 4; a null slot means that tab's fragment is built on its next
	 * selection.
	 */
	BaseFragment[] fragments;

	@Override
	public void initView() {
        StatusbarUtil.setBgColor(this,R.color.transparent20);
		setContentView(R.layout.activity_main);
		// Balanced by the unregister in onDestroy.
		EventBus.getDefault().register(this);
	}

	@Override
	public void setListener() {
		fragments = new BaseFragment[5];
		// The array has to exist before the first selection, since hideFragment reads every slot.
		setTabSelection(0);
	}


	@Override
	public void setOthers() {
		intent = new Intent(this, OnLineService.class);


		startService(intent);
		getUpdateData();
		getExamData();
	}


	@OnClick({R.id.tv_home, R.id.tv_course, R.id.tv_learning, R.id.tv_mine, R.id.tv_exam})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.tv_home:
				StatusbarUtil.setBgColor(this,R.color.transparent20);
				setTabSelection(0);
				break;
			case R.id.tv_course:
				StatusbarUtil.setBgColor(this,R.color.transparent20);
				setTabSelection(1);
				EventBus.getDefault().post(new CourseEvent(-1));
				break;
			case R.id.tv_learning:
				if (TextUtils.isEmpty(App.getInstance().getToken())) {
					startActivity(new Intent(this, LoginActivity.class));
					return;
				}
				StatusbarUtil.setBgColor(this,R.color.transparent20);
				setTabSelection(2);
				EventBus.getDefault().post(new LearningEvent(-1));
				break;
			case R.id.tv_exam:
				if (TextUtils.isEmpty(App.getInstance().getToken())) {
					startActivity(new Intent(this, LoginActivity.class));
					return;
				}
				StatusbarUtil.setBgColor(this,R.color.transparent20);
				setTabSelection(3);
				// The posted ExamEvent carries -1, so this activity's own examEvent, which reacts
				// only to status 0, does not refetch here.
				EventBus.getDefault().post(new ExamEvent(-1));
				break;
			case R.id.tv_mine:
				if (TextUtils.isEmpty(App.getInstance().getToken())) {
					startActivity(new Intent(this, LoginActivity.class));
					return;
				}
				// Mine is the only tab that sets this status bar color; the others use
				// transparent20.
				StatusbarUtil.setBgColor(this,R.color.blue_3E67B7);
				setTabSelection(4);
				break;
		}
	}


	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onLogOut(LoginChangeEvent event) {
		switch (event.getStatus()) {
			case 2:
				StatusbarUtil.setBgColor(this,R.color.transparent20);
				// Home is selected before the slots are cleared. hideFragment only hides instances
				// still in the array, so the dropped ones must be hidden first or they stay on
				// screen; they are then removed, so they are not left in the manager.
				setTabSelection(0);
				removeFragments();
				// Slot 0 is kept, so the home fragment instance survives; the other tabs get new
				// fragments on their next visit.
				fragments[1] = null;
				fragments[2] = null;
				fragments[3] = null;
				fragments[4] = null;
				break;
			case 3:
				// Status 3 does everything status 2 does, and also calls setOutLogin, closes the
				// other activities through AppManager and shows the logout dialog.
				App.getInstance().setOutLogin();
				StatusbarUtil.setBgColor(this,R.color.transparent20);
				setTabSelection(0);
				removeFragments();
				fragments[1] = null;
				fragments[2] = null;
				fragments[3] = null;
				fragments[4] = null;
				AppManager.getAppManager().finishOtherActivity(this);
				showLogOutDialog();
				break;
		}
		// Runs for every status, handled or not; with no token it only hides the badge.
		getExamData();
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void examEvent(ExamEvent event) {
		// Any other status, including the -1 posted from onViewClicked, is ignored.
		if (event.getStatus() == 0) {
			getExamData();
		}
	}

	@Subscribe(threadMode = ThreadMode.MainThread)
	public void onLineService(ServiceEvent event) {
		// Replaces the shared intent, so onResume and onDestroy act on this one.
		intent = new Intent(this, OnLineService.class);
		startService(intent);
	}


	@Override
	protected void onResume() {
		super.onResume();
		if (intent != null) {
			// From Android O on, the service is started as a foreground service here.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				startForegroundService(intent);
			} else {
				startService(intent);
			}
		}
	}


	/**
	 * Sends the platform and this app's version name; the reply arrives in httpResponse as tag 1.
	 */
	public void getUpdateData() {
		Map<String, String> paramsUser = new HashMap<>();
		paramsUser.put("app_type", "android");
		paramsUser.put("app_ver", Utils.getVersionName(this));
		Observable<BaseModel<UpdateBean>> versionObservable = RtRxOkHttp.getApiService().getUpdateData(RtRxOkHttp.requestBaseModel(paramsUser));
		RtRxOkHttp.getInstance().createRtRx(versionObservable, this, 1);
	}


	private void getExamData() {
		if (TextUtils.isEmpty(App.getInstance().getToken())) {
			tvExamNumber.setVisibility(View.GONE);
			return;
		}
		// Asks for the first page of 20 exams with status "never"; only the response's count is
		// used, for the badge, and the reply arrives as tag 2.
		Map<String, String> paramsUser = new HashMap<>(3);
		paramsUser.put("status", "never");
		paramsUser.put("page_count", "20");
		paramsUser.put("page_num", "1");
		Observable<BaseModel<BaseListModel<ExamListBean>>> examListObservable = RtRxOkHttp.getApiService().getExamListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(paramsUser));
		RtRxOkHttp.getInstance().createRtRx(examListObservable, this, 2);

	}

	@Override
	public void httpResponse(Object response, boolean isResponseSuccessful, int tag) {
		// Unsuccessful responses are dropped; each cast relies on the tag matching the request
		// that used it.
		if (isResponseSuccessful) {
			switch (tag) {
				case 1:
					final BaseModel<UpdateBean> updateBeanBaseModel = (BaseModel<UpdateBean>) response;
					if (updateBeanBaseModel.errcode == 0) {
						// Only level "3" leads to a dialog; other levels, and any nonzero errcode,
						// show nothing.
						if ("3".equals(updateBeanBaseModel.data.getLevel())) {
							// Storage permissions are requested first; if granted the update
							// dialog opens, and if denied only a toast appears.
							mPermissions
									.request("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
									.subscribe(new Consumer<Boolean>() {
										@Override
										public void accept(Boolean aBoolean) throws Exception {
											if (aBoolean) {
												showUpdateDialog(updateBeanBaseModel.data.getLevel(), updateBeanBaseModel.data.getDownload_url());
											} else {
												Toast.makeText(MainActivity.this, "没有权限，无法为您提供最新服务", Toast.LENGTH_SHORT).show();
											}
										}
									});
							return;
						}
					}
					break;
				case 2:
					BaseModel<BaseListModel<ExamListBean>> baseModel = (BaseModel<BaseListModel<ExamListBean>>) response;
					if (baseModel.errcode == 0) {
						setExamNumber(baseModel.data.getCount());
					}
					break;
			}
		}
	}

	public void setExamNumber(int number) {
		// For example, a count of 5 shows the badge with text "5", while 0 or a negative count
		// hides it.
		if (number > 0) {
			tvExamNumber.setVisibility(View.VISIBLE);
			tvExamNumber.setText(number + "");
		} else {
			tvExamNumber.setVisibility(View.GONE);
		}
	}


	/**
	 * Hides every existing fragment and shows or adds the chosen one in a single transaction. An
	 * index outside 0 to 4 leaves the transaction uncommitted and all tabs enabled. Any exception,
	 * such as one from a fragments array that does not yet exist, is printed and swallowed, so the
	 * selection simply does not happen.
	 */
	public void setTabSelection(int index) {
		try {
			// 开启一个Fragment事务
			FragmentManager supportFragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = supportFragmentManager.beginTransaction();
			// 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
			hideFragment(transaction);
			switch (index) {
				case 0:
					if (tvHome != null) {
						tvHome.setEnabled(false);
					}
					// The first visit adds a new fragment under a tag; later visits show the same
					// instance, and commitAllowingStateLoss lets the commit go through even after
					// the state has been saved.
					if (fragments[0] == null) {
						fragments[0] = new HomeFragment();
						transaction.add(R.id.fl_home_container, fragments[0], "home").commitAllowingStateLoss();
					} else {
						transaction.show(fragments[0]).commitAllowingStateLoss();
					}
					break;

				case 1:
					if (tvCourse != null) {
						tvCourse.setEnabled(false);
					}
					if (fragments[1] == null) {
						fragments[1] = new CourseFragment();
						transaction.add(R.id.fl_home_container, fragments[1], "course").commitAllowingStateLoss();
					} else {
						transaction.show(fragments[1]).commitAllowingStateLoss();
					}
					break;
				case 2:

					if (tvLearning != null) {
						tvLearning.setEnabled(false);
					}
					if (fragments[2] == null) {
						fragments[2] = new LearningFragment();
						transaction.add(R.id.fl_home_container, fragments[2], "learning").commitAllowingStateLoss();
					} else {
						transaction.show(fragments[2]).commitAllowingStateLoss();
					}

					break;
				case 3:
					if (tvExam != null) {
						tvExam.setEnabled(false);
					}
					if (fragments[3] == null) {
						fragments[3] = new ExamFragment();
						transaction.add(R.id.fl_home_container, fragments[3], "exam").commitAllowingStateLoss();
					} else {
						transaction.show(fragments[3]).commitAllowingStateLoss();
					}

					break;
				case 4:

					if (tvMine != null) {
						tvMine.setEnabled(false);
					}

					if (fragments[4] == null) {
						fragments[4] = new MineFragment();
						transaction.add(R.id.fl_home_container, fragments[4], "mine").commitAllowingStateLoss();
					} else {
						transaction.show(fragments[4]).commitAllowingStateLoss();
					}

					break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Re-enables all five tabs so that setTabSelection can disable only the chosen one; a disabled
	 * view ignores taps, so tapping the current tab again does nothing.
	 */
	private void hideFragment(FragmentTransaction transaction) {
		if (fragments[0] != null) {
			transaction.hide(fragments[0]);
		}
		if (fragments[1] != null) {
			transaction.hide(fragments[1]);
		}
		if (fragments[2] != null) {
			transaction.hide(fragments[2]);
		}
		if (fragments[3] != null) {
			transaction.hide(fragments[3]);
		}
		if (fragments[4] != null) {
			transaction.hide(fragments[4]);
		}
		if (tvHome != null) {
			tvHome.setEnabled(true);
		}
		if (tvCourse != null) {
			tvCourse.setEnabled(true);
		}
		if (tvLearning != null) {
			tvLearning.setEnabled(true);
		}
		if (tvExam != null) {
			tvExam.setEnabled(true);
		}
		if (tvMine != null) {
			tvMine.setEnabled(true);
		}

	}

	/** Removes the course, learning, exam and mine fragments that onLogOut then drops. */
	private void removeFragments() {
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		// Starts at 1 so the home fragment is never removed.
		for (int i = 1; i < fragments.length; i++) {
			if (fragments[i] != null) {
				transaction.remove(fragments[i]);
			}
		}
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Level "3" gets no cancel label; in every case the dialog ignores back presses and outside
	 * touches.
	 */
	private void showUpdateDialog(String level, final String url) {
		String cancel = null;
		if (!"3".equals(level)) {
			cancel = "取  消";
		}
		updateDialog = new PromptThemeDialog(this, getString(R.string.update_info), null, cancel,
				"更  新", new PromptThemeDialog.PromptClickSureListener() {
			@Override
			public void onSure() {
				// Request code 1 links the update screen's result to onActivityResult.
				startActivityForResult(new Intent(MainActivity.this, VersionUpdateActivity.class).putExtra("url", url)
						.putExtra("type", "apk").putExtra("update", true), 1);
			}

			@Override
			public void onClose() {

			}
		});
		updateDialog.setCancelable(false);
		updateDialog.setCanceledOnTouchOutside(false);
		updateDialog.show();
	}

	private void showLogOutDialog() {
		// Built once and reused for later logout events.
		if (logoutDialog == null) {
			logoutDialog = new PromptThemeDialog(this, getString(R.string.login_overdue),
					new PromptThemeDialog.PromptClickSureListener() {
						@Override
						public void onSure() {
							startActivity(new Intent(MainActivity.this, LoginActivity.class));
						}

						@Override
						public void onClose() {

						}
					});
		}
		// the update dialog takes precedence while it is on screen
		if (updateDialog == null || !updateDialog.isShowing()) {
			logoutDialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.e("devlog", "MainActivity---onDestroy");
		// Stops this activity receiving EventBus events once it is destroyed.
		EventBus.getDefault().unregister(this);
		stopService(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Closes the activity only when the update screen returns OK for request 1; a missing
		// "update" extra counts as true.
		if (resultCode == RESULT_OK && requestCode == 1 && data.getBooleanExtra("update", true)) {
			finish();
		}
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				long secondTime = System.currentTimeMillis();
				// For example, a press at 10000 ms against firstTime 0 gives a gap over 2000, so
				// it shows the toast and stores 10000; a press at 11500 gives 1500, so the app
				// exits.
				if (secondTime - firstTime > 2000) {
					toastMsg("再按一次退出程序");
					firstTime = secondTime;
					return true;
				} else {
					// After AppExit the case breaks, and the key still goes to super.onKeyUp.
					AppManager.getAppManager().AppExit(this);
					// 退出
				}
				break;
		}

		return super.onKeyUp(keyCode, event);
	}
}
