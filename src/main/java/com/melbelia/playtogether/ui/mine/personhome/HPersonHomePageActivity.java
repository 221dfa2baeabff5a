/*
 * Shows a user's profile page, either the viewer's own or someone else's, depending on the
 * pageType passed in the bundle. The activity requests dynamics, skills, chat-room presence and a
 * visit record once in init, and requests the profile header on every onResume.
 * PersonHomePagePresenter answers through the PersonHomePageView callbacks, which fill the shared
 * lists and redraw their adapters. pageInfoDto, stored by showData, is the state that the follow,
 * blacklist, chat and voice actions read. The follow and blacklist flags in it are flipped locally
 * once the presenter confirms. Voice playback runs through a bound PlayService that the connection
 * stores in AppCache, and onDestroy unbinds it and unregisters the home-key receiver that
 * initListener registered.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.Manifest;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.PersonalDynamicDto;
import com.melbelia.playtogether.dto.PersonalPageInfoDto;
import com.melbelia.playtogether.dto.StarLableDto;
import com.melbelia.playtogether.dto.UserAuthDto;
import com.melbelia.playtogether.dto.chatroom.InChatRoomDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.mvp.presenter.mine.PersonHomePagePresenter;
import com.melbelia.playtogether.mvp.view.mine.PersonHomePageView;
import com.melbelia.playtogether.receiver.HomeKeyReceiver;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.DynamicDetailsActivity;
import com.melbelia.playtogether.ui.dynamic.TopicDetailTwoActivity;
import com.melbelia.playtogether.ui.home.HManitoDetailActivity;
import com.melbelia.playtogether.ui.home.ManitoCommentActivity;
import com.melbelia.playtogether.ui.home.MasterDetailNewActivity;
import com.melbelia.playtogether.ui.home.adapter.DynamicAdapter;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.ui.mine.adapter.SkillAdapter;
import com.melbelia.playtogether.ui.mine.personhome.adapter.BannerPagerAdapter;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.widget.LevelView;
import com.melbelia.playtogether.widget.RatingBar;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;
import com.melbelia.playtogether.widget.chatroom.ChatingViewBig;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.joker.pager.BannerPager;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.noober.background.view.BLFrameLayout;
import com.noober.background.view.BLTextView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The annotation ties this activity to PersonHomePagePresenter, which is also the type
 * getPresenter() returns through the base class's type parameter.
 */
@CreatePresenter(presenter = PersonHomePagePresenter.class)
public class HPersonHomePageActivity extends MBaseActivity<PersonHomePagePresenter> implements PersonHomePageView, OnItemPictureClickListener, EasyPermissions.PermissionCallbacks {
    private static final int REQUEST_CODE_PERMISSION = 10002;
    /**
     * Value 1 hides the bottom action bar and the follow button and shows the edit button. Value 2
     * does the reverse and opens on the dynamics tab. Any other value leaves the layout's default
     * visibility.
     */
    public static final int IS_MINE_HOMEPAGE = 1;
    public static final int IS_OTHER_HOMEPAGE = 2;
    /**
     * Created in init and filled with video and image pages each time showData runs.
     */
    BannerPagerAdapter bannerPagerAdapter;
    /**
     * Read from the bundle in onGetBundle. It is 0 when the key is absent, which matches neither
     * homepage constant.
     */
    public int pageType;
    /**
     * The profile owner's id, read from the bundle (0 when absent). It is passed to every
     * presenter request and to every page launched from here.
     */
    private long userId;
    // 3个tab的标题和顺序
    private String[] tabTitles = {"资料", "动态", "技能"};
    /**
     * Filled once in the constructor and handed to the tab layout in initSetting. Tab positions 0,
     * 1 and 2 map to the intro, dynamics and skills sections in onTabSelect.
     */
    private ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
    /**
     * Shared with mDynamicAdapter. Page 1 replaces its contents and later pages append to it.
     */
    private List<PersonalDynamicDto> dynamicList = new ArrayList<>();  // 动态列表
    /**
     * This list and masterSkillList are shared with the two SkillAdapters. showSkill clears and
     * refills both as a whole, without paging.
     */
    private List<UserAuthDto.PlayAuthListBean> skillList = new ArrayList<>();   // 技能列表
    private List<UserAuthDto.MasterAuthListBean> masterSkillList = new ArrayList<>();
    /**
     * Shared with mEvaluateAdapter, which is built on this same list object, so it must be cleared
     * and refilled in place rather than replaced.
     */
    private List<PersonalPageInfoDto.CommentCountBean> evaluateList = new ArrayList<>(); // 评价
    /**
     * The last dynamics page that arrived. Load more asks for this value plus one; for example,
     * after pages 1 and 2 it holds 2 and the next request is page 3.
     */
    private int dynamicPageNum = 1;
    private int skillPageNum = 1;
    /**
     * Bound in initSetting and unbound in onDestroy.
     */
    private PlayServiceConnection mPlayServiceConnection;
    /**
     * Null until the first showData. The follow, blacklist, chat and avatar handlers return early
     * while it is null.
     */
    private PersonalPageInfoDto pageInfoDto;
    private ChatGiftDialog giftDialog;
    /**
     * These three come from intent extras, with false, 0 and null when absent. finish uses them to
     * reopen the chat-room page this profile was opened from.
     */
    private boolean isFromChatRoom;
    private long roomId;
    private String chatRoomId;

