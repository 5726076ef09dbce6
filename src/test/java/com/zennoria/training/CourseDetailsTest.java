/*
 * Robolectric tests of the course details screen against a stub backend. They cover starting and
 * finishing a course, reviewing, paging reviews through an outage and a late refresh, and the
 * logged-out path. Each test starts the stub and signs in a fixed user. open builds the activity
 * while holding the stub's store lock. tearDown closes the activity, unregisters from EventBus,
 * resets RxJava's error handler and stops the stub. Assertions read both the screen and the stub's
 * store, checking what was sent as well as what is shown.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.mclibrary.views.RatingBar;
import com.zennoria.training.app.App;
import com.zennoria.training.event.LearningEvent;
import com.zennoria.training.event.LoginChangeEvent;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.exam.ExamDetailsActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import io.reactivex.plugins.RxJavaPlugins;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.Data;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CourseDetailsTest {
    /**
     * One test replaces this with the server returned by failWhileDown, so tearDown stops
     * whichever instance is current.
     */
    private StubServer server;
    private ActivityController<CourseDetailsActivity> controller;
    /**
     * Statuses of the LearningEvents seen while this test is registered, in posting order.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server, "13800000001");
    }

    @After
    public void tearDown() {
        TestSupport.waitFor(() -> true);
        // controller is null when a test has already destroyed the activity itself.
        if (controller != null) controller.pause().stop().destroy();
        // Only learnCourseThenExamPrompt registers, and the check limits unregistering to that
        // case.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // Undoes the error handler set in reviewPagesAfterFailureAndClose, so it cannot swallow
        // errors in later tests.
        RxJavaPlugins.reset();
        server.stop();
    }

    @Subscribe
    public void onLearning(LearningEvent event) {
        events.add(event.getStatus());
    }

    private CourseDetailsActivity open(String id) {
        // Hold the stub's replies until the pages are laid out, as a device draws before a reply comes.
        synchronized (server.store) {
            // setup creates, starts, resumes and shows the activity while the lock is held.
            controller = Robolectric.buildActivity(CourseDetailsActivity.class, new Intent().putExtra("id", id)).setup();
        }
        return controller.get();
    }

    @Test
    public void learnCourseThenExamPrompt() {
        EventBus.getDefault().register(this);
        CourseDetailsActivity activity = open("201");
        TextView learning = activity.findViewById(R.id.tv_learning);
        TestSupport.waitFor(() -> "完成学习".equals(learning.getText().toString()));
        String texts = TestSupport.texts(activity);
        assertTrue(texts.contains("新员工入职培训"));
        // Opening the course alone leaves the store with status learning for this user.
        assertEquals("learning", server.store.learnStatus("13800000001", "7", "201"));
        // The click below appends 1 and 2, giving the four-entry list asserted after it.
        assertEquals("[0, 1]", events.toString());

        learning.performClick();
        TestSupport.waitFor(() -> "已完成".equals(learning.getText().toString()));
        assertEquals("finish", server.store.learnStatus("13800000001", "7", "201"));
        assertEquals("[0, 1, 1, 2]", events.toString());
        // The completion prompt is the newest dialog; confirming it opens the exam with id 501
        // from the stub data.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(TestSupport.texts(dialog).contains("课程已学习完成，是否开始考试？"));
        dialog.findViewById(R.id.tv_dialog_sure).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        TestSupport.assertOpens(ExamDetailsActivity.class, next);
        assertEquals("501", next.getStringExtra("id"));
    }

    @Test
    public void reviewOnce() {
        CourseDetailsActivity activity = open("101");
        TextView number = activity.findViewById(R.id.tv_number);
        // Waits until an existing review is shown, so the count below has settled.
        TestSupport.waitText(activity, "灭火器部分很有帮助。");
        assertEquals("(2条)", number.getText().toString());

        int before = server.store.opinions.size();
        activity.findViewById(R.id.tv_evaluation).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        // An empty review is refused with a toast, and the dialog stays open.
        assertEquals("请输入评价内容", ShadowToast.getTextOfLatestToast());
        ((EditText) dialog.findViewById(R.id.et_content)).setText("很实用");
        View stars = dialog.findViewById(R.id.rating_bar);
        // The touch must land at the middle of a bar that has already been measured.
        TestSupport.waitFor(() -> stars.getWidth() > 0);
        long t = SystemClock.uptimeMillis();
        // An ACTION_UP at half the width sets the rating; the stored score of 3 asserted below
        // comes from this touch.
        stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, stars.getWidth() / 2f, 5, 0));
        dialog.findViewById(R.id.btn_dialog_submit).performClick();
        TestSupport.waitText(activity, "很实用");
        assertEquals("(3条)", number.getText().toString());
        assertFalse(dialog.isShowing());
        assertEquals(3, server.store.opinions.get(server.store.opinions.size() - 1).score);
        assertEquals(4, ((RatingBar) activity.findViewById(R.id.rating_bar)).getRatingCount());

        activity.findViewById(R.id.tv_evaluation).performClick();
        // A second attempt is refused on the screen, and the store has grown by one review only.
        assertEquals("已评价", ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, server.store.opinions.size());
    }

    /** Gives course 101 twenty more reviews, so its review list has a second page. */
    private void addReviews() {
        for (int i = 0; i < 20; i++) {
            // Added straight to the store, so the screen sees them only through its own requests.
            Data.Opinion o = new Data.Opinion();
            o.user = "3";
            o.course = "101";
            o.content = "评价" + i;
            o.score = 4;
            server.store.opinions.add(o);
        }
    }

    @Test
    public void reviewPagesAfterFailureAndClose() {
        addReviews();
        CourseDetailsActivity activity = open("101");
        // Page index 2 of the details pager holds the reviews.
        View reviews = TestSupport.page((ViewPager) activity.findViewById(R.id.viewpager), 2);
        RecyclerView list = reviews.findViewById(R.id.recycler_view);
        // The first page of reviews holds 20 items.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // A later page that fails while the stub is down is asked again.
        server = TestSupport.failWhileDown(server, () -> list.scrollToPosition(19));
        addReviews();
        // Re-binding the last row makes the list ask for the next page again, now that the stub is
        // back.
        list.getAdapter().notifyItemChanged(19);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 22);

        // A refresh whose reply comes after the screen is closed does not crash (an error no
        // observer takes ends the app on a device).
        List<Throwable> crashes = new ArrayList<>();
        RxJavaPlugins.setErrorHandler(crashes::add);
        // Holding the store lock keeps the refresh reply back until after the activity is
        // destroyed.
        synchronized (server.store) {
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(reviews.findViewById(R.id.swipe_refresh), "mListener")).onRefresh();
            controller.pause().stop().destroy();
        }
        controller = null;
        // The adapter still receives the late refresh reply, which resets it to the first page of
        // 20.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The late reply must not raise an undelivered RxJava error.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void loggedOutThenLogin() {
        // An empty token makes the screen treat the user as logged out.
        App.getInstance().setToken("");
        CourseDetailsActivity activity = open("101");
        TestSupport.waitText(activity, "消防安全基础");
        TextView learning = activity.findViewById(R.id.tv_learning);
        assertEquals(View.GONE, learning.getVisibility());
        CheckBox collect = activity.findViewById(R.id.cb_collection);
        collect.performClick();
        // Collecting while logged out leaves the box unchecked and opens login instead.
        assertFalse(collect.isChecked());
        TestSupport.assertOpens(LoginActivity.class, shadowOf(activity).getNextStartedActivity());
        TestSupport.waitFor(() -> true);
        activity.findViewById(R.id.tv_evaluation).performClick();
        TestSupport.assertOpens(LoginActivity.class, shadowOf(activity).getNextStartedActivity());

        TestSupport.login(server, "13800000001");
        // Posting the login change makes the open screen reload with the new token and show the
        // learning button.
        EventBus.getDefault().post(new LoginChangeEvent(1));
        TestSupport.waitFor(() -> "完成学习".equals(learning.getText().toString()) && learning.getVisibility() == View.VISIBLE);
        assertEquals("learning", server.store.learnStatus("13800000001", "7", "101"));
    }
}
