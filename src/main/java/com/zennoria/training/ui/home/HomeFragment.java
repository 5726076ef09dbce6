/*
 * Builds the home tab: a banner pager, scene tiles, hot subjects, new and hot courses, activities,
 * partner content and the user's browse history. initView creates empty adapters and registers for
 * events, setListener attaches layouts and tap routes, and setOthers starts the first load.
 * getData sends the home, base-data and browse requests, and httpResponse routes their replies by
 * request code into setData, the App cache and the browse list. Pull to refresh and a login event
 * run getData again, and most taps reach CourseDetailsActivity through openCourse.
 */
package com.zennoria.training.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.training.R;
import com.zennoria.training.adapter.ActivityAllAdapter;
import com.zennoria.training.adapter.FoundBannerAdapter;
import com.zennoria.training.adapter.HomeBrowseAdapter;
import com.zennoria.training.adapter.HomeFuncationalCourseAdapter;
import com.zennoria.training.adapter.HomeHotCourseAdapter;
import com.zennoria.training.adapter.HomePartnersAdapter;
import com.zennoria.training.adapter.SceneAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.ActListBean;
import com.zennoria.training.bean.BannerBean;
import com.zennoria.training.bean.BaseDataBean;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.BrowseListBean;
import com.zennoria.training.bean.HomeDataBean;
import com.zennoria.training.bean.HomeSceneListBean;
import com.zennoria.training.bean.SubjectBean;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.course.CourseListActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 功能：首页. Request codes: 1 home data, 2 base data, 3 browse records, 4 activity click.
 */
