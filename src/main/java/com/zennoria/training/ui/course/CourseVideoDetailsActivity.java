/*
 * Shows one learning material as a video page, or a partner's video page when the intent carries a
 * non-empty partners_id. initView reads the intent extras. setListener then wires the player
 * callbacks, picks the partner or outline layout and calls getData. Replies come back through
 * httpResponse, which routes them by request code into setData or setPartnersData. Those two store
 * videoUrl, and startVideo plays nothing until it is set. Like, collection and material-finished
 * requests take the same route, the previous and next buttons replace this screen with the
 * neighbouring outline entry, and the top frame switches between its portrait height and landscape
 * full screen.
 */
package com.zennoria.training.ui.course;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pridatec.aliyunplayerlibrary.widget.AliyunScreenMode;
import com.pridatec.mclibrary.utils.currency.DateUtils;
import com.pridatec.mclibrary.utils.currency.Utils;
import com.pridatec.mclibrary.utils.function.StatusbarUtil;
import com.pridatec.mclibrary.views.FlowGroupView;
import com.zennoria.training.R;
import com.zennoria.training.app.App;
import com.zennoria.training.base.BaseActivity;
import com.zennoria.training.bean.BaseModel;
import com.zennoria.training.bean.CourseVideoDetailsBean;
import com.zennoria.training.bean.LikesBean;
import com.zennoria.training.bean.OutLineBean;
import com.zennoria.training.bean.PartnersDetailsBean;
import com.zennoria.training.bean.TagsBean;
import com.zennoria.training.event.OutLineEvent;
import com.zennoria.training.http.HttpRxListener;
import com.zennoria.training.http.RtRxOkHttp;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.scene.CourseSceneDetailsActivity;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 课程视频详情. Request codes: 1 video details, 2 like, 3 partner details, 4 material finished,
 * 0 partner collection.
 */
