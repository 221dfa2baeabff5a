package com.norsarix.library.base;

/**
 * What every screen shows for a presenter: a loading state and error messages.
 */
public interface BaseView {

    void showLoading();

    void hideLoading();

    /**
     * @param code              the server's status code, or a local one for network and parse
     *                          failures
     * @param isShowErrorLayout whether the screen should switch to its error layout
     */
    void showErrorMessage(String code, String message, boolean isShowErrorLayout);
}