public class HomeFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.rv_scene)
    RecyclerView rvScene;
    @BindView(R.id.ll_subject)
    LinearLayout llSubject;
    @BindView(R.id.rv_new_course)
    RecyclerView rvNewCourse;
    @BindView(R.id.rv_hot_course)
    RecyclerView rvHotCourse;
    @BindView(R.id.rv_activity)
    RecyclerView rvActivity;
    @BindView(R.id.rv_partners)
    RecyclerView rvPartners;
    @BindView(R.id.ll_browse)
    LinearLayout llBrowse;
    @BindView(R.id.rv_browse)
    RecyclerView rvBrowse;

    /**
     * Each adapter starts without data and is refilled with setNewData on every reply, so tap
     * handlers read the current rows through getData().
     */
    private SceneAdapter sceneAdapter;
    private HomeFuncationalCourseAdapter newCourseAdapter;
    private HomeHotCourseAdapter hotCourseAdapter;
    private ActivityAllAdapter activityAdapter;
    private HomePartnersAdapter partnersAdapter;
    private HomeBrowseAdapter browseAdapter;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_home, null);
        sceneAdapter = new SceneAdapter(R.layout.item_grid_home_scene, null, 4);
        newCourseAdapter = new HomeFuncationalCourseAdapter(R.layout.item_grid_home_course, null);
        hotCourseAdapter = new HomeHotCourseAdapter(R.layout.item_list_home_hot_course, null);
        activityAdapter = new ActivityAllAdapter(R.layout.item_list_all_activity, null);
        partnersAdapter = new HomePartnersAdapter(R.layout.item_grid_home_partners, null);
        browseAdapter = new HomeBrowseAdapter(R.layout.item_list_home_browse, null);
        // Unregistered in onDestroy; while registered, loginEvent reloads or trims the page on
        // login changes.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        // Grids put 4 scenes, 2 new courses and 3 partners in a row; the other lists run
        // vertically.
        setRecyclerView(rvScene, new GridLayoutManager(getActivity(), 4), sceneAdapter);
        setRecyclerView(rvNewCourse, new GridLayoutManager(getActivity(), 2), newCourseAdapter);
        setRecyclerView(rvHotCourse, new LinearLayoutManager(getActivity()), hotCourseAdapter);
        setRecyclerView(rvActivity, new LinearLayoutManager(getActivity()), activityAdapter);
        setRecyclerView(rvPartners, new GridLayoutManager(getActivity(), 3), partnersAdapter);
        setRecyclerView(rvBrowse, new LinearLayoutManager(getActivity()), browseAdapter);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A pull reloads all sections; httpResponse stops the spinner on every reply.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });
        sceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String param = sceneAdapter.getData().get(position).getParam();
                // A tile with a param treats it as a course id.
                if (!TextUtils.isEmpty(param)) {
                    openCourse(param);
                    return;
                }
                // The tile without param is "全部": it opens every scene that leads to a course.
                ArrayList<HomeSceneListBean> list = new ArrayList<>();
                for (HomeSceneListBean bean : sceneAdapter.getData()) {
                    // Only tiles with a param are kept, so the list handed on holds no 全部 tile of
                    // its own.
                    if (!TextUtils.isEmpty(bean.getParam())) {
                        list.add(bean);
                    }
                }
                startActivity(new Intent(getActivity(), SceneAllActivity.class).putExtra("list", list));
            }
        });
        newCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openCourse(newCourseAdapter.getData().get(position).getId());
            }
        });
        hotCourseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openCourse(hotCourseAdapter.getData().get(position).getId());
            }
        });
        activityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ActListBean bean = activityAdapter.getData().get(position);
                // The page opens only when the activity has a url, but the click is reported
                // either way.
                if (!TextUtils.isEmpty(bean.getUrl())) {
                    startActivity(new Intent(getActivity(), WebviewJsBridgeActivity.class)
                            .putExtra("url", bean.getUrl())
                            .putExtra("title", bean.getTitle()));
                }
                submitClickData(bean.getId());
            }
        });
        browseAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openCourse(browseAdapter.getData().get(position).getCourse_id());
            }
        });
        partnersAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Same targets as the banner: "course" carries a course id in url, otherwise a web page.
                BannerBean bean = partnersAdapter.getData().get(position);
                // Items without url do nothing.
                if (TextUtils.isEmpty(bean.getUrl())) {
                    return;
                }
                if ("course".equals(bean.getType())) {
                    openCourse(bean.getUrl());
                } else {
                    startActivity(new Intent(getActivity(), WebviewJsBridgeActivity.class).putExtra("url", bean.getUrl()));
                }
            }
        });
    }

    @Override
    public void setOthers() {
        showLoading();
        getData();
    }

    private void setRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager, BaseQuickAdapter adapter) {
        recyclerView.setLayoutManager(layoutManager);
        // Nested scrolling is off so each list moves with the page instead of scrolling on its
        // own.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    private void getData() {
        // Request code 1, sent with no parameters.
        Observable<BaseModel<HomeDataBean>> observable = RtRxOkHttp.getApiService().getHomeData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        // Base data lives in the App cache and is requested only while that cache is empty, so
        // after one successful reply refreshes skip it.
        if (App.getInstance().getBaseDataBean() == null) {
            Observable<BaseModel<BaseDataBean>> baseObservable = RtRxOkHttp.getApiService().getBaseData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
            RtRxOkHttp.getInstance().createRtRx(baseObservable, this, 2);
        }
        getBrowseData();
    }

    /**
     * Browse records belong to the user, so the section is hidden while logged out.
     */
    private void getBrowseData() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            llBrowse.setVisibility(View.GONE);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Only the first page, at most 20 records, is shown.
        map.put("page_count", "20");
        map.put("page_num", "1");
        Observable<BaseModel<BaseListModel<BrowseListBean>>> observable = RtRxOkHttp.getApiService().getBrowseListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 3);
    }

    /**
     * 活动点击事件上报
     */
    private void submitClickData(String activeId) {
        Map<String, String> map = new HashMap<>();
        map.put("act_id", activeId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitActClickData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 4 has no case in httpResponse, so its reply only stops the loading and
        // refresh indicators.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    private void openCourse(String id) {
        // Every course entry on this page passes the course id under the key id.
        startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("id", id));
    }

    @OnClick({R.id.tv_search, R.id.tv_ranking, R.id.tv_subject_all, R.id.tv_new_more, R.id.tv_hot_more, R.id.tv_activity_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.tv_ranking:
                // Ranking needs a login; without a token the tap goes to login instead.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                startActivity(new Intent(getActivity(), RankingListActivity.class).putExtra("type", "学时"));
                break;
            case R.id.tv_subject_all:
                openTheme(new Intent(getActivity(), ThemeAllActivity.class));
                break;
            case R.id.tv_new_more:
                startActivity(new Intent(getActivity(), CourseListActivity.class).putExtra("sort", "time"));
                break;
            case R.id.tv_hot_more:
                startActivity(new Intent(getActivity(), CourseListActivity.class).putExtra("sort", "clicks"));
                break;
            case R.id.tv_activity_all:
                startActivity(new Intent(getActivity(), ActivityAllActivity.class));
                break;
        }
    }

    /**
     * ThemeAllActivity builds its tabs from the cached course types, so it opens only once they are loaded.
     */
    private void openTheme(Intent intent) {
        // While the cache is empty the tap does nothing; the code 2 reply in httpResponse fills
        // it.
        if (App.getInstance().getBaseDataBean() != null) {
            startActivity(intent);
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(LoginChangeEvent event) {
        // Status 1 reloads every section with the new token; any other status hides the browse
        // history at once.
        if (event.getStatus() == 1) {
            getData();
        } else {
            llBrowse.setVisibility(View.GONE);
        }
    }

    @Override
    public void httpResponse(Object object, boolean isSuccess, int requestCode) {
        dismissLoading();
        // Bindings can be cleared before a reply arrives, so each view is checked for null before
        // use.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (!isSuccess) {
            return;
        }
        switch (requestCode) {
            case 1:
                BaseModel<HomeDataBean> model = (BaseModel<HomeDataBean>) object;
                // A null viewPager means the views are gone, and the home data is dropped.
                if (model.errcode == 0 && viewPager != null) {
                    setData(model.data);
                }
                break;
            case 2:
                BaseModel<BaseDataBean> baseModel = (BaseModel<BaseDataBean>) object;
                if (baseModel.errcode == 0) {
                    // Stored for openTheme and for later getData calls, which then skip this
                    // request.
                    App.getInstance().setBaseDataBean(baseModel.data);
                }
                break;
            case 3:
                BaseModel<BaseListModel<BrowseListBean>> browseModel = (BaseModel<BaseListModel<BrowseListBean>>) object;
                if (browseModel.errcode == 0 && llBrowse != null) {
                    List<BrowseListBean> rows = browseModel.data.getRows();
                    browseAdapter.setNewData(rows);
                    // The section is shown only when the reply holds at least one row.
                    llBrowse.setVisibility(rows.isEmpty() ? View.GONE : View.VISIBLE);
                }
                break;
        }
    }

    private void setData(HomeDataBean data) {
        // A new adapter rebuilds every page; the endless count starts again at the first banner.
        viewPager.setAdapter(new FoundBannerAdapter(data.getBanner(), getActivity()));

        sceneAdapter.setNewData(data.getScene());

        // Subjects are plain inflated views, not an adapter, so the old set is removed before the
        // new one is added.
        llSubject.removeAllViews();
        for (final SubjectBean subjectBean : data.getHot_subject()) {
            View item = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_subject, llSubject, false);
            App.setImage(getActivity(), subjectBean.getImg(), (ImageView) item.findViewById(R.id.iv_pic));
            ((TextView) item.findViewById(R.id.tv_name)).setText(subjectBean.getName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the subject id as id and, like the 全部 link, opens nothing until base
                    // data is cached.
                    openTheme(new Intent(getActivity(), ThemeAllActivity.class).putExtra("id", subjectBean.getId()));
                }
            });
            llSubject.addView(item);
        }

        // Each list replaces its previous rows with the reply's.
        newCourseAdapter.setNewData(data.getNew_course());
        hotCourseAdapter.setNewData(data.getHot_course());
        activityAdapter.setNewData(data.getActivities());
        partnersAdapter.setNewData(data.getContent_area());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this no login events reach loginEvent.
        EventBus.getDefault().unregister(this);
    }
}
