/*
 * A lazily created shared bus over an RxJava 1 PublishSubject. It also keeps a separate list that
 * only records which objects registered.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Event bus: posted events reach every subscriber of getObservable() from then on.
 */
public class RxBus {

    /**
     * volatile makes the double-checked locking in getDefault publish a fully built instance.
     */
    private static volatile RxBus defaultInstance;

    /**
     * SerializedSubject lets several threads call post without their onNext calls overlapping.
     * PublishSubject gives subscribers only the events posted after they subscribe.
     */
    private final Subject<RxBusEvent, RxBusEvent> bus =
            new SerializedSubject<RxBusEvent, RxBusEvent>(PublishSubject.<RxBusEvent>create());

    private final List<Object> registered = new ArrayList<Object>();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public Observable<RxBusEvent> getObservable() {
        // asObservable hides the subject, so subscribers cannot post through it.
        return bus.asObservable();
    }

    public void post(String tag, Object obj) {
        bus.onNext(new RxBusEvent(tag, obj));
    }

    public synchronized void register(Object obj) {
        registered.add(obj);
    }

    public synchronized boolean isRegistered(Object obj) {
        return registered.contains(obj);
    }
}
