package com.norsarix.library.dto;

/**
 * An EventBus event between screens: a numeric code saying what happened and a text payload.
 */
public class MessageEvent {

    private final int code;
    private final String message;

    public MessageEvent(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
