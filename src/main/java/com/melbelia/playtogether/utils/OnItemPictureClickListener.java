/*
 * Callback for a tapped picture, given its position, its URL, the whole URL list and the view.
 */
package com.melbelia.playtogether.utils;

import android.widget.ImageView;

import java.util.List;

public interface OnItemPictureClickListener {
    void onItemPictureClick(int position, String clickImageUrl, List<String> urlList, ImageView imageView);
}
