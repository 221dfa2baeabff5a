/*
 * Shows one tab of the home screen: an ad banner, a grid of game categories and a paged list of
 * providers that can be filtered by sex or sorted, each with an audio preview. firstInit builds
 * the lists and adapters and asks the presenter for ads, categories and page 1. The presenter
 * answers through showAdList, showGameClassify and showData, which refill those lists in place and
 * notify the adapters. pageNum, sortType and sex are passed to every loadHomeDatas call, so each
 * filter change resets pageNum to 1, and showData clears the list only for page 1. Audio plays
 * through a PlayService bound in init and published through AppCache, and chat room entry runs
 * openCharRoom, then loadChatRoomDetails, then showChatRoomDetails.
 */
package com.melbelia.playtogether.ui.home;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.HomeAdDto;
import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.dto.chatroom.HomeOpenChatRoomDto;
import com.melbelia.playtogether.dto.chatroom.HomeQuickChatRoomDto;
import com.melbelia.playtogether.mvp.presenter.home.PlayWithPresenter;
import com.melbelia.playtogether.mvp.view.home.PlayWithView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.home.adapter.CategoryAdapter;
import com.melbelia.playtogether.ui.home.adapter.HomeChatRoomAdapter;
import com.melbelia.playtogether.ui.home.adapter.ManitoAdapter;
import com.melbelia.playtogether.ui.home.adapter.ScreenAdapter;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.GlideImageLoader;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.widget.BannerLayout;
import com.melbelia.playtogether.widget.MPopuWindow;
import com.melbelia.playtogether.widget.PopuWinUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzf.easyfloat.EasyFloat;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.NGridView;
import com.norsarix.library.widget.RecycleViewDivider;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 一起玩
 */
@CreatePresenter(presenter={PlayWithPresenter.class})
public class PlayWithFragment extends MBaseFragment<PlayWithPresenter> implements PlayWithView, View.OnClickListener {

