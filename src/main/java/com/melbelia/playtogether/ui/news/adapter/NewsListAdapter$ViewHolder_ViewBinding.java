/*
 * Looks up each view of a news list row by id in the inflated row and stores it into the matching
 * NewsListAdapter.ViewHolder field, then sets those fields back to null on unbind. The constructor
 * has to run on the row's root view before the holder touches any field. unbind may be called only
 * once: it drops its target reference first, so a second call throws.
 */
package com.melbelia.playtogether.ui.news.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.widget.BGButton;

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Set only between construction and unbind; null afterwards is how unbind tells that the
     * bindings are already cleared.
     */
    private NewsListAdapter.ViewHolder target;

    public NewsListAdapter$ViewHolder_ViewBinding(NewsListAdapter.ViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent from source or the view is not of the
        // given class, and the quoted field name identifies which binding failed; every field
        // below follows the same rule.
        target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", CircleImageView.class);
        target.mIvName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'mIvName'", TextView.class);
        target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.iv_info, "field 'mIvInfo'", TextView.class);
        target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
        target.mGvImage = Utils.findRequiredViewAsType(source, R.id.gv_image, "field 'mGvImage'", NineGridTestLayout.class);
        target.mTvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_commentNum, "field 'mTvCommentNum'", TextView.class);
        target.mTvDiggNum = Utils.findRequiredViewAsType(source, R.id.tv_diggNum, "field 'mTvDiggNum'", TextView.class);
        target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.btn_follow, "field 'mBtnFollow'", BGButton.class);
        target.llDiggNum = Utils.findRequiredViewAsType(source, R.id.ll_diggNum, "field 'llDiggNum'", LinearLayout.class);
        target.mVideoPlayer = Utils.findRequiredViewAsType(source, R.id.nice_video_player, "field 'mVideoPlayer'", RotateVideoView.class);
        target.mLlGift = Utils.findRequiredViewAsType(source, R.id.ll_gift, "field 'mLlGift'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        NewsListAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind reaches the exception above instead
        // of nulling the fields a second time.
        this.target = null;

        target.mIvAvatar = null;
        target.mIvName = null;
        target.mIvInfo = null;
        target.mTvContent = null;
        target.mGvImage = null;
        target.mTvCommentNum = null;
        target.mTvDiggNum = null;
        target.mBtnFollow = null;
        target.llDiggNum = null;
        target.mVideoPlayer = null;
        target.mLlGift = null;
    }
}
