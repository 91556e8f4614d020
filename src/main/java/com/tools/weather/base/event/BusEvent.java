package com.tools.weather.base.event;

/**
 * An event on the EventBus: its code and an optional payload.
 */
public class BusEvent {
    public final int code;
    public final Object data;

    public BusEvent(int code) {
        this(code, null);
    }

    public BusEvent(int code, Object data) {
        this.code = code;
        this.data = data;
    }
}
