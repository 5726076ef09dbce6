/*
 * Shows one list of learning records for the tab status in its arguments (0 never, 1 learning, any
 * other finish) as a paged, pull-to-refresh list. Loading starts lazily once the views are ready
 * and the page is visible. List requests use id 1 and pass through a wrapper that drops stale
 * replies; the start-learning submit uses id 2. The shared page counter ties refresh, load-more
 * and failure handling together. A successful start posts a LearningEvent for the next status, and
 * each registered instance receives it through both subscribers.
 */
package com.zennoria.training.ui.learning;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.adapter.LearningWaitingAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseLazyFragment;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.LearningExamBean;
import com.zennoria.training.bean.LearningListBean;
import com.zennoria.training.event.LearningEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.views.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class LearningWaitingFragment extends BaseLazyFragment implements HttpRxListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * Tab index from the arguments; it picks the list filter and whether a child click starts
     * learning or opens details.
     */
    private int status;

    private LearningWaitingAdapter mAdapter;
    private SpaceItemDecoration spaceItemListDecoration;
    private LearningListBean selectBean;

    /**
     * True once setOthers has run and set back to false after the first successful list reply, so
     * lazyLoad triggers only the first load.
     */
    private boolean isPrepared;

    /**
     * Last page requested, counted from 1; it is 0 only briefly during a refresh, before
     * getListData increments it.
     */
    private int page;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);
        mAdapter = new LearningWaitingAdapter(R.layout.item_list_learning_waiting, null);
        // A Bundle without "status" yields 0 here, giving the first tab's behaviour.
        status = getArguments().getInt("status");
        mAdapter.setLearningStatus(status);
        EventBus.getDefault().register(this);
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
                // Load-more is switched off while the pull refresh replaces page 1.
                mAdapter.setEnableLoadMore(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                        .putExtra("id", mAdapter.getData().get(position).getCourse_id())
                        .putExtra("learn_id", mAdapter.getData().get(position).getLearn_id()));
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // On pages other than status 0 a child click opens details like a row click; on
                // status 0 it starts learning first.
                if (status != 0) {
                    startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                            .putExtra("id", mAdapter.getData().get(position).getCourse_id())
                            .putExtra("learn_id", mAdapter.getData().get(position).getLearn_id()));
                } else {
                    // The item is remembered because the response handler needs it to read and
                    // remove the same item, wherever the list has moved it by then.
                    selectBean = mAdapter.getData().get(position);
                    submitLearning(mAdapter.getData().get(position).getLearn_id());
                }
            }
        });

    }

    @Override
    public void setOthers() {
        isPrepared = true;
        lazyLoad();
    }


    @Override
    protected void lazyLoad() {
        // Returns until setOthers has run and the page is visible.
        if (!isPrepared || !isVisible) {
            return;
        }
        showLoading();
        setOnRefresh();
    }

    /**
     * 记录改变事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void learningEvent(LearningEvent event) {
        // Reloads only the page whose status matches, e.g. the status 1 page after a status 0 page
        // starts an item and posts 0 + 1.
        if (event.getStatus() == status) {
            setOnRefresh();
        }
    }
    /**
     * 记录改变事件
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshEvent(LearningEvent event) {
        // Also receives every LearningEvent whatever its status, and reloads this page only while
        // it is visible.
        if (isVisible) {
            setOnRefresh();
        }
    }

    /**
     * 刷新数据
     */
    private void setOnRefresh() {
        // Reset to 0 because getListData increments before sending, so the request asks for page
        // 1.
        page = 0;
        getListData();
    }

    /**
     * 获取列表数据
     */
    private void getListData() {
        page++;
        Map<String, String> map = new HashMap<>(3);
        switch (status) {
            case 0:
                map.put("learn_status", "never");
                break;
            case 1:
                map.put("learn_status", "learning");
                break;
            default:
                map.put("learn_status", "finish");
                break;
        }
        // Pages hold 20 rows; the reply handler treats fewer than 20 as the last page.
        map.put("page_count", "20");
        map.put("page_num", "" + page);

        Observable<BaseModel<BaseListModel<LearningListBean>>> observable =
                RtRxOkHttp.getApiService().getLearnListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));

        // Example: page 2 is pending when a refresh sets page back to 1; the page 2 reply then
        // compares requestPage 2 with page 1 and is dropped.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object data, boolean isSuccess, int id) {
                // A reply for a page asked before a refresh is stale: the refresh's own reply follows.
                if (requestPage == page) {
                    LearningWaitingFragment.this.httpResponse(data, isSuccess, id);
                }
            }
        }, 1);
    }

    /**
     * 提交数据
     */
    private void submitLearning(String learnId) {
        showLoading();
        Map<String, String> map = new HashMap<>(2);
        // Status 0 sends "start" for the item; any other status sends "finish".
        if (status != 0) {
            map.put("status", "finish");
        } else {
            map.put("status", "start");
        }
        map.put("learn_id", learnId);
        Observable<BaseModel<LearningExamBean>> observable =
                RtRxOkHttp.getApiService().submitLearnData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));

        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object data, boolean isSuccess, int id) {
        dismissLoading();
        // Stops the refresh spinner for every reply, successful or not, while the view is still
        // bound.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (!isSuccess) {
            // A failed later page is given back, so the next load asks for it again.
            if (id == 1 && page > 1) {
                page--;
                mAdapter.loadMoreFail();
            }
            return;
        }
        switch (id) {
            case 1:
                BaseModel baseModel = (BaseModel) data;
                if (baseModel.errcode == 0) {
                    // Page 1 replaces the list, as after a refresh; later pages are appended.
                    if (page == 1) {
                        //设置新数据
                        mAdapter.setNewData(((BaseListModel<LearningListBean>) baseModel.data).getRows());
                        // Stops load-more when page 1 does not fill the screen, so a short list
                        // does not ask for page 2 straight away.
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        //设置数据加载更多
                        mAdapter.addData(((BaseListModel<LearningListBean>) baseModel.data).getRows());
                    }
                    // Example: 20 rows leaves load-more open for the next page; 12 rows marks the
                    // end, so no further page is requested.
                    if (((BaseListModel<LearningListBean>) baseModel.data).getRows().size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // A nonzero errcode on a later page gives the page number back, the same as a
                    // failed request does.
                    page--;
                    mAdapter.loadMoreFail();
                }
                isPrepared = false;
                break;
            case 2:
                BaseModel learningBaseModel = (BaseModel) data;
                if (learningBaseModel.errcode == 0) {
                    // Only the course id saved at click time is passed here, not the learn id that
                    // row clicks also send.
                    startActivity(new Intent(getActivity(), CourseDetailsActivity.class)
                            .putExtra("id", selectBean.getCourse_id()));
                    //移除列表中缓存数据 (a refresh in between may have dropped it already)
                    int position = mAdapter.getData().indexOf(selectBean);
                    if (position >= 0) {
                        mAdapter.remove(position);
                    }
                    // Status 0 posts 1, so the status 1 page reloads its list.
                    EventBus.getDefault().post(new LearningEvent(status+1));
                } else {
                    toastMsg(learningBaseModel.errmsg);
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register in initView, so events stop reaching a destroyed page.
        EventBus.getDefault().unregister(this);
    }
}
