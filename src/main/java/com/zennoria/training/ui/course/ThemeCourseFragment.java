/*
 * Shows one course type, taken from the fragment arguments, as a paged list of 20 rows with
 * pull-to-refresh and load-more, and lets the user toggle a course as collected. initView builds
 * the adapter and reads the type, setListener wires the bound views, and setOthers then marks the
 * fragment prepared so that lazyLoad fetches page 1 once it is visible. A refresh resets page to
 * 0, and getListData advances it before each request. List replies pass through a wrapper that
 * drops stale pages, and then httpResponse handles them by request code: 1 for the list and 2 for
 * the collection toggle, which uses the shared selectPosition.
 */
package com.zennoria.training.ui.course;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.adapter.CourseAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseLazyFragment;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CollectionBean;
import com.zennoria.training.bean.CourseListBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.views.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ThemeCourseFragment extends BaseLazyFragment implements HttpRxListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private CourseAdapter mAdapter;


    /**
     * It becomes true in setOthers and is cleared after the first successful list reply, so later
     * lazyLoad calls do not reload the list.
     */
    private boolean isPrepared;
    /**
     * Last page requested, counted from 1; a failed later page is given back. It is 0 only
     * between a reset and the next request.
     */
    private int page;
    private String type;
    private SpaceItemDecoration spaceItemListDecoration;
    /**
     * Holds the row whose collection button was tapped last, and the code-2 reply updates that
     * row.
     */
    private int selectPosition;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);
        mAdapter = new CourseAdapter(R.layout.item_list_course, null);
        // The arguments must be present, and their "type" value is sent as course_type.
        type = getArguments().getString("type");
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        spaceItemListDecoration = new SpaceItemDecoration(Utils.dp2Px(getActivity(), 7), 1);
        recyclerView.addItemDecoration(spaceItemListDecoration);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
                // Keeps load-more from firing while the refresh's page-1 request is pending.
                mAdapter.setEnableLoadMore(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more call advances page by one before it sends the request.
                getListData();
            }
        }, recyclerView);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CourseListBean listBean = mAdapter.getData().get(position);
                submitCollection(listBean.getId());
                // It is stored after the request is sent, which still works because the reply
                // arrives asynchronously.
                selectPosition = position;
            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                        .putExtra("id", mAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void setOthers() {
        isPrepared = true;
        lazyLoad();
    }





    //=====================================回调、事件 分割线==================================

    @Override
    protected void lazyLoad() {
        // If setOthers runs while the fragment is hidden, nothing loads here, and a later lazyLoad
        // call made while it is visible fetches page 1.
        if (isPrepared && isVisible) {
            showLoading();
            setOnRefresh();
            return;
        }
    }

    private void submitCollection(String id) {
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);
        Observable<BaseModel<CollectionBean>> observable = RtRxOkHttp.getApiService().
                submitCollectionData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    private void setOnRefresh() {
        // Set to 0 so that the increment in getListData asks for page 1.
        page = 0;
        getListData();
    }


    private void  getListData(){
        page++;
        Map map = new HashMap();
        map.put("course_source", "public");
        map.put("course_type", type);
        // Matches the 20-row check that decides whether more pages exist.
        map.put("page_count", "20");
        map.put("page_num", page + "");
        Observable<BaseModel<BaseListModel<CourseListBean>>> observable = RtRxOkHttp.getApiService()
                .getCourseListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Example: load-more asks for page 3 and a refresh then sets page to 1, so the page-3
        // reply sees 3 != 1 and is dropped.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object t, boolean isSuccess, int reqCode) {
                // A reply for a page asked before a refresh is stale: the refresh's own reply
                // follows.
                if (requestPage == page) {
                    ThemeCourseFragment.this.httpResponse(t, isSuccess, reqCode);
                }
            }
        }, 1);
    }

    @Override
    public void httpResponse(Object t, boolean isSuccess, int reqCode) {
        // Every reply that reaches here stops both the loading indicator and the refresh spinner,
        // even when it fails.
        dismissLoading();
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);

        if (isSuccess) {
            switch (reqCode) {
                case 1:
                    BaseModel<BaseListModel<CourseListBean>> listModel = (BaseModel<BaseListModel<CourseListBean>>) t;
                    if (listModel.errcode == 0) {
                        // Page 1 replaces the rows, and later pages are appended.
                        if (page == 1) {
                            mAdapter.setNewData(listModel.data.getRows());
                            mAdapter.disableLoadMoreIfNotFullPage();
                        } else {
                            mAdapter.addData(listModel.data.getRows());
                        }
                        // Fewer than 20 rows means the last page: 13 rows ends loading, while
                        // exactly 20 allows another request.
                        if (listModel.data.getRows().size() < 20)
                            mAdapter.loadMoreEnd();
                        else
                            mAdapter.loadMoreComplete();

                        isPrepared = false;
                    } else if (page > 1) {
                        // A failed later page is given back, so the next load asks for it again.
                        page--;
                        mAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel<CollectionBean> collectionBean = (BaseModel<CollectionBean>) t;
                    if (collectionBean.errcode == 0) {
                        // Status 1 marks the selected course as collected, and any other status
                        // marks it as not collected.
                        if (collectionBean.data.getCollection_status() == 1) {//收藏成功
                            mAdapter.getData().get(selectPosition).setCollection("true");
                        } else {//收藏取消了
                            mAdapter.getData().get(selectPosition).setCollection("false");
                        }
                        mAdapter.notifyDataSetChanged();
                    }
                    break;
            }
        } else if (reqCode == 1 && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
