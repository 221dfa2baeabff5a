/*
 * Connects the four annotated fields of LiveOnLinePersonalAdapter.ViewHolder to views in a row by
 * id, and clears them on unbind. The constructor looks up each view in source and fails if an id
 * is missing or the view has another type. unbind works once; a second call finds target null and
 * throws.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;

public class LiveOnLinePersonalAdapter$ViewHolder_ViewBinding implements Unbinder {
    private LiveOnLinePersonalAdapter.ViewHolder target;

    public LiveOnLinePersonalAdapter$ViewHolder_ViewBinding(LiveOnLinePersonalAdapter.ViewHolder target, View source) {
        this.target = target;

        // The quoted field name only feeds the error message raised when the id is absent or the
        // view is not of the requested class.
        target.arrayCount = Utils.findRequiredViewAsType(source, R.id.array_count, "field 'arrayCount'", TextView.class);
        target.personalName = Utils.findRequiredViewAsType(source, R.id.personal_name, "field 'personalName'", TextView.class);
        target.personalHeader = Utils.findRequiredViewAsType(source, R.id.personal_header, "field 'personalHeader'", ImageView.class);
        target.rightStatus = Utils.findRequiredViewAsType(source, R.id.right_status, "field 'rightStatus'", Button.class);
    }

    @Override
    public void unbind() {
        LiveOnLinePersonalAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields is what makes any later unbind throw "Bindings already
        // cleared.".
        this.target = null;

        target.arrayCount = null;
        target.personalName = null;
        target.personalHeader = null;
        target.rightStatus = null;
    }
}
