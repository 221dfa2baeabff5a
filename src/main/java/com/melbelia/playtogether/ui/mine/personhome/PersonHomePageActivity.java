/*
 * Shows one user's profile page, with avatar, follow and fan counts, a star rating with comment
 * tags, a paged list of dynamics, and a voice clip button. The static open methods pack pageType
 * and userId (and, from a chat room, the room ids) into a Bundle, and onGetBundle reads them back.
 * init then picks which controls to show by comparing pageType and userId with the stored
 * "userId". Next, initSetting builds the lists and binds PlayService, and the presenter loads the
 * first dynamic page and the star labels; onResume reloads the profile data each time. Presenter
 * results arrive through the PersonHomePageView callbacks; pageInfoDto, stored by showData, is
 * shared by the follow click and followSuccess.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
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

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.PersonalPageInfoDto;
import com.melbelia.playtogether.dto.StarLableDto;
import com.melbelia.playtogether.dto.UserAuthDto;
import com.melbelia.playtogether.dto.chatroom.InChatRoomDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.mvp.presenter.mine.PersonHomePagePresenter;
import com.melbelia.playtogether.mvp.view.mine.PersonHomePageView;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.home.ManitoCommentActivity;
import com.melbelia.playtogether.ui.home.adapter.DynamicAdapter;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.widget.RatingBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.Dp2PxUtil;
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
 * Besides the profile view callbacks, the class takes picture taps from DynamicAdapter and
 * EasyPermissions results; getPresenter() returns the PersonHomePagePresenter type named in the
 * annotation.
 */
