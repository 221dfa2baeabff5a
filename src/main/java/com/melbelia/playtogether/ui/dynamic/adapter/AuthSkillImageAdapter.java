/*
 * Renders image slots from a list of strings, where each entry is either an image address or the
 * marker "no pic" for an empty upload slot. newView stores a ViewHolder as the row's tag, and
 * holderView reads it back on every bind to set the picture, the delete badge and both click
 * listeners. Taps are forwarded by position to an ItemClickCallBack: delete taps from any slot,
 * cover taps only from "no pic" slots.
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

public class AuthSkillImageAdapter extends MBaseAdapter<String> {

    private AuthSkillImageAdapter.ItemClickCallBack callBack;

    public void setVideoAble(boolean videoAble) {
        this.videoAble = videoAble;
    }

    /**
     * Chooses the upload icon for an empty first slot; it is read when that slot is bound.
     */
    private boolean videoAble;
    /**
     * When true, loaded images show a delete badge; when false, the badge stays hidden on every
     * slot.
     */
    private boolean isRelease;

    public AuthSkillImageAdapter(Context context, List<String> data, boolean isRelease) {
        super(context, data, R.layout.item_auth_skill_image);
        this.isRelease = isRelease;
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new AuthSkillImageAdapter.ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, String itemObject, final int position) {
        AuthSkillImageAdapter.ViewHolder holder = (AuthSkillImageAdapter.ViewHolder) convertView.getTag();
        // Items must be non-null, since equals is called on them. An empty slot at position 0
        // shows an upload icon, the video variant when videoAble is set; empty slots elsewhere
        // show an add-more icon. Empty slots never show the delete badge.
        if (itemObject.equals("no pic")) {
            holder.delete.setVisibility(View.GONE);
            if (position == 0) {
                holder.mIvCover.setImageResource(videoAble ? R.mipmap.upload_pic_video : R.mipmap.upload_pic);
            } else {
                holder.mIvCover.setImageResource(R.mipmap.add_more);
            }
        } else {
            GlideUtil.loadPicture(itemObject, holder.mIvCover, R.drawable.default_image);
            if (isRelease) {
                holder.delete.setVisibility(View.VISIBLE);
            } else {
                holder.delete.setVisibility(View.GONE);
            }
        }
        // Listeners are set again on every bind, so a reused view reports its current position
        // rather than the one it was first bound with.
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null)
                    callBack.onDeleteListener(position);
            }
        });
        holder.mIvCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only empty slots react to a cover tap; tapping a loaded image does nothing.
                if (!itemObject.equals("no pic"))
                    return;
                if (callBack != null)
                    callBack.onClickListener(position);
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

    public void setCallBack(AuthSkillImageAdapter.ItemClickCallBack callBack) {
        this.callBack = callBack;
    }

    public interface ItemClickCallBack {
        void onDeleteListener(int position);

        void onClickListener(int position);
    }
}
