package com.lanlatro.epark.http.mode;

import java.io.Serializable;

/**
 * Park time of a parking order.
 */
public class ResTimeInfo implements Serializable {

    /** Park time; negative for a car that has parked out. */
    public long parktime;
    /** Park time without its sign. */
    public long time;
    /** Remaining countdown, or null for none. */
    public Long countdown;
}
