/*
 * Connects ManitoListActivity's view fields to the views with matching ids under a root view, and
 * unbind sets them back to null. The single-argument constructor uses the window's decor view as
 * that root. Each lookup goes through findRequiredViewAsType, and its description string names the
 * field being filled. unbind works once only: a second call throws IllegalStateException because
 * target is already null.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

public class ManitoListActivity_ViewBinding implements Unbinder {
    private ManitoListActivity target;

    public ManitoListActivity_ViewBinding(ManitoListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Fills all six fields before returning; the activity's init and listeners read them
     * afterwards.
     */
    public ManitoListActivity_ViewBinding(ManitoListActivity target, View source) {
        this.target = target;

        target.mRbSynthesize = Utils.findRequiredViewAsType(source, R.id.rb_synthesize, "field 'mRbSynthesize'", TextView.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'mRadioGroup'", RadioGroup.class);
        target.mListview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListview'", RecyclerView.class);
        target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
        target.mRbMan = Utils.findRequiredViewAsType(source, R.id.rb_man, "field 'mRbMan'", RadioButton.class);
        target.mRbMadam = Utils.findRequiredViewAsType(source, R.id.rb_madam, "field 'mRbMadam'", RadioButton.class);
    }

    @Override
    public void unbind() {
        ManitoListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRbSynthesize = null;
        target.mRadioGroup = null;
        target.mListview = null;
        target.mRefLayout = null;
        target.mRbMan = null;
        target.mRbMadam = null;
    }
}
