/*
 * Shows one user's detail page. The page has a profile section and a paged list of dynamics, and a
 * radio group switches between the two. On start, init asks the presenter for the profile (by
 * authId) and for the first dynamics page (by userId), and binds PlayService. The presenter
 * answers through showData and showDynamicList, and showData stores the profile in detailsDto. The
 * voice, chat, follow and order buttons read that stored profile. Voice playback goes through the
 * service instance that the connection publishes to AppCache. Starting a chat first requests
 * runtime permissions through EasyPermissions.
 */
package com.melbelia.playtogether.ui.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.melbelia.playtogether.mvp.presenter.home.MasterDetailPresenter;
import com.melbelia.playtogether.mvp.view.home.MasterDetailView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.DynamicDetailsActivity;
import com.melbelia.playtogether.ui.home.adapter.DynamicAdapter;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.mine.personhome.FansOrFollowListActivity;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.utils.PlayService;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The annotation names the presenter type that the MBaseActivity base uses for getPresenter(). The
 * activity is also the view callback, the picture-click target for the dynamics adapter, and the
 * permission callback.
 */
@CreatePresenter(presenter = MasterDetailPresenter.class)
public class MasterDetailActivity extends MBaseActivity<MasterDetailPresenter> implements MasterDetailView, OnItemPictureClickListener, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv_followNum)
    TextView tvFollowNum;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv_fansNum)
    TextView tvFansNum;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rb_dynamic)
    RadioButton rbDynamic;
    @BindView(R.id.rb_info)
    RadioButton rbInfo;
    @BindView(R.id.tv_pay_order)
    BGButton tvPayOrder;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    @BindView(R.id.cl_manito_info)
    LinearLayout clManitoInfo;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.ll_manito_dynamic)
    LinearLayout llManitoDynamic;
    @BindView(R.id.tv_ganmeNmae)
    TextView tvGanmeNmae;
    /**
     * Profile id from the launch bundle; it is used only for the profile request in init.
     */
    private long authId;
    /**
     * User id from the launch bundle; it drives the dynamics request, the follow-list screens, the
     * follow call and the self-follow check.
     */
    private long userId;
    /**
     * Set by showData. The click handlers, the avatar preview and the chat launch all read it, so
     * they depend on the profile having arrived.
     */
    private MasterDetailDto detailsDto;
    /**
     * The adapter is built on this same list instance, so showDynamicList changes it in place
     * rather than replacing it.
     */
    private List<PersonalDynamicDto> dynamicList = new ArrayList<>();
    private DynamicAdapter mAdapter;
    /**
     * Page sent with the first dynamics request; showDynamicList clears the list when the page it
     * receives is 1.
     */
    private int pageNum = 1;
    private LinearLayoutManager manager;


    /**
     * Packs both ids into a bundle under the keys "authId" and "userId", which onGetBundle reads
     * back by the same keys.
     */
    public static void open(MBaseActivity context, long authId, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("userId", userId);
        context.startActivity(bundle, MasterDetailActivity.class);
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_master_detail;
    }

    /**
     * getLong returns 0 for a missing key, so a launch without these extras requests id 0.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        authId = bundle.getLong("authId");
        userId = bundle.getLong("userId");
    }

    /**
     * initSetting must run before the dynamics request so the adapter exists when showDynamicList
     * notifies it. BIND_AUTO_CREATE creates PlayService if it is not running, and AppCache gets
     * the instance only once onServiceConnected fires.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("详情");
        initSetting();
        getPresenter().loadData(authId);
        getPresenter().loadDynamic(userId, pageNum);
        Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        mContext.bindService(intent, mPlayServiceConnection, BIND_AUTO_CREATE);
    }

    /**
     * 设置控件
     * 上拉加载  下拉刷新关闭
     */
    private void initSetting() {
        // Both pull-to-refresh and load-more are switched off, so the list holds only what
        // showDynamicList delivers.
        mRefLayout.enabelRefresh(false);
        mRefLayout.enableLoadMore(false);
        mAdapter = new DynamicAdapter(mContext, dynamicList, this);
        mListview.setAdapter(mAdapter);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        // With nested scrolling off, the list lays out inside the outer NestedScrollView and
        // scrolls with it instead of by itself.
        mListview.setNestedScrollingEnabled(false);
        // Adds a divider one dp tall, converted to pixels for the screen density.
        mListview.addItemDecoration(
                new RecycleViewDivider(mContext,
                        Dp2PxUtil.dip2px(mContext, 1.0F)));
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    public void showLoading() {

    }


    @Override
    protected void initListener() {
        // The rb_info button shows the profile panel and hides the dynamics panel; any other
        // checked id does the reverse, so exactly one panel is visible.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_info) {
                    clManitoInfo.setVisibility(View.VISIBLE);
                    llManitoDynamic.setVisibility(View.GONE);
                } else {
                    clManitoInfo.setVisibility(View.GONE);
                    llManitoDynamic.setVisibility(View.VISIBLE);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Passes the dynamic's id and its list position to the details screen; the
                // position indexes dynamicList as it is at click time.
                DynamicDetailsActivity.open(mContext, dynamicList.get(position).getDynamicId(),
                        position);
            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a zoomable single-image preview of the profile avatar, with no download
                // button and drag-to-close on. A failed load shows default_image.
                ImagePreview.getInstance()
                        .setContext(mContext)
                        .setShowDownButton(false)
                        .setImage(detailsDto.getAvatar())
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                        .setZoomTransitionDuration(300)
                        .setEnableDragClose(true)
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .start();
            }
        });
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * A single handler serves all bound ids. Each count label and its number view share a case, so
     * tapping either one opens the same screen.
     */
    @OnClick({R.id.iv_voice, R.id.tv1, R.id.tv_chat, R.id.tv_follow, R.id.tv2,
            R.id.tv3, R.id.tv_pay_order, R.id.tv_fansNum, R.id.tv_followNum, R.id.tv_orderNum})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_voice:
                // Toggles playback through the service held in AppCache. When playing, it stops
                // and restores the idle trumpet icon; otherwise it shows the playing icon and
                // plays the profile's voice URL.
                if (AppCache.getPlayService().isPlaying()) {
                    AppCache.getPlayService().stop();
                    ivVoice.setImageResource(R.mipmap.home_icon_trumpet_default_red);
                } else {
                    ivVoice.setImageResource(R.mipmap.icon_play_voice);
                    AppCache.getPlayService().play(detailsDto.getVoice());
                }
                // Registered on every tap so that when playback ends, onQuit puts the icon back to
                // the idle trumpet.
                AppCache.getPlayService().setOnPlayOverListener(new PlayService.OnPlayOverListener() {
                    @Override
                    public void onQuit() {
                        ivVoice.setImageResource(R.mipmap.home_icon_trumpet_default_red);
                    }
                });
                break;
            // The follow, fans and order entries each open FansOrFollowListActivity for this
            // userId, passing 1, 2 or 3 respectively as the list kind.
            case R.id.tv1:
            case R.id.tv_followNum:
                FansOrFollowListActivity.open(mContext, 1, userId);
                break;
            case R.id.tv2:
            case R.id.tv_fansNum:
                FansOrFollowListActivity.open(mContext, 2, userId);
                break;
            case R.id.tv3:
            case R.id.tv_orderNum:
                FansOrFollowListActivity.open(mContext, 3, userId);
                break;
            case R.id.tv_chat:
                // Hawk's "is_login" flag defaults to false, so a missing flag counts as logged out
                // and sends the user to login.
                if (!Hawk.get("is_login", false)) {
                    startActivity(null, LoginActivity.class);
                    return;
                }
                // Compares the profile's user id with the stored "userId" (default 0L) to refuse a
                // chat with oneself.
                if (detailsDto.getUserId() == Hawk.get("userId", 0L)) {
                    showToast("不能跟自己聊天");
                    return;
                }
                // The chat screen opens from requestPermissionsMain once the permissions are held.
                requestPermissionsMain();
                break;
            case R.id.tv_follow:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (userId == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                // isFollow == 1 means the user is already followed, so the call passes 2; any
                // other value passes 1. followSuccess later flips the local state to match.
                if (detailsDto.getIsFollow() == 1) {
                    getPresenter().removeOraddFollow(userId, 2, 0);
                } else {
                    getPresenter().removeOraddFollow(userId, 1, 0);
                }
                break;
            case R.id.tv_pay_order:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Same self-check as chat, here to block ordering from oneself.
                if (detailsDto.getUserId() == Hawk.get("userId", 0L)) {
                    showToast("禁止下自己的单");
                    return;
                }
                // Passes the avatar and nickname already loaded, so the order screen can show them
                // without fetching the profile again.
                MasterOrderNewActivity.open(mContext, detailsDto.getAvatar(), detailsDto.getNickname(),userId);
                break;
        }
    }

    @Override
    public void onItemPictureClick(int position, String url, List<String> urlList, ImageView imageView) {
        // Opens a gallery over all pictures of the tapped dynamic, starting at the tapped index,
        // with the same preview settings as the avatar.
        ImagePreview.getInstance()
                .setContext(mContext)
                .setIndex(position)
                .setShowDownButton(false)
                .setImageList(urlList)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .setErrorPlaceHolder(R.drawable.default_image)
                .start();
    }

    @Override
    public void showData(MasterDetailDto result) {
        // Stored first because every later click handler reads detailsDto.
        detailsDto = result;
        GlideUtil.loadPicture(result.getAvatar(), ivAvatar, R.drawable.default_image);
        tvName.setText(result.getNickname());
        // A sex value of 2 selects the girl icon; every other value, including 0, falls back to
        // the boy icon.
        if (result.getSex() == 2) {
            ivSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
        } else {
            ivSex.setImageResource(R.mipmap.particulars_icon_boy_default);
        }
        // Builds one line such as "ID : 1001   Beijing   20岁" from user number, address and age,
        // separated by three spaces.
        tvUserInfo.setText("ID : " + result.getUserNo() + "   " + result.getAddress() + "   " + result.getAge() + "岁");
        tvFollowNum.setText(String.valueOf(result.getFollowCount()));
        tvFansNum.setText(String.valueOf(result.getFansCount()));
        tvOrderNum.setText(String.valueOf(result.getOrderCount()));
        tvIntroduce.setText("个人介绍" + "\n" + result.getIntro());
        if (result.getIsFollow() == 1) {
            tvFollow.setText("已关注");
        } else {
            tvFollow.setText("关注");
        }
        // CheckUtil.isNull decides whether there is a voice clip. INVISIBLE rather than GONE keeps
        // the icon's space in the layout.
        if (CheckUtil.isNull(result.getVoice())) {
            ivVoice.setVisibility(View.INVISIBLE);
        } else {
            ivVoice.setVisibility(View.VISIBLE);
        }
        // Joins the labels with "  |  " only between items; ["A","B","C"] gives "A  |  B  |  C",
        // and an empty list gives an empty string.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < result.getLabelList().size(); i++) {
            if (i == result.getLabelList().size() - 1) {
                buffer.append(result.getLabelList().get(i));
            } else {
                buffer.append(result.getLabelList().get(i));
                buffer.append("  |  ");
            }
        }

        tvLabel.setText(buffer.toString());
        tvGanmeNmae.setText(result.getGameClassify());

        // An accept status of 1 enables the order button with the price color and white text. Any
        // other value disables it and shows "休息中" in grey.
        if (result.getAcceptStatus() == 1) {
            tvPayOrder.setNormalSolid(ContextCompat.getColor(mContext, R.color.price_madan));
            tvPayOrder.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvPayOrder.setEnabled(true);
            tvPayOrder.setText("导师");
        } else {
            tvPayOrder.setText("休息中");
            tvPayOrder.setEnabled(false);
            tvPayOrder.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
            tvPayOrder.setNormalSolid(ContextCompat.getColor(mContext, R.color.status_layout_manager_background_color));
        }
    }

    @Override
    public void showDynamicList(List<PersonalDynamicDto> result, int pageNum) {
        // Page 1 replaces the current items; any other page appends, so the list keeps earlier
        // pages.
        if (pageNum == 1) {
            dynamicList.clear();
        }
        dynamicList.addAll(result);
        mAdapter.notifyDataSetChanged();
        // Closes any loading indicator on the refresh view, even though refresh and load-more are
        // disabled.
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void followSuccess(int position) {
        // Flips the local follow state to match the request sent from onViewClicked: 1 becomes 2
        // with the label "关注", and any other value becomes 1 with "已关注".
        if (detailsDto.getIsFollow() == 1) {
            showToast("取消关注");
            tvFollow.setText("关注");
            detailsDto.setIsFollow(2);
        } else {
            showToast("添加关注");
            tvFollow.setText("已关注");
            detailsDto.setIsFollow(1);
        }
    }

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed) {

    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {

    }

    /**
     * The annotation's 10002 equals REQUEST_CODE_PERMISSION. EasyPermissions therefore calls this
     * method again after the user grants that request, and the second call reaches the else branch
     * and opens the chat.
     */
    @AfterPermissionGranted(10002)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            // Sends the chat partner's user id, chat id, nickname, avatar and whether they are
            // followed, all from the loaded profile.
            ChatActivity.open(mContext, detailsDto.getUserId(), detailsDto.getHxId(), detailsDto.getNickname(), detailsDto.getAvatar()
                    , detailsDto.getIsFollow() == 1);
        }
    }

    private static final int REQUEST_CODE_PERMISSION = 10002;

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only when a permission is permanently denied does it show a dialog leading to the system
        // app settings. An ordinary denial does nothing, and the user can tap chat again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //是否总是拒绝申请权限
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build().show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the video players that VideoViewManager manages, so a video in the dynamics
        // list stops when the page leaves the foreground.
        VideoViewManager.instance().release();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds the service bound in init. It then stops playback and clears the play-over
        // listener so the service no longer calls back into this destroyed activity's views.
        this.unbindService(mPlayServiceConnection);
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlaying();
            AppCache.getPlayService().setOnPlayOverListener(null);
        }
    }

    private PlayServiceConnection mPlayServiceConnection;

    /**
     * Receives the binder from bindService and publishes the service instance in AppCache, where
     * the voice button and onDestroy look it up.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name,
                                       IBinder service) {
            PlayService playService = ((PlayService.PlayBinder) service)
                    .getService();
            AppCache.setPlayService(playService);

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied and runs the @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onBackPressed() {
        // VideoViewManager handles back first, for example to leave a full-screen video; only when
        // it returns false does the activity close.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }
}
