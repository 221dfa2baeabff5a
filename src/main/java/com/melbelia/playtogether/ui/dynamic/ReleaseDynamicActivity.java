/*
 * Screen where the user writes a post and attaches either up to nine pictures or one video,
 * optionally tags it with a topic, and publishes it. Chosen media are uploaded through QiniuUtils
 * as soon as they are picked, and the returned URLs are kept in mCommentPics or in videoUrl and
 * thumbnail. resetReleaseButton enables the publish button whenever there is text or media. On
 * publish, the current location is fetched first, and the presenter's releaseDynamic receives a
 * map of text, media URLs, the location fields the privacy setting allows, and topicInfoId. The
 * topic can come from the launch bundle, a tapped hot-topic label, a TopicEven event or a picker
 * result, and each source overwrites the last one.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.TopicEven;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.ReleaseDynamicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.ReleaseDynamicView;
import com.melbelia.playtogether.ui.dynamic.adapter.DynamicImageAdapter;
import com.melbelia.playtogether.utils.BitmapUtils;
import com.melbelia.playtogether.utils.LocationUtil;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.utils.RealPathFromUriUtils;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.NGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements the presenter's view callbacks (hot topic list, publish success, errors) and the
 * EasyPermissions callbacks. posType is read once from the bundle and fixes picture mode (1) or
 * video mode (2) for the whole session.
 */
@CreatePresenter(presenter = ReleaseDynamicPresenter.class)
public class ReleaseDynamicActivity extends MBaseActivity<ReleaseDynamicPresenter> implements ReleaseDynamicView, EasyPermissions.PermissionCallbacks {

    /**
     * 请求码
     */
    private static final int REQUEST_CODE_PERMISSION_2 = 10002;