    /**
     * The header is requested only here, so it is fetched on the first resume and again each time
     * the page returns to the foreground. This keeps counts and flags current after visiting pages
     * opened from here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getPresenter().loadData(userId);
    }

    // 初始化Tab数据
    public HPersonHomePageActivity() {
        for (String title : tabTitles) {
            tabEntityList.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return title;
                }

                @Override
                public int getTabSelectedIcon() {
                    return 0;
                }

                @Override
                public int getTabUnselectedIcon() {
                    return 0;
                }
            });
        }
    }

    private ImageView mCivPersonHomepageAvatar;
    private TextView mTvPersonHomepageName;
    private TextView mTvPersonHomepageId;
    private TextView mTvPersonHomepageFollowAmount;
    private TextView mTvPersonHomepageFansAmount;
    private TextView mTvPersonHomepageOrderAmount;
    private CommonTabLayout mCtlPersonHomepageTab;
    private CoustomRefreshView mCrhPersonHomepageRefresh;
    private LinearLayout mLlPersonHomepageIntro;
    private TextView mTvPersonHomepageIntro;
    private LinearLayout mFlPersonHomepageVoice;
    private TextView mTvPersonHomepageVoice;
    private View mViewPersonHomepageVoice;
    private RatingBar mRbPersonHomepageScore;
    private TagFlowLayout mTflPersonHomepageEvaluate;
    private LinearLayout mLlPersonHomepageDynamic;
    private RecyclerView mRvPersonHomepageDynamic;
    private LinearLayout mLlPersonHomepageSkill;
    private RecyclerView mRvPersonHomepageSkill;
    private LinearLayout mLlPersonHomepageMasterSkill;
    private RecyclerView mRvPersonHomepageMasterSkill;

    private TextView mTvPersonHomepageFollow;
    private TextView mTvPersonHomepageShielding;
    private DynamicAdapter mDynamicAdapter;
    private SkillAdapter mSkillAdapter;
    private SkillAdapter mMasterSkillAdapter;
    private TagAdapter mEvaluateAdapter;
    /**
     * These annotated views stay null until ButterKnife.bind runs in onCreate. The plain view
     * fields above are filled with findViewById in init.
     */
    @BindView(R.id.person_homepage_banner_pager)
    BannerPager<BannerPagerAdapter.BannerPagerData> bannerPager;
    @BindView(R.id.person_homepage_member_level)
    LevelView levelView;
    @BindView(R.id.person_homepage_member_sex)
    ImageView sexImageView;
    @BindView(R.id.person_chat_ing)
    ChatingViewBig chatingViewBig;
    @BindView(R.id.tv_master_detail_status)
    BLTextView tvMasterDetailStatus;

