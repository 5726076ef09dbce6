/*
 * Shows a paged list of public courses. The list can be sorted by clicks or time, filtered by
 * course type or keywords, switched between a list and a two-column grid, and used to mark courses
 * as collected. Two CourseAdapter instances share one backing list, so either view shows the same
 * rows, and every data change notifies both. initView builds the adapters, setListener attaches
 * them and their listeners, and setOthers starts the first load through setOnRefresh, which resets
 * page before getListData asks for the next page. Every reply ends in httpResponse, where flag 1
 * carries a course page and flag 2 carries a collection toggle.
 */
package com.zennoria.training.ui.course;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.CourseAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CollectionBean;
import com.zennoria.training.bean.CourseListBean;
import com.zennoria.training.bean.CourseTypeBean;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.pop.CourseTypePopWindow;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.home.SearchActivity;
import com.zennoria.training.views.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseListActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.iv_style)
    ImageView ivStyle;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    @BindView(R.id.tv_sort_hot)
    TextView tvSortHot;
    @BindView(R.id.tv_sort_time)
    TextView tvSortTime;
    @BindView(R.id.tv_sort_type)
    TextView tvSortType;
    @BindView(R.id.ll_tab)
    LinearLayout llTab;

    /**
     * true while the linear list layout is shown; onViewClicked flips it each time the layout is
     * switched.
     */
    private boolean isList = true;
    private CourseAdapter mAdapter;
    private CourseAdapter gridAdapter;
    private SpaceItemDecoration spaceItemListDecoration;
    private SpaceItemDecoration spaceItemGridDecoration;
    /**
     * Number of the last page requested. It is 0 only between setOnRefresh and the getListData
     * call that follows, so a reply handled with page 1 is a fresh first page.
     */
    private int page;
    private String sortMode = "clicks";//排序方式（clicks点击量 time更新时间）

    private String keywords;//关键字搜索专用参数
    private String courseType;//课程类型（""代表全部课程）

    private CourseTypePopWindow courseTypePopWindow;
    /**
     * Row whose collection button was tapped. The flag-2 reply uses it to decide which row to
     * update, so it must still match when that reply arrives.
     */
    private int selectPosition;

    private List<CourseListBean> list = new ArrayList<>();

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_course_list);

        // Both adapters wrap the same list object. Adding or clearing rows in list changes what
        // both display.
        mAdapter = new CourseAdapter(R.layout.item_list_course, list);
        gridAdapter = new CourseAdapter(R.layout.item_grid_course, list);
        keywords = getIntent().getStringExtra("keywords");
        // This overwrites the "clicks" default with the intent extra. setOthers then highlights
        // the tab that matches the resulting value, if any.
        sortMode = getIntent().getStringExtra("sort");
        // Registration is paired with the unregister in onDestroy. loginEvent receives events only
        // between the two.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The same 7dp spacing is used for a one-column and a two-column layout. Only the
        // decoration matching the current layout is attached at any time.
        spaceItemListDecoration = new SpaceItemDecoration(Utils.dp2Px(this, 7), 1);
        spaceItemGridDecoration = new SpaceItemDecoration(Utils.dp2Px(this, 7), 2);
        recyclerView.addItemDecoration(spaceItemListDecoration);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
                // Load-more is turned off on the list adapter while a pull-to-refresh reloads from
                // page 1.
                mAdapter.setEnableLoadMore(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // With no token the collect toggle is refused. The login screen opens and the
                // tapped child view, which is cast to CheckBox, is unchecked again so it does not
                // show a state the server never saved.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(CourseListActivity.this, LoginActivity.class));
                    ((CheckBox) view).setChecked(false);
                    return;
                }
                CourseListBean bean = mAdapter.getData().get(position);
                submitCollection(bean.getId());
                // Stored after the request is sent; the flag-2 reply reads it in httpResponse.
                selectPosition = position;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(CourseListActivity.this, CourseDetailsActivity.class)
                        .putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });

        // The grid adapter repeats the list adapter's listeners, so paging, collecting and opening
        // details behave the same in both layouts.
        gridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(CourseListActivity.this, LoginActivity.class));
                    ((CheckBox) view).setChecked(false);
                    return;
                }
                CourseListBean bean = gridAdapter.getData().get(position);
                submitCollection(bean.getId());
                selectPosition = position;
            }
        });
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(CourseListActivity.this, CourseDetailsActivity.class)
                        .putExtra("id", gridAdapter.getData().get(position).getId()));
            }
        });
    }

    /**
     * Sends a collection toggle for one course with the user's token. The reply comes back to this
     * activity's httpResponse with flag 2.
     */
    private void submitCollection(String course_id) {
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("course_id", course_id);

        Observable<BaseModel<CollectionBean>> observable = RtRxOkHttp.getApiService()
                .submitCollectionData(App.getInstance().getToken(),
                        RtRxOkHttp.requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void setOthers() {
        // The active sort tab is shown by disabling it. Any other sortMode value, such as a
        // missing extra, leaves both tabs enabled.
        if ("clicks".equals(sortMode)) {
            tvSortHot.setEnabled(false);
        } else if ("time".equals(sortMode)) {
            tvSortTime.setEnabled(false);
        }
        // When the screen was opened with keywords, the search button is hidden, since the list is
        // already a search result.
        ivSearch.setVisibility(TextUtils.isEmpty(keywords) ? View.VISIBLE : View.GONE);
        showLoading();
        setOnRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(LoginChangeEvent event) {
        // Only status 1 triggers a reload, so that per-user fields such as collection state are
        // fetched again with the new token.
        if (event.getStatus() == 1) {//登录
            showLoading();
            setOnRefresh();
        }
    }

    /**
     * Resetting page to 0 makes the following getListData request page 1, which httpResponse
     * treats as a full replace.
     */
    private void setOnRefresh() {
        page = 0;
        getListData();
    }

    private void getListData() {
        // Incremented before the request; a reply whose page is no longer the current one is
        // dropped, and a failed later page is given back.
        page++;

        // page_count is fixed at 20. httpResponse compares the number of returned rows with that
        // same 20 to decide whether more pages exist.
        Map<String, String> map = new HashMap<>();
        map.put("course_source", "public");
        map.put("sort_mode", sortMode);
        // courseType stays unset until a type is picked from the popup.
        map.put("course_type", courseType);
        if (!TextUtils.isEmpty(keywords))
            map.put("keywords", keywords);
        map.put("page_count", "20");
        map.put("page_num", page + "");

        Observable<BaseModel<BaseListModel<CourseListBean>>> observable = RtRxOkHttp.getApiService()
                .getCourseListData(App.getInstance().getToken(),
                        RtRxOkHttp.requestBaseModel(map));
        // Captured per request so the listener can compare the page it asked for with page at the
        // time the reply arrives.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean success, int flag) {
                // A reply for a page asked before a refresh or sort change is stale: the
                // refresh's own reply follows.
                if (requestPage == page) {
                    CourseListActivity.this.httpResponse(o, success, flag);
                }
            }
        }, 1);

    }

    @OnClick({R.id.iv_back, R.id.iv_style, R.id.iv_search
            , R.id.tv_sort_hot, R.id.tv_sort_time, R.id.tv_sort_type})
    public void onViewClicked(View view) {
        // Every bound click arrives here. The view id picks the action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_style://样式切换
                // Switching layouts replaces the layout manager, swaps the spacing decoration and
                // swaps the adapter together. Because both adapters hold the same list, no data is
                // reloaded.
                if (isList) {
                    recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                    recyclerView.removeItemDecoration(spaceItemListDecoration);
                    recyclerView.addItemDecoration(spaceItemGridDecoration);
                    recyclerView.setAdapter(gridAdapter);
                    isList = false;
                    ivStyle.setImageResource(R.drawable.icon_027);
                } else {
                    recyclerView.setLayoutManager(new LinearLayoutManager(this));
                    recyclerView.removeItemDecoration(spaceItemGridDecoration);
                    recyclerView.addItemDecoration(spaceItemListDecoration);
                    isList = true;
                    recyclerView.setAdapter(mAdapter);
                    ivStyle.setImageResource(R.drawable.icon_021);
                }
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.tv_sort_hot://热度排序
                // resetSort re-enables every tab first, so only the chosen tab ends up disabled.
                // The list then reloads from page 1 in the new order.
                resetSort();
                tvSortHot.setEnabled(false);
                sortMode = "clicks";
                showLoading();
                setOnRefresh();
                break;
            case R.id.tv_sort_time://最新排序
                resetSort();
                tvSortTime.setEnabled(false);
                sortMode = "time";
                showLoading();
                setOnRefresh();
                break;
            case R.id.tv_sort_type://课程类型
                // The type popup opens only when the base data is loaded and lists at least one
                // course type, because its rows are needed to build the options.
                if (App.getInstance().getBaseDataBean() != null
                        && App.getInstance().getBaseDataBean().getCourse_type().getRows().size() > 0) {
                    showSortingSelect();
                }
                break;
        }
    }

    /**
     * Re-enables all three tabs, clearing whichever one was marking the current selection.
     */
    private void resetSort() {
        tvSortHot.setEnabled(true);
        tvSortTime.setEnabled(true);
        tvSortType.setEnabled(true);
    }

    @Override
    public void httpResponse(Object o, boolean success, int flag) {
        // The loading indicator and the refresh spinner stop for every reply, whether it succeeded
        // or failed. The null check allows for swipeRefresh having been cleared by unbind.
        dismissLoading();
        if (swipeRefresh != null) swipeRefresh.setRefreshing(false);
        if (success) {
            switch (flag) {
                case 1:
                    BaseModel<BaseListModel<CourseListBean>> baseModel = (BaseModel<BaseListModel<CourseListBean>>) o;
                    if (baseModel.errcode == 0) {
                        // page 1 replaces the rows; later pages append. For example, after
                        // setOnRefresh and 20 returned rows the list holds 20, and a following
                        // page 2 with 7 rows brings it to 27.
                        if (page == 1) {
                            list.clear();
                            list.addAll(baseModel.data.getRows());
                            mAdapter.disableLoadMoreIfNotFullPage();
                            gridAdapter.disableLoadMoreIfNotFullPage();
                            mAdapter.notifyDataSetChanged();
                            gridAdapter.notifyDataSetChanged();
                        } else {
                            list.addAll(baseModel.data.getRows());
                            mAdapter.notifyDataSetChanged();
                            gridAdapter.notifyDataSetChanged();
                        }
                        // A page with fewer than 20 rows is taken as the last one and stops
                        // load-more. In the example above, page 2 with 7 rows ends paging, while a
                        // full page of 20 leaves load-more active.
                        if (baseModel.data.getRows().size() < 20) {
                            mAdapter.loadMoreEnd();
                            gridAdapter.loadMoreEnd();
                        } else {
                            mAdapter.loadMoreComplete();
                            gridAdapter.loadMoreComplete();
                        }
                    } else if (page > 1) {
                        // A failed later page is given back, so the next load asks for it again.
                        page--;
                        mAdapter.loadMoreFail();
                        gridAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel<CollectionBean> collectionBaseModel = (BaseModel<CollectionBean>) o;
                    if (collectionBaseModel.errcode == 0) {
                        // both adapters share the same list, so updating one is enough
                        if (collectionBaseModel.data.getCollection_status() == 1) {
                            // Collection status 1 marks the stored row as collected; any other
                            // status marks it as not collected.
                            mAdapter.getData().get(selectPosition).setCollection("true");
                        } else {
                            mAdapter.getData().get(selectPosition).setCollection("false");
                        }
                        mAdapter.notifyDataSetChanged();
                        gridAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (flag == 1 && page > 1) {
            page--;
            mAdapter.loadMoreFail();
            gridAdapter.loadMoreFail();
        }
    }

    private void showSortingSelect() {
        if (courseTypePopWindow == null) {
            // The popup is built once, from the course types present on the first open. Its
            // options are a leading all-types entry followed by each type's value.
            List<String> list = new ArrayList<>();
            list.add("全部");
            for (CourseTypeBean bean : App.getInstance().getBaseDataBean().getCourse_type().getRows()) {
                list.add(bean.getValue());
            }
            courseTypePopWindow = new CourseTypePopWindow(this, list, new CourseTypePopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int pos) {
                    // Because of the leading entry, position p maps to type row p - 1. For
                    // example, p = 2 selects row 1's id, and p = 0 clears the filter.
                    if (pos == 0) {
                        courseType = "";
                    } else {
                        courseType = App.getInstance().getBaseDataBean().getCourse_type().getRows().get(pos - 1).getId() + "";
                    }
                    showLoading();
                    setOnRefresh();
                }
            }, getWindow());
        }
        // Anchored below the tab bar, so the popup opens under the sort tabs.
        courseTypePopWindow.showAsDropDown(llTab);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initView, so no login event reaches this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }
}
