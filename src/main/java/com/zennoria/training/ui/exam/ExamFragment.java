/*
 * Exam tab showing the user's avatar, name and pass rate above a three-page pager. initView
 * inflates the layout and registers for events. setListener creates one ExamWaitingFragment per
 * tab and links the tab strip to the pager. setOthers shows the cached user info, or fetches it
 * under request code 1 and caches it on success. A UserInfoEvent redraws the header from that
 * cache, and the ranking text opens the ranking list for exams.
 */
package com.zennoria.training.ui.exam;

import android.content.Context;
import android.content.Intent;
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
import com.zennoria.training.bean.UserInfoBean;
import com.zennoria.training.event.UserInfoEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.home.RankingListActivity;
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

/**
 * 功能：考试
 */

public class ExamFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.iv_header)
    RoundImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    @BindView(R.id.tv_pass_rate)
    TextView tvPassRate;

    private List<String> titleList;
    private List<Fragment> viewList;

    MyPagerAdapter myPagerAdapter;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_exam, null);
        // Registration is what lets refreshUserInfo receive UserInfoEvent posts on the main
        // thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();

        titleList.add("待考试");
        titleList.add("已通过");
        titleList.add("未通过");

        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            // Each page gets its tab index as "status": 0 for 待考试, 1 for 已通过, 2 for 未通过. The page
            // order must therefore match titleList.
            bundle.putInt("status", i);
            ExamWaitingFragment examWaitingFragment = new ExamWaitingFragment();
            examWaitingFragment.setArguments(bundle);
            viewList.add(examWaitingFragment);
        }
        //adapter
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);

        // With three titles the limit is 3*2-1 = 5, more than the two neighbours needed. No page
        // is destroyed when the user switches tabs.
        mViewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);

        mViewPager.setAdapter(myPagerAdapter);

        //初始化
        setMigicIndicator();
    }

    @Override
    public void setOthers() {
        // Fetching happens only when no user info is cached yet. Otherwise the cached bean is
        // shown with no request.
        if (App.getInstance().getUserInfoBean() == null) {
            getData();
        } else {
            setData(App.getInstance().getUserInfoBean());
        }
    }

    private void getData() {
        showLoading();
        Observable<BaseModel<UserInfoBean>> observable = RtRxOkHttp.getApiService().getMineData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
    }

    @OnClick(R.id.tv_ranking)
    public void onViewClicked() {
        startActivity(new Intent(getActivity(),RankingListActivity.class).putExtra("type","考试"));
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshUserInfo(UserInfoEvent eventBean) {
        // The event payload is ignored and the cache is read instead. Whoever posts the event must
        // update App's user info first.
        setData(App.getInstance().getUserInfoBean());
    }

    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());

        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // it scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against the navigator asking for a count before titleList exists.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                //font
                simplePagerTitleView.setTextSize(15);
                //color
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.gray_6c6c6c));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                simplePagerTitleView.setPadding(Utils.dp2Px(context, 15), 0, Utils.dp2Px(context, 15), 0);
                //click

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager. Swipes move the indicator through the
                        // ViewPagerHelper binding below.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);

                // MODE_EXACTLY uses the fixed 43 dp width set below rather than the width of the
                // title text.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(20);
                linePagerIndicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                //宽
                linePagerIndicator.setLineWidth(Utils.dp2Px(context, 43));
                return linePagerIndicator;
            }
        });
        //Tab关联ViewPage
        magicIndicator.setNavigator(commonNavigator);
        // Binding follows setNavigator so the pager's scroll events drive the navigator just
        // attached.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int responseCode) {
        dismissLoading();
        if (isSuccess) {
            switch (responseCode) {
                case 1:
                    BaseModel<UserInfoBean> model = (BaseModel<UserInfoBean>) object;
                    // A non-zero errcode is dropped silently. The cache stays empty, so the next
                    // setOthers fetches again.
                    if (model.errcode == 0) {
                        setData(model.data);
                        // The bean is cached so later setOthers calls and event refreshes can skip
                        // the request.
                        App.getInstance().setUserInfoBean(model.data);
                    }
                    break;
            }

        }
    }

    private void setData(UserInfoBean bean) {
        App.setHeaderImage(getActivity(), bean.getHead_photo(), ivHeader);
        tvName.setText(bean.getUsername());
        tvPassRate.setText(bean.getPass_rate());
    }
}
