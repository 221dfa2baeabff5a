/*
 * Shows a paged feed of posts for one tab, chosen by the title passed to getInstance, and keeps it
 * in step with server replies and app-wide events. Requests go through the presenter, and results
 * come back through the DynamicListView callbacks. Those callbacks edit datalist in place and then
 * refresh the adapter. pageNum and mLoadingMore are shared by the refresh, load-more, error and
 * event paths, so a failed load-more can roll the page back. After a load ends, or scrolling
 * stops, the first video on screen may start, depending on the stored video setting.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cc.shinichi.library.ImagePreview;

import com.dueeeke.videoplayer.player.VideoView;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicListPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicListView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.adapter.DynamicListAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.utils.GPSUtils;
import com.melbelia.playtogether.utils.NetWorkUtils;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The base class builds a DynamicListPresenter from this annotation and returns it from
 * getPresenter().
 */
@CreatePresenter(presenter = DynamicListPresenter.class)
public class DynamicListFragment extends MBaseFragment<DynamicListPresenter> implements DynamicListView, OnItemPictureClickListener {

    @BindView(R.id.list)
    public RecyclerView mListview;
    @BindView(R.id.ref_layout)
    public CoustomRefreshView mRefLayout;
    @BindView(R.id.btn_login)
    BGButton mBtnLogin;
    @BindView(R.id.m_llHint)
    LinearLayout mMLlHint;

    /**
     * The adapter holds this same list object, so every change here must be followed by an adapter
     * notify before the rows show it.
     */
    private List<DynamicListDto> datalist;    //内容集合
    private DynamicListAdapter mAdapter;
    /**
     * One-based page of the next request; it resets to 1 on refresh and on the reload events, and
     * rises by one for each load-more.
     */
    private int pageNum = 1;
    private LinearLayoutManager manager;
    private ChatGiftDialog giftDialog;
    /**
     * True only while a load-more request is in flight, so showErrorMessage knows whether to undo
     * the pageNum increment.
     */
    private boolean mLoadingMore;

    /**
     * 启动本页
     */
    public static DynamicListFragment getInstance(String title) {
        // The tab title travels in the arguments Bundle, which getTitle reads back later.
        DynamicListFragment sf = new DynamicListFragment();
        Bundle b = new Bundle();
        b.putString("title", title);
        sf.setArguments(b);
        return sf;
    }

    /**
     * Relies on the arguments set by getInstance; a missing key gives "", which matches no special
     * tab and falls to the plain request.
     */
    private String getTitle() {
        return getArguments().getString("title", "");
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_dynamic_list;
    }

    /**
     * Picks how to request the current pageNum from the tab title: "附近" sends the device location,
     * "关注" needs a login, and any other title sends 0, 0 for the coordinates.
     */
    private void getDynamicList() {
        String title = getTitle();

        if (title.equals("附近")) {
            // With no location fix, no request is sent and the loading state is ended.
            Location location = GPSUtils.getInstance(mContext).getLngAndLat(mContext);
            if (location != null) {
                getPresenter().getDynamicList(pageNum, title, location.getLatitude(), location.getLongitude(), mIsCreated);
            } else {
                // Undoes the load-more increment so a later attempt asks for the same page again,
                // for example 3 back to 2; a page-1 refresh stays at 1.
                if (pageNum > 1) pageNum--;
                mLoadingMore = false;
                mRefLayout.finishRefreshLoadingMore();
            }

        } else if (title.equals("关注")) {

            // Reads the login flag from Hawk, defaulting to false, and shows the login hint panel
            // instead of requesting when it is false.
            if (Hawk.get("is_login", false)) {
                mMLlHint.setVisibility(View.GONE);
                getPresenter().getDynamicList(pageNum, title, 0, 0, mIsCreated);

            } else {
                mMLlHint.setVisibility(View.VISIBLE);
                mRefLayout.onLoad(-1);
            }
        } else {
            getPresenter().getDynamicList(pageNum, title, 0, 0, mIsCreated);
        }

    }


