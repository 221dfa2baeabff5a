// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.ProgressWebView;
import com.norsarix.library.widget.BGButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the handle button and web view of the web screen to WebViewActivity fields; no click
 * listener is set here.
 */
public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Roots the lookup at the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Both ids are required: a layout missing either makes binding throw.
    target.mBtnHandle = Utils.findRequiredViewAsType(source, R.id.btn_handle, "field 'mBtnHandle'", BGButton.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", ProgressWebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // Guards against unbinding twice; the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnHandle = null;
    target.webView = null;
  }
}
