/*
 * Shows one provider's detail page. It reads authId and userId from the launch bundle, asks the
 * presenter to load the detail by authId, and fills every view in showData. Click handlers first
 * check the "is_login" flag kept in Hawk and then call the presenter or open another screen, using
 * userId and the cached detailsDto. The voice clip plays through a PlayService that this screen
 * binds and publishes into AppCache, and opening chat first goes through an EasyPermissions
 * request.
 */
package com.melbelia.playtogether.ui.home;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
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
import com.melbelia.playtogether.dto.ManitoDetailDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.mvp.presenter.home.ManitoDetailPresenter;
import com.melbelia.playtogether.mvp.view.home.ManitoDetailView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.GlideImageLoader;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.utils.StringTool;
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
 * The annotation names the presenter type that the base activity hands back through
 * getPresenter(); the class also receives EasyPermissions callbacks for the permission request
 * made before chat opens.
 */
@CreatePresenter(presenter = ManitoDetailPresenter.class)
public class HManitoDetailActivity extends MBaseActivity<ManitoDetailPresenter> implements ManitoDetailView, EasyPermissions.PermissionCallbacks {

    private static final int REQUEST_CODE_PERMISSION = 10002;
    /**
     * The provider's user id, filled by onGetBundle; gifts, follow, comments, ordering and the
     * avatar's home page link all use it.
     */
    private long userId;
    /**
     * Used only to load the detail through the presenter in init.
     */
    private long authId;

    /**
     * The bundle keys "authId" and "userId" must match the ones read in onGetBundle, or the screen
     * loads with zero ids.
     */
    public static void open(MBaseActivity context, long authId, long userId) {
        Bundle bundle = new Bundle();
        bundle.putLong("authId", authId);
        bundle.putLong("userId", userId);
        context.startActivity(bundle, HManitoDetailActivity.class);
    }

    /**
     * Banner布局
     */
    private BannerLayout mBlManitoDetailBanner;
    /**
     * 头像
     */
    private CircleImageView mCivManitoDetailAvatar;
    /**
     * 姓名布局
     */
    private LinearLayout mLlManitoDetailName;
    /**
     * 昵称
     */
    private TextView mTvManitoDetailName;
    /**
     * ID
     */
    private TextView mTvManitoDetailId;
    /**
     * 性别，年龄
     */
    private BLTextView mTvManitoDetailAge;
    /**
     * 地址
     */
    private TextView mTvManitoDetailAddress;
    /**
     * 是否在线
     */
    private BLTextView mTvManitoDetailStatus;
    /**
     * 技能标签
     */
    private TagFlowLayout mTflManitoDetailLabel;
    /**
     * 游戏名称
     */
    private TextView mTvManitoDetailGameName;
    /**
     * 游戏价格
     */
    private TextView mTvManitoDetailPrice;
    /**
     * 游戏段位
     */
    private TextView mTvManitoDetailSegment;
    /**
     * 接单次数
     */
    private TextView mTvManitoDetailOrderNumber;
    /**
     * 用户评星布局
     */
    private LinearLayout mLlManitoDetailScore;
    /**
     * 用户评分
     */
    private RatingBar mRbManitoDetailScore;
    /**
     * 游戏分区
     */
    private TextView mTvManitoDetailGameArea;
    /**
     * 技能类型
     */
    private TextView mTvManitoDetailSkillType;
    /**
     * 语音布局
     */
    private LinearLayout mFlManitoDetailVoice;
    /**
     * 语音时长
     */
    private TextView mTvManitoDetailVoice;
    /**
     * 语音图标
     */
    private View mViewManitoDetailVoice;
    /**
     * 技能描述
     */
    private BLTextView mTvManitoDetailSkillDescription;
    /**
     * 评价布局
     */
    private LinearLayout mLlManitoDetailEvaluate;
    /**
     * 评价标签
     */
    private TagFlowLayout mTflManitoDetailEvaluate;
    /**
     * 底部
     */
    private LinearLayout mLlManitoDetailBottom;
    /**
     * 关注
     */
    private BLTextView mTvManitoDetailFollow;
    /**
     * 聊天
     */
    private FrameLayout mFlManitoDetailChat;
    /**
     * Label inside the chat frame; nothing in this class changes its text.
     */
    private BLTextView mTvManitoDetailChat;
    /**
     * 下单
     */
    private BLFrameLayout mFlManitoDetailPayOrder;
    /**
     * Label inside the order frame; showData sets it from the order status.
     */
    private TextView mTvManitoDetailPayOrder;

