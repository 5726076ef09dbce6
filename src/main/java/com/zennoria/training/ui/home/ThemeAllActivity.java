/*
 * Shows course themes as swipeable pages with a tab strip. The first tab has an empty "type", and
 * each course type from the app's base data adds one more tab carrying that type's id as the
 * "type" argument of a ThemeCourseFragment. The intent's "id" picks the starting tab: a match with
 * the type at list index i selects page i + 1, and no match leaves the first tab selected. A
 * MagicIndicator navigator draws the tab titles and underline, ViewPagerHelper keeps it in step
 * with the pager, and tapping a title switches the page.
 */
package com.zennoria.training.ui.home;

import android.content.Context;
import android.graphics.Typeface;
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
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.CourseTypeBean;
import com.zennoria.training.ui.course.ThemeCourseFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ThemeAllActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager mViewPager;

    /**
     * This stays 0, the first tab, unless a course type matches typeId.
     */
    private int tabPosition; //选中position，默认第一个
    /**
     * The value is -1 when the intent has no "id" extra, and the initial tab is only moved when a
     * type's id equals it.
     */
    private int typeId; //当前course_type_id
    /**
     * titleList and viewList run in parallel: the title at index n labels the fragment at index n,
     * and index 0 is the first tab with its empty type.
     */
    private List<String> titleList;
    private List<Fragment> viewList;
    MyPagerAdapter myPagerAdapter;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_theme_all);
        typeId = getIntent().getIntExtra("id", -1);
    }

    @Override
    public void setListener() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // The first tab is added before the loop, which shifts every course type one place to the
        // right of its index in types.
        titleList.add("全部");
        Bundle bundle = new Bundle();
        bundle.putString("type", "");
        Fragment themeCourseFragment = new ThemeCourseFragment();
        themeCourseFragment.setArguments(bundle);
        viewList.add(themeCourseFragment);
        List<CourseTypeBean> types = App.getInstance().getBaseDataBean().getCourse_type().getRows();
        for (int i = 0; i < types.size(); i++) {
            titleList.add(types.get(i).getValue());
            Bundle typeBundle = new Bundle();
            typeBundle.putString("type", "" + types.get(i).getId());
            Fragment typeFragment = new ThemeCourseFragment();
            typeFragment.setArguments(typeBundle);
            viewList.add(typeFragment);
            // If several types share the matching id, the last one wins, since each match
            // overwrites tabPosition.
            if (typeId == types.get(i).getId()) {
                tabPosition = i + 1;
            }
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        //初始化ViewPager
        mViewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        mViewPager.setAdapter(myPagerAdapter);

        // The indicator is set up and bound before the jump below, so it already follows the pager
        // when the starting page is selected.
        setMigicIndicator();
        // Passing false jumps straight to the chosen tab without a slide animation.
        mViewPager.setCurrentItem(tabPosition, false);
    }

    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returning 0 when titleList is null stops the navigator from reading a list that
                // does not exist yet.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView;
                // The color-transition view blends between the normal and selected colors as the
                // pager scrolls, instead of switching at once.
                simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(ThemeAllActivity.this, R.color.gray_6c6c6c));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(ThemeAllActivity.this, R.color.colorPrimary));
                simplePagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                // 15 dp of padding is added on each side of the title, converted to pixels for
                // this context.
                simplePagerTitleView.setPadding(Utils.dp2Px(context, 15), 0, Utils.dp2Px(context, 15), 0);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index is final so the listener can capture it, and each title opens the
                        // page at its own position.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // In exact mode the underline is drawn at the fixed width set below, 43 dp,
                // whatever the length of the title.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setRoundRadius(20);
                indicator.setColors(ContextCompat.getColor(ThemeAllActivity.this, R.color.colorPrimary));
                indicator.setLineWidth(Utils.dp2Px(context, 43));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // The helper forwards the pager's scroll and selection events to the indicator, so swiping
        // moves the underline and the title colors.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("全部专题");
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
