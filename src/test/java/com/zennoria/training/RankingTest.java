/*
 * Opens RankingListActivity for the "积分" type against the stub server. It checks the text of all
 * three ranking pages and that a failed second-page request is asked again. The fixed screen
 * qualifiers keep the number of laid-out rows, which getChildCount counts, the same on every run.
 * Each test assigns controller, which tearDown then destroys.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zennoria.training.ui.home.RankingListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Collections;

import stubserver.Data;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RankingTest {
    private StubServer server;
    private ActivityController<RankingListActivity> controller;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        server.stop();
    }

    @Test
    public void threeRankingsWithOwnRowFirst() {
        TestSupport.login(server, "13800000001");
        controller = Robolectric.buildActivity(RankingListActivity.class, new Intent().putExtra("type", "积分")).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        // The "积分" extra selects page 1, the middle one of the three.
        assertEquals(1, pager.getCurrentItem());
        // Each page shows its title and the user's own rank "3 名", then the user's own row, then
        // everyone in rank order. On the points page that order is 93, 47, 32 (the user), 12.
        String[] expected = {
                "在线时长\n3\n名\n张三\n1小时30分\n王五\n4小时30分\n赵六\n2小时30分\n张三\n1小时30分\n4\n名\n李四\n1小时0分\n",
                "积分\n3\n名\n张三\n32\n王五\n93\n赵六\n47\n张三\n32\n4\n名\n李四\n12\n",
                "及格率\n3\n名\n张三\n50%\n王五\n100%\n赵六\n50%\n张三\n50%\n4\n名\n李四\n0%\n"};
        for (int i = 0; i < 3; i++) {
            View page = TestSupport.page(pager, i);
            RecyclerView rows = page.findViewById(R.id.recycler_view);
            // Five rows: the user's own row plus four ranked users.
            TestSupport.waitFor(() -> rows.getChildCount() == 5);
            assertEquals("排名\n姓名\n" + expected[i], TestSupport.texts(page));
        }
    }

    /** Logs in and adds 20 colleagues in the user's company, so a ranking has a second page. */
    private void loginWithColleagues() {
        TestSupport.login(server, "13800000001");
        for (int i = 0; i < 20; i++) {
            Data.User u = new Data.User();
            u.id = "9" + i;
            // Phones run from "13900000010" to "13900000029", so each colleague's phone is
            // distinct.
            u.phone = "139000000" + (10 + i);
            u.name = "同事" + i;
            u.corps = Collections.singletonList("7");
            server.store.data.users.add(u);
        }
    }

    @Test
    public void failedPageIsAskedAgain() {
        loginWithColleagues();
        controller = Robolectric.buildActivity(RankingListActivity.class, new Intent().putExtra("type", "积分")).setup();
        ViewPager pager = controller.get().findViewById(R.id.viewpager);
        RecyclerView rows = TestSupport.page(pager, 1).findViewById(R.id.recycler_view);
        // 21 is the first page of 20 plus the user's own row.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 21);
        server = TestSupport.failWhileDown(server, () -> rows.scrollToPosition(20));
        loginWithColleagues();
        rows.getAdapter().notifyItemChanged(20);
        // 20 colleagues plus the four stub users, plus the own row, make 25.
        TestSupport.waitFor(() -> rows.getAdapter().getItemCount() == 25);
    }
}