    /**
     * 大神详情
     */
    private ManitoDetailDto detailsDto;

    /**
     * Rebuilt on each showData call and given to the image preview on banner clicks, so the
     * preview shows the same URLs the banner shows.
     */
    private List<String> bannerUrlList;
    /**
     * Kept so onDestroy can unbind the same connection that init bound.
     */
    private PlayServiceConnection mPlayServiceConnection;
    /**
     * The evaluation tag list from the latest detail; the evaluation adapter is built from it on
     * the first showData call.
     */
    private List<ManitoDetailDto.CommentCountListBean> commentCountList;
    /**
     * Created once, on the first showData call; later calls only ask it to redraw.
     */
    private TagAdapter mEvaluateAdapter;
    private TagAdapter mLabelAdapter;
    /**
     * The skill label list from the latest detail; the label adapter is built from it the first
     * time the list is not empty.
     */
    private List<String> labelList;
    /**
     * Holds the gift dialog while it is open; it is cleared when a gift is picked.
     */
    private ChatGiftDialog giftDialog;

    /**
     * Dynamic lists are not shown on this screen, so the callback does nothing.
     */
    @Override
    public void showDynamicList(List<PersonalDynamicDto> result, int pageNum) {

    }

    /**
     * Flips the cached follow flag after the presenter confirms the change: 1 means followed and
     * becomes 2, any other value becomes 1. The text and toast change with it, and position is not
     * read.
     */
    @Override
    public void followSuccess(int position) {
        if (detailsDto.getIsFollow() == 1) {
            showToast("取消关注");
            mTvManitoDetailFollow.setText("关注TA");
            detailsDto.setIsFollow(2);
        } else {
            showToast("添加关注");
            mTvManitoDetailFollow.setText("已关注");
            detailsDto.setIsFollow(1);
        }
    }

