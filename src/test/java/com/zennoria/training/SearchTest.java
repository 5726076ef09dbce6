/*
 * Drives SearchActivity against the stub server. It covers the hot keywords, rejecting a blank
 * query, searching from a keyword chip, the matching courses shown in CourseListActivity, and the
 * search history. search types into the field and taps the search button, returning the Intent
 * that click started.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.zennoria.training.ui.course.CourseListActivity;
import com.zennoria.training.ui.home.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest {
    private StubServer server;
    private ActivityController<SearchActivity> controller;
    private SearchActivity a;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        controller = Robolectric.buildActivity(SearchActivity.class).setup();
        a = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    /**
     * Returns null when the tap starts nothing, as it does for blank input.
     */
    private Intent search(String text) {
        ((EditText) a.findViewById(R.id.et_search)).setText(text);
        return TestSupport.next(a, a.findViewById(R.id.tv_search));
    }

    @Test
    public void searchOpensMatchingCourses() {
        ViewGroup hot = a.findViewById(R.id.flow_view_group_hot);
        TestSupport.waitFor(() -> hot.getChildCount() == 5);
        assertEquals("消防\n安全\n急救\n叉车\n沟通\n", TestSupport.texts(hot));

        // A query of only spaces counts as empty: a toast is shown and nothing opens.
        assertNull(search("  "));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());

        // The fourth hot chip, "叉车", passes its text in the "keywords" extra.
        assertEquals("叉车", TestSupport.next(a, hot.getChildAt(3)).getStringExtra("keywords"));

        Intent next = search("安全");
        TestSupport.assertOpens(CourseListActivity.class, next);
        ActivityController<CourseListActivity> list = Robolectric.buildActivity(CourseListActivity.class, next).setup();
        RecyclerView rows = list.get().findViewById(R.id.recycler_view);
        // "安全" matches four stub courses, each of which must appear in the result rows.
        TestSupport.waitFor(() -> rows.getChildCount() == 4);
        String texts = TestSupport.texts(rows);
        for (String name : new String[]{"消防安全基础", "急救常识", "安全生产法规解读", "叉车安全操作"})
            assertEquals(name, true, texts.contains(name));
        assertEquals(View.GONE, list.get().findViewById(R.id.iv_search).getVisibility());
        // This list is built inside the test, so it is destroyed here; tearDown handles only
        // controller.
        list.pause().stop().destroy();
    }

    @Test
    public void historyIsNewestFirstWithoutDuplicatesAndClears() {
        search("消防");
        search("叉车");
        search("消防");
        // Searching 消防, 叉车, 消防 keeps one entry per keyword with the newest first, giving
        // "消防\n叉车\n" after the screen resumes.
        controller.pause().resume();
        ViewGroup history = a.findViewById(R.id.flow_view_group_history);
        assertEquals("消防\n叉车\n", TestSupport.texts(history));

        // Searching from a history entry moves it to the front.
        assertEquals("叉车", TestSupport.next(a, history.getChildAt(1)).getStringExtra("keywords"));
        controller.pause().resume();
        assertEquals("叉车\n消防\n", TestSupport.texts(history));

        TestSupport.click(a.findViewById(R.id.iv_delete));
        assertEquals(0, history.getChildCount());
        controller.pause().resume();
        // The history stays empty after another resume as well as right after the delete.
        assertEquals(0, history.getChildCount());
    }
}
