/*
 * Shows topics in a RecyclerView list. onCreateViewHolder inflates one item layout per row and
 * wraps it in the inner ViewHolder, whose build fills title, creation date, creator, participation
 * count, cover image and description from a TopicDto. The holder is an inner class so it can
 * format dates with the adapter's single SimpleDateFormat.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.glide.GlideUtil;

import java.text.SimpleDateFormat;
import java.util.List;

public class DynamicTopicAdapter extends MutiRecyclerAdapter<TopicDto> {

    /**
     * Shared by every holder of this adapter. It formats the creation time as yyyy-MM-dd.
     */
    SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd");
    public DynamicTopicAdapter(List<TopicDto> data) {
        super(data);
    }

    /**
     * Same dp-to-pixel rounding as the feed adapter: density 2.0 and 10 dp give 20 + 0.5,
     * truncated to 20.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }



    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, because RecyclerView adds the row itself, and
        // passes the parent's context to the holder.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_topic, parent, false),parent.getContext());
    }

    public class ViewHolder extends BaseViewHolder<TopicDto> {
        /**
         * These annotated fields are filled by DynamicTopicAdapter$ViewHolder_ViewBinding from the
         * matching ids in item_topic.
         */
        @BindView(R.id.topic_title)
        TextView topicTitle;
        @BindView(R.id.topic_creator)
        TextView topicCreator;
        @BindView(R.id.topic_create_time)
        TextView topicCreateTime;
        @BindView(R.id.topic_read_count)
        TextView readCount;
        @BindView(R.id.topic_image)
        ImageView mGvImage;
        @BindView(R.id.topic_conetxt)
        TextView topicConetxt;

        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
           this .mContext=mContext;
        }



        @Override
        public void build(TopicDto object, int position) {

            // The name is wrapped in hash signs, matching the #topic# prefix used in feed text.
            // The participation line appends a fixed suffix to the dynamic count.
            topicTitle.setText("#"+object.getTopicName()+"#");
            topicCreateTime.setText(simpleDateFormat.format(object.getCreateTime()));
            topicCreator.setText(object.getCreator());
            readCount.setText(object.getDynamicCount()+ "人参与该话题");
            GlideUtil.loadPicture(object.getCoverImage(),mGvImage);
            topicConetxt.setText(object.getTopicDescription());


        }

    }
}