@CreatePresenter(presenter = {PersonHomePagePresenter.class})
public class PersonHomePageActivity extends MBaseActivity<PersonHomePagePresenter> implements PersonHomePageView,
        OnItemPictureClickListener, EasyPermissions.PermissionCallbacks {

    // Used from a chat room: isFromChatRoom is set to true so that onBackPressed reopens that room
    // with roomId and chatRoomId; the launched class is HPersonHomePageActivity.
    public static void open(MBaseActivity context, long userId, int pageType, long roomId, String chatRoomId) {
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putLong("userId", userId);
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putBoolean("isFromChatRoom", true);
        context.startActivity(bundle, HPersonHomePageActivity.class);
    }

    /**
     * @param context       上下文
     * @param userId        查看的用户id
     * @param pageType      1个人主页，2其它用户主页
     */
    public static void open(MBaseActivity context, long userId, int pageType) {
        // Only pageType and userId are set, so onGetBundle later sees isFromChatRoom false, roomId
        // 0 and chatRoomId null, and back just closes the page.
        Bundle bundle = new Bundle();
        bundle.putInt("pageType", pageType);
        bundle.putLong("userId", userId);
        context.startActivity(bundle, HPersonHomePageActivity.class);
    }

    // Values of pageType; type 3 hides the comment area and, for someone else's page, restyles the
    // black button as "续约" and hides the follow button.
    public static final int IS_MINE_HOMEPAGE = 1;
    public static final int IS_OTHER_HOMEPAGE = 2;
    public static final int IS_MY_MASTER_HOMEPAGE = 3;
    // Ties requestPermissionsMain's @AfterPermissionGranted to the EasyPermissions request, so the
    // method is called again once every listed permission is granted.
    private static final int REQUEST_CODE_PERMISSION = 10002;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv1)
    TextView mTv1;
    @BindView(R.id.tv2)
    TextView mTv2;
    @BindView(R.id.tv3)
    TextView mTv3;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_fansNum)
    TextView mTvFansNum;
    @BindView(R.id.tv_followNum)
    TextView mTvFollowNum;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.peiwanListView)
    RecyclerView peiwanListView;
    @BindView(R.id.shifuListView)
    RecyclerView shifuListView;
    @BindView(R.id.ll_userinfo)
    LinearLayout mLlUserinfo;
    // Created in initSetting with this as its picture-click listener; initListener dereferences
    // it, so initSetting must have run first or a NullPointerException follows.
    private DynamicAdapter mAdapter;

    // Kept as a field so that onDestroy unbinds the same connection instance it bound.
    private PlayServiceConnection mPlayServiceConnection;
    @BindView(R.id.tv_to_black)
    BGButton mTvToBlack;
    @BindView(R.id.tv_follow)
    TextView mTvFollow;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.rb_info)
    RadioButton mRbInfo;
    @BindView(R.id.rb_dynamic)
    RadioButton mRbDynamic;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.cl_manito_info)
    ConstraintLayout mClManitoInfo;
    @BindView(R.id.tv_orderNum)
    TextView mTvOrderNum;
    @BindView(R.id.tv_introduce)
    TextView mTvIntroduce;
    @BindView(R.id.tv_user_info)
    TextView mTvUserInfo;
    @BindView(R.id.tv_chat)
    TextView mTvChat;
    @BindView(R.id.ll_manito_dynamic)
    LinearLayout mLlManitoDynamic;
    // Each RecyclerView gets its own LinearLayoutManager because one layout manager cannot be
    // attached to two RecyclerViews at once.
    private LinearLayoutManager manager;
    public int pageType;
    private long userId;
    // Starts at 1 for the first load in init and grows by one per load-more on the dynamic tab;
    // nothing here resets it.
    private int pageNum = 1;
    @BindView(R.id.iv_star)
    RatingBar mIvStar;
    @BindView(R.id.iv_sex)
    ImageView mIvSex;
    @BindView(R.id.flow_comment)
    TagFlowLayout mFlowComment;
    @BindView(R.id.iv_voice)
    ImageView ivVoice;
    @BindView(R.id.cl_comment)
    ConstraintLayout mClComment;
    @BindView(R.id.cl_title)
    ConstraintLayout mClTitle;
    @BindView(R.id.scrollView)
    NestedScrollView mScrollView;
    // Null until the first showData; the follow click breaks out early while it is null.
    private PersonalPageInfoDto pageInfoDto;
    //是否是从聊天室过来
    private boolean isFromChatRoom;
    private long roomId;
    private String chatRoomId;
    // Backing list for the comment tag adapter; showStarLables clears and refills it on each
    // result.
    private List<StarLableDto.CommentInfoBean> comTiplist = new ArrayList<>();
    private LinearLayoutManager manager2;
    private LinearLayoutManager manager1;

    private void initSetting() {
        // Both gestures start off; the radio group listener turns load-more on only while a tab
        // other than info is checked.
        mRefLayout.enabelRefresh(false);
        mRefLayout.enableLoadMore(false);
        mAdapter = new DynamicAdapter(mContext, new ArrayList<>(), this);
        mListview.setAdapter(mAdapter);

        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);

        manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(RecyclerView.VERTICAL);
        manager1.setSmoothScrollbarEnabled(true);

        manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(RecyclerView.VERTICAL);
        manager2.setSmoothScrollbarEnabled(true);

        mListview.setLayoutManager(manager);
        peiwanListView.setLayoutManager(manager1);
        shifuListView.setLayoutManager(manager2);

        mListview.setHasFixedSize(true);
        peiwanListView.setHasFixedSize(true);
        shifuListView.setHasFixedSize(true);

        // Nested scrolling is switched off so these lists do not take nested scroll events
        // themselves.
        mListview.setNestedScrollingEnabled(false);
        peiwanListView.setNestedScrollingEnabled(false);
        shifuListView.setNestedScrollingEnabled(false);

        // The divider height is 1dp converted to pixels, e.g. 3 px on a 3.0-density screen, and
        // only the dynamic list gets it.
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));

        Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        //绑定Service服务
        mContext.bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);

    }

    // Unbinds the connection from initSetting and then stops playback through the service held in
    // AppCache, so the clip ends with the page.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭Activity 关闭播放
        unbindService(mPlayServiceConnection);
        AppCache.getPlayService().stopPlaying();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_person_homepage;
    }

    // Only pageType and userId are read from the bundle; the chat-room values come from the intent
    // extras, with 0 and null when they are absent.
    @Override
    protected void onGetBundle(Bundle bundle) {
        pageType = bundle.getInt("pageType");
        userId = bundle.getLong("userId");
        isFromChatRoom = getIntent().getBooleanExtra("isFromChatRoom", false);
        roomId = getIntent().getLongExtra("roomId", 0);
        chatRoomId = getIntent().getStringExtra("chatRoomId");
    }

    // Own page (type 1, or type 2 or 3 whose userId equals the stored "userId", default 0L) shows
    // the settings icon and hides the bottom bar. For example, pageType 2 with userId 42 and
    // stored id 42 counts as the own page; with stored id 7, the black button is hidden and the
    // bottom bar is shown.
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("个人主页");
        if (pageType == IS_MINE_HOMEPAGE) {//是个人主页
            mIvRight.setImageResource(R.mipmap.my_icon_set_default);
            mIvRight.setVisibility(View.VISIBLE);
            mLlBottom.setVisibility(View.GONE);
            mClComment.setVisibility(View.GONE);
        } else if (pageType == IS_OTHER_HOMEPAGE) {
            if (userId == Hawk.get("userId", 0L)) {
                mIvRight.setImageResource(R.mipmap.my_icon_set_default);
                mIvRight.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.GONE);
                mClComment.setVisibility(View.GONE);
            } else {
                mTvToBlack.setVisibility(View.GONE);
                mLlBottom.setVisibility(View.VISIBLE);
            }
        } else if (pageType == IS_MY_MASTER_HOMEPAGE) {//是我的师傅主页
            mClComment.setVisibility(View.GONE);
            if (userId == Hawk.get("userId", 0L)) {
                mIvRight.setImageResource(R.mipmap.my_icon_set_default);
                mIvRight.setVisibility(View.VISIBLE);
                mLlBottom.setVisibility(View.GONE);
            } else { //显示我们的关系
                mLlBottom.setVisibility(View.VISIBLE);
                mTvFollow.setVisibility(View.GONE);
                mTvToBlack.setNormalSolid(ContextCompat.getColor(this, R.color.pink_color));
                mTvToBlack.setTextColor(ContextCompat.getColor(this, R.color.main_color));
                mTvToBlack.setText("续约");
            }

        }
        // Lists and the service are set up after the visibility choices and before the first
        // requests; profile data itself is loaded in onResume, not here.
        initSetting();
        getPresenter().loadDynamic(userId, pageNum);
        getPresenter().loadStarLable(userId);

    }

    @Override
    protected void initListener() {
        // The info tab shows the info panel and stops load-more; any other checked id shows the
        // dynamics and allows paging.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_info) {
                    mClManitoInfo.setVisibility(View.VISIBLE);
                    mLlManitoDynamic.setVisibility(View.GONE);
                    mRefLayout.enableLoadMore(false);
                } else {
                    mClManitoInfo.setVisibility(View.GONE);
                    mLlManitoDynamic.setVisibility(View.VISIBLE);
                    mRefLayout.enableLoadMore(true);
                }
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Paging happens only off the info tab; pageNum goes up before the request, e.g.
                // from 1 to 2 on the first pull.
                if (mRadioGroup.getCheckedRadioButtonId() != R.id.rb_info) {
                    pageNum = pageNum + 1;
                    getPresenter().loadDynamic(userId, pageNum);
                }
            }
        });

        // The right icon is made visible only on the own-page branches of init, where it opens the
        // user info screen.
        mIvRight.setOnClickListener(view -> UserInfoActivity.open(mContext));
        mAdapter.setOnItemClickListener((view, position) -> {
        });

        mIvAvatar.setOnClickListener(v -> {
        });

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }


    // Runs on each return to the page, so pageInfoDto is refreshed after screens opened from here
    // are closed.
    @Override
    protected void onResume() {
        super.onResume();
        //显示信息
        getPresenter().loadData(userId);
    }

    // Passing results to EasyPermissions lets it call onPermissionsGranted or onPermissionsDenied
    // and rerun the @AfterPermissionGranted method.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @OnClick({R.id.tv_chat, R.id.tv_follow, R.id.tv_followNum, R.id.tv1, R.id.tv_to_black, R.id.tv_fansNum,
            R.id.tv2, R.id.tv3, R.id.tv_orderNum, R.id.iv_voice, R.id.cl_comment})
    public void onViewClicked(View view) {
        // Each count and its label open the same list: tv1 and tv_followNum give type 1, tv2 and
        // tv_fansNum give 2, and tv3 and tv_orderNum give 3.
        switch (view.getId()) {
            case R.id.tv_chat:
                // The chat button only asks for camera, storage and audio permissions.
                requestPermissionsMain();
                break;
            case R.id.tv_follow:
                // Following yourself is refused with a toast before the pageInfoDto null check.
                if (userId == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                if (pageInfoDto == null) {
                    break;
                }
                // The request is the opposite of the current state: isFollow 1 sends 2, and any
                // other value sends 1.
                if (pageInfoDto.getIsFollow() == 1) {//2取消关注，1关注
                    getPresenter().removeOraddFollow(userId, 2);
                } else {
                    getPresenter().removeOraddFollow(userId, 1);
                }
                break;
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
            case R.id.tv_to_black:
                if (mTvToBlack.getText().toString().equals("续约")) {
                }
                break;

            case R.id.iv_voice:
                // The button toggles on the service in AppCache, so it needs onServiceConnected to
                // have run first.
                if (AppCache.getPlayService().isPlaying()) {
                    //如果正在播放，重置播放动画
                    AppCache.getPlayService().stop();
                    ivVoice.setImageResource(R.mipmap.home_icon_trumpet_default_red);
                } else {
                    //未在播放时显示播放图标
                    ivVoice.setImageResource(R.mipmap.icon_play_voice);
                }

                //播放结束后回调
                AppCache.getPlayService().setOnPlayOverListener(new PlayService.OnPlayOverListener() {
                    @Override
                    public void onQuit() {
                        ivVoice.setImageResource(R.mipmap.home_icon_trumpet_default_red);
                    }
                });
                break;
            case R.id.cl_comment:
                //评价列表
                ManitoCommentActivity.open(mContext, userId);
                break;
        }
    }

    // Does nothing more when all four permissions are already held; otherwise it shows the system
    // request with the given rationale.
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限",
                    REQUEST_CODE_PERMISSION, perms);

        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    // Only when a permission was permanently denied does a dialog offer to open the app settings;
    // other denials are silent.
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            //提示然后跳转
            new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle)).build().show();
        }
    }

    // Only stores the result; the follow click and followSuccess read its isFollow.
    @Override
    public void showData(PersonalPageInfoDto result) {
        this.pageInfoDto = result;
    }

    @Override
    public void showDynamicList(List<PersonalDynamicDto> result, int pageNum) {

    }

    @Override
    public void showSkill(UserAuthDto result) {

    }

    @Override
    public void showStarLables(StarLableDto result) {
        // Sets the score on the rating bar; the tag list below is rebuilt from the comment info on
        // every call.
        mIvStar.setStar(result.getCommentScore());
        comTiplist.clear();
        comTiplist.addAll(result.getCommentInfo());

        // A new TagAdapter is set each time; each tag reads "name(count)", so a label with 5
        // comments shows as "Label(5)".
        mFlowComment.setAdapter(new TagAdapter<StarLableDto.CommentInfoBean>(comTiplist) {
            @Override
            public View getView(FlowLayout parent, int position, StarLableDto.CommentInfoBean s) {
                // Inflating with the parent and attachToRoot false gives the view parent-typed
                // layout params, which makes the MarginLayoutParams cast work.
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_tip_text,
                        mFlowComment, false);
                tv.setText(s.getLabelName() + "(" + s.getCommentCount() + ")");
                ViewGroup.MarginLayoutParams lps = (ViewGroup.MarginLayoutParams) tv
                        .getLayoutParams();
                // The margins are raw pixel values, 60 to the right and 20 below, not converted
                // from dp.
                lps.rightMargin = 60;
                lps.bottomMargin = 20;
                tv.setLayoutParams(lps);
                return tv;
            }
        });
    }


    // Ignores type and flips the local state instead: isFollow 1 becomes 2 with the "+关注" label,
    // and any other value becomes 1 with "已关注". It needs pageInfoDto to be non-null, which the
    // follow click checks before the request.
    @Override
    public void followSuccess(int type) {
        if (pageInfoDto.getIsFollow() == 1) {
            showToast("取消关注");
            mTvFollow.setText("+关注");
            pageInfoDto.setIsFollow(2);
        } else {
            showToast("添加关注");
            mTvFollow.setText("已关注");
            pageInfoDto.setIsFollow(1);
        }
    }

    @Override
    public void addBlackSuccess(int status) {
    }

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed) {

    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {
    }

    @Override
    public void showInChatRoom(InChatRoomDto dto) {

    }

    @Override
    public void jumpTopicSuccess(TopicDetailDto dto) {

    }

    // Opens a full-screen preview of all URLs at the tapped position, with no download button,
    // drag-to-close, a 300 ms zoom and the default image on load errors.
    @Override
    public void onItemPictureClick(int position, String url, List<String> urlList, ImageView imageView) {
        ImagePreview.getInstance().setContext(mContext).setIndex(position).setShowDownButton(false).setImageList(urlList)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto).setZoomTransitionDuration(300)
                .setEnableDragClose(true).setErrorPlaceHolder(R.drawable.default_image).start();
    }

    @Override
    public void hideLoading() {

    }

    // The message is always shown; code must be non-null, and the single code "500000068" also
    // closes the page.
    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        if (code.equals("500000068")) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, a page opened from a chat room reopens
        // ChatRoomDetailTwoActivity through the static MainActivity.mainActivity, using the saved
        // ids and two empty strings.
        super.onBackPressed();
        if (isFromChatRoom) {
            ChatRoomDetailTwoActivity.open(MainActivity.mainActivity, roomId, chatRoomId, "", "");
        }
    }

    //接口回调监听播放状态
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder is cast to PlayService.PlayBinder, so this connection works only with the
            // PlayService bound in initSetting; the service is then published in AppCache for the
            // voice button and onDestroy.
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            AppCache.setPlayService(playService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    }


}
