/*
 * Binds PersonalDynamicDto rows into a RecyclerView. onCreateViewHolder inflates layoutId,
 * ViewHolder finds each view once, and build() fills them for every position. Each view is
 * null-checked, so one holder class works across different row layouts. Topic taps reach the
 * listener set through setOnClickFollowListener, and picture taps go to the
 * OnItemPictureClickListener handed to the image grid. The picture and video views are reset to
 * GONE on every bind before at most one of them is shown again.
 */
package com.melbelia.playtogether.ui.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user's own posts on a profile or provider page (PersonalDynamicDto): avatar, name, time and
 * place, "#topic#" (tappable, reported to onTopicClick) before the text, then the pictures (type
 * 2, ';'-separated URLs, taps go to the OnItemPictureClickListener) or the video (type 3), and
 * the like and comment counts. The row layout is item_dynamic unless another is given; views it
 * lacks are skipped. The follow and gift parts of the feed layout are hidden.
 */
public class DynamicAdapter extends MutiRecyclerAdapter<PersonalDynamicDto> {

    private final Context mContext;
    private final OnItemPictureClickListener listener;
    /**
     * Layout inflated for every row; the shorter constructor passes item_dynamic.
     */
    private final int layoutId;
    /**
     * May stay null, and then topic taps do nothing. It is read at tap time, so setting it after
     * binding still takes effect.
     */
    private onClickFollowListener onClickFollowListener;

    public DynamicAdapter(Context mContext, List<PersonalDynamicDto> data, OnItemPictureClickListener listener) {
        this(mContext, data, listener, R.layout.item_dynamic);
    }

    public DynamicAdapter(Context mContext, List<PersonalDynamicDto> data, OnItemPictureClickListener listener, int layoutId) {
        super(data);
        this.mContext = mContext;
        this.listener = listener;
        this.layoutId = layoutId;
    }

    public void setOnClickFollowListener(onClickFollowListener onClickFollowListener) {
        this.onClickFollowListener = onClickFollowListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    class ViewHolder extends BaseViewHolder<PersonalDynamicDto> {
        final android.widget.ImageView mIvAvatar;
        final TextView mIvName;
        final TextView mIvInfo;
        final TextView mTvContent;
        final TextView tvTopic;
        final NineGridTestLayout mGvImage;
        final RotateVideoView mVideoPlayer;
        final TextView mTvCommentNum;
        final TextView mTvDiggNum;

        ViewHolder(View itemView) {
            super(itemView);
            // Copies the adapter's context into the holder's inherited mContext, which build()
            // uses to create the video controller.
            this.mContext = DynamicAdapter.this.mContext;
            mIvAvatar = itemView.findViewById(R.id.iv_avatar);
            mIvName = itemView.findViewById(R.id.iv_name);
            mIvInfo = itemView.findViewById(R.id.iv_info);
            mTvContent = itemView.findViewById(R.id.tv_content);
            tvTopic = itemView.findViewById(R.id.tv_Topic);
            mGvImage = itemView.findViewById(R.id.gv_image);
            mVideoPlayer = itemView.findViewById(R.id.nice_video_player);
            mTvCommentNum = itemView.findViewById(R.id.tv_commentNum);
            mTvDiggNum = itemView.findViewById(R.id.tv_diggNum);
            // Hidden only once, at creation. Nothing shows them again, so they stay hidden when
            // the holder is rebound.
            hide(R.id.btn_follow);
            hide(R.id.ll_gift);
        }

        private void hide(int id) {
            View view = itemView.findViewById(id);
            if (view != null) view.setVisibility(View.GONE);
        }

        @Override
        public void build(PersonalDynamicDto object, int position) {
            if (mIvAvatar != null) GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            if (mIvName != null) mIvName.setText(object.getNickname());
            if (mIvInfo != null) {
                // A create time of zero or less shows no time. Otherwise the time is formatted as
                // "yyyy-MM-dd HH:mm".
                String time = object.getCreateTime() > 0 ? DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") : "";
                // With an address, the line is the time, two spaces, then the address. With no
                // time, the line begins with those two spaces.
                mIvInfo.setText(CheckUtil.isNull(object.getAddress()) ? time : time + "  " + object.getAddress());
            }
            // Hidden again on every bind, in case the layout shows it by default.
            if (tvTopic != null) {
                // The topic is shown inside the text, so the separate label stays hidden.
                tvTopic.setVisibility(View.GONE);
            }
            if (mTvContent != null) {
                bindContent(object, position);
            }
            if (mTvDiggNum != null) mTvDiggNum.setText(String.valueOf(object.getPraiseCount()));
            if (mTvCommentNum != null) mTvCommentNum.setText(String.valueOf(object.getCommentCount()));

            // Reset first because holders are reused: without this, a recycled row would keep a
            // previous post's pictures or video.
            if (mGvImage != null) mGvImage.setVisibility(View.GONE);
            if (mVideoPlayer != null) mVideoPlayer.setVisibility(View.GONE);
            if (object.getDynamicType() == 2 && mGvImage != null && !CheckUtil.isNull(object.getUrl())) {
                // Split on ';', so "a.jpg;b.jpg" gives two URLs, and a trailing ';' adds no empty
                // entry. The ArrayList wrap makes the list modifiable.
                List<String> images = new ArrayList<>(Arrays.asList(object.getUrl().split(";")));
                mGvImage.setVisibility(View.VISIBLE);
                mGvImage.setListener(listener);
                mGvImage.setIsShowAll(false);
                mGvImage.setUrlList(images);
            } else if (object.getDynamicType() == 3 && mVideoPlayer != null && !CheckUtil.isNull(object.getUrl())) {
                // A new controller is built on every bind, titled with the nickname and showing
                // the thumbnail image.
                RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
                controller.setTitle(object.getNickname());
                GlideUtil.loadPicture(object.getThumbnail(), controller.getThumb());
                mVideoPlayer.setUrl(object.getUrl());
                mVideoPlayer.setVideoController(controller);
                mVideoPlayer.setVisibility(View.VISIBLE);
            }
        }

        private void bindContent(PersonalDynamicDto object, int position) {
            String content = object.getContent() == null ? "" : object.getContent();
            // A topic id of 0, or an empty topic name, gives plain text, and the view is hidden
            // when the content is empty.
            if (object.getTopicId() == 0 || CheckUtil.isNull(object.getTopicName())) {
                mTvContent.setText(content);
                mTvContent.setVisibility(CheckUtil.isNull(content) ? View.GONE : View.VISIBLE);
                return;
            }
            // For topic "abc" the prefix is "#abc#", 5 chars. The click and colour spans cover 0
            // to 5, and the content after it keeps the default colour.
            String topic = "#" + object.getTopicName() + "#";
            SpannableStringBuilder style = new SpannableStringBuilder(topic + content);
            style.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    // Reports the position captured when this row was bound.
                    if (onClickFollowListener != null) onClickFollowListener.onTopicClick(position);
                }
            }, 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            style.setSpan(new ForegroundColorSpan(Color.parseColor("#739DD1")), 0, topic.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Without LinkMovementMethod, the TextView would not route taps to the ClickableSpan.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(style);
            mTvContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Tap on a post's "#topic#", with the row position.
     */
    public interface onClickFollowListener {
        /**
         * The position is the one that build() received for the tapped row.
         */
        void onTopicClick(int position);
    }
}
