/*
 * Binds each feed post into a list row: author avatar and name, a time and address line with an
 * optional distance, topic-prefixed text, like and comment counts, and a media area that is
 * hidden, a nine-image grid or a video player. convert runs on every bind and looks its views up
 * from the holder each time, so each branch sets the visibility it depends on. Taps on follow,
 * like, avatar and gift go to the registered onClickFollowListener with the item's position,
 * looked up at tap time. Video rows size the player from dimensions embedded in the URL, and fall
 * back to the thumbnail bitmap's size when that parsing fails.
 */
package com.melbelia.playtogether.ui.dynamic.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DynamicListTwoAdapter extends BaseQuickAdapter<DynamicListDto, BaseViewHolder> {

    /**
     * Tab or topic name. It chooses the distance format in convert and initText puts it in front
     * of the post text, so it must be non-null.
     */
    private String title;
    /**
     * Used only to read the window's display width when sizing landscape video players.
     */
    private Activity activity;
    private OnItemPictureClickListener listener;
    /**
     * Source of drawables and colours, and the context passed to the video controller, Glide and
     * the image preview.
     */
    public Context mContext;
    /**
     * Receiver for row taps. It is null until setOnClickFollowListener is called, and each click
     * handler checks for null, so taps do nothing until then.
     */
    private onClickFollowListener onClickFollowListener;
    private String top;


    public DynamicListTwoAdapter(@LayoutRes int layoutResId, @Nullable List<DynamicListDto> data, String title, Activity activity, Context context) {
        super(layoutResId, data);
        this.title = title;
        this.activity = activity;
        this.mContext = context;
    }


    /**
     * Converts dp to pixels by multiplying by screen density, then adds 0.5 before truncating so
     * the result rounds to nearest: 15 dp at density 1.5 gives 22.5 + 0.5 = 23 px.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setOnClickFollowListener(onClickFollowListener onClickFollowListener) {
        this.onClickFollowListener = onClickFollowListener;
    }

    /**
     * Called for every row bind, including when a recycled view is rebound, so all listeners and
     * visible state are set again here for the current item.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DynamicListDto object) {
        CircleImageView mIvAvatar = baseViewHolder.getView(R.id.iv_avatar);
        TextView mIvName = baseViewHolder.getView(R.id.iv_name);
        TextView mIvInfo = baseViewHolder.getView(R.id.iv_info);
        BGButton mBtnFollow = baseViewHolder.getView(R.id.btn_follow);
        TextView mTvContent = baseViewHolder.getView(R.id.tv_content);
        NineGridTestLayout mGvImage = baseViewHolder.getView(R.id.gv_image);
        TextView mTvCommentNum = baseViewHolder.getView(R.id.tv_commentNum);
        TextView mTvDiggNum = baseViewHolder.getView(R.id.tv_diggNum);
        LinearLayout llDiggNum = baseViewHolder.getView(R.id.ll_diggNum);
        RotateVideoView mVideoPlayer = baseViewHolder.getView(R.id.nice_video_player);
        // Tags the player with this item so the asynchronous thumbnail load below can tell whether
        // the view was rebound to another item before the load finished.
        mVideoPlayer.setTag(R.id.nice_video_player, object);
        LinearLayout mLlGift = baseViewHolder.getView(R.id.ll_gift);
        LinearLayout linearLayout = baseViewHolder.getView(R.id.ll_root);
        // Each handler calls getItemPosition when tapped instead of capturing the position now, so
        // inserts or removals after binding still report the item's current index.
        mBtnFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickFollowListener != null) {
                    onClickFollowListener.onClick(getItemPosition(object));
                }
            }
        });
        llDiggNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickFollowListener != null) {
                    onClickFollowListener.onDiggClick(getItemPosition(object));
                }
            }
        });
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickFollowListener != null) {
                    onClickFollowListener.onAvatrClick(getItemPosition(object));
                }
            }
        });
        mLlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onClickFollowListener != null) {
                    onClickFollowListener.onGiftClick(getItemPosition(object));
                }
            }
        });

        init(getItemPosition(object));
        GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
        mIvName.setText(object.getNickname());
        // Own posts hide the follow button with INVISIBLE, which keeps its space, and remove the
        // gift entry with GONE, which frees it. Other users' posts show both again, which undoes
        // the hiding on recycled views.
        if (object.getUserId() == Hawk.get("userId", 0L)) {
            mBtnFollow.setVisibility(View.INVISIBLE);
            mLlGift.setVisibility(View.GONE);
        } else {
            mBtnFollow.setVisibility(View.VISIBLE);
            mLlGift.setVisibility(View.VISIBLE);
        }
        // Distance is appended only for this one title. title.equals throws if title is null.
        if (title.equals("附近")) {
            // Distances above 1000 are shown in km: 2345 becomes 2.345 before StringUtil.to2Double
            // formats it. Values of 1000 or less, including exactly 1000, stay in metres, e.g.
            // 850m.
            if (object.getDistance() > 1000) {
                mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") + "  " + object.getAddress() + "  " + StringUtil.to2Double(((double) (object.getDistance()) / 1000)) + "km");
            } else {
                mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") + "  " + object.getAddress() + "  " + (object.getDistance()) + "m");

            }

        } else {
            mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd HH:mm") + "  " + object.getAddress());

        }

        // The spanned text is set before visibility is decided. Empty content still builds the
        // topic prefix, but the view is hidden just after.
        initText(mTvContent, title, object);

        if (!CheckUtil.isNull(object.getContent())) {
            mTvContent.setVisibility(View.VISIBLE);
        } else {
            mTvContent.setVisibility(View.GONE);
        }
        mTvDiggNum.setText(String.valueOf(object.getPraiseCount()));
        mTvCommentNum.setText(String.valueOf(object.getCommentCount()));
        // Only the values 1 and 2 change the label. Any other value leaves the text the view had
        // from its previous bind.
        if (object.getIsFollow() == 2) {
            mBtnFollow.setText("关注TA");
        } else if (object.getIsFollow() == 1) {
            mBtnFollow.setText("已关注");
        }
        if (object.getIsPraise() == 1) {
            Drawable mDrawableTop = mContext.getResources().getDrawable(R.mipmap.chatroom_icon_like_selected);
            // setCompoundDrawables draws with the drawable's current bounds, so they are set to
            // its minimum size first; with zero bounds the icon would not show.
            mDrawableTop.setBounds(0, 0, mDrawableTop.getMinimumWidth(), mDrawableTop.getMinimumHeight());
            mTvDiggNum.setCompoundDrawables(mDrawableTop, null, null, null);
            mTvDiggNum.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else if (object.getIsPraise() == 2) {
            Drawable mDrawableTop = mContext.getResources().getDrawable(R.mipmap.particulars_icon_like_default);
            mDrawableTop.setBounds(0, 0, mDrawableTop.getMinimumWidth(), mDrawableTop.getMinimumHeight());
            mTvDiggNum.setCompoundDrawables(mDrawableTop, null, null, null);
            mTvDiggNum.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));

        }
        // Type 1 hides both media views, type 2 shows the image grid and type 3 shows the video
        // player. Each branch sets both views, so a recycled row does not keep the other type's
        // media.
        if (object.getDynamicType() == 1) {
            mVideoPlayer.setVisibility(View.GONE);
            mGvImage.setVisibility(View.GONE);
        } else if (object.getDynamicType() == 2) {
            mVideoPlayer.setVisibility(View.GONE);
            mGvImage.setVisibility(View.VISIBLE);
            List<String> images = new ArrayList<>();
            // Image URLs are stored as one semicolon-separated string, so a.jpg;b.jpg yields two
            // grid entries.
            images.addAll(Arrays.asList(object.getUrl().split(";")));
            mGvImage.setListener(new OnItemPictureClickListener() {
                @Override
                public void onItemPictureClick(int position, String url, List<String> urlList, ImageView imageView) {
                    // Opens the full-screen preview at the tapped index over the whole URL list
                    // passed by the grid, with the download button hidden.
                    ImagePreview
                            .getInstance()
                            .setContext(mContext)
                            .setIndex(position)
                            .setShowDownButton(false)
                            .setImageList(urlList)
                            .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                            // 放大动画时长（毫秒）
                            .setZoomTransitionDuration(300)
                            // 开启下拉关闭
                            .setEnableDragClose(true)
                            .setErrorPlaceHolder(R.drawable.default_image)
                            // 开启预览
                            .start();
                }
            });
            mGvImage.setIsShowAll(false);
            mGvImage.setUrlList(images);
        } else if (object.getDynamicType() == 3) {
            // A new controller is created on each bind. Its thumbnail view receives the cover
            // image, and it is attached to the player after sizing.
            RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
            mVideoPlayer.setOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                @Override
                public void onPlayerStateChanged(int playerState) {
                    // 11：全屏，10：普通
                    if (playerState == 11) {
                        mVideoPlayer.setMute(false);
                    } else if (playerState == 10) {
                        mVideoPlayer.setMute(true);
                    }
                }

                @Override
                public void onPlayStateChanged(int playState) {
                    // When the player reaches play state 2 outside full screen it is muted, which
                    // keeps inline playback silent.
                    if (playState == 2
                            && !mVideoPlayer.isFullScreen()) {
                        mVideoPlayer.setMute(true);
                    }
                }
            });

            mVideoPlayer.setAutoRotate(false);

            try {


                GlideUtil.loadPicture(object.getThumbnail(), controller.getThumb());
                // 地址中以 /_w 与 /_h 标出视频宽高
                String w = object.getUrl().substring(object.getUrl().indexOf("/_w") + 3, object.getUrl().lastIndexOf("/_h"));
                // For a URL ending in /_w720/_h1280, w is the text between the first /_w and the
                // last /_h (720) and h is everything after the first /_h (1280). If either marker
                // is missing, substring or parseInt throws and control goes to the catch fallback.
                String h = object.getUrl().substring(object.getUrl().indexOf("/_h") + 3);
                LinearLayout.LayoutParams lp =
                        (LinearLayout.LayoutParams) mVideoPlayer.
                                getLayoutParams();
                // Videos taller than wide get a fixed 480 by 700 pixel box, so 720x1280 lands
                // here. Square and landscape sizes take the else branch.
                if (Integer.parseInt(h) > Integer.parseInt(w)) {
                    lp.width = 480;
                    lp.height = 700;
                    mVideoPlayer.setScreenScale(5);

                } else {
                    mVideoPlayer.setScreenScale(0);

                    DisplayMetrics dm = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    // Landscape height keeps the aspect ratio across the screen width minus 80 px:
                    // a 1080 px screen and a 1280x720 video give 1000 * 0.5625 = 562 px.
                    lp.height = (int) ((dm.widthPixels - 80) * ((float) Integer.parseInt(h) / Integer.parseInt(w)));
                }

                mVideoPlayer.setLayoutParams(lp);

            } catch (Exception e) {
                // Fallback when the URL has no usable size: the thumbnail is decoded to a bitmap,
                // and its dimensions drive the same portrait and landscape sizing.
                Glide.with(mContext).asBitmap().load(object.getThumbnail()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Identity check against the tag set at bind time. If the row was rebound
                        // to another post while loading, the bitmap is dropped so it cannot
                        // overwrite the newer row.
                        if (mVideoPlayer.getTag(R.id.nice_video_player) != object) {
                            return;
                        }
                        controller.getThumb().setImageBitmap(resource);
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) mVideoPlayer.
                                        getLayoutParams();

                        if (resource.getHeight() > resource.getWidth()) {
                            lp.width = 480;
                            lp.height = 700;
                            mVideoPlayer.setScreenScale(5);

                        } else {
                            mVideoPlayer.setScreenScale(0);

                            DisplayMetrics dm = new DisplayMetrics();
                            activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
                            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            lp.height = (int) ((dm.widthPixels - 80) * ((float) resource.getHeight() / resource.getWidth()));
                        }

                        mVideoPlayer.setLayoutParams(lp);


                    }
                });
            }


            // URL, controller and visibility are applied in both the parsed and the fallback path.
            // In the fallback, the sizing may only arrive later, when the bitmap is ready.
            mVideoPlayer.setUrl(object.getUrl(), null); //设置视频地址
            controller.setTitle(object.getNickname());
            mVideoPlayer.setVideoController(controller); //设置控制器
            mVideoPlayer.setVisibility(View.VISIBLE);
            mGvImage.setVisibility(View.GONE);
        }

    }


    private void init(int itemPosition) {
    }


    /**
     * Builds #topic#content and marks the #topic# part, whose length is topicName.length() + 2 for
     * the two hash signs. For example, topic abc gives a span from 0 to 5.
     */
    private void initText(TextView mTvContent, String topicName, DynamicListDto object) {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
            }
        };
        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("#" + topicName + "#" + object.getContent());
        style.setSpan(clickableSpan, 0, topicName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Text is set once with only the clickable span and again after the colour span is added.
        // The second setText is the one that shows the colour.
        mTvContent.setText(style);
        ForegroundColorSpan mColor = new ForegroundColorSpan(Color.parseColor("#739DD1"));
        style.setSpan(mColor, 0, topicName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());  //使话题部分可点击
        mTvContent.setText(style);
    }


    /**
     * Callbacks for row taps. Each one receives the adapter position that getItemPosition returns
     * at tap time.
     */
    public interface onClickFollowListener {
        void onClick(int position);

        void onDiggClick(int position);

        void onAvatrClick(int position);

        void onGiftClick(int position);
    }

}
