/*
 * Checked exception that carries a code beside the message: CODE_NETWORK (-1) for a failed
 * connection, or the HTTP status, such as 404, for an answer outside 2xx. The three-argument form
 * also keeps the underlying cause.
 */
package com.privevia.network.http;

/**
 * A call that did not bring back an answer: the connection failed (code below 0) or the server
 * answered with an HTTP status other than 2xx (code = that status).
 */
public class HttpException extends Exception {

    public static final int CODE_NETWORK = -1;

    public final int code;

    public HttpException(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
