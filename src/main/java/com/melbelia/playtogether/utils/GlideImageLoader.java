package com.melbelia.playtogether.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.BannerLayout;

/**
 * Banner image loader over Glide: loads the path (URL, file, resource id...) centre-cropped.
 */
public class GlideImageLoader implements BannerLayout.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        Glide.with(context).load(path).placeholder(R.drawable.default_image)
                .error(R.drawable.default_image).centerCrop().into(imageView);
    }
}
