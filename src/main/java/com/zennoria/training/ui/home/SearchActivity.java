/*
 * Runs the search screen: a search box, a group of hot keyword tags loaded from the server, and a
 * group of history tags read from local storage. setOthers starts the hot-word request, and
 * httpResponse adds one tag per returned word when the reply carries flag 1 and errcode 0.
 * onResume rebuilds the history tags from storage every time. Typing and pressing search, or
 * tapping any tag, calls startSearch, which saves the term to history and opens
 * CourseListActivity. The delete icon clears both the stored history and the history tags.
 */
package com.zennoria.training.ui.home;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.HistoryCityUtils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseListModel;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.HotWordsBean;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.course.CourseListActivity;

import io.reactivex.Observable;

import java.util.List;

public class SearchActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.flow_view_group_hot)
    FlowGroupView flowViewGroupHot;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.flow_view_group_history)
    FlowGroupView flowViewGroupHistory;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_search);
    }

    @Override
    public void setListener() {

    }

    @Override
    public void setOthers() {
        getHotData();
    }

    /**
     * 获取搜索热门数据
     */
    private void getHotData() {
        showLoading();
        // The token and an empty base request are sent. The call is only prepared here, and
        // createRtRx runs it and delivers the result to this activity's httpResponse.
        Observable<BaseModel<BaseListModel<HotWordsBean>>> hotData = RtRxOkHttp.getApiService().getSearchHotData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(null));
        // Flag 1 labels this request, so httpResponse can tell its reply apart by the same number.
        RtRxOkHttp.getInstance().createRtRx(hotData, this, 1);
    }

    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete:
                deleteHistory();
                break;
            case R.id.tv_search:
                startSearch(Utils.getText(etSearch));
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The old tags are removed before the list is read again, so coming back from a search
        // shows the new term once instead of adding a second copy of every tag.
        flowViewGroupHistory.removeAllViews();
        List<String> searchHistory = HistoryCityUtils.getSearchHistory(this);
        for (int i = 0; i < searchHistory.size(); i++) {
            addTextView(searchHistory.get(i));
        }
    }

    /**
     * 执行搜索操作
     */
    private void startSearch(String s) {
        // An empty term shows a prompt and stops here, so nothing is saved to history and no
        // search opens.
        if (EmptyUtil.isEmpty(s)) {
            toastMsg("请输入搜索内容");
            return;
        }

        // The term is stored before the list screen opens, and the history tags are rebuilt from
        // storage the next time onResume runs.
        HistoryCityUtils.addSearchHistory(this, s);
        startActivity(new Intent(this, CourseListActivity.class).putExtra("keywords", s));
    }

    /**
     * 清空搜索历史
     */
    private void deleteHistory() {
        HistoryCityUtils.clearSearchHistory(this);
        // Storage and the visible tags are both cleared here, since onResume would otherwise only
        // refresh them later.
        flowViewGroupHistory.removeAllViews();
    }

    /**
     * 给历史标签集合写入内容
     */
    private void addTextView(String str) {
        final TextView child = new TextView(this);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        // setMargins takes raw pixels, so these 12 px gaps change in physical size with screen
        // density.
        lp.setMargins(12, 12, 12, 12);
        child.setLayoutParams(lp);
        child.setBackgroundResource(R.drawable.flow_text_style);
        child.setText(str);
        // The single-argument setTextSize uses sp units, so this is 12 sp.
        child.setTextSize(12);
        child.setTextColor(getResources().getColor(R.color.gray_393939));

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The term is read back from the tag's own text, so tapping a history tag searches
                // for exactly what was stored.
                startSearch(Utils.getText(child));
            }
        });

        flowViewGroupHistory.addView(child);
    }

    /**
     * 给热门标签集合写入内容
     */
    private void addHotTextView(String str) {
        final TextView child = new TextView(this);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        lp.setMargins(12, 12, 12, 12);
        child.setLayoutParams(lp);
        // Hot tags differ from history tags only in this background and in the group they are
        // added to.
        child.setBackgroundResource(R.drawable.flow_hot_text_style);
        child.setText(str);
        child.setTextSize(12);
        child.setTextColor(getResources().getColor(R.color.gray_393939));

        child.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startSearch(Utils.getText(child));
            }
        });

        flowViewGroupHot.addView(child);
    }

    @Override
    public void httpResponse(Object obj, boolean isSuccess, int flag) {
        // Loading is dismissed before the success check, so the indicator also closes when the
        // request fails.
        dismissLoading();
        if (!isSuccess) {
            return;
        }
        switch (flag) {
            case 1:
                //获取热搜结果
                BaseModel<BaseListModel<HotWordsBean>> hotData = (BaseModel) obj;
                // Words are added only when the server's errcode is 0; any other code leaves the
                // hot group empty without a message.
                if (hotData.errcode == 0) {
                    for (HotWordsBean bean : hotData.data.getRows()) {
                        addHotTextView(bean.getWords());
                    }
                }
                break;
        }
    }
}