    @Override
    protected int getViewId() {
        return R.layout.activity_person_homepage_h;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // pageType and userId come from the bundle the base class passes in, while the chat-room
        // values are read straight from the launching intent.
        pageType = bundle.getInt("pageType");
        userId = bundle.getLong("userId");
        isFromChatRoom = getIntent().getBooleanExtra("isFromChatRoom", false);
        roomId = getIntent().getLongExtra("roomId", 0);
        chatRoomId = getIntent().getStringExtra("chatRoomId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        bannerPagerAdapter = new BannerPagerAdapter(mContext);
        // Marks the toolbar as the title bar so it is laid out below the status bar, and asks for
        // dark status-bar text so it stays readable on a light background.
        ImmersionBar.with(this)
                .titleBar(R.id.tl_person_homepage_toolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarColor(R.color.bgColor)
                .init();
        Toolbar mTlPersonHomepageToolbar = (Toolbar) findViewById(R.id.tl_person_homepage_toolbar);
        mCivPersonHomepageAvatar = (ImageView) findViewById(R.id.civ_person_homepage_avatar);
        mTvPersonHomepageName = (TextView) findViewById(R.id.tv_person_homepage_name);
        mTvPersonHomepageId = (TextView) findViewById(R.id.tv_person_homepage_id);
        BLTextView mTvPersonHomepageStatus = (BLTextView) findViewById(R.id.tv_person_homepage_status);
        LinearLayout mLlPersonHomepageFollow = (LinearLayout) findViewById(R.id.ll_person_homepage_follow);
        mTvPersonHomepageFollowAmount = (TextView) findViewById(R.id.tv_person_homepage_follow_amount);
        LinearLayout mLlPersonHomepageFans = (LinearLayout) findViewById(R.id.ll_person_homepage_fans);
        mTvPersonHomepageFansAmount = (TextView) findViewById(R.id.tv_person_homepage_fans_amount);
        LinearLayout mLlPersonHomepageOrder = (LinearLayout) findViewById(R.id.ll_person_homepage_order);
        mTvPersonHomepageOrderAmount = (TextView) findViewById(R.id.tv_person_homepage_order_amount);
        RecyclerView mRvPersonHomepageLabel = (RecyclerView) findViewById(R.id.rv_person_homepage_label);
        mCtlPersonHomepageTab = (CommonTabLayout) findViewById(R.id.ctl_person_homepage_tab);
        mCrhPersonHomepageRefresh = (CoustomRefreshView) findViewById(R.id.crh_person_homepage_refresh);
        mLlPersonHomepageIntro = (LinearLayout) findViewById(R.id.ll_person_homepage_intro);
        mTvPersonHomepageIntro = (TextView) findViewById(R.id.tv_person_homepage_intro);
        mFlPersonHomepageVoice = (LinearLayout) findViewById(R.id.fl_person_homepage_voice);
        mTvPersonHomepageVoice = (TextView) findViewById(R.id.tv_person_homepage_voice);
        mViewPersonHomepageVoice = (View) findViewById(R.id.view_person_homepage_voice);
        LinearLayout mLlPersonHomepageEvaluate = (LinearLayout) findViewById(R.id.ll_person_homepage_evaluate);
        LinearLayout mLlPersonHomepageScore = (LinearLayout) findViewById(R.id.ll_person_homepage_score);
        mRbPersonHomepageScore = (RatingBar) findViewById(R.id.rb_person_homepage_score);
        mTflPersonHomepageEvaluate = (TagFlowLayout) findViewById(R.id.tfl_person_homepage_evaluate);
        mLlPersonHomepageDynamic = (LinearLayout) findViewById(R.id.ll_person_homepage_dynamic);
        mRvPersonHomepageDynamic = (RecyclerView) findViewById(R.id.rv_person_homepage_dynamic);
        mLlPersonHomepageSkill = (LinearLayout) findViewById(R.id.ll_person_homepage_skill);
        mRvPersonHomepageSkill = (RecyclerView) findViewById(R.id.rv_person_homepage_skill);
        mLlPersonHomepageMasterSkill = (LinearLayout) findViewById(R.id.ll_person_homepage_master_skill);
        mRvPersonHomepageMasterSkill = (RecyclerView) findViewById(R.id.rv_person_homepage_master_skill);
        LinearLayout mLlPersonHomepageBottom = (LinearLayout) findViewById(R.id.ll_person_homepage_bottom);
        View mLlPersonHomepageBottomLine = findViewById(R.id.ll_person_homepage_bottom_line);
        mTvPersonHomepageFollow = (TextView) findViewById(R.id.tv_person_homepage_follow);
        FrameLayout mFlPersonHomepageChat = (FrameLayout) findViewById(R.id.fl_person_homepage_chat);
        BLTextView mTvPersonHomepageChat = (BLTextView) findViewById(R.id.tv_person_homepage_chat);
        BLFrameLayout mFlPersonHomepageShielding = (BLFrameLayout) findViewById(R.id.fl_person_homepage_shielding);
        mTvPersonHomepageShielding = (TextView) findViewById(R.id.tv_person_homepage_shielding);
        TextView mTvPersonHomepageEdit = (TextView) findViewById(R.id.tv_person_homepage_edit);
        // b_ic_3 is the still voice icon. The stop, play-over and play-error paths all restore
        // this same frame.
        mViewPersonHomepageVoice.setBackgroundResource(R.mipmap.b_ic_3);
        setSupportActionBar(mTlPersonHomepageToolbar);
        ActionBar titleBar = getSupportActionBar();
        if (titleBar != null) {
            // 左上角的返回小箭头
            titleBar.setDisplayHomeAsUpEnabled(true);
            titleBar.setDisplayShowTitleEnabled(false);
        }
        // The owner's own page has no follow, chat, gift or blacklist bar, only an edit button.
        // Another user's page shows the bar and hides the edit button.
        if (pageType == IS_MINE_HOMEPAGE) {// 主页，我的
            mLlPersonHomepageBottom.setVisibility(View.GONE);
            mLlPersonHomepageBottomLine.setVisibility(View.GONE);
            mTvPersonHomepageFollow.setVisibility(View.GONE);
            mTvPersonHomepageEdit.setVisibility(View.VISIBLE);
        } else if (pageType == IS_OTHER_HOMEPAGE) {// 他人主页
            mTvPersonHomepageFollow.setVisibility(View.VISIBLE);
            mLlPersonHomepageBottom.setVisibility(View.VISIBLE);
            mLlPersonHomepageBottomLine.setVisibility(View.VISIBLE);
            mTvPersonHomepageEdit.setVisibility(View.GONE);
        }
        // initSetting creates the adapters that showDynamicList and showSkill notify, so it has to
        // come before these requests.
        initSetting();
        // Loads the first dynamics page while dynamicPageNum is still 1. Later pages come only
        // from load more.
        getPresenter().loadDynamic(userId, dynamicPageNum);
        getPresenter().loadSkill(userId);
        getPresenter().getJoinChatRoom(userId);
        getPresenter().addVisit(userId);
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected boolean isSetStatusBarDarkMode() {
        return false;
    }

    HomeKeyReceiver homeKeyReceiver;

    @Override
    protected void initListener() {
        homeKeyReceiver = new HomeKeyReceiver();
        // ACTION_CLOSE_SYSTEM_DIALOGS is broadcast when the Home key is pressed, among other
        // cases. Any video player is released then, so playback does not keep running with the
        // page in the background.
        homeKeyReceiver.setHomeKeyEvent(() -> VideoViewManager.instance().release());
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, intentFilter);
        mCtlPersonHomepageTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Exactly one section is visible per tab, and load more is enabled only on the
                // dynamics tab, because that is the only paged list.
                if (position == 0) {
                    // 设置布局显示隐藏
                    mLlPersonHomepageIntro.setVisibility(View.VISIBLE);
                    mLlPersonHomepageDynamic.setVisibility(View.GONE);
                    mLlPersonHomepageSkill.setVisibility(View.GONE);
                    // 禁止加载更多
                    mCrhPersonHomepageRefresh.enableLoadMore(false);
                } else if (position == 1) {
                    mLlPersonHomepageIntro.setVisibility(View.GONE);
                    mLlPersonHomepageDynamic.setVisibility(View.VISIBLE);
                    mLlPersonHomepageSkill.setVisibility(View.GONE);
                    mCrhPersonHomepageRefresh.enableLoadMore(true);
                } else if (position == 2) {
                    mLlPersonHomepageIntro.setVisibility(View.GONE);
                    mLlPersonHomepageDynamic.setVisibility(View.GONE);
                    mLlPersonHomepageSkill.setVisibility(View.VISIBLE);
                    mCrhPersonHomepageRefresh.enableLoadMore(false);
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        // Another user's page opens on the dynamics tab. The section visibility and load-more
        // state are set here directly, matching what onTabSelect does for position 1.
        if (pageType == 2) {
            mCtlPersonHomepageTab.setCurrentTab(1);
            mLlPersonHomepageIntro.setVisibility(View.GONE);
            mLlPersonHomepageDynamic.setVisibility(View.VISIBLE);
            mLlPersonHomepageSkill.setVisibility(View.GONE);
            mCrhPersonHomepageRefresh.enableLoadMore(true);
        }
        // Only the dynamic tab is paged. The next page is requested, and the page number moves
        // forward once that page arrives. Page 1 is the one loaded in init.
        mCrhPersonHomepageRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (mCtlPersonHomepageTab.getCurrentTab() == 1) {
                    getPresenter().loadDynamic(userId, dynamicPageNum + 1);
                }
            }
        });
        // This relies on initSetting having created mDynamicAdapter. A row click opens that
        // dynamic's detail page with its id and list position.
        mDynamicAdapter.setOnItemClickListener((view, position) -> DynamicDetailsActivity.open(mContext, dynamicList.get(position).getDynamicId(), position));
        mDynamicAdapter.setOnClickFollowListener(new DynamicAdapter.onClickFollowListener() {
            @Override
            public void onTopicClick(int position) {
                PersonalDynamicDto dynamicDto = dynamicList.get(position);
                // Only requests the topic. The presenter's reply arrives in jumpTopicSuccess,
                // which opens the topic page.
                getPresenter().getHotTopicData(dynamicList.get(position).getTopicId());
            }
        });
        // Ignores taps until showData has stored user info, then previews the single avatar image.
        mCivPersonHomepageAvatar.setOnClickListener(v -> {
            if (pageInfoDto == null || pageInfoDto.getUserInfo() == null) {
                return;
            }
            ImagePreview.getInstance()
                    //上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                    .setContext(mContext)
                    //不显示下载按钮
                    .setShowDownButton(false)
                    //只有一张图片，直接传图片地址
                    .setImage(pageInfoDto.getUserInfo().getAvatar())
                    .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                    //缩放动画时长，单位ms；
                    .setZoomTransitionDuration(300)
                    // 是否启用下拉关闭
                    .setEnableDragClose(true)
                    .setErrorPlaceHolder(R.drawable.default_image)
                    .start();
        });
    }

