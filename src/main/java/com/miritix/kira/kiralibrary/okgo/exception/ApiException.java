package com.miritix.kira.kiralibrary.okgo.exception;

/**
 * A failure the server reported in its answer; the message is meant for the user.
 */
public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
