package com.melbelia.playtogether.ui.news;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.ProgressWebView;
import com.norsarix.library.activity.MBaseActivity;

import cc.shinichi.library.ImagePreview;

/**
 * Shows a news page (extras "title" and "url"); a tap on one of its pictures opens it in the
 * image viewer through {@link JavaScriptInterface}, which the news detail page uses as well.
 */
public class NewsWebActivity extends MBaseActivity {

    private String title;
    private String url;

    /**
     * Added to a page's WebView as "imagelistner": the page calls openImage with a picture's
     * address and the picture opens full screen.
     */
    public static class JavaScriptInterface {
        private final Context context;

        public JavaScriptInterface(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void openImage(String img) {
            if (img == null || img.isEmpty()) {
                return;
            }
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> ImagePreview.getInstance()
                    .setContext(context)
                    .setShowDownButton(false)
                    .setImage(img)
                    .setEnableDragClose(true)
                    .start());
        }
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
        findViewById(R.id.btn_handle).setVisibility(View.GONE);
        ProgressWebView webView = findViewById(R.id.web_view);
        webView.defaultSetting();
        webView.addJavascriptInterface(new JavaScriptInterface(this), "imagelistner");
        webView.loadUrl(url);
    }

    @Override
    protected void initListener() {
    }
}
