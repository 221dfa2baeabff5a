/*
 * Runs a WebView that owns a horizontal ProgressBar child and drives it from its own chrome and
 * view clients. onProgressChanged fills the bar and hides it at 100; onPageFinished hides it too
 * and injects a script that wires image taps. Screens call defaultSetting themselves; without
 * JavaScript enabled the injected script does not run.
 */
package com.melbelia.playtogether.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.melbelia.playtogether.R;

/**
 * A WebView with a thin loading bar along its top edge, shown while a page loads. Links open in
 * the view itself. Once a page has loaded, a tap on one of its images is handed to the page's
 * "imagelistner" JavaScript interface when the screen has added one.
 */
public class ProgressWebView extends WebView {

    /**
     * Added as a child in the constructor at position 0,0, so it sits over the top edge of the
     * page.
     */
    private final ProgressBar progressBar;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The ClipDrawable shows a slice of the main color from the start edge, sized by its
        // level, which the ProgressBar sets from the progress value.
        ClipDrawable progress = new ClipDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.main_color)),
                Gravity.START, ClipDrawable.HORIZONTAL);
        LayerDrawable drawable = new LayerDrawable(new android.graphics.drawable.Drawable[]{
                new ColorDrawable(Color.TRANSPARENT), progress});
        // These ids let the ProgressBar find its background and progress layers; without the
        // progress id it would not clip the fill.
        drawable.setId(0, android.R.id.background);
        drawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(drawable);
        progressBar.setMax(100);
        // 3dp rounded to the nearest pixel.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // A progress of 40 shows 40 percent filled; 100 hides the bar.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                super.onProgressChanged(view, newProgress);
            }
        });
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the link itself rather than handing it to
                // another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                progressBar.setVisibility(View.GONE);
                // The script returns early when the page has no imagelistner object, so such pages
                // behave as before. Otherwise every img gets an onclick that passes its src to
                // openImage. It runs after each finished page and replaces any onclick the page
                // had already set on its images.
                view.loadUrl("javascript:(function(){if(!window.imagelistner)return;"
                        + "var imgs=document.getElementsByTagName('img');"
                        + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){window.imagelistner.openImage(this.src);};}"
                        + "})()");
            }
        });
    }

    /** The settings the screens use: JavaScript and DOM storage on, pages fitted to the width. */
    public void defaultSetting() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDefaultTextEncodingName("UTF-8");
        // With mixed content never allowed, http resources on an https page are blocked.
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
    }
}
