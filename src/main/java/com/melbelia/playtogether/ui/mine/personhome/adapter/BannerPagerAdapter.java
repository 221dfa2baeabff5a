/*
 * Builds a banner carousel whose pages each show either a playable video or a tappable still
 * image. The constructor builds one set of pager options, and setBanner applies them and gives the
 * pager a factory that makes a holder for each page from an inflated layout. Each holder's
 * onBindView reads the page's isVideo flag, hides the other view and then wires either a player
 * with its controller or a full-screen image preview. A mute flag kept on each holder is applied
 * to the player again on every state callback, so the user's choice holds while the player changes
 * state.
 */
package com.melbelia.playtogether.ui.mine.personhome.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cc.shinichi.library.ImagePreview;

import com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.joker.pager.BannerPager;
import com.joker.pager.PagerOptions;
import com.joker.pager.holder.ViewHolder;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

public class BannerPagerAdapter {

    private Context context;
    private PagerOptions pagerOptions;

    private BannerPagerHolder holder;

    public BannerPagerAdapter(Context context) {
        this.context = context;
        // The options are built once here, so every banner this adapter sets up shares the same
        // turn time, indicator look and zero page padding.
        pagerOptions = new PagerOptions.Builder(context)
                .setTurnDuration(10000)//设置翻页时间
                .setIndicatorColor(Color.GRAY, Color.WHITE)//设置指示器颜色
                .setIndicatorSize(16)//设置指示器大小
                .setPagePadding(0)//设置Pager间距
                .setPrePagerWidth(0)//设置预览页面宽度
                .setIndicatorAlign(13)//设置指示器位置
                .setIndicatorMarginBottom(40)//指示器距底部的距离
                .build();
    }

    public void setBanner(BannerPager<BannerPagerData> bannerPager, List<BannerPagerData> data) {
        // A limit of 1 keeps one neighbouring page on each side alive.
        bannerPager.getViewPager().setOffscreenPageLimit(1);
        // The pager calls this factory for each page it creates; the holder field keeps only the
        // most recently created holder.
        bannerPager.setPagerOptions(pagerOptions).setPages(data, () -> {
            View view = LayoutInflater.from(context).inflate(R.layout.item_home_page_banner, null);
            holder = new BannerPagerHolder(view, context);
            return holder;
        });
    }

    /**
     * Lombok generates the accessors, including isVideo() for the boolean field, which onBindView
     * uses to choose the branch.
     */
    @Data
    public static class BannerPagerData {
        /**
         * videoUrl and thumbnail are read only for video pages, and imageUel only for image pages.
         */
        private String videoUrl;
        private String thumbnail;
        private String imageUel;
        private boolean isVideo = false;
    }

    public static class BannerPagerHolder extends ViewHolder<BannerPagerData> {

        /**
         * Starts unmuted and is changed only by the controller's voice button.
         */
        private boolean mIsMute = false;
        private Context context;

        private RotateVideoView videoView;
        private ImageView mImage;

        private BannerPagerHolder(@NonNull View itemView, Context context) {
            super(itemView);
            this.context = context;
            this.mImage = itemView.findViewById(R.id.item_person_homepage_banner_image);
            this.videoView = itemView.findViewById(R.id.item_person_homepage_banner_video);
        }


        @Override
        public void onBindView(View view, BannerPagerData data, int position) {
            // Both views are set on every bind, so only the view that matches isVideo is shown.
            mImage.setVisibility(data.isVideo() ? View.GONE : View.VISIBLE);
            videoView.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
            if (data.isVideo()) {
                // Each video bind replaces the listener, and both callbacks reapply mIsMute so the
                // player keeps the current choice.
                videoView.setOnVideoViewStateChangeListener(new OnVideoViewStateChangeListener() {
                    @Override
                    public void onPlayerStateChanged(int playerState) {
                        videoView.setMute(mIsMute);
                        // The raw state codes are compared as ints: one starts playback and the
                        // other releases the player held by the shared VideoViewManager.
                        if (playerState == 11) {
                            videoView.start();
                        } else if (playerState == 10) {
                            VideoViewManager.instance().release();
                        }
                    }

                    @Override
                    public void onPlayStateChanged(int playState) {
                        videoView.setMute(mIsMute);
                    }
                });
                //创建controller
                RotateInFullscreenController controller = new RotateInFullscreenController(context);
                controller.setOnVoiceClick(v -> {
                    // The clicked view's tag is unboxed as a boolean, so a tag that is null or not
                    // a Boolean throws here.
                    mIsMute = ((boolean) v.getTag());
                    videoView.setMute(mIsMute);
                });
                controller.setTitle("");
                videoView.setUrl(data.getVideoUrl());
                videoView.setVideoController(controller); //设置控制器
                // The cover image goes into the controller's thumb view, not into mImage, which is
                // hidden on video pages.
                GlideUtil.loadPicture(data.getThumbnail(), controller.getThumb());//加载封面图
            } else {
                String imageUrl = data.getImageUel();
                // Before a still image is shown, any player held by the shared manager is
                // released.
                VideoViewManager.instance().release();
                GlideUtil.loadPicture(imageUrl, mImage);
                // A one-item list with index 0 makes the preview open on this image alone.
                ArrayList<String> list = new ArrayList<>();
                list.add(imageUrl);
                mImage.setOnClickListener(v -> ImagePreview.getInstance()
                        .setContext(context)
                        .setIndex(0)
                        .setShowDownButton(false)
                        .setImageList(list)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setZoomTransitionDuration(300)
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .start());
            }
        }
    }
}
