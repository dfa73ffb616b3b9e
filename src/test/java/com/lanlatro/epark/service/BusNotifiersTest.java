/*
 * Tests that ItemsChangeNotifier and ParkTimeNotifier turn tagged RxBus posts into Handler
 * messages on the main looper. Each test subscribes a notifier to one tag, posts through the
 * default bus, drains the main looper, and unsubscribes. It then checks what the shared handler
 * captured, where arg1 holds the message type and obj the payload. The @Before hook makes
 * subscribing synchronous, and the @After hook undoes it.
 */
package com.lanlatro.epark.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lanlatro.epark.http.mode.ResTimeInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Scheduler;
import rx.functions.Func1;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

@RunWith(RobolectricTestRunner.class)
public class BusNotifiersTest {

    /**
     * JUnit builds a new instance for every test, so these fields, and the received list in
     * particular, start fresh each time.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    private final List<Message> received = new ArrayList<Message>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a message once handleMessage returns, which clears its fields,
            // so a copy is kept for the asserts.
            received.add(Message.obtain(msg));
        }
    };

    /** Subscriptions are made on the caller's thread, so posts right after subscribing arrive. */
    @Before
    public void subscribeOnCaller() {
        // The hook is global for every Schedulers.io() use until it is reset, so any
        // subscribeOn(io) in the notifiers runs on the calling thread.
        RxJavaHooks.setOnIOScheduler(new Func1<Scheduler, Scheduler>() {
            @Override
            public Scheduler call(Scheduler scheduler) {
                return Schedulers.immediate();
            }
        });
    }

    @After
    public void resetHooks() {
        // Without the reset, the immediate IO scheduler would leak into other test classes run in
        // the same JVM.
        RxJavaHooks.reset();
    }

    private void post(String tag, Object obj) {
        RxBus.getDefault().post(tag, obj);
        // Runs everything queued on the main looper, so messages sent to the handler are handled
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResTimeInfo timeInfo(long parktime, long countdown) {
        ResTimeInfo info = new ResTimeInfo();
        info.parktime = parktime;
        info.countdown = countdown;
        return info;
    }

    @Test
    public void itemCountReachesHandler() {
        ItemsChangeNotifier notifier = new ItemsChangeNotifier(handler);
        notifier.subscribe2(context, ItemsChangeNotifier.CHANGE_TAG);
        post(ItemsChangeNotifier.CHANGE_TAG, 3);
        notifier.unsubscribe();

        assertEquals(1, received.size());
        assertEquals(ItemsChangeNotifier.MSG_COUNT, received.get(0).arg1);
        // The payload arrives as the boxed Integer that was posted.
        assertEquals(3, received.get(0).obj);
    }

    @Test
    public void itemListArrivesOtherTagAndUnsubscribedDoNot() {
        ItemsChangeNotifier notifier = new ItemsChangeNotifier(handler);
        notifier.subscribe2(context, ItemsChangeNotifier.CHANGE_TAG);
        List<String> list = Collections.singletonList("item");
        post(ItemsChangeNotifier.CHANGE_TAG, list);
        // A post under a tag the notifier did not subscribe to is ignored, and so is any post
        // after unsubscribe, which leaves exactly one message.
        post("other", 5);
        notifier.unsubscribe();
        post(ItemsChangeNotifier.CHANGE_TAG, 7);

        assertEquals(1, received.size());
        assertEquals(ItemsChangeNotifier.MSG_LIST, received.get(0).arg1);
        // The posted list instance itself is passed on, not a copy.
        assertSame(list, received.get(0).obj);
    }

    @Test
    public void parkTimeReachesHandler() {
        ParkTimeNotifier notifier = new ParkTimeNotifier(handler);
        notifier.subscribe3(context, ParkTimeNotifier.ROAD_CHANGE_TAG);
        // Worked case: parktime 90 and countdown 3 are expected to arrive as TYPE_PARK_IN with
        // time 90 and countdown 2, one less than posted.
        post(ParkTimeNotifier.ROAD_CHANGE_TAG, timeInfo(90, 3));
        notifier.unsubscribe();

        assertEquals(1, received.size());
        ResTimeInfo info = (ResTimeInfo) received.get(0).obj;
        assertEquals(ParkTimeNotifier.TYPE_PARK_IN, received.get(0).arg1);
        assertEquals(90, info.time);
        assertEquals(Long.valueOf(2), info.countdown);
    }

    @Test
    public void parkOutSignCountdownFloorAndFiltering() {
        ParkTimeNotifier notifier = new ParkTimeNotifier(handler);
        notifier.subscribe3(context, ParkTimeNotifier.ROAD_CHANGE_TAG);
        // A negative parktime of -90 must give TYPE_PARK_OUT with time 90, and a countdown of 0
        // must stay 0 rather than drop to -1.
        post(ParkTimeNotifier.ROAD_CHANGE_TAG, timeInfo(-90, 0));
        // A payload that is not a ResTimeInfo is dropped.
        post(ParkTimeNotifier.ROAD_CHANGE_TAG, "not a time");
        // Only the road tag was subscribed, so the parking-lot tag is dropped.
        post(ParkTimeNotifier.PARKLOT_CHANGE_TAG, timeInfo(10, 1));
        notifier.unsubscribe();
        post(ParkTimeNotifier.ROAD_CHANGE_TAG, timeInfo(20, 1));

        assertEquals(1, received.size());
        ResTimeInfo info = (ResTimeInfo) received.get(0).obj;
        assertEquals(ParkTimeNotifier.TYPE_PARK_OUT, received.get(0).arg1);
        assertEquals(90, info.time);
        // countdown is a Long, so == unboxes it and compares it with 0.
        assertTrue(info.countdown == 0);
    }
}