    // Set by getInstance, but the rest of the code reads the "type" argument from the bundle
    // instead, which survives fragment recreation.
    private int type;
    // Arrow icons shown beside the sort label. Their bounds are set in init because
    // setCompoundDrawables draws nothing for a drawable without bounds.
    private Drawable drawDown;
    private Drawable drawUp;
    private ScreenAdapter mScreenAdapter;
    private MPopuWindow mPopuWindow;
    private List<String> screenStr;
    // Kept parallel to imageUrl, so a banner click position indexes this list directly.
    private List<HomeAdDto.AdListBean> homeAdList;
    private PlayServiceConnection mPlayServiceConnection;
    @BindView(R.id.bannerlayout)
    BannerLayout mBannerlayout;
    private CategoryAdapter mCategoryAdapter;
    private List<GameClassifyDto.GameClassifyBean> catelist;
    @BindView(R.id.gv_cate)
    NGridView mGvCate;
    @BindView(R.id.view_search)
    View mViewSearch;
    @BindView(R.id.rb_synthesize)
    TextView mRbSynthesize;
    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_madam)
    RadioButton mRbMadam;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    // Backs mManitoAdapter and is mutated in place, never reassigned. Click handlers and the
    // playing flags index into it by adapter position.
    private List<HomeDataListDto> datalist;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    private ManitoAdapter mManitoAdapter;
    private List<String> imageUrl;
    // One-based page index. onLoadMore increments it before the request, and showErrorMessage
    // rolls it back if that request fails.
    private int pageNum = 1;
    // True only between onLoadMore and the next showData or showErrorMessage. It lets the error
    // path tell a failed load-more apart from a failed refresh.
    private boolean loadingMore;
    // -1 means the default "综合" order. The sort popup stores position+1, so the values are 1 to 3.
    private int sortType = -1;
    // 0 means no filter, 1 is set by rb_man and 2 by rb_madam.
    private int sex = 0;
    // Position whose play button was last tapped. -1 means none yet, so the first tap always
    // starts new playback.
    private int itemClickPosition = -1;
    // Last radio id handled, or rb_synthesize's id after the sort label is tapped. A repeated
    // check of the same id is ignored.
    private long checkedId;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    private HomeFragment homeFragment;
    @BindView(R.id.tv_list_title)
    TextView tvListTitle;

    // The type goes into the arguments bundle so it survives recreation. The HomeFragment
    // reference is only a field and is lost if the system recreates this fragment.
    public static PlayWithFragment getInstance(int type, HomeFragment hf) {
        PlayWithFragment playWithFragment = new PlayWithFragment();
        playWithFragment.type = type;
        playWithFragment.homeFragment = hf;
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        playWithFragment.setArguments(bundle);
        return playWithFragment;
    }

    // Marks only index pos as playing and clears every other item. For example, pos 2 in a list of
    // 5 leaves only the third item true.
    private void handleListPlaying(int pos) {
        CollectionUtils.forAllDo(datalist, (index, item) -> item.setPlaying(index == pos));
    }

    // Clears the playing flag on every item, used when playback stops, ends or fails.
    private void handleListPlaying() {
        CollectionUtils.forAllDo(datalist, (index, item) -> item.setPlaying(false));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the connection made in init. If a service was published, it is told to stop
        // playing.
        mContext.unbindService(mPlayServiceConnection);
        if (AppCache.getPlayService() != null){
            AppCache.getPlayService().stopPlaying();
        }
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Event 500015 reloads page 1 with the current filters, but only while this tab is visible
        // to the user.
        if(event.getCode()==500015){
            if (getUserVisibleHint()) {
                pageNum = 1;
                getPresenter().loadHomeDatas(pageNum,sortType,sex,getArguments().getInt("type"));
            }
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_play_whit;
    }


    @Override
    protected void initListener() {
        mViewSearch.setOnClickListener(this);
        mRbSynthesize.setOnClickListener(this);
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {

                //同点两次-》返回
                if(PlayWithFragment.this.checkedId==checkedId){
                    return;
                }


                // Scrolls the page so the filter bar sits just below the category grid, keeping
                // the list top in view.
                scrollView.scrollTo(0,mGvCate.getBottom());

                // Choosing a sex drops any sort order: the label returns to "综合" and sortType to
                // -1 before the reload.
                mRbSynthesize.setTextColor(ContextCompat.getColor(mContext,R.color.text_999999));
                mRbSynthesize.setText("综合");
                sortType = -1;
                if (checkedId == R.id.rb_man){ //男
                    pageNum = 1;
                    sex = 1;
                    getPresenter().loadHomeDatas(pageNum,sortType,sex,getArguments().getInt("type"));
                }else if (checkedId == R.id.rb_madam){  //女
                    pageNum = 1;
                    sex = 2;
                    getPresenter().loadHomeDatas(pageNum,sortType,sex,getArguments().getInt("type"));
                }
                // Stored after the load, so a second check of the same button returns early above.
                PlayWithFragment.this.checkedId = checkedId;
            }
        });
        mGvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Index 9 is the tenth cell. showGameClassify fills it with a blank bean when
                // there are at least 9 categories, so it opens the full category screen instead of
                // a category.
                if (position==9){
                    AllCategoryActivity.open(mContext,getArguments().getInt("type"));
                }else {
                    ManitoListActivity.open(mContext,catelist.get(position).getClassifyName(),catelist.get(position).getId(),getArguments().getInt("type"));
                }
            }
        });
        mManitoAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Type 1 opens HManitoDetailActivity; any other type opens
                // MasterDetailNewActivity, both with the row's auth and user ids.
                if(getArguments().getInt("type")==1){
                    HManitoDetailActivity.open(mContext, datalist.get(position).getAuthId(),datalist.get(position).getUserInfo().getUserId());
                }else{
                    MasterDetailNewActivity.open(mContext, datalist.get(position).getAuthId(),datalist.get(position).getUserInfo().getUserId());
                }
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter(){
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh reloads all three sections and restarts the list at page 1 with
                // the current filters.
                getPresenter().loadHomeAd(getArguments().getInt("type"));
                getPresenter().loadHomeGameClassify(getArguments().getInt("type"));
                pageNum = 1;
                getPresenter().loadHomeDatas(pageNum,sortType, sex,getArguments().getInt("type"));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request. showErrorMessage undoes this if the
                // request fails.
                pageNum++;
                loadingMore = true;
                getPresenter().loadHomeDatas(pageNum,sortType, sex,getArguments().getInt("type"));
            }
        });

        mBannerlayout.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                HomeAdDto.AdListBean bean = homeAdList.get(position);
                // Ads of type 1 open their url through a generic VIEW intent. Every other type
                // opens WebViewActivity with the ad's name and content.
                if(bean.getAdType()==1){
                    String url =bean.getUrl();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(url);
                    intent.setData(content_url);
                    ActivityUtils.startActivity(intent);
                }else{
                    WebViewActivity.open(mContext, homeAdList.get(position).getAdName(),homeAdList.get(position).getContent(),false);
                }
            }
        });

        mManitoAdapter.setOnItemPlayClickListener(new ManitoAdapter.onItemPlayClickListener() {
            @Override
            public void play(String audioUrl, int position) {
                // A repeat tap on the same row toggles: stop if playing, play again if not. A tap
                // on a different row starts that row's audio. Example: tap row 3 to play, tap row
                // 3 to stop, then tap row 5 to play row 5.
                if (itemClickPosition==position){
                    if (AppCache.getPlayService().isPlaying()){
                        //停止播放
                        handleListPlaying();
                        AppCache.getPlayService().stop();
                    }else {
                        //开始播放
                        handleListPlaying(position);
                        AppCache.getPlayService().play(audioUrl);
                    }
                }else {
                    //开始新的播放
                    handleListPlaying(position);
                    AppCache.getPlayService().play(audioUrl);
                }
                // Listeners are set again on each tap. When playback ends, flags are cleared and
                // the adapter is refreshed on the UI thread through runOnUiThread.
                AppCache.getPlayService().setOnPlayOverListener(()->{
                    handleListPlaying();
                    mContext.runOnUiThread(()->{
                        if(mManitoAdapter == null){
                            return;
                        }
                        mManitoAdapter.notifyDataSetChanged();
                    });
                });

                // On a playback error, flags are cleared the same way so no row stays marked as
                // playing.
                AppCache.getPlayService().setOnPlayErrorListener(throwable -> {
                    handleListPlaying();
                    mContext.runOnUiThread(()->{
                        mManitoAdapter.notifyDataSetChanged();
                    });
                });

                // Redraws the rows with the new flags, then records the tapped position for the
                // next toggle check.
                mManitoAdapter.notifyDataSetChanged();
                itemClickPosition = position;
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        drawDown = getResources().getDrawable(R.mipmap.ic_arrow_down);
        drawUp = getResources().getDrawable(R.mipmap.ic_arrow_up);
        drawDown.setBounds(0, 0, drawDown.getMinimumWidth(), drawDown.getMinimumHeight());
        drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
        mBannerlayout .setImageLoader( new GlideImageLoader()) ;
        // BIND_AUTO_CREATE starts PlayService if needed. The service reaches AppCache only when
        // onServiceConnected runs, and the play handlers use it through AppCache.
        Intent mIntent = new Intent();
        mIntent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        mContext.bindService(mIntent, mPlayServiceConnection, Service.BIND_AUTO_CREATE);


        // The list heading depends on the type argument: 1 gets "精选大神", anything else "精选导师".
        if(getArguments().getInt("type")==1){
            tvListTitle.setText("精选大神");
        }else{
            tvListTitle.setText("精选导师");
        }
    }

    /**
     * 播放服务连接
     */
    private class PlayServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService service1 = ((PlayService.PlayBinder) service).getService();
            AppCache.setPlayService(service1);
        }
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        int type = getArguments().getInt("type");
        // The chat room list stays hidden in this tab.
        chatRoomRecyclerView.setVisibility(View.GONE);
        screenStr = new ArrayList<>();
        homeAdList = new ArrayList<>();
        imageUrl = new ArrayList<>();
        catelist = new ArrayList<>();
        datalist = new ArrayList<>();
        mCategoryAdapter = new CategoryAdapter(mContext, catelist);
        mGvCate.setAdapter(mCategoryAdapter);
        // The adapters hold these list instances, so every later update must mutate the lists
        // rather than replace them.
        mManitoAdapter = new ManitoAdapter(mContext, datalist,type);
        mListview.setAdapter(mManitoAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        mListview.setLayoutManager(manager);
        // Nested scrolling is off so the outer NestedScrollView scrolls banner, grid and list as
        // one page.
        mListview.setNestedScrollingEnabled(false);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext,1)));
        getPresenter().loadHomeAd(type);
        getPresenter().loadHomeGameClassify(type);
        getPresenter().loadHomeDatas(pageNum,sortType, sex,type);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rb_synthesize){
            // Recording rb_synthesize lets a later tap on either sex button count as a change.
            checkedId=R.id.rb_synthesize;


            scrollView.scrollTo(0,mGvCate.getBottom());

            // The popup and its three options are built once. Without this guard, screenStr would
            // gain duplicate entries on every tap.
            if (mScreenAdapter == null){
                screenStr.add("按接单数从高到低");
                screenStr.add("价格从低到高");
                screenStr.add("价格从高到低");
                mScreenAdapter = new ScreenAdapter(mContext,screenStr);
                PopuWinUtil popuWinUtil = new PopuWinUtil();
                mPopuWindow = popuWinUtil.listPopuWindow(mContext, mScreenAdapter, new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // clearCheck runs first so the radio listener's reset of the label and
                        // sortType is overwritten by the lines below.
                        mRadioGroup.clearCheck();
                        mScreenAdapter.selectId = position;
                        mRbSynthesize.setText(screenStr.get(position));
                        pageNum = 1;
                        // Maps the option position to the server sort code: the first option gives
                        // 1 and the third gives 3. sex is cleared so sorting and the sex filter
                        // never combine.
                        sortType = position+1;
                        mRbMan.setChecked(false);
                        mRbMadam.setChecked(false);
                        mRbSynthesize.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
                        sex = 0;
                        getPresenter().loadHomeDatas(pageNum,sortType,sex,getArguments().getInt("type"));
                        mPopuWindow.dismiss();
                    }
                },320);

            }
            // The arrow points up while the popup is open. The dismiss listener restores the down
            // arrow and keeps checkedId on rb_synthesize.
            mRbSynthesize.setCompoundDrawables(null, null, drawUp, null);
            mPopuWindow.showAsDropDown(mRadioGroup);

            mPopuWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    checkedId=R.id.rb_synthesize;
                    mRbSynthesize.setCompoundDrawables(null, null, drawDown, null);
                }
            });

        }else if (v.getId() == R.id.view_search){
            // Opens search for the current type.
            SearchManitoActivity.open(mContext,getArguments().getInt("type"));
        }
    }


    List<HomeQuickChatRoomDto> homeChatRoomDataList = new ArrayList<>();
    HomeChatRoomAdapter homeChatRoomAdapter;



    @BindView(R.id.home_chat_room_recycler_view)
    RecyclerView chatRoomRecyclerView;

    @Override
    public void showQuickCharRoom(List<HomeQuickChatRoomDto> dtoList) {
        // Replaces the contents in place so an adapter holding this list sees the new rooms.
        homeChatRoomDataList.clear();
        homeChatRoomDataList.addAll(dtoList);
        homeChatRoomAdapter.notifyDataSetChanged();
    }



    private HomeOpenChatRoomDto mDto;

    @Override
    public void openCharRoom(HomeOpenChatRoomDto dto) {
        // Kept because showChatRoomDetails needs its room id, chat room id, classify name and
        // title after the details arrive.
        mDto = dto;
        getPresenter().loadChatRoomDetails(mDto.getRoomId());
    }

    @Override
    public void showChatRoomDetails(ChatRoomDetailsDto succeed) {
        long userid =succeed.getUserId();
        // If the current user owns the room, the floating window is dismissed and the room screen
        // opens without room arguments.
        if(userid==getCurUserId()){
            EasyFloat.dismissAppFloat(mContext);
            ActivityUtils.startActivity(ChatRoomDetailTwoActivity.class);
        }else{

            // Another user's room: if the stored "is_live" flag is true, the user must confirm
            // with showDialog first. Otherwise any open room screen is finished and the room in
            // mDto is opened.
            boolean isLiving = Hawk.get("is_live",false);
            if(isLiving){
                showDialog();
            }else{
                LogUtils.i(mDto.toString());
                ActivityUtils.finishActivity(ChatRoomDetailTwoActivity.class);
                ChatRoomDetailTwoActivity.open(mContext,
                        mDto.getRoomId(),mDto.getChatRoomId(),mDto.getClassifyName(), mDto.getTitle());
            }
        }

    }


    // Confirm prompt. "下播" finishes any open room screen and opens the room in mDto, while "取消"
    // does nothing.
    private void showDialog() {
        String title = "您确定要下播吗？";
        String btnStr = "下播";
        HintDialog hintDialog = new HintDialog(mContext, "提示", title, new String[]{"取消", btnStr});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void cancle() {

            }
            @Override
            public void callback() {
                ActivityUtils.finishActivity(ChatRoomDetailTwoActivity.class);
                ChatRoomDetailTwoActivity.open(mContext,
                        mDto.getRoomId(),mDto.getChatRoomId(),mDto.getClassifyName(), mDto.getTitle());
            }
        });
        hintDialog.show();
    }



    @Override
    public void showAdList(HomeAdDto result) {
        // Both lists are rebuilt in the same order so banner image i matches ad i on click.
        homeAdList.clear();
        imageUrl.clear();
        homeAdList.addAll(result.getAdList());
        for (HomeAdDto.AdListBean dto:homeAdList) {
            imageUrl.add(dto.getAdImage());
        }
        mBannerlayout.setImages(imageUrl);
        mBannerlayout.start();
    }

    @Override
    public void showGameClassify(GameClassifyDto result) {
        catelist.clear();
        // With 12 categories, the first 9 are kept and a blank bean is added as the tenth cell.
        // With 5, all 5 are shown and there is no extra cell.
        if (result.getGameClassList().size()>=9){
            for (int i = 0; i < 9; i++) {
                catelist.add(result.getGameClassList().get(i));
            }
            catelist.add(new GameClassifyDto.GameClassifyBean());
        }else {
            catelist.addAll(result.getGameClassList());
        }
        mCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showGameClassify2(GameClassifyDto2 result) {

    }

    @Override
    public void showData(List<HomeDataListDto> succeed) {
        // Page 1 replaces the list and stops any playback, since the old positions no longer
        // match.
        if (pageNum == 1){
            datalist.clear();
            if(ObjectUtils.isNotEmpty(AppCache.getPlayService())){
                AppCache.getPlayService().stop();
            }
        }
        loadingMore = false;
        datalist.addAll(succeed);
        mManitoAdapter.notifyDataSetChanged();
        // Passes the number of rows received to the refresh view.
        mRefLayout.onLoad(succeed.size());
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code,String message,boolean isShowErrorLayout) {
        mRefLayout.finishRefreshLoadingMore();
        // Rolls back only a failed load-more. Example: onLoadMore raised pageNum from 2 to 3, and
        // the failure returns it to 2 so the next load-more asks for page 3 again.
        if (loadingMore && pageNum > 1) {
            loadingMore = false;
            pageNum--;
        }
        mContext.showToast(message);
        // Error code "500000098" switches the parent HomeFragment's pager to index 2, when a
        // HomeFragment reference was supplied.
        if(code.equals("500000098")){
            if(homeFragment!=null){
                homeFragment.mActyMainVp.setCurrentItem(2);
            }
        }
    }


}
