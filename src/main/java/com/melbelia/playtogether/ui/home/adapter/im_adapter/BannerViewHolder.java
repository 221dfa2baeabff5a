/*
 * Supplies pages to an MZBanner: createView builds one full-size, centre-cropped ImageView, and
 * onBind loads the page's drawable resource id into it through GlideUtil.
 */
package com.melbelia.playtogether.ui.home.adapter.im_adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.norsarix.library.utils.glide.GlideUtil;
import com.zhouwei.mzbanner.holder.MZViewHolder;

/**
 * One page of the chat-room ad banner: a full-size image of the page's drawable resource.
 */
public class BannerViewHolder implements MZViewHolder<Integer> {

    /**
     * The field keeps the view from the most recent createView, and onBind always draws into that
     * view.
     */
    private ImageView mImageView;

    @Override
    public View createView(Context context) {
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return mImageView;
    }

    @Override
    public void onBind(Context context, int position, Integer data) {
        // A null resource id leaves the image view as it was.
        if (data != null) {
            GlideUtil.loadPicture(data, mImageView);
        }
    }
}
