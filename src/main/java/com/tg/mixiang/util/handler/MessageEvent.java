/*
 * Carries an event name, and an optional value, between EventBus posters and subscribers. The
 * one-argument constructor leaves the value null, so getObject returns null for such events.
 */
package com.tg.mixiang.util.handler;

/**
 * An EventBus event: a name and an optional value.
 */
public class MessageEvent {
    private final String message;
    private final Object object;

    public MessageEvent(String message) {
        this(message, null);
    }

    public MessageEvent(String message, Object object) {
        this.message = message;
        this.object = object;
    }

    public String getMessage() {
        return message;
    }

    public Object getObject() {
        return object;
    }
}
