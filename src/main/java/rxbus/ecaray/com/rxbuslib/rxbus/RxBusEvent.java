/*
 * Immutable pair of a tag and any payload, either of which may be null, made once per post on the
 * bus.
 */
package rxbus.ecaray.com.rxbuslib.rxbus;

/**
 * An event on the bus: a tag and its payload.
 */
public class RxBusEvent {

    private final String tag;
    private final Object obj;

    public RxBusEvent(String tag, Object obj) {
        this.tag = tag;
        this.obj = obj;
    }

    public String getTag() {
        return tag;
    }

    public Object getObj() {
        return obj;
    }
}
