/*
 * Wires the three views of one person-level list row into a PersonLevelAdapter.ViewHolder and
 * later clears them again; the constructor assigns the fields, and unbind may succeed only once
 * per binding.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class PersonLevelAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PersonLevelAdapter.ViewHolder target;

  public PersonLevelAdapter$ViewHolder_ViewBinding(PersonLevelAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id inside the row and casts it to the given class; the quoted
    // field name only labels the exception thrown when the id is missing or the view has another
    // type.
    target.levelImage = Utils.findRequiredViewAsType(source, R.id.item_person_level_image, "field 'levelImage'", ImageView.class);
    target.levelText = Utils.findRequiredViewAsType(source, R.id.item_person_level_level, "field 'levelText'", TextView.class);
    target.moneyText = Utils.findRequiredViewAsType(source, R.id.item_person_level_money, "field 'moneyText'", TextView.class);
  }

  @Override
  public void unbind() {
    PersonLevelAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.levelImage = null;
    target.levelText = null;
    target.moneyText = null;
  }
}
