/*
 * Shows an item with an HTML body in a ProgressWebView, a RotateVideoView player above it, a share
 * button and an optional delete button. open packs the arguments into a Bundle, onGetBundle copies
 * them into fields, and init uses those fields to set the title, the web content, the player and
 * the player's size. The player size comes from a width and height written into the video URL.
 * When that parse fails, it comes from the cover image's pixel size instead. Sharing goes from
 * shareDialog to JShareInterface, with results coming back through mPlatActionListener to handler,
 * while deletion goes through the presenter and ends in deleteNewsSuccess.
 */
package com.melbelia.playtogether.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.WebViewPresenter;
import com.melbelia.playtogether.mvp.view.WebWebView;
import com.melbelia.playtogether.utils.NetWorkUtils;
import com.melbelia.playtogether.widget.ProgressWebView;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.melbelia.playtogether.widget.ShareDialog;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.HashMap;

public class VideoWebActivity extends MBaseActivity<WebViewPresenter> implements WebWebView {

    @BindView(R.id.iv_back)
    ImageView mIvBack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.nice_video_player)
    RotateVideoView mVideoPlayer;
    @BindView(R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    /**
     * The empty defaults last only until onGetBundle writes the extras over them, and getString
     * gives null for a key that was not put.
     */
    private String titleStr="", content="", videoUrl="", coverImg="",shareUrl="";

    private ShareDialog shareDialog;
    /**
     * Decides in init whether mIvDelete is VISIBLE or GONE.
     */
    private boolean isShowDelete;
    /**
     * Passed to the presenter's deleteNews when the delete icon is tapped.
     */
    private long newsId;


    /**
     * The keys written here must match the ones read back in onGetBundle. startActivity is used,
     * so no result is requested from this screen.
     */
    public static void open(Context mContext, String title, String content, String videoUrl, long newsId, boolean isShowDelete, String shareUrl, String coverImg) {
        Intent intent = new Intent(mContext, VideoWebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("coverImg", coverImg);
        bundle.putString("shareUrl", shareUrl);
        bundle.putBoolean("isShowDelete", isShowDelete);
        bundle.putLong("newsId", newsId);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }


    /**
     * Receives, in msg.obj, the status text posted by mPlatActionListener.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String tip = (String) msg.obj;
        }
    };

    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
            if (handler != null) {
                if (platform.getName().equals(Wechat.Name) || platform.getName().equals(WechatMoments.Name)) {
                    return;
                }
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }

        }

        @Override
        public void onError(Platform platform, int i, int i1, Throwable throwable) {
            // Each error posts a failure text, whatever the error codes or throwable are.
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享失败";
                handler.sendMessage(message);
            }
        }

        @Override
        public void onCancel(Platform platform, int i) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }
        }
    };


    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the activity is not in the foreground, and onResume picks it up
        // again.
        mVideoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the screen is torn down.
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_video_web;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // With a null bundle, every field keeps its empty default.
        if (bundle!=null){
            titleStr=bundle.getString("title");
            content=bundle.getString("content");
            videoUrl=bundle.getString("videoUrl");
            coverImg=bundle.getString("coverImg");
            shareUrl=bundle.getString("shareUrl");
            newsId=bundle.getLong("newsId");
            isShowDelete=bundle.getBoolean("isShowDelete");
        }
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        // initListener attaches its listener to this dialog, so it needs init to have run first.
        shareDialog =new ShareDialog(mContext);
        if (isShowDelete){
            mIvDelete.setVisibility(View.VISIBLE);
        }else {
            mIvDelete.setVisibility(View.GONE);
        }
        // Keeps only the first six characters, so "ABCDEFGH" shows as "ABCDEF..." while "ABCDEF"
        // stays whole.
        if (titleStr.length()>6){
            mTvTitle.setText(titleStr.substring(0,6)+"...");
        }else {
            mTvTitle.setText(titleStr);
        }

        webView.defaultSetting();
        // content is treated as an HTML string, not a URL, and is loaded with no base URL.
        webView.loadDataWithBaseURL(null,content, "text/html", "UTF-8",null);

        // Declared final so the asynchronous Glide callback in the catch branch can still set its
        // thumbnail.
        final RotateInFullscreenController controller = new RotateInFullscreenController(this);
        controller.setTitle(titleStr);

        mVideoPlayer.setUrl(videoUrl);
        mVideoPlayer.setVideoController(controller);

        try {
            // For a URL ending in "/_w640/_h360", w is the text between "/_w"+3 and the last
            // "/_h", which is "640", and h is everything after "/_h"+3, which is "360". If either
            // marker is missing or the text is not a number, substring or parseInt throws, and the
            // catch branch sizes the player from the cover image instead.
            int w = Integer.parseInt(videoUrl.substring(videoUrl.indexOf("/_w") + 3, videoUrl.lastIndexOf("/_h")));
            int h = Integer.parseInt(videoUrl.substring(videoUrl.indexOf("/_h") + 3));

            GlideUtil.loadPicture(coverImg, controller.getThumb());

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
            // A taller-than-wide video gets a fixed 480 by 700 pixel box and screen scale 5.
            // Otherwise it gets scale 0 and the full width.
            if (h > w) {
                // 竖屏
                lp.width = 480;
                lp.height = 700;

                mVideoPlayer.setScreenScale(5);
            } else {
                mVideoPlayer.setScreenScale(0);

                DisplayMetrics dm = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(dm);
                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                float scale = (float) h / (float) w;
                // The height keeps the video's aspect ratio against the screen width less 80
                // pixels. For a 1080-pixel-wide screen and 640x360, that is (1080-80)*360/640 =
                // 562.5, cut to 562.
                lp.height = (int) ((dm.widthPixels - 80) * scale);
            }
            mVideoPlayer.setLayoutParams(lp);
        } catch (Exception e) {
            // 视频地址里没有宽高，按封面图尺寸布局
            Glide.with(mContext)
                    .asBitmap()
                    .load(coverImg)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // Runs once Glide has decoded the cover. It shows the cover as the
                            // thumbnail and applies the same portrait and landscape rules as the
                            // parsed case, using the bitmap's own width and height.
                            controller.getThumb().setImageBitmap(resource);


                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                            if (resource.getHeight() > resource.getWidth()) {
                                // 竖屏
                                lp.width = 480;
                                lp.height = 700;

                                mVideoPlayer.setScreenScale(5);
                            } else {
                                mVideoPlayer.setScreenScale(0);

                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;

                                float scale = (float) resource.getHeight() / (float) resource.getWidth();
                                lp.height = (int) ((dm.widthPixels - 80) * scale);
                            }
                            mVideoPlayer.setLayoutParams(lp);
                        }
                    });
        }



        // 视频设置
        if (Hawk.get("video_setting", 3)==2){
            // A stored setting of 2 starts playback at once. A value of 3, which is also what Hawk
            // returns when nothing is stored, starts playback only when getNetWorkStatus returns
            // 1. Any other value leaves the player waiting for the user.
            mVideoPlayer.start();
        }
        if (Hawk.get("video_setting", 3)==3&&NetWorkUtils.getNetWorkStatus(getApplicationContext())==1){
            mVideoPlayer.start();
        }

    }

    @Override
    protected void initListener() {
        // The dialog reports a type from 1 to 5, each mapped to one share platform. Any other
        // value shares nothing.
        shareDialog.setListener(new ShareDialog.onItemClickListener() {
            @Override
            public void onClick(int type) {

                // Declared final so the Glide callbacks, which fill it after the image loads, can
                // reach it.
                final ShareParams shareParams = new ShareParams();

                if (type == 1) { // 微信好友
                    // Types 1, 2 and 5 first download the cover as a Bitmap and share it as image
                    // data. The share call therefore happens only after the load succeeds.
                    Glide.with(mContext)
                            .asBitmap()
                            .load(coverImg)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(titleStr);
                                    shareParams.setText(StringUtil.html2Text(content,""));
                                    shareParams.setUrl(shareUrl);
                                    shareParams.setImageData(resource);
                                    JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                                }
                            });
                } else if (type == 2) { // 微信朋友圈
                    Glide.with(mContext)
                            .asBitmap()
                            .load(coverImg)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(titleStr);
                                    shareParams.setText(StringUtil.html2Text(content,""));
                                    shareParams.setUrl(shareUrl);
                                    shareParams.setImageData(resource);
                                    JShareInterface.share(WechatMoments.Name, shareParams, mPlatActionListener);
                                }
                            });

                } else if (type == 3) { // QQ 好友
                    // Types 3 and 4 pass coverImg as an image URL and share at once, without
                    // loading the image here.
                    shareParams.setShareType(3);
                    shareParams.setTitle(titleStr);
                    shareParams.setText(StringUtil.html2Text(content,""));
                    shareParams.setUrl(shareUrl);
                    shareParams.setImageUrl(coverImg);
                    JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
                } else if (type == 4) { // QQ空间
                    shareParams.setShareType(3);
                    shareParams.setTitle(titleStr);
                    shareParams.setText(StringUtil.html2Text(content,""));
                    shareParams.setUrl(shareUrl);
                    shareParams.setImageUrl(coverImg);
                    JShareInterface.share(QZone.Name, shareParams, mPlatActionListener);
                } else if (type == 5) { // 新浪微博
                    Glide.with(mContext)
                            .asBitmap()
                            .load(coverImg)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(titleStr);
                                    shareParams.setText(StringUtil.html2Text(content,""));
                                    shareParams.setUrl(shareUrl);
                                    shareParams.setImageData(resource);
                                    JShareInterface.share(SinaWeibo.Name, shareParams, mPlatActionListener);
                                }
                            });
                }
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, and the activity handles it only when the player's
        // onBackPressed returns false.
        if (!mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void deleteNewsSuccess() {
        showToast("删除成功");
        // Closes the screen through the base class's finishResult, passing null.
        finishResult(null);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean showView) {

    }

    @OnClick({R.id.iv_back, R.id.iv_delete,R.id.iv_share})
    public void onViewClicked(View v) {
        switch (v.getId()){
            case R.id.iv_back:{
                finish();
            } break;
            case R.id.iv_delete:{
                // The presenter's success path comes back through deleteNewsSuccess.
                getPresenter().deleteNews(newsId);
            }break;
            case R.id.iv_share:{
                // The listener set in initListener receives the item the user picks.
                shareDialog.show();
            }break;
            default:break;

        }
    }

}
