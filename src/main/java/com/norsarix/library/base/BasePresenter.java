package com.norsarix.library.base;

import android.content.Context;

/**
 * A presenter is created by its screen (see {@link CreatePresenter}) and attached to it for the
 * screen's lifetime; after detach mView and mContext are null.
 */
public class BasePresenter<V extends BaseView> {

    protected V mView;
    protected Context mContext;

    public void attach(Context context, V view) {
        this.mContext = context;
        this.mView = view;
    }

    public void detach() {
        this.mView = null;
        this.mContext = null;
    }
}