    /**
     * 已选择图片与---相机拍照 请求码
     */
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE = 1000;
    /**
     * Result code for the single-video picker, while 1000 is for the multi-picture picker.
     * onActivityResult branches on these two codes.
     */
    private static final int REQUEST_CODE_CHOOSE_COMMENT = 1001;


    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.gv_image)
    NGridView mGvImage;
    @BindView(R.id.iv_chooseImage)
    ImageView mIvChooseImage;
    @BindView(R.id.iv_chooseVideo)
    ImageView mIvChooseVideo;
    @BindView(R.id.rl_video)
    FrameLayout mRlVideo;
    @BindView(R.id.nice_video_player)
    RotateVideoView mVideoPlayer;
    @BindView(R.id.release_dynamic_topic_select_layout)
    View topicSelectLayout;
    @BindView(R.id.release_dynamic_topic_hot_layout)
    View topicHotLayout;
    @BindView(R.id.release_dynamic_topic_hot_1)
    TextView topicHot1Text;
    @BindView(R.id.release_dynamic_topic_hot_2)
    TextView topicHot2Text;
    @BindView(R.id.release_dynamic_topic_hot_3)
    TextView topicHot3Text;
    @BindView(R.id.release_dynamic_topic_hot_4)
    TextView releaseDynamicTopicHot4;
    @BindView(R.id.release_dynamic_topic_hot_5)
    TextView releaseDynamicTopicHot5;
    @BindView(R.id.release_dynamic_topic_right)
    TextView topicRightText;

    @BindView(R.id.tvCase)
    TextView tvCase;

    /**
     * Holds the remote URLs returned by the upload, not local paths. The click guard and the
     * picker limit keep it at no more than 9 entries. It is shared with mImageAdapter, so changes
     * only need notifyDataSetChanged.
     */
    List<String> mCommentPics;

    /**
     * 1 means picture mode. requestPermissionsMain treats any other value as video mode, and the
     * publish request sends posType + 1 as dynamictype.
     */
    int posType;

    /**
     * 视频地址
     */
    String videoUrl;

    /**
     * 缩略图地址
     */
    String thumbnail;

    @BindView(R.id.tv_topTitle)
    TextView tvTopTitle;

    /**
     * Built in init over the same mCommentPics list, so the adapter's delete callback and this
     * activity edit one list.
     */
    private DynamicImageAdapter mImageAdapter;

    /**
     * 是否加载热门话题
     */
    private boolean isTopic;

    /**
     * Code matched in onActivityResult; a result under it carries topicId and topicName extras.
     */
    public static final int REQUEST_CODE_CHOOSE_TOPIC = 10003;

    private String topicName; //话题选择标题

    /**
     * Starts the screen without a topic. onGetBundle then reads a null title and a topicid of 0,
     * because those keys are absent.
     */
    public static void open(MBaseActivity context, int posType, boolean isTopic) {
        Bundle bundle = new Bundle();
        bundle.putInt("posType", posType);
        bundle.putBoolean("isTopic", isTopic);
        context.startActivity(bundle, ReleaseDynamicActivity.class);
    }


    private String title;


    /**
     * Starts the screen with a topic already chosen. init shows title as "#title#", and topicid is
     * sent with the post unless the user picks another topic.
     */
    public static void open(MBaseActivity context, int posType, boolean isTopic, String title, int topicid) {
        Bundle bundle = new Bundle();
        bundle.putInt("posType", posType);
        bundle.putBoolean("isTopic", isTopic);
        bundle.putString("title", title);
        bundle.putInt("topicid", topicid);
        context.startActivity(bundle, ReleaseDynamicActivity.class);
    }




    /**
     * Routes clicks on the picture and video pickers, the video delete button and the topic
     * chooser. Both pickers go through requestPermissionsMain, which chooses the gallery by
     * posType and not by which icon was tapped.
     */
    @OnClick({R.id.iv_chooseImage, R.id.iv_chooseVideo, R.id.iv_delete, R.id.release_dynamic_topic_select_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chooseImage:


                // Pictures and video are exclusive, so an uploaded video blocks adding pictures
                // until it is removed with iv_delete.
                if (!CheckUtil.isNull(videoUrl)) {
                    showToast("若想发布其他(视频或图片)，请先移除已选中的视频");
                    return;
                }

                // Stops at the cap. Below it, the picker is opened with only the remaining slots,
                // so the total cannot pass 9.
                if (mCommentPics.size() == 9) {
                    showToast("最多只能发布9张图片");
                    return;
                }


                requestPermissionsMain();


                break;
            // Video is refused without a message once any picture is in the list, which keeps the
            // two media types apart from this side too.
            case R.id.iv_chooseVideo:


                //如果已经选择了图片,不允许再选择视频
                if (mCommentPics.size() > 0) {
                    return;
                }
                requestPermissionsMain();

                break;
            // Clearing both URLs makes the video guard and the publish check treat the video as
            // gone. Only the container is hidden; the player is released when the next video
            // arrives.
            case R.id.iv_delete:
                videoUrl = "";
                thumbnail = "";
                mRlVideo.setVisibility(View.GONE);
                break;



            // Opens the topic square screen. Its choice comes back through onActivityResult or
            // through the TopicEven subscriber.
            case R.id.release_dynamic_topic_select_layout: //热门话题选择
                TopicSquareActivity.open(mContext,1);
                break;


        }
    }

    /**
     * EasyPermissions calls this annotated method again after every permission in
     * REQUEST_CODE_PERMISSION_2 is granted, so the picker opens without another tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_2)
    private void requestPermissionsMain() {
        String[] perms = new String[]{
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA
        };
        // Storage and camera are checked together. If any one is missing, all three are requested
        // and the picker waits for the re-invocation above.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // 已经获得相关权限
            if (posType == 1) {
                // The picker limit is 9 minus what is already uploaded. For example, with 4
                // pictures in the list the user can pick at most 5 more.
                PictureUtils.openAluamMore(this, REQUEST_CODE_CHOOSE_COMMENT_IMAGE, 9 - mCommentPics.size());
            } else {
                PictureUtils.openAluamOneByVideo(this, 0, REQUEST_CODE_CHOOSE_COMMENT);
            }


        } else {
            // 申请相关权限
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION_2, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The picker is opened by requestPermissionsMain once every permission is granted.
    }

    /**
     * A permanent denial can no longer be asked for in-app, so the user is sent to the system
     * settings screen through AppSettingsDialog. An ordinary denial does nothing, and the next tap
     * asks again.
     */
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build()
                    .show();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Cancelled pickers return here, so the branches below only see successful results.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        // Topic picker result: topicInfoId and the displayed label come from the extras, and a
        // missing topicId becomes 0.
        if (requestCode == REQUEST_CODE_CHOOSE_TOPIC) {
            //选择热门话题列表

            topicInfoId = data.getIntExtra("topicId", 0);
            topicName = data.getStringExtra("topicName");
            tvTopTitle.setText("#"+topicName+"#");
        } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT) {

            // Only the first selected item is used, because the video picker is opened for a
            // single file.
            String url = PictureSelector.obtainMultipleResult(data).get(0).getPath();

            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // The retriever takes a frame to use as the cover, which is saved under
            // "dynamic_cover". Its size becomes the upload key "/_w<width>/_h<height>", for
            // example "/_w1080/_h1920".
            retriever.setDataSource(mContext, Uri.parse(url));
            String imagePath = BitmapUtils.saveBitmap("dynamic_cover", retriever.getFrameAtTime());
            String videoName = "/_w" + retriever.getFrameAtTime().getWidth() + "/_h" + retriever.getFrameAtTime().getHeight();
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }


            // The spinner stays up through both uploads. Every success or error path below calls
            // dismissLoading.
            showLoading(true);

            // The content URI is resolved to a file path for the upload, and the raw picker path
            // is used when that lookup returns nothing.
            String fromUri = RealPathFromUriUtils.getRealPathFromUri(mContext, Uri.parse(url));
            if (StringUtils.isEmpty(fromUri)) {
                fromUri = url;
            }
            // Uploads in two stages: the video first, with the size key as its name, then the
            // cover image from inside the video's success callback. A failure at either stage
            // shows a toast and leaves videoUrl or thumbnail as it stood.
            QiniuUtils.uploadFile(fromUri, videoName, new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> strings) {
                    videoUrl = strings.get(0);
                    // Frees any player state from an earlier video before the new URL is attached
                    // below.
                    mVideoPlayer.release();
                    QiniuUtils.uploadFile(imagePath, "", new QiniuUtils.onUploadImageCallBack() {
                        @Override
                        public void onResult(List<String> strings) {
                            dismissLoading();
                            thumbnail = strings.get(0);
                            RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
                            controller.setTitle("");
                            mVideoPlayer.setUrl(videoUrl);
                            mVideoPlayer.setVideoController(controller);
                            GlideUtil.loadPicture(thumbnail, controller.getThumb());

                            // Reads the size back out of the returned URL, which must contain the
                            // "/_w…/_h…" key. For ".../_w1080/_h1920" this gives width 1080 and
                            // height 1920, and the height is the text after the first "/_h".
                            int videoWidth = Integer.parseInt(videoUrl.substring(videoUrl.indexOf("/_w") + 3, videoUrl.lastIndexOf("/_h")));
                            int videoHeight = Integer.parseInt(videoUrl.substring(videoUrl.indexOf("/_h") + 3));

                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                            // A portrait video such as 1080x1920 gets a fixed 480x700 box and
                            // screen scale 5.
                            if (videoHeight > videoWidth) {
                                lp.width = 480;
                                lp.height = 700;
                                mVideoPlayer.setScreenScale(5);
                            } else {
                                // A landscape or square video fills the width, and its height
                                // follows the aspect ratio. For example, with a 1080px-wide screen
                                // and a 1920x1080 video, the height is (1080 - 80) * (1080 / 1920)
                                // = 562.
                                mVideoPlayer.setScreenScale(0);
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                lp.width = -1;
                                lp.height = (int) ((dm.widthPixels - 80) * ((float) videoHeight / videoWidth));
                            }
                            mVideoPlayer.setLayoutParams(lp);


                            mRlVideo.setVisibility(View.VISIBLE);
                            resetReleaseButton();

                            // Deletes the cover frame saved above under "dynamic_cover", now that
                            // its uploaded copy is in thumbnail, and clears the picker's cache.
                            BitmapUtils.deleteFile("dynamic_cover");
                            PictureUtils.clearCache(mContext);
                        }

                        @Override
                        public void onError() {
                            dismissLoading();
                            showToast("上传失败");
                        }
                    });
                }

                @Override
                public void onError() {
                    dismissLoading();
                    showToast("上传失败");
                }
            });


        } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE) {
            // The compressed copies from the picker are uploaded, not the originals.
            List<String> image = new ArrayList<>();
            for (LocalMedia localMedia : PictureSelector.obtainMultipleResult(data)) {
                image.add(localMedia.getCompressPath());
            }

            showLoading(true);
            QiniuUtils.uploadFileList(image, new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> strings) {
                    dismissLoading();
                    // New URLs are appended after any earlier ones, so picking more pictures
                    // extends the grid in order.
                    mCommentPics.addAll(strings);
                    mImageAdapter.notifyDataSetChanged();
                    mGvImage.setVisibility(View.VISIBLE);
                    resetReleaseButton();
                    PictureUtils.clearCache(mContext);
                }

                @Override
                public void onError() {
                    dismissLoading();
                    showToast("上传失败");
                }
            });

        }
    }

    /**
     * These view-interface loading hooks are empty. This screen shows and hides its own spinner
     * with showLoading(true) and dismissLoading around uploads and the location fetch.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Presenter errors are only shown as a toast; type and isShowErrorLayout are not used.
     */
    @Override
    public void showErrorMessage(String type, String message, boolean isShowErrorLayout) {

        showToast(message);
    }

    /**
     * Back (hardware, or mIvBack through initListener) first goes to the video player.
     */
    @Override
    public void onBackPressed() {
        // The exit confirmation appears only when the player's onBackPressed returns false. finish
        // runs only from the dialog's confirm button.
        if (!mVideoPlayer.onBackPressed()) {
            HintDialog hintDialog = new HintDialog(mContext, "提示", "您确定要退出编辑动态吗？", new String[]{
                    "取消", "确定退出"
            });

            hintDialog.setCallback(new HintDialog.Callback() {
                @Override
                public void cancle() {

                }

                @Override
                public void callback() {
                    finish();
                }
            });


            hintDialog.show();


        }
    }

    /**
     * Pauses and resumes the player with the activity, so playback stops while the screen is
     * hidden.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.resume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * The player is released on destroy. The null check covers the case where binding never filled
     * mVideoPlayer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.mVideoPlayer != null) {
            mVideoPlayer.release();
        }
        EventBus.getDefault().unregister(this);
    }



    /**
     * The publish button is disabled only when the text, the picture list and videoUrl are all
     * empty by CheckUtil.isNull. Any one of them enables it. It is called after uploads, deletions
     * and each text change.
     */
    private void resetReleaseButton() {
        String content = mEtContent.getText().toString();

        if (CheckUtil.isNull(content) && mCommentPics.size() == 0 && CheckUtil.isNull(videoUrl)) {
            mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.pink_color));
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvRight.setEnabled(false);
            mTvRight.setRadii(6);
        } else {
            mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvRight.setRadii(6);
            mTvRight.setEnabled(true);
        }
    }


    /**
     * Posts a MessageEvent for subscribers elsewhere to refresh, then closes the screen.
     */
    @Override
    public void releaseDynamicSuccess() {
        showToast("发布成功");
        EventBus.getDefault().post(new MessageEvent(500001, "发布成功，刷新列表"));
        finish();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_release_dynamic;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * Topic id sent with the post. It is overwritten by the launch bundle, a hot-topic tap, a
     * TopicEven event or a picker result, and reset to 0 when the delete key is pressed on empty
     * text. With no topic it stays 0.
     */
    int topicInfoId =0;


    /**
     * Fills the five hot-topic labels in order from the list. Labels beyond the list size keep
     * their layout text, and an empty list changes no label.
     */
    @Override
    public void getHotTopicInfoList(List<TopicDto> dtoList) {

        if (dtoList.size()==1){
            topicHot1Text.setText("#" + dtoList.get(0).getTopicName() + "#");
        }else if (dtoList.size()==2){
            topicHot1Text.setText("#" + dtoList.get(0).getTopicName() + "#");
            topicHot2Text.setText("#" + dtoList.get(1).getTopicName() + "#");
        }else if (dtoList.size()==3){
            topicHot1Text.setText("#" + dtoList.get(0).getTopicName() + "#");
            topicHot2Text.setText("#" + dtoList.get(1).getTopicName() + "#");
            topicHot3Text.setText("#" + dtoList.get(2).getTopicName() + "#");
        }else if (dtoList.size()==4){
            topicHot1Text.setText("#" + dtoList.get(0).getTopicName() + "#");
            topicHot2Text.setText("#" + dtoList.get(1).getTopicName() + "#");
            topicHot3Text.setText("#" + dtoList.get(2).getTopicName() + "#");
            releaseDynamicTopicHot4.setText("#" + dtoList.get(3).getTopicName() + "#");
        }else if (dtoList.size()>=5){
            //设置热门话题的TopicName
            topicHot1Text.setText("#" + dtoList.get(0).getTopicName() + "#");
            topicHot2Text.setText("#" + dtoList.get(1).getTopicName() + "#");
            topicHot3Text.setText("#" + dtoList.get(2).getTopicName() + "#");
            releaseDynamicTopicHot4.setText("#" + dtoList.get(3).getTopicName() + "#");
            releaseDynamicTopicHot5.setText("#" + dtoList.get(4).getTopicName() + "#");
        }

        // Each listener checks the list size, so tapping a label with no topic behind it does
        // nothing. A tap sets title, topicInfoId and the "#name#" header together.
        topicHot1Text.setOnClickListener(v -> {
            if(dtoList.size()>=1){
                title=dtoList.get(0).getTopicName();
                topicInfoId=dtoList.get(0).getId();
                tvTopTitle.setText("#" + dtoList.get(0).getTopicName() + "#");
            }
        });


        topicHot2Text.setOnClickListener(v -> {
            if(dtoList.size()>=2){
                title=dtoList.get(1).getTopicName();
                topicInfoId=dtoList.get(1).getId();
                tvTopTitle.setText("#" + dtoList.get(1).getTopicName() + "#");
            }
        });


        topicHot3Text.setOnClickListener(v -> {
            if(dtoList.size()>=3){
                title=dtoList.get(2).getTopicName();
                topicInfoId=dtoList.get(2).getId();
                tvTopTitle.setText("#" + dtoList.get(2).getTopicName() + "#");
            }
        });


        releaseDynamicTopicHot4.setOnClickListener(v -> {
            if(dtoList.size()>=4){
                title=dtoList.get(3).getTopicName();
                topicInfoId=dtoList.get(3).getId();
                tvTopTitle.setText("#" + dtoList.get(3).getTopicName() + "#");
            }
        });


        releaseDynamicTopicHot5.setOnClickListener(v -> {
            if(dtoList.size()>=5){
                title=dtoList.get(4).getTopicName();
                topicInfoId=dtoList.get(4).getId();
                tvTopTitle.setText("#" + dtoList.get(4).getTopicName() + "#");
            }
        });

    }

    /**
     * Missing keys fall back to the Bundle defaults, 0 for the ints, false for isTopic and null
     * for title, which is the state the three-argument open produces.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        this.posType = bundle.getInt("posType");
        this.isTopic = bundle.getBoolean("isTopic");
        title = bundle.getString("title");
        topicInfoId=bundle.getInt("topicid");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("发布动态");


        tvTopTitle.setVisibility(View.VISIBLE);

        // A preset title is shown as "#title#". Otherwise the header is blanked and tvCase prompts
        // for a topic.
        if (!TextUtils.isEmpty(title)) {

            tvTopTitle.setVisibility(View.VISIBLE);
            tvTopTitle.setText("#" + title + "#");
        } else {

            tvTopTitle.setText("");
            tvCase.setText("请选择话题");


        }

        mTvRight.setText("发布");



        // Starts in the same disabled state that resetReleaseButton gives to an empty post.
        mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.pink_color));
        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        mTvRight.setEnabled(false);
        mTvRight.setRadii(6);
        mTvRight.setVisibility(View.VISIBLE);

        // Only the picker icon for the current mode is shown. Any other posType shows neither
        // icon.
        if (posType == 1) {
            mIvChooseImage.setVisibility(View.VISIBLE);
        } else if (posType == 2) {
            mIvChooseVideo.setVisibility(View.VISIBLE);
        }

        // The list is created here, before initListener attaches the delete callback to the
        // adapter that uses it.
        mCommentPics = new ArrayList<>();
        mImageAdapter = new DynamicImageAdapter(mContext, mCommentPics, true);
        mGvImage.setAdapter(mImageAdapter);


        // isTopic only shows or hides the topic rows. The hot topic list is requested either way,
        // and getHotTopicInfoList fills the labels.
        if (isTopic) {
            topicHotLayout.setVisibility(View.VISIBLE);
            topicSelectLayout.setVisibility(View.VISIBLE);
        } else {
            topicHotLayout.setVisibility(View.GONE);
            topicSelectLayout.setVisibility(View.GONE);
        }
        //获取热门话题列表
        getPresenter().getHotTopicInfoList();
    }

    @Override
    protected void initListener() {
        mImageAdapter.setCallBack(new DynamicImageAdapter.DeleteCallBack() {
            @Override
            public void onDeleteListener(int position) {
                // Removes the entry at the adapter's position, hides the grid once it is empty,
                // and re-checks the publish button.
                mCommentPics.remove(position);
                mImageAdapter.notifyDataSetChanged();
                if (mCommentPics.size() == 0) {
                    mGvImage.setVisibility(View.GONE);
                }
                resetReleaseButton();
            }
        });


        // Publishing first checks that the mode's media is present. Text alone is not enough in
        // picture or video mode.
        mTvRight.setOnClickListener(v -> {
            if (posType == 1) {
                if (mCommentPics.size() <= 0) {
                    showToast("未选择图片");
                    return;
                }
            } else if (posType == 2) {
                if (CheckUtil.isNull(videoUrl)) {
                    showToast("未选择视频");
                    return;
                }
            }


            showLoading(true);
            // The post is sent only from the location callback, so the request waits for a
            // location fix.
            LocationUtil.get().getLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation aMapLocation) {
                    // Location updates are stopped on the first callback so a later update does
                    // not send the post again.
                    LocationUtil.get().stopLocation();
                    dismissLoading();
                    // An error code of 0 is the success case; any other result or a null location
                    // only shows a toast, and nothing is sent.
                    if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {


                        Map<String, Object> params = new HashMap<>();

                        String content = mEtContent.getText().toString();
                        params.put("content", content);
                        params.put("dynamictype", posType + 1);


                        // Joins the picture URLs with ";" and trims the trailing separator, so
                        // ["a", "b"] is sent as url "a;b".
                        StringBuffer images = new StringBuffer();
                        if (mCommentPics.size() > 0) {
                            for (String img : mCommentPics
                                    ) {
                                images.append(img);
                                images.append(";");
                            }
                            params.put("url", images.toString().substring(0, images.toString().length() - 1));
                        }


                        // The video and its cover are sent under url and thumbnail. The click
                        // guards keep pictures and video from both being set, so only one of the
                        // two writes to url.
                        if (!CheckUtil.isNull(videoUrl)) {
                            params.put("url", videoUrl);
                            params.put("thumbnail", thumbnail);
                        }

                        // The stored privacy setting defaults to 1. With 1, coordinates and the
                        // province+city+district address are sent; with 2, only the address; with
                        // any other value, no location at all.
                        if (Hawk.get("is_show_yinsi", 1) == 1) {
                            params.put("locLat", aMapLocation.getLatitude());
                            params.put("locLng", aMapLocation.getLongitude());
                            params.put("address", aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                        } else if (Hawk.get("is_show_yinsi", 1) == 2) {
                            params.put("address", aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                        }


                        // Sent in every case, as 0 when no topic was chosen.
                        params.put("topicInfoId", topicInfoId);

                        getPresenter().releaseDynamic(params);
                    } else {

                        mContext.showToast("您未打开定位权限，请前往打开定位权限");
                    }
                }
            });

        });

        // Pressing delete while the text is already empty also clears the chosen topic and shows
        // the prompt again.
        mEtContent.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (ReleaseDynamicActivity.this.mEtContent.getText().toString().length() == 0) {

                        tvTopTitle.setText("");
                        tvCase.setText("请选择话题");
                        topicInfoId = 0;
                    }
                }

                // Returning false lets the EditText still handle the key itself.
                return false;
            }
        });


        // Re-checks the publish button on every text change, so typing or clearing the text
        // enables or disables it at once.
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                resetReleaseButton();
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The title bar back button takes the same path as the system back key, including the
        // player check and the confirmation dialog.
        mIvBack.setOnClickListener(v -> onBackPressed());
    }


    /**
     * A topic chosen elsewhere and posted as a TopicEven updates the id, the header and title the
     * same way a hot-topic tap does. A null event is ignored.
     */
    @Subscribe
    public void onEvent(TopicEven event) {
        if (event != null) {
            topicInfoId = event.topicId;
            tvTopTitle.setText("#" + event.topicName + "#");
            title = event.topicName;


        }
    }





}
