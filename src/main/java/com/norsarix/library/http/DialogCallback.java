package com.norsarix.library.http;

import android.app.Activity;
import android.content.Context;

import com.norsarix.library.widget.DialogLoading;

/**
 * A SimpleCallback that, when asked, shows a loading dialog from the start of the request to its
 * end. The dialog needs an Activity context that is still alive; otherwise none is shown.
 */
public abstract class DialogCallback<S> extends SimpleCallback<S> {

    // Private, so the anonymous subclasses in screens and presenters still see their own
    // mContext / context rather than a field inherited from here.
    private final Context context;
    private final boolean showLoading;
    private DialogLoading dialog;

    public DialogCallback(Context context, boolean showLoading) {
        super(context);
        this.context = context;
        this.showLoading = showLoading;
    }

    @Override
    public void onStart() {
        if (showLoading && context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog = new DialogLoading(activity);
                dialog.show();
            }
        }
    }

    @Override
    public void onEnd() {
        if (dialog != null) {
            if (dialog.isShowing() && !((Activity) context).isDestroyed()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
