/*
 * Opens a page in a web view under a given title: open packs title and url into the intent,
 * onGetBundle reads them back with empty-string defaults, and init sets the title, hides the
 * handle button and loads the url.
 */
package com.melbelia.playtogether.ui.comm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.ProgressWebView;
import com.norsarix.library.activity.MBaseActivity;

/**
 * Shows an agreement (user agreement, privacy policy, ...): its title in the title bar and the
 * page at url below.
 */
public class ProtocolActivity extends MBaseActivity {

    private String title;
    private String url;

    public static void open(Context context, String title, String url) {
        Intent intent = new Intent(context, ProtocolActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        // Starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK, otherwise
        // the platform throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        title = bundle.getString("title", "");
        url = bundle.getString("url", "");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(title);
        // The shared layout's handle button is unused here, so it is hidden.
        findViewById(R.id.btn_handle).setVisibility(View.GONE);
        ProgressWebView webView = findViewById(R.id.web_view);
        // Settings are applied before loadUrl so they take effect for this page.
        webView.defaultSetting();
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }
}
