/*
 * Shows the per-question answer details of one exam whose id arrives as the intent extra "id".
 * initView sets the layout, creates an empty adapter and reads the id. setListener attaches the
 * list to that adapter, and setOthers fills the title bar and starts the request. The tag 1 reply
 * gives the adapter the groups, plus flat lists of every question's id and serial number.
 */
package com.zennoria.training.ui.exam;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.zennoria.training.R;
import com.zennoria.training.adapter.ExamResultesAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.ExamDetailsListBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.views.SpaceItemDecoration;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class ExamResultsListActivity extends BaseActivity implements HttpRxListener {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private ExamResultesAdapter mAdapter;
    private String id;


    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_exam_resultes_list);

        // Starts with no data; rows arrive only through setNewData in httpResponse.
        mAdapter = new ExamResultesAdapter(R.layout.item_list_exam_resultes, null);
        // Null when the starting intent carries no "id" extra, and the value is put unchanged into
        // the request's id parameter.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListener() {
        // Spacing of 7 dp, converted to pixels for this screen's density.
        SpaceItemDecoration spaceItemDecoration = new SpaceItemDecoration(Utils.dp2Px(ExamResultsListActivity.this, 7.0F), 1);
        recyclerView.setLayoutManager(new LinearLayoutManager(ExamResultsListActivity.this));
        recyclerView.setAdapter(mAdapter);
        recyclerView.addItemDecoration(spaceItemDecoration);
    }

    @Override
    public void setOthers() {
        titleName.setText("答题详情");
        ivBack.setImageResource(R.drawable.icon_back_black);

        getData();
    }


    @Override
    public void httpResponse(Object object, boolean isSuccess, int tag) {
        // Runs on every reply, so the loading shown in getData is hidden even on failure. A failed
        // request or a nonzero errcode leaves the list empty.
        dismissLoading();
        if (isSuccess) {
            switch (tag) {
                case 1:
                    BaseModel<BaseListModel<ExamDetailsListBean>> model = (BaseModel<BaseListModel<ExamDetailsListBean>>) object;
                    if (model.errcode == 0) {

                        mAdapter.setNewData(model.data.getRows());
                        // Collect the ids and serial numbers of all questions across every group
                        ArrayList<String> questionIds = new ArrayList<>();
                        ArrayList<String> questionSns = new ArrayList<>();
                        for (ExamDetailsListBean bean : model.data.getRows()) {
                            for (ExamDetailsListBean.RowsBean rowsBean : bean.getRows()) {
                                questionIds.add(rowsBean.getId());
                                questionSns.add(rowsBean.getSn());
                            }
                        }
                        // Both lists are filled in the same nested order, so index i of the ids
                        // matches index i of the serial numbers. For example, groups of 3 and 2
                        // questions give five entries in each list, with the first group's three
                        // first.
                        mAdapter.setQuestionIds(questionIds);
                        mAdapter.setQuestionSns(questionSns);

                    }
                    break;
            }
        }
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getData() {
        showLoading();
        Map<String, String> params = new HashMap<>(1);
        params.put("id", id);
        // The token from App and the single id parameter go into one request, and its reply comes
        // back to httpResponse with tag 1.
        Observable<BaseModel<BaseListModel<ExamDetailsListBean>>> examDetailsListData = RtRxOkHttp.getApiService().getExamDetailsListData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(params));
        RtRxOkHttp.getInstance().createRtRx(examDetailsListData, this, 1);
    }

}
