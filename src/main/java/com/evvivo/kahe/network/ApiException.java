package com.evvivo.kahe.network;

/**
 * A reply whose code is not success: carries the server's code and message.
 */
public class ApiException extends RuntimeException {

    /**
     * The server's result code; when thrown from HttpResultFuct it is never 1, the success code.
     */
    private final int requestCode;

    public ApiException(int requestCode, String message) {
        super(message);
        this.requestCode = requestCode;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
