/*
 * Listens on the shared RxBus for events whose tag equals the one given to subscribe2 and turns
 * each payload into a Message for the Handler passed to the constructor. Filtering starts on an io
 * thread, and delivery moves to the Android main thread, so the handler runs on that thread. An
 * Integer payload is sent as a MSG_COUNT message and any other payload as a MSG_LIST message.
 * unsubscribe ends the stream.
 */
package com.lanlatro.epark.service;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;
import rxbus.ecaray.com.rxbuslib.rxbus.RxBusEvent;

public class ItemsChangeNotifier {

    public static final String CHANGE_TAG = "com.lanlatro.epark.pub.times.acition.one.all.items.changeyuanan";

    /**
     * Codes written to Message.arg1 so the handler knows what kind of value Message.obj holds.
     */
    public static final int MSG_LIST = 0x001;
    public static final int MSG_COUNT = 0x002;
    public static final int MSG_EXTRA = 0x003;

    private Subscription subscription;

    private Handler handler;

    public ItemsChangeNotifier() {
    }

    public ItemsChangeNotifier(Handler handler) {
        this.handler = handler;
    }

    public void subscribe2(final Context context, final String tag) {
        subscription = RxBus.getDefault().getObservable().subscribeOn(Schedulers.io())
                .filter(new Func1<RxBusEvent, Boolean>() {
                    @Override
                    public Boolean call(RxBusEvent rxBusEvent) {
                        // An event whose tag is null is dropped here, because equals on a null
                        // argument returns false.
                        return tag.equals(rxBusEvent.getTag());
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RxBusEvent>() {
                    @Override
                    public void call(RxBusEvent rxBusEvent) {

                        Message message = Message.obtain();
                        // Integer payloads go out as counts. Every other payload, null included,
                        // is cast to List, and a null payload arrives as a MSG_LIST message with a
                        // null obj.
                        if (rxBusEvent.getObj() instanceof Integer) {
                            message.obj = rxBusEvent.getObj();
                            message.arg1 = ItemsChangeNotifier.MSG_COUNT;
                        } else {
                            List list = (List) rxBusEvent.getObj();
                            message.arg1 = ItemsChangeNotifier.MSG_LIST;
                            message.obj = list;
                        }
                        handler.sendMessage(message);
                    }
                });
    }

    public void unsubscribe() {
        // The check lets unsubscribe be called before subscribe2 or more than once without error.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
