/*
 * Runs a home tab that lists companion players under an ad banner, a category grid, two levels of
 * category tabs and a sort popup. Every tab, sort, refresh and event handler writes the shared
 * fields pageNum, sortType and gameType and then calls the presenter's loadMasterList; the results
 * come back through showData, showAdList, showGameClassify2 and showErrorMessage. While the
 * fragment is started, a runnable polls a carousel endpoint once a minute and scrolls two news
 * lines in a loop of animations. The fragment binds PlayService in init, keeps it in AppCache, and
 * stops it and unbinds in onDestroy.
 */
package com.melbelia.playtogether.ui.home;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.HomeAdDto;
import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.dto.HomeNewsDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.dto.chatroom.HomeOpenChatRoomDto;
import com.melbelia.playtogether.dto.chatroom.HomeQuickChatRoomDto;
import com.melbelia.playtogether.mvp.presenter.home.PlayWithPresenter;
import com.melbelia.playtogether.mvp.view.home.PlayWithView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.home.adapter.HomeCategoryAdapter;
import com.melbelia.playtogether.ui.home.adapter.HomeMasterAdapter;
import com.melbelia.playtogether.ui.home.adapter.ScreenAdapter;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.GlideImageLoader;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.widget.BannerLayout;
import com.melbelia.playtogether.widget.MPopuWindow;
import com.melbelia.playtogether.widget.PopuWinUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.android.material.tabs.TabLayout;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.NGridView;
import com.norsarix.library.widget.RecycleViewDivider;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 陪玩
 */
