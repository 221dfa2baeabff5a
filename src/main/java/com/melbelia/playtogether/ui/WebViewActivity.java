/*
 * Shows a page in a ProgressWebView under the base class's title bar, with an optional action
 * button. open packs the title, the url and the button flag into a Bundle, and onGetBundle copies
 * them into fields that init then uses. If CheckUtil.checkURL accepts url, it is loaded as an
 * address. Otherwise the same string is rendered as HTML markup.
 */
package com.melbelia.playtogether.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.WebViewPresenter;
import com.melbelia.playtogether.mvp.view.WebWebView;
import com.melbelia.playtogether.widget.ProgressWebView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.widget.BGButton;

public class WebViewActivity extends MBaseActivity<WebViewPresenter> implements WebWebView, View.OnClickListener {

    @BindView(R.id.btn_handle)
    BGButton mBtnHandle;
    @BindView(R.id.web_view)
    ProgressWebView webView;


    /**
     * Until onGetBundle runs these stay empty. A key that was not put makes getString return null.
     */
    private String titleStr="", url="";
    private boolean isShowHandle;

    public static void open(Context mContext, String title, String url,boolean isShowHandle) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        bundle.putBoolean("isShowHandle", isShowHandle);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        if (bundle!=null){
            titleStr=bundle.getString("title");
            url=bundle.getString("url");
            isShowHandle=bundle.getBoolean("isShowHandle");
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (isShowHandle){
            mBtnHandle.setVisibility(View.VISIBLE);
        }else{
            mBtnHandle.setVisibility(View.GONE);
        }
        // Cuts the title to six characters plus "...", shown through the base title bar because
        // isUseBaseTitleBar returns true.
        if (titleStr.length()>6){
            setTitle(titleStr.substring(0,6)+"...");
        }else {
            setTitle(titleStr);
        }
        webView.defaultSetting();
        // A string that checkURL rejects is treated as inline HTML and loaded with no base URL.
        if (CheckUtil.checkURL(url)||CheckUtil.checkURL(url)){
            webView.loadUrl(url);
        }else {
            webView.loadDataWithBaseURL(null,url, "text/html", "UTF-8",null);
        }
    }

    @Override
    protected void initListener() {
        // Clicks on mBtnHandle arrive at onClick, which checks titleStr against two fixed titles.
        mBtnHandle.setOnClickListener(this);
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void deleteNewsSuccess() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String msg, String message, boolean showView) {

    }

    @Override
    public void onClick(View view) {
        if (CheckUtil.checkEqual("大神协议", titleStr)){

        }else if (CheckUtil.checkEqual("师父协议", titleStr)){

        }
    }
}
