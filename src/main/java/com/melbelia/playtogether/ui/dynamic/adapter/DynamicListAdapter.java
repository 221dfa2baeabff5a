/*
 * Feeds a RecyclerView list of DynamicListDto posts, each shown as an item_dynamic row with
 * author, a meta line, text, and an image grid or a video player. onCreateViewHolder inflates the
 * row into a ViewHolder, whose constructor routes follow, like, avatar and gift taps to the
 * optional onClickFollowListener. build then fills the row for one post, using initText to make a
 * leading topic tag tappable. The title passed at construction decides whether distance appears,
 * and the activity supplies the screen width used to size landscape videos.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicListAdapter extends MutiRecyclerAdapter<DynamicListDto> {
    private MBaseActivity activity;
    private onClickFollowListener onClickFollowListener;
    private OnItemPictureClickListener listener;
    /**
     * Tab label of this list. build appends the distance to the info line only when this equals
     * the fixed label it compares against.
     */
    private String title;

    public DynamicListAdapter(MBaseActivity activity, List<DynamicListDto> datas, OnItemPictureClickListener listener, String title) {
        super(datas);
        this.listener = listener;
        this.title = title;
        this.activity = activity;
    }

    /**
     * Rounds dp to pixels by adding 0.5 before truncation. At density 1.5, 3dp gives 4.5 + 0.5 =
     * 5.0, so 5 px; at density 2.0, 10.2dp gives 20.4 + 0.5 = 20.9, so 20 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent's context
        // is kept for Glide and resource lookups in build.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dynamic, parent, false), parent.getContext());
    }

    public void setOnClickFollowListener(DynamicListAdapter.onClickFollowListener onClickFollowListener) {
        this.onClickFollowListener = onClickFollowListener;
    }

    /**
     * Prefixes the content with the topic wrapped in '#' and makes that prefix clickable and
     * coloured. For topic 'run' and content 'hi', the text is '#run#hi' and both spans cover
     * offsets 0 to 3 + 2 = 5.
     */
    private void initText(TextView mTvContent, DynamicListDto object, int position) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // The listener field is read at tap time, so a listener set after binding still
                // receives the topic click, with the position captured at bind.
                if (onClickFollowListener != null) {
                    onClickFollowListener.onTopicClick(position);
                }
            }
        };
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("#" + object.getTopicName() + "#" + object.getContent());
        style.setSpan(clickableSpan, 0, object.getTopicName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(style);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#739DD1"));
        style.setSpan(foregroundColorSpan, 0, object.getTopicName().length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod routes touches to the ClickableSpan; without it the tag would be
        // coloured but would not react to taps.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Set again after the colour span is added, so the view receives the builder carrying both
        // spans.
        mTvContent.setText(style);
    }

    /**
     * Callbacks for taps inside a row; every method receives the row's position in the list.
     */
    public interface onClickFollowListener {
        void onClick(int position);

        void onAvatrClick(int position);

        void onDiggClick(int position);

        void onGiftClick(int position);

        void onTopicClick(int position);
    }

    /**
     * A row whose views are reused for other posts. For that reason build sets visibility
     * explicitly on both branches of most of its checks.
     */
    public class ViewHolder extends BaseViewHolder<DynamicListDto> {
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.iv_name)
        TextView mIvName;
        @BindView(R.id.iv_info)
        TextView mIvInfo;
        @BindView(R.id.btn_follow)
        BGButton mBtnFollow;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.gv_image)
        NineGridTestLayout mGvImage;
        @BindView(R.id.tv_commentNum)
        TextView mTvCommentNum;
        @BindView(R.id.tv_diggNum)
        TextView mTvDiggNum;
        @BindView(R.id.ll_diggNum)
        LinearLayout llDiggNum;
        @BindView(R.id.nice_video_player)
        RotateVideoView mVideoPlayer;
        @BindView(R.id.ll_gift)
        LinearLayout mLlGift;
        @BindView(R.id.tv_Topic)
        TextView tvTopic;
        /**
         * Pending bitmap request from the video-sizing fallback, kept so the next build can cancel
         * it before the row shows another post.
         */
        private SimpleTarget<Bitmap> thumbTarget;

        /**
         * DynamicListAdapter$ViewHolder_ViewBinding assigns the row views. They must already be in
         * place once super returns, because listeners are attached to them right away.
         */
        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;
            mBtnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at click time, so the reported position reflects
                    // later inserts or removals rather than the position at bind.
                    if (onClickFollowListener != null)
                        onClickFollowListener.onClick(getLayoutPosition());
                }
            });
            llDiggNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickFollowListener != null)
                        onClickFollowListener.onDiggClick(getLayoutPosition());
                }
            });
            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickFollowListener != null)
                        onClickFollowListener.onAvatrClick(getLayoutPosition());
                }
            });
            mLlGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickFollowListener != null)
                        onClickFollowListener.onGiftClick(getLayoutPosition());
                }
            });
        }

        @Override
        public void build(DynamicListDto object, int position) {
            // 加载用户头像
            if (thumbTarget != null) {
                // Cancels the previous post's thumbnail load, so its callback cannot resize this
                // row's player after the row is rebound.
                Glide.with(mContext).clear(thumbTarget);
                thumbTarget = null;
            }
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            // A topic id of 0 means the post has no topic.
            if (object.getTopicId() == 0) {
                tvTopic.setVisibility(View.GONE);
            } else {
                tvTopic.setText("#" + object.getTopicName() + "#");
                tvTopic.setVisibility(View.VISIBLE);

            }
            mIvName.setText(object.getNickname());
            // Compares with the id stored under 'userId' in Hawk, which defaults to 0 when none is
            // stored. For the viewer's own posts, the follow button keeps its space (INVISIBLE)
            // while the gift area collapses (GONE).
            if (object.getUserId() == (long) Hawk.get("userId", 0l)) {
                mBtnFollow.setVisibility(View.INVISIBLE);
                mLlGift.setVisibility(View.GONE);
            } else {
                mBtnFollow.setVisibility(View.VISIBLE);
                mLlGift.setVisibility(View.VISIBLE);
            }
            if (title.equals("附近")) {
                // Distances over 1000 are shown in km via StringUtil.to2Double: 2345 becomes 2.345
                // before formatting, and 'km' is appended. Exactly 1000 still takes the metre
                // branch and shows as '1000m'.
                if (object.getDistance() > 1000) {
                    mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") + "  " + object.getAddress() + "  " + StringUtil.to2Double(object.getDistance() / 1000.0) + "km");
                } else {
                    mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") + "  " + object.getAddress() + "  " + object.getDistance() + "m");
                }

            } else {
                mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") + "  " + object.getAddress());
            }
            // Topic posts get the clickable '#topic#' prefix from initText. Other posts get plain
            // content, which replaces any spans left from a previous post.
            if (object.getTopicId() == 0) {
                tvTopic.setVisibility(View.GONE);
                mTvContent.setText(object.getContent());
            } else {
                initText(mTvContent, object, position);

            }
            // Hidden when CheckUtil.isNull reports the content empty; for a topic post this also
            // hides the tagged prefix.
            mTvContent.setVisibility(CheckUtil.isNull(object.getContent()) ? View.GONE : View.VISIBLE);
            mTvDiggNum.setText(String.valueOf(object.getPraiseCount()));
            mTvCommentNum.setText(String.valueOf(object.getCommentCount()));
            // Only 2 and 1 set the text. Any other value leaves whatever the button showed for the
            // row's previous post.
            if (object.getIsFollow() == 2) {
                mBtnFollow.setText("关注TA");
            } else if (object.getIsFollow() == 1) {
                mBtnFollow.setText("已关注");
            }

            if (object.getIsPraise() == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chatroom_icon_like_selected);
                // setCompoundDrawables draws within the drawable's own bounds, so the bounds are
                // set to its minimum size first; with empty bounds the icon would not appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvDiggNum.setCompoundDrawables(drawable, null, null, null);
                mTvDiggNum.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else if (object.getIsPraise() == 2) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_like_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvDiggNum.setCompoundDrawables(drawable, null, null, null);
                mTvDiggNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            }
            //                设置数据源
            if (object.getDynamicType() == 1) {
                mVideoPlayer.setVisibility(View.GONE);
                mGvImage.setVisibility(View.GONE);
            } else if (object.getDynamicType() == 2) { //1.文字 2.图片 3.视频
                mVideoPlayer.setVisibility(View.GONE);
                mGvImage.setVisibility(View.VISIBLE);
                List<String> images = new ArrayList<>();
                // Image URLs arrive as one ';'-separated string; for example, 'a.jpg;b.jpg' gives
                // two entries. Copying into an ArrayList gives a list that is independent of the
                // fixed-size Arrays.asList view.
                images.addAll(Arrays.asList(object.getUrl().split(";")));
                mGvImage.setListener(listener);
                mGvImage.setIsShowAll(false);
                mGvImage.setUrlList(images);

            } else if (object.getDynamicType() == 3) {
                // A new controller is created on each bind. It receives the thumbnail and title
                // before being attached to the player at the end.
                final RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
                mVideoPlayer.setOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        int state = playerState;
                        if (state == 11) { //全屏开声音
                            mVideoPlayer.setMute(false);
                        } else if (state == 10) { //窗口模式关声音
                            mVideoPlayer.setMute(true);
                        }
                    }

                    @Override                  //非全屏播放时静音
                    public void onPlayStateChanged(int playState) {
                        if (playState == 2 && !mVideoPlayer.isFullScreen()) {
                            mVideoPlayer.setMute(true);
                        }
                    }
                });
                mVideoPlayer.setAutoRotate(false);
                try {
                    GlideUtil.loadPicture(object.getThumbnail(), controller.getThumb());
                    // 视频宽高写在地址末尾的 "/_w" 与 "/_h" 之后,解析失败时改用封面图尺寸
                    int width = Integer.parseInt(object.getUrl().substring(object.getUrl().indexOf("/_w") + 3, object.getUrl().lastIndexOf("/_h")));
                    int height = Integer.parseInt(object.getUrl().substring(object.getUrl().indexOf("/_h") + 3));
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                    // Portrait videos get a fixed 480 by 700 pixel box with scale mode 5.
                    if (height > width) {
                        lp.width = 480;
                        lp.height = 700;
                        mVideoPlayer.setScreenScale(5);
                    } else {
                        mVideoPlayer.setScreenScale(0);
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                        // Landscape height keeps the aspect ratio over the screen width minus 80
                        // px. On a 1080-px-wide screen, a 1920x1080 video gets (1080 - 80) * 1080
                        // / 1920 = 562 px.
                        lp.height = (int) ((dm.widthPixels - 80) * ((float) (height) / width));
                    }
                    mVideoPlayer.setLayoutParams(lp);
                } catch (Exception e) {
                    // Sizes the player from the thumbnail bitmap once Glide delivers it, using the
                    // same portrait and landscape rules. The target is stored so a later build can
                    // clear it.
                    thumbTarget = Glide.with(mContext).asBitmap().load(object.getThumbnail()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            controller.getThumb().setImageBitmap(bitmap);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                            if (bitmap.getHeight() > bitmap.getWidth()) {
                                lp.width = 480;
                                lp.height = 700;
                                mVideoPlayer.setScreenScale(5);
                            } else {
                                mVideoPlayer.setScreenScale(0);
                                DisplayMetrics dm = new DisplayMetrics();
                                activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                lp.height = (int) ((dm.widthPixels - 80) * ((float) (bitmap.getHeight()) / bitmap.getWidth()));
                            }
                            mVideoPlayer.setLayoutParams(lp);
                        }
                    });
                }
                // The full URL, size markers included, is handed to the player.
                mVideoPlayer.setUrl(object.getUrl(), null);
                controller.setTitle(object.getNickname());
                mVideoPlayer.setVideoController(controller);

                // The player is made visible only after the URL and controller are set on it.
                mVideoPlayer.setVisibility(View.VISIBLE);
                mGvImage.setVisibility(View.GONE);
            }
        }
    }

}