@CreatePresenter(presenter = PlayWithPresenter.class)
public class HomeMasterFragment extends MBaseFragment<PlayWithPresenter> implements PlayWithView, View.OnClickListener {
    @BindView(R.id.view_search)
    View mViewSearch;
    @BindView(R.id.rb_synthesize)
    TextView mRbSynthesize;
    @BindView(R.id.gv_cate)
    NGridView mGvCate;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.bannerlayout)
    BannerLayout mBannerlayout;
    @BindView(R.id.home_master_tv_service)
    TextView tvService;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.ll_news)
    LinearLayout llNews;
    /**
     * Material tab strip built from cateAlllist by showGameClassify2; a selected position is an
     * index into cateAlllist.
     */
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    /**
     * First-level category tabs; their positions index cateAlllist, so position 0 is the synthetic
     * recommended entry.
     */
    @BindView(R.id.tl)
    CommonTabLayout tl;
    /**
     * Second-level tabs, filled by setTabLayout2 with the subcategories of the first-level entry
     * at level1Position.
     */
    @BindView(R.id.tl2)
    CommonTabLayout tl2;
    @BindView(R.id.tv_news1)
    TextView tvNews1;
    @BindView(R.id.tv_news2)
    TextView tvNews2;
    /**
     * Sort labels, filled on the first click of the sort label; a label's position plus 1 becomes
     * sortType.
     */
    private List<String> screenStr;
    /**
     * Kept in the same order as imageUrl, so banner position i maps to homeAdList.get(i).
     */
    private List<HomeAdDto.AdListBean> homeAdList;
    private List<String> imageUrl;
    /**
     * Grid cells: at most 10, and the tenth is a blank placeholder that opens all categories.
     */
    private List<GameClassifyDto2.GameClassListBean> catelist;//分类集合
    /**
     * Index 0 holds a synthetic entry with id 0; the server's categories follow it, so tab
     * positions map to it directly.
     */
    private List<GameClassifyDto2.GameClassListBean> cateAlllist;//分类集合
    /**
     * Same list object the adapter holds; each page is appended to it and page 1 replaces it.
     */
    private List<HomeDataListDto> datalist;//陪玩集合
    private HomeCategoryAdapter mCategoryAdapter;
    private MPopuWindow mPopuWindow;
    private ScreenAdapter mScreenAdapter;
    private HomeMasterAdapter mManitoAdapter;
    private long checkedId;
    /**
     * 1-based page; every filter change resets it to 1, and showData clears the list only when it
     * is 1.
     */
    private int pageNum = 1;  //页码
    /**
     * 0 selects the synthetic recommended entry; showData marks rows as home rows in that case.
     */
    private long gameType;//游戏种类ID 0：推荐
    /**
     * Stays -1 until a sort is picked, then is 1 to 6.
     */
    private int sortType = -1;  //排序类型
    private Drawable drawUp;
    private Drawable drawDown;
    /**
     * Set only by getInstance; showErrorMessage checks it for null before use.
     */
    private HomeFragment homeFragment;

    /**
     * Created in init and passed to unbindService in onDestroy.
     */
    private PlayServiceConnection mPlayServiceConnection;
    /**
     * The parent is stored in a field, not in the bundle, and the bundle stays empty.
     */
    public static HomeMasterFragment getInstance(HomeFragment homeFragment) {
        HomeMasterFragment fragment = new HomeMasterFragment();
        fragment.homeFragment = homeFragment;
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stops playback on the service cached in AppCache, which PlayServiceConnection put there when
     * the bind connected.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mContext.unbindService(mPlayServiceConnection);
        if (AppCache.getPlayService()!=null) AppCache.getPlayService().stopPlaying();

    }

    /**
     * Event 500015 always copies its message into tvService; it reloads page 1 with the current
     * filters only when this fragment is the visible page.
     */
    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        if (event.getCode()==500015&&getUserVisibleHint()) {
            pageNum = 1;
            getPresenter().loadMasterList(pageNum, sortType, gameType);
        }
        if (event.getCode()==500015){
            tvService.setText(event.getMessage());
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_home_master;
    }

    /**
     * handler drives the one-minute carousel poll; mHandler restarts the news animation 4000 ms
     * after each run.
     */
    private Handler handler;
    private Handler mHandler;
    private Runnable runnable, mRunnable;
    /**
     * Dereferences mManitoAdapter, so it relies on firstInit having created the adapter first.
     */
    @Override
    protected void initListener() {
        tvService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddressListActivity.open(HomeMasterFragment.this.mContext);
            }
        });
        mViewSearch.setOnClickListener(this);
        mRbSynthesize.setOnClickListener(this);
        mGvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {//首页分类
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 9 is the blank tenth cell that showGameClassify2 adds only when there
                // are at least 9 categories; with fewer, no cell has position 9.
                if (position == 9) {
                    //全部分类
                    AllCategoryActivity.open(mContext, 2);
                } else {
                    //获取游戏类型列表
                    ManitoListActivity.open(mContext, catelist.get(position).getClassifyName(),catelist.get(position).getId(), 2);
                }
            }
        });

        // The position indexes datalist, the list the adapter shows.
        mManitoAdapter.setOnItemClickListener(new OnItemListener() {  //点击item
            @Override
            public void onItem(View view, int position) {
                MasterDetailNewActivity.open(mContext, datalist.get(position).getAuthId(), datalist.get(position).getUserInfo().getUserId());
            }
        });

        // A pull refresh reloads ads, categories and page 1 with the current sortType and
        // gameType; load-more raises pageNum before requesting, so showData appends.
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {  //刷新
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getPresenter().loadHomeAd(2);//陪玩 广告
                getPresenter().loadHomeGameClassify2(2);//陪玩 游戏类型2
                pageNum = 1;
                getPresenter().loadMasterList(pageNum, sortType, gameType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNum++;
                getPresenter().loadMasterList(pageNum, sortType, gameType);
            }
        });
        // Ad type 1 opens its URL with an ACTION_VIEW intent; any other type shows the ad's
        // content in WebViewActivity.
        mBannerlayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeAdDto.AdListBean bean = homeAdList.get(position);

                if(bean.getAdType()==1){
                    String url = bean.getUrl();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    ActivityUtils.startActivity(intent);
                }else {
                    WebViewActivity.open(mContext, homeAdList.get(position).getAdName(), homeAdList.get(position).getContent(), false);
                }
            }
        });
        handler = new Handler();
        mHandler= new Handler();
        // Posts page 1 with size 50 to the carousel endpoint, then reschedules itself 60000 ms
        // later (1*60*1000). onStart posts it and onStop removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                Kalle.post(HttpHelper.BaseHostUrl + "api/home/getCarousels.json")
                        .param("pageNumber", 1)
                        .param("pageSize", 50)
                        .perform(new SimpleCallback<List<HomeNewsDto>>(mContext) {
                            @Override
                            public void onResponse(SimpleResponse<List<HomeNewsDto>, APIException> response) {
                                // The callback can arrive after the fragment has lost its context;
                                // it then does nothing.
                                if (mContext == null) {
                                    return;
                                }
                                if (response.isSucceed()) {
                                    // A new response restarts the cycle: index goes back to 0, the
                                    // pending restart is dropped, and newsAnim is cleared so the
                                    // end callback of the previous animation fails its identity
                                    // check and stops.
                                    index = 0;
                                    mHandler.removeCallbacks(mRunnable);
                                    newsAnim = null;
                                    // Fills the two lines in order; with two or more items index
                                    // ends at 2, with one item only tvNews1 is set and index is 1.
                                    int size = response.succeed().size();
                                    if (size>0){
                                        if (index<size){
                                            try {
                                                tvNews1.setText(getNews(response.succeed().get(index)));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            index++;
                                        }
                                        if (index<size){
                                            try {
                                                tvNews2.setText(getNews(response.succeed().get(index)));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            index++;
                                        }

                                        tvNews1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Recovers the item on tvNews1 from index. An odd
                                                // index means the last fill set only tvNews1. With 3
                                                // items: after the first fill index is 2, so i = 0;
                                                // after the second fill index is 3, so i = 2.
                                                int i = index % 2 == 1 ? index - 1 : index - 2;
                                                MasterDetailNewActivity.open(mContext, response.succeed().get(i).getMasterAuthId(),response.succeed().get(i).getMasterUserId());
                                            }
                                        });
                                        tvNews2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // An odd index means tvNews2 was not set in the last
                                                // fill and still shows item index-2. With 3 items at
                                                // index 3 that is item 1. With 1 item i is -1, since
                                                // tvNews2 got nothing from this response.
                                                int i = index % 2 == 1 ? index - 2 : index - 1;
                                                if (i < 0) {
                                                    return;
                                                }
                                                MasterDetailNewActivity.open(mContext, response.succeed().get(i).getMasterAuthId(),response.succeed().get(i).getMasterUserId());
                                            }
                                        });

                                        //淘汰第一条向上移动并补充第二条
                                        TranslateAnimation tran = new TranslateAnimation(0,0,0,-Dp2PxUtil.dip2px(getActivity(),35));
                                        tran.setDuration(2000);
                                        tran.setAnimationListener(new Animation.AnimationListener() {
                                            @Override
                                            public void onAnimationStart(Animation animation) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animation animation) {
                                                // Only the latest animation may continue the loop;
                                                // end callbacks from animations of older responses
                                                // return here.
                                                if (animation != newsAnim) {
                                                    return;
                                                }
                                                // Once index reaches size, the texts no longer
                                                // change but the animation keeps repeating them.
                                                if (index<size){
                                                    try {
                                                        tvNews1.setText(getNews(response.succeed().get(index)));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    index++;
                                                }
                                                if (index<size){
                                                    try {
                                                        tvNews2.setText(getNews(response.succeed().get(index)));
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }
                                                    index++;
                                                }
                                                // Replaced on every loop; onStop and the next poll
                                                // remove whichever one is pending, and the null
                                                // checks guard the view after teardown.
                                                mRunnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (llNews!=null&&tran!=null){
                                                            llNews.startAnimation(tran);
                                                        }
                                                    }
                                                };
                                                // Each loop is therefore 2000 ms of motion plus a
                                                // 4000 ms pause.
                                                mHandler.postDelayed(mRunnable,4000);
                                            }

                                            @Override
                                            public void onAnimationRepeat(Animation animation) {

                                            }
                                        });
                                        // Must be set before starting, or this animation's own end
                                        // callback would fail the identity check at the top.
                                        newsAnim = tran;
                                        llNews.startAnimation(tran);
                                    }
                                } else {
                                    showErrorMessage(response.failed().getCode(), response.failed().getDisplayMessage(), false);
                                }
                            }
                        });

                handler.postDelayed(this, 1 * 60 * 1000);
            }
        };
    }
    /**
     * Count of carousel items placed in the two lines for the current response; both click
     * handlers derive their item from it.
     */
    int index=0;
    /**
     * The animation the loop is allowed to continue; a new response swaps it out.
     */
    private Animation newsAnim;
    List<HomeQuickChatRoomDto> homeChatRoomDataList = new ArrayList<>();

    /**
     * Colors the content by nickname lengths. Type 2: master nickname green, one character brown,
     * apprentice nickname green, the rest brown. Otherwise the master nickname is green, the next
     * 8 characters brown and the rest green. A nickname of length 4 gives green 0–4, brown 4–12,
     * green from 12. Content shorter than these offsets makes setSpan throw, and callers catch it
     * and leave the old text.
     */
    private SpannableString getNews(HomeNewsDto dto) throws Exception {
        SpannableString textSpanned = new SpannableString(dto.getContent());
        if (dto.getType()==2){
            textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)),0, dto.getMasterUserNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brown)),dto.getMasterUserNickname().length(), dto.getMasterUserNickname().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)),dto.getMasterUserNickname().length()+1, dto.getMasterUserNickname().length()+1+dto.getApprenticeUserNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brown)),dto.getMasterUserNickname().length()+1+dto.getApprenticeUserNickname().length(), textSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else {
            textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)),0, dto.getMasterUserNickname().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brown)),dto.getMasterUserNickname().length(), dto.getMasterUserNickname().length()+8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textSpanned.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)),dto.getMasterUserNickname().length()+8, textSpanned.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textSpanned;
    }

    /**
     * Removing both callbacks stops the poll and the news loop while the fragment is not visible.
     */
    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(runnable);
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Posts at once, so a start fetches the carousel without waiting a minute.
        handler.post(runnable);
    }

    /**
     * setCompoundDrawables draws nothing unless bounds are set, so both arrows get their minimum
     * size here. The service bind uses BIND_AUTO_CREATE, and its connection is kept for onDestroy.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        drawDown = getResources().getDrawable(R.mipmap.ic_arrow_down);
        drawUp = getResources().getDrawable(R.mipmap.ic_arrow_up);
        drawDown.setBounds(0, 0, drawDown.getMinimumWidth(), drawDown.getMinimumHeight());
        drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
        mBannerlayout.setImageLoader(new GlideImageLoader());
        //启动服务
        Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        mContext.bindService(intent, mPlayServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * The lists are created once and handed to the adapters by reference, so later clear, addAll
     * and notifyDataSetChanged calls update the views.
     */
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        screenStr = new ArrayList<>();
        homeAdList = new ArrayList<>();
        imageUrl = new ArrayList<>();
        catelist = new ArrayList<>();
        cateAlllist = new ArrayList<>();
        datalist = new ArrayList<>();

        mCategoryAdapter = new HomeCategoryAdapter(mContext, catelist);
        mGvCate.setAdapter(mCategoryAdapter);
        mManitoAdapter = new HomeMasterAdapter(mContext, datalist);
        mListview.setAdapter(mManitoAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);

        mListview.setLayoutManager(manager);
        // The list sits inside the NestedScrollView, which does the scrolling.
        mListview.setNestedScrollingEnabled(false);
        // Divider sizes are given in dp and converted to pixels for this screen.
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1), Dp2PxUtil.dip2px(mContext, 14), Dp2PxUtil.dip2px(mContext, 14)));

        // The category response builds the tabs and, through setTabLayout2(0), triggers the first
        // list load.
        getPresenter().loadHomeAd(2);//陪玩 广告
        getPresenter().loadHomeGameClassify2(2);//陪玩 游戏类型2

        // Selecting a tab resets to page 1 and filters by that category's id.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                pageNum = 1;
                gameType = cateAlllist.get(tab.getPosition()).getId();
                getPresenter().loadMasterList(pageNum, sortType, gameType);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Kept for the second-level handler, which looks up its subcategories under this
                // first-level entry.
                level1Position = position;
                setTabLayout2(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        tl2.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pageNum = 1;
                // Both indexes must be current: level1Position from tl and position from the tl2
                // data built for it.
                gameType = cateAlllist.get(level1Position).getGetGameClassDtos().get(position).getId();
                getPresenter().loadMasterList(pageNum, sortType, gameType);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    private int level1Position;
    private ArrayList<CustomTabEntity> tabEntityList;

    /**
     * Position 0 and categories without subcategories load by the first-level id and hide tl2.
     * Otherwise tl2 gets one tab per subcategory, its first tab is selected and the list loads by
     * that subcategory's id. Example: a category with subcategories A and B shows two tabs and
     * loads by A's id.
     */
    private void setTabLayout2(int level1Position) {
        if (level1Position == 0) {
            pageNum = 1;
            gameType = cateAlllist.get(level1Position).getId();
            getPresenter().loadMasterList(pageNum, sortType, gameType);
            tl2.setVisibility(View.GONE);
            return;
        } else {
            tl2.setVisibility(View.VISIBLE);
        }

        List<GameClassifyDto2.GameClassListBean.GetGameClassDtosBean> dtos =
                cateAlllist.get(level1Position).getGetGameClassDtos();

        ArrayList<CustomTabEntity> tabEntityList2 = new ArrayList<>();
        if (dtos == null || dtos.size() == 0) {
            pageNum = 1;
            gameType = cateAlllist.get(level1Position).getId();
            getPresenter().loadMasterList(pageNum, sortType, gameType);
            tl2.setVisibility(View.GONE);
            return;
        }
        for (GameClassifyDto2.GameClassListBean.GetGameClassDtosBean dto : dtos) {
            tabEntityList2.add(new CustomTabEntity() {
                @Override
                public String getTabTitle() {
                    return dto.getClassifyName();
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

        tl2.setTabData(tabEntityList2);
        // Any exception from selecting the first tab is ignored, and the load below still runs.
        try {
            tl2.setCurrentTab(0);
        } catch (Exception e) {

        }
        pageNum = 1;
        gameType = cateAlllist.get(level1Position).getGetGameClassDtos().get(0).getId();
        getPresenter().loadMasterList(pageNum, sortType, gameType);
    }

    /**
     * The sort label scrolls the page to the grid's bottom edge and shows the sort popup. The
     * popup and its labels are built only once. Picking position p sets sortType to p+1, so price
     * low to high at position 1 gives 2, and reloads page 1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rb_synthesize) {  //综合
            checkedId = R.id.rb_synthesize;
            scrollView.scrollTo(0, mGvCate.getBottom());
            if (mScreenAdapter == null) {
                screenStr.add("按接单数从高到低");
                screenStr.add("价格从低到高");
                screenStr.add("价格从高到低");
                screenStr.add("好评从高到低");
                screenStr.add("线上服务");
                screenStr.add("线下服务");
                mScreenAdapter = new ScreenAdapter(mContext, screenStr);
                mPopuWindow = new PopuWinUtil().listPopuWindow(mContext, mScreenAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        mScreenAdapter.selectId = position; //更新选择id
                        mRbSynthesize.setText(screenStr.get(position));
                        pageNum = 1;
                        sortType = position + 1;
                        mRbSynthesize.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
                        getPresenter().loadMasterList(pageNum, sortType, gameType);
                        mPopuWindow.dismiss();
                    }
                }, 480);//主界面偏移位置
            }
            // Arrow up while the popup is open; the dismiss listener turns it back down.
            mRbSynthesize.setCompoundDrawables(null, null, drawUp, null);
            mPopuWindow.showAsDropDown(mRbSynthesize);
            mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    checkedId = R.id.rb_synthesize;
                    mRbSynthesize.setCompoundDrawables(null, null, drawDown, null);
                }
            });
        } else if (v.getId() == R.id.view_search) {
            // Opens search with the same value 2 passed for this tab's other requests and screens.
            SearchManitoActivity.open(mContext, 2);
        }
    }

    @Override
    public void showQuickCharRoom(List<HomeQuickChatRoomDto> dtoList) {

    }

    @Override
    public void openCharRoom(HomeOpenChatRoomDto dto) {

    }

    @Override
    public void showChatRoomDetails(ChatRoomDetailsDto succeed) {

    }

    /**
     * Rebuilds the image URLs in the same order as homeAdList so banner clicks index the right ad,
     * then restarts the banner.
     */
    @Override
    public void showAdList(HomeAdDto result) {
        homeAdList.clear();
        imageUrl.clear();
        homeAdList.addAll(result.getAdList());
        for (HomeAdDto.AdListBean dto : homeAdList) {
            imageUrl.add(dto.getAdImage());
        }
        mBannerlayout.setImages(imageUrl);
        mBannerlayout.start();
    }

    @Override
    public void showGameClassify(GameClassifyDto result) {

    }

    /**
     * cateAlllist becomes the synthetic entry with id 0 plus all server categories. catelist gets
     * the first 9 and a blank cell when there are at least 9 (12 categories give 10 cells, 5 give
     * 5). Tabs are built only while tabLayout is empty, so a refresh updates the lists but not the
     * existing tabs.
     */
    @Override
    public void showGameClassify2(GameClassifyDto2 result) {
        catelist.clear();
        cateAlllist.clear();
        GameClassifyDto2.GameClassListBean bean = new GameClassifyDto2.GameClassListBean();
        bean.setId(0);
        bean.setClassifyName("推荐");
        cateAlllist.add(bean);
        cateAlllist.addAll(result.getGameClassList());

        if (result.getGameClassList().size() >= 9) {
            for (int i = 0; i < 9; i++) {
                catelist.add(result.getGameClassList().get(i));
            }
            catelist.add(new GameClassifyDto2.GameClassListBean());
        } else {
            catelist.addAll(result.getGameClassList());
        }

        mCategoryAdapter.notifyDataSetChanged();

        if (tabLayout.getTabCount() == 0) {
            tabEntityList = new ArrayList<>();

            for (int i = 0; i < cateAlllist.size(); i++) {

                tabLayout.addTab(tabLayout.newTab().setText(cateAlllist.get(i).getClassifyName()));

                final int finalI = i;
                tabEntityList.add(new CustomTabEntity() {
                    @Override
                    public String getTabTitle() {
                        // Reads cateAlllist at the time of the call through the captured index,
                        // not a copied title.
                        return cateAlllist.get(finalI).getClassifyName();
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
            tl.setTabData(tabEntityList);
            // Selects the recommended entry and loads the first page for it.
            setTabLayout2(0);
        }
    }

    /**
     * Page 1 replaces the rows and stops the cached service's playback. Later pages are appended.
     * The page's size goes to the refresh view's onLoad.
     */
    @Override
    public void showData(List<HomeDataListDto> succeed) {
        if (pageNum == 1) {
            datalist.clear();
            if (ObjectUtils.isNotEmpty(AppCache.getPlayService())) AppCache.getPlayService().stop();
        }

        // Only the recommended list (gameType 0) marks its rows as home rows.
        if (gameType==0){
            for (HomeDataListDto d : succeed) {
                d.setHome(true);
            }
        }
        datalist.addAll(succeed);
        mManitoAdapter.notifyDataSetChanged();
        mRefLayout.onLoad(succeed.size());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Ends any refresh or load-more in progress and shows the message. Code "500000098" switches
     * the parent's pager to item 2.
     */
    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        mRefLayout.finishRefreshLoadingMore();
        mContext.showToast(message);
        if (code.equals("500000098")){
            if (homeFragment!=null){
                homeFragment.mActyMainVp.setCurrentItem(2);
            }
        }
    }

    /**
     * Puts the bound service into AppCache on connect. Binding is asynchronous, so onDestroy and
     * showData check that cache before use.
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
