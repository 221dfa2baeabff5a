/*
 * Lists topics for selection. Each row is inflated from item_select_topic, and its static
 * ViewHolder shows the cover image, the topic name without hash signs and a participation count
 * built from the dynamic count plus a fixed suffix.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.makeramen.roundedimageview.RoundedImageView;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class SelectTopicAdapter extends MutiRecyclerAdapter<TopicDto> {
    public SelectTopicAdapter(List<TopicDto> data) {
        super(data);
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the returned row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_select_topic, parent, false));
    }

    /**
     * Static, so holders keep no reference to the adapter. The fields below are set by
     * SelectTopicAdapter$ViewHolder_ViewBinding.
     */
    static class ViewHolder extends BaseViewHolder<TopicDto> {
        @BindView(R.id.item_select_topic_image)
        RoundedImageView imageView;
        @BindView(R.id.item_select_topic_title)
        TextView title;
        @BindView(R.id.item_select_topic_read_count)
        TextView readCount;

        ViewHolder(View view) {
            super(view);
        }

        @Override
        public void build(TopicDto itemObject, int position) {
            GlideUtil.loadPicture(itemObject.getCoverImage(),imageView);
            // Unlike the topic list, the name is shown without surrounding hash signs.
            title.setText(itemObject.getTopicName());
            readCount.setText(itemObject.getDynamicCount()+"人参与该话题");

        }
    }
}
