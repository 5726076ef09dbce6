/*
 * Shows one paged exam list chosen by the "status" argument: 0 asks the server for "never", 1 for
 * "finish" and any other value for "failed". A refresh resets the page counter and requests page
 * 1, and scrolling to the end requests the next page of 20 rows. Each list reply passes a guard
 * that drops replies made stale by a refresh. Tapping a row opens a results or details screen,
 * depending on the tab and the row's state. EventBus events trigger refreshes.
 */
package com.zennoria.training.ui.exam;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.zennoria.training.R;
import com.zennoria.training.adapter.ExamWaitingAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseLazyFragment;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.ExamListBean;
import com.zennoria.training.event.ExamEvent;
import com.zennoria.training.event.LearningEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.MainActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.views.SpaceItemDecoration;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class ExamWaitingFragment extends BaseLazyFragment implements HttpRxListener {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    private ExamWaitingAdapter mAdapter;
    private boolean isPrepared;
    private int selectPosition;
    private SpaceItemDecoration spaceItemListDecoration;

    /**
     * Tab selector from the fragment arguments. It picks the server filter, the click behaviour
     * and which ExamEvent refreshes this tab.
     */
    private int status;
    /**
     * Number of the last page requested, starting at 1; a failed later page is given back. The
     * value 0 means a refresh is about to request page 1.
     */
    private int page;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_recyclerview, null);

        mAdapter = new ExamWaitingAdapter(R.layout.item_list_exam_waiting, null);

        // The fragment must be created with arguments, and a missing "status" key reads as 0.
        status = getArguments().getInt("status");
        mAdapter.setExamStatus(status);
        // Registered here and unregistered in onDestroy, so events reach the fragment for its
        // whole life, even while it is not visible.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);

        spaceItemListDecoration = new SpaceItemDecoration(Utils.dp2Px(getActivity(), 7.0F), 1);
        recyclerView.addItemDecoration(spaceItemListDecoration);

        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
                // Load-more is switched off while the pull refresh runs, so a scroll cannot ask
                // for a later page before page 1 is back.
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

                ExamListBean bean = mAdapter.getData().get(position);

                // Only on tab 0 does the row's own status key decide the action: key 2 shows a
                // toast, key 1 opens results, and anything else opens the exam details.
                switch (status) {
                    case 0:
                        if (bean.getStatus().getKey() == 2) {
                            toastMsg("阅卷中");
                        } else if (bean.getStatus().getKey() == 1) {
                            startActivity(new Intent(getActivity(), ExamResultsActivity.class).putExtra("id", mAdapter.getData().get(position).getId()));
                        } else {
                            startActivity(new Intent(getActivity(), ExamDetailsActivity.class).putExtra("id", mAdapter.getData().get(position).getId()));
                        }
                        break;
                    case 1:
                        startActivity(new Intent(getActivity(), ExamResultsActivity.class).putExtra("id", mAdapter.getData().get(position).getId()));
                        break;
                    default:
                        // On the last tab, a use time that parses to 0 shows a toast instead of
                        // opening results.
                        if (Utils.parseInt(bean.getUse_time()) == 0) {
                            toastMsg("未参加考试");
                        } else {
                            startActivity(new Intent(getActivity(), ExamResultsActivity.class).putExtra("id", mAdapter.getData().get(position).getId()));
                        }
                        break;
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
        // isPrepared is set only in setOthers, so a visibility change before the views are wired
        // is ignored, and setOthers calls this again later.
        if (!isPrepared || !isVisible) {
            return;
        }
        showLoading();
        setOnRefresh();
    }

    private void setOnRefresh() {
        // The pull listener and both event handlers also call this, so every refresh starts again
        // at page 1 and makes any reply still in flight stale.
        page = 0;
        getListData();
    }

    private void getListData() {
        // Incremented before the request is sent; httpResponse gives a failed later page back.
        page++;
        Map<String, String> params = new HashMap<>(3);

        switch (status) {
            case 0:
                params.put("status", "never");
                break;
            case 1:
                params.put("status", "finish");
                break;
            default:
                params.put("status", "failed");
                break;
        }
        // Must match the 20 that httpResponse compares the row count against to decide whether
        // another page exists.
        params.put("page_count", "20");
        params.put("page_num", "" + page);
        Observable<BaseModel<BaseListModel<ExamListBean>>> examListData = RtRxOkHttp.getApiService().getExamListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(params));
        // Captured for each request so the callback below can compare it with the page counter
        // when the reply arrives. For example, while page 3 is in flight a refresh sets page to 1,
        // and the page 3 reply is then dropped without hiding the loading.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(examListData, new HttpRxListener() {
            @Override
            public void httpResponse(Object object, boolean isSuccess, int tag) {
                // A reply for a page asked before a refresh is stale: the refresh's own reply follows.
                if (requestPage == page) {
                    ExamWaitingFragment.this.httpResponse(object, isSuccess, tag);
                }
            }
        }, 1);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void examEvent(ExamEvent event) {
        // Only events that carry this tab's status refresh it, whether or not the tab is visible.
        if (event.getStatus() == status) {
            setOnRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void refreshEvent(ExamEvent event) {
        // This handler takes the same event type, so any ExamEvent also refreshes a visible tab,
        // whatever its status.
        if (isVisible) {
            setOnRefresh();
        }
    }


    @Override
    public void httpResponse(Object object, boolean isSuccess, int tag) {
        // The spinner and the pull indicator stop for each reply that gets here, success or not.
        // swipeRefresh is null-checked because unbinding nulls it.
        dismissLoading();
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListModel<ExamListBean>> listModel = (BaseModel<BaseListModel<ExamListBean>>) object;
                    if (listModel.errcode == 0) {
                        // Page 1 replaces the list. Only tab 0 passes the server's count to the
                        // host, and the cast needs the host to be MainActivity.
                        if (page == 1) {
                            mAdapter.setNewData(listModel.data.getRows());
                            mAdapter.disableLoadMoreIfNotFullPage();
                            if (status == 0) {
                                ((MainActivity) getActivity()).setExamNumber(listModel.data.getCount());
                            }
                        } else {
                            mAdapter.addData(listModel.data.getRows());
                        }
                        // A full page of 20 rows keeps load-more open for the next page, while 13
                        // rows, for example, mark the end.
                        if (listModel.data.getRows().size() >= 20) {
                            mAdapter.loadMoreComplete();
                        } else {
                            mAdapter.loadMoreEnd();
                        }
                    } else if (page > 1) {
                        // A failed later page is given back, so the next load asks for it again.
                        page--;
                        mAdapter.loadMoreFail();
                    }
                    break;
                case 2:
                    BaseModel model = (BaseModel) object;
                    if (model.errcode == 0) {

                        // Opens the course for the row at selectPosition before removing it,
                        // because removal shifts the later rows. It then posts a LearningEvent
                        // carrying status + 1.
                        startActivity(new Intent(getActivity(), CourseDetailsActivity.class).putExtra("id", mAdapter.getData().get(selectPosition).getId()));
                        mAdapter.remove(selectPosition);
                        EventBus.getDefault().post(new LearningEvent(status + 1));

                    } else {
                        toastMsg(model.errmsg);
                    }
                    break;
            }
        } else if (tag == 1 && page > 1) {
            // A transport failure on a later page gives the page back, the same as an error code
            // does, while a failed page 1 leaves the current list in place.
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
