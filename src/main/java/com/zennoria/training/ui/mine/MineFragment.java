/*
 * Shows the signed-in user's profile and unread message count on the "mine" page, and opens the
 * linked screens on click. Profile data comes from the App-wide cache when present; otherwise a
 * request with code 1 fetches it, and a successful reply fills the cache. The message count is
 * requested with code 2 on each resume and each hidden/shown change. Both replies arrive in
 * httpResponse, which picks its branch by that code. An EventBus registration made in initView and
 * dropped in onDestroy redraws the profile from the cache whenever a UserInfoEvent is posted.
 */
package com.zennoria.training.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.views.RoundImageView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.MessageNumberBean;
import com.zennoria.training.bean.UserInfoBean;
import com.zennoria.training.event.UserInfoEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.home.RankingListActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

/**
 * 功能：我的. Request codes: 1 user info, 2 unread message count.
 */
public class MineFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_message_number)
    TextView tvMessageNumber;

    @Override
    public void initView() {
        // Registration is undone only in onDestroy, so the fragment also receives UserInfoEvents
        // while hidden.
        layoutView = View.inflate(getActivity(), R.layout.fragment_mine, null);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        // A cached profile skips both the request and its loading indicator.
        if (App.getInstance().getUserInfoBean() == null) {
            getData();
        } else {
            setData(App.getInstance().getUserInfoBean());
        }
    }

    private void getData() {
        showLoading();
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().getMineData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        // The 1 passed here comes back as responseCode and selects the user-info branch.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * Asked again whenever the page comes back into view, so the count falls after reading messages.
     */
    private void getMessageNumber() {
        // onHiddenChanged calls this both on showing and on hiding, hence the isHidden check. An
        // empty token means there is no count to fetch, and the badge keeps its old state.
        if (isHidden() || TextUtils.isEmpty(App.getInstance().getToken())) {
            return;
        }
        Observable<BaseModel<MessageNumberBean>> observable = RtRxOkHttp.getApiService().getMessageNumberData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void onResume() {
        super.onResume();
        getMessageNumber();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        getMessageNumber();
    }

    @OnClick({R.id.tv_collection, R.id.ll_message, R.id.tv_ranking, R.id.tv_setting, R.id.tv_about})
    public void onViewClicked(View view) {
        // Ids match the five views wired by the binder; any other id does nothing.
        switch (view.getId()) {
            case R.id.tv_collection:
                startActivity(new Intent(getActivity(), MineCollectionActivity.class));
                break;
            case R.id.ll_message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.tv_ranking:
                startActivity(new Intent(getActivity(), RankingListActivity.class).putExtra("type", "积分"));
                break;
            case R.id.tv_setting:
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.tv_about:
                startActivity(new Intent(getActivity(), AboutActivity.class));
                break;
        }
    }

    /**
     * Runs on the main thread, so setData may touch views. It reads the cache, not the event, so
     * the poster must update the App's user info before posting.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUserInfo(UserInfoEvent eventBean) {
        setData(App.getInstance().getUserInfoBean());
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int responseCode) {
        // Runs for every reply, including code 2, which never showed the indicator.
        dismissLoading();
        if (isSuccess) {
            switch (responseCode) {
                case 1:
                    BaseModel<UserInfoBean> model = (BaseModel<UserInfoBean>) object;
                    // A nonzero errcode leaves both the cache and the screen unchanged.
                    if (model.errcode == 0) {
                        App.getInstance().setUserInfoBean(model.data);
                        setData(model.data);
                    }
                    break;
                case 2:
                    BaseModel<MessageNumberBean> numberModel = (BaseModel<MessageNumberBean>) object;
                    // tvMessageNumber can be null when the views are not bound, and such a reply
                    // is dropped.
                    if (numberModel.errcode == 0 && tvMessageNumber != null) {
                        int number = numberModel.data.getNum();
                        // Example: num 0 hides the badge; num 3 shows it with the text "3".
                        tvMessageNumber.setVisibility(number > 0 ? View.VISIBLE : View.GONE);
                        tvMessageNumber.setText(number + "");
                    }
                    break;
            }
        }
    }

    private void setData(UserInfoBean bean) {
        // Guards against calls while views are unbound; bean must not be null.
        if (tvName == null) {
            return;
        }
        App.setHeaderImage(getActivity(), bean.getHead_photo(), ivHeader);
        tvName.setText(bean.getUsername());
        tvPhone.setText(bean.getPhone());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
