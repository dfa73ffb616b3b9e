/*
 * Relays parking-time updates from the RxBus to a Handler. subscribe3 keeps only events whose
 * payload class is exactly ResTimeInfo and whose tag matches. Under backpressure it keeps only the
 * latest event, and it hands each kept event to dispatchTime on the main thread. dispatchTime
 * reads the sign of parktime as in or out, stores the magnitude in time, counts down a positive
 * countdown, and sends the object. unsubscribe first clears the handler, so events already queued
 * for the main thread are no longer sent.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.lanlatro.epark.http.mode.ResTimeInfo;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

public class ParkTimeNotifier {

    public final static String ROAD_CHANGE_TAG = "com.lanlatro.epark.pub.times.acition.one.all.roadyuanan";
    public final static String PARKLOT_CHANGE_TAG = "com.lanlatro.epark.pub.times.acition.one.all.parklotyuanan";

    /**
     * Values placed in Message.arg1 by dispatchTime: a non-negative parktime gives TYPE_PARK_IN
     * and a negative one gives TYPE_PARK_OUT.
     */
    public static final int TYPE_PARK_IN = 0x003;
    public static final int TYPE_PARK_OUT = 0x004;

    private Handler handler;
    protected Subscription subscription;

    public ParkTimeNotifier() {
    }

    public ParkTimeNotifier(Handler handler) {
        this.handler = handler;
    }

    public void subscribe3(final Context context, final String tag) {
        subscription = RxBus.getDefault().getObservable()
                .onBackpressureLatest()
                .subscribeOn(Schedulers.io())
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusEvent) {
                        // The class test uses getClass equality, so subclasses of ResTimeInfo are
                        // rejected as well.
                        return ResTimeInfo.class.equals(rxBusEvent.getObj().getClass()) && tag.equals(rxBusEvent
                                .getTag());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {
                        dispatchTime((ResTimeInfo) rxBusEvent.getObj());
                    }
                });
    }

    private void dispatchTime(ResTimeInfo timeInfo) {

        Message message = Message.obtain();
        long parktime = timeInfo.parktime;
        if (timeInfo.parktime >= 0) {
            message.arg1 = TYPE_PARK_IN;
        } else {
            // A negative parktime is made positive, so -90 becomes time 90 with TYPE_PARK_OUT. The
            // parktime field itself keeps its sign.
            parktime *= -1;
            message.arg1 = TYPE_PARK_OUT;
        }
        timeInfo.time = parktime;
        message.obj = timeInfo;

        // countdown is a boxed value. A null or zero countdown is left alone, and a value of 5
        // becomes 4. The change is made on the ResTimeInfo object itself before it is sent.
        if (timeInfo.countdown != null && timeInfo.countdown > 0) {
            timeInfo.countdown--;
        }
        // After unsubscribe the handler is null, so events still in flight are dropped here.
        if (handler != null) {
            handler.sendMessage(message);
        }
    }

    public void unsubscribe() {
        if (handler != null) {
            handler = null;
        }
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
