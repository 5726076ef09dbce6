/*
 * Shows two course tabs, each backed by a CourseListFragment, in a ViewPager driven by a
 * MagicIndicator title bar, along with a search button and a two-state style toggle. setListener
 * builds the parallel lists of titles and pages, installs the adapter and then calls
 * setMigicIndicator, whose navigator reads titleList. A tap on the style icon flips isList, swaps
 * the icon and pushes the new style to every page, while a tap on search opens SearchActivity.
 */
package com.zennoria.training.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.adapter.MyPagerAdapter;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.ui.home.SearchActivity;
import com.zennoria.training.views.MyPagerTitleView;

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
 * 功能：课程（公开课 / 企业课）
 */
public class CourseFragment extends BaseFragment {
    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * titleList and viewList are parallel: entry i in one names the page at entry i in the other.
     * Both lists feed the adapter, and titleList also feeds the indicator.
     */
    private List<String> titleList;
    private List<Fragment> viewList;
    /**
     * Tracks the style toggle; it starts as true, which matches icon_021.
     */
    private boolean isList = true;

    @Override
    public void initView() {
        // Inflates with a null parent, so the root's XML layout params take effect only once the
        // view is attached.
        layoutView = View.inflate(getActivity(), R.layout.fragment_course, null);
    }

    @Override
    public void setListener() {
        // Both lists are rebuilt on each call, so calling setListener again would create new page
        // fragments.
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.add("公开课");
        titleList.add("企业课");
        // CourseListFragment compares course_source with these titles.
        for (int i = 0; i < titleList.size(); i++) {
            Bundle bundle = new Bundle();
            bundle.putString("course_source", titleList.get(i));
            Fragment fragment = new CourseListFragment();
            fragment.setArguments(bundle);
            viewList.add(fragment);
        }
        MyPagerAdapter myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);
        // Keeps both pages alive so changeStyle always reaches created views.
        mViewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        mViewPager.setAdapter(myPagerAdapter);
        // Runs after titleList is filled, because the navigator adapter reads its size and
        // entries.
        setMigicIndicator();
    }

    @Override
    public void setOthers() {

    }

    @OnClick({R.id.iv_search, R.id.iv_style})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.iv_style:
                // Flips the flag and then sets the icon to match: icon_021 while isList is true,
                // icon_027 otherwise.
                isList = !isList;
                ivStyle.setImageResource(isList ? R.drawable.icon_021 : R.drawable.icon_027);
                // Each page receives !isList, so the first click sets isList to false and every
                // page gets changeStyle(true). The cast holds because setListener fills viewList
                // only with CourseListFragment instances.
                for (Fragment fragment : viewList) {
                    ((CourseListFragment) fragment).changeStyle(!isList);
                }
                break;
        }
    }

    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the indicator's width instead of letting
        // them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.gray_6c6c6c));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                // 15 dp of horizontal padding on each side, converted to pixels for the screen's
                // density.
                simplePagerTitleView.setPadding(Utils.dp2Px(context, 15), 0, Utils.dp2Px(context, 15), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed width set below, 43 dp, rather than at
                // the title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setRoundRadius(20);
                linePagerIndicator.setColors(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
                linePagerIndicator.setLineWidth(Utils.dp2Px(context, 43));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so that swipes move the highlight, and page changes
        // made through setCurrentItem do the same.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
