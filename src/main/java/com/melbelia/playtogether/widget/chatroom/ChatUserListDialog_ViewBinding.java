// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Copies three views of a ChatUserListDialog into its fields (the list, the refresh wrapper and
 * the title text) and nulls them again on unbind. The one-argument constructor searches the dialog
 * window's decor view. The two-argument one does the lookups, and each lookup throws if the id is
 * absent or the view is of another type. A second unbind call throws.
 */
public class ChatUserListDialog_ViewBinding implements Unbinder {
  private ChatUserListDialog target;

  @UiThread
  public ChatUserListDialog_ViewBinding(ChatUserListDialog target) {
    // The layout must already be set on the dialog, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatUserListDialog_ViewBinding(ChatUserListDialog target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", ListView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.tvShangmai = Utils.findRequiredViewAsType(source, R.id.tv_shangmai, "field 'tvShangmai'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatUserListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mRefLayout = null;
    target.tvShangmai = null;
  }
}
