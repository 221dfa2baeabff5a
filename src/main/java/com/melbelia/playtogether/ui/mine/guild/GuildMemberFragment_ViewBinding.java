// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.guild;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Binds the member list and search input of GuildMemberFragment as fields, and sends taps on the
 * search control to onViewClicked.
 */
public class GuildMemberFragment_ViewBinding implements Unbinder {
  private GuildMemberFragment target;

  private View view7f0b04a5;

  /**
   * The caller supplies the root view, which must contain all three member ids. A missing one
   * throws.
   */
  @UiThread
  public GuildMemberFragment_ViewBinding(final GuildMemberFragment target, View source) {
    this.target = target;

    View view;
    // Must be a ListView and an EditText respectively, or the type check throws and names the
    // field.
    target.listView = Utils.findRequiredViewAsType(source, R.id.lu_member_list_view, "field 'listView'", ListView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.lu_member_edit_text, "field 'editText'", EditText.class);
    // The search control is a click source only and is stored just in the field below.
    view = Utils.findRequiredView(source, R.id.lu_member_search, "method 'onViewClicked'");
    view7f0b04a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets the fragment's fields be cleared after this.target is set to null.
    GuildMemberFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's list and input fields are null from here on.
    target.listView = null;
    target.editText = null;

    // Dropping the listener removes the view's reference back to the fragment.
    view7f0b04a5.setOnClickListener(null);
    view7f0b04a5 = null;
  }
}
