/*
 * Shows the signed-in user's header, name and consecutive sign-in days above three tabbed list
 * pages, and lets the user sign in. User info comes from the app-wide cache when present,
 * otherwise from a request; the sign-in count is fetched each time setOthers runs. Three requests
 * share httpResponse as their listener, told apart by the ids 1 (user info), 2 (sign-in days) and
 * 3 (submit sign-in), and replies for 1 and 3 also write back to the app-wide user info. A
 * UserInfoEvent redraws the header from that cache.
 */
package com.zennoria.training.ui.learning;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.views.RoundImageView;
import com.zennoria.training.R;
import com.zennoria.training.adapter.MyPagerAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.SignDaysBean;
import com.zennoria.training.bean.UserInfoBean;
import com.zennoria.training.event.UserInfoEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.views.MyPagerTitleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LearningFragment extends BaseFragment implements HttpRxListener {


    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_day_number)
    TextView tvDayNumber;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;


    /**
     * Built in step with viewList: index i of each list belongs to the same tab.
     */
    private List<String> titleList;
    private List<Fragment> viewList;
    MyPagerAdapter myPagerAdapter;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_learning, null);
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        // The pager and indicator are used below, so the bound views must already be set when this
        // runs.
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.add("待学习");
        titleList.add("学习中");
        titleList.add("已学习");
        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            // The status passed is the tab index, 0, 1 or 2, which the child page maps to its list
            // filter.
            bundle.putInt("status", i);
            Fragment fragment = new LearningWaitingFragment();
            fragment.setArguments(bundle);
            viewList.add(fragment);
        }
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);
        // With three titles this is 3 * 2 - 1 = 5, more than the two other pages, so no tab's page
        // is dropped as the user moves between them.
        mViewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        mViewPager.setAdapter(myPagerAdapter);
        setMigicIndicator();
    }

    @Override
    public void setOthers() {
        //刷新首页个人信息
        if (App.getInstance().getUserInfoBean() == null) {
            // With no cached user info, the header is filled when the id 1 reply arrives;
            // otherwise it is drawn straight from the cache.
            getData();
        } else {
            setData(App.getInstance().getUserInfoBean());
        }
        //刷新签到时间
        getSignDaysData();

    }

    /**
     * 获取用户信息
     */
    private void getData() {
        showLoading();
        Observable<BaseModel<UserInfoBean>> observable =
                RtRxOkHttp.getApiService().getMineData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    /**
     * 提交签到
     */
    private void submitSignData() {
        showLoading();
        Observable<BaseModel<SignDaysBean>> observable =
                RtRxOkHttp.getApiService().submitSignData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * 获取签到时间
     */
    private void getSignDaysData() {
        Observable<BaseModel<SignDaysBean>> observable =
                RtRxOkHttp.getApiService().getSignDaysData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @OnClick(R.id.tv_sign)
    public void onViewClicked() {
        // Submits only while the button shows the unsigned label that setData writes for checkin
        // 0; after a successful sign-in the label changes, so further taps do nothing.
        if ("签到".equals(Utils.getText(tvSign))) {
            submitSignData();
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUserInfo(UserInfoEvent event) {
        // The event's contents are not read; the header is redrawn from the app-wide cache.
        setData(App.getInstance().getUserInfoBean());
    }

    private void setMigicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the titles are not built yet, so the navigator shows no tabs
                // instead of failing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {

                MyPagerTitleView titleView = new MyPagerTitleView(context);
                titleView.setText(titleList.get(index));
                titleView.setTextSize(15);
                titleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.gray_6c6c6c));
                titleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                titleView.setPadding(Utils.dp2Px(context, 15), 0, Utils.dp2Px(context, 15), 0);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping a title moves the pager to that tab; the indicator follows
                        // through the binding made at the end of this method.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 43 dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(20.0f);
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                indicator.setLineWidth(Utils.dp2Px(context, 43));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling and page changes to the indicator, so the line and the selected
        // title follow the pager.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int id) {
        dismissLoading();
        // A failed request only clears the loading indicator; the header and sign state keep what
        // they showed.
        if (!isSuccess) {
            return;
        }
        switch (id) {
            case 1:
                BaseModel baseModel = (BaseModel) data;
                // A nonzero errcode is ignored here, leaving both the header and the cached user
                // info unchanged.
                if (baseModel.errcode == 0) {
                    setData((UserInfoBean) baseModel.data);
                    //刷新全局用户信息
                    App.getInstance().setUserInfoBean((UserInfoBean) baseModel.data);
                }
                break;
            case 2:
                BaseModel daysModel = (BaseModel) data;
                if (daysModel.errcode == 0) {
                    tvDayNumber.setText("已连续签到" + ((SignDaysBean) daysModel.data).getCheckinDays() + "天");
                }
                break;
            case 3:
                BaseModel signModel = (BaseModel) data;
                if (signModel.errcode == 0) {
                    // The submit reply carries the new day count, so the counter updates without
                    // another id 2 request.
                    tvDayNumber.setText("已连续签到" + ((SignDaysBean) signModel.data).getCheckinDays() + "天");
                    // The button is switched to the same signed look that setData draws for a
                    // nonzero checkin.
                    tvSign.setText("已签到");
                    tvSign.setBackgroundResource(R.drawable.bg_round_gray_dcdcdc_40);
                    //刷新全局用户信息
                    App.getInstance().getUserInfoBean().setCheckin(1);
                } else {
                    // The server's errmsg is shown and the button keeps its sign label, so the
                    // user can tap again.
                    toastMsg(signModel.errmsg);
                }
                break;
        }
    }

    /**
     * 设置数据
     */
    private void setData(UserInfoBean userInfoBean) {
        //加载图片
        App.setHeaderImage(getActivity(), userInfoBean.getHead_photo(), ivHeader);

        tvName.setText(userInfoBean.getUsername());
        //0没签到 1已签到
        if (userInfoBean.getCheckin() == 0) {
            // Reached only for checkin 0; any other value takes the signed branch below.
            tvSign.setText("签到");
            tvSign.setBackgroundResource(R.drawable.bg_gradient_fd9c3b_40);
        } else {
            tvSign.setText("已签到");
            tvSign.setBackgroundResource(R.drawable.bg_round_gray_dcdcdc_40);
        }
    }

}
