/*
 * Stand-in for the Fast Android Networking library: a failed request, with the body the server
 * sent (or the failure's message where no answer came).
 */
package com.androidnetworking.error;

public class ANError extends Exception {
    public ANError(String errorBody, Throwable cause) {
        super(errorBody, cause);
    }

    public String getErrorBody() {
        return getMessage();
    }
}
