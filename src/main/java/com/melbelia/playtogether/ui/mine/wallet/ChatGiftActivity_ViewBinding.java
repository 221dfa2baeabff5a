// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.mine.wallet;

import android.view.View;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Looks up ChatGiftActivity's refresh container and RecyclerView. No taps are wired, so unbind
 * only resets these two fields.
 */
public class ChatGiftActivity_ViewBinding implements Unbinder {
  private ChatGiftActivity target;

  @UiThread
  public ChatGiftActivity_ViewBinding(ChatGiftActivity target) {
    // Searches the whole window through the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatGiftActivity_ViewBinding(ChatGiftActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException at bind time if either id is missing or has the wrong view
    // type.
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listView, "field 'mListView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The first call nulls target, so calling unbind again throws.
    ChatGiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefLayout = null;
    target.mListView = null;
  }
}