    private void initSetting() {
        mCtlPersonHomepageTab.setTabData(tabEntityList);
        // Pull-to-refresh stays off for good. Load more starts off and is switched on only by
        // selecting the dynamics tab.
        mCrhPersonHomepageRefresh.enabelRefresh(false);
        mCrhPersonHomepageRefresh.enableLoadMore(false);
        mDynamicAdapter = new DynamicAdapter(mContext, dynamicList, this, R.layout.item_home_page_dynamic);
        mRvPersonHomepageDynamic.setAdapter(mDynamicAdapter);
        // Each of the three lists uses a layout manager with vertical scrolling turned off. The
        // lists then never scroll on their own, and vertical gestures go to the surrounding
        // layout.
        LinearLayoutManager mDynamicLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止滚动
            }
        };
        mDynamicLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvPersonHomepageDynamic.setLayoutManager(mDynamicLayoutManager);
        mRvPersonHomepageSkill.setHasFixedSize(true);
        mSkillAdapter = new SkillAdapter(skillList);
        mRvPersonHomepageSkill.setAdapter(mSkillAdapter);
        LinearLayoutManager mSkillLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止滚动
            }
        };
        mSkillLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvPersonHomepageSkill.setLayoutManager(mSkillLayoutManager);
        // A play-skill row opens its detail page with the row's authId and the profile owner's id.
        mSkillAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                UserAuthDto.PlayAuthListBean playAuthListBean = skillList.get(position);
                HManitoDetailActivity.open(mContext, playAuthListBean.getAuthId(), userId);
            }
        });
        mRvPersonHomepageMasterSkill.setHasFixedSize(true);
        mMasterSkillAdapter = new SkillAdapter(masterSkillList);
        mRvPersonHomepageMasterSkill.setAdapter(mMasterSkillAdapter);
        LinearLayoutManager mMasterSkillLayoutManager = new LinearLayoutManager(mContext) {
            @Override
            public boolean canScrollVertically() {
                return false; // 禁止滚动
            }
        };
        mMasterSkillLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvPersonHomepageMasterSkill.setLayoutManager(mMasterSkillLayoutManager);
        // A master-skill row opens the master detail page with that entry's id and the profile
        // owner's id.
        mMasterSkillAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                UserAuthDto.MasterAuthListBean masterAuthListBean = masterSkillList.get(position);
                MasterDetailNewActivity.open(mContext, masterAuthListBean.getId(), userId);
            }
        });
        // BIND_AUTO_CREATE starts PlayService if it is not running. When it connects,
        // PlayServiceConnection stores it in AppCache, which the voice button and onDestroy then
        // read.
        Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        mContext.bindService(intent, mPlayServiceConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Shows the server message, closes the page for the single error code checked below, and
        // always ends a pending load more so the refresh view does not stay in its loading state.
        showToast(message);
        if (code.equals("500000068")) {
            finish();
        }
        mCrhPersonHomepageRefresh.finishRefreshLoadingMore();
    }

    @Override
    public void onItemPictureClick(int position, String url, List<String> urlList, ImageView imageView) {
        //带动画的预览：
        ImagePreview.getInstance()
                //上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                .setContext(mContext)
                //设置从第几张开始看（索引从0开始）
                .setIndex(position)
                //不显示下载按钮
                .setShowDownButton(false)
                //直接传图片地址列表
                .setImageList(urlList)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                //缩放动画时长，单位ms；
                .setZoomTransitionDuration(300)
                // 是否启用下拉关闭
                .setEnableDragClose(true)
                .setErrorPlaceHolder(R.drawable.default_image)
                .start();
    }

    @Override
    public void showData(PersonalPageInfoDto dto) {
        // Stored before the user-info check, so pageInfoDto is set even when the rest of the
        // header is skipped. Later handlers check getUserInfo separately.
        pageInfoDto = dto;
        PersonalPageInfoDto.UserInfoBean result = dto.getUserInfo();
        if (result == null) return;
        List<BannerPagerAdapter.BannerPagerData> bannerPagerData = new ArrayList<>();
        // 个人名片视频
        if (StringUtils.isNotEmpty(dto.getUserInfo().getPersonelVideoUrl())) {
            BannerPagerAdapter.BannerPagerData data = new BannerPagerAdapter.BannerPagerData();
            data.setVideo(true);
            data.setVideoUrl(dto.getUserInfo().getPersonelVideoUrl());
            data.setThumbnail(dto.getUserInfo().getThumbnail());
            bannerPagerData.add(data);
        }
        // Image URLs arrive as one semicolon-joined string, and empty pieces are skipped. For
        // example, "a.jpg;;b.jpg;" gives two image pages, a.jpg and b.jpg, placed after the video
        // page if there is one.
        String[] imgUrls = result.getImgUrl().split(";");
        for (String url : imgUrls) {
            if (url.isEmpty()) {
                continue;
            }
            BannerPagerAdapter.BannerPagerData data = new BannerPagerAdapter.BannerPagerData();
            data.setVideo(false);
            data.setImageUel(url);
            bannerPagerData.add(data);
        }
        // With no video and no images, the banner is left as it was and is not started turning.
        if (!bannerPagerData.isEmpty()) {
            bannerPagerAdapter.setBanner(bannerPager, bannerPagerData);
            bannerPager.startTurning();
        }
        GlideUtil.loadPicture(result.getAvatar(), mCivPersonHomepageAvatar, R.drawable.default_image);
        mTvPersonHomepageName.setText(result.getNickname());
        // A sex value of 2 selects chatroom_icon_schoolgirl_default. Every other value, including
        // 0, selects particulars_icon_boy_default.
        if (result.getSex() == 2) {
            sexImageView.setImageResource(R.mipmap.chatroom_icon_schoolgirl_default);
        } else {
            sexImageView.setImageResource(R.mipmap.particulars_icon_boy_default);
        }
        // 1在线，其余显示离线
        if (dto.getIsOnline() == 1) {
            tvMasterDetailStatus.setText("在线");
            tvMasterDetailStatus.setSelected(true);
        } else {
            tvMasterDetailStatus.setText("离线");
            tvMasterDetailStatus.setSelected(false);
        }
        levelView.setLevel(dto.getUserInfo().getVipLevel());
        // The "ID : " prefix stays even when there is no user number, so the label never
        // disappears.
        if (CheckUtil.isNull(result.getUserNo())) {
            mTvPersonHomepageId.setText("ID : ");
        } else {
            mTvPersonHomepageId.setText("ID : " + result.getUserNo());
        }
        // The counts are turned into strings first, because TextView.setText(int) would treat a
        // bare int as a string resource id.
        mTvPersonHomepageFollowAmount.setText(result.getFollowCount() + "");
        mTvPersonHomepageFansAmount.setText(result.getFansCount() + "");
        mTvPersonHomepageOrderAmount.setText(result.getOrderCount() + "");
        if (CheckUtil.isNull(result.getIntro())) {
            // 无简介
            mTvPersonHomepageIntro.setVisibility(View.GONE);
        } else {
            mTvPersonHomepageIntro.setText(result.getIntro());
            mTvPersonHomepageIntro.setVisibility(View.VISIBLE);
        }
        // The voice clip comes from getVideoUrl. Without one, the whole voice button is hidden.
        if (CheckUtil.isNull(result.getVideoUrl())) {
            // 无语音
            mFlPersonHomepageVoice.setVisibility(View.GONE);
        } else {
            // This player only reads the clip length to label the voice button. It is released
            // once prepared, on a preparation error or on IOException, and playback itself goes through
            // PlayService.
            MediaPlayer player = new MediaPlayer();
            // The listeners are attached before prepareAsync so that either outcome of the
            // asynchronous preparation is caught.
            player.reset();
            player.setOnPreparedListener(mp -> {
                int duration = player.getDuration();
                // getDuration returns -1 when the length is unknown, so unknown or zero lengths
                // hide the button instead of showing 0″.
                if (duration <= 0) {
                    mFlPersonHomepageVoice.setVisibility(View.GONE);
                } else {
                    // The duration is in milliseconds and is cut down to whole seconds; for
                    // example, 12850 ms gives "12″".
                    mTvPersonHomepageVoice.setText(duration / 1000 + "″");
                    mFlPersonHomepageVoice.setVisibility(View.VISIBLE);
                }
                player.release();
            });
            player.setOnErrorListener((mp, what, extra) -> {
                mFlPersonHomepageVoice.setVisibility(View.GONE);
                player.release();
                // Returning true marks the error as handled, so MediaPlayer does not go on to call
                // a completion listener.
                return true;
            });
            try {
                player.setDataSource(result.getVideoUrl());
                player.prepareAsync();
            } catch (IOException e) {
                mFlPersonHomepageVoice.setVisibility(View.GONE);
                player.release();
                e.printStackTrace();
            }
        }
        mRbPersonHomepageScore.setStar(dto.getAvgStar());
        // Refilled in place because the adapter holds this list object. A null comment count
        // leaves the list empty, and no tags are drawn.
        evaluateList.clear();
        if (dto.getCommentCount() != null) {
            evaluateList.addAll(dto.getCommentCount());
        }
        // The adapter is built once on the shared comment list. Later calls only ask it to
        // redraw.
        if (mEvaluateAdapter == null) {
            mEvaluateAdapter = new TagAdapter<PersonalPageInfoDto.CommentCountBean>(evaluateList) {
                @Override
                public View getView(FlowLayout parent, int position, PersonalPageInfoDto.CommentCountBean bean) {
                    TextView tv = (TextView) LayoutInflater.from(mContext).inflate(R.layout.item_detail_evaluate_tag, mTflPersonHomepageEvaluate, false);
                    // Each tag reads as the label name followed by its count in parentheses; for
                    // example, a label with 5 comments ends in "(5)".
                    tv.setText((bean == null) ? null : bean.getLabelName() + "(" + bean.getCommentCount() + ")");
                    return tv;
                }
            };
            mTflPersonHomepageEvaluate.setAdapter(mEvaluateAdapter);
        } else {
            mEvaluateAdapter.notifyDataChanged();
        }
        // A flag of 1 means followed. Every other value shows the follow prompt. followSuccess
        // later flips the stored flag between 1 and 2.
        if (dto.getIsFollow() == 1) {
            mTvPersonHomepageFollow.setText("已关注");
        } else {
            mTvPersonHomepageFollow.setText("关注TA");
        }
        // A flag of 1 means blacklisted, mirrored the same way by addBlackSuccess.
        if (dto.getIsBlackList() == 1) {
            mTvPersonHomepageShielding.setText("已拉黑");
        } else {
            mTvPersonHomepageShielding.setText("加入黑名单");
        }
    }

    @Override
    public void showDynamicList(List<PersonalDynamicDto> result, int pageNum) {
        // pageNum is the page the presenter just delivered. Page 1 replaces the list and later
        // pages append. The counter moves to pageNum even when the page is empty, so the next load
        // more asks for the page after it.
        dynamicPageNum = pageNum;
        if (pageNum == 1) {
            dynamicList.clear();
        }
        dynamicList.addAll(result);
        // Hands the number of new rows to the refresh view before the adapter redraws.
        mCrhPersonHomepageRefresh.onLoad(result.size());
        mDynamicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSkill(UserAuthDto result) {
        skillList.clear();
        masterSkillList.clear();
        // Both skill lists are replaced as a whole on every call.
        skillList.addAll(result.getPlayAuthList());
        masterSkillList.addAll(result.getMasterAuthList());
        mSkillAdapter.notifyDataSetChanged();
        mMasterSkillAdapter.notifyDataSetChanged();
        // An empty play-skill list hides only its RecyclerView, while an empty master-skill list
        // hides its whole section.
        if (skillList.size() == 0) {
            mRvPersonHomepageSkill.setVisibility(View.GONE);
        } else {
            mRvPersonHomepageSkill.setVisibility(View.VISIBLE);
        }
        if (masterSkillList.size() == 0) {
            mLlPersonHomepageMasterSkill.setVisibility(View.GONE);
        } else {
            mLlPersonHomepageMasterSkill.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showStarLables(StarLableDto result) {

    }

    @Override
    public void followSuccess(int type) {
        // The type argument is not read. The stored flag is flipped instead: a flag of 1 becomes
        // 2, and anything else becomes 1. This matches onViewClicked, which asks for 2 (remove)
        // when followed and 1 (add) otherwise, and which checks pageInfoDto for null before
        // asking.
        if (pageInfoDto.getIsFollow() == 1) {
            //关注变取消
            showToast("取消关注");
            mTvPersonHomepageFollow.setText("关注TA");
            pageInfoDto.setIsFollow(2);
        } else {
            showToast("添加关注");
            mTvPersonHomepageFollow.setText("已关注");
            pageInfoDto.setIsFollow(1);
        }
    }

    @Override
    public void addBlackSuccess(int status) {
        // Works like followSuccess: the status argument is not read, and the blacklist flag flips
        // between 1 and 2 to match the request sent from onViewClicked.
        if (pageInfoDto.getIsBlackList() == 1) {
            //拉黑变取消
            showToast("取消拉黑");
            mTvPersonHomepageShielding.setText("加入黑名单");
            pageInfoDto.setIsBlackList(2);
        } else {
            showToast("拉黑成功");
            mTvPersonHomepageShielding.setText("已拉黑");
            pageInfoDto.setIsBlackList(1);
        }
    }

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed) {
        // A new dialog is built for each gift list received. Picking an item sends that gift's id,
        // name and image to the profile owner.
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                giftDialog = null;
                getPresenter().sendGift(userId, succeed.getGiftList().get(position).getId(), succeed.getGiftList().get(position).getGiftName(), succeed.getGiftList().get(position).getGiftImage());
            }
        });
        giftDialog.show();
    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {
        showToast("赠送成功");
    }

    @Override
    public void showInChatRoom(InChatRoomDto dto) {
        // A chatting flag of 1 shows the floating in-room indicator, wired to that room's ids,
        // classify name and title. Any other value hides it.
        if (dto.getIsChating() == 1) {
            chatingViewBig.setVisibility(View.VISIBLE);
            chatingViewBig.setOnClick(mContext, dto.getRoomId(), dto.getChatRoomId(), dto.getChatRoomClassifyName(), dto.getTitle());
        } else {
            chatingViewBig.setVisibility(View.GONE);
        }
    }

    @OnClick({
            R.id.ll_person_homepage_follow,
            R.id.ll_person_homepage_fans,
            R.id.ll_person_homepage_order,
            R.id.tv_person_homepage_edit,
            R.id.tv_person_homepage_follow,
            R.id.fl_person_homepage_chat,
            R.id.fl_send_gift,
            R.id.tv_person_homepage_voice,
            R.id.ll_person_homepage_evaluate,
            R.id.fl_person_homepage_shielding
    })
    public void onViewClicked(View view) {
        // Gift, blacklist, follow, chat and evaluate first require the Hawk "is_login" flag, which
        // is false when unset. Without it they open the login page and stop.
        switch (view.getId()) {
            case R.id.fl_send_gift:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                getPresenter().loadChatRoomGift();
                break;
            case R.id.ll_person_homepage_follow:
                // 粉丝关注列表
                FansOrFollowListActivity.open(mContext, 1, userId);
                break;
            case R.id.fl_person_homepage_shielding:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Compares against the logged-in id kept in Hawk (0L when unset), so users cannot
                // blacklist themselves.
                if (userId == (long) Hawk.get("userId", 0L)) {
                    mContext.showToast("无法拉黑自己");
                    return;
                }
                if (pageInfoDto == null) {
                    return;
                }
                //拉黑变取消
                if (pageInfoDto.getIsBlackList() == 1) {
                    getPresenter().addBlack(userId, 2);
                } else {
                    getPresenter().addBlack(userId, 1);
                }
                break;
            case R.id.ll_person_homepage_fans:
                // 粉丝关注列表
                FansOrFollowListActivity.open(mContext, 2, userId);
                break;
            case R.id.ll_person_homepage_order:
                // 粉丝关注列表
                FansOrFollowListActivity.open(mContext, 3, userId);
                break;
            case R.id.tv_person_homepage_edit:
                UserInfoActivity.open(mContext);
                break;
            case R.id.tv_person_homepage_follow:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The same self-check as blacklisting, against the Hawk "userId" value.
                if (userId == (long) Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                if (pageInfoDto == null) {
                    return;
                }
                //关注变取消
                if (pageInfoDto.getIsFollow() == 1) {
                    getPresenter().removeOraddFollow(userId,2);
                } else {
                    getPresenter().removeOraddFollow(userId,1);
                }
                break;
            case R.id.fl_person_homepage_chat:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // 聊天
                requestPermissionsMain();

                break;
            case R.id.tv_person_homepage_voice:
                // 播放声音
                if (AppCache.getPlayService().isPlaying()) {
                    AppCache.getPlayService().stop();
                    mViewPersonHomepageVoice.setBackgroundResource(R.mipmap.b_ic_3);
                } else {
                    AppCache.getPlayService().play(pageInfoDto.getUserInfo().getVideoUrl());
                    // The service callbacks post their view changes with runOnUiThread, so views
                    // are only touched on the main thread.
                    AppCache.getPlayService().setOnPlayOverListener(() -> runOnUiThread(() -> {
                        if (mViewPersonHomepageVoice == null) {
                            return;
                        }
                        mViewPersonHomepageVoice.setBackgroundResource(R.mipmap.b_ic_3);
                    }));
                    AppCache.getPlayService().setOnPlayErrorListener(throwable -> runOnUiThread(() -> mViewPersonHomepageVoice.setBackgroundResource(R.mipmap.b_ic_3)));
                    AppCache.getPlayService().setOnPlayProgressListener((duration, currentPosition) -> {
                        // Both terms are cut to whole seconds before subtracting; for example, a
                        // 15000 ms clip at 4300 ms shows 15 - 4 = "11″".
                        int countdown = duration / 1000 - currentPosition / 1000;
                        // 主线程操作
                        runOnUiThread(() -> mTvPersonHomepageVoice.setText(countdown + "″"));
                    });
                    // The animated drawable replaces the still icon, and its frames run until one
                    // of the stop paths sets b_ic_3 again.
                    mViewPersonHomepageVoice.setBackgroundResource(R.drawable.fraw_voice_anim1);
                    AnimationDrawable background = (AnimationDrawable) mViewPersonHomepageVoice.getBackground();
                    background.start();
                }
                break;
            case R.id.ll_person_homepage_evaluate:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // 跳转评论列表
                ManitoCommentActivity.open(mContext, userId);
                break;
            default:
                break;
        }
    }

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        // When any of the four permissions is missing, they are requested and the method returns.
        // After all are granted, @AfterPermissionGranted calls it again and the else branch runs.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            // Returns without opening anything until showData has stored the page and its user
            // info. The chat then gets the user's id, hx id, nickname, avatar and whether they are
            // followed.
            if (pageInfoDto == null) return;
            PersonalPageInfoDto.UserInfoBean userInfo = pageInfoDto.getUserInfo();
            if (userInfo == null) return;
            ChatActivity.open(mContext
                    , userInfo.getId()
                    , userInfo.getHxId()
                    , userInfo.getNickname()
                    , userInfo.getAvatar(), pageInfoDto.getIsFollow() == 1);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the system-settings dialog. A plain denial does
        // nothing, and the user can tap chat again to be asked again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build().show();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's back arrow goes through finish, so it also reopens the chat room when the
        // page came from one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The @BindView fields are bound only after super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        // Releases any video player, unbinds the PlayService connection, stops any playing clip
        // through the service held in AppCache, and unregisters the home-key receiver registered
        // in initListener.
        VideoViewManager.instance().release();
        unbindService(mPlayServiceConnection);
        AppCache.getPlayService().stopPlaying();
        unregisterReceiver(homeKeyReceiver);
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every way of closing the page goes through here: the back arrow, the default back-press
        // path, and the error-code close. When the page was opened from a chat room, that room's
        // detail page is reopened with the stored ids, using MainActivity.mainActivity as the
        // context.
        super.finish();
        if (isFromChatRoom) {
            ChatRoomDetailTwoActivity.open(MainActivity.mainActivity, roomId, chatRoomId, "", "");
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void jumpTopicSuccess(TopicDetailDto data) {
        // Copies the topic detail field by field into a TopicDto, the type
        // TopicDetailTwoActivity.open takes.
        TopicDto topicData = new TopicDto();
        topicData.setCoverImage(data.getCoverImage());
        topicData.setCreateTime(data.getCreateTime());
        topicData.setCreator(data.getCreator());
        topicData.setDynamicCount(data.getDynamicCount());
        topicData.setId(data.getId());
        topicData.setTopicDescription(data.getTopicDescription());
        topicData.setTopicName(data.getTopicName());
        TopicDetailTwoActivity.open(mContext, topicData);
    }

    /**
     * When the service connects, this stores it in AppCache so that the voice button and onDestroy
     * can reach it. A disconnect does nothing, so the stored reference is left as it was.
     */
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

}
