package com.evvivo.kahe.entity;

/**
 * An EventBus event: message names the event (ConstantUtil.BUS_*), extra carries its value.
 */
public class MessageEvent {

    private String message;
    /**
     * The type is Object so any payload fits. Receivers cast it only after matching message, and
     * it may be null.
     */
    private Object extra;

    public MessageEvent(String message, Object extra) {
        this.message = message;
        this.extra = extra;
    }

    public String getMessage() {
        return message;
    }

    public Object getExtra() {
        return extra;
    }
}
