/*
 * Drives the "mine" tab of MainActivity against a stub server for one logged-in user. It checks
 * the profile text and the unread badge, then checks that every entry opens its screen, including
 * the message and collection lists and their paging. setUp builds MainActivity, switches to the
 * tab and waits for the user info and a visible badge, so each test starts from a loaded tab.
 * Screens a test goes on to are built through open and appended to controllers. Tests seed and
 * check the server's per-user Store state directly instead of going through the UI.
 */
package com.zennoria.training;

import static com.zennoria.training.TestSupport.assertOpens;
import static com.zennoria.training.TestSupport.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.zennoria.training.app.App;
import com.zennoria.training.ui.MainActivity;
import com.zennoria.training.ui.course.CourseDetailsActivity;
import com.zennoria.training.ui.exam.ExamDetailsActivity;
import com.zennoria.training.ui.home.RankingListActivity;
import com.zennoria.training.ui.mine.AboutActivity;
import com.zennoria.training.ui.mine.MessageActivity;
import com.zennoria.training.ui.mine.MineCollectionActivity;
import com.zennoria.training.ui.mine.SettingActivity;
import com.zennoria.training.ui.webview.WebviewJsBridgeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubserver.Data;
import stubserver.Store;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
    private static final String WEB = "http://m.app-service.example";
    /**
     * Controllers in creation order: index 0 is always MainActivity, which
     * messagesOpenAndAreMarkedRead pauses and resumes through controllers.get(0).
     */
    private final List<ActivityController<?>> controllers = new ArrayList<>();
    private StubServer server;
    private MainActivity main;
    private TextView number;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        TestSupport.login(server, "13800000001");
        controllers.add(Robolectric.buildActivity(MainActivity.class).setup());
        main = (MainActivity) controllers.get(0).get();
        main.findViewById(R.id.tv_mine).performClick();
        // The badge is read only after the user info has arrived, so its count belongs to the
        // logged-in user.
        TestSupport.waitFor(() -> App.getInstance().getUserInfoBean() != null);
        number = (TextView) main.findViewById(R.id.tv_message_number);
        TestSupport.waitFor(() -> number.getVisibility() == View.VISIBLE);
    }

    @After
    public void tearDown() {
        TestSupport.waitFor(() -> true);
        // Reversed so screens are destroyed newest first and MainActivity, which opened them,
        // last.
        Collections.reverse(controllers);
        for (ActivityController<?> c : controllers) {
            c.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * Starts from a view on main, checks that the resulting Intent targets screen, and then builds
     * that screen from the same Intent so it gets whatever extras main put in.
     */
    private <T extends Activity> T open(int id, Class<T> screen) {
        Intent intent = next(main, main.findViewById(id));
        assertOpens(screen, intent);
        controllers.add(Robolectric.buildActivity(screen, intent).setup());
        // The controller just added is the last one in the list, so size() - 1 selects it.
        return screen.cast(controllers.get(controllers.size() - 1).get());
    }

    @Test
    public void mineTabShowsProfileAndOpensEntries() {
        // The tab's text lists the stub user's name and then the phone that setUp logged in with.
        assertTrue(TestSupport.texts(main).contains("张三\n13800000001\n"));
        // The badge shows 4 because the user starts with four unread messages in the stub data.
        assertEquals("4", number.getText().toString());
        // ids and screens are parallel arrays, so the view ids[i] must open screens[i]. Only the
        // Intents are checked and no screen is built, so controllers stays at one.
        int[] ids = {R.id.tv_collection, R.id.ll_message, R.id.tv_ranking, R.id.tv_setting, R.id.tv_about};
        Class<?>[] screens = {MineCollectionActivity.class, MessageActivity.class, RankingListActivity.class,
                SettingActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            assertOpens(screens[i], next(main, main.findViewById(ids[i])));
        }
    }

    @Test
    public void aboutOpensAboutPage() {
        // Waits for the base data as well as the user info before the about screen is opened.
        TestSupport.waitFor(() -> App.getInstance().getBaseDataBean() != null);
        AboutActivity about = open(R.id.tv_about, AboutActivity.class);
        Intent web = next(about, about.findViewById(R.id.tv_name));
        assertOpens(WebviewJsBridgeActivity.class, web);
        assertEquals(WEB + "/page/about", web.getStringExtra("url"));
        assertEquals("关于我们", web.getStringExtra("title"));
    }

    @Test
    public void messagesOpenAndAreMarkedRead() {
        MessageActivity screen = open(R.id.ll_message, MessageActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        // Four rows are laid out, one per stub message. Only the first three are tapped.
        TestSupport.waitFor(() -> list.getChildCount() == 4);
        Class<?>[] opens = {CourseDetailsActivity.class, ExamDetailsActivity.class, WebviewJsBridgeActivity.class};
        String[] extras = {"201", "501", WEB + "/page/notice"};
        Store.UserState state = server.store.state("13800000001");
        // On each pass the row's unread dot must be visible. After the tap, the test waits until
        // the server holds message id i + 1 as read and that row's dot is hidden.
        for (int i = 0; i < 3; i++) {
            View dot = list.getChildAt(i).findViewById(R.id.view_read);
            assertEquals(View.VISIBLE, dot.getVisibility());
            Intent intent = next(screen, list.getChildAt(i));
            assertOpens(opens[i], intent);
            assertEquals(extras[i], intent.getStringExtra(i < 2 ? "id" : "url"));
            // The id is copied into a final local for the lambda. Its row index is id - 1, which
            // equals i.
            String id = String.valueOf(i + 1);
            TestSupport.waitFor(() -> state.readMessages.contains(id)
                    && list.getChildAt(Integer.parseInt(id) - 1).findViewById(R.id.view_read).getVisibility() != View.VISIBLE);
        }
        controllers.get(0).pause().resume();
        // With three of the four messages read, the badge is expected to fall from "4" to "1" once
        // MainActivity has paused and resumed.
        TestSupport.waitFor(() -> "1".equals(number.getText().toString()));
    }

    @Test
    public void collectionListsOpensAndUncollects() {
        Store.UserState state = server.store.state("13800000001");
        // The collection is seeded on the server before the screen opens, so its first load
        // already holds both courses.
        state.courseCollections.addAll(Arrays.asList("101", "102"));
        MineCollectionActivity screen = open(R.id.tv_collection, MineCollectionActivity.class);
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recycler_view);
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // Course 102 is listed first, as the "id" extra checked below confirms.
        assertTrue(TestSupport.texts(list).startsWith("安全生产法规解读\n"));
        Intent course = next(screen, list.getChildAt(0));
        assertOpens(CourseDetailsActivity.class, course);
        assertEquals("102", course.getStringExtra("id"));
        // Tapping the collect checkbox on row 0 uncollects course 102. The row must leave the list
        // and the server set must shrink to {"101"}.
        next(screen, list.getChildAt(0).findViewById(R.id.cb_collection));
        TestSupport.waitFor(() -> list.getChildCount() == 1);
        assertEquals(Collections.singleton("101"), state.courseCollections);
        assertTrue(TestSupport.texts(list).startsWith("消防安全基础\n"));
    }

    /** Logs in and gives the user 24 messages and 22 collected courses, so both lists have a second page. */
    private void loginWithLongLists() {
        TestSupport.login(server, "13800000001");
        // Ids run "90" to "921". Each course gets an empty materials list and a name, and is both
        // added to the catalogue and collected.
        for (int i = 0; i < 22; i++) {
            Data.Course c = new Data.Course();
            c.id = "9" + i;
            c.name = "课程" + i;
            c.materials = new ArrayList<>();
            server.store.data.courses.add(c);
            server.store.state("13800000001").courseCollections.add(c.id);
        }
        // These 20 messages join the four already in the stub data, giving 24.
        for (int i = 0; i < 20; i++) {
            Data.Message m = new Data.Message();
            m.id = "9" + i;
            m.kind = "system";
            m.title = "通知" + i;
            m.days_ago = 10;
            server.store.data.messages.add(m);
        }
    }

    @Test
    public void failedPageIsAskedAgain() {
        loginWithLongLists();
        RecyclerView messages = (RecyclerView) open(R.id.ll_message, MessageActivity.class).findViewById(R.id.recycler_view);
        RecyclerView collection = (RecyclerView) open(R.id.tv_collection, MineCollectionActivity.class).findViewById(R.id.recycler_view);
        // Each list's first page holds 20 items. The full totals of 24 and 22 then need a second
        // page.
        TestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 20 && collection.getAdapter().getItemCount() == 20);
        // The lists are scrolled to item 19, the last of the first page, while the server fails.
        // failWhileDown returns the server used afterwards, which is why the result is assigned
        // back to server.
        server = TestSupport.failWhileDown(server, () -> {
            messages.scrollToPosition(19);
            collection.scrollToPosition(19);
        });
        // The seeded data lived on the old server, so login and seeding are repeated on the new
        // one.
        loginWithLongLists();
        // Rebinding item 19 asks for the next page again, and the counts must then reach 24 and
        // 22.
        messages.getAdapter().notifyItemChanged(19);
        collection.getAdapter().notifyItemChanged(19);
        TestSupport.waitFor(() -> messages.getAdapter().getItemCount() == 24 && collection.getAdapter().getItemCount() == 22);
    }
}
