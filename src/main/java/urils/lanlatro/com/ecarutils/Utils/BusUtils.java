/*
 * Guards RxBus.register with isRegistered, which compares by equals, so the registered list keeps
 * one entry per object.
 */
package urils.lanlatro.com.ecarutils.Utils;

import rxbus.ecaray.com.rxbuslib.rxbus.RxBus;

/**
 * Bus helpers.
 */
public class BusUtils {

    /**
     * Registers obj on the bus once; later calls for the same object do nothing.
     */
    public static void register(RxBus bus, Object obj) {
        if (!bus.isRegistered(obj)) {
            bus.register(obj);
        }
    }
}
