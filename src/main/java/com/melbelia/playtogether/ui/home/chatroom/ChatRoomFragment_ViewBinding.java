// Generated code from Butter Knife. Do not modify!
package com.melbelia.playtogether.ui.home.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.tabs.TabLayout;
import com.melbelia.playtogether.R;
import com.zhouwei.mzbanner.MZBannerView;
import java.lang.IllegalStateException;
import java.lang.Override;

/**
 * Connects ChatRoomFragment's fields to views found under a source view that the caller passes in,
 * and sends five views' clicks to the fragment's onViewClicked. There is only the two-argument
 * constructor, because the fragment's views are searched for under that source view rather than
 * under a window.
 */
public class ChatRoomFragment_ViewBinding implements Unbinder {
  private ChatRoomFragment target;

  /**
   * These five fields keep the views that got click listeners; for wealth_lay, charm_lay,
   * close_live and apply_live they are the only reference, because the fragment has no field for
   * them.
   */
  private View view7f0b0141;

  private View view7f0b0143;

  private View view7f0b0144;

  private View view7f0b0145;

  private View view7f0b0146;

  /**
   * source must already contain every id below; the first one that is missing or of the wrong
   * class throws and leaves the later fields unset.
   */
  @UiThread
  public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
    this.target = target;

    View view;
    target.mActyMainTab = Utils.findRequiredViewAsType(source, R.id.acty_main_tab, "field 'mActyMainTab'", TabLayout.class);
    target.mActyMainVp = Utils.findRequiredViewAsType(source, R.id.acty_main_vp, "field 'mActyMainVp'", ViewPager.class);
    target.mBannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'mBannerlayout'", MZBannerView.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", ImageView.class);
    target.anchorName = Utils.findRequiredViewAsType(source, R.id.anchor_name, "field 'anchorName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.is_first_in, "field 'isFirstIn' and method 'onViewClicked'");
    // isFirstIn is the only view here that is both stored on the fragment and clickable, and
    // castView requires it to be a RelativeLayout.
    target.isFirstIn = Utils.castView(view, R.id.is_first_in, "field 'isFirstIn'", RelativeLayout.class);
    view7f0b0141 = view;
    // All clicks go to one onViewClicked with the tapped view, so the fragment tells them apart by
    // id; the debouncing listener lets a quick double tap through only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chatRecycler = Utils.findRequiredViewAsType(source, R.id.chat_recycler, "field 'chatRecycler'", RecyclerView.class);
    // The remaining four views are found only to attach listeners, so the layout must contain them
    // even though the fragment never reads them.
    view = Utils.findRequiredView(source, R.id.wealth_lay, "method 'onViewClicked'");
    view7f0b0143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.charm_lay, "method 'onViewClicked'");
    view7f0b0144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.close_live, "method 'onViewClicked'");
    view7f0b0145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_live, "method 'onViewClicked'");
    view7f0b0146 = view;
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
    // A second call finds target already null and throws, so the fragment must call unbind only
    // once.
    ChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, and code that still runs afterwards
    // must not read them.
    target.mActyMainTab = null;
    target.mActyMainVp = null;
    target.mBannerlayout = null;
    target.header = null;
    target.anchorName = null;
    target.isFirstIn = null;
    target.chatRecycler = null;

    // Clearing the listeners removes the views' references to the fragment the listeners captured.
    view7f0b0141.setOnClickListener(null);
    view7f0b0141 = null;
    view7f0b0143.setOnClickListener(null);
    view7f0b0143 = null;
    view7f0b0144.setOnClickListener(null);
    view7f0b0144 = null;
    view7f0b0145.setOnClickListener(null);
    view7f0b0145 = null;
    view7f0b0146.setOnClickListener(null);
    view7f0b0146 = null;
  }
}
