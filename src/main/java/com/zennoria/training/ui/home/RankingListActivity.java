/*
 * Shows three rankings (study hours, points and exams) as RankingListFragment pages in a
 * ViewPager, with a MagicIndicator tab strip above it. The page shown first is chosen by the
 * intent's "type" extra. initView reads that extra, and setListener builds the tab titles and
 * fragments in matching order. setListener then attaches the pager adapter, builds the indicator
 * and selects the starting page. titleList is read by both the pager adapter and the tab strip
 * adapter, so a title and its fragment must share an index.
 */
package com.zennoria.training.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.MyPagerAdapter;
import com.zennoria.training.base.BaseActivity;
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
 * 排行榜页面
 */
public class RankingListActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;
    /**
     * Index i here names the fragment at index i of viewList.
     */
    private List<String> titleList; //标题列表
    /**
     * Built in setListener in the same order as titleList.
     */
    private List<Fragment> viewList; //fragment列表
    MyPagerAdapter myPagerAdapter;
    private String type;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_ranking_list);
        // Read here and used only to choose the starting tab in setListener.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void setListener() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.add("学时排行");
        Fragment fragment;
        Bundle onlineBundle = new Bundle();
        // Each fragment reads this "type" argument to pick its endpoint and column label.
        onlineBundle.putString("type", "学时");
        fragment = new RankingListFragment();
        fragment.setArguments(onlineBundle);
        viewList.add(fragment);

        titleList.add("积分排行");
        Bundle scoreBundle = new Bundle();
        scoreBundle.putString("type", "积分");
        fragment = new RankingListFragment();
        fragment.setArguments(scoreBundle);
        viewList.add(fragment);

        titleList.add("考试排行");
        Bundle examBundle = new Bundle();
        examBundle.putString("type", "考试");
        fragment = new RankingListFragment();
        fragment.setArguments(examBundle);
        viewList.add(fragment);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        // With 3 pages the limit is 3 * 2 - 1 = 5, more than the 2 neighbours any page can have,
        // so no created fragment is destroyed while swiping.
        mViewPager.setOffscreenPageLimit((titleList.size() * 2) - 1);
        mViewPager.setAdapter(myPagerAdapter);
        setMigicIndicator();
        // Any value other than the first two names opens the third tab. Passing false jumps to the
        // page without scrolling through the others.
        switch (type) {
            case "学时":
                mViewPager.setCurrentItem(0, false);
                break;
            case "积分":
                mViewPager.setCurrentItem(1, false);
                break;
            default:
                mViewPager.setCurrentItem(2, false);
                break;
        }
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("排行榜");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    //滑动指示器
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tab titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guards against the navigator asking for a count before titleList is built.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(RankingListActivity.this, R.color.gray_6c6c6c));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(RankingListActivity.this, R.color.colorPrimary));
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(15);
                simplePagerTitleView.setPadding(Utils.dp2Px(context, 15), 0, Utils.dp2Px(context, 15), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap on a title moves the pager; the binding below then moves the
                        // indicator to match.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setRoundRadius(20);
                indicator.setColors(ContextCompat.getColor(RankingListActivity.this, R.color.colorPrimary));
                indicator.setLineHeight(Utils.dp2Px(context, 4));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links pager scrolling to the tab strip so that the indicator follows page changes made
        // by a swipe or by code.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }
}
