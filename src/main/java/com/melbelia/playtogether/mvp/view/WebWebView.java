/*
 * Adds one no-argument callback, deleteNewsSuccess, to BaseView.
 */
package com.melbelia.playtogether.mvp.view;

import com.norsarix.library.base.BaseView;

public interface WebWebView extends BaseView {
    void deleteNewsSuccess();
}