    /**
     * Builds a gift dialog from the loaded list. Picking an entry reads the gift at that position
     * and sends its id, name and image to userId through the presenter.
     */
    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed) {
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(position -> {
            //发送礼物
            giftDialog = null;
            getPresenter().sendGift(userId,  succeed.getGiftList().get(position).getId(), succeed.getGiftList().get(position).getGiftName(),
                    succeed.getGiftList().get(position).getGiftImage());
        });
        giftDialog.show();
    }

    /**
     * Only confirms with a toast; the gift name and image are not used here.
     */
    @Override
    public void showSendSuccess(String giftName, String giftImage) {
        showToast("赠送成功");
    }

    /**
     * Fills every view from the loaded detail and caches it in detailsDto, which the click
     * handlers and the permission path read later.
     */
    @Override
    public void showData(ManitoDetailDto result) {
        detailsDto = result;
        //显示数据
        bannerUrlList = new ArrayList<>();
        // Type 1 shows up to two skill level images and skips empty ones, so one set image gives a
        // one-page banner. Any other type uses the voice image as its only banner page.
        if (result.getType() == 1) {
            String skillLevelImage1 = result.getSkillLevelImage1();
            String skillLevelImage2 = result.getSkillLevelImage2();
            if (!CheckUtil.isNull(skillLevelImage1)) {
                bannerUrlList.add(skillLevelImage1);
            }
            if (!CheckUtil.isNull(skillLevelImage2)) {
                bannerUrlList.add(skillLevelImage2);
            }
        } else { //其他类型使用语音图片当轮播图
            bannerUrlList.add(result.getVoiceImage());
        }
        mBlManitoDetailBanner.setImages(bannerUrlList);
        mBlManitoDetailBanner.start();

        GlideUtil.loadPicture(result.getAvatar(), mCivManitoDetailAvatar, R.drawable.default_image);
        mTvManitoDetailName.setText(result.getNickname());
        // The age view's selected state tells a sex value of 2 apart from every other value; what
        // that looks like depends on the view's state drawables.
        if (result.getSex() == 2) {
            mTvManitoDetailAge.setSelected(true);
        } else {
            mTvManitoDetailAge.setSelected(false);
        }
        // The age is followed by the "岁" suffix, so 23 shows as "23岁".
        mTvManitoDetailAge.setText(result.getAge() + "岁");
        if (CheckUtil.isNull(result.getAddress())) {
            mTvManitoDetailAddress.setVisibility(View.GONE);
        } else {
            mTvManitoDetailAddress.setText(result.getAddress());
            mTvManitoDetailAddress.setVisibility(View.VISIBLE);
        }
        // An online value of 1 selects the status view and shows "在线"; any other value shows "离线".
        if (result.getIsOnline() == 1) {
            mTvManitoDetailStatus.setText("在线");
            mTvManitoDetailStatus.setSelected(true);
        } else {
            mTvManitoDetailStatus.setText("离线");
            mTvManitoDetailStatus.setSelected(false);
        }

        // Only status 1 enables the order frame with "立即下单". Status 2 shows "忙碌中" and every other
        // value shows "休息中", and both leave the frame disabled so its click handler does not fire.
        if (result.getOrderStatus() == 1){
            mFlManitoDetailPayOrder.setEnabled(true);
            mTvManitoDetailPayOrder.setText("立即下单");
        }else if (result.getOrderStatus() == 2){
            mFlManitoDetailPayOrder.setEnabled(false);
            mTvManitoDetailPayOrder.setText("忙碌中");
        }else{
            mFlManitoDetailPayOrder.setEnabled(false);
            mTvManitoDetailPayOrder.setText("休息中");
        }
        // An empty user number still shows the "ID : " prefix so the row keeps its label.
        if (CheckUtil.isNull(result.getUserNo())) {
            mTvManitoDetailId.setText("ID : ");
        } else {
            mTvManitoDetailId.setText("ID : " + result.getUserNo());
        }

        mTvManitoDetailGameName.setText(result.getClassifyName());
        // An empty minimum price clears the text; otherwise "币起" is appended, so 30 shows as
        // "30币起".
        if (CheckUtil.isNull(result.getMinPrice())) {
            mTvManitoDetailPrice.setText(null);
        } else {
            mTvManitoDetailPrice.setText(result.getMinPrice() + "币起");
        }

        mTvManitoDetailSegment.setText(result.getSkillLevel());
        // The order count is wrapped in text, so 12 shows as "接单12次".
        mTvManitoDetailOrderNumber.setText("接单" + result.getOrderCount() + "次");

        // The average star value goes straight to the rating bar.
        mRbManitoDetailScore.setStar(result.getAvgStar());
        // An empty game zone hides the row; otherwise the zone is prefixed with its label.
        if (CheckUtil.isNull(result.getGameZone())) {
            mTvManitoDetailGameArea.setVisibility(View.GONE);
        } else {
            mTvManitoDetailGameArea.setText("游戏分区：" + result.getGameZone());
        }
        // For type 1 the skill types are joined with "、", so ["A","B"] shows "技能类型：A、B". A null
        // list becomes an empty array, so only the label shows. Other types hide the row.
        if (result.getType() == 1) {
            List<String> skillTypeList = result.getSkillTypeList();
            String[] skillTypes = new String[]{};
            if (skillTypeList != null) {
                skillTypes = skillTypeList.toArray(skillTypes);
            }
            mTvManitoDetailSkillType.setText("技能类型：" + StringTool.join(skillTypes, "、"));
        } else {
            mTvManitoDetailSkillType.setVisibility(View.GONE);
        }

        if (CheckUtil.isNull(result.getVoice())) {
            mFlManitoDetailVoice.setVisibility(View.GONE);
        } else {
            // This player only measures the clip length and is released in every path: after
            // prepare, on a prepare error, or on IOException. Duration is in ms, e.g. 15400 ms shows "15″". A duration
            // of zero or less hides the voice row.
            MediaPlayer player = new MediaPlayer();
            // The listeners are set before the data source and prepareAsync, so neither callback
            // can fire before it is registered.
            player.reset();
            player.setOnErrorListener((mp, what, extra) -> {
                mFlManitoDetailVoice.setVisibility(View.GONE);
                player.release();
                return true;
            });
            player.setOnPreparedListener(mp -> {
                int duration = player.getDuration();
                if (duration <= 0) {
                    mFlManitoDetailVoice.setVisibility(View.GONE);
                } else {
                    // Integer division drops the fraction, so a clip of 999 ms or less would show
                    // 0″, but a duration of 0 or less hides the row instead.
                    mTvManitoDetailVoice.setText(duration / 1000 + "″");
                    mFlManitoDetailVoice.setVisibility(View.VISIBLE);
                }
                player.release();
            });
            try {
                player.setDataSource(result.getVoice());
                // Returns at once; the duration arrives later through the prepared or error
                // listener on the main thread.
                player.prepareAsync();
            } catch (IOException e) {
                mFlManitoDetailVoice.setVisibility(View.GONE);
                player.release();
                e.printStackTrace();
            }
        }

        // An empty remark hides the description; otherwise the label is "技能说明" for type 1 and
        // "接单说明" for every other type.
        if (CheckUtil.isNull(result.getRemark())) {
            mTvManitoDetailSkillDescription.setVisibility(View.GONE);
        } else {
            mTvManitoDetailSkillDescription.setVisibility(View.VISIBLE);
            if (result.getType() == 1) {
                mTvManitoDetailSkillDescription.setText("技能说明：" + result.getRemark());
            } else {
                mTvManitoDetailSkillDescription.setText("接单说明：" + result.getRemark());
            }
        }
        commentCountList = result.getCommentCountList();
        if (mEvaluateAdapter == null) {
            // Each tag is inflated from its own layout without attaching it, since the flow layout
            // adds it. A null entry gets null text, and a label "X" with count 3 shows "X(3)".
            mEvaluateAdapter = new TagAdapter<ManitoDetailDto.CommentCountListBean>(commentCountList) {
                @Override
                public View getView(FlowLayout parent, int position, ManitoDetailDto.CommentCountListBean bean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_detail_evaluate_tag, mTflManitoDetailEvaluate, false);
                    tv.setText(bean == null ? null : bean.getLabelName() + "(" + bean.getCommentCount() + ")");
                    return tv;
                }
            };
            mTflManitoDetailEvaluate.setAdapter(mEvaluateAdapter);
        } else {
            mEvaluateAdapter.notifyDataChanged();
        }

        labelList = result.getLabelList();
        // A null or empty label list hides the label flow; the adapter is only created the first
        // time the list has entries.
        if (labelList == null || labelList.isEmpty()){
            mTflManitoDetailLabel.setVisibility(View.GONE);
        }else{
            if (mLabelAdapter == null) {
                // Each label string is shown as-is in a tag inflated from the label tag layout.
                mLabelAdapter = new TagAdapter<String>(labelList) {
                    @Override
                    public View getView(FlowLayout parent, int position, String bean) {
                        TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_detail_label_tag, mTflManitoDetailLabel, false);
                        tv.setText(bean);
                        return tv;
                    }
                };
                mTflManitoDetailLabel.setAdapter(mLabelAdapter);
            } else {
                mLabelAdapter.notifyDataChanged();
            }
        }

        // Sets the follow text from the loaded flag, using the same 1-means-followed rule as
        // followSuccess and the follow click.
        if (result.getIsFollow() == 1) {
            mTvManitoDetailFollow.setText("已关注");
        } else {
            mTvManitoDetailFollow.setText("关注TA");
        }

    }

    /**
     * One handler for six clickable views. Most branches first send a logged-out user to login by
     * reading the "is_login" flag from Hawk with a false default.
     */
    @OnClick({R.id.fl_send_gift, R.id.tv_manito_detail_follow, R.id.fl_manito_detail_chat, R.id.fl_manito_detail_pay_order, R.id.fl_manito_detail_voice, R.id.ll_manito_detail_evaluate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fl_send_gift:
                if (!(Boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                } else {
                    // Gifts and follow compare the passed-in userId with the current user, while
                    // ordering and chat compare the loaded detail's user id.
                    if (userId == (getCurUserId())) {
                        mContext.showToast("无法给自己送礼物");
                    } else {
                        getPresenter().loadChatRoomGift();
                    }
                }
                break;
            case R.id.ll_manito_detail_evaluate: //评价
                if (!(Boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                } else {
                    ManitoCommentActivity.open(mContext, userId);
                }
                break;
            case R.id.fl_manito_detail_voice: //播放语音
                // Works as a toggle: if the shared play service is playing it stops and restores
                // the still icon, otherwise it starts the loaded clip. Nothing happens if the
                // detail has not loaded yet.
                if (AppCache.getPlayService().isPlaying()) {
                    AppCache.getPlayService().stop();
                    mViewManitoDetailVoice.setBackgroundResource(R.mipmap.b_ic_3);
                } else {
                    if (detailsDto == null) {
                        break;
                    }
                    AppCache.getPlayService().play(detailsDto.getVoice());
                    // The service calls these listeners off the main thread, so each one posts its
                    // view change through runOnUiThread. Finish and error both put back the still
                    // icon.
                    AppCache.getPlayService().setOnPlayOverListener(() -> {
                        runOnUiThread(() -> {
                            if (mViewManitoDetailVoice == null) {
                                return;
                            }
                            mViewManitoDetailVoice.setBackgroundResource(R.mipmap.b_ic_3);
                        });
                    });
                    AppCache.getPlayService().setOnPlayErrorListener(throwable -> {
                        runOnUiThread(() -> {
                            mViewManitoDetailVoice.setBackgroundResource(R.mipmap.b_ic_3);
                        });
                    });
                    AppCache.getPlayService().setOnPlayProgressListener((duration, currentPosition) -> {
                        // Both values are whole-divided by 1000 before subtracting, so 15400 and
                        // 4200 give 15 - 4 = 11 seconds left.
                        int countdown = duration / 1000 - currentPosition / 1000;
                        runOnUiThread(() -> {
                            mTvManitoDetailVoice.setText(countdown + "″");
                        });
                    });

                    // This drawable must be an animation list for the cast to hold; starting it
                    // animates the icon until the finish or error listener swaps it back.
                    mViewManitoDetailVoice.setBackgroundResource(R.drawable.fraw_voice_anim1);
                    AnimationDrawable background = (AnimationDrawable) mViewManitoDetailVoice.getBackground();
                    background.start();
                }
                break;
            case R.id.fl_manito_detail_pay_order: //下单
                if (!(Boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                } else if (detailsDto != null) {
                    if (detailsDto.getUserId() == (getCurUserId())) {
                        showToast("禁止下自己的单");
                    } else {
                        ManitoOrderActivity.open(mContext, detailsDto.getAvatar(), detailsDto.getNickname(), userId);
                    }
                }
                break;
            case R.id.fl_manito_detail_chat: //聊天
                if (!(Boolean) Hawk.get("is_login", false)) {
                    // Login here goes through the base startActivity with no bundle instead of
                    // LoginActivity.open.
                    startActivity(null, LoginActivity.class);
                } else if (detailsDto != null) {
                    if (detailsDto.getUserId() == (getCurUserId())) {
                        showToast("不能跟自己聊天");
                    } else {
                        // Chat only opens once the four permissions are held; see
                        // requestPermissionsMain.
                        requestPermissionsMain();
                    }
                }
                break;
            case R.id.tv_manito_detail_follow: //关注
                if (!(Boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                } else {
                    if (userId == (getCurUserId())) {
                        mContext.showToast("无法关注自己");
                    } else if (detailsDto != null) {
                        //这里传过去是大神的用户Id
                        if (detailsDto.getIsFollow() == 1) {
                            getPresenter().removeOraddFollow(userId, 2, 0);
                        } else {
                            getPresenter().removeOraddFollow(userId, 1, 0);
                        }
                    }
                }
                break;
        }
    }

    /**
     * No loading indicator is shown on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Only the message is shown; the code and the error-layout flag are not used.
     */
    @Override
    public void showErrorMessage(String code, String msg, boolean isShowErrorLayout) {
        showToast(msg);
    }

    @Override
    protected int getViewId() {
        // The layout whose view ids init looks up.
        return R.layout.activity_manito_detail_h;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getLong returns 0 for a missing key, so opening without these extras loads with
        // zero ids.
        userId = bundle.getLong("userId");
        authId = bundle.getLong("authId");
    }

    /**
     * All views are looked up before loadData is called, so results that come back through the
     * view methods find their targets. The play service is bound last and only reaches AppCache
     * once its connection callback runs.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("大神详情");
        mBlManitoDetailBanner = findViewById(R.id.bl_manito_detail_banner);
        mCivManitoDetailAvatar = findViewById(R.id.civ_manito_detail_avatar);
        mLlManitoDetailName = findViewById(R.id.ll_manito_detail_name);
        mTvManitoDetailName = findViewById(R.id.tv_manito_detail_name);
        mTvManitoDetailId = findViewById(R.id.tv_manito_detail_id);
        mTvManitoDetailAge = findViewById(R.id.tv_manito_detail_age);
        mTvManitoDetailAddress = findViewById(R.id.tv_manito_detail_address);
        mTvManitoDetailStatus = findViewById(R.id.tv_manito_detail_status);
        mTflManitoDetailLabel = findViewById(R.id.tfl_manito_detail_label);
        mTvManitoDetailGameName = findViewById(R.id.tv_manito_detail_game_name);
        mTvManitoDetailPrice = findViewById(R.id.tv_manito_detail_price);
        mTvManitoDetailSegment = findViewById(R.id.tv_manito_detail_segment);
        mTvManitoDetailOrderNumber = findViewById(R.id.tv_manito_detail_order_number);
        mLlManitoDetailScore = findViewById(R.id.ll_manito_detail_score);
        mRbManitoDetailScore = findViewById(R.id.rb_manito_detail_score);
        mTvManitoDetailGameArea = findViewById(R.id.tv_manito_detail_game_area);
        mTvManitoDetailSkillType = findViewById(R.id.tv_manito_detail_skill_type);
        mFlManitoDetailVoice = findViewById(R.id.fl_manito_detail_voice);
        mTvManitoDetailVoice = findViewById(R.id.tv_manito_detail_voice);
        mViewManitoDetailVoice = findViewById(R.id.view_manito_detail_voice);
        mTvManitoDetailSkillDescription = findViewById(R.id.tv_manito_detail_skill_description);
        mLlManitoDetailEvaluate = findViewById(R.id.ll_manito_detail_evaluate);
        mTflManitoDetailEvaluate = findViewById(R.id.tfl_manito_detail_evaluate);
        mLlManitoDetailBottom = findViewById(R.id.ll_manito_detail_bottom);
        mTvManitoDetailFollow = findViewById(R.id.tv_manito_detail_follow);
        mFlManitoDetailChat = findViewById(R.id.fl_manito_detail_chat);
        mTvManitoDetailChat = findViewById(R.id.tv_manito_detail_chat);
        mFlManitoDetailPayOrder = findViewById(R.id.fl_manito_detail_pay_order);
        mTvManitoDetailPayOrder = findViewById(R.id.tv_manito_detail_pay_order);

        // Starts with the still voice icon; the click handler swaps in the animation while
        // playing.
        mViewManitoDetailVoice.setBackgroundResource(R.mipmap.b_ic_3);


        mBlManitoDetailBanner.setImageLoader(new GlideImageLoader());
        // Tapping a banner page opens a full-screen preview of bannerUrlList that starts at the
        // tapped index.
        mBlManitoDetailBanner.setOnBannerListener(position -> {
            //显示大图
            ImagePreview
                    .getInstance()
                    // 上下文，必须是activity
                    .setContext(mContext)

                    // 设置从第几张开始看（索引从0开始）
                    .setIndex(position)

                    // 不显示下载按钮
                    .setShowDownButton(false)

                    // 加载策略：智能判断
                    .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)

                    // 有转场动画的情况下的转场时长（ms）
                    .setZoomTransitionDuration(300)

                    // 允许下拉关闭
                    .setEnableDragClose(true)

                    // 数据源：imageList
                    .setImageList(bannerUrlList)

                    // 加载失败占位图
                    .setErrorPlaceHolder(R.drawable.default_image)
                    .start();
        });

        // The presenter's results come back through the view methods above, such as showData or
        // showErrorMessage.
        getPresenter().loadData(authId);


        Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // BIND_AUTO_CREATE starts the service if it is not running; the binder is handled in
        // PlayServiceConnection.
        mContext.bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void initListener() {
        // The avatar opens the provider's home page for userId, with 2 passed as the second
        // argument.
        mCivManitoDetailAvatar.setOnClickListener(v -> PersonHomePageActivity.open(mContext, userId, 2));
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * 动态权限申请
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        // All four permissions must be held together. If any is missing, the request is made and
        // the method returns, and the annotation calls it again once every permission is granted.
        String[] permsMain = new String[]{
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO
        };
        if (!EasyPermissions.hasPermissions(mContext, permsMain)) {
            // 未授权的权限
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, permsMain);
            return;
        } else {
            // Opens chat with the loaded user's id, chat id, nickname and avatar, passing true
            // when the cached follow flag is 1, plus 2 as the last argument.
            ChatActivity.open(mContext,  detailsDto.getUserId(), detailsDto.getHxId(), detailsDto.getNickname(), detailsDto.getAvatar()
                    , detailsDto.getIsFollow() == 1, 2);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        //拒绝申请权限处理
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build()
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions so the granted and denied callbacks and the
        // annotated method run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The title bar's back arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 关注状态更新
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // An event whose code equals 500016 marks the user as followed. Its message is parsed as
        // the new follow flag, so it must be integer text such as "1".
        if (event.getCode() == 500016) {
            mTvManitoDetailFollow.setText("已关注");
            if (detailsDto != null) {
                detailsDto.setIsFollow(Integer.parseInt(event.getMessage()));
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unbinding pairs with the bind in init. Stopping playback only runs if a service was ever
        // published to AppCache.
        super.onDestroy();
        unbindService(mPlayServiceConnection);
        if (AppCache.getPlayService() != null) {
            AppCache.getPlayService().stopPlaying();
        }
    }

    /**
     * Publishes the bound service to AppCache, where the voice click handler and onDestroy reach
     * it. Disconnect does nothing, so AppCache keeps the last service.
     */
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            //建立连接的时候调用的方法
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            // Overwrites any service stored earlier, so the most recent connection wins.
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }

}
