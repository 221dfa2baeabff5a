/*
 * Connects the three grid fields of GameAuthTableNewActivity to their views in the layout, and
 * sets them back to null on unbind.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.NGridView;

public class GameAuthTableNewActivity_ViewBinding implements Unbinder {
    private GameAuthTableNewActivity target;

    public GameAuthTableNewActivity_ViewBinding(GameAuthTableNewActivity target) {
        // Uses the window's decor view as the root for the view lookups.
        this(target, target.getWindow().getDecorView());
    }

    public GameAuthTableNewActivity_ViewBinding(GameAuthTableNewActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not an NGridView; the quoted
        // string names the field in that error.
        target.gvMine = Utils.findRequiredViewAsType(source, R.id.gv_mine, "field 'gvMine'", NGridView.class);
        target.gvCate = Utils.findRequiredViewAsType(source, R.id.gv_cate, "field 'gvCate'", NGridView.class);
        target.gvEnt = Utils.findRequiredViewAsType(source, R.id.gv_ent, "field 'gvEnt'", NGridView.class);
    }

    @Override
    public void unbind() {
        GameAuthTableNewActivity target = this.target;
        // A second call to unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gvMine = null;
        target.gvCate = null;
        target.gvEnt = null;
    }
}
