/*
 * Fills a RecyclerView list of article posts from NewsListDto.ArticleInfoListBean items. Each row
 * shows the author's avatar, name, time and address, a one-line title, like and comment counts, a
 * follow button and either a cover picture or a video player. onCreateViewHolder inflates
 * item_dynamic and creates a ViewHolder whose constructor wires the tap handlers once; build then
 * fills the views for each position it is bound to. Follow, like, avatar and gift taps are
 * reported by position through the single listener set with setOnClickFollowListener. Picture taps
 * go to the base adapter's itemListener instead.
 */
package com.melbelia.playtogether.ui.news.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.NewsListDto;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.BaseViewHolder;
import com.norsarix.library.adapter.recyclerview.MutiRecyclerAdapter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.ArrayList;
import java.util.List;

public class NewsListAdapter extends MutiRecyclerAdapter<NewsListDto.ArticleInfoListBean> {

    /**
     * One listener shared by every holder. It is read at tap time, so setting it after rows exist
     * still takes effect, and taps are dropped while it is null.
     */
    private onClickFollowListener onClickFollowListener;
    /**
     * Used only to read the display width when sizing a landscape video.
     */
    private MBaseActivity activity;

    public NewsListAdapter(MBaseActivity activity, List<NewsListDto.ArticleInfoListBean> list) {
        super(list);
        this.activity = activity;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout; attachToRoot is false because the RecyclerView
        // attaches the row itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_dynamic, parent, false), parent.getContext());
    }

    public void setOnClickFollowListener(onClickFollowListener onClickFollowListener) {
        this.onClickFollowListener = onClickFollowListener;
    }

