/*
 * VolleyError subclass that brings the server's code and message to a Volley error listener.
 */
package com.zenvira.request;

import com.android.volley.VolleyError;

/**
 * A reply whose code is not "0": carries the server's code and message.
 */
public class ApiError extends VolleyError {
    private final String errorCode;
    private final String errorMessage;

    public ApiError(String errorCode, String errorMessage) {
        // Passing the message to super makes getMessage() return the same text as
        // getErrorMessage().
        super(errorMessage);
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
