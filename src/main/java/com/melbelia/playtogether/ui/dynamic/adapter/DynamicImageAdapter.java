/*
 * Shows a list of image addresses with one picture per item and an optional delete badge. newView
 * stores a ViewHolder as the row's tag. holderView then loads the picture with default_image as
 * the placeholder and shows the badge only when isRelease was true at construction. Badge taps are
 * forwarded by position to the DeleteCallBack set through setCallBack. There is no empty-slot
 * marker, so every item is loaded as a picture.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.norsarix.library.adapter.MBaseAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class DynamicImageAdapter extends MBaseAdapter<String> {

    private DeleteCallBack callBack;
    private boolean isRelease;

    public DynamicImageAdapter(Context context, List<String> data, boolean isRelease) {
        super(context, data, R.layout.item_dynamic_image);
        this.isRelease = isRelease;
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new DynamicImageAdapter.ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, String itemObject, final int position) {
        ViewHolder holder = (ViewHolder) convertView.getTag();

        GlideUtil.loadPicture(itemObject,holder.mIvCover,R.drawable.default_image);
        if (isRelease) {
            holder.delete.setVisibility(View.VISIBLE);
        } else {
            holder.delete.setVisibility(View.GONE);
        }

        // The listener is set again on each bind so a reused view reports its current position.
        // Taps before setCallBack is called are ignored.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onDeleteListener(position);
            }
        });
    }

   class ViewHolder {
        @BindView(R.id.iv_cover)
       ImageView mIvCover;
        @BindView(R.id.delete)
       ImageView delete;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public void setCallBack(DynamicImageAdapter.DeleteCallBack callBack) {
        this.callBack = callBack;
    }

    public interface DeleteCallBack {
        void onDeleteListener(int position);
    }
}
