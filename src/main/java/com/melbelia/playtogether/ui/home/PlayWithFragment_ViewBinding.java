/*
 * Looks up twelve views of PlayWithFragment inside a supplied root view and stores them in the
 * fragment's fields, then sets those fields back to null on unbind. The constructor does every
 * lookup at once, so the root must already contain all of these ids. Each lookup throws an
 * IllegalStateException naming the field when an id is missing or, for typed lookups, when the
 * view is of another class. unbind works once per instance: it clears target and rejects a second
 * call.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.BannerLayout;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.NGridView;

public class PlayWithFragment_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind; a null value is what marks the bindings as cleared.
   */
  private PlayWithFragment target;

  /**
   * There is no one-argument constructor here, so the caller must pass the fragment's already
   * inflated root view as source.
   */
  public PlayWithFragment_ViewBinding(PlayWithFragment target, View source) {
    this.target = target;

    target.mViewSearch = Utils.findRequiredView(source, R.id.view_search, "field 'mViewSearch'");
    target.mBannerlayout = Utils.findRequiredViewAsType(source, R.id.bannerlayout, "field 'mBannerlayout'", BannerLayout.class);
    target.mGvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'mGvCate'", NGridView.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
    target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tvListTitle = Utils.findRequiredViewAsType(source, R.id.tv_list_title, "field 'tvListTitle'", TextView.class);
    target.mRbSynthesize = Utils.findRequiredViewAsType(source, R.id.rb_synthesize, "field 'mRbSynthesize'", TextView.class);
    target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
    target.mRbMadam = Utils.findRequiredViewAsType(source, R.id.rb_madam, "field 'mRbMadam'", RadioButton.class);
    target.chatRoomRecyclerView = Utils.findRequiredViewAsType(source, R.id.home_chat_room_recycler_view, "field 'chatRoomRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayWithFragment target = this.target;
    // A second unbind fails here instead of quietly nulling fields of a fragment this instance no
    // longer tracks.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewSearch = null;
    target.mBannerlayout = null;
    target.mGvCate = null;
    target.mRadioGroup = null;
    target.mListview = null;
    target.scrollView = null;
    target.tvListTitle = null;
    target.mRbSynthesize = null;
    target.mRefLayout = null;
    target.mRbMan = null;
    target.mRbMadam = null;
    target.chatRoomRecyclerView = null;
  }
}
