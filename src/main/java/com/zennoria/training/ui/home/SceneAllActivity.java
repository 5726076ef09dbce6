/*
 * Shows a list of scene items, passed in through the "list" intent extra, as a four-column grid.
 * initView sets the layout, creates an empty adapter and reads the list. setListener attaches the
 * grid, spacing and item click, and setOthers sets the header and hands the list to the adapter.
 * Tapping an item opens CourseDetailsActivity with that item's param as "id", and the back button
 * finishes the activity.
 */
package com.zennoria.training.ui.home;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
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
import com.zennoria.training.adapter.SceneAllAdapter;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.HomeSceneListBean;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.views.SpaceItemDecoration;

import java.util.List;

public class SceneAllActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipeRefresh;

    /**
     * This may be null when the starting intent has no "list" extra.
     */
    private List<HomeSceneListBean> listBeans;

    private SceneAllAdapter functionalAdapter;

    private SpaceItemDecoration spaceItemListDecoration;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.transparent20);
        setContentView(R.layout.activity_recyclerview);
        // The adapter starts with no data; setFunctionalData fills it later from listBeans.
        functionalAdapter = new SceneAllAdapter(R.layout.item_grid_functional_all, null, 4);
        // The unchecked cast assumes the extra was put as a serializable List of
        // HomeSceneListBean.
        listBeans = (List<HomeSceneListBean>) getIntent().getSerializableExtra("list");
    }

    @Override
    public void setListener() {
        // Four columns here match both the adapter's 4 and the decoration's 4, so spacing is
        // computed for the same column count the grid uses.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        recyclerView.setAdapter(functionalAdapter);
        spaceItemListDecoration = new SpaceItemDecoration(Utils.dp2Px(this, 10), 4);
        recyclerView.addItemDecoration(spaceItemListDecoration);
        // The refresh layout is turned off because the data comes only from the intent and there
        // is nothing to reload.
        swipeRefresh.setEnabled(false);

        functionalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the adapter's current data. The "" + concatenation turns
                // the param into a String, and a null param becomes the text "null".
                startActivity(new Intent(SceneAllActivity.this, CourseDetailsActivity.class).putExtra("id", "" + functionalAdapter.getData().get(position).getParam()));
            }
        });
    }

    @Override
    public void setOthers() {
        ivBack.setImageResource(R.drawable.icon_back);
        titleName.setText("全部");

        setFunctionalData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * It replaces whatever the adapter holds with listBeans in one call.
     */
    private void setFunctionalData() {
        functionalAdapter.setNewData(listBeans);
    }
}
