/*
 * Robolectric tests that drive the course list, course tab and topic screens against a stub server
 * started fresh for each test, polling the UI until the expected row titles or counts appear.
 * Tests seed extra courses straight into the server's store, start activities through start so
 * that tearDown can close them, and read the shown rows with titles. The scenarios cover sorting,
 * type filtering, refresh, paging, retrying a failed page, a page reply that arrives after a sort
 * change, collecting courses while logged in or out, and the public and enterprise pages.
 */
package com.zennoria.training;

import static com.zennoria.training.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.MainActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.course.CourseListActivity;
import com.zennoria.training.ui.home.ThemeAllActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Data;
import stubserver.StubServer;

/**
 * The fixed screen size and density decide how many rows are attached at once, and titles and
 * waitTitles read only those attached rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CourseListTest {
    /**
     * Reassigned when TestSupport.failWhileDown hands back a server, so tearDown stops whichever
     * server is current.
     */
    private StubServer server;
    /**
     * Newest controller first, because start inserts at index 0.
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Activities go through pause, stop and destroy newest first, so a screen opened from
        // MainActivity is closed before MainActivity itself; the server stops only after every
        // activity is gone.
        for (ActivityController<?> c : controllers) c.pause().stop().destroy();
        server.stop();
    }

    /**
     * Runs the full create, start and resume sequence through setup, so the returned activity has
     * already begun its first requests.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        controllers.add(0, c);
        return c.get();
    }

    /** Home loads and caches the base data (course types) the type filter and the topics need. */
    private MainActivity home() {
        // A null intent starts the launcher screen with no extras.
        MainActivity a = start(MainActivity.class, null);
        TestSupport.waitText(a, "消防演练报名");
        return a;
    }

    /**
     * Reads only the rows now attached to the RecyclerView, not the whole adapter, and ends every
     * title with a comma; for example two rows give "A,B," and no rows give an empty string.
     */
    private static String titles(RecyclerView rv) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < rv.getChildCount(); i++)
            out.append(((TextView) rv.getChildAt(i).findViewById(R.id.tv_title)).getText()).append(',');
        return out.toString();
    }

    private static void waitTitles(RecyclerView rv, String start) {
        // A prefix match is used because the number of attached rows depends on the screen height,
        // so only the leading titles are predictable.
        TestSupport.waitFor(() -> titles(rv).startsWith(start));
    }

    /**
     * Adds the course to the stub store's own list, so only requests made after this call see it;
     * the name is a fixed prefix followed by the id, which the check for course 990 below relies
     * on.
     */
    private void addCourse(String id, int type) {
        Data.Course c = new Data.Course();
        c.id = id;
        c.name = "课程" + id;
        c.source = "public";
        c.type = type;
        c.created = "2020-01-01";
        c.materials = new ArrayList<>();
        server.store.data.courses.add(c);
    }

    /**
     * Returns the RecyclerView inside page i of a pager, for screens whose pages each hold one
     * list.
     */
    private static RecyclerView page(ViewPager pager, int i) {
        return TestSupport.page(pager, i).findViewById(R.id.recycler_view);
    }

    @Test
    public void publicListSortsFiltersTogglesRefreshesAndLoadsMore() {
        for (int i = 0; i < 20; i++) addCourse("9" + i, 3);
        MainActivity main = home();
        click(main.findViewById(R.id.tv_hot_more));
        CourseListActivity a = start(CourseListActivity.class, shadowOf(main).getNextStartedActivity());
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitTitles(rv, "消防安全基础,急救常识,安全生产法规解读,职场沟通技巧,叉车安全操作,");
        // The active sort button is shown disabled, so the hot sort being disabled marks it as the
        // current order.
        assertFalse(a.findViewById(R.id.tv_sort_hot).isEnabled());
        assertEquals(20, rv.getAdapter().getItemCount());
        rv.scrollToPosition(19);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 25);

        click(a.findViewById(R.id.tv_sort_time));
        // Scrolling back to the top is needed because titles reads attached rows and the list was
        // last scrolled to row 19.
        rv.scrollToPosition(0);
        waitTitles(rv, "急救常识,职场沟通技巧,安全生产法规解读,叉车安全操作,消防安全基础,");
        assertTrue(a.findViewById(R.id.tv_sort_hot).isEnabled());
        assertFalse(a.findViewById(R.id.tv_sort_time).isEnabled());

        click(a.findViewById(R.id.tv_sort_type));
        // The type filter opens a popup window; its entries, "all" plus four types, come from the
        // base data that home() loaded first.
        RecyclerView types = shadowOf(a.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.degreeRV);
        TestSupport.waitFor(() -> types.getChildCount() == 5);
        assertEquals("全部\n安全生产\n消防安全\n职业素养\n设备操作\n", TestSupport.texts(types));
        // The fifth entry selects type 4, as the refresh below shows, since the type-4 course
        // added later appears under this filter.
        click(types.getChildAt(4));
        TestSupport.waitFor(() -> titles(rv).equals("叉车安全操作,"));

        addCourse("990", 4);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(a.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
        TestSupport.waitFor(() -> titles(rv).equals("叉车安全操作,课程990,"));

        // The style toggle switches the list to a two-column grid and keeps the same filtered
        // rows.
        click(a.findViewById(R.id.iv_style));
        assertEquals(2, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        TestSupport.waitFor(() -> titles(rv).equals("叉车安全操作,课程990,"));
    }

    @Test
    public void failedOrLateLoadMoreKeepsTheList() throws InterruptedException {
        // Starting the screen directly with the "clicks" sort extra gives the same hot order seen
        // in the first test.
        for (int i = 0; i < 20; i++) addCourse("9" + i, 3);
        CourseListActivity a = start(CourseListActivity.class, new Intent().putExtra("sort", "clicks"));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 20);
        // Page 2 fails while the stub is down; showing the last row again asks for it again.
        server = TestSupport.failWhileDown(server, () -> rv.scrollToPosition(19));
        // The 20 extra courses are added again to the server returned by failWhileDown before the
        // retry.
        for (int i = 0; i < 20; i++) addCourse("9" + i, 3);
        // Rebinding the last row shows it again, which repeats the page-2 request that failed; the
        // count then reaches 25 with the list intact.
        rv.getAdapter().notifyItemChanged(19);
        TestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 25);

        rv.scrollToPosition(0);
        click(a.findViewById(R.id.tv_sort_time));
        waitTitles(rv, "急救常识,职场沟通技巧,");
        // A page 2 reply that comes after a sort change leaves the list to the sort's own reply.
        synchronized (server.store) {
            rv.scrollToPosition(19);
            // A condition that is already true makes this wait return at once; it only lets
            // TestSupport.waitFor run its normal wait step before the block ends.
            TestSupport.waitFor(() -> true);
        }
        // Page 2's reply now waits in the main queue; the sort tap below runs before it.
        Thread.sleep(1000);
        synchronized (server.store) {
            click(a.findViewById(R.id.tv_sort_hot));
            // The count is still the 20 rows from the time sort's reply, because the held-back
            // page-2 reply has not been applied.
            assertEquals(20, rv.getAdapter().getItemCount());
        }
        rv.scrollToPosition(0);
        // After both replies run, the list shows the hot order from the start, so the late page-2
        // reply did not change it.
        waitTitles(rv, "消防安全基础,急救常识,");
    }

    @Test
    public void failedPageIsAskedAgainOnCourseTabAndTopics() {
        for (int i = 0; i < 20; i++) addCourse("9" + i, 3);
        MainActivity main = home();
        // The first subject on the home screen opens the topics screen.
        click(((android.view.ViewGroup) main.findViewById(R.id.ll_subject)).getChildAt(0));
        ViewPager topics = start(ThemeAllActivity.class, shadowOf(main).getNextStartedActivity()).findViewById(R.id.viewpager);
        topics.setCurrentItem(3);
        click(main.findViewById(R.id.tv_course));
        RecyclerView pub = page(main.getSupportFragmentManager().findFragmentByTag("course").getView().findViewById(R.id.viewpager), 0);
        TestSupport.waitFor(() -> pub.getAdapter().getItemCount() == 20 && page(topics, 3).getAdapter().getItemCount() == 20);
        server = TestSupport.failWhileDown(server, () -> {
            pub.scrollToPosition(19);
            page(topics, 3).scrollToPosition(19);
        });
        for (int i = 0; i < 20; i++) addCourse("9" + i, 3);
        pub.getAdapter().notifyItemChanged(19);
        page(topics, 3).getAdapter().notifyItemChanged(19);
        // The topic count ends at 21, which is the 20 added courses plus the one seeded course of
        // that type, while the public list reaches 25 as in the first test.
        TestSupport.waitFor(() -> pub.getAdapter().getItemCount() == 25 && page(topics, 3).getAdapter().getItemCount() == 21);
    }

    @Test
    public void collectFromListRowAndCourseScreen() {
        TestSupport.login(server, "13800000001");
        // This is the live set held by the server state, so later assertions see each collect or
        // uncollect as soon as the server has handled it.
        Set<String> collected = server.store.state("13800000001").courseCollections;
        CourseListActivity a = start(CourseListActivity.class, new Intent().putExtra("sort", "clicks"));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitTitles(rv, "消防安全基础,");
        CheckBox box = rv.getChildAt(0).findViewById(R.id.cb_collection);
        assertEquals("收藏", box.getText().toString());
        click(box);
        // The checkbox is looked up again on each poll because the row can be rebound when the
        // reply arrives, leaving the first reference pointing at an old view.
        TestSupport.waitFor(() -> "取消".equals(((CheckBox) rv.getChildAt(0).findViewById(R.id.cb_collection)).getText().toString()));
        assertTrue(((CheckBox) rv.getChildAt(0).findViewById(R.id.cb_collection)).isChecked());
        // Course 101 is the first row in the hot order.
        assertTrue(collected.contains("101"));
        click(rv.getChildAt(0).findViewById(R.id.cb_collection));
        TestSupport.waitFor(() -> "收藏".equals(((CheckBox) rv.getChildAt(0).findViewById(R.id.cb_collection)).getText().toString()));
        assertFalse(collected.contains("101"));

        CourseDetailsActivity d = start(CourseDetailsActivity.class, new Intent().putExtra("id", "105"));
        CheckBox cb = d.findViewById(R.id.cb_collection);
        // The content becomes visible once the course details have loaded, and only then is the
        // checkbox tapped.
        TestSupport.waitFor(() -> d.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        click(cb);
        // Waiting for the latest dialog to close as well as for the set to change means the
        // request has finished before the checkbox state is read.
        TestSupport.waitFor(() -> collected.contains("105") && !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(cb.isChecked());
        click(cb);
        TestSupport.waitFor(() -> !collected.contains("105") && !ShadowDialog.getLatestDialog().isShowing());
        assertFalse(cb.isChecked());
    }

    @Test
    public void collectingLoggedOutOpensLoginAndLeavesBoxUnchecked() {
        CourseListActivity a = start(CourseListActivity.class, new Intent().putExtra("sort", "clicks"));
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        waitTitles(rv, "消防安全基础,");
        CheckBox box = rv.getChildAt(0).findViewById(R.id.cb_collection);
        click(box);
        TestSupport.assertOpens(LoginActivity.class, shadowOf(a).getNextStartedActivity());
        assertFalse(box.isChecked());
        // Passes either when no state exists under user id "1" or when that user's collection set
        // is empty.
        assertTrue(server.store.states.get("1") == null || server.store.state("13800000001").courseCollections.isEmpty());
    }

    @Test
    public void courseTabShowsPublicAndEnterprisePages() {
        MainActivity a = home();
        click(a.findViewById(R.id.tv_course));
        ViewPager pager = a.getSupportFragmentManager().findFragmentByTag("course").getView().findViewById(R.id.viewpager);
        RecyclerView pub = page(pager, 0);
        waitTitles(pub, "消防安全基础,急救常识,");
        // The login hint for the enterprise page sits in the grandparent of that page's
        // RecyclerView, not in the list itself.
        View corp = (View) page(pager, 1).getParent().getParent();
        TestSupport.waitFor(() -> TestSupport.texts(corp).contains("登录后查看企业课"));

        // One tap switches both pages to a grid.
        click(a.findViewById(R.id.iv_style));
        assertTrue(pub.getLayoutManager() instanceof GridLayoutManager);
        assertTrue(page(pager, 1).getLayoutManager() instanceof GridLayoutManager);

        TestSupport.login(server, "13800000001");
        // Logging in on the server alone does not reload the page; posting LoginChangeEvent on the
        // default EventBus is what makes the enterprise page fetch its three courses and drop the
        // hint.
        EventBus.getDefault().post(new LoginChangeEvent(1));
        TestSupport.waitFor(() -> titles(page(pager, 1)).equals("新员工入职培训,车间设备点检,仓库防火检查,"));
        assertFalse(TestSupport.texts(corp).contains("登录后查看企业课"));
    }

    @Test
    public void topicsShowOneTabPerTypeWithRowsOfThatType() {
        MainActivity main = home();
        click(((android.view.ViewGroup) main.findViewById(R.id.ll_subject)).getChildAt(0));
        ThemeAllActivity a = start(ThemeAllActivity.class, shadowOf(main).getNextStartedActivity());
        assertTrue(TestSupport.texts(a.findViewById(R.id.magic_indicator)).contains("全部\n安全生产\n消防安全\n职业素养\n设备操作\n"));
        ViewPager pager = a.findViewById(R.id.viewpager);
        // Opening the topics screen from the first subject selects tab 2, since tab 0 is "all".
        assertEquals(2, pager.getCurrentItem());
        TestSupport.waitFor(() -> titles(page(pager, 2)).equals("消防安全基础,"));
        pager.setCurrentItem(4);
        TestSupport.waitFor(() -> titles(page(pager, 4)).equals("叉车安全操作,"));
        pager.setCurrentItem(0);
        // The "all" tab lists the five seeded courses, one more than the four type tabs.
        TestSupport.waitFor(() -> page(pager, 0).getAdapter().getItemCount() == 5);
    }
}
