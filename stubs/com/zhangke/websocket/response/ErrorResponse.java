// Stand-in for the zhangke WebSocket library's ErrorResponse (not served): why a text could not be sent.
package com.zhangke.websocket.response;

public class ErrorResponse {

    /** The socket was not connected (never connected, failed, or disconnected). */
    public static final int ERROR_NO_CONNECT = 1;
    /** The socket library refused the frame. */
    public static final int ERROR_SEND = 2;

    private final int errorCode;
    private final String requestData;
    private final Throwable cause;

    public ErrorResponse(int errorCode, String requestData, Throwable cause) {
        this.errorCode = errorCode;
        this.requestData = requestData;
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getRequestData() {
        return requestData;
    }

    public Throwable getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode=" + errorCode + ", requestData=" + requestData + ", cause=" + cause + "}";
    }
}
