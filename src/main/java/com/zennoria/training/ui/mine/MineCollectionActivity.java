/*
 * Lists the courses the user has saved, with pull-to-refresh and 20-row load-more. A course is
 * removed from the list when a child view the adapter registers is tapped and the server accepts
 * the collection request. Tapping elsewhere on a row opens the course's details. List requests go
 * through getListData with code 1 and a filter that drops replies for pages asked before the
 * latest refresh. Collection requests use code 2 and reach httpResponse directly. page and
 * selectBean are the state those replies read, and setListener needs the bound views and the
 * adapter from initView.
 */
package com.zennoria.training.ui.mine;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.CourseCollectionAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CollectionBean;
import com.zennoria.training.bean.CourseListBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.views.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MineCollectionActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private CourseCollectionAdapter mAdapter;
    /**
     * Holds the course whose child view was last tapped. Case 2 of httpResponse looks it up in the
     * list to remove it.
     */
    private CourseListBean selectBean;
    /**
     * Number of the last page requested, starting at 1; a failed later page is given back. It is 0
     * only between a reset and the next request.
     */
    private int page;
    private SpaceItemDecoration spaceItemListDecoration;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_recyclerview);
        mAdapter = new CourseCollectionAdapter(R.layout.item_list_course, null);
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The row spacing is given as 7 dp, converted to pixels for this screen's density.
        spaceItemListDecoration = new SpaceItemDecoration(Utils.dp2Px(this, 7.0F), 1);
        recyclerView.addItemDecoration(spaceItemListDecoration);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
                // Load-more is paused during a refresh. The page-1 reply then decides again
                // whether more pages exist.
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
                // The course id is sent to the server, and the course is kept so that case 2
                // knows which row to remove.
                CourseListBean bean = mAdapter.getData().get(position);
                submitCollection(bean.getId());
                selectBean = bean;
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens details for the row's course by its id. This sends no request and leaves
                // selectBean unchanged.
                startActivity(new Intent(MineCollectionActivity.this,
                        CourseDetailsActivity.class).putExtra("id",
                        mAdapter.getData().get(position).getId()));
            }
        });
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("我的收藏");
        // The overlay is closed by httpResponse when a reply arrives.
        showLoading();
        setOnRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void setOnRefresh() {
        // Zero makes the next increment request page 1, which replaces the list rather than
        // appending to it.
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        Map<String, String> map = new HashMap<>();
        map.put("page_count", "20");
        map.put("page_num", page + "");

        Observable<BaseModel<BaseListModel<CourseListBean>>> observable = RtRxOkHttp.getApiService()
                .getCourseCollectionListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));

        // Records the page this request asked for. For example, if a page 3 request is followed by
        // a refresh, page is 1 when the reply arrives, so the page 3 reply is dropped.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object result, boolean isSuccess, int method) {
                // A reply for a page asked before a refresh is stale: the refresh's own reply follows.
                if (requestPage == page) {
                    MineCollectionActivity.this.httpResponse(result, isSuccess, method);
                }
            }
        }, 1);
    }

    private void submitCollection(String id) {
        // The overlay stays until the collection reply reaches httpResponse.
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);

        Observable<BaseModel<CollectionBean>> observable = RtRxOkHttp.getApiService()
                .submitCollectionData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));

        // There is no stale filter here, so every collection reply reaches httpResponse with code
        // 2.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int method) {
        dismissLoading();
        // The field is null after the unbinder has cleared it, so it is checked first.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }

        if (!isSuccess) {
            // A failed later page is given back, so the next load asks for it again.
            if (method == 1 && page > 1) {
                page--;
                mAdapter.loadMoreFail();
            }
            return;
        }

        switch (method) {
            case 1:
                BaseModel<BaseListModel<CourseListBean>> model = (BaseModel<BaseListModel<CourseListBean>>) result;
                if (model.errcode == 0) {
                    // Page 1 replaces all rows and later pages append.
                    // disableLoadMoreIfNotFullPage turns load-more off when the first page does
                    // not fill the list.
                    if (page == 1) {
                        mAdapter.setNewData(model.data.getRows());
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mAdapter.addData(model.data.getRows());
                    }

                    // Fewer than 20 rows marks the last page. For example, 12 rows calls
                    // loadMoreEnd, while 20 rows lets the next scroll ask for the following page.
                    if (model.data.getRows().size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    page--;
                    mAdapter.loadMoreFail();
                }
                break;
            case 2:
                BaseModel collectionModel = (BaseModel) result;

                if (collectionModel.errcode == 0) {
                    // Removes the row of the course tapped, wherever the list has moved it; a
                    // refresh in between may have dropped it already.
                    int position = mAdapter.getData().indexOf(selectBean);
                    if (position >= 0) {
                        mAdapter.remove(position);
                    }
                } else {
                    // Any non-zero errcode shows the server's message and keeps the row in the
                    // list.
                    toastMsg(collectionModel.errmsg);
                }
                break;
        }
    }
}
