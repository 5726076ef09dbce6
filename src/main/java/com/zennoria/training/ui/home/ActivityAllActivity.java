/*
 * Shows the server's activity list page by page, with pull-to-refresh and load-more. Tapping an
 * item opens its url in a web view and reports the click to the server. setOnRefresh resets page
 * to 0, getListData requests the next page of 20 rows, and the reply reaches httpResponse.
 * httpResponse replaces the list for page 1 and appends rows for later pages. The page field is
 * shared by the request and the reply, so the reply code reads page as it stood when its request
 * was sent, and gives the number back when a later page fails.
 */
package com.zennoria.training.ui.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.ActivityAllAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.ActListBean;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

/**
 * 全部活动页面
 */
public class ActivityAllActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    /**
     * Created empty in initView and filled only through httpResponse.
     */
    private ActivityAllAdapter mAdapter;
    /**
     * Page number of the last list request (a failed later page is given back); 0 means nothing
     * has been requested yet.
     */
    private int page;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_all_activity);
        // A null data list leaves the adapter empty until the first setNewData.
        mAdapter = new ActivityAllAdapter(R.layout.item_list_all_activity, null);
    }

    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimary);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                setOnRefresh();
                // Load-more is switched off during a refresh so that a scroll to the end cannot
                // request another page while page is being reset.
                mAdapter.setEnableLoadMore(false);
            }
        });
        // The adapter calls this when the list is scrolled to its end; each call advances page by
        // one.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getListData();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A null or empty url skips the web view, but the click is still reported below.
                if (!TextUtils.isEmpty(mAdapter.getData().get(position).getUrl())) {
                    startActivity(new Intent(ActivityAllActivity.this, WebviewJsBridgeActivity.class)
                            .putExtra("url", mAdapter.getData().get(position).getUrl())
                            .putExtra("title", mAdapter.getData().get(position).getTitle()));
                }
                // Reported for every tapped item, whether or not it has a url.
                submitClickData(mAdapter.getData().get(position).getId());
            }
        });
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("全部");
        // The loading view stays up until the first httpResponse call dismisses it.
        showLoading();
        // The first load uses the same path as pull-to-refresh, so it fetches page 1.
        setOnRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void setOnRefresh() {
        // Set to 0 because getListData increments it before sending, which makes the request ask
        // for page 1.
        page = 0;
        getListData();
    }

    /**
     * 获取活动列表
     */
    private void getListData() {
        // Incremented before sending; a reply for an older page_num is dropped below.
        page = page + 1;
        Map<String, String> map = new HashMap<>();
        // Matches the size check in httpResponse, where a reply with fewer than 20 rows is taken
        // as the last page.
        map.put("page_count", "20");
        map.put("page_num", page + "");
        Observable<BaseModel<BaseListModel<ActListBean>>> observable = RtRxOkHttp.getApiService()
                .getActListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Captures the page this request asked for. For example, suppose page 3 is in flight and a
        // refresh sets page back to 1. The page-3 reply then has requestPage 3, which is not equal
        // to page 1, so it is dropped.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object body, boolean isSuccess, int requestCode) {
                // A reply for a page asked before a refresh is stale: the refresh's own reply follows.
                if (requestPage == page) {
                    ActivityAllActivity.this.httpResponse(body, isSuccess, requestCode);
                }
            }
        }, 1);
    }

    /**
     * 活动点击事件上报
     */
    private void submitClickData(String activeId) {
        Map<String, String> map = new HashMap<>();
        map.put("act_id", activeId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService()
                .submitActClickData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 2 has no data handling in httpResponse; its reply only dismisses loading
        // and stops the refresh spinner.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    /**
     * 网络请求回调
     */
    @Override
    public void httpResponse(Object body, boolean isSuccess, int requestCode) {
        // Runs for every reply, including the click report.
        dismissLoading();
        // The binder's unbind sets swipeRefresh to null, and this check keeps a reply that arrives
        // after that from failing.
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
        if (isSuccess) {
            if (requestCode == 1) {
                // For request code 1 the body is taken to be the list model requested in
                // getListData.
                BaseModel<BaseListModel<ActListBean>> bean = (BaseModel<BaseListModel<ActListBean>>) body;
                if (bean.errcode == 0) {
                    // Page 1 replaces everything shown; disableLoadMoreIfNotFullPage turns
                    // load-more off when the first rows do not fill the screen.
                    if (page == 1) {
                        mAdapter.setNewData(bean.data.getRows());
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mAdapter.addData(bean.data.getRows());
                    }
                    // For example, 13 rows ends loading for good, while exactly 20 rows allows
                    // another request for the next page.
                    if (bean.data.getRows().size() < 20) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                } else if (page > 1) {
                    // A failed later page is given back, so the next load asks for it again.
                    page--;
                    mAdapter.loadMoreFail();
                }
            }
        } else if (requestCode == 1 && page > 1) {
            // A network failure on a later page also gives back its number. A failed page 1 stays
            // at 1 until a refresh resets it.
            page--;
            mAdapter.loadMoreFail();
        }
    }
}
