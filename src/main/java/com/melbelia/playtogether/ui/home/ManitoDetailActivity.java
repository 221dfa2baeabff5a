/*
 * Shows one player's profile page: their details, rating, comment tags and a paged list of their
 * dynamics, with actions to follow, chat, place an order and play a voice intro. Opening the page
 * reads authId and userId from the extras; init then asks the presenter for the details by authId
 * and for page 1 of the dynamics by userId, and binds PlayService. The presenter answers through
 * showData, showDynamicList and followSuccess, and showData stores detailsDto, which the click
 * handlers and the avatar preview check before acting. The bound PlayService is kept in AppCache,
 * where the voice button reads it, and onDestroy unbinds and stops it.
 */
package com.melbelia.playtogether.ui.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.melbelia.playtogether.dto.ManitoDetailDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.mvp.presenter.home.ManitoDetailPresenter;
import com.melbelia.playtogether.mvp.view.home.ManitoDetailView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.DynamicDetailsActivity;
import com.melbelia.playtogether.ui.home.adapter.DynamicAdapter;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.mine.personhome.FansOrFollowListActivity;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.widget.RatingBar;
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
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * description ：大神详情
 */
@CreatePresenter(presenter = {ManitoDetailPresenter.class})
public class ManitoDetailActivity extends MBaseActivity<ManitoDetailPresenter> implements ManitoDetailView, OnItemPictureClickListener, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user_info)
    TextView tvUserInfo;
    @BindView(R.id.iv_sex)
    ImageView ivSex;
    @BindView(R.id.tv_followNum)
    TextView tvFollowNum;
    @BindView(R.id.tv_fansNum)
    TextView tvFansNum;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.tv_label)
    TextView tvLabel;
    @BindView(R.id.tv_ganmeNmae)
    BGButton tvGanmeNmae;
    @BindView(R.id.tv_chat)
    TextView tvChat;
    @BindView(R.id.tv_pay_order)
    BGButton tvPayOrder;

    @BindView(R.id.tv_orderNum)
    TextView tvOrderNum;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.rb_info)
    RadioButton rbInfo;
    @BindView(R.id.rb_dynamic)
    RadioButton rbDynamic;
    @BindView(R.id.ll_userinfo)
    LinearLayout llUserinfo;
    @BindView(R.id.ll_manito_dynamic)
    LinearLayout llManitoDynamic;
    @BindView(R.id.cl_title)
    ConstraintLayout clTitle;
    @BindView(R.id.iv_star)
    RatingBar ivStar;
    @BindView(R.id.flow_comment)
    TagFlowLayout flowComment;
    @BindView(R.id.cl_comment)
    ConstraintLayout clComment;
    @BindView(R.id.cl_manito_info)
    LinearLayout clManitoInfo;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;

    // Backing list shared with mAdapter by reference, so showDynamicList edits it in place and
    // then notifies the adapter.
    private List<PersonalDynamicDto> dynamicList = new ArrayList<>();

    private DynamicAdapter mAdapter;

    private LinearLayoutManager manager;

    // Page requested by init; showDynamicList treats page 1 as a fresh load that replaces the
    // list.
    private int pageNum = 1;

    // authId selects the details record to load, while userId is used for the dynamics, follow,
    // the fan, follow and order lists, the order page and the comment page.
    private long userId, authId;

    // Null until showData runs, so every handler that reads it returns early while it is still
    // null.
    private ManitoDetailDto detailsDto;

    // Packs both ids into the extras under the keys that onGetBundle reads back, so the key
    // strings must match in both places.
    public static void open(MBaseActivity context, long authId, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("userId", userId);
        context.startActivity(bundle, ManitoDetailActivity.class);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Releases the video players started from the dynamics list so that playback stops once
        // the page is no longer in front.
        VideoViewManager.instance().release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // EasyPermissions needs the raw result so it can call onPermissionsGranted or
        // onPermissionsDenied and, once every permission is held, run the method annotated with
        // this request code again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //设置权限回调
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_manito_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        userId = bundle.getLong("userId");
        authId = bundle.getLong("authId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("详情");
        initSetting();
        // Details and dynamics load independently, so showData and showDynamicList can arrive in
        // either order.
        getPresenter().loadData(authId);
        getPresenter().loadDynamic(userId, pageNum);

        Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE starts PlayService if it is not running; the service becomes available
        // in AppCache only once onServiceConnected runs.
        mContext.bindService(intent, mPlayServiceConnection, BIND_AUTO_CREATE);

    }

    @Override
    protected void initListener() {
        // Switching tabs toggles between the info panel and the dynamics panel, so exactly one of
        // them is visible at a time.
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

        // mAdapter is created in initSetting, which init calls, so this registration depends on
        // init having run first.
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // The position indexes dynamicList, which is the same list the adapter draws from.
                DynamicDetailsActivity.open(mContext, dynamicList.get(position).getDynamicId(), position);

            }
        });
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the details arrive there is no avatar URL to preview.
                if (detailsDto == null) {
                    return;
                }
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

    private void initSetting() {
        // Pull-to-refresh and load-more are both disabled, so only page 1 of the dynamics is ever
        // shown, and finishRefreshLoadingMore in showDynamicList simply ends any indicator.
        mRefLayout.enabelRefresh(false);
        mRefLayout.enableLoadMore(false);
        mAdapter = new DynamicAdapter(mContext, dynamicList, this);
        mListview.setAdapter(mAdapter);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        // The list sits inside the NestedScrollView, so its own nested scrolling is switched off
        // and the outer view does the scrolling.
        mListview.setNestedScrollingEnabled(false);
        // Divider height is 1 dp converted to pixels for the current screen density.
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

        // The error code and the layout flag are ignored; the user only sees a toast with the
        // message.
        showToast(message);
    }


    @Override
    public void onItemPictureClick(int position, String url, List<String> urlList, ImageView imageView) {
        // Opens the full-screen viewer on the tapped picture's index within the whole picture list
        // of that dynamic, so the user can swipe to the others.
        ImagePreview.getInstance()
                .setContext(mContext)
                //设置从第几张开始看（索引从0开始）
                .setIndex(position)
                //是否显示下载图片按钮
                .setShowDownButton(false)
                //设置图片地址容器
                .setImageList(urlList)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .setErrorPlaceHolder(R.drawable.default_image)
                .start();    //开启预览图

    }

    @Override
    public void showData(ManitoDetailDto result) {
        this.detailsDto = result;
        // An orderStatus of 1 shows the "accepting orders" state, 2 shows "busy", and any other
        // value shows "resting"; busy and resting share the same icon.
        if (result.getOrderStatus() == 1) {
            tvStatus.setText("可接单");
            ivStatus.setImageResource(R.mipmap.particulars_icon_canorder_default);
        } else if (result.getOrderStatus() == 2) {
            tvStatus.setText("忙碌");
            ivStatus.setImageResource(R.mipmap.particulars_icon_busy_default);
        } else {
            tvStatus.setText("休息");
            ivStatus.setImageResource(R.mipmap.particulars_icon_busy_default);
        }
        GlideUtil.loadPicture(result.getAvatar(), ivAvatar, R.drawable.default_image);
        tvName.setText(result.getNickname());
        if (result.getSex() == 2) {
            ivSex.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
        } else {
            ivSex.setImageResource(R.mipmap.particulars_icon_boy_default);
        }
        // The voice button is made INVISIBLE rather than GONE, so the header layout keeps its
        // space when there is no voice URL.
        if (CheckUtil.isNull(result.getVideoUrl())) {
            ivVoice.setVisibility(View.INVISIBLE);
        } else {
            ivVoice.setVisibility(View.VISIBLE);

        }
        // For example, user number 1001, address X and age 22 give "ID : 1001   X   22岁".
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

        // Joins the labels with a "  |  " separator after every label but the last, so ["A", "B",
        // "C"] becomes "A  |  B  |  C" and a single label gets no separator.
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

        tvGanmeNmae.setText(result.getClassifyName());
        ivStar.setStar(result.getAvgStar());

        // The order button is enabled and coloured only for status 1; in any other state it is
        // disabled, greyed out and shows the busy or resting text.
        if (result.getOrderStatus() == 1) {
            tvPayOrder.setNormalSolid(ContextCompat.getColor(mContext, R.color.price_madan));
            tvPayOrder.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            tvPayOrder.setEnabled(true);
            tvPayOrder.setText("下单");
        } else {
            if (result.getOrderStatus() == 2) {
                tvPayOrder.setText("忙碌中");
            } else {
                tvPayOrder.setText("休息中");
            }
            tvPayOrder.setEnabled(false);
            tvPayOrder.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
            tvPayOrder.setNormalSolid(ContextCompat.getColor(mContext, R.color.status_layout_manager_background_color));

        }

        // Each comment tag shows the label name followed by its count, for example "Friendly(12)".
        flowComment.setAdapter(new TagAdapter<ManitoDetailDto.CommentCountListBean>(result.getCommentCountList()) {
            @Override
            public View getView(FlowLayout parent, int position, ManitoDetailDto.CommentCountListBean str) {
                // Inflating with flowComment as the parent but not attaching gives the view layout
                // params from that parent, and the MarginLayoutParams cast below relies on that.
                TextView tvTip = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tip_text, flowComment, false);
                tvTip.setText(str.getLabelName() + "(" + str.getCommentCount() + ")");
                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                // These margins are raw pixels and are not converted from dp, so the spacing
                // changes with screen density.
                ll.rightMargin = 60;
                ll.bottomMargin = 20;
                tvTip.setLayoutParams(ll);
                return tvTip;
            }
        });
    }

    @Override
    public void showDynamicList(List<PersonalDynamicDto> result, int pageNum) {
        // Page 1 replaces the current list; any later page is appended after the items already
        // loaded.
        if (pageNum == 1) {
            dynamicList.clear();
        }
        dynamicList.addAll(result);
        mAdapter.notifyDataSetChanged();
        mRefLayout.finishRefreshLoadingMore();

    }

    @Override
    public void followSuccess(int position) {
        // Flips the stored follow flag between 1 (followed) and 2 so that the next tap on
        // tv_follow sends the opposite request; the shown text and toast follow the new state.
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


    @OnClick({R.id.tv_follow, R.id.tv_orderNum, R.id.tv_pay_order, R.id.tv_chat, R.id.tv1, R.id.tv_followNum, R.id.tv2, R.id.tv_fansNum, R.id.tv3, R.id.cl_comment, R.id.iv_voice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_follow:
                // Hawk keeps the login flag and the current user id; without a login flag the user
                // is sent to login instead of following.
                if (!(boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }

                if (userId == Hawk.get("userId", 0L)) {
                    ((MBaseActivity) mContext).showToast("无法关注自己");
                    return;
                }
                if (detailsDto == null) {
                    return;
                }
                // Sends 2 when the profile is already followed and 1 otherwise; the position
                // argument is 0 because no list row is involved.
                if (detailsDto.getIsFollow() == 1) {
                    getPresenter().removeOraddFollow(userId, 2, 0);
                } else {
                    getPresenter().removeOraddFollow(userId, 1, 0);
                }
                break;
            // The order count and its caption open the same list screen with type 3; the follow
            // count and fan count below pass 1 and 2.
            case R.id.tv_orderNum:
            case R.id.tv3:
                FansOrFollowListActivity.open(mContext, 3, userId);

                break;
            case R.id.tv_followNum:
            case R.id.tv1:
                FansOrFollowListActivity.open(mContext, 1, userId);
                break;
            case R.id.tv_chat:

                if (!(boolean) Hawk.get("is_login", false)) {
                    startActivity(null, LoginActivity.class);
                    return;
                }
                if (detailsDto == null) {
                    return;
                }
                // Compares the profile owner with the stored id of the logged-in user, which
                // defaults to 0 when none is stored.
                if (detailsDto.getUserId() == Hawk.get("userId", 0L)) {
                    showToast("不能跟自己聊天");
                    return;
                }
                // Chat opens only after the camera, storage and audio permissions are held;
                // otherwise the request is made and the annotated method is run again after they
                // are granted.
                requestPermissionsMain();
                break;
            case R.id.tv_pay_order:
                if (!(boolean) Hawk.get("is_login", false)) {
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
                // The avatar and nickname come from the loaded details, while the id passed is
                // userId from the extras.
                ManitoOrderActivity.open(mContext, detailsDto.getAvatar(), detailsDto.getNickname(), userId);
                break;
            case R.id.tv2:
            case R.id.tv_fansNum:
                FansOrFollowListActivity.open(mContext, 2, userId);
                break;
            case R.id.cl_comment:
                ManitoCommentActivity.open(mContext, userId);
                break;
            case R.id.iv_voice:
                if (detailsDto == null) {
                    return;
                }
                // Tapping while audio plays stops it and restores the idle icon; otherwise it
                // shows the playing icon and starts the profile's voice URL.
                if (AppCache.getPlayService().isPlaying()) {
                    AppCache.getPlayService().stop();
                    ivVoice.setImageResource(R.mipmap.home_icon_trumpet_default_red);
                } else {
                    ivVoice.setImageResource(R.mipmap.icon_play_voice);
                    AppCache.getPlayService().play(detailsDto.getVideoUrl());
                }
                // onQuit puts the idle icon back when playback ends, so the button does not stay
                // on the playing icon.
                AppCache.getPlayService().setOnPlayOverListener(new PlayService.OnPlayOverListener() {
                    @Override
                    public void onQuit() {

                        ivVoice.setImageResource(R.mipmap.home_icon_trumpet_default_red);

                    }
                });
                break;
            default:
                break;
        }


    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A toast-free denial is ignored; only when a permission is permanently denied is the user
        // sent to app settings, because the system will no longer show the request prompt.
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

    private static final int REQUEST_CODE_PERMISSION = 10002;

    // EasyPermissions calls this method again by itself once every permission for
    // REQUEST_CODE_PERMISSION is granted, so the else branch is the one that opens chat.
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            // The last argument tells the chat page whether the current user already follows this
            // person.
            ChatActivity.open(mContext, detailsDto.getUserId(), detailsDto.getHxId(), detailsDto.getNickname(), detailsDto.getAvatar(), detailsDto.getIsFollow() == 1);
        }
    }

    @Override
    public void onBackPressed() {
        // The video manager handles back first, for example to leave full screen, and the activity
        // finishes only when it returns false.
        if (!VideoViewManager.instance().onBackPressed()) {
            super.onBackPressed();
        }
    }

    // Receives the PlayService binder and stores the service globally in AppCache, where the voice
    // button and onDestroy get it.
    private class PlayServiceConnection implements ServiceConnection {


        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

    // Created in init just before bindService, and the same instance has to be passed to
    // unbindService in onDestroy.
    private PlayServiceConnection mPlayServiceConnection;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinds with the same connection that was bound, then stops any playback still running
        // so the voice intro does not continue after the page is gone.
        unbindService(mPlayServiceConnection);
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlaying();
        }

    }
}
