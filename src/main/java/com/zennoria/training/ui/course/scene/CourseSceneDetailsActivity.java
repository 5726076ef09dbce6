/*
 * Shows one scene-type course material. It reads the course, learn and material ids and an
 * optional outline list from the launching intent, then requests the scene details. It fills a
 * ViewPager with a home page plus one page per scene detail, linked to a MagicIndicator title
 * strip. Numbered markers over the scene picture are redrawn on every page selection. Network
 * replies come back through httpResponse and are told apart by request code: 1 for details, 2 for
 * likes, 3 for learning finished. With an outline list, the up and down buttons replace this
 * screen with the neighbouring material's screen, chosen by that material's type.
 */
package com.zennoria.training.ui.course.scene;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.ScreenUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.MyPagerAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CourseSceneDetailsBean;
import com.zennoria.training.bean.LikesBean;
import com.zennoria.training.bean.OutLineBean;
import com.zennoria.training.event.OutLineEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.CourseFileDetailsActivity;
import com.zennoria.training.ui.course.CourseVideoDetailsActivity;
import com.zennoria.training.utils.AlphaAndScalePageTransformer;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * Class note：sceneView
 */
public class CourseSceneDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tv_magic)
    TextView tvMagic;

    @BindView(R.id.iv_pic)
    ImageView ivPic;

    @BindView(R.id.ll_up)
    LinearLayout llUp;

    @BindView(R.id.ll_down)
    LinearLayout llDown;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.cb_likes)
    CheckBox cbLikes;

    /**
     * Material sent with the details, likes and finish requests; it comes from the intent and is
     * overwritten from the outline list when a position is given.
     */
    private String materialId;
    /**
     * Index into outLineBeans, or -1 when the intent gave no position; it is also sent in the
     * OutLineEvent posts.
     */
    public int outlinePosition;
    public ArrayList<OutLineBean> outLineBeans;
    private String courseId;
    private String learnId;
    /**
     * False when there is no outline list or position; llSwitch then stays hidden even where page
     * selection would show it.
     */
    private boolean isVisibleSwitch = true;

    private int screenWidth;
    private int screenHight;
    /**
     * viewList and titleList run in parallel: entry i holds the fragment and the tab title for
     * page i, and page 0 is the home page titled "0".
     */
    private List<Fragment> viewList;
    private List<String> titleList;

    /**
     * Scene details whose left, top and num values place and label the markers drawn in flContent.
     */
    private List<CourseSceneDetailsBean.DetailsBean> sceneListBeans;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_course_scene_details);
        courseId= getIntent().getStringExtra("course_id");
        learnId=getIntent().getStringExtra("learn_id");
        materialId = getIntent().getStringExtra("material_id");
        // The default of -1 lets setOthers tell when the screen was opened without an outline
        // position.
        outlinePosition=getIntent().getIntExtra("position",-1);
        outLineBeans= (ArrayList<OutLineBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void setListener() {
        // Keeps up to two pages on each side of the current one attached to the pager.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setPageMargin(Utils.dp2Px(this, 10));
        mViewPager.setPageTransformer(true, new AlphaAndScalePageTransformer());
        screenWidth = ScreenUtils.getScreenWidth(this);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        sceneListBeans = new ArrayList<>();

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Gives the top area a 750:560 aspect ratio. On a screen 1080 px wide, 560 * 1080 / 750 =
        // 604800 / 750 = 806 px after integer division. addView uses the same height to place its
        // markers.
        params.height = 560 * screenWidth / 750;
        flTop.setLayoutParams(params);
    }

    @Override
    public void setOthers() {
        // With both a list and a position, the outline entry's id replaces the material_id extra;
        // this relies on initView having read the extras first.
        if (outLineBeans != null&&outlinePosition!=-1) {
            materialId= outLineBeans.get(outlinePosition).getId();
        }else {
            isVisibleSwitch=false;
            // Hidden here, and isVisibleSwitch stays false so that page selection never shows it
            // again.
            llSwitch.setVisibility(View.GONE);
        }
        getData();
    }

    /**
     * Adds one label per scene detail to flContent, placed by its left and top percentages of the
     * picture area. The detail whose num equals position gets the 26 dp icon style; the others get
     * the small blue oval. Callers must clear flContent first, or the new markers pile on top of
     * the old ones.
     */
    private void addView(int position) {
        for (CourseSceneDetailsBean.DetailsBean sceneListBean : sceneListBeans) {
            if (sceneListBean.getNum() != position) {
                TextView textView = new TextView(this);
                textView.setText("" + sceneListBean.getNum());
                textView.setBackgroundResource(R.drawable.bg_oval_blue_405468);
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView.setTextSize(10);
                textView.setGravity(Gravity.CENTER);
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Left is a percentage of the screen width and top is a percentage of the 560/750
                // picture height, each moved back by 6.5 dp. On a 1080 px screen, left 50 gives
                // 540 px and top 25 gives 806 * 25 / 100 = 201 px, before that shift.
                params.setMargins(screenWidth * sceneListBean.getLeft() / 100 - Utils.dp2Px(this, 6.5f), 560 * screenWidth / 750 * sceneListBean.getTop() / 100 - Utils.dp2Px(this, 6.5f), 0, 0);
                flContent.addView(textView, params);
            } else {
                TextView textView = new TextView(this);
                textView.setText("" + sceneListBean.getNum());
                textView.setBackgroundResource(R.drawable.icon_055);
                textView.setTextColor(ContextCompat.getColor(this, R.color.white));
                textView.setTextSize(15);
                textView.setGravity(Gravity.CENTER);
                textView.setHeight(Utils.dp2Px(this, 26));
                textView.setWidth(Utils.dp2Px(this, 26));
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The 13 dp shift is half the 26 dp size set above, so this marker is centred on
                // its point.
                params.setMargins(screenWidth * sceneListBean.getLeft() / 100 - Utils.dp2Px(this, 13), 560 * screenWidth / 750 * sceneListBean.getTop() / 100 - Utils.dp2Px(this, 13), 0, 0);
                flContent.addView(textView, params);
            }
        }
    }


    @OnClick({R.id.ll_up, R.id.ll_down,R.id.ll_switch,R.id.cb_likes, R.id.iv_back})
    public void onViewClicked(View view) {
        // Five views share this handler, and their ids pick the action.
        switch (view.getId()) {
            case R.id.ll_up:
                openUp();
                break;
            case R.id.ll_down:
                openDown();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_likes:
                // Without a token the user is sent to log in and the box is unticked, because the
                // tap has already toggled it and no request will be sent.
                if(TextUtils.isEmpty(App.getInstance().getToken())){
                    startActivity(new Intent(this, LoginActivity.class));
                    cbLikes.setChecked(false);
                    return;
                }
                submitLikes();
                break;
            case R.id.ll_switch:
                break;
        }
    }
    /**
     * 介绍 上一节
     */
    private void openUp() {
        // The first outline entry has no previous entry, so only a message is shown.
        if(outlinePosition==0){
            toastMsg(getString(R.string.no_up_data));
        }else {
            openActivity(outlinePosition-1);
        }
    }

    /**
     * 介绍 下一节
     */
    private void openDown() {
        // The same bound applies at the last entry of the outline list.
        if(outlinePosition==outLineBeans.size()-1){
            toastMsg(getString(R.string.no_down_data));
        }else {
            openActivity(outlinePosition+1);
        }
    }

    /**
     * 介绍 打开详情
     */
    private void openActivity(int pos) {
        // The next screen gets the same course, learn and list extras plus the neighbour's index
        // instead of a material id; the screen type comes from that entry's material type.
        Intent intent = new Intent();
        intent.putExtra("course_id", courseId);
        intent.putExtra("position",pos);
        intent.putExtra("learn_id", learnId);
        intent.putExtra("list", outLineBeans);
        switch (outLineBeans.get(pos).getMaterial_type()) {
            case "video":
                intent.setClass(this, CourseVideoDetailsActivity.class);
                break;
            case "file":
                intent.setClass(this, CourseFileDetailsActivity.class);
                break;
            case "scene":
                intent.setClass(this, CourseSceneDetailsActivity.class);
                break;
        }
        // An html material has no screen here, so the tap opens nothing and this screen stays.
        if (intent.getComponent() == null) return;
        startActivity(intent);
        // This screen finishes after starting the next one, so stepping through the outline
        // replaces screens rather than stacking them.
        finish();
    }

    /**
     * 介绍 点赞
     */
    private void submitLikes() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("material_id", materialId);
        // The reply arrives in httpResponse under code 2; until then the box shows the state the
        // tap toggled it to.
        Observable<BaseModel<LikesBean>> observable = RtRxOkHttp.getApiService().submitCourseLikesData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);

    }

    /**
     * 介绍 详情
     */
    private void getData() {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("material_id", materialId);
        Observable<BaseModel<CourseSceneDetailsBean>> observable = RtRxOkHttp.getApiService().getCourseSceneDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // The reply arrives under code 1, and setData builds the pages from it.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);

    }


    /**
     * 介绍 完成学习
     */
    private void submitLearningFinish() {
        // Sent only when the screen was opened with a learn id; its reply arrives under code 3.
        if(!TextUtils.isEmpty(learnId)){
            Map<String, String> map = new HashMap<>();
            map.put("learn_id", learnId);
            map.put("material_id", materialId);
            Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitMaterialFinishData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
        }
    }

    @Override
    public void httpResponse(Object json, boolean isOk, int what) {
        // Loading is dismissed for every reply, whatever its code or outcome.
        dismissLoading();
        if (isOk) {
            switch (what) {
                case 1:
                    BaseModel<CourseSceneDetailsBean> model = (BaseModel<CourseSceneDetailsBean>) json;
                    if (model.errcode == 0) {
                        setData(model.data);
                        // Posted once the details are shown, carrying the outline position with
                        // false; a successful code-3 reply posts the same position with true.
                        EventBus.getDefault().post(new OutLineEvent(outlinePosition,false));
                    }else if(model.errcode==56015){
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    }else {
                        toastMsg(model.errmsg);
                        finish();
                    }

                    break;
                case 2:
                    BaseModel<LikesBean> baseModel = (BaseModel<LikesBean>) json;
                    if (baseModel.errcode == 0) {
                        // The box takes the server's status, and the count shown on it moves by
                        // one from its current text: text 12 becomes 13 for status 1 and 11 for
                        // any other status.
                        cbLikes.setChecked(baseModel.data.getLikes_status() == 1);
                        int likes=Integer.parseInt(Utils.getText(cbLikes));
                        cbLikes.setText(String.valueOf(baseModel.data.getLikes_status() == 1 ? likes+1 : likes-1));
                    } else {
                        // The box toggled itself on the tap; the server did not apply it.
                        cbLikes.setChecked(!cbLikes.isChecked());
                    }
                    break;
                case 3:
                    BaseModel finishModel= (BaseModel) json;
                    if(finishModel.errcode==0){
                        EventBus.getDefault().post(new OutLineEvent(outlinePosition,true));
                    }
                    break;
            }
        } else if (what == 2) {
            // A failed likes request also undoes the tap's toggle; failures of the other requests
            // leave the screen as it is.
            cbLikes.setChecked(!cbLikes.isChecked());
        }
    }
    private void setData(CourseSceneDetailsBean data) {
        // Builds the pages from the details reply: a home page holding the whole bean, then one
        // CourseSceneFragment per detail, each titled with its num.
        App.setImage(this, data.getScene_img(), ivPic);
        cbLikes.setChecked(data.getLikes_status()==1);
        cbLikes.setText(""+data.getLikes());
        CourseSceneHomeFragment sceneHomeFragment = new CourseSceneHomeFragment();
        Bundle homeArguments = new Bundle();
        homeArguments.putSerializable("bean", data);
        sceneHomeFragment.setArguments(homeArguments);
        titleList.add("0");
        viewList.add(sceneHomeFragment);
        for (CourseSceneDetailsBean.DetailsBean sceneListBean : data.getDetails()) {
            CourseSceneFragment courseSceneFragment = new CourseSceneFragment();
            Bundle arguments = new Bundle();
            arguments.putString("course_id", courseId);
            arguments.putSerializable("bean", sceneListBean);
            courseSceneFragment.setArguments(arguments);
            titleList.add(""+sceneListBean.getNum());
            viewList.add(courseSceneFragment);
        }
        // The adapter and indicator are built only after both lists are filled, because the
        // navigator's count reads titleList.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        mViewPager.setAdapter(myPagerAdapter);
        initMagicIndicator();
        // The listener consumes every touch on tvMagic, so touches there go no further.
        tvMagic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // The first drawing passes 0, the home page index, as the highlighted num.
        sceneListBeans.addAll(data.getDetails());
        addView(0);
    }

    MyPagerAdapter myPagerAdapter;

    private void initMagicIndicator() {
        // Builds the title strip from titleList and binds it to the ViewPager, so the strip
        // follows page changes.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setSkimOver(true);
        int mScreenWidth = UIUtil.getScreenWidth(this);
        // Half-screen padding on both sides lets the first and last titles scroll to the middle of
        // the strip.
        commonNavigator.setRightPadding(mScreenWidth / 2);
        commonNavigator.setLeftPadding(mScreenWidth / 2);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.layout_tab_text_fill);
                final TextView titleText = commonPagerTitleView.findViewById(R.id.tv);
                final ImageView ivHome = commonPagerTitleView.findViewById(R.id.iv);

                titleText.setText(titleList.get(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Page 0 shows the home icon instead of a number and brings back llSwitch
                        // when it is allowed.
                        if (index == 0) {
                            titleText.setVisibility(View.GONE);
                            ivHome.setVisibility(View.VISIBLE);
                            ivHome.setBackgroundResource(R.drawable.bg_round_blue_4175e0_2);
                            ivHome.setImageResource(R.drawable.icon_056);
                            if(isVisibleSwitch){
                                llSwitch.setVisibility(View.VISIBLE);
                            }
                        } else {
                            ivHome.setVisibility(View.GONE);
                            titleText.setVisibility(View.VISIBLE);
                            titleText.setTextColor(ContextCompat.getColor(CourseSceneDetailsActivity.this, R.color.gray_e8e8e8));
                            titleText.setTextSize(18);
                            titleText.setBackgroundResource(R.drawable.bg_round_blue_4175e0_2);
                            // Other pages hide llSwitch, except the last page, which shows it and
                            // reports the material as learned; that report is sent every time the
                            // last page is selected.
                            if(isVisibleSwitch){
                                llSwitch.setVisibility(View.GONE);
                            }
                            if (titleList.size() - 1 == index) {
                                if(isVisibleSwitch){
                                    llSwitch.setVisibility(View.VISIBLE);
                                }
                                submitLearningFinish();
                            }
                        }
                        // The markers are rebuilt from scratch on every selection, so the enlarged
                        // one follows the selected index.
                        flContent.removeAllViews();
                        addView(index);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // Undoes the selected styling: the inactive home icon on a transparent
                        // background, or grey 13 sp text with no background.
                        if (index == 0) {
                            titleText.setVisibility(View.GONE);
                            ivHome.setVisibility(View.VISIBLE);
                            ivHome.setBackgroundResource(R.color.transparent);
                            ivHome.setImageResource(R.drawable.icon_057);
                        } else {
                            titleText.setVisibility(View.VISIBLE);
                            ivHome.setVisibility(View.GONE);
                            titleText.setTextColor(ContextCompat.getColor(CourseSceneDetailsActivity.this, R.color.gray_959595));
                            titleText.setTextSize(13);
                            titleText.setBackgroundResource(R.color.transparent);
                        }
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator shape is drawn; the selected title's own background marks the
                // current page.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

}
