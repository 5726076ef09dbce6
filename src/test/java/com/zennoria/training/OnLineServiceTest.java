/*
 * Checks that OnLineService reports online time to the stub server every thirty seconds, but only
 * while an activity is started, and that its foreground notification is accepted. setUp swaps
 * RxJava's computation and io schedulers before creating the service, and tearDown resets both
 * handlers to null. base holds the user's online seconds before any tick, and afterSeconds
 * advances the clock and returns the seconds reported since then.
 */
package com.zennoria.training;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.zennoria.training.service.OnLineService;
import com.zennoria.training.ui.LoginActivity;
import com.zennoria.training.ui.MainActivity;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import stubserver.StubServer;

/** The poll runs on a test clock and its requests synchronously, so each tick's report is seen at once. */
@RunWith(RobolectricTestRunner.class)
public class OnLineServiceTest {
    private static final String PHONE = "13800000001";
    private final TestScheduler clock = new TestScheduler();
    private StubServer server;
    private ServiceController<OnLineService> service;
    private ActivityController<?> activity;
    private int base;

    @Before
    public void setUp() {
        server = TestSupport.startServer();
        // Set before the service is created, so its timer is driven by clock and not by real time.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        TestSupport.login(server, PHONE);
        base = server.store.onlineSeconds(PHONE);
        service = Robolectric.buildService(OnLineService.class).create();
    }

    @After
    public void tearDown() {
        service.destroy();
        if (activity != null) {
            activity.pause().stop().destroy();
        }
        RxJavaPlugins.setComputationSchedulerHandler(null);
        RxJavaPlugins.setIoSchedulerHandler(null);
        server.stop();
    }

    /**
     * The result is cumulative since base, not since the previous call. For example 29 s gives 0,
     * one more second gives 30, and another 30 s gives 60.
     */
    private int afterSeconds(int seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        return server.store.onlineSeconds(PHONE) - base;
    }

    @Test
    public void reportsEveryThirtySecondsWhileLoggedInAndStarted() {
        activity = Robolectric.buildActivity(MainActivity.class).setup();
        // MainActivity is expected to start the service itself. Only that Intent is checked; the
        // ticking service is the one built in setUp.
        Intent started = shadowOf(activity.get()).getNextStartedService();
        TestSupport.assertOpens(OnLineService.class, started);
        assertEquals(0, afterSeconds(29));
        assertEquals(30, afterSeconds(1));
        assertEquals(60, afterSeconds(30));
    }

    /** The system rejects a foreground notification with no small icon or on a channel not created. */
    @Test
    public void foregroundNotificationHasIconAndChannel() {
        Notification n = shadowOf(service.get()).getLastForegroundNotification();
        NotificationManager manager = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(n.getSmallIcon());
        assertNotNull(manager.getNotificationChannel(n.getChannelId()));
    }

    @Test
    public void noReportWhileNoActivityIsStarted() {
        // 30 s with no activity gives no report, and a stopped LoginActivity gives none either.
        // After start and resume, the final 30 means exactly one report over the whole 90 s.
        assertEquals(0, afterSeconds(30));
        activity = Robolectric.buildActivity(LoginActivity.class).setup();
        activity.pause().stop();
        assertEquals(0, afterSeconds(30));
        activity.start().resume();
        assertEquals(30, afterSeconds(30));
    }
}
