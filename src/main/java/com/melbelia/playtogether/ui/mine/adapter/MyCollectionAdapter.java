/*
 * Shows collected posts as rows with the author's avatar, name, time and address, title, comment
 * and praise counts, a follow button, a remove-from-collection icon, and either a one-image grid
 * or a video player chosen by the post type. fromType, fixed at construction, decides whether the
 * remove icon shows and which type field is read. Follow and remove taps go through the static
 * listen callback with the row's current layout position, and image taps go through the inherited
 * itemListener. The video branch sizes the player from a width and height encoded in the URL,
 * falling back to the cover image's own size when that parse fails.
 */
package com.melbelia.playtogether.ui.mine.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CollectInfoDto;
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

public class MyCollectionAdapter extends MutiRecyclerAdapter<CollectInfoDto> {
    private MBaseActivity activity;
    /**
     * Compared against 17 in build, both to hide the collect icon and to read getArticleInfoType
     * instead of getArticleType.
     */
    private int fromType;

    public MyCollectionAdapter(MBaseActivity activity, List<CollectInfoDto> list, int fromType) {
        super(list);
        this.activity = activity;
        this.fromType = fromType;
    }

    /**
     * Static, so one callback serves every adapter instance and each setListen call replaces it
     * for all of them; rows call it only when it is non-null.
     */
    private static onItemClickListen listen;

