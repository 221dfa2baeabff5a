/*
 * Fills GuildNoticeFragment's five view fields from a given root view by id, and fails with an
 * exception if a view is missing or has another type. unbind nulls those fields and the stored
 * target so the fragment keeps no views once its layout is gone. It can run only once, because a
 * second call finds no target and throws.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;

public class GuildNoticeFragment_ViewBinding implements Unbinder {
  private GuildNoticeFragment target;

  /**
   * source is the root to search, and with only this constructor the caller must supply it.
   */
  @UiThread
  public GuildNoticeFragment_ViewBinding(GuildNoticeFragment target, View source) {
    this.target = target;

    target.noticeText = Utils.findRequiredViewAsType(source, R.id.guild_notice_text, "field 'noticeText'", TextView.class);
    target.avatarIcon = Utils.findRequiredViewAsType(source, R.id.guild_notice_master_icon, "field 'avatarIcon'", CircleImageView.class);
    target.sexIcon = Utils.findRequiredViewAsType(source, R.id.guild_notice_master_sex, "field 'sexIcon'", ImageView.class);
    target.nameText = Utils.findRequiredViewAsType(source, R.id.guild_notice_master_name, "field 'nameText'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.guild_notice_master_level, "field 'levelView'", LevelView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuildNoticeFragment target = this.target;
    // Clearing target before the fields makes any repeated unbind fail here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.noticeText = null;
    target.avatarIcon = null;
    target.sexIcon = null;
    target.nameText = null;
    target.levelView = null;
  }
}
