/*
 * Shows a list of image URLs as picture cells, where an entry equal to the empty string is drawn
 * from a fixed mipmap resource instead of being loaded. The join methods turn the list into one
 * string for StringTool.join with a ';' separator, dropping the last entry when it is null or
 * empty and adding or replacing one URL on the way. getRealDataNum counts every entry except the
 * last.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.utils.StringTool;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

public class ImagePhotoAdapter extends MutiRecyclerAdapter<String> {
    public ImagePhotoAdapter(List<String> list) {
        super(list);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_photo, parent, false)
        );
    }

    public String getJoinImageUrl() {
        return getJoinImageUrl(null);
    }

    public String getJoinImageUrl(String insertImageUrl) {
        return getJoinImageUrl(insertImageUrl, null);
    }

    /**
     * Copies mData, skipping the last entry only when it is null or empty, then places
     * insertImageUrl: appended when insertIndex is null, otherwise written over that slot, and
     * appended instead if set throws for an out-of-range index. For [a, b, ""] with c the list
     * becomes [a, b, c]; with index 0 it becomes [c, b]; with index 5 it becomes [a, b, c]. An
     * empty mData returns insertImageUrl alone, and a null result becomes the empty string.
     */
    public String getJoinImageUrl(String insertImageUrl, Integer insertIndex) {
        String tempStr = "";
        if (mData.isEmpty()) {
            tempStr = insertImageUrl;
        } else {
            List<String> imageUrlList = new ArrayList<>();
            for (int i = 0; i < mData.size(); i++) {
                String url = mData.get(i);
                // the trailing empty entry is the upload placeholder
                if (i == mData.size() - 1 && (url == null || "".equals(url))) {
                    continue;
                }
                imageUrlList.add(url);
            }
            if (insertIndex == null) {
                imageUrlList.add(insertImageUrl);
            } else {
                try {
                    imageUrlList.set(insertIndex, insertImageUrl);
                } catch (Exception e) {
                    imageUrlList.add(insertImageUrl);
                }
            }
            tempStr = StringTool.join(imageUrlList.toArray(new String[0]), ";");
        }
        return tempStr == null ? "" : tempStr;
    }

    /**
     * Returns size minus one without looking at the last entry, so [a, b, ""] gives 2 and a
     * one-entry list gives 0.
     */
    public int getRealDataNum() {
        if (mData.isEmpty()) return 0;
        List<String> imageUrlList = mData.subList(0, mData.size() - 1);
        return imageUrlList.size();
    }

    class ViewHolder extends BaseViewHolder<String> {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void build(String data, int position) {
            // The row's root view must itself be an ImageView, because build casts itemView
            // directly.
            ImageView imageView = (ImageView) this.itemView;
            if ("".equals(data)) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtil.loadPicture(R.mipmap.gameauthentication_icon_uploadpictures, (ImageView) itemView);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                GlideUtil.loadPicture(data, (ImageView) itemView);
            }

        }
    }
}
