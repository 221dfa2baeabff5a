/*
 * Shows a paged feed of articles in a RecyclerView with pull-to-refresh and load-more, sending
 * page requests to the presenter and either replacing or extending the shared datalist when
 * showNewsList answers. The page number, the load-more flag and the category id are shared state:
 * a refresh resets the page to 1, load-more increments it, and a failed load-more rolls it back.
 * For the tab titled "同城", each request first gets a location fix and sends its city along.
 * Follow, praise and gift taps go through the presenter, and its callbacks flip flags on matching
 * rows. EventBus messages reload, filter or patch rows, and when scrolling stops the first fully
 * visible video starts.
 */
package com.melbelia.playtogether.ui.news;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.NewsListDto;
import com.melbelia.playtogether.mvp.presenter.news.NewListPresenter;
import com.melbelia.playtogether.mvp.view.news.NewListView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.ui.news.adapter.NewsListAdapter;
import com.melbelia.playtogether.utils.LocationUtil;
import com.melbelia.playtogether.utils.NetWorkUtils;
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
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.DialogLoading;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The annotation names NewListPresenter, the type that getPresenter() returns here. Implementing
 * NewListView lets the presenter's results come back through the show, follow and praise callbacks
 * below.
 */
@CreatePresenter(presenter = {NewListPresenter.class})
public class NewListFragment extends MBaseFragment<NewListPresenter> implements NewListView {

    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    // The same instance is handed to NewsListAdapter in firstInit. After that it is only changed
    // in place, and each change is followed by notifyDataSetChanged.
    private List<NewsListDto.ArticleInfoListBean> datalist;
    private NewsListAdapter mAdapter;
    // Shown only on the location path of loadNewsList, and dismissed by both showNewsList and
    // showErrorMessage.
    private DialogLoading loading;
    // Also read by the scroll listener to work out how many rows are visible.
    private LinearLayoutManager manager;
    private ChatGiftDialog giftDialog;
    // 页码
    private int pageNum = 1;
    // Set while a load-more request is outstanding.
    private boolean loadingMore;

    // Sent with every load. It starts at -1, and event 500005 sets it, turning a message of "0"
    // into -1.
    private long gameClassifyId = -1;


    // Stores title and type in the arguments. loadNewsList reads both back: the title picks the
    // location path and the type goes to the presenter.
    public static NewListFragment getInstance(int type, String title) {
        NewListFragment mf = new NewListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("type", type);
        mf.setArguments(bundle);
        return mf;
    }


