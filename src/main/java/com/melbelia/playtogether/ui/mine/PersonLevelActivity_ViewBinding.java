/*
 * ButterKnife binding for PersonLevelActivity. The constructor looks up each annotated view by id
 * in the source view and assigns it to the activity's field, then wires the back button to
 * onViewClicked. unbind reverses all of this. The one-argument constructor searches the window's
 * decor view, so it has to run after the activity's content view has been set.
 */
package com.melbelia.playtogether.ui.mine;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;

public class PersonLevelActivity_ViewBinding implements Unbinder {
  private PersonLevelActivity target;

  /**
   * Kept so that unbind can detach the click listener from the back button.
   */
  private View view7f090510;

  public PersonLevelActivity_ViewBinding(PersonLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonLevelActivity_ViewBinding(final PersonLevelActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the field name in its message if the id is absent or has the wrong
    // type, so a field is never left null.
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.person_level_avatar, "field 'avatarImageView'", CircleImageView.class);
    target.nicknameText = Utils.findRequiredViewAsType(source, R.id.person_level_nickname, "field 'nicknameText'", TextView.class);
    target.levelView = Utils.findRequiredViewAsType(source, R.id.person_level_level, "field 'levelView'", LevelView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.person_level_recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.curLevelText = Utils.findRequiredViewAsType(source, R.id.person_level_cur_level, "field 'curLevelText'", TextView.class);
    target.nextLevelText = Utils.findRequiredViewAsType(source, R.id.person_level_next_level, "field 'nextLevelText'", TextView.class);
    // Bound as a plain View because the activity only changes its layout params.
    target.curLevelPercentView = Utils.findRequiredView(source, R.id.person_level_cur_level_percent, "field 'curLevelPercentView'");
    target.expText = Utils.findRequiredViewAsType(source, R.id.person_level_experience, "field 'expText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.person_level_back, "method 'onViewClicked'");
    view7f090510 = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous click has been
    // handled, then forwards to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PersonLevelActivity target = this.target;
    // A second unbind call throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.nicknameText = null;
    target.levelView = null;
    target.recyclerView = null;
    target.curLevelText = null;
    target.nextLevelText = null;
    target.curLevelPercentView = null;
    target.expText = null;

    view7f090510.setOnClickListener(null);
    view7f090510 = null;
  }
}
