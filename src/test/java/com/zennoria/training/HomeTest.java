/*
 * Drives the home screen under Robolectric against a stub server that is started fresh for each
 * test. Each test checks that a section shows its content and that tapping it starts the expected
 * screen with the expected extras. Screens are launched through start, which records their
 * controllers so tearDown can close them. home also waits for server content to appear before a
 * test goes on. Taps go through opens, which pairs TestSupport.next with TestSupport.assertOpens,
 * so each check reads the intent a tap produced rather than a running screen. Logged-in and
 * logged-out cases differ only by whether TestSupport.login ran first.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.zennoria.training.app.App;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.MainActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.course.CourseListActivity;
import com.zennoria.training.ui.home.ActivityAllActivity;
import com.zennoria.training.ui.home.RankingListActivity;
import com.zennoria.training.ui.home.SceneAllActivity;
import com.zennoria.training.ui.home.SearchActivity;
import com.zennoria.training.ui.home.ThemeAllActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest {
    private StubServer server;
    /**
     * One entry per screen started through start, kept so tearDown can close each of them.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Because start inserts at the front, this loop closes screens in reverse start order, so
        // later screens go before the home screen that opened them; the server stops only after
        // that.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        server.stop();
    }

    private Activity start(Class<? extends Activity> type, Intent intent) {
        // setup() runs the screen through create, start and resume, so it is visible before the
        // test touches it.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent).setup();
        // Index 0 keeps the newest controller first, which sets the closing order in tearDown.
        controllers.add(0, c);
        return c.get();
    }

    private MainActivity home() {
        MainActivity a = (MainActivity) start(MainActivity.class, null);
        // Returns only once this label is on screen, so later lookups find views already filled
        // from the server.
        TestSupport.waitText(a, "消防演练报名");
        return a;
    }

    /** Clicks the view and returns the screen it opened (its class and the extra "id", "url" or "sort"). */
    static Intent opens(Activity a, View v, Class<?> screen) {
        return TestSupport.assertOpens(screen, TestSupport.next(a, v));
    }

    @Test
    public void homeSectionsOpenTheirScreens() {
        TestSupport.login(server, "13800000001");
        // Seeds one browsing record for course 103 before the screen opens. The recent-browsing
        // section then has a row whose timestamp the test can wait for, and whose tap must open
        // course 103.
        server.store.state("13800000001").browse.put("103", "2024-08-01 10:00");
        MainActivity a = home();
        TestSupport.waitText(a, "2024-08-01 10:00");
        String texts = TestSupport.texts(a);
        for (String s : new String[]{"消防", "安全生产", "最新课程", "97人已学习", "安全月知识竞赛", "合作企业", "最近浏览"})
            assertTrue(s, texts.contains(s));
        // The base data the app keeps after loading holds four course types.
        assertEquals(4, App.getInstance().getBaseDataBean().getCourse_type().getRows().size());

        // Each section is checked through its first child only; the expected ids and extras follow
        // the stub server's data.
        RecyclerView scenes = a.findViewById(R.id.rv_scene);
        assertEquals("101", opens(a, scenes.getChildAt(0), CourseDetailsActivity.class).getStringExtra("id"));
        ViewGroup subjects = a.findViewById(R.id.ll_subject);
        // Subject tiles pass their id as an int extra, while courses pass a string, so -1 here
        // marks a missing extra.
        assertEquals(2, opens(a, subjects.getChildAt(0), ThemeAllActivity.class).getIntExtra("id", -1));
        assertEquals("105", opens(a, ((RecyclerView) a.findViewById(R.id.rv_new_course)).getChildAt(0), CourseDetailsActivity.class).getStringExtra("id"));
        assertEquals("101", opens(a, ((RecyclerView) a.findViewById(R.id.rv_hot_course)).getChildAt(0), CourseDetailsActivity.class).getStringExtra("id"));
        assertEquals("103", opens(a, ((RecyclerView) a.findViewById(R.id.rv_browse)).getChildAt(0), CourseDetailsActivity.class).getStringExtra("id"));
        assertTrue(opens(a, ((RecyclerView) a.findViewById(R.id.rv_partners)).getChildAt(0), WebviewJsBridgeActivity.class).getStringExtra("url").endsWith("/page/partners"));
        ViewPager banner = a.findViewById(R.id.view_pager);
        assertEquals("101", opens(a, banner.getChildAt(0), CourseDetailsActivity.class).getStringExtra("id"));
        assertTrue(opens(a, ((RecyclerView) a.findViewById(R.id.rv_activity)).getChildAt(0), WebviewJsBridgeActivity.class).getStringExtra("url").endsWith("/page/activity/1"));
        // The tap must also be reported to the server: its click count for activity 1 has to reach
        // 57.
        TestSupport.waitFor(() -> server.store.activityClicks("1") == 57);
        // Both more links open the same list screen and differ only by the sort extra.
        assertEquals("time", opens(a, a.findViewById(R.id.tv_new_more), CourseListActivity.class).getStringExtra("sort"));
        assertEquals("clicks", opens(a, a.findViewById(R.id.tv_hot_more), CourseListActivity.class).getStringExtra("sort"));
        opens(a, a.findViewById(R.id.tv_search), SearchActivity.class);
        opens(a, a.findViewById(R.id.tv_subject_all), ThemeAllActivity.class);
        opens(a, a.findViewById(R.id.tv_activity_all), ActivityAllActivity.class);
        assertEquals("学时", opens(a, a.findViewById(R.id.tv_ranking), RankingListActivity.class).getStringExtra("type"));
    }

    @Test
    public void loggedOutHomeHidesBrowsingAndSendsRankingToLogin() {
        MainActivity a = home();
        // Without TestSupport.login the recent-browsing heading does not appear at all.
        assertFalse(TestSupport.texts(a).contains("最近浏览"));
        opens(a, a.findViewById(R.id.tv_ranking), LoginActivity.class);
    }

    @Test
    public void allScenesGridOpensCourse() {
        MainActivity a = home();
        RecyclerView scenes = a.findViewById(R.id.rv_scene);
        // Index 5 is the grid cell that opens the full scene list rather than a course; its intent
        // is then used to start that screen for real.
        Intent all = opens(a, scenes.getChildAt(5), SceneAllActivity.class);
        Activity s = start(SceneAllActivity.class, all);
        // The full list shows five scenes, and the tab strip above it lists an all tab followed by
        // those five, in this order.
        TestSupport.waitFor(() -> ((RecyclerView) s.findViewById(R.id.recycler_view)).getChildCount() == 5);
        assertTrue(TestSupport.texts(s).contains("全部\n消防\n急救\n叉车\n沟通\n法规"));
        // The third scene row opens course 104.
        assertEquals("104", opens(s, ((RecyclerView) s.findViewById(R.id.recycler_view)).getChildAt(2), CourseDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void allActivitiesOpenPageAndReportClick() {
        // Started without login; the list still loads three activities.
        Activity a = start(ActivityAllActivity.class, null);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getChildCount() == 3);
        assertTrue(TestSupport.texts(list).contains("读书分享会\n23"));
        Intent web = opens(a, list.getChildAt(1), WebviewJsBridgeActivity.class);
        assertTrue(web.getStringExtra("url").endsWith("/page/activity/2"));
        // The web screen takes the activity's name as its title extra.
        assertEquals("读书分享会", web.getStringExtra("title"));
        // The row showed a count of 23 before the tap, so reaching 24 shows that the tap reported
        // exactly one click.
        TestSupport.waitFor(() -> server.store.activityClicks("2") == 24);
    }
}
