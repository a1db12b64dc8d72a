package com.evvivo.kahe.entity;

/**
 * A server reply that carries a payload in data beside its code (1 = success) and message.
 */
public class HttpResult<T> extends BaseInfo {

    /**
     * T is erased at run time, so the parser must be given the full type, such as
     * HttpResult<LoginInfo>.
     */
    private T data;

    public T getData() {
        return data;
    }
}
