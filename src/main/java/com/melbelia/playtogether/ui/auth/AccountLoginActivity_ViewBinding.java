// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.auth;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.BGButton;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the account-login form views (phone and password fields, login button, agreement check box
 * and texts) to AccountLoginActivity and sends login clicks to onViewClicked.
 */
public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  /**
   * Holds the login button so unbind can remove its click listener.
   */
  private View view7f0b0104;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    // Looks views up from the decor view, which needs the content view set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The id et_passowrd must match the layout exactly, or binding throws.
    target.mEtPassowrd = Utils.findRequiredViewAsType(source, R.id.et_passowrd, "field 'mEtPassowrd'", EditText.class);
    // The login button is both a field and a click source, so it is found once and then cast to
    // BGButton.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", BGButton.class);
    view7f0b0104 = view;
    // Debounced, so a quick second tap on login does not reach onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvXieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'mTvXieyi'", TextView.class);
    target.cbAggree = Utils.findRequiredViewAsType(source, R.id.cb_aggree, "field 'cbAggree'", CheckBox.class);
    target.mTvXieyiUser = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_user, "field 'mTvXieyiUser'", TextView.class);
    target.mTvXieyiPrivate = Utils.findRequiredViewAsType(source, R.id.tv_xieyi_private, "field 'mTvXieyiPrivate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountLoginActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtPhone = null;
    target.mEtPassowrd = null;
    target.btnLogin = null;
    target.mTvXieyi = null;
    target.cbAggree = null;
    target.mTvXieyiUser = null;
    target.mTvXieyiPrivate = null;

    // Detaches the listener so the button no longer holds the activity.
    view7f0b0104.setOnClickListener(null);
    view7f0b0104 = null;
  }
}
