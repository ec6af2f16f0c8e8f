/*
 * Envelope for one server answer. isSuccess looks only at code, so a 200 with null data still
 * counts as success, and the two-argument constructor leaves data null.
 */
package com.privevia.network.api.smart;

/**
 * The server's answer: {"code": int, "msg": String, "data": T}. Code 200 is success.
 */
public class ApiResult<T> {

    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;

    public ApiResult() {
    }

    public ApiResult(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
