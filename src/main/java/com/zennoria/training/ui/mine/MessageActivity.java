/*
 * Shows the user's messages in a paged list with pull-to-refresh and load-more, and marks a
 * message read when it is tapped. initView sets the layout and builds the adapter, setListener
 * attaches the list, refresh and click handlers, and setOthers sets the title and starts the first
 * load. setListener therefore needs the bound views and the adapter to exist first. Every list
 * request goes through getListData, which advances page. Its reply passes a stale-page filter and
 * then reaches httpResponse, which also receives read replies directly. Code 1 marks list replies
 * and code 2 marks read replies.
 */
package com.zennoria.training.ui.mine;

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
import com.zennoria.training.adapter.MessageAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.MessageListBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.exam.ExamDetailsActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MessageActivity extends BaseActivity implements HttpRxListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;
    private MessageAdapter mAdapter;
    /**
     * The last tapped message. The mark-read reply flags it, wherever the list has moved it.
     */
    private MessageListBean selectBean;
    /**
     * Number of the last page requested, starting at 1; a failed later page is given back. It is 0
     * only between a reset and the next request.
     */
    private int page;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_message);
        // The adapter starts with no data and is filled only by the first page reply.
        mAdapter = new MessageAdapter(R.layout.item_list_message, null);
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
                // Load-more is switched off while a refresh runs, so a scroll cannot request a
                // later page during the reset to page 1.
                mAdapter.setEnableLoadMore(false);
            }
        });
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more asks for the next page. For example, after page 2 has loaded,
                // this sends page_num 3.
                getListData();
            }
        }, recyclerView);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Stored before the request is sent, because the reply to the read request does
                // not say which message it belongs to.
                MessageListBean bean = mAdapter.getData().get(position);
                selectBean = bean;
                // The message kind picks the screen. "course" opens the course by its course id,
                // and "exam" opens the exam record. Otherwise a non-empty url opens a web page. If
                // none of these applies, no screen opens, but the read request below is still
                // sent.
                if ("course".equals(bean.getMsg_status())) {
                    startActivity(new Intent(MessageActivity.this, CourseDetailsActivity.class)
                            .putExtra("id", bean.getCourse_id()));
                } else if ("exam".equals(bean.getMsg_status())) {
                    startActivity(new Intent(MessageActivity.this, ExamDetailsActivity.class)
                            .putExtra("id", bean.getExam_record_id()));
                } else if (!TextUtils.isEmpty(bean.getUrl())) {
                    startActivity(new Intent(MessageActivity.this, WebviewJsBridgeActivity.class)
                            .putExtra("url", bean.getUrl()).putExtra("title", "消息详情"));
                }

                submitReadMessage(bean.getId());
            }
        });
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("消息中心");
        // httpResponse closes this indicator on any reply, whether it succeeds or fails.
        showLoading();
        setOnRefresh();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void setOnRefresh() {
        // Zero makes getListData's increment request page 1, which httpResponse treats as a
        // replacement of the whole list.
        page = 0;
        getListData();
    }

    private void getListData() {
        page++;
        Map<String, String> map = new HashMap<>(2);
        map.put("page_count", "20");
        // The page size is fixed at 20, and httpResponse compares the row count against the same
        // 20 to decide whether more pages exist.
        map.put("page_num", page + "");

        Observable<BaseModel<BaseListModel<MessageListBean>>> observable = RtRxOkHttp.getApiService()
                .getMessageListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));

        // The page is captured per request so the reply can be checked against the current page
        // when it arrives.
        final int requestPage = page;
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object result, boolean isSuccess, int method) {
                // A reply for a page asked before a refresh is stale: the refresh's own reply follows.
                if (requestPage == page) {
                    MessageActivity.this.httpResponse(result, isSuccess, method);
                }
            }
        }, 1);
    }

    private void submitReadMessage(String id) {
        Map<String, String> map = new HashMap<>(1);
        map.put("msg_id", id);

        Observable<BaseModel> observable = RtRxOkHttp.getApiService()
                .submitMessageReadData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));

        // The reply goes straight to this activity with code 2, so no stale filter applies to read
        // replies.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 2);
    }

    @Override
    public void httpResponse(Object result, boolean isSuccess, int method) {
        dismissLoading();
        // The field is null once the unbinder has cleared it, so it is checked before use.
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
                BaseModel<BaseListModel<MessageListBean>> model = (BaseModel<BaseListModel<MessageListBean>>) result;
                if (model.errcode == 0) {
                    // Page 1 replaces the list and later pages append to it. For example, page 3
                    // adds its rows after the 40 already shown.
                    if (page == 1) {
                        mAdapter.setNewData(model.data.getRows());
                        mAdapter.disableLoadMoreIfNotFullPage();
                    } else {
                        mAdapter.addData(model.data.getRows());
                    }

                    // A short page ends paging. With 20 rows, loadMoreComplete lets the next
                    // scroll request another page. With 7 rows, loadMoreEnd stops further loads.
                    // If the last page holds exactly 20 rows, one more request returns fewer and
                    // ends paging then.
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
                BaseModel readModel = (BaseModel) result;

                if (readModel.errcode == 0) {
                    // Only an accepted read request flags the message. The full redraw then shows
                    // the change on its row.
                    selectBean.setRead(1);
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}
