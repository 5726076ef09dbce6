/*
 * Loads one ranking table, chosen by the "type" argument, 20 rows per page in descending order.
 * The user's own entry is placed at the top of the first page. setOthers labels the value column
 * and starts page 1, and each load-more asks for the next page. The page field is shared between
 * getListData and httpResponse: httpResponse decides whether to replace or append by the current
 * page, and gives the number back when a later page fails.
 */
package com.zennoria.training.ui.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.training.R;
import com.zennoria.training.adapter.RankingAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.RankingListBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class RankingListFragment extends BaseFragment implements HttpRxListener {

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private RankingAdapter mAdapter;
    private int page;
    private String type;

    @Override
    public void initView() {
        // The inflated layout is stored in BaseFragment's layoutView field.
        layoutView = View.inflate(getActivity(), R.layout.fragment_ranking_list, null);
        mAdapter = new RankingAdapter(R.layout.item_list_ranking, null);
        // RankingListActivity gives each of its three fragments this argument.
        type = getArguments().getString("type");
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        // There is no pull-to-refresh here; paging continues only through load-more.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
    }

    @Override
    public void setOthers() {
        // Any type besides the first two is labelled as the exam pass-rate column, matching the
        // endpoint chosen in getListData.
        switch (type) {
            case "学时":
                tvType.setText("在线时长");
                break;
            case "积分":
                tvType.setText("积分");
                break;
            default:
                tvType.setText("及格率");
                break;
        }
        setOnRefresh();
    }

    private void setOnRefresh() {
        showLoading();
        // Reset to 0 because getListData increments before sending, so the first request asks for
        // page 1.
        page = 0;
        getListData();
    }

    /**
     * 获取排行榜列表数据
     */
    private void getListData() {
        page = page + 1;
        Map<String, String> map = new HashMap<>();
        map.put("page_count", "20");
        map.put("page_num", page + "");
        map.put("sort", "desc");
        // The first two type names pick their own endpoints; every other value uses the exam
        // endpoint.
        if ("学时".equals(type)) {
            Observable<BaseModel<RankingListBean>> observable = RtRxOkHttp.getApiService()
                    .getOnlineRankingListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        } else if ("积分".equals(type)) {
            Observable<BaseModel<RankingListBean>> observable = RtRxOkHttp.getApiService()
                    .getIntegralRankingListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        } else {
            Observable<BaseModel<RankingListBean>> observable = RtRxOkHttp.getApiService()
                    .getExamRankingListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            RtRxOkHttp.getInstance().createRtRx(observable, this, 1);
        }
    }

    /**
     * 网络请求回调
     */
    @Override
    public void httpResponse(Object body, boolean isSuccess, int requestCode) {
        dismissLoading();
        if (isSuccess) {
            if (requestCode == 1) {
                BaseModel<RankingListBean> bean = (BaseModel<RankingListBean>) body;
                if (bean.errcode == 0) {
                    if (page == 1) {
                        // The user's own row is inserted at index 0 of the returned rows. The size
                        // check below counts it, so 19 returned rows become 20 and are treated as
                        // a full page.
                        bean.data.getRows().add(0, bean.data.getMy());
                        mAdapter.setNewData(bean.data.getRows());
                    } else {
                        mAdapter.addData(bean.data.getRows());
                    }
                    if (bean.data.getRows().size() < 20) {
                        mAdapter.loadMoreEnd();
                        // Once the last page is reached, load-more is turned off entirely, so
                        // later scrolling sends no requests.
                        mAdapter.setEnableLoadMore(false);
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // A failed later page is given back, so the next load asks for it again.
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        } else if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
