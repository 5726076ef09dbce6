/*
 * Walks a logged-in user through a course's materials, each shown on its own screen by type: file,
 * scene and video. File materials and partner content also open in a web screen. openMaterial taps
 * a row in the course catalog and returns the intent it produced. start launches screens while
 * holding the store lock and keeps their controllers. Tests check what the stub server records for
 * the user (likes, finished materials, collections) and the position label, such as (2/3). They
 * also check the up and down links that move through the catalog, including both ends and
 * materials that no screen can take. The course screen stays open, so each test can check that
 * finishing a material updates it.
 */
package com.zennoria.training;

import static com.zennoria.training.TestSupport.assertOpens;
import static com.zennoria.training.TestSupport.find;
import static com.zennoria.training.TestSupport.row;
import static com.zennoria.training.TestSupport.texts;
import static com.zennoria.training.TestSupport.webView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zennoria.training.app.App;
import com.zennoria.training.bean.OutLineBean;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.course.CourseFileDetailsActivity;
import com.zennoria.training.ui.course.CourseVideoDetailsActivity;
import com.zennoria.training.ui.course.scene.CourseSceneDetailsActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stubserver.Data;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MaterialTest {
    private StubServer server;
    /**
     * State the stub server keeps for the logged-in user; tests read likes, finished materials and
     * collections from it.
     */
    private Store.UserState user;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server, "13800000001");
        user = server.store.state("13800000001");
    }

    @After
    public void tearDown() {
        TestSupport.waitFor(() -> true);
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        server.stop();
    }

    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c;
        // Replies wait until the screen is laid out, as on a device.
        synchronized (server.store) {
            c = Robolectric.buildActivity(type, intent).setup();
        }
        // Appended, so tearDown closes screens in the order they were started.
        controllers.add(c);
        return c.get();
    }

    /** Opens the course and taps the catalog row with this title; returns the screen it starts. */
    private Intent openMaterial(CourseDetailsActivity course, String title) {
        View root = TestSupport.root(course);
        // Catalog rows are numbered, so a row starting with 1. shows that the list has loaded, and
        // its parent is the RecyclerView that holds the catalog.
        TestSupport.waitFor(() -> find(root, "1.") != null);
        RecyclerView list = (RecyclerView) row(root, "1.").getParent();
        // The adapter's full data is searched rather than the views, because off-screen rows have
        // no view until the list scrolls to them.
        List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++)
            if (title.equals(((OutLineBean) rows.get(i)).getName())) list.scrollToPosition(i);
        TestSupport.waitFor(() -> find(root, title) != null);
        row(root, title).performClick();
        // Returns the intent the tap started; the material screen itself is not launched here.
        return shadowOf(course).getNextStartedActivity();
    }

    @Test
    public void studyFile() {
        CourseDetailsActivity course = start(CourseDetailsActivity.class, new Intent().putExtra("id", "201"));
        // The intent returned by the catalog tap is used as is to start the material screen.
        CourseFileDetailsActivity file = start(CourseFileDetailsActivity.class, openMaterial(course, "员工手册"));
        CheckBox likes = file.findViewById(R.id.cb_likes);
        TestSupport.waitFor(() -> likes.getVisibility() == View.VISIBLE);
        // The handbook is the second of the course's three materials.
        assertTrue(texts(file).contains("(2/3)"));
        assertTrue(texts(file).contains("规定学习时长"));
        int count = Integer.parseInt(likes.getText().toString());
        likes.performClick();
        // Liking adds one to the shown count and records material 2012 for the user.
        TestSupport.waitFor(() -> likes.getText().toString().equals(String.valueOf(count + 1)));
        assertTrue(likes.isChecked() && user.likes.contains("2012"));

        file.findViewById(R.id.iv_start_learning).performClick();
        WebviewJsBridgeActivity page = start(WebviewJsBridgeActivity.class, shadowOf(file).getNextStartedActivity());
        assertEquals("http://m.app-service.example/files/handbook.pdf", shadowOf(webView(page)).getLastLoadedUrl());
        // Idling for 29 seconds leaves the material unfinished, and the 30th second completes it,
        // so 30 seconds of study are required.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(!user.finished.contains("2012"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TestSupport.waitFor(() -> page.findViewById(R.id.ll_learing_complete).getVisibility() == View.VISIBLE);
        assertTrue(user.finished.contains("2012"));
        // The course screen, still open underneath, now marks the material as learned.
        TestSupport.waitFor(() -> texts(course).contains("已学习"));

        file.findViewById(R.id.ll_down).performClick();
        Intent next = assertOpens(CourseSceneDetailsActivity.class, shadowOf(file).getNextStartedActivity());
        // Positions are zero-based: the file, shown as (2/3), sits at index 1, so the next
        // material is index 2, the scene shown as (3/3). Moving on also closes the file screen.
        assertEquals(2, next.getIntExtra("position", -1));
        assertTrue(file.isFinishing());
    }

    @Test
    public void studyScene() {
        CourseDetailsActivity course = start(CourseDetailsActivity.class, new Intent().putExtra("id", "201"));
        CourseSceneDetailsActivity scene = start(CourseSceneDetailsActivity.class, openMaterial(course, "车间安全须知"));
        // The scene is the last of the three materials.
        TestSupport.waitFor(() -> texts(scene).contains("(3/3)"));
        assertTrue(texts(scene).contains("进入车间前必须了解的安全要求。"));
        CheckBox likes = scene.findViewById(R.id.cb_likes);
        likes.performClick();
        // The like count reads 2 once the like is stored, and material 2013 is recorded.
        TestSupport.waitFor(() -> "2".equals(likes.getText().toString()));
        assertTrue(user.likes.contains("2013"));

        ViewPager pages = scene.findViewById(R.id.view_pager);
        // Paging to the second page does not finish the scene; reaching the third and last page
        // does.
        pages.setCurrentItem(1);
        TestSupport.waitFor(() -> texts(scene).contains("安全帽、防护眼镜"));
        assertTrue(!user.finished.contains("2013"));
        pages.setCurrentItem(2);
        TestSupport.waitFor(() -> user.finished.contains("2013") && texts(course).contains("已学习"));
        find(TestSupport.root(scene), "更多方法").performClick();
        // The more-methods link opens video material 2011 by its id.
        Intent more = assertOpens(CourseVideoDetailsActivity.class, shadowOf(scene).getNextStartedActivity());
        assertEquals("2011", more.getStringExtra("material_id"));
        TestSupport.waitFor(() -> true);

        scene.findViewById(R.id.ll_down).performClick();
        // At the end of the catalog, down only shows a toast and starts nothing.
        assertEquals("已经是最后一个了", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        scene.findViewById(R.id.ll_up).performClick();
        Intent previous = assertOpens(CourseFileDetailsActivity.class, shadowOf(scene).getNextStartedActivity());
        // Up opens the file one place back, at index 1.
        assertEquals(1, previous.getIntExtra("position", -1));
    }

    @Test
    public void htmlMaterialOpensNoScreen() {
        // As on a device, an intent that no screen takes cannot be started.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        // Catalog: video, file, html, scene; the scene's second hotspot links the html material.
        List<Data.Material> m = server.store.course("101").materials;
        // remove(3) takes out the fourth material and add(2, …) puts it third. Then the second
        // hotspot of the material now last is pointed at material 1014 as html.
        m.add(2, m.remove(3));
        m.get(3).details.get(1).more_method.matrial_id = 1014;
        m.get(3).details.get(1).more_method.material_type = "html";
        CourseDetailsActivity course = start(CourseDetailsActivity.class, new Intent().putExtra("id", "101"));
        CourseFileDetailsActivity file = start(CourseFileDetailsActivity.class, openMaterial(course, "灭火器使用手册"));
        TestSupport.waitFor(() -> texts(file).contains("(2/4)"));
        file.findViewById(R.id.ll_down).performClick();
        // Down from the file leads to the html material; nothing starts, and the file screen stays
        // open.
        assertTrue(shadowOf(file).getNextStartedActivity() == null && !file.isFinishing());

        CourseSceneDetailsActivity scene = start(CourseSceneDetailsActivity.class, openMaterial(course, "办公区消防巡查"));
        TestSupport.waitFor(() -> texts(scene).contains("(4/4)"));
        ViewPager pages = scene.findViewById(R.id.view_pager);
        // Moves to the third page and waits until that page's view exists before tapping its more
        // link.
        pages.setCurrentItem(2);
        TestSupport.waitFor(() -> TestSupport.page(pages, 2) != null);
        TestSupport.page(pages, 2).findViewById(R.id.tv_method_more).performClick();
        TestSupport.waitFor(() -> true);
        scene.findViewById(R.id.ll_up).performClick();
        // Up from the scene also leads to the html material; again nothing starts, and the scene
        // stays open.
        assertTrue(shadowOf(scene).getNextStartedActivity() == null && !scene.isFinishing());
    }

    @Test
    public void studyVideo() {
        CourseDetailsActivity course = start(CourseDetailsActivity.class, new Intent().putExtra("id", "201"));
        CourseVideoDetailsActivity video = start(CourseVideoDetailsActivity.class, openMaterial(course, "企业文化"));
        CheckBox likes = video.findViewById(R.id.cb_likes);
        TestSupport.waitFor(() -> likes.getVisibility() == View.VISIBLE);
        assertTrue(texts(video).contains("(1/3)"));
        likes.performClick();
        TestSupport.waitFor(() -> "4".equals(likes.getText().toString()));
        assertTrue(user.likes.contains("2011"));

        video.findViewById(R.id.iv_start_learning).performClick();
        // Robolectric plays nothing. The test checks the path and state set on the shadow, then
        // calls the completion listener itself.
        ShadowVideoView player = shadowOf((VideoView) video.findViewById(R.id.video_view));
        assertEquals("http://m.app-service.example/files/culture.mp4", player.getVideoPath());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        // Starting playback alone does not finish the video; only completion does.
        assertTrue(!user.finished.contains("2011"));
        player.getOnCompletionListener().onCompletion(null);
        TestSupport.waitFor(() -> user.finished.contains("2011") && texts(course).contains("已学习"));

        video.findViewById(R.id.ll_up).performClick();
        // The first material has nothing before it, so up only warns.
        assertEquals("已经是第一个了", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        video.findViewById(R.id.ll_down).performClick();
        Intent next = assertOpens(CourseFileDetailsActivity.class, shadowOf(video).getNextStartedActivity());
        // Down opens the file at index 1.
        assertEquals(1, next.getIntExtra("position", -1));
    }

    @Test
    public void partnerContent() {
        WebviewJsBridgeActivity page = start(WebviewJsBridgeActivity.class,
                new Intent().putExtra("url", "http://m.app-service.example/page/partners"));
        // Gets the object the page exposes to JavaScript under the name android, and calls it the
        // way the page script would.
        WebviewJsBridgeActivity.JSCallBack android = (WebviewJsBridgeActivity.JSCallBack) shadowOf(webView(page)).getJavascriptInterface("android");
        // A text item opens the file screen for partner content 1, which is also the id later
        // found among the collections.
        android.setVideoData("1", "text");
        CourseFileDetailsActivity file = start(CourseFileDetailsActivity.class, shadowOf(page).getNextStartedActivity());
        CheckBox collect = file.findViewById(R.id.cb_collection);
        TestSupport.waitFor(() -> collect.getVisibility() == View.VISIBLE);
        // The file screen shows the partner's name, a count and the summary, in that order.
        assertTrue(texts(file).contains("安防科技\n26\n常见消防器材的图文使用指南。"));
        collect.performClick();
        TestSupport.waitFor(() -> user.contentCollections.contains("1"));
        assertTrue(collect.isChecked());
        file.findViewById(R.id.iv_start_learning).performClick();
        // For partner content, start learning opens the partner's own page in the web screen.
        assertEquals("http://m.app-service.example/page/partner-1", shadowOf(file).getNextStartedActivity().getStringExtra("url"));

        // A video item opens the video screen instead.
        android.setVideoData("2", "video");
        CourseVideoDetailsActivity video = start(CourseVideoDetailsActivity.class, shadowOf(page).getNextStartedActivity());
        CheckBox collectVideo = video.findViewById(R.id.cb_collection);
        TestSupport.waitFor(() -> collectVideo.getVisibility() == View.VISIBLE);
        assertTrue(texts(video).contains("建安学院"));
        collectVideo.performClick();
        TestSupport.waitFor(() -> user.contentCollections.contains("2"));
        TestSupport.waitFor(() -> true);
        // A second tap removes the collection, so collecting toggles.
        collectVideo.performClick();
        TestSupport.waitFor(() -> !user.contentCollections.contains("2"));
        assertTrue(!collectVideo.isChecked());
    }

    @Test
    public void loggedOut() {
        // Clears the token set in setUp, while the server still knows the user.
        App.getInstance().setToken("");
        CourseFileDetailsActivity file = start(CourseFileDetailsActivity.class, new Intent()
                .putExtra("course_id", "201").putExtra("material_id", "2012"));
        // A course material screen needs login: it closes and sends the user to LoginActivity.
        TestSupport.waitFor(file::isFinishing);
        assertOpens(LoginActivity.class, shadowOf(file).getNextStartedActivity());

        // Partner content opens without login, but collecting it sends the user to login, leaves
        // the box unchecked and stores nothing.
        CourseFileDetailsActivity partner = start(CourseFileDetailsActivity.class, new Intent().putExtra("partners_id", "1"));
        CheckBox collect = partner.findViewById(R.id.cb_collection);
        TestSupport.waitFor(() -> collect.getVisibility() == View.VISIBLE);
        collect.performClick();
        assertOpens(LoginActivity.class, shadowOf(partner).getNextStartedActivity());
        assertTrue(!collect.isChecked() && user.contentCollections.isEmpty());
    }
}
