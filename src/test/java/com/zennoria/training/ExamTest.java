/*
 * Robolectric tests of the exam flow against a stub server, from the exam tab badge and lists
 * through the exam details checks, answering, submitting, results, the answer sheet with
 * explanations, retaking, and the countdown. Each test logs a user in on the server, opens
 * MainActivity's exam tab with examTab, and follows each started intent with open, which builds
 * the next activity from it. Assertions read shown texts, toasts and dialogs, the server store's
 * attempts and scores, and the in-progress record saved by SPUtils under the key "exam_loacal".
 * That record is JSON mapping a phone to an exam id, an elapsed time_length and the answers; the
 * app clears it to an empty map whenever an exam is finished or restarted.
 */
package com.zennoria.training;

import static com.zennoria.training.TestSupport.assertOpens;
import static com.zennoria.training.TestSupport.click;
import static com.zennoria.training.TestSupport.find;
import static com.zennoria.training.TestSupport.root;
import static com.zennoria.training.TestSupport.row;
import static com.zennoria.training.TestSupport.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pridatec.mclibrary.utils.currency.SPUtils;
import com.zennoria.training.ui.MainActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.exam.ExamDetailsActivity;
import com.zennoria.training.ui.exam.ExamParsingActivity;
import com.zennoria.training.ui.exam.ExamQuestionActivity;
import com.zennoria.training.ui.exam.ExamResultsActivity;
import com.zennoria.training.ui.exam.ExamResultsListActivity;
import com.zennoria.training.ui.home.RankingListActivity;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExamTest {
    /**
     * The default user; the store knows it under user id "2", as the learn, last and attempt
     * lookups below show.
     */
    private static final String PHONE = "13800000002";
    private StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * Set only by examTab, so startExam and record must run after examTab in every test.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Activities are closed in the order they were started, then the server stops.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        server.stop();
    }

    /** The page of the question pager now shown. */
    private static View page(Activity a) {
        // Returns the page of the question pager now shown, which holds the question, its options
        // and the up and down buttons.
        ViewPager pager = (ViewPager) a.findViewById(R.id.view_pager);
        return TestSupport.page(pager, pager.getCurrentItem());
    }

    private <T extends Activity> T open(Activity from, Class<T> cls) {
        // The next activity may start only after a network reply, so this waits until an intent is
        // queued before taking it.
        TestSupport.waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = assertOpens(cls, shadowOf(from).getNextStartedActivity());
        // The checked intent is run through a full setup, so the new screen receives the real
        // extras the app passed.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** Starts the app logged in and opens the exam tab; returns the badge shown before that. */
    private String examTab(String phone) {
        // Logging in on the server before MainActivity is built makes its first load a logged-in
        // one.
        TestSupport.login(server, phone);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        started.add(c);
        main = c.get();
        TextView badge = (TextView) main.findViewById(R.id.tv_exam_number);
        // The badge turns visible once the pending exam count has arrived, and its text is read
        // before the tab changes.
        TestSupport.waitFor(() -> badge.getVisibility() == View.VISIBLE);
        String shown = badge.getText().toString();
        click(main.findViewById(R.id.tv_exam));
        waitText(main, "待考试\n剩余");
        return shown;
    }

    /** From the exam tab to the questions of an exam that needs no study or whose study is done. */
    private ExamQuestionActivity startExam(String name) {
        // Finds the list row that contains the exam name.
        click(row(root(main), name));
        ExamDetailsActivity details = open(main, ExamDetailsActivity.class);
        waitText(details, "开始考试");
        click(details.findViewById(R.id.btn_exam));
        return open(details, ExamQuestionActivity.class);
    }

    private void choose(ExamQuestionActivity q, String... options) {
        // Taps each option row in turn and then the down button, which moves to the next question
        // or submits on the last one.
        for (String o : options) click(row(page(q), o));
        click(page(q).findViewById(R.id.ll_down));
    }

    private String record() {
        // Returns the raw JSON of the saved record, or an empty string when none has been saved.
        return SPUtils.getString(main, "exam_loacal", "");
    }

    private void finishStudy(String course) {
        // Status 2 marks the study of this course as done for the default user, so the details
        // screen skips the study prompt and startExam can go straight to the questions.
        server.store.learn(server.store.user(PHONE).id, "7", course).status = 2;
    }

    @Test
    public void examTabListsAndBadge() {
        // A passing attempt by user "1" on exam 503, with both answers B and 95 seconds used; it
        // moves that exam from the pending list to the passed list.
        Store.Attempt passed = new Store.Attempt();
        passed.userId = "1";
        passed.examId = "503";
        passed.answers.put("5031", "B");
        passed.answers.put("5032", "B");
        passed.useTime = 95;
        server.store.attempts.add(passed);
        // The badge shows 2, matching the two pending exams listed below.
        assertEquals("2", examTab("13800000001"));
        assertEquals("2", ((TextView) main.findViewById(R.id.tv_exam_number)).getText().toString());
        waitText(main, "张三\n及格率 \n66%\n");
        String texts = TestSupport.texts(main);
        assertTrue(texts, texts.contains("新员工入职考试\n待考试\n剩余26天\n设备点检考试\n待考试\n剩余12天\n"));
        assertFalse(texts, texts.contains("消防知识测验"));

        click(find(root(main), "已通过"));
        // 95 seconds is shown as 1 minute 35 seconds, and both answers right give 100 points.
        waitText(main, "消防知识测验\n已通过\n用时1分35秒\n成绩 : 100分\n");
        click(find(root(main), "未通过"));
        waitText(main, "上季度安全考试\n未参加\n");
        click(row(root(main), "上季度安全考试"));
        // A failed exam that was never attended only shows a toast instead of opening a screen.
        assertEquals("未参加考试", ShadowToast.getTextOfLatestToast());

        click(main.getSupportFragmentManager().findFragmentByTag("exam").getView().findViewById(R.id.tv_ranking));
        Intent ranking = assertOpens(RankingListActivity.class, shadowOf(main).getNextStartedActivity());
        // The ranking screen is told by the "type" extra to rank exams.
        assertEquals("考试", ranking.getStringExtra("type"));
    }

    @Test
    public void examDetailsChecksBeforeStart() {
        examTab(PHONE);
        click(row(root(main), "新员工入职考试"));
        ExamDetailsActivity details = open(main, ExamDetailsActivity.class);
        waitText(details, "新员工入职考试\n关联课程\n新员工入职培训\n");
        assertTrue(TestSupport.texts(details).contains("考试时长\n30分0秒\n题目数量\n5\n补考次数\n0/2\n"));
        click(details.findViewById(R.id.btn_exam));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The default user has not finished the linked course, so starting asks to study first.
        assertTrue(TestSupport.texts(dialog).contains("本次考试需完成学习，是否开始学习？"));
        click(dialog.findViewById(R.id.tv_dialog_sure));
        // Confirming opens the linked course 201 with the learn record id from the store and
        // closes the details screen.
        Intent course = assertOpens(CourseDetailsActivity.class, shadowOf(details).getNextStartedActivity());
        assertEquals("201", course.getStringExtra("id"));
        assertEquals(server.store.learn("2", "7", "201").id, course.getStringExtra("learn_id"));
        assertTrue(details.isFinishing());

        // A saved record template; %s takes the exam id, with 5 seconds used and no answers.
        String other = "{\"recardBeanMap\":{\"" + PHONE + "\":{\"id\":\"%s\",\"time_length\":5,\"answersBean\":[]}}}";
        SPUtils.saveString(main, "exam_loacal", String.format(other, "502"));
        click(row(root(main), "消防知识测验"));
        details = open(main, ExamDetailsActivity.class);
        waitText(details, "开始考试");
        click(details.findViewById(R.id.btn_exam));
        // A saved record for exam 502 blocks starting exam 503, so only a toast appears and no
        // activity starts.
        TestSupport.waitFor(() -> "您有一项考试未结束".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(details).getNextStartedActivity());

        SPUtils.saveString(main, "exam_loacal", String.format(other, "504"));
        click(details.findViewById(R.id.btn_exam));
        // With the record pointing at 504 instead, the start of exam 503 goes ahead and the saved
        // record map is left empty.
        assertEquals("503", open(details, ExamQuestionActivity.class).getIntent().getStringExtra("id"));
        assertEquals("{\"recardBeanMap\":{}}", record());
    }

    @Test
    public void takeExamAndSubmit() {
        finishStudy("201");
        examTab(PHONE);
        ExamQuestionActivity q = startExam("新员工入职考试");
        waitText(q, "单选题\n1/5\n1、公司规定的上班打卡时间是？\nA、8:00\n");
        // The first question has no previous question, and the down button refuses to move on
        // until the question is answered.
        click(page(q).findViewById(R.id.ll_up));
        assertEquals("无上一题", ShadowToast.getTextOfLatestToast());
        click(page(q).findViewById(R.id.ll_down));
        assertEquals("本题目未做答", ShadowToast.getTextOfLatestToast());
        choose(q, "B、8:30");
        choose(q, "A、安全帽");
        // Going back one question and forward again moves through the pager without losing place,
        // landing on the multiple-choice question 3.
        click(page(q).findViewById(R.id.ll_up));
        assertTrue(TestSupport.texts(page(q)).contains("2/5"));
        click(page(q).findViewById(R.id.ll_down));
        assertTrue(TestSupport.texts(page(q)).contains("多选题\n3/5\n"));
        choose(q, "A、安全帽", "B、防护眼镜", "C、劳保鞋");
        choose(q, "B、错误");
        View last = page(q);
        assertTrue(TestSupport.texts(last).contains("简答题\n5/5\n"));
        // The short-answer question also counts as unanswered until its text field has content.
        click(last.findViewById(R.id.ll_down));
        assertEquals("本题目未做答", ShadowToast.getTextOfLatestToast());
        ((EditText) last.findViewById(R.id.et_content)).setText("立即报警，用灭火器扑救，组织人员疏散");
        click(last.findViewById(R.id.ll_down));

        // The last down tap submits the exam and closes the question screen.
        TestSupport.waitFor(q::isFinishing);
        assertEquals("试卷已提交，简答题需等待阅卷", ShadowToast.getTextOfLatestToast());
        assertEquals("{\"recardBeanMap\":{}}", record());
        Store.Attempt a = server.store.last("2", "501");
        // A multiple-choice answer is stored as the chosen letters joined by commas.
        assertEquals("A,B,C", a.answers.get("5013"));
        // The short answer keeps the attempt pending until the store marks it; after markAll the
        // score is 100.
        assertTrue(server.store.pending(a));
        server.store.markAll();
        assertEquals(100, server.store.score(a));
    }

    @Test
    public void resultsSheetExplanationAndRetake() {
        finishStudy("202");
        // A failed attempt on exam 502 with 100 seconds used, shown as 1 minute 40 seconds with 25
        // points.
        Store.Attempt failed = new Store.Attempt();
        failed.userId = "2";
        failed.examId = "502";
        failed.answers.put("5021", "C");
        failed.answers.put("5022", "A,B");
        failed.answers.put("5023", "B");
        failed.useTime = 100;
        failed.submitted = System.currentTimeMillis();
        server.store.attempts.add(failed);
        examTab(PHONE);
        click(row(root(main), "设备点检考试"));
        ExamResultsActivity results = open(main, ExamResultsActivity.class);
        waitText(results, "25\n未通过\n考试次数\n1\n题目数量\n4题\n用时\n1分40秒\n答题详情\n重新考试\n");

        click(results.findViewById(R.id.btn_details));
        ExamResultsListActivity sheet = open(results, ExamResultsListActivity.class);
        // The answer sheet groups question numbers under their type with a count per type.
        waitText(sheet, "单选题\n共1题\n1\n多选题\n共1题\n2\n判断题\n共2题\n3\n4\n");
        click(row(root(sheet), "2"));
        ExamParsingActivity parsing = open(sheet, ExamParsingActivity.class);
        waitText(parsing, "多选题\n2/4\n共\n4\n题\n2、日常点检的方法包括？\nA、看\nB、听\nC、摸\nD、猜\n正确答案：\nA,B,C\n解析：\n看、听、摸、闻。\n");
        // The chosen options A and B are marked and C is not, even though C is part of the correct
        // answer.
        assertEquals(View.VISIBLE, row(root(parsing), "B、听").findViewById(R.id.iv_select_left).getVisibility());
        assertEquals(View.INVISIBLE, row(root(parsing), "C、摸").findViewById(R.id.iv_select_left).getVisibility());
        click(parsing.findViewById(R.id.ll_down));
        // The down button on the explanation screen opens the next question's explanation, 5023,
        // and closes the current one.
        assertEquals("5023", shadowOf(parsing).getNextStartedActivity().getStringExtra("id"));
        assertTrue(parsing.isFinishing());

        click(results.findViewById(R.id.btn_make_up_exam));
        // Retaking opens the questions for the same exam 502 and closes the results screen.
        assertEquals("502", open(results, ExamQuestionActivity.class).getIntent().getStringExtra("id"));
        assertTrue(results.isFinishing());
    }

    @Test
    public void localRecordSavedResumedRestartedCleared() {
        examTab(PHONE);
        ExamQuestionActivity q = startExam("消防知识测验");
        waitText(q, "火警电话");
        choose(q, "B、119");
        click(q.findViewById(R.id.iv_back));
        // Leaving after one answer saves a record with the exam id and that answer.
        assertTrue(record(), record().contains("\"id\":\"503\"") && record().contains("[{\"id\":\"5031\",\"val\":\"B\"}]"));

        q = startExam("消防知识测验");
        Dialog resume = ShadowDialog.getLatestDialog();
        // Starting the same exam again finds the record and asks whether to continue or restart.
        assertTrue(TestSupport.texts(resume).contains("您有未完成的考试，是否继续？\n重新考试\n继续考试"));
        click(resume.findViewById(R.id.tv_dialog_sure));
        waitText(q, "火警电话");
        // Continuing restores the saved answer, so option B is shown selected.
        assertEquals(View.VISIBLE, row(page(q), "B、119").findViewById(R.id.iv_select).getVisibility());
        click(q.findViewById(R.id.iv_back));

        q = startExam("消防知识测验");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_cancel));
        waitText(q, "火警电话");
        // Restarting clears the record and the earlier selection.
        assertEquals("{\"recardBeanMap\":{}}", record());
        assertEquals(View.GONE, row(page(q), "B、119").findViewById(R.id.iv_select).getVisibility());
        choose(q, "B、119");
        // Answering again saves a fresh record, which finishing the last question then clears.
        assertTrue(record().contains("\"id\":\"503\""));
        choose(q, "B、错误");
        ExamResultsActivity results = open(q, ExamResultsActivity.class);
        assertEquals("{\"recardBeanMap\":{}}", record());
        waitText(results, "100\n通过\n");
    }

    @Test
    public void countdownTextAndAutoSubmit() {
        examTab(PHONE);
        // A record with 598 seconds already used and only the first question answered.
        SPUtils.saveString(main, "exam_loacal", "{\"recardBeanMap\":{\"" + PHONE
                + "\":{\"id\":\"503\",\"time_length\":598,\"answersBean\":[{\"id\":\"5031\",\"val\":\"B\"}]}}}");
        ExamQuestionActivity q = startExam("消防知识测验");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
        // The countdown shows the time left against the 600 seconds the attempt is allowed; 598
        // used leaves 2, so it passes through 1 second before reaching time over.
        waitText(q, "剩余时间 \n0分1秒\n");
        waitText(q, "剩余时间 \n时间结束\n");
        assertEquals("时间结束，自动提交", ShadowToast.getTextOfLatestToast());
        open(q, ExamResultsActivity.class);
        Store.Attempt a = server.store.last("2", "503");
        // The auto-submitted attempt records the full 600 seconds.
        assertEquals(600, a.useTime);
        // Only the first of two questions was answered, so the score is 50, against 100 with both
        // answered in examTabListsAndBadge.
        assertEquals(50, server.store.score(a));
        assertEquals("{\"recardBeanMap\":{}}", record());
    }
}
