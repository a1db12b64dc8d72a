package com.evvivo.kahe.entity;

/**
 * The plain reply of the server: a code (1 = success) and its message.
 */
public class BaseInfo {

    /**
     * Compare with 1 for success; any other code is a failure described by message.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
