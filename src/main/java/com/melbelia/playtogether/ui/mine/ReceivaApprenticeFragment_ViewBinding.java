package com.melbelia.playtogether.ui.mine;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.norsarix.library.widget.CoustomRefreshView;

/**
 * Binds the views to the fragment's fields. unbind nulls them once, and a second call throws
 * IllegalStateException.
 */
public class ReceivaApprenticeFragment_ViewBinding implements Unbinder {
    private ReceivaApprenticeFragment target;

    public ReceivaApprenticeFragment_ViewBinding(ReceivaApprenticeFragment target, View source) {
        this.target = target;

        // Throws if the id is absent or has another type. The message names the field.
        target.mListview = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListview'", RecyclerView.class);
        target.mRefLayout = Utils.findRequiredViewAsType(source, R.id.ref_layout, "field 'mRefLayout'", CoustomRefreshView.class);
    }

    @Override
    public void unbind() {
        ReceivaApprenticeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListview = null;
        target.mRefLayout = null;
    }
}
