// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.dynamic;

import android.view.View;
import android.widget.ImageView;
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
 * Binds the topic-detail list, its refresh layout and the add icon to TopicDetailTwoActivity; no
 * click listener is set here.
 */
public class TopicDetailTwoActivity_ViewBinding implements Unbinder {
  private TopicDetailTwoActivity target;

  @UiThread
  public TopicDetailTwoActivity_ViewBinding(TopicDetailTwoActivity target) {
    // Looks views up under the decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TopicDetailTwoActivity_ViewBinding(TopicDetailTwoActivity target, View source) {
    this.target = target;

    // The field names differ from the ids topic_detail_recycler_view and topic_detail_ref; the
    // layout must use these exact ids.
    target.mListview = Utils.findRequiredViewAsType(source, R.id.topic_detail_recycler_view, "field 'mListview'", RecyclerView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.topic_detail_ref, "field 'mRefLayout'", CoustomRefreshView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopicDetailTwoActivity target = this.target;
    // Unbinding twice throws; target is nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls all three fields so the activity holds no views after unbind.
    target.mListview = null;
    target.mRefLayout = null;
    target.ivAdd = null;
  }
}