    @Override
    public void showDynamicList(List<DynamicListDto> result) {
        // On page 1 the list is replaced; on later pages the results are appended, so pages must
        // arrive in order.
        mLoadingMore = false;
        if (pageNum == 1) datalist.clear();
        datalist.addAll(result);
        // The result count is handed to the refresh view to end its refresh or load-more state.
        mRefLayout.onLoad(result.size());
        mAdapter.notifyDataSetChanged();


        //加载数据后 当第一个视屏在屏幕内 则自动播放
        mListview.post(new Runnable() {
            @Override
            public void run() {
                // Runs after the post so that the rows from notifyDataSetChanged exist; child 0 is
                // the topmost attached row, not always adapter position 0.
                View view = mListview.getChildAt(0);
                if (view != null) {
                    RotateVideoView ijkVideoView = view.findViewById(R.id.nice_video_player);
                    if (ijkVideoView != null) {
                        if (ijkVideoView.getVisibility() == View.VISIBLE) {
                            // Setting 2 starts playback at once; setting 3, which is also the
                            // default, starts only when NetWorkUtils reports status 1.
                            if (Hawk.get("video_setting", 3) == 2) {
                                ijkVideoView.start();
                            }
                            if (Hawk.get("video_setting", 3) == 3 && NetWorkUtils.getNetWorkStatus(mContext) == 1) {
                                ijkVideoView.start();
                            }
                        }
                    }
                }
            }
        });

    }

    @Override
    public void loginOut() {

    }

