/*
 * Fills the five view fields of an OnWheatDialog row holder from the row's inflated view, and
 * clears them in unbind. Each lookup passes the field name for the failure message when an id is
 * missing or the view has another type. unbind releases the holder and throws
 * IllegalStateException if the holder was already cleared, so it may run only once per binding.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.LevelView;
import com.norsarix.library.utils.CircleImageView;

public class OnWheatDialog$OnWheatAdapter$ViewHolder_ViewBinding implements Unbinder {
    private OnWheatDialog.OnWheatAdapter.ViewHolder target;

    /**
     * Only a two-argument form exists because the holder is not a view; the row view is passed as
     * the source.
     */
    public OnWheatDialog$OnWheatAdapter$ViewHolder_ViewBinding(OnWheatDialog.OnWheatAdapter.ViewHolder target, View source) {
        this.target = target;

        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.item_shangmai_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_shangmai_name, "field 'mTvName'", TextView.class);
        target.levelView = Utils.findRequiredViewAsType(source, R.id.item_shangmai_level, "field 'levelView'", LevelView.class);
        target.mIvSex = Utils.findRequiredViewAsType(source, R.id.item_shangmai_sex, "field 'mIvSex'", ImageView.class);
        target.mBtnOnWheat = Utils.findRequiredViewAsType(source, R.id.item_shangmai_confirm, "field 'mBtnOnWheat'", TextView.class);
    }

    @Override
    public void unbind() {
        OnWheatDialog.OnWheatAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvAvatar = null;
        target.mTvName = null;
        target.levelView = null;
        target.mIvSex = null;
        target.mBtnOnWheat = null;
    }
}
