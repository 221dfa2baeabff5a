package com.miritix.kira.kiralibrary.okgo.translator;

/**
 * Turns a request failure into the text shown to the user.
 */
public interface ErrorTranslator {

    String translate(Throwable error);
}
