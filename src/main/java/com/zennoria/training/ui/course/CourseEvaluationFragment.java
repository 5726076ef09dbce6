/*
 * Shows a course's evaluations as a paged list of 20 rows under a header with a count and a score.
 * initView creates the adapter and reads the course id that setListener and the requests use, so
 * it must run first. Pull-to-refresh and load-more both go through getListData, which advances the
 * shared page counter. httpResponse reads that counter to replace the data for page 1, append
 * later pages, and roll back a later page that failed.
 */
package com.zennoria.training.ui.course;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.views.RatingBar;
import com.zennoria.training.R;
import com.zennoria.training.adapter.CourseEvaluationAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.EvaluationListBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 课程评价列表
 */
public class CourseEvaluationFragment extends BaseFragment implements HttpRxListener {
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private CourseEvaluationAdapter mAdapter;
    /**
     * Number of the last page requested, 0 before the first request.
     */
    private int page;
    private String id;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_evaluation, null);
        mAdapter = new CourseEvaluationAdapter(R.layout.item_list_course_evaluation, null);
        // Sent as course_id on every request.
        id = getArguments().getString("id");
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
                // Load-more is switched off so that no later page is asked for while page 1 is
                // being fetched.
                mAdapter.setEnableLoadMore(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page already points at the last page asked for, so this requests the next one.
                getListData();
            }
        }, recyclerView);
    }

    @Override
    public void setOthers() {
        setOnRefresh();
    }

    private void setOnRefresh() {
        // Resetting to 0 makes the request ask for page 1, which httpResponse treats as replacing
        // the list.
        page = 0;
        getListData();
    }

    private void getListData() {
        // Incremented before the request. httpResponse reads page to tell the first page (replace
        // the data) from later pages (append), and gives a failed later page back.
        page ++;
        Map<String, String> map = new HashMap<>();
        map.put("course_id", id);
        // The page size must match the 20 that httpResponse uses to detect the last page.
        map.put("page_count", "20");
        map.put("page_num", page + "");
        Observable<BaseModel<BaseListModel<EvaluationListBean>>> observable = RtRxOkHttp
                .getApiService().getCourseEvaluationListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Captured for comparison when the reply comes. Example: page 3 is requested, then a
        // refresh sets page to 1, so the late page-3 reply sees 3 != 1 and is dropped.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object response, boolean isSuccess, int requestCode) {
                // A reply for a page asked before a refresh is stale: the refresh's own reply
                // follows.
                if (requestPage == page) {
                    CourseEvaluationFragment.this.httpResponse(response, isSuccess, requestCode);
                }
            }
        }, 1);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Both success and failure end the loading indicator and the refresh spinner.
        dismissLoading();
        if (swipeRefresh != null)
            swipeRefresh.setRefreshing(false);
        if (isSuccess && requestCode == 1) {
            BaseModel<BaseListModel<EvaluationListBean>> model = (BaseModel<BaseListModel<EvaluationListBean>>) response;
            if (model.errcode == 0) {
                // A reply for page 1, whether from the first load or a refresh, replaces the list.
                if (page == 1) {
                    mAdapter.setNewData(model.data.getRows());
                    mAdapter.disableLoadMoreIfNotFullPage();
                } else {
                    mAdapter.addData(model.data.getRows());
                }
                // A short page means no more data. Example: with 45 evaluations, page 3 returns 5
                // rows and load-more ends.
                if (model.data.getRows().size() < 20)//不够一页所有数据
                    mAdapter.loadMoreEnd();
                else
                    mAdapter.loadMoreComplete();
                // Like swipeRefresh, the bindings can be cleared before the response arrives.
                if (tvNumber != null) {
                    tvNumber.setText("("+model.data.getOpinion_total()+"条)");
                    ratingBar.setStar(model.data.getOpinion_score());
                }
            } else if (page > 1) {
                // A failed later page is given back, so the next load asks for it again.
                page--;
                mAdapter.loadMoreFail();
            }
        } else if (requestCode == 1 && page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
