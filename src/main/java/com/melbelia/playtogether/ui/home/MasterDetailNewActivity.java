/*
 * Shows one provider's profile page and handles the actions a visitor can take from it. init looks
 * up the views, sets up the banner and asks the presenter to load the profile for authId. showData
 * then receives the MasterDetailDto, fills the banner, the stacked detail images, the text fields,
 * the two tag flows and an optional video, and keeps the DTO in detailsDto. Click handlers,
 * followSuccess and onEvent all read or change that shared DTO. Each click first checks the Hawk
 * "is_login" flag and compares ids with the stored "userId" before it calls the presenter or opens
 * another activity; chat also passes through a runtime permission request.
 */
package com.melbelia.playtogether.ui.home;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DepositIntruductionDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.melbelia.playtogether.mvp.presenter.home.MasterDetailPresenter;
import com.melbelia.playtogether.mvp.view.home.MasterDetailView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.utils.GlideImageLoader;
import com.melbelia.playtogether.utils.NetWorkUtils;
import com.melbelia.playtogether.widget.BannerLayout;
import com.melbelia.playtogether.widget.DepositDialog;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 大神详情
 */
@CreatePresenter(presenter = MasterDetailPresenter.class)
public class MasterDetailNewActivity extends MBaseActivity<MasterDetailPresenter>
        implements MasterDetailView, EasyPermissions.PermissionCallbacks {

    /**
     * Profile owner's user id from the launch bundle; it is the target for gifts, follows,
     * comments and the home page, and is 0 if the key is absent.
     */
    private long userId;
    /**
     * Id that init passes to the presenter's loadData to fetch the profile.
     */
    private long authId;
    /**
     * False whenever the screen was opened through the overload without the flag, because
     * onGetBundle then reads the missing key as false; when true, the follow button is hidden and
     * the order button reads as a renewal.
     */
    private boolean isMaster;
    /**
     * Null until showData runs; the chat, order and follow click paths return early while it is
     * null.
     */
    private MasterDetailDto detailsDto;
    /**
     * 标签adapter
     */
    private TagAdapter mLabelAdapter;
    /**
     * 评价adapter
     */
    private TagAdapter mEvaluateAdapter;

    /**
     * Replaced on every showData call; the evaluate adapter keeps whatever list it was built with
     * on the first call.
     */
    private List<MasterDetailDto.CommentCountListBean> commentCountList;
    private List<String> labelList;
    /**
     * Read by the banner click listener set in init at tap time, so it stays null until a profile
     * with a non-empty top image arrives.
     */
    private List<String> bannerUrlList;

    private static final int REQUEST_CODE_PERMISSION = 10002;

    /**
     * These views are looked up with findViewById in init rather than bound by ButterKnife, so
     * they are null before init runs.
     */
    private BannerLayout mBlMasterDetailBanner;
    private CircleImageView mCivMasterDetailAvatar;
    private TextView mTvMasterDetailName;
    private TextView mTvMasterDetailId;
    private LinearLayout mLlMasterDetailName;
    private BLTextView mTvMasterDetailAge;
    private TextView mTvMasterDetailAddress;
    private BLTextView mTvMasterDetailStatus;
    private TagFlowLayout mTflMasterDetailLabel;
    private TagFlowLayout mTflMasterDetailEvaluate;
    private LinearLayout mLlMasterDetailEvaluate;
    private BLTextView mTvMasterDetailFollow;
    private BLTextView mTvMasterDetailChat;
    private FrameLayout mFlMasterDetailChat;
    private TextView mTvMasterDetailPayOrder;
    private BLFrameLayout mFlMasterDetailPayOrder;
    private LinearLayout mLlMasterDetailBottom;

    /**
     * Container that showData appends one ImageView to for each detail picture.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_headline)
    TextView tvHeadline;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.nice_video_player)
    RotateVideoView mVideoPlayer;
    /**
     * Created anew for each gift list received and set back to null once an item is picked.
     */
    private ChatGiftDialog giftDialog;
    @BindView(R.id.tv_on)
    TextView tvOn;
    @BindView(R.id.tv_off)
    TextView tvOff;
    @BindView(R.id.tv_detail)
    TextView tvDetail;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.tv_experience)
    TextView tvExperience;

    /**
     * Leaves the "isMaster" key out, so the screen opens in the ordinary visitor mode.
     */
    public static void open(MBaseActivity context, long authId, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("userId", userId);
        context.startActivity(bundle, MasterDetailNewActivity.class);
    }

    public static void open(MBaseActivity context, long authId, long userId, boolean isMaster) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("userId", userId);
        bundle.putBoolean("isMaster", isMaster);
        context.startActivity(bundle, MasterDetailNewActivity.class);
    }

    /**
     * The player is made visible only by showData when the profile has a video URL, so only then
     * is there playback to pause while the screen is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mVideoPlayer.getVisibility() == View.VISIBLE) {
            mVideoPlayer.pause();
        }
    }

    /**
     * Called with the loaded profile; every call overwrites the screen state and the stored DTO.
     */
    @Override
    public void showData(MasterDetailDto result) {
        detailsDto = result;
        // 顶部banner图
        if (!TextUtils.isEmpty(result.getTopImage())) {
            // Top images arrive as one ';'-separated string, e.g. "a.jpg;b.jpg" gives two banner
            // pages; copying them into a new ArrayList gives the banner listener a list of its own
            // for this call.
            List<String> imgs = Arrays.asList(result.getTopImage().split(";"));
            bannerUrlList = new ArrayList<>();
            bannerUrlList.addAll(imgs);
            mBlMasterDetailBanner.setImages(bannerUrlList);
            mBlMasterDetailBanner.start();
        }
        // Each detail picture becomes its own full-width ImageView stacked in llContent; views
        // added by an earlier call are not removed here.
        if (!TextUtils.isEmpty(result.getDetailPics())) {
            final List<String> imgs = Arrays.asList(result.getDetailPics().split(";"));

            for (int i = 0; i < imgs.size(); i++) {
                ImageView imageView = new ImageView(this);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setAdjustViewBounds(true);

                // Splitting the string again yields the same URL as imgs.get(i).
                GlideUtil.loadPicture(Arrays.asList(result.getDetailPics().split(";")).get(i), imageView, R.drawable.default_image);
                // 40 px of bottom padding separates the stacked pictures.
                imageView.setPadding(0, 0, 0, 40);
                llContent.addView(imageView);
                // Copies the loop index into a variable the listener can capture, so tapping the
                // third picture opens the preview at index 2 over the full imgs list.
                int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        ImagePreview
                                .getInstance()
                                .setContext(mContext)
                                .setIndex(finalI)
                                .setShowDownButton(false)
                                .setImageList(imgs)
                                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                                .setZoomTransitionDuration(300)
                                .setEnableDragClose(true)
                                .setErrorPlaceHolder(R.drawable.default_image)
                                .start();
                    }
                });

            }

        }

        // 头像
        GlideUtil.loadPicture(result.getAvatar(), mCivMasterDetailAvatar, R.drawable.default_image);
        // 昵称
        mTvMasterDetailName.setText(result.getNickname());
        // 年龄
        if (result.getSex() == 2) {// 女
            // Only sex value 2 puts the age badge in the selected state; every other value clears
            // it.
            mTvMasterDetailAge.setSelected(true);
        } else {// 男
            mTvMasterDetailAge.setSelected(false);
        }
        // Age is shown with a "岁" suffix, e.g. age 25 becomes "25岁".
        mTvMasterDetailAge.setText(result.getAge() + "岁");
        // 地址
        if (CheckUtil.isNull(result.getAddress())) {
            mTvMasterDetailAddress.setVisibility(View.GONE);
        } else {
            mTvMasterDetailAddress.setText(result.getAddress());
            mTvMasterDetailAddress.setVisibility(View.VISIBLE);
        }
        // 是否接单
        if (result.getAcceptStatus() == 1) {
            // Accept status 1 enables the order button, and its label follows isMaster as in init;
            // any other status disables it and replaces that label.
            mFlMasterDetailPayOrder.setEnabled(true);
            if (isMaster) {
                mTvMasterDetailPayOrder.setText("续约");
            } else {
                mTvMasterDetailPayOrder.setText("立即下单");
            }
        } else {
            mFlMasterDetailPayOrder.setEnabled(false);
            mTvMasterDetailPayOrder.setText("休息中");
        }
        // 是否在线
        if (result.getIsOnline() == 1) {
            // Online value 1 selects the status badge; any other value shows the offline text with
            // the badge cleared.
            mTvMasterDetailStatus.setText("在线");
            mTvMasterDetailStatus.setSelected(true);
        } else {
            mTvMasterDetailStatus.setText("离线");
            mTvMasterDetailStatus.setSelected(false);
        }
        // 唯一ID
        mTvMasterDetailId.setText("ID : " + result.getUserNo());
        //标题信息
        tvHeadline.setText(result.getTitle());
        //价格
        if (result.getChargeStatus() == 1) {//免费
            // Charge status 1 means free; otherwise the price is shown per session, e.g.
            // timesPrice 50 becomes "50元/次".
            tvPrice.setText("免费");
        } else {//付费
            tvPrice.setText(result.getTimesPrice() + "元/次");
        }
        //详情描述
        tvDetail.setText(result.getDetailDescription());
        //接单须知
        tvNotice.setText(result.getAttentions());
        //经验成就
        tvExperience.setText(result.getAchievement());
        // 评价
        commentCountList = result.getCommentCountList();
        // The first call builds the adapter and attaches it; later calls only ask the existing
        // adapter to redraw.
        if (mEvaluateAdapter == null) {
            mEvaluateAdapter = new TagAdapter<MasterDetailDto.CommentCountListBean>(commentCountList) {
                @Override
                public View getView(FlowLayout parent, int position, MasterDetailDto.CommentCountListBean bean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_detail_evaluate_tag, mTflMasterDetailEvaluate, false);
                    // A null entry yields a tag with null text; otherwise label and count are
                    // joined, e.g. "x" with 3 comments gives "x(3)".
                    String text = null;
                    if (bean != null) {
                        text = bean.getLabelName() + "(" + bean.getCommentCount() + ")";
                    }
                    tv.setText(text);
                    return tv;
                }
            };
            mTflMasterDetailEvaluate.setAdapter(mEvaluateAdapter);
        } else {
            mEvaluateAdapter.notifyDataChanged();
        }
        // 标签
        labelList = result.getLabelList();
        // A null or empty label list hides the label flow; this method has no path that shows it
        // again.
        if (labelList == null || labelList.isEmpty()) {
            mTflMasterDetailLabel.setVisibility(View.GONE);
        } else {
            if (mLabelAdapter == null) {
                mLabelAdapter = new TagAdapter<String>(labelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String bean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_detail_label_tag, mTflMasterDetailLabel, false);
                        tv.setText(bean);
                        return tv;
                    }
                };
                mTflMasterDetailLabel.setAdapter(mLabelAdapter);
            } else {
                mLabelAdapter.notifyDataChanged();
            }
        }
        // 关注
        if (result.getIsFollow() == 1) {
            mTvMasterDetailFollow.setText("已关注");
        } else {
            mTvMasterDetailFollow.setText("关注TA");
        }
        // Service type "1" shows only tvOn, "2" only tvOff, "3" both, and any other string hides
        // both; a null type leaves both views as they were.
        if (result.getServiceType() != null) {
            if (result.getServiceType().equals("1")) {
                tvOn.setVisibility(View.VISIBLE);
                tvOff.setVisibility(View.GONE);
            } else if (result.getServiceType().equals("2")) {
                tvOn.setVisibility(View.GONE);
                tvOff.setVisibility(View.VISIBLE);
            } else if (result.getServiceType().equals("3")) {
                tvOn.setVisibility(View.VISIBLE);
                tvOff.setVisibility(View.VISIBLE);
            } else {
                tvOn.setVisibility(View.GONE);
                tvOff.setVisibility(View.GONE);
            }
        }
        // The player is set up only when the profile carries a video URL.
        if (!TextUtils.isEmpty(result.getVideo())) {
            mVideoPlayer.setVisibility(View.VISIBLE);
            // The controller is created before the thumbnail request because the Glide callback
            // writes the first frame into its thumb view.
            RotateInFullscreenController controller = new RotateInFullscreenController(this);
            controller.setTitle(result.getNickname());
            mVideoPlayer.setUrl(result.getVideo());
            mVideoPlayer.setVideoController(controller);
            try {
                // Glide decodes a frame of the video URL as a bitmap, and its size then picks the
                // player's layout.
                Glide.with(mContext)
                        .asBitmap()
                        .load(result.getVideo()) // 设置数据源
                        .into(new SimpleTarget<Bitmap>() { //该方法会回调图片资源
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                controller.getThumb().setImageBitmap(resource);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                                // A portrait frame gets a fixed 480x700 box and screen scale 5; a
                                // landscape or square frame gets height 600 and a width kept to
                                // its aspect ratio, e.g. 1920x1080 gives 600*1920/1080 = 1066.
                                if (resource.getHeight() > resource.getWidth()) {
                                    lp.width = 480;
                                    lp.height = 700;
                                    mVideoPlayer.setScreenScale(5);
                                } else {
                                    mVideoPlayer.setScreenScale(0);
                                    lp.width = (int) (600f * resource.getWidth() / resource.getHeight());
                                    lp.height = 600;
                                }

                                mVideoPlayer.setLayoutParams(lp);

                            }
                        });

            } catch (Exception e) {
                // This branch runs only when building the first Glide request throws. It repeats
                // the thumbnail load.
                Glide.with(mContext)
                        .asBitmap()
                        .load(result.getVideo()) // 设置数据源
                        .into(new SimpleTarget<Bitmap>() { //该方法会回调图片资源
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                controller.getThumb().setImageBitmap(resource);
                                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                                if (resource.getHeight() > resource.getWidth()) {
                                    lp.width = 480;
                                    lp.height = 700;
                                    mVideoPlayer.setScreenScale(5);
                                } else {
                                    mVideoPlayer.setScreenScale(0);
                                    // In this branch a landscape frame fills the width instead:
                                    // the height is the screen width minus 80 px, scaled by the
                                    // frame ratio, e.g. a 1080 px screen and a 1920x1080 frame
                                    // give 1000*1080/1920 = 562.
                                    DisplayMetrics dm = new DisplayMetrics();
                                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                                    lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                    lp.height = (int) ((dm.widthPixels - 80) * (1f * resource.getHeight() / resource.getWidth()));
                                }

                                mVideoPlayer.setLayoutParams(lp);

                            }
                        });
            }
            // 视频播放设置：2 直接播放，3（默认）仅在网络状态为 1 时播放
            if (Hawk.get("video_setting", 3) == 2) {
                mVideoPlayer.start();
            }
            // Both reads share the default 3, so an unset preference follows the network rule; any
            // stored value other than 2 or 3 never starts playback here.
            if (Hawk.get("video_setting", 3) == 3) {
                if (NetWorkUtils.getNetWorkStatus(getApplicationContext()) == 1) {
                    mVideoPlayer.start();
                }
            }

        }


    }

    @Override
    public void showDynamicList(List<PersonalDynamicDto> result, int pageNum) {

    }

    @Override
    public void followSuccess(int position) {
        // Toggles from the state held before the call: 1 becomes 2 with the follow label, anything
        // else becomes 1 with the followed label; position is not read.
        if (detailsDto.getIsFollow() == 1) {
            showToast("取消关注");
            mTvMasterDetailFollow.setText("关注TA");
            detailsDto.setIsFollow(2);
        } else {
            showToast("添加关注");
            mTvMasterDetailFollow.setText("已关注");
            detailsDto.setIsFollow(1);
        }
    }

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed) {
        // Receives the gift list the presenter loaded after a gift-button click and shows it in a
        // dialog.
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                giftDialog = null;
                //发礼物
                getPresenter().sendGift(
                        userId,
                        succeed.getGiftList().get(position).getId(),
                        succeed.getGiftList().get(position).getGiftName(),
                        succeed.getGiftList().get(position).getGiftImage());
            }
        });
        giftDialog.show();
    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {
        showToast("赠送成功");
    }

    @OnClick({R.id.fl_master_detail_chat, R.id.fl_master_detail_pay_order, R.id.fl_send_gift,
            R.id.iv_deposit, R.id.ll_master_detail_evaluate,
            R.id.tv_master_detail_follow})
    public void onViewClicked(View view) {
        // Every case except the deposit one sends a logged-out user to login before anything else
        // happens.
        switch (view.getId()) {
            case R.id.fl_master_detail_chat:// 聊天
                if (!Hawk.get("is_login", false)) {
                    startActivity(null, LoginActivity.class);
                    return;
                }
                if (detailsDto == null) {
                    return;
                }
                // Hawk's "userId" defaults to 0L, so when no id is stored the check only blocks a
                // profile whose user id is 0.
                if (detailsDto.getUserId() == Hawk.get("userId", 0L)) {
                    showToast("不能跟自己聊天");
                    return;
                }
                // Chat is opened only from requestPermissionsMain, once the permissions are held.
                requestPermissionsMain();
                break;
            case R.id.fl_master_detail_pay_order:// 立即下单
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (detailsDto == null) {
                    return;
                }
                if (detailsDto.getUserId() == Hawk.get("userId", 0L)) {
                    showToast("禁止下自己的单");
                    return;
                }
                // Passes the userId field rather than detailsDto's user id, together with the
                // avatar, nickname and game classify from the loaded profile.
                MasterOrderNewActivity.open(mContext, detailsDto.getAvatar(), detailsDto.getNickname(), userId, detailsDto.getGameClassify());
                break;
            case R.id.fl_send_gift:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Unlike chat and order, this self-check uses the bundle's userId, so it works
                // before the profile has loaded.
                if (userId == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法给自己送礼物");
                    return;
                }
                // The gift list comes back through showChatRoomGiftList.
                getPresenter().loadChatRoomGift();
                break;
            case R.id.iv_deposit:
                //押金介绍
                Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/getDepositIntruduction.json"))
                        .perform(new DialogCallback<DepositIntruductionDto>(mContext, true) {
                            @Override
                            public void onResponse(SimpleResponse<DepositIntruductionDto, APIException> response) {
                                if (response.isSucceed()) {
                                    new DepositDialog(MasterDetailNewActivity.this, response.succeed().getDepositIntruduction().getTValue()).show();
                                }
                            }
                        });
                break;

            case R.id.ll_master_detail_evaluate:// 评价
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                ManitoCommentActivity.open(mContext, userId, 1);
                break;
            case R.id.tv_master_detail_follow:// 关注
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The self-check is made before the null check on detailsDto, so it works even
                // before the profile loads.
                if (userId == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                if (detailsDto == null) {
                    return;
                }
                // Sends action 2 when the user already follows this profile and 1 otherwise,
                // reading the current value in detailsDto.
                if (detailsDto.getIsFollow() == 1) {// 已关注则取消关注
                    getPresenter().removeOraddFollow(userId,2,0);
                } else {
                    getPresenter().removeOraddFollow(userId,1,0);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Every presenter error becomes a toast; code and isShowErrorLayout are not read.
        showToast(message);
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            //已经打开权限
            ChatActivity.open(mContext,
                    detailsDto.getUserId(),
                    detailsDto.getHxId(),
                    detailsDto.getNickname(),
                    detailsDto.getAvatar(),
                    detailsDto.getIsFollow() == 1,
                    1,
                    detailsDto.getGameClassify()
            );
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    /**
     * Only when some permission is permanently denied does this send the user to the app settings
     * dialog; a plain denial ends silently.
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

    /**
     * Forwards the system result to EasyPermissions so that the granted and denied callbacks and
     * the annotated method run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The title bar's home button closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    @Override
    public void onEvent(MessageEvent event) {
        // For event code 500016 the button is set to the followed label even when no profile is
        // loaded; the message must be an integer string, or parseInt throws NumberFormatException.
        switch (event.getCode()) {
            case 500016:// 关注
                mTvMasterDetailFollow.setText("已关注");
                if (detailsDto != null) {
                    detailsDto.setIsFollow(Integer.parseInt(event.getMessage()));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_master_detail_new;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys read as 0 for the ids and false for isMaster.
        userId = bundle.getLong("userId");
        authId = bundle.getLong("authId");
        isMaster = bundle.getBoolean("isMaster");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields after the base activity's onCreate has returned.
        ButterKnife.bind(this);
    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("导师详情");
        mBlMasterDetailBanner = (BannerLayout) findViewById(R.id.bl_master_detail_banner);
        mCivMasterDetailAvatar = (CircleImageView) findViewById(R.id.civ_master_detail_avatar);
        mTvMasterDetailName = (TextView) findViewById(R.id.tv_master_detail_name);
        mTvMasterDetailId = (TextView) findViewById(R.id.tv_master_detail_id);
        mLlMasterDetailName = (LinearLayout) findViewById(R.id.ll_master_detail_name);
        mTvMasterDetailAge = (BLTextView) findViewById(R.id.tv_master_detail_age);
        mTvMasterDetailAddress = (TextView) findViewById(R.id.tv_master_detail_address);
        mTvMasterDetailStatus = (BLTextView) findViewById(R.id.tv_master_detail_status);
        mTflMasterDetailLabel = (TagFlowLayout) findViewById(R.id.tfl_master_detail_label);
        mTflMasterDetailEvaluate = (TagFlowLayout) findViewById(R.id.tfl_master_detail_evaluate);
        mLlMasterDetailEvaluate = (LinearLayout) findViewById(R.id.ll_master_detail_evaluate);
        mTvMasterDetailFollow = (BLTextView) findViewById(R.id.tv_master_detail_follow);
        mTvMasterDetailChat = (BLTextView) findViewById(R.id.tv_master_detail_chat);
        mFlMasterDetailChat = (FrameLayout) findViewById(R.id.fl_master_detail_chat);
        mTvMasterDetailPayOrder = (TextView) findViewById(R.id.tv_master_detail_pay_order);
        mFlMasterDetailPayOrder = (BLFrameLayout) findViewById(R.id.fl_master_detail_pay_order);
        mLlMasterDetailBottom = (LinearLayout) findViewById(R.id.ll_master_detail_bottom);

        // Sets the starting button state; showData later replaces the order label based on accept
        // status.
        if (isMaster) {
            mTvMasterDetailFollow.setVisibility(View.GONE);
            mTvMasterDetailPayOrder.setText("续约");
        } else {
            mTvMasterDetailFollow.setVisibility(View.VISIBLE);
            mTvMasterDetailPayOrder.setText("立即下单");
        }

        mBlMasterDetailBanner.setImageLoader(new GlideImageLoader());
        // The listener reads bannerUrlList when tapped, so it opens the list the latest showData
        // stored, starting at the tapped page.
        mBlMasterDetailBanner.setOnBannerListener(position ->
                ImagePreview
                        .getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setShowDownButton(false)
                        .setImageList(bannerUrlList)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setZoomTransitionDuration(300)
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(com.melbelia.playtogether.R.drawable.default_image)
                        .start());
        // Requested last, after every view has been looked up, since the loaded data is written
        // into those views.
        getPresenter().loadData(authId);
    }


    @Override
    protected void initListener() {
        // Opens the owner's home page with the bundle's userId and mode 2, once the login check
        // passes.
        mCivMasterDetailAvatar.setOnClickListener(v -> {
            if (!Hawk.get("is_login", false)) {
                LoginActivity.open(mContext);
                return;
            }
            PersonHomePageActivity.open(mContext, userId, 2);
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        // Uses the base activity's title bar, which shows the title set in init and the home
        // button handled in onOptionsItemSelected.
        return true;
    }
}