public class CourseVideoDetailsActivity extends BaseActivity implements HttpRxListener {

    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.video_view)
    VideoView videoView;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.iv_start_learning)
    ImageView ivStartLearning;
    @BindView(R.id.tv_full)
    TextView tvFull;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.cb_likes)
    CheckBox cbLikes;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_learning_time)
    TextView tvLearningTime;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.ll_partners)
    LinearLayout llPartners;
    @BindView(R.id.tv_partners_name)
    TextView tvPartnersName;
    @BindView(R.id.cb_collection)
    CheckBox cbCollection;
    @BindView(R.id.tv_partners_collection)
    TextView tvPartnersCollection;
    @BindView(R.id.tv_partners_content)
    TextView tvPartnersContent;
    @BindView(R.id.flow_view_group)
    FlowGroupView flowViewGroup;
    @BindView(R.id.ll_switch)
    LinearLayout llSwitch;
    private String courseId;
    private String learnId;
    private String materialId;
    /**
     * Index into outLineBeans; -1 means the intent carried no position, which hides the
     * previous/next bar in outline mode.
     */
    private int outlinePosition;
    /**
     * Whole outline of the course, passed on unchanged to whichever neighbouring screen
     * openActivity starts, so that screen can step further.
     */
    private ArrayList<OutLineBean> outLineBeans;
    private String partnersId;
    /**
     * Switches the request, the visible panels and the reply handling to the partner variant for
     * the life of the screen.
     */
    private boolean isPartners;
    /**
     * Filled only by setData or setPartnersData from a successful reply; while it is empty, taps
     * on start do nothing.
     */
    private String videoUrl;
    /**
     * Keeps setVideoPath to the first start, so later taps after a pause or completion call start
     * on the source already set.
     */
    private boolean isVideoSet;
    private AliyunScreenMode screenMode = AliyunScreenMode.Small;
    /**
     * Portrait height of the top frame, read from its layout params before any mode change and
     * restored when full mode ends.
     */
    private int smallHeight;

    @Override
    public void initView() {
        StatusbarUtil.setBgColor(this, R.color.black);
        setContentView(R.layout.activity_course_video_details);
        courseId = getIntent().getStringExtra("course_id");
        learnId = getIntent().getStringExtra("learn_id");
        materialId = getIntent().getStringExtra("material_id");
        outlinePosition = getIntent().getIntExtra("position", -1);
        outLineBeans = (ArrayList<OutLineBean>) getIntent().getSerializableExtra("list");
        partnersId = getIntent().getStringExtra("partners_id");
        isPartners = !TextUtils.isEmpty(partnersId);
    }

    @Override
    public void setListener() {
        // Must be read here, before changeScreenMode ever runs, because full mode overwrites this
        // same params height with MATCH_PARENT.
        smallHeight = flTop.getLayoutParams().height;
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                ivStartLearning.setVisibility(View.VISIBLE);
                // Completion shows the start button again and reports the material as learned, if
                // a learn id exists.
                submitLearningFinish();
            }
        });
        // Handled here so that VideoView's own error dialog, which reports completion, never shows.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                ivStartLearning.setVisibility(View.VISIBLE);
                toastMsg("视频播放失败");
                // Returning true also keeps the completion listener, and so submitLearningFinish,
                // from running after a failed playback.
                return true;
            }
        });
        // Partner mode has no outline, so previous/next is hidden and the partner panel takes the
        // place of the description.
        if (isPartners) {
            llPartners.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.GONE);
            llSwitch.setVisibility(View.GONE);
        } else {
            if (outLineBeans != null && outlinePosition != -1) {
                // The outline entry's id replaces any material_id extra, so the details, like and
                // finish requests all use the selected entry. Example: position 2 in a list of 5
                // shows (3/5).
                materialId = outLineBeans.get(outlinePosition).getId();
                tvNumber.setText("(" + (outlinePosition + 1) + "/" + outLineBeans.size() + ")");
            } else {
                // Without both a list and a position there is nothing to step through.
                llSwitch.setVisibility(View.GONE);
            }
        }
        // Runs last, because getData reads isPartners and the materialId settled just above.
        getData();
    }

    @Override
    public void setOthers() {

    }

    private void getData() {
        // httpResponse dismisses this indicator for every reply, successful or not.
        showLoading();
        Map<String, String> map = new HashMap<>();
        if (isPartners) {
            map.put("id", partnersId);
            Observable<BaseModel<PartnersDetailsBean>> mObservablePartners = RtRxOkHttp.getApiService().getPartnersDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            // Request code 3 sends the reply to setPartnersData.
            RtRxOkHttp.getInstance().createRtRx(mObservablePartners, this, 3);
        } else {
            map.put("course_id", courseId);
            map.put("material_id", materialId);
            Observable<BaseModel<CourseVideoDetailsBean>> mObservable = RtRxOkHttp.getApiService().getCourseVideoDetailsData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
            // Request code 1 sends the reply to setData.
            RtRxOkHttp.getInstance().createRtRx(mObservable, this, 1);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_start_learning, R.id.tv_full, R.id.cb_likes, R.id.cb_collection, R.id.ll_up, R.id.ll_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_start_learning:
                startVideo();
                break;
            case R.id.tv_full:
                changeScreenMode(screenMode == AliyunScreenMode.Small ? AliyunScreenMode.Full : AliyunScreenMode.Small);
                break;
            case R.id.cb_likes:
                submitLikes();
                break;
            case R.id.cb_collection:
                submitColletion();
                break;
            case R.id.ll_up:
                openUp();
                break;
            case R.id.ll_down:
                openDown();
                break;
        }
    }

    /**
     * Nothing plays until the details reply has brought the video address.
     */
    private void startVideo() {
        if (TextUtils.isEmpty(videoUrl)) {
            return;
        }
        if (!isVideoSet) {
            videoView.setVideoPath(videoUrl);
            isVideoSet = true;
        }
        // Cover and start button are hidden while playing; they come back from onPause, completion
        // or an error.
        ivPic.setVisibility(View.GONE);
        ivStartLearning.setVisibility(View.GONE);
        videoView.start();
    }

    /**
     * Full mode turns the screen to landscape and gives the player the whole window; small mode
     * restores the portrait page.
     */
    private void changeScreenMode(AliyunScreenMode mode) {
        screenMode = mode;
        // The frame's own params object is changed in place and reassigned at the end so the new
        // height is laid out.
        ViewGroup.LayoutParams params = flTop.getLayoutParams();
        if (mode == AliyunScreenMode.Full) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Hiding the content below lets the MATCH_PARENT frame take the whole window.
            llContent.setVisibility(View.GONE);
            tvFull.setText("退出全屏");
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            params.height = smallHeight;
            llContent.setVisibility(View.VISIBLE);
            tvFull.setText("全屏");
        }
        flTop.setLayoutParams(params);
    }

    @Override
    public void onBackPressed() {
        // In full mode the first back press only returns to the portrait page; a second one leaves
        // the screen.
        if (screenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
            return;
        }
        super.onBackPressed();
    }

    /**
     * 上一个
     */
    private void openUp() {
        // Position 0 has no predecessor, so only a toast is shown.
        if (outlinePosition == 0) {
            toastMsg(getString(R.string.no_up_data));
        } else {
            openActivity(outlinePosition - 1);
        }
    }

    /**
     * 下一个
     */
    private void openDown() {
        // Example: with 5 entries, position 4 is the last and shows the toast instead of opening
        // anything.
        if (outlinePosition == outLineBeans.size() - 1) {
            toastMsg(getString(R.string.no_down_data));
        } else {
            openActivity(outlinePosition + 1);
        }
    }

    /**
     * Chooses the screen by the entry's material_type and passes the course id, learn id and
     * outline. It then finishes this screen, so only one material screen of the outline stays on
     * the back stack.
     */
    private void openActivity(int position) {
        Intent intent = new Intent();
        intent.putExtra("course_id", courseId);
        intent.putExtra("position", position);
        intent.putExtra("learn_id", learnId);
        intent.putExtra("list", outLineBeans);
        switch (outLineBeans.get(position).getMaterial_type()) {
            case "video":
                intent.setClass(this, CourseVideoDetailsActivity.class);
                break;
            case "file":
                intent.setClass(this, CourseFileDetailsActivity.class);
                break;
            case "scene":
                intent.setClass(this, CourseSceneDetailsActivity.class);
                break;
        }
        // An html material has no screen here, so the tap opens nothing and this screen stays.
        if (intent.getComponent() == null) return;
        startActivity(intent);
        finish();
    }

    /**
     * 视频点赞
     */
    private void submitLikes() {
        // Without a token the tap goes to login, and the box, already toggled by the tap itself,
        // is unchecked again.
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            cbLikes.setChecked(false);
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("course_id", courseId);
        map.put("material_id", materialId);
        Observable<BaseModel<LikesBean>> mObservable = RtRxOkHttp.getApiService().submitCourseLikesData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 2: the reply sets the checked state and moves the count shown as the box's
        // text by one.
        RtRxOkHttp.getInstance().createRtRx(mObservable, this, 2);
    }

    /**
     * 提交收藏
     */
    private void submitColletion() {
        if (TextUtils.isEmpty(App.getInstance().getToken())) {
            startActivity(new Intent(this, LoginActivity.class));
            cbCollection.setChecked(false);
            return;
        }
        showLoading();
        Map<String, String> map = new HashMap<>();
        // Only reached in partner mode, where setPartnersData makes the collection box visible.
        map.put("id", partnersId);
        Observable<BaseModel> mObservable = RtRxOkHttp.getApiService().submitPartnersCollectionData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 0 has no case in httpResponse, so its reply only dismisses the loading
        // indicator and the box keeps the state the tap gave it.
        RtRxOkHttp.getInstance().createRtRx(mObservable, this, 0);
    }

    /**
     * 视频播放完成，提交学习完成
     */
    private void submitLearningFinish() {
        // Partner pages and screens opened without learn_id send no finish report.
        if (TextUtils.isEmpty(learnId)) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("learn_id", learnId);
        map.put("material_id", materialId);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().submitMaterialFinishData(App.getInstance().getToken(), RtRxOkHttp.requestBaseModel(map));
        // Request code 4: a successful reply posts OutLineEvent with true for this position.
        RtRxOkHttp.getInstance().createRtRx(observable, this, 4);
    }

    @Override
    public void httpResponse(Object response, boolean isSuccess, int requestCode) {
        // Called for every request code and outcome, so the indicator closes even for requests
        // that showed none.
        dismissLoading();
        if (isSuccess) {
            switch (requestCode) {
                case 1:
                    BaseModel<CourseVideoDetailsBean> model = (BaseModel<CourseVideoDetailsBean>) response;
                    if (model.errcode == 0) {
                        setData(model.data);
                        // Posts OutLineEvent with false for this position once details load; a
                        // later finish reply posts true for the same position.
                        EventBus.getDefault().post(new OutLineEvent(outlinePosition, false));
                    } else if (model.errcode == 56015) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    } else {
                        toastMsg(model.errmsg);
                        finish();
                    }
                    break;
                case 2:
                    BaseModel<LikesBean> likesModel = (BaseModel<LikesBean>) response;
                    if (likesModel.errcode == 0) {
                        // The server status, not the tap, decides the final state. Example: text
                        // 12 and likes_status 1 shows 13; status 0 shows 11.
                        cbLikes.setChecked(likesModel.data.getLikes_status() == 1);
                        int likes = Integer.parseInt(Utils.getText(cbLikes));
                        cbLikes.setText(String.valueOf(likesModel.data.getLikes_status() == 1 ? ++likes : --likes));
                    } else {
                        // The box toggled itself on the tap; the server did not apply it.
                        cbLikes.setChecked(!cbLikes.isChecked());
                    }
                    break;
                case 3:
                    BaseModel<PartnersDetailsBean> partnersModel = (BaseModel<PartnersDetailsBean>) response;
                    if (partnersModel.errcode == 0) {
                        setPartnersData(partnersModel.data);
                    } else if (partnersModel.errcode == 56015) {
                        startActivity(new Intent(this, LoginActivity.class));
                        finish();
                    } else {
                        toastMsg(partnersModel.errmsg);
                        finish();
                    }
                    break;
                case 4:
                    if (((BaseModel) response).errcode == 0) {
                        EventBus.getDefault().post(new OutLineEvent(outlinePosition, true));
                    }
                    break;
            }
        } else if (requestCode == 2) {
            cbLikes.setChecked(!cbLikes.isChecked());
        }
    }

    private void setPartnersData(PartnersDetailsBean data) {
        // Partner variant takes the video from url, shows the collection box with its server state
        // and turns each tag string into a label.
        videoUrl = data.getUrl();
        cbCollection.setVisibility(View.VISIBLE);
        cbCollection.setChecked(data.getIs_collection() == 1);
        App.setImage(this, data.getImg(), ivPic);
        tvTitle.setText(data.getTitle());
        tvPartnersContent.setText(data.getProfile());
        tvPartnersCollection.setText(data.getRecommend_count());
        tvPartnersName.setText(data.getPartner().getName());
        for (String label : data.getTags()) {
            addTextView(label);
        }
    }

    /**
     * Course variant shows the like box with its count, the update badge only for update_status 1,
     * and the required study time only when min_length is positive.
     */
    private void setData(CourseVideoDetailsBean data) {
        videoUrl = data.getVideo_url();
        cbLikes.setVisibility(View.VISIBLE);
        App.setImage(this, data.getImg(), ivPic);
        tvTitle.setText(data.getName());
        tvUpdate.setVisibility(data.getUpdate_status() == 1 ? View.VISIBLE : View.GONE);
        cbLikes.setChecked(data.getLikes_status() == 1);
        cbLikes.setText(data.getLikes() + "");
        tvContent.setText(data.getExplain());
        for (TagsBean tagsBean : data.getTags()) {
            addTextView(tagsBean.getVal());
        }
        if (data.getMin_length() > 0) {
            tvLearningTime.setVisibility(View.VISIBLE);
            tvLearningTime.setText("规定学习时长" + DateUtils.getSecondForMinutesTime(data.getMin_length()));
        }
    }

    /**
     * Labels get 8dp side and 4dp top and bottom margins, converted to pixels for this screen;
     * this class only appends to the flow group and never clears it.
     */
    private void addTextView(String label) {
        TextView textView = new TextView(this);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.WRAP_CONTENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT
        );
        layoutParams.setMargins(Utils.dp2Px(this, 8), Utils.dp2Px(this, 4), Utils.dp2Px(this, 8), Utils.dp2Px(this, 4));
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundResource(R.drawable.flow_label_text_style_40);
        textView.setText(label);
        textView.setTextSize(12);
        textView.setTextColor(getResources().getColor(R.color.blue_3468CE));
        flowViewGroup.addView(textView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A playing video is paused and the start button shown, so playback resumes from a tap
        // through startVideo without setting the path again.
        if (videoView.isPlaying()) {
            videoView.pause();
            ivStartLearning.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the player and frees its resources before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
