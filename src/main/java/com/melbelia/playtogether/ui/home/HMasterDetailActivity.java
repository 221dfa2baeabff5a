/*
 * Shows one profile's detail page and lets the user act on it. init finds the views, starts the
 * presenter load for authId and binds PlayService. showData then fills the page and stores the
 * result in detailsDto, which most click handlers need and check for null before acting. Login
 * state and the signed-in user's id are read from the Hawk keys "is_login" and "userId", and the
 * self-checks compare against that id. Voice playback goes through the PlayService instance that
 * the service connection stores in AppCache, and onDestroy unbinds it and stops playback.
 */
package com.melbelia.playtogether.ui.home;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.melbelia.playtogether.mvp.presenter.home.MasterDetailPresenter;
import com.melbelia.playtogether.mvp.view.home.MasterDetailView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.GlideImageLoader;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.widget.BannerLayout;
import com.melbelia.playtogether.widget.RatingBar;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description:大神详情
 */
@CreatePresenter(presenter = {MasterDetailPresenter.class})
public class HMasterDetailActivity extends MBaseActivity<MasterDetailPresenter> implements MasterDetailView
        , EasyPermissions.PermissionCallbacks {
    //授权成功滞后执行
    private static final int REQUEST_CODE_PERMISSION = 10002;
    private BannerLayout mBlMasterDetailBanner;
    private CircleImageView mCivMasterDetailAvatar;
    // Id of the profile's owner, taken from the launch bundle. The avatar, follow, gift, order and
    // comment actions use it, and the gift and follow self-checks compare it with the signed-in
    // id.
    private long userId;
    private TextView mTvMasterDetailName;
    private TextView mTvMasterDetailId;
    private LinearLayout mLlMasterDetailName;
    private BLTextView mTvMasterDetailAge;
    private TextView mTvMasterDetailAddress;
    private BLTextView mTvMasterDetailStatus;
    private TagFlowLayout mTflMasterDetailLabel;
    private TextView mTvMasterDetailGameName;
    private TextView mTvMasterDetailPrice;
    private TextView mTvMasterDetailOrderNumber;
    private RatingBar mRbMasterDetailScore;
    private LinearLayout mLlMasterDetailScore;
    private TextView mTvMasterDetailVoice;
    private View mViewMasterDetailVoice;
    private LinearLayout mFlMasterDetailVoice;
    private TextView mTvMasterDetailSkillDescription;
    private TagFlowLayout mTflMasterDetailEvaluate;
    private LinearLayout mLlMasterDetailEvaluate;
    private BLTextView mTvMasterDetailFollow;
    private BLTextView mTvMasterDetailChat;
    private FrameLayout mFlMasterDetailChat;
    private TextView mTvMasterDetailPayOrder;
    private BLFrameLayout mFlMasterDetailPayOrder;
    private LinearLayout mLlMasterDetailBottom;
    // Rebuilt on every showData call. The banner click listener reads this field when it fires, so
    // the preview always shows the latest list.
    private List<String> bannerUrlList;
    private List<MasterDetailDto.CommentCountListBean> commentCountList;
    private TagAdapter mEvaluateAdapter;
    private List<String> labelList;
    private TagAdapter mLabelAdapter;
    // Null until showData runs. Follow, chat, order and voice clicks return early while it is
    // null, and followSuccess and the follow event change its isFollow value in place.
    private MasterDetailDto detailsDto;
    // Key for the presenter's detail load, read once from the bundle in onGetBundle.
    private long authId;
    private PlayServiceConnection mPlayServiceConnection;
    // When true, init and showData hide the follow button and label the order button "续约" instead
    // of "立即下单".
    private boolean isMaster;
    // Set each time the gift list arrives, and cleared once a gift is chosen, before the send
    // request goes out.
    private ChatGiftDialog giftDialog;

    /**
     * 打开
     *
     * @param mContext
     * @param authId
     */
    public static void open(MBaseActivity mContext, long authId, long userId) {
        // The bundle keys here must match the ones onGetBundle reads. This overload never sets
        // "isMaster", so getBoolean falls back to false and the page opens in non-master mode.
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("userId", userId);
        mContext.startActivity(bundle, HMasterDetailActivity.class);
    }

    /**
     * 打开
     *
     * @param mContext
     * @param authId
     */
    public static void open(MBaseActivity mContext, long authId, long userId, boolean isMaster) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("userId", userId);
        bundle.putBoolean("isMaster", isMaster);
        mContext.startActivity(bundle, HMasterDetailActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_master_detail_h;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getLong returns 0 for a missing key, so a caller that skips a key gets an id of 0
        // and no error.
        userId = bundle.getLong("userId");
        authId = bundle.getLong("authId");
        isMaster = bundle.getBoolean("isMaster");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("导师详情");
        mBlMasterDetailBanner = findViewById(R.id.bl_master_detail_banner);
        mCivMasterDetailAvatar = findViewById(R.id.civ_master_detail_avatar);
        mTvMasterDetailName = findViewById(R.id.tv_master_detail_name);
        mTvMasterDetailId = findViewById(R.id.tv_master_detail_id);
        mLlMasterDetailName = findViewById(R.id.ll_master_detail_name);
        mTvMasterDetailAge = findViewById(R.id.tv_master_detail_age);
        mTvMasterDetailAddress = findViewById(R.id.tv_master_detail_address);
        mTvMasterDetailStatus = findViewById(R.id.tv_master_detail_status);
        mTflMasterDetailLabel = findViewById(R.id.tfl_master_detail_label);
        mTvMasterDetailGameName = findViewById(R.id.tv_master_detail_game_name);
        mTvMasterDetailPrice = findViewById(R.id.tv_master_detail_price);
        mTvMasterDetailOrderNumber = findViewById(R.id.tv_master_detail_order_number);
        mRbMasterDetailScore = findViewById(R.id.rb_master_detail_score);
        mLlMasterDetailScore = findViewById(R.id.ll_master_detail_score);
        mTvMasterDetailVoice = findViewById(R.id.tv_master_detail_voice);
        mViewMasterDetailVoice = findViewById(R.id.view_master_detail_voice);
        mFlMasterDetailVoice = findViewById(R.id.fl_master_detail_voice);
        mTvMasterDetailSkillDescription = findViewById(R.id.tv_master_detail_skill_description);
        mTflMasterDetailEvaluate = findViewById(R.id.tfl_master_detail_evaluate);
        mLlMasterDetailEvaluate = findViewById(R.id.ll_master_detail_evaluate);
        mTvMasterDetailFollow = findViewById(R.id.tv_master_detail_follow);
        mTvMasterDetailChat = findViewById(R.id.tv_master_detail_chat);
        mFlMasterDetailChat = findViewById(R.id.fl_master_detail_chat);
        mTvMasterDetailPayOrder = findViewById(R.id.tv_master_detail_pay_order);
        mFlMasterDetailPayOrder = findViewById(R.id.fl_master_detail_pay_order);
        mLlMasterDetailBottom = findViewById(R.id.ll_master_detail_bottom);
        //------初始化操作
        mViewMasterDetailVoice.setBackgroundResource(R.mipmap.b_ic_3);
        // Sets the first state of the bottom bar before any data arrives. showData applies the
        // same isMaster choice again once the accept status is known.
        if (isMaster) {
            mTvMasterDetailFollow.setVisibility(View.GONE);
            mTvMasterDetailPayOrder.setText("续约");
        } else {
            mTvMasterDetailFollow.setVisibility(View.VISIBLE);
            mTvMasterDetailPayOrder.setText("立即下单");
        }
        mBlMasterDetailBanner.setImageLoader(new GlideImageLoader());
        // The tapped position is used as the preview index. That works because bannerUrlList is
        // the same list passed to setImages in showData, so positions line up.
        mBlMasterDetailBanner.setOnBannerListener(position ->
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setIndex(position)
                        .setShowDownButton(false)
                        .setImageList(bannerUrlList)
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setZoomTransitionDuration(300)
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .start()
        );
        // The page stays empty until the detail result reaches showData. Before then detailsDto is
        // null, and the guarded handlers below do nothing.
        getPresenter().loadData(authId);
        //绑定播放服务
        Intent serviceIntent = new Intent();
        serviceIntent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // With BIND_AUTO_CREATE the service is created if needed. AppCache only gets the instance
        // once onServiceConnected runs, and the voice handler reads it from there.
        mContext.bindService(serviceIntent, mPlayServiceConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    protected void initListener() {
        // A guest is sent to the login screen instead of the owner's home page.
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
        return true;
    }

    // ButterKnife binds these ids to the method. Each case checks login first where needed, then
    // the self-checks, then whether detailsDto is loaded.
    @OnClick({R.id.fl_send_gift, R.id.tv_master_detail_follow,
            R.id.fl_master_detail_chat, R.id.fl_master_detail_pay_order
            , R.id.ll_master_detail_evaluate, R.id.tv_master_detail_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_send_gift:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The left side is a primitive long and Hawk returns a boxed Long, so Java unboxes
                // it and compares the values. With no stored id the default 0L is used.
                if (userId == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法给自己送礼物");
                    return;
                }
                getPresenter().loadChatRoomGift();
                break;
            case R.id.tv_master_detail_follow:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (userId == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                if (detailsDto == null) return;
                // An isFollow of 1 means already followed, so the request passes 2. Any other
                // value passes 1. followSuccess then flips the local state to match.
                if (detailsDto.getIsFollow() == 1) {
                    getPresenter().removeOraddFollow(userId, 2, 0);
                } else {
                    getPresenter().removeOraddFollow(userId, 1, 0);
                }
                break;
            case R.id.fl_master_detail_chat:
                if (!Hawk.get("is_login", false)) {
                    startActivity(null, LoginActivity.class);
                    return;
                }
                if (detailsDto == null) return;
                // This check uses the owner id from the loaded detail, not the userId field from
                // the bundle.
                if (detailsDto.getUserId() == Hawk.get("userId", 0L)) {
                    showToast("不能跟自己聊天");
                    return;
                }
                // If all permissions are already granted, the chat opens at once. Otherwise a
                // request is made, and the @AfterPermissionGranted annotation calls this method
                // again after approval.
                requestPermissionsMain();
                break;
            case R.id.fl_master_detail_pay_order:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (detailsDto == null) return;
                if (detailsDto.getUserId() == Hawk.get("userId", 0L)) {
                    showToast("禁止下自己的单");
                    return;
                }
                // Passes the loaded avatar and nickname along with the bundle's userId.
                MasterOrderNewActivity.open(mContext, detailsDto.getAvatar()
                        , detailsDto.getNickname(), userId);
                break;
            case R.id.ll_master_detail_evaluate:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                ManitoCommentActivity.open(mContext, userId);
                break;
            case R.id.tv_master_detail_voice:
                if (detailsDto == null) return;
                // Works as a toggle. If something is already playing, it stops and the icon goes
                // back to static. Otherwise it plays detailsDto's voice URL and sets new
                // listeners.
                if (AppCache.getPlayService().isPlaying()) {
                   AppCache.getPlayService().stop();
                    mViewMasterDetailVoice.setBackgroundResource(R.mipmap.b_ic_3);
                } else {
                    AppCache.getPlayService().play(detailsDto.getVoice());
                    AppCache.getPlayService().setOnPlayOverListener(() -> runOnUiThread(() -> {
                        // Guards the UI update in case the finish callback fires when this view
                        // reference is not available.
                        if (mViewMasterDetailVoice == null) {
                            return;
                        }
                        mViewMasterDetailVoice.setBackgroundResource(R.mipmap.b_ic_3);
                    }));
                    AppCache.getPlayService().setOnPlayErrorListener(throwable -> runOnUiThread(() -> mViewMasterDetailVoice.setBackgroundResource(R.mipmap.b_ic_3)));
                    AppCache.getPlayService().setOnPlayProgressListener((duration, currentPosition) -> {
                        // Each value is divided by 1000 before subtracting, so fractions are cut
                        // separately. For example, 15000 and 4200 give 15 - 4 = 11, shown as 11″.
                        int time = (duration / 1000) - (currentPosition / 1000);
                        runOnUiThread(() -> mTvMasterDetailVoice.setText(time + "″"));
                    });
                    // The cast below only works if this resource inflates to an AnimationDrawable.
                    // Any other drawable type would throw ClassCastException here.
                    mViewMasterDetailVoice.setBackgroundResource(R.drawable.fraw_voice_anim1);
                    AnimationDrawable drawable = (AnimationDrawable) mViewMasterDetailVoice.getBackground();
                    drawable.start();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Only the message text is shown. The code and the error-layout flag do not change the
        // behaviour.
        showToast(message);
    }

    @Override
    public void showData(MasterDetailDto result) {
        detailsDto = result;
        String skillLevelImage1 = result.getSkillLevelImage1();
        String skillLevelImage2 = result.getSkillLevelImage2();
        // Holds 0 to 2 skill images, skipping any that CheckUtil.isNull reports. If only the
        // second image is set, the list holds just that URL and the banner has one page.
        bannerUrlList = new ArrayList<>();
        if (!CheckUtil.isNull(skillLevelImage1)) {
            bannerUrlList.add(skillLevelImage1);
        }
        if (!CheckUtil.isNull(skillLevelImage2)) {
            bannerUrlList.add(skillLevelImage2);
        }
        mBlMasterDetailBanner.setImages(bannerUrlList);
        mBlMasterDetailBanner.start();
        GlideUtil.loadPicture(result.getAvatar(), mCivMasterDetailAvatar
                , R.drawable.default_image);
        mTvMasterDetailName.setText(result.getNickname());
        // Sex 2 turns the age badge's selected state on, and any other value turns it off. The
        // badge's style comes from the view's selected state.
        if (result.getSex() == 2) {
            mTvMasterDetailAge.setSelected(true);
        } else {
            mTvMasterDetailAge.setSelected(false);
        }
        mTvMasterDetailAge.setText(result.getAge() + "岁");
        if (CheckUtil.isNull(result.getAddress())) {
            mTvMasterDetailAddress.setVisibility(View.GONE);
        } else {
            mTvMasterDetailAddress.setText(result.getAddress());
            mTvMasterDetailAddress.setVisibility(View.VISIBLE);
        }
        // Only status 1 enables the order button. This branch sets the isMaster label again
        // because an earlier rest state could have replaced it with "休息中".
        if (result.getAcceptStatus() == 1) {
            //可接单
            mTvMasterDetailStatus.setText("可接单");
            mTvMasterDetailStatus.setSelected(false);
            mFlMasterDetailPayOrder.setEnabled(true);
            if (isMaster) {
                mTvMasterDetailPayOrder.setText("续约");
            } else {
                mTvMasterDetailPayOrder.setText("立即下单");
            }
        } else {
            mTvMasterDetailStatus.setText("休息中");
            mTvMasterDetailStatus.setSelected(true);
            mFlMasterDetailPayOrder.setEnabled(false);
            mTvMasterDetailPayOrder.setText("休息中");
        }
        mTvMasterDetailId.setText("ID : " + result.getUserNo());
        mTvMasterDetailGameName.setText(result.getGameClassify());
        mTvMasterDetailPrice.setText(result.getMinPrice() + "起");
        mTvMasterDetailOrderNumber.setText("接单" + result.getOrderCount() + "次");
        mRbMasterDetailScore.setStar(result.getAvgStar());
        if (CheckUtil.isNull(result.getVoice())) {
            mFlMasterDetailVoice.setVisibility(View.GONE);
        } else {
            // This player is used only to read the clip's duration; playback goes through
            // PlayService. It is released after preparing, on a prepare error, or when
            // setDataSource throws, so each path frees it once.
            MediaPlayer mediaPlayer = new MediaPlayer();
            // The duration read below is the only thing this player is used for.
            mediaPlayer.reset();
            mediaPlayer.setOnErrorListener((mp, what, extra) -> {
                mFlMasterDetailVoice.setVisibility(View.GONE);
                mediaPlayer.release();
                return true;
            });
            mediaPlayer.setOnPreparedListener(mp -> {
                int duration = mediaPlayer.getDuration();

                // A length of zero or less hides the voice row. Otherwise the whole seconds are
                // shown, so 8500 ms appears as 8″.
                if (duration <= 0) {
                    mFlMasterDetailVoice.setVisibility(View.GONE);
                } else {
                    mTvMasterDetailVoice.setText(duration / 1000 + "″");
                    mFlMasterDetailVoice.setVisibility(View.VISIBLE);

                }
                mediaPlayer.release();
            });
            try {
                mediaPlayer.setDataSource(result.getVoice());
                // prepareAsync returns right away. The duration is only known later, in the
                // prepared listener above, and the row stays as laid out until then.
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                mFlMasterDetailVoice.setVisibility(View.GONE);
                mediaPlayer.release();
                e.printStackTrace();
            }
        }

        mTvMasterDetailSkillDescription.setText("技能说明：" + result.getRemark());
        commentCountList = result.getCommentCountList();

        // The first call creates the adapter over the comment list from that result. Later calls
        // only call notifyDataChanged on the existing adapter.
        if (mEvaluateAdapter == null) {
            mEvaluateAdapter = new TagAdapter<MasterDetailDto.CommentCountListBean>(commentCountList) {
                @Override
                public View getView(FlowLayout parent, int position, MasterDetailDto.CommentCountListBean bean) {

                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_detail_evaluate_tag,
                            mTflMasterDetailEvaluate, false);
                    // A null entry gives the tag null text. Otherwise the text is the label name
                    // with its count in brackets, so a label "Friendly" with count 3 shows as
                    // Friendly(3).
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

        labelList = result.getLabelList();

        // A null or empty label list hides the whole flow layout. A non-empty list builds the
        // adapter on the first call and only notifies it afterwards.
        if (labelList == null || labelList.isEmpty()) {
            mTflMasterDetailLabel.setVisibility(View.GONE);
        } else {
            if (mLabelAdapter == null) {
                mLabelAdapter = new TagAdapter<String>(labelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String bean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_detail_label_tag,
                                mTflMasterDetailLabel, false);
                        tv.setText(bean);
                        return tv;
                    }
                };
                mTflMasterDetailLabel.setAdapter(mLabelAdapter);
            } else {
                mLabelAdapter.notifyDataChanged();
            }
        }

        // Only isFollow 1 shows the followed label. Every other value shows the invitation to
        // follow.
        if (result.getIsFollow() == 1) {
            //已关注
            mTvMasterDetailFollow.setText("已关注");
        } else {
            mTvMasterDetailFollow.setText("关注TA");
        }
    }

    @Override
    public void showDynamicList(List<PersonalDynamicDto> result, int pageNum) {

    }

    @Override
    public void followSuccess(int position) {
        // Flips the local state based on its value before the request. 1 becomes 2, and anything
        // else becomes 1, so the next tap sends the opposite request. The follow handler only
        // sends the request after checking detailsDto is non-null.
        if (detailsDto.getIsFollow() == 1) {
            //取消关注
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
    public void showChatRoomGiftList(ChatGiftDto result) {
        // A new dialog is built for each gift-list result. The chosen position indexes the same
        // gift list to get the id, name and image for the send request.
        giftDialog = new ChatGiftDialog(mContext, result, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                giftDialog = null;
                getPresenter().sendGift(userId, result.getGiftList().get(position).getId()
                        , result.getGiftList().get(position).getGiftName(), result.getGiftList().get(position).getGiftImage());
            }
        });
        giftDialog.show();
    }

    @Override
    public void showSendSuccess(String giftName, String imgUrl) {
        // Only confirms with a toast. The gift name and image are not shown.
        showToast("赠送成功");
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        // All four permissions must be held before the chat opens. The check fails if any one is
        // missing.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            // The follow state is passed as a boolean, true only when isFollow is 1.
            ChatActivity.open(mContext, detailsDto.getUserId(), detailsDto.getHxId()
                    , detailsDto.getNickname(), detailsDto.getAvatar(), detailsDto.getIsFollow() == 1, 1);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //是否有被永久拒绝权限
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            // Only permissions the user has permanently denied lead to the system-settings dialog.
            // A normal denial does nothing, and the user can tap chat again.
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build().show();
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions. That triggers the granted and denied callbacks and
        // the @AfterPermissionGranted rerun of requestPermissionsMain.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        // For event code 500016 the label is set to followed right away. The event message is then
        // parsed as the new isFollow value, so a non-numeric message throws NumberFormatException.
        if (messageEvent.getCode() == 500016) {
            mTvMasterDetailFollow.setText("已关注");
            if (detailsDto != null) {
                detailsDto.setIsFollow(Integer.parseInt(messageEvent.getMessage()));
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem ite) {
        // The toolbar's home arrow closes the page. Other menu items go to the superclass.
        if (ite.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(ite);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the connection made in init. The shared service held in AppCache is then told to
        // stop playing, if one is present.
        unbindService(mPlayServiceConnection);
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlaying();
        }
    }

    /**
     * 服务连接
     */
    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to PlayService.PlayBinder to get the service. The service is
            // stored in AppCache so the voice handler and onDestroy can reach it.
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }
}
