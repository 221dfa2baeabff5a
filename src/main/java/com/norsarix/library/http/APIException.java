package com.norsarix.library.http;

/**
 * A failed request: the server's status code (or a local code), the text to show the user and
 * the envelope's data as text (null when the answer had none).
 */
public class APIException extends Exception {

    /** No network, or the connection failed. */
    public static final String CODE_NETWORK = "-1";
    /** The answer could not be read. */
    public static final String CODE_PARSE = "-2";

    private final String code;
    private final String displayMessage;
    private final String displayData;

    public APIException(String code, String displayMessage) {
        this(code, displayMessage, null);
    }

    public APIException(String code, String displayMessage, String displayData) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
        this.displayData = displayData;
    }

    public String getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }

    public String getDisplayData() {
        return displayData;
    }
}