    // The pageNum parameter shadows the field, and every caller passes the field.
    private void loadNewsList(int pageNum) {
        String title = getArguments().getString("title");
        if ("同城".equals(title)) {
            loading.show(true);
            // Location path: the loading dialog stays up until the presenter answers.
            LocationUtil.get().getLocation(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation amapLocation) {
                    // Location updates are stopped before loading. With no location object the
                    // city is sent as null, so the feed still loads.
                    LocationUtil.get().stopLocation();
                    if (amapLocation != null) {
                        getPresenter().loadNewsList(pageNum, getArguments().getInt("type"), gameClassifyId, amapLocation.getCity());
                    } else {
                        getPresenter().loadNewsList(pageNum, getArguments().getInt("type"), gameClassifyId, null);
                    }
                }
            });
        } else {
            getPresenter().loadNewsList(pageNum, getArguments().getInt("type"), gameClassifyId, null);
        }
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_news_list;
    }

    // mAdapter is created in firstInit, so this needs firstInit to have run first.
    @Override
    protected void initListener() {
        mAdapter.setOnClickFollowListener(new NewsListAdapter.onClickFollowListener() {
            @Override
            public void onClick(int position) {
                // Reads the login flag from Hawk; a missing flag counts as logged out and opens
                // LoginActivity.
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Compares the row's author with the stored userId (default 0), so a user cannot
                // follow themselves.
                if (datalist.get(position).getUserId() == Hawk.<Long>get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                // Requests the opposite of the current flag. For example, isFlow 2 sends 1 and
                // anything else sends 2. followUser flips the local rows once the presenter
                // confirms.
                getPresenter().follow(position, datalist.get(position).getUserId(), datalist.get(position).getIsFlow() == 2 ? 1 : 2);
            }

            @Override
            public void onDiggClick(int position) {
                // Same toggle for likes: isPraise 1 sends 2, anything else sends 1. Counts change
                // only in praiseSuccess.
                getPresenter().praise(position, datalist.get(position).getId(), datalist.get(position).getIsPraise() == 1 ? 2 : 1);
            }

            @Override
            public void onAvatarClick(int position) {
                // Mode 1 opens the user's own home page and mode 2 opens someone else's.
                if (datalist.get(position).getUserId() == Hawk.<Long>get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 1);//自己
                } else {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 2);
                }
            }

            @Override
            public void onGiftClick(int position) {
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The row position rides through the presenter and comes back as i in
                // showChatRoomGiftList, where it picks the gift's recipient.
                getPresenter().loadChatRoomGift(position);
            }
        });

        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                NewsDetailsActivity.open(mContext, datalist.get(position).getId(), position, false);
            }
        });

        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Page 1 makes showNewsList clear the list before adding, so a refresh replaces
                // the rows rather than appending.
                pageNum = 1;
                loadNewsList(pageNum);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The flag lets showErrorMessage undo the increment. If page 3 fails, pageNum
                // returns to 2 and the next load-more asks for 3 again.
                loadingMore = true;
                pageNum++;
                loadNewsList(pageNum);
            }
        });

        mListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These are updated on every onScrolled and read by autoPlayVideo when scrolling goes
            // idle.
            int lastVisibleItem;
            int firstVisibleItem;
            int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Auto-play is tried only once scrolling has stopped, not on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // Inclusive count: first 4 and last 6 gives 3.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }

            // 播放第一个完整可见的视频
            private void autoPlayVideo(RecyclerView view) {
                // Walks child indexes 0 to visibleCount-1 of the RecyclerView, which are laid-out
                // views rather than adapter positions, and skips rows with no visible player.
                for (int i = 0; i < visibleCount; i++) {
                    if (view == null) {
                        return;
                    }
                    if (view.getChildAt(i) == null)
                        continue;
                    RotateVideoView ijkVideoView = view.getChildAt(i).findViewById(R.id.nice_video_player);
                    if (ijkVideoView == null) {
                        continue;
                    }
                    if (ijkVideoView.getVisibility() != View.VISIBLE)
                        continue;
                    Rect rect = new Rect();
                    // getLocalVisibleRect gives the part of the player that is on screen, in its
                    // own coordinates.
                    ijkVideoView.getLocalVisibleRect(rect);

                    int videoheight = ijkVideoView.getHeight();
                    // Fully visible means top is 0 and bottom is the full height. With a height of
                    // 400, a rect of 0..400 passes, while 120..400 (top clipped) is skipped.
                    if (rect.top == 0 && rect.bottom == videoheight) {
                        // The stored video setting defaults to 3. Setting 2 starts play
                        // unconditionally, and setting 3 starts it only when NetWorkUtils reports
                        // status 1.
                        if (Hawk.get("video_setting", 3) == 2) {
                            ijkVideoView.start();
                        }
                        if (Hawk.get("video_setting", 3) == 3 && NetWorkUtils.getNetWorkStatus(getContext()) == 1) {
                            ijkVideoView.start();
                        }
                        // Stops at the first fully visible player whether or not it was started,
                        // so at most one video is started per idle.
                        return;
                    }
                }
            }
        });

        mListview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A row leaving the window releases its player, except while that player is full
                // screen.
                RotateVideoView ijkVideoView = view.findViewById(R.id.nice_video_player);
                if (ijkVideoView != null && !ijkVideoView.isFullScreen()) {
                    ijkVideoView.release();
                }
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    // Builds the list once: the adapter over datalist, a vertical layout manager, a 1dp divider,
    // then the first page load.
    @Override
    protected void firstInit(Bundle savedInstanceState) {
        loading = new DialogLoading(mContext);
        datalist = new ArrayList<>();
        mAdapter = new NewsListAdapter(mContext, datalist);
        mListview.setAdapter(mAdapter);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        loadNewsList(pageNum);
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    // Stops both the refresh and load-more indicators. The pageNum > 1 guard keeps the page from
    // dropping below 1, and loadingMore is cleared so a later refresh error does not roll back.
    @Override
    public void showErrorMessage(String code, String message, boolean isShowLayout) {
        mRefLayout.finishRefreshLoadingMore();
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
        mContext.showToast(message);
        loading.dismiss();
    }

    // On page 1 the rows are replaced; on later pages the new articles are appended. onLoad
    // receives the number of articles in this page only.
    @Override
    public void showNewsList(NewsListDto succeed) {
        loading.dismiss();
        loadingMore = false;
        if (pageNum == 1) {
            datalist.clear();
        }
        datalist.addAll(succeed.getArticleInfoList());
        mAdapter.notifyDataSetChanged();
        mRefLayout.onLoad(succeed.getArticleInfoList().size());
        // Posted so it runs after the new rows have had a chance to lay out. It checks only the
        // first child, using the same setting rules as autoPlayVideo.
        mListview.post(() -> {
            View view = mListview.getChildAt(0);
            if (view == null) return;

            RotateVideoView ijkVideoView = view.findViewById(R.id.nice_video_player);
            if (ijkVideoView == null || ijkVideoView.getVisibility() != View.VISIBLE)
                return;
            if (ijkVideoView == null) return;
            if (Hawk.get("video_setting", 3) == 2) {
                ijkVideoView.start();
            }

            if (Hawk.get("video_setting", 3) == 3 && NetWorkUtils.getNetWorkStatus(getContext()) == 1) {
                ijkVideoView.start();
            }
        });
    }

    // The toast is chosen from the state before the flip: isFlow 2 shows "已关注", and the row then
    // becomes 1.
    @Override
    public void followUser(int position) {
        if (datalist.get(position).getIsFlow() == 2) {
            mContext.showToast("已关注");
        } else {
            mContext.showToast("取消关注");
        }
        // Flips every row by the same author, not just the tapped one, so all of that user's posts
        // show the same follow state.
        for (NewsListDto.ArticleInfoListBean bean : datalist) {
            if (datalist.get(position).getUserId() == bean.getUserId()) {
                if (bean.getIsFlow() == 2) {
                    bean.setIsFlow(1);
                } else {
                    bean.setIsFlow(2);
                }
            }
        }

        mAdapter.notifyDataSetChanged();
    }

    // A liked row (isPraise 1) becomes 2 and loses one from its count, for example 5 becomes 4.
    // Any other row becomes 1 and gains one.
    @Override
    public void praiseSuccess(int pos) {
        if (datalist.get(pos).getIsPraise() == 1) {
            datalist.get(pos).setIsPraise(2);
            datalist.get(pos).setPraiseCount(datalist.get(pos).getPraiseCount() - 1);

        } else {
            datalist.get(pos).setIsPraise(1);
            datalist.get(pos).setPraiseCount(datalist.get(pos).getPraiseCount() + 1);
        }
        mAdapter.notifyDataSetChanged();
    }


    // i is the row whose gift button was tapped. Picking a gift drops the dialog reference and
    // sends that gift's id, name and image to the row's author.
    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, int i) {
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                giftDialog = null;
                long userId = datalist.get(i).getUserId();
                getPresenter().sendGift(userId, succeed.getGiftList().get(position).getId(), succeed.getGiftList().get(position).getGiftName(), succeed.getGiftList().get(position).getGiftImage());
            }
        });
        giftDialog.show();
    }

    @Override
    public void showSendSuccess(String giftName, String giftUrl) {
        mContext.showToast("赠送成功");
    }

    // Codes 500006 and 500011 carry a row index as the message, 500007 carries a user id, and
    // 500005 carries a category id. 500002 simply reloads the first page.
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent messageEvent) {
        if (messageEvent.getCode() == 500002) {
            pageNum = 1;
            loadNewsList(pageNum);
        } else if (messageEvent.getCode() == 500006) {//点赞
            int pos = Integer.parseInt(messageEvent.getMessage());
            // Same toggle as praiseSuccess: 2 becomes 1 with one added to the count, and anything
            // else becomes 2 with one subtracted.
            if (datalist.get(pos).getIsPraise() == 2) {
                datalist.get(pos).setIsPraise(1);
                int praiseCount = datalist.get(pos).getPraiseCount();
                datalist.get(pos).setPraiseCount(praiseCount + 1);
            } else {
                int praiseCount = datalist.get(pos).getPraiseCount();
                datalist.get(pos).setPraiseCount(praiseCount - 1);
                datalist.get(pos).setIsPraise(2);
            }
            mAdapter.notifyDataSetChanged();
        } else if (messageEvent.getCode() == 500007) {//关注
            long userId = Long.parseLong(messageEvent.getMessage());

            for (NewsListDto.ArticleInfoListBean bean : datalist) {
                if (userId == bean.getUserId()) {
                    if (bean.getIsFlow() == 2) {
                        bean.setIsFlow(1);
                    } else {
                        bean.setIsFlow(2);
                    }
                }
            }
            mAdapter.notifyDataSetChanged();
        } else if (messageEvent.getCode() == 500005) {//分类筛选
            // A category message of "0" maps to -1. The first page is then reloaded with the new
            // filter.
            gameClassifyId = Long.parseLong(messageEvent.getMessage()) == 0 ? -1 : Long.parseLong(messageEvent.getMessage());
            pageNum = 1;
            loadNewsList(pageNum);
            // The event is delivered as sticky, so it is removed after handling to keep it from
            // being replayed to later subscribers.
            EventBus.getDefault().removeStickyEvent(messageEvent);
        } else if (messageEvent.getCode() == 500011) {//删除动态
            // parseInt returns an int, so this calls remove(int index) and drops the row at that
            // position.
            datalist.remove(Integer.parseInt(messageEvent.getMessage()));
            mAdapter.notifyDataSetChanged();
        }
    }
}
