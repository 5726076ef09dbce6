/*
 * Checks the learning tab for a logged-in user: the daily check-in, and how each assigned course
 * row shows its remaining days and start button. openTab must run after any change to the stub
 * data, because the tab reads from the server when MainActivity is built and the tab is tapped.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.zennoria.training.ui.MainActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class LearningTest {
    private static final String PHONE = "13800000002";
    private StubServer server;
    private ActivityController<MainActivity> main;
    private View root;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server, PHONE);
    }

    @After
    public void tearDown() {
        main.pause().stop().destroy();
        server.stop();
    }

    private void openTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        root = main.get().getWindow().getDecorView();
        // The same id is also used by each course row's own button, which is the one tapped later
        // through the row.
        main.get().findViewById(R.id.tv_learning).performClick();
        // A start-learning button appearing shows that the course rows have arrived.
        TestSupport.waitFor(() -> TestSupport.texts(root).contains("开始学习"));
    }

    @Test
    public void checkInAndStartLearning() {
        openTab();
        assertTrue(TestSupport.texts(root).contains("李四\n已连续签到0天\n签到\n"));
        root.findViewById(R.id.tv_sign).performClick();
        // Tapping check-in moves the streak from 0 to 1 and relabels the button; the server
        // records today as a check-in day.
        TestSupport.waitFor(() -> TestSupport.texts(root).contains("已连续签到1天\n已签到\n"));
        assertTrue(server.store.state(PHONE).checkins.contains(Store.today()));

        // Finds the row by its course title and taps that row's own start button.
        TestSupport.row(root, "车间设备点检").findViewById(R.id.tv_learning).performClick();
        // The tapped row switches to 14 days left and a continue button.
        TestSupport.waitFor(() -> TestSupport.texts(root).contains("剩余14天\n继续学习"));
        Intent course = TestSupport.assertOpens(CourseDetailsActivity.class, shadowOf(main.get()).getNextStartedActivity());
        assertEquals("202", course.getStringExtra("id"));
        assertEquals("learning", server.store.learnStatus(PHONE, "7", "202"));
        // Counts the remaining start buttons: splitting on the label gives one more piece than it
        // has occurrences, so "a开始学习b开始学习c" gives 3 pieces and a count of 2.
        assertEquals(2, TestSupport.texts(root).split("开始学习").length - 1);
    }

    @Test
    public void remainingDaysText() {
        for (Store.Learn l : server.store.learns.values()) {
            // Deadlines are set relative to now, one day ahead for course 201 and one day behind
            // for course 101. The screen shows 1 and 0 days, so a passed deadline reads as 0
            // rather than a negative number.
            if (l.courseId.equals("201")) l.deadline = System.currentTimeMillis() + Store.DAY;
            if (l.courseId.equals("101")) l.deadline = System.currentTimeMillis() - Store.DAY;
        }
        openTab();
        String texts = TestSupport.texts(root);
        assertTrue(texts, texts.contains("消防安全基础\n消防安全\n剩余0天\n"));
        assertTrue(texts, texts.contains("新员工入职培训\n职业素养\n剩余1天\n"));
        // Course 202 keeps its seeded deadline, which shows as 14 days.
        assertTrue(texts, texts.contains("车间设备点检\n设备操作\n剩余14天\n"));
    }
}
