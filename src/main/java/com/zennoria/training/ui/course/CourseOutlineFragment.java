/*
 * Lists a course's outline items in a RecyclerView and opens a detail screen for the tapped item.
 * The screen is chosen by the item's material type and gets the course id, the position and the
 * whole item list. The items come from outside through setData. OutLineEvent posts update an
 * item's read, update and learned flags in place while a user is logged in.
 */
package com.zennoria.training.ui.course;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.training.R;
import com.zennoria.training.adapter.CourseOutlineAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseFragment;
import com.zennoria.training.bean.OutLineBean;
import com.zennoria.training.event.OutLineEvent;
import com.zennoria.training.ui.course.scene.CourseSceneDetailsActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe:课程大纲
 */
public class CourseOutlineFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    private CourseOutlineAdapter mAdapter;
    private String id;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_course_outline, null);
        // The adapter starts with no data, and setData supplies the rows later.
        mAdapter = new CourseOutlineAdapter(R.layout.item_list_course_outline, null);
        // getArguments() must carry a bundle here, or this line throws. The id is forwarded to
        // detail screens as "course_id".
        id = getArguments().getString("id");
        EventBus.getDefault().register(this);
    }


    @Override
    public void setListener() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("course_id", id);
                intent.putExtra("position", position);
                // learn_id is added only for items not yet learned (learn != 1). The cast requires
                // the host activity to be CourseDetailsActivity.
                if (mAdapter.getData().get(position).getLearn() != 1) {
                    intent.putExtra("learn_id", ((CourseDetailsActivity) getActivity()).learnId);
                }
                // The cast requires the adapter's data list to be an ArrayList so it can be put
                // into the intent.
                intent.putExtra("list", (ArrayList<OutLineBean>) mAdapter.getData());
                // The material type string picks the target activity among "video", "scene" and
                // "file".
                switch (mAdapter.getData().get(position).getMaterial_type()) {
                    case "video":
                        intent.setClass(getActivity(), CourseVideoDetailsActivity.class);
                        break;
                    case "scene":
                        intent.setClass(getActivity(), CourseSceneDetailsActivity.class);
                        break;
                    case "file":
                        intent.setClass(getActivity(), CourseFileDetailsActivity.class);
                        break;
                }

                startActivity(intent);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void outLine(OutLineEvent event) {
        // A negative position is ignored, and so is any event while logged out.
        if (event.getPosition() >= 0) {
            if(TextUtils.isEmpty(App.getInstance().getToken())){
                return;
            }
            // The item is marked read and its update status is cleared. It is marked learned only
            // when the event says so.
            mAdapter.getData().get(event.getPosition()).setRead(1);
            mAdapter.getData().get(event.getPosition()).setUpdate_status(0);
            if (event.isLearn()) {
                mAdapter.getData().get(event.getPosition()).setLearn(1);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setData(List<OutLineBean> list) {
        mAdapter.setNewData(list);
    }

    @Override
    public void setOthers() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This unregisters in onDestroy, balancing the register call in initView.
        EventBus.getDefault().unregister(this);
    }
}