    /**
     * Inner class so its tap handlers can read the adapter's current listener and the activity.
     */
    class ViewHolder extends BaseViewHolder<NewsListDto.ArticleInfoListBean> {
        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.iv_name)
        TextView mIvName;
        @BindView(R.id.iv_info)
        TextView mIvInfo;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.gv_image)
        NineGridTestLayout mGvImage;
        @BindView(R.id.tv_commentNum)
        TextView mTvCommentNum;
        @BindView(R.id.tv_diggNum)
        TextView mTvDiggNum;
        @BindView(R.id.btn_follow)
        BGButton mBtnFollow;
        @BindView(R.id.ll_diggNum)
        LinearLayout llDiggNum;
        @BindView(R.id.nice_video_player)
        RotateVideoView mVideoPlayer;
        @BindView(R.id.ll_gift)
        LinearLayout mLlGift;
        /**
         * The item most recently passed to build. The asynchronous cover load compares against it
         * so that a result arriving after the holder was rebound is discarded.
         */
        private NewsListDto.ArticleInfoListBean mBoundArticle;

        public ViewHolder(View itemView, Context mContext) {
            super(itemView);
            this.mContext = mContext;
            /**
             * 关注的点击事件
             */
            mBtnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickFollowListener != null) {
                        // getLayoutPosition is read at tap time, so a recycled holder reports the
                        // position it currently shows, not the one it was created for.
                        onClickFollowListener.onClick(getLayoutPosition());
                    }
                }
            });

            llDiggNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickFollowListener != null) {
                        onClickFollowListener.onDiggClick(getLayoutPosition());
                    }
                }
            });

            mIvAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onClickFollowListener != null) {
                        onClickFollowListener.onAvatarClick(getLayoutPosition());
                    }
                }
            });

            // A tap on any picture, whatever its index, is forwarded as a click on the whole row;
            // the picture arguments are not used.
            mGvImage.setListener(new OnItemPictureClickListener() {
                @Override
                public void onItemPictureClick(int index, String bigPicture, List<String> picUrlList, ImageView iv) {
                    if (itemListener != null) {
                        itemListener.onItem(itemView, getLayoutPosition());
                    }
                }
            });

            mLlGift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickFollowListener != null) {
                        onClickFollowListener.onGiftClick(getLayoutPosition());
                    }
                }
            });
        }

        @Override
        public void build(NewsListDto.ArticleInfoListBean object, int position) {
            mBoundArticle = object;

            // Hides the follow button and the gift area on the user's own posts, by comparing the
            // author id with the "userId" stored in Hawk (0 when none is stored). INVISIBLE keeps
            // the button's space in the row, while GONE removes the gift area from the layout.
            if (object.getUserId() == Hawk.get("userId", 0L)) {
                mBtnFollow.setVisibility(View.INVISIBLE);
                mLlGift.setVisibility(View.GONE);
            } else {
                mBtnFollow.setVisibility(View.VISIBLE);
                mLlGift.setVisibility(View.VISIBLE);
            }
            mTvContent.setSingleLine();
            mTvContent.setText(object.getTitle());
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mIvName.setText(object.getNickname());
            // The creation time is formatted as yyyy-MM-dd HH:mm, followed by four spaces and the
            // address.
            mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") + "    " + object.getAddress());
            mTvDiggNum.setText(String.valueOf(object.getPraiseCount()));
            mTvCommentNum.setText(String.valueOf(object.getCommentCount()));
            if (object.getIsFlow() == 2) {
                mBtnFollow.setText("关注TA");
            } else if (object.getIsFlow() == 1) {
                mBtnFollow.setText("已关注");
            }
            if (object.getIsPraise() == 1) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chatroom_icon_like_selected);
                // setCompoundDrawables draws using the drawable's existing bounds, so the bounds
                // are set to its minimum size first; otherwise the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvDiggNum.setCompoundDrawables(drawable, null, null, null);
                mTvDiggNum.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            } else if (object.getIsPraise() == 2) {
                Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_like_default);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                mTvDiggNum.setCompoundDrawables(drawable, null, null, null);
                mTvDiggNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            }
            // Types 1 and 2 show only the cover image, passed to the grid as a one-item list. Type
            // 3 switches the row to the video player.
            if (object.getArticleInfoType() == 1 || object.getArticleInfoType() == 2) {
                mVideoPlayer.setVisibility(View.GONE);
                mGvImage.setVisibility(View.VISIBLE);
                List<String> list = new ArrayList<>();
                list.add(object.getCoverImg());
                mGvImage.setUrlList(list);
            } else if (object.getArticleInfoType() == 3) {
                // A new controller is created on every bind, and its thumbnail is the view that
                // receives the cover image below.
                RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
                mVideoPlayer.setOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        // The player state 11 unmutes and state 10 mutes; no other player state
                        // changes the mute setting.
                        if (playerState == 11) {
                            mVideoPlayer.setMute(false);
                        } else if (playerState == 10) {
                            mVideoPlayer.setMute(true);
                        }
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        // Play state 2 mutes the video only while it is not in full screen.
                        if (playState == 2 && !mVideoPlayer.isFullScreen()) {
                            mVideoPlayer.setMute(true);
                        }
                    }
                });
                mVideoPlayer.setAutoRotate(false);
                // The video size is read from the URL tail. For example, ".../_w720/_h1280" gives
                // width 720 (the text between the first "/_w" and the last "/_h") and height 1280
                // (the text after the first "/_h"). A URL lacking these markers, or with
                // non-numeric text between them, throws and falls through to the catch below.
                try {
                    int width = Integer.parseInt(object.getArticleUrl()
                            .substring(object.getArticleUrl().indexOf("/_w") + 3, object.getArticleUrl().lastIndexOf("/_h")));
                    int height = Integer.parseInt(object.getArticleUrl().substring(object.getArticleUrl().indexOf("/_h") + 3));
                    GlideUtil.loadPicture(object.getCoverImg(), controller.getThumb());
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                    // Portrait videos get a fixed 480×700 box with screen scale 5, regardless of
                    // their exact ratio.
                    if (height > width) {
                        lp.width = 480;
                        lp.height = 700;
                        mVideoPlayer.setScreenScale(5);
                    } else {
                        mVideoPlayer.setScreenScale(0);
                        DisplayMetrics dm = new DisplayMetrics();
                        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                        // -1 is MATCH_PARENT. The height keeps the video's ratio across the screen
                        // width minus 80 pixels; for example, a 1080-pixel-wide screen and a
                        // 1280×720 video give (1080 − 80) × 720 / 1280 = 562.
                        lp.width = -1;
                        lp.height = (int) ((dm.widthPixels - 80) * ((float) height / width));
                    }
                    mVideoPlayer.setLayoutParams(lp);
                } catch (Exception e) {
                    // Fallback: the cover bitmap is downloaded instead, and its own dimensions
                    // size the player once the download arrives.
                    Glide.with(mContext).asBitmap().load(object.getCoverImg()).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The holder may have been rebound to another item while the download
                            // ran; applying this bitmap then would put the wrong cover and size on
                            // that row.
                            if (mBoundArticle != object) {
                                return;
                            }
                            controller.getThumb().setImageBitmap(resource);
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                            if (resource.getHeight() > resource.getWidth()) {
                                lp.width = 480;
                                lp.height = 700;
                                mVideoPlayer.setScreenScale(5);
                            } else {
                                mVideoPlayer.setScreenScale(0);
                                // Landscape covers get a fixed height of 600 and a width that
                                // keeps the ratio; for example, an 800×400 bitmap gives a width of
                                // 600 × 800 / 400 = 1200.
                                lp.width = (int) (600.0f * resource.getWidth() / resource.getHeight());
                                lp.height = 600;
                            }
                            mVideoPlayer.setLayoutParams(lp);
                        }
                    });
                }

                // The URL and controller are set after sizing is started, and the player is shown
                // and the image grid hidden only on this video path.
                mVideoPlayer.setUrl(object.getArticleUrl(), null); //设置视频地址
                controller.setTitle(object.getNickname());
                mVideoPlayer.setVideoController(controller);
                mVideoPlayer.setVisibility(View.VISIBLE);
                mGvImage.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Callbacks for row taps. Each one receives the holder's layout position at the moment of the
     * tap, and the receiver maps that position back to an item in the list.
     */
    public interface onClickFollowListener {
        void onClick(int position);
        void onDiggClick(int position);
        void onAvatarClick(int position);
        void onGiftClick(int position);
    }
}