    @Override
    public void followUser(int po) {
        // The toast is chosen from the state before the toggle, then every post by the same user
        // is flipped between 1 and 2, so all their rows agree; for example, three posts by user 7
        // at 2 all become 1.
        if (datalist.get(po).getIsFollow() == 2) {
            mContext.showToast("已关注");
        } else {
            mContext.showToast("取消关注");
        }
        for (DynamicListDto bean : datalist) {
            if (datalist.get(po).getUserId() == bean.getUserId()) {
                if (bean.getIsFollow() == 2) {
                    bean.setIsFollow(1);
                } else {
                    bean.setIsFollow(2);
                }

            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void praiseSuccess(int po) {
        // Flips the like state and moves the count with it: isPraise 1 with count 5 becomes 2 with
        // count 4, and isPraise 2 with count 5 becomes 1 with count 6.
        if (datalist.get(po).getIsPraise() == 1) {
            datalist.get(po).setIsPraise(2);
            datalist.get(po).setPraiseCount(datalist.get(po).getPraiseCount() - 1);
        } else {
            datalist.get(po).setIsPraise(1);
            datalist.get(po).setPraiseCount(datalist.get(po).getPraiseCount() + 1);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, int i) {
        // i is the row index given to loadChatRoomGift; the chosen gift position indexes
        // succeed.getGiftList() to build the send request for that row's author.
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                giftDialog = null;
                long userId = datalist.get(i).getUserId();
                getPresenter().sendGift(userId, succeed.getGiftList().get(position).getId(), succeed.getGiftList().get(position).getGiftName(),succeed.getGiftList().get(position).getGiftImage());

            }
        });
        giftDialog.show();
    }

    @Override
    public void showSendSuccess(String giftname, String giftImage) {
        mContext.showToast("赠送成功");
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // Both codes reload from the first page, replacing the list.
        if (event.getCode() == 500002) {
            pageNum = 1;
            getDynamicList();

        } else if (event.getCode() == 500001) {
            pageNum = 1;
            getDynamicList();

        } else if (event.getCode() == 500004) {
            // The event message carries a row index as text; a non-number makes parseInt throw,
            // and an index past the list makes get throw.
            int position = Integer.parseInt(event.getMessage());
            if (datalist.get(position).getIsPraise() == 2) {
                datalist.get(position).setIsPraise(1);
                int count = datalist.get(position).getPraiseCount();
                datalist.get(position).setPraiseCount(count + 1);
            } else {
                int count = datalist.get(position).getPraiseCount();
                datalist.get(position).setPraiseCount(count - 1);
                datalist.get(position).setIsPraise(2);
            }
            mAdapter.notifyDataSetChanged();
        } else if (event.getCode() == 500003) {
            // Here the message is a user id, and every post by that user has its follow state
            // flipped.
            long userId = Long.parseLong(event.getMessage());
            for (DynamicListDto bean : datalist) {
                if (userId == bean.getUserId()) {
                    if (bean.getIsFollow() == 2) {
                        bean.setIsFollow(1);
                    } else {
                        bean.setIsFollow(2);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (event.getCode() == 500010) {
            // parseInt returns an int, so this removes by index, not by object.
            datalist.remove(Integer.parseInt(event.getMessage()));
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void jumpTopicSuccess(TopicDetailDto data) {
        // Copies the topic detail fields into a TopicDto, the type the topic page opens with.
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

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

        // Built here and not in init, so the list, adapter and layout manager are set up once, on
        // the first creation.
        datalist = new ArrayList();
        mAdapter = new DynamicListAdapter(mContext, datalist, this, getTitle());
        mListview.setAdapter(mAdapter);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));


        // Loads page 1 as soon as the list is ready.
        getDynamicList();
    }

    @Override
    protected void initListener() {


        mListview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the screen frees its player unless that player is full screen,
                // which keeps full-screen playback going while the list scrolls.
                RotateVideoView ijkVideoView = view.findViewById(R.id.nice_video_player);
                if (ijkVideoView != null) {
                    if (!ijkVideoView.isFullScreen()) {
                        ijkVideoView.release();
                    }
                }
            }
        });


        mAdapter.setOnClickFollowListener(new DynamicListAdapter.onClickFollowListener() {
            @Override
            public void onClick(int position) {
                // Following needs a login; without one the login screen opens and no request is
                // sent.
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Compares with the stored user id, defaulting to 0L, to block following oneself;
                // otherwise it asks for the opposite of the current state, 2 to 1 or 1 to 2.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                } else {
                    getPresenter().follow(position, datalist.get(position).getUserId(), datalist.get(position).getIsFollow() == 2 ? 1 : 2);
                }
            }

            @Override
            public void onAvatrClick(int position) {
                // Passes 1 when the post belongs to the logged-in user and 2 for anyone else.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(),1);
                } else {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(),2);
                }
            }

            @Override
            public void onDiggClick(int position) {
                // Requests the opposite like state: 1 to 2, and 2 or any other value to 1.
                getPresenter().praise(position, datalist.get(position).getDynamicId(), datalist.get(position).getIsPraise() == 1 ? 2 : 1);
            }

            @Override
            public void onGiftClick(int position) {
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Only the row index goes to the presenter; it comes back in showChatRoomGiftList
                // so the gift reaches that row's author.
                getPresenter().loadChatRoomGift(position);

            }

            @Override
            public void onTopicClick(int pos) {
                getPresenter().getHotTopicData(datalist.get(pos).getTopicId());
            }

        });

        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                DynamicDetailsActivity.open(mContext, datalist.get(position).getDynamicId(), position, datalist.get(position).getTopicId(), datalist.get(position).getTopicName());
            }
        });

        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginActivity.open(mContext);
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A pull-to-refresh starts again from page 1.
                pageNum = 1;
                getDynamicList();
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                mLoadingMore = true;
                // The page is raised before the request; showErrorMessage or a missing location
                // lowers it back on failure.
                pageNum++;
                getDynamicList();

            }
        });

        mListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These are updated in onScrolled and read by autoPlayVideo; until the first scroll,
            // visibleCount stays 0 and the loop does nothing.
            private int visibleCount;
            private int lastVisibleItem;
            private int firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        autoPlayVideo(recyclerView);

                        break;
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // For example, first 3 and last 5 give 3 visible rows.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }

            /**
             *    列表停止滚动后，自动播放第一个完全可见的视频
             */
            private void autoPlayVideo(RecyclerView recyclerView) {
                // Walks the attached child views by child index, which is what getChildAt uses,
                // for as many rows as were last counted visible.
                for (int i = 0; i < visibleCount; i++) {
                    if (recyclerView == null || recyclerView.getChildAt(i) == null) {
                        continue;
                    }
                    VideoView videoView = recyclerView.getChildAt(i).findViewById(R.id.nice_video_player);
                    if (videoView == null) {
                        continue;
                    }
                    //判断视频布局是否完全可见
                    Rect rect = new Rect();
                    // In the view's own coordinates, a fully visible view has a rect from 0 to its
                    // full height; any clipping at the top or bottom breaks the test below.
                    videoView.getLocalVisibleRect(rect);//rect 为视频布局在自身坐标系中的可见区域
                    int videoHeight = videoView.getHeight();

                    if (rect.top == 0 && rect.bottom == videoHeight) {
                        //列表滚动停止，执行播放逻辑
                        if (Hawk.get("video_setting", 3) == 2) {
                            videoView.start();
                        }
                        if (Hawk.get("video_setting", 3) == 3 && NetWorkUtils.getNetWorkStatus(getContext()) == 1) {
                            videoView.start();
                        }
                        // Stops at the first fully visible video, so at most one is started per
                        // stop.
                        return;
                    }
                }
            }
        });
    }


    @Override
    public void onItemPictureClick(int pos, String url, List<String> urlList, ImageView imageView) {
        // Opens the full-screen viewer on the tapped image within the post's URL list, with
        // downloading turned off and drag-to-close turned on.
        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setIndex(pos)
                .setShowDownButton(false)
                .setImageList(urlList)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .setErrorPlaceHolder(R.drawable.default_image)
                .start();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        mContext.showToast(message);
        // Only a failed load-more rolls pageNum back, for example 4 to 3; a failed refresh leaves
        // it at 1.
        if (mLoadingMore) {
            mLoadingMore = false;
            pageNum--;
        }
        mRefLayout.finishRefreshLoadingMore();
    }

}