    public static void setListen(onItemClickListen Listen) {
        listen = Listen;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(
                parent.getContext(),
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collet, parent, false)
        );
    }

    class ViewHolder extends BaseViewHolder<CollectInfoDto> {

        @BindView(R.id.iv_avatar)
        CircleImageView mIvAvatar;
        @BindView(R.id.iv_name)
        TextView mIvName;
        @BindView(R.id.iv_info)
        TextView mIvInfo;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.tv_commentNum)
        TextView mTvCommentNum;
        @BindView(R.id.tv_diggNum)
        TextView mTvDiggNum;
        @BindView(R.id.iv_collect)
        ImageView mIvCollect;
        @BindView(R.id.btn_follow)
        BGButton mBtnFollow;
        @BindView(R.id.nice_video_player)
        RotateVideoView mVideoPlayer;
        @BindView(R.id.gv_image)
        NineGridTestLayout mGvImage;
        /**
         * The item from the latest build call; the asynchronous cover load compares against it so
         * a holder rebound to another item ignores the old bitmap.
         */
        private CollectInfoDto boundItem;

        public ViewHolder(Context mContext, View itemView) {
            // The listeners below use the bound view fields right after super returns, so those
            // fields must already be filled by then or this constructor throws a
            // NullPointerException.
            super(itemView);
            this.mContext = mContext;
            //关注
            mBtnFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getLayoutPosition is read at tap time, so the callback gets the row's
                    // current position rather than the one it had when bound.
                    if (listen != null)
                        //关注TA
                        listen.onClickFollow(getLayoutPosition());
                }
            });

            //取消收藏
            mIvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listen != null)
                        //取消收藏
                        listen.onClickRemoveCollect(getLayoutPosition());
                }
            });

            // Any tap on a picture in the grid is reported as a tap on the whole row; the clicked
            // url and list are not passed on.
            mGvImage.setListener(new OnItemPictureClickListener() {
                @Override
                public void onItemPictureClick(int position, String url, List<String> urlList, ImageView imageView) {
                    if (itemListener != null) {
                        itemListener.onItem(itemView, getLayoutPosition());
                    }
                }
            });

        }

        @Override
        public void build(CollectInfoDto object, int position) {
            boundItem = object;

            if (fromType == 17) {
                mIvCollect.setVisibility(View.GONE);
            } else {
                mIvCollect.setVisibility(View.VISIBLE);
            }
            // The stored userId defaults to 0 when none is saved; the button is made INVISIBLE
            // rather than GONE, so the row keeps its layout for the viewer's own posts.
            if (object.getUserId() == (Long) Hawk.get("userId", 0l)) {
                //自己的话看不到
                mBtnFollow.setVisibility(View.INVISIBLE);
            } else {
                //别人的话看得到
                mBtnFollow.setVisibility(View.VISIBLE);
            }
            mTvContent.setText(object.getTitle());
            GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
            mIvInfo.setText(DateUtil.getTimeDistance(object.getPublishTime()) + "    " + object.getAddress());
            mIvName.setText(object.getNickname());
            mTvCommentNum.setText(String.valueOf(object.getCommentCount()));
            mTvDiggNum.setText(String.valueOf(object.getPraiseCount()));
            // Only isFollow values 2 and 1 set the text; any other value leaves whatever text the
            // recycled button showed last.
            if (object.getIsFollow() == 2) {
                mBtnFollow.setText("关注TA");
            } else if (object.getIsFollow() == 1) {
                mBtnFollow.setText("已关注");
            }


            int type;
            if (fromType == 17) {
                type = object.getArticleInfoType();
            } else {
                type = object.getArticleType();
            }


            // Types 1 and 2 show the grid with the single cover image and type 3 shows the video;
            // any other value changes neither view, so both keep the visibility left by the
            // holder's previous item.
            switch (type) {
                case 1:
                case 2:
                    mVideoPlayer.setVisibility(View.GONE);
                    mGvImage.setVisibility(View.VISIBLE);
                    List<String> images = new ArrayList<>();
                    images.add(object.getCoverImg());
                    mGvImage.setUrlList(images);

                    break;
                case 3:
                    // A new controller is created on every bind of a video row and attached to the
                    // player at the end of this case.
                    RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
                    // Mutes the player for player state 10 and unmutes it for 11, and mutes again
                    // when the play state becomes 2 outside full screen.
                    mVideoPlayer.setOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                        @Override
                        public void onPlayerStateChanged(int playerState) {
                            if (playerState == 11) {
                                mVideoPlayer.setMute(false);
                            } else if (playerState == 10) {
                                mVideoPlayer.setMute(true);
                            }
                        }

                        @Override
                        public void onPlayStateChanged(int playState) {
                            if (playState == 2) {
                                if (!mVideoPlayer.isFullScreen()) {
                                    mVideoPlayer.setMute(true);
                                }
                            }
                        }
                    });
                    mVideoPlayer.setAutoRotate(false);
                    // Any exception in this block, including a URL without the markers,
                    // non-numeric size text or a null URL, skips the rest of it and switches to
                    // sizing from the downloaded cover bitmap.
                    try {
                        GlideUtil.loadPicture(object.getCoverImg(), controller.getThumb());
                        // the video URL carries its size as ".../_w<width>/_h<height>"
                        int w = Integer.parseInt(object.getArticleUrl().substring(object.getArticleUrl().indexOf("/_w") + 3, object.getArticleUrl().lastIndexOf("/_h")));
                        int h = Integer.parseInt(object.getArticleUrl().substring(object.getArticleUrl().indexOf("/_h") + 3));
                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams(); //取控件当前的布局参数
                        // A taller-than-wide video gets a fixed 480 by 700 pixel box and screen
                        // scale 5; otherwise, square included, the player spans the width with
                        // height (screen width - 80) * h / w, so 1280 by 720 on a 1080-pixel-wide
                        // screen gives 1000 * 0.5625 = 562.
                        if (h > w) {
                            linearParams.width = 480;
                            linearParams.height = 700; //高强制设为700
                            mVideoPlayer.setScreenScale(5);
                        } else {
                            mVideoPlayer.setScreenScale(0);
                            DisplayMetrics outMetrics = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                            float heightPercent = (float) h / (float) w;
                            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            linearParams.height = (int) ((float) (outMetrics.widthPixels - (10 + 30 + 20 + 20)) * heightPercent);
                        }
                        mVideoPlayer.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                    } catch (Exception e) {
                        // Loads the cover as a bitmap and applies the same sizing rule using the
                        // bitmap's height and width; the thumbnail is set only inside this
                        // callback.
                        Glide.with((Context) mContext).asBitmap()
                                .load(object.getCoverImg())
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                        // The holder may have been rebound while the bitmap
                                        // loaded; returning here keeps an old item's cover and
                                        // size off the new row.
                                        if (boundItem != object) {
                                            return;
                                        }
                                        controller.getThumb().setImageBitmap(resource);
                                        LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams(); //取控件当前的布局参数
                                        if (resource.getHeight() > resource.getWidth()) {
                                            linearParams.width = 480;
                                            linearParams.height = 700; //高强制设为700
                                            mVideoPlayer.setScreenScale(5);
                                        } else {
                                            mVideoPlayer.setScreenScale(0);
                                            DisplayMetrics outMetrics = new DisplayMetrics();
                                            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
                                            float heightPercent = (float) resource.getHeight() / (float) resource.getWidth();
                                            linearParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
                                            linearParams.height = (int) ((float) (outMetrics.widthPixels - (10 + 30 + 20 + 20)) * heightPercent);
                                        }
                                        mVideoPlayer.setLayoutParams(linearParams); //使设置好的布局参数应用到控件
                                    }
                                });
                    }
                    // Runs after either sizing path; in the fallback path the size is applied
                    // later, when the bitmap arrives.
                    mVideoPlayer.setUrl(object.getArticleUrl(), null);
                    controller.setTitle(object.getNickname());
                    mVideoPlayer.setVideoController(controller);
                    mVideoPlayer.setVisibility(View.VISIBLE);
                    mGvImage.setVisibility(View.GONE);

                    break;
            }
        }

    }

    /**
     * 点击事件
     */
    public interface onItemClickListen {
        // 关注
        void onClickFollow(int position);

        // 取消收藏
        void onClickRemoveCollect(int position);
    }
}
