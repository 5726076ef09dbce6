/*
 * Shows a paged course list for the course source passed in the arguments, in either a list or a
 * two-column grid. Both views are backed by one shared list. Refreshing, sorting or picking a type
 * resets paging through setOnRefresh, and load-more fetches the next page through getListData.
 * Replies arrive at httpResponse with action 1 for list pages and action 2 for collection toggles.
 * EventBus login and course events reload the list, and the sort labels and type popup change the
 * request parameters before a refresh.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.adapter.CourseAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CollectionBean;
import com.zennoria.training.bean.CourseListBean;
import com.zennoria.training.bean.CourseTypeBean;
import com.zennoria.training.event.CourseEvent;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.pop.CourseTypePopWindow;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.views.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Describe:课程列表页面
 */
public class CourseListFragment extends BaseFragment implements HttpRxListener {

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
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.tv_unlogin)
    TextView tvUnlogin;
    /**
     * mAdapter and gridAdapter wrap the same list object, and every data change notifies both, so
     * switching styles in changeStyle needs no reload.
     */
    private CourseAdapter mAdapter;
    private CourseAdapter gridAdapter;
    private String sortMode = "clicks";      //排序方式(time时间,clicks浏览量)
    /**
     * courseType stays null until a type is picked and becomes "" when the first popup entry is
     * chosen. It is sent as course_type in both cases.
     */
    private String courseType;
    private List<CourseListBean> list = new ArrayList<>();
    private CourseTypePopWindow courseTypePopWindow;
    /**
     * This is the last page requested. setOnRefresh resets it to 0 and getListData increments it
     * before sending, so the first request is page 1. A failed later page is given back.
     */
    private int page;
    /**
     * selectPosition is the row of the most recent collection tap. It is read when the action 2
     * reply arrives, so a second tap before that reply replaces it.
     */
    private int selectPosition;
    /**
     * courseSource chooses between "public" and "private" in getListData, and gates the login
     * notice and the empty notice.
     */
    private String courseSource;
    /**
     * One decoration is swapped for the other in changeStyle, so only one is attached at a time.
     */
    private SpaceItemDecoration spaceItemListDecoration;
    private SpaceItemDecoration spaceItemGridDecoration;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_list, null);
        mAdapter = new CourseAdapter(R.layout.item_list_course, list);
        // gridAdapter is the same adapter class with a grid item layout.
        gridAdapter = new CourseAdapter(R.layout.item_grid_course, list);
        // getArguments() must carry a bundle here, or this line throws.
        courseSource = getArguments().getString("course_source");
        // This registration is undone in onDestroyView.
        EventBus.getDefault().register(this);

    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // dp2Px turns the 7 dp gap into pixels for the current screen density.
        spaceItemListDecoration = new SpaceItemDecoration(Utils.dp2Px(getActivity(), 7), 1);
        spaceItemGridDecoration = new SpaceItemDecoration(Utils.dp2Px(getActivity(), 7), 2);
        // Only the list decoration is attached at first, to match the initial LinearLayoutManager.
        recyclerView.addItemDecoration(spaceItemListDecoration);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        // A pull resets page to 0 and turns off load-more on both adapters so the paging footer
        // cannot request a page while the first page is being fetched again.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
                mAdapter.setEnableLoadMore(false);
                gridAdapter.setEnableLoadMore(false);
            }
        });
        //加载更多(列表)
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load-more asks for the next page, because getListData increments page itself.
                getListData();
            }
        }, recyclerView);
        //收藏(列表)
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // An empty token means the user is not logged in, so the tap opens the login
                // screen and sends no request.
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    //刷新选中状态
                    // The tap has already toggled the box, so it is unchecked again. The cast
                    // requires the tapped child to be a CheckBox.
                    ((CheckBox) view).setChecked(false);
                    return;
                }
                // The row is read from the adapter's data at the tapped position, and that
                // position is stored so httpResponse can update the same row.
                CourseListBean courseListBean = mAdapter.getData().get(position);
                submitCollection(courseListBean.getId());
                selectPosition = position;
            }
        });
        //点击item(列表)
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail screen gets only the course id, under the "id" extra.
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });

        //加载更多(九宫格)
        gridAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        //收藏(九宫格)
        gridAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (TextUtils.isEmpty(App.getInstance().getToken())) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    //刷新选中状态
                    ((CheckBox) view).setChecked(false);
                    return;
                }
                CourseListBean courseListBean = gridAdapter.getData().get(position);
                submitCollection(courseListBean.getId());
                selectPosition = position;
            }
        });
        //点击item(九宫格)
        gridAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("id", gridAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void setOthers() {
        // The hot label starts disabled because sortMode starts as "clicks". A disabled label
        // marks the current sort.
        tvSortHot.setEnabled(false);
        showLoading();
        getData();
    }

    private void getData() {
        // A logged-out user with this course source sees the login notice and gets no request.
        // Otherwise any earlier notice is hidden and page 1 is fetched.
        if (TextUtils.isEmpty(App.getInstance().getToken())&&"企业课".equals(courseSource)) {
            llEmpty.setVisibility(View.VISIBLE);
            tvUnlogin.setVisibility(View.VISIBLE);
            dismissLoading();
        } else {
            llEmpty.setVisibility(View.GONE);
            tvUnlogin.setVisibility(View.GONE);
            setOnRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginEvent(LoginChangeEvent event) {
        // Only status 1 reloads the list. Other statuses leave it as it is.
        if (event.getStatus() == 1) {
            getData();
        }
    }


    @Subscribe(threadMode = ThreadMode.MainThread)
    public void courseEvent(CourseEvent event) {
        // Course events reload the list only while the fragment is visible.
        if (isVisible()) {
            getData();
        }
    }

    /**
     * 收藏(列表、九宫格)
     */
    private void submitCollection(String courseId) {
        // The loading indicator shown here is dismissed at the start of httpResponse.
        showLoading();
        Map<String, String> mapParams = new HashMap<>();
        mapParams.put("course_id", courseId);
        Observable<BaseModel<CollectionBean>> rxExecute;
        rxExecute = RtRxOkHttp.getApiService().submitCollectionData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(mapParams));
        // Action 2 sends the reply to httpResponse's collection branch. Unlike list pages, it has
        // no stale-reply check.
        RtRxOkHttp.getInstance().createRtRx(rxExecute, this, 2);
    }

    private void setOnRefresh() {
        page = 0;
        getListData();
    }


    private void getListData() {
        // page is advanced before the request is built. After setOnRefresh it is 1, and each
        // load-more then asks for 2, 3, and so on.
        page++;
        Map<String, String> mapParams = new HashMap<>();
        // Any source other than the literal checked here, including null, is sent as "private".
        mapParams.put("course_source", "公开课".equals(courseSource) ? "public" : "private");
        mapParams.put("sort_mode", sortMode);
        mapParams.put("course_type", courseType);
        // The page size of 20 matches the "fewer than 20 rows" end-of-data check in httpResponse.
        mapParams.put("page_count", "" + 20);
        mapParams.put("page_num", page + "");
        Observable<BaseModel<BaseListModel<CourseListBean>>> rxExecute;
        rxExecute = RtRxOkHttp.getApiService().getCourseListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(mapParams));
        // The page number is captured now, so the reply can be compared with page when it arrives.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(rxExecute, new HttpRxListener() {
            @Override
            public void httpResponse(Object modelBean, boolean isSuccess, int action) {
                // A reply for a page asked before a refresh or sort change is stale: the
                // refresh's own reply follows.
                if (requestPage == page) {
                    CourseListFragment.this.httpResponse(modelBean, isSuccess, action);
                }
            }
        }, 1);
    }

    /**
     * The layout manager, decoration and adapter are swapped together. Data and page are untouched
     * because both adapters share the list.
     */
    public void changeStyle(boolean isGrid) {
        if (isGrid) {
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            recyclerView.removeItemDecoration(spaceItemListDecoration);
            recyclerView.addItemDecoration(spaceItemGridDecoration);
            recyclerView.setAdapter(gridAdapter);
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            recyclerView.removeItemDecoration(spaceItemGridDecoration);
            recyclerView.addItemDecoration(spaceItemListDecoration);
            recyclerView.setAdapter(mAdapter);
        }
    }

    @OnClick({R.id.tv_sort_hot, R.id.tv_sort_time, R.id.tv_sort_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each sort label re-enables all the labels, disables itself to mark the choice, and
            // reloads from page 1.
            case R.id.tv_sort_hot:
                resetSort();
                tvSortHot.setEnabled(false);
                sortMode = "clicks";
                showLoading();
                setOnRefresh();
                break;
            case R.id.tv_sort_time:
                resetSort();
                tvSortTime.setEnabled(false);
                sortMode = "time";
                showLoading();
                setOnRefresh();
                break;
            case R.id.tv_sort_type:
                // The type popup opens only when base data is loaded and has at least one course
                // type.
                if (App.getInstance().getBaseDataBean() != null && App.getInstance().getBaseDataBean().getCourse_type().getRows().size() > 0) {
                    showSortingSelect();
                }
                break;
        }
    }

    private void resetSort() {
        tvSortHot.setEnabled(true);
        tvSortTime.setEnabled(true);
        tvSortType.setEnabled(true);
    }

    @Override
    public void httpResponse(Object modelBean, boolean isSuccess, int action) {
        // Every reply, success or failure, hides the loading indicator and stops the refresh
        // spinner. swipeRefresh is checked for null because the bound views are set to null when
        // the fragment's views are unbound.
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (action) {
                case 1:
                    BaseModel<BaseListModel<CourseListBean>> baseModel = (BaseModel<BaseListModel<CourseListBean>>) modelBean;
                    if (baseModel.errcode == 0) {
                        // Page 1 replaces the list and later pages append to it. For example, page
                        // 3 adds its rows after the first 40.
                        if (page == 1) {
                            list.clear();
                            list.addAll(baseModel.data.getRows());
                            mAdapter.disableLoadMoreIfNotFullPage();
                            gridAdapter.disableLoadMoreIfNotFullPage();
                            mAdapter.notifyDataSetChanged();
                            gridAdapter.notifyDataSetChanged();
                            // For this source, the empty notice appears only when page 1 has no
                            // rows and no type filter is set. A filtered empty result shows just
                            // an empty list.
                            if ("企业课".equals(courseSource)) {
                                if (baseModel.data.getRows().size() == 0 && TextUtils.isEmpty(courseType)) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                    tvEmpty.setVisibility(View.VISIBLE);
                                } else {
                                    llEmpty.setVisibility(View.GONE);
                                    tvEmpty.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            list.addAll(baseModel.data.getRows());
                            mAdapter.notifyDataSetChanged();
                            gridAdapter.notifyDataSetChanged();
                        }
                        //不足一页说明没有更多数据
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
                    BaseModel<CollectionBean> collectionBaseModel = (BaseModel<CollectionBean>) modelBean;
                    if (collectionBaseModel.errcode == 0) {
                        // A collection status of 1 marks the row as collected. Any other status
                        // goes to the else branch.
                        if (collectionBaseModel.data.getCollection_status() == 1) {
                            mAdapter.getData().get(selectPosition).setCollection("true");
                            gridAdapter.getData().get(selectPosition).setCollection("true");
                        } else {
                            gridAdapter.getData().get(selectPosition).setCollection("false");
                        }
                        // Both adapters are notified so the list and grid show the same collection
                        // state.
                        mAdapter.notifyDataSetChanged();
                        gridAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (action == 1 && page > 1) {
            page--;
            mAdapter.loadMoreFail();
            gridAdapter.loadMoreFail();
        }
    }

    /**
     * 选择课程类别
     */
    private void showSortingSelect() {
        // The popup is built once, from the course types loaded at that moment, with an extra
        // entry at index 0 ahead of them. Later opens reuse it.
        if (courseTypePopWindow == null) {
            List<String> list = new ArrayList<>();
            list.add("全部");
            for (CourseTypeBean courseTypeBean : App.getInstance().getBaseDataBean().getCourse_type().getRows()) {
                list.add(courseTypeBean.getValue());
            }
            courseTypePopWindow = new CourseTypePopWindow(getActivity(), list, new CourseTypePopWindow.SelectPopOnSelectListener() {
                @Override
                public void onSelect(int position) {
                    if (position == 0) {
                        courseType = "";
                    } else {
                        // Popup positions are shifted by one against the type rows. For example,
                        // position 3 picks rows.get(2) and sends its id as course_type.
                        courseType = "" + App.getInstance().getBaseDataBean().getCourse_type().getRows().get(position - 1).getId();
                    }
                    showLoading();
                    setOnRefresh();
                }
            }, getActivity().getWindow());
        }
        // The popup drops down under the sort tab bar.
        courseTypePopWindow.showAsDropDown(llTab);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here pairs with the register call in initView, so events stop once the
        // view is gone.
        EventBus.getDefault().unregister(this);
    }
}
