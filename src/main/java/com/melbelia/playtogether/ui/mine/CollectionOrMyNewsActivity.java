/*
 * Shows a paged list of articles: the user's own when fromType is MY_NEWS, otherwise the user's
 * collected articles. The presenter loads pages by number and pushes them back through
 * showDataList, followSuccess and removeSuccess. Those callbacks change datalist, which is the
 * same list the adapter draws. pageNum is shared by every load path: pull-to-refresh, error retry,
 * onResume and the event handler reset it to 1, while load-more increments it. Video players
 * inside rows are released when their row detaches (unless full screen) and when the activity
 * pauses. When scrolling stops, the first fully visible player may start on its own, depending on
 * the stored video setting.
 */
package com.melbelia.playtogether.ui.mine;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CollectInfoDto;
import com.melbelia.playtogether.mvp.presenter.mine.CollectionPresenter;
import com.melbelia.playtogether.mvp.view.mine.CollectionView;
import com.melbelia.playtogether.ui.mine.adapter.MyCollectionAdapter;
import com.melbelia.playtogether.ui.news.NewsDetailsActivity;
import com.melbelia.playtogether.utils.NetWorkUtils;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * The presenter type is named through this annotation and fetched with getPresenter().
 * Implementing CollectionView lets the presenter deliver pages, follow results and removals back
 * to the callbacks below.
 */
@CreatePresenter(presenter = CollectionPresenter.class)
public class CollectionOrMyNewsActivity extends MBaseActivity<CollectionPresenter> implements CollectionView {
    //收藏资讯
    public static final int COLLECT_NEWS = 18;
    //我的资讯
    public static final int MY_NEWS = 17;
    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    /**
     * This is a 1-based page index sent to loadList. The presenter echoes it back in showDataList,
     * which uses it to choose between replacing the list and appending to it.
     */
    private int pageNum = 1;
    /**
     * The adapter receives this exact list in init, so every change below must be followed by
     * notifyDataSetChanged. Positions from click callbacks index into it.
     */
    private List<CollectInfoDto> datalist;
    private MyCollectionAdapter mAdapter;
    /**
     * Kept as a field so the scroll listener can ask for the first and last visible positions.
     */
    private LinearLayoutManager manager;
    /**
     * Only MY_NEWS is tested in this class. Any other value, COLLECT_NEWS included, takes the
     * collection title and opens details by article id.
     */
    private int fromType;

    /**
     * Stores fromType under the "fromType" key that onGetBundle reads back.
     */
    public static void open(MBaseActivity mContext, int fromType) {
        Bundle bundle = new Bundle();
        bundle.putInt("fromType", fromType);
        mContext.startActivity(bundle, CollectionOrMyNewsActivity.class);
    }

    @Override
    protected int getViewId() {

        return R.layout.activity_base_list2;
    }


    @Override
    protected boolean isUseBaseTitleBar() {

        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getInt returns 0 when the key is missing, which falls into the collection branch
        // in init.
        fromType = bundle.getInt("fromType");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        if (fromType == MY_NEWS) {
            setTitle("我的资讯");
        } else {
            setTitle("我的收藏");
        }
        initStatus(mRefLayout);
        // The list must exist before the adapter is built, because the adapter is given this
        // instance.
        datalist = new ArrayList<>();
        mAdapter = new MyCollectionAdapter(mContext, datalist, fromType);
        mListview.setAdapter(mAdapter);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        // The divider thickness is 1 dp converted to pixels for the current screen density.
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));

    }

    @Override
    protected void initListener() {
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // A refresh restarts at page 1, so showDataList clears the old rows before adding
                // the new ones.
                pageNum = 1;
                getPresenter().loadList(pageNum, fromType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The counter moves up before the request. For example, after page 1 has loaded,
                // this requests page 2 and showDataList appends it.
                pageNum++;
                getPresenter().loadList(pageNum, fromType);

            }
        });
        MyCollectionAdapter.setListen(new MyCollectionAdapter.onItemClickListen() {
            @Override
            public void onClickFollow(int position) {
                // The stored userId defaults to 0 when absent. The check blocks only when the
                // row's author equals the logged-in id.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                // An isFollow of 1 means already followed, so the request sends 2. Any other value
                // sends 1. For example, a row with isFollow 1 sends 2, and followSuccess then sets
                // it to 2 locally.
                getPresenter().removeOraddFollow(datalist.get(position).getUserId(), datalist.get(position).getIsFollow() == 1 ? 2 : 1, position);
            }

            @Override
            public void onClickRemoveCollect(int position) {
                // The literal 2 is the same argument the deleted-article path uses. removeSuccess
                // later drops the row at this position.
                getPresenter().removeCollect(datalist.get(position).getArticleId(), 2, position);
            }
        });
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // An isExist of 2 marks an article the author deleted. The removal runs from the
                // dismiss listener, so it happens once the dialog closes rather than on opening
                // it.
                if (datalist.get(position).getIsExist() == 2) {
                    HintDialog hintDialog = new HintDialog(mContext, "提示", "该收藏已被作者删除", new String[]{"知道了"});
                    hintDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            getPresenter().removeCollect(datalist.get(position).getArticleId(), 2, position);
                        }
                    });
                    hintDialog.show();
                    return;
                }
                // Own articles open by their id, collected ones by articleId. The row position and
                // true are passed on.
                NewsDetailsActivity.open(mContext, fromType == MY_NEWS ? datalist.get(position).getId() : datalist.get(position).getArticleId(), position, true);
            }
        });

        //移除VideoView
        mListview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A player in full screen is left alone, so it keeps playing when its row scrolls
                // out of the list.
                RotateVideoView ijkVideoView = view.findViewById(R.id.nice_video_player);
                if (ijkVideoView != null && !ijkVideoView.isFullScreen()) {
                    ijkVideoView.release();
                }
            }
        });

        mListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // These are refreshed on every onScrolled call. visibleCount stays 0 until the first
            // call, so autoPlayVideo does nothing before then.
            int lastVisibleItem, firstVisibleItem;
            int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {//当屏幕停止滚动时
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                // For example, a first visible position of 3 and a last of 6 gives 4 rows to scan.
                visibleCount = lastVisibleItem - firstVisibleItem + 1;

            }

            // Scans the visible children in order and stops at the first player that is completely
            // on screen. At most one player is started per idle state.
            private void autoPlayVideo(RecyclerView view) {
                for (int i = 0; i < visibleCount; i++) {
                    // getChildAt indexes the RecyclerView's attached child views, not adapter
                    // positions. The loop runs visibleCount times, which is the number of visible
                    // positions from first to last.
                    if (view == null || view.getChildAt(i) == null) {
                        continue;
                    }
                    VideoView videoView = view.getChildAt(i).findViewById(R.id.nice_video_player);
                    if (videoView == null) {
                        continue;
                    }
                    Rect bounds = new Rect();
                    videoView.getLocalVisibleRect(bounds);
                    int videoHeight = videoView.getHeight();
                    // A fully shown player has a local visible rect from 0 to its own height. For
                    // example, with a height of 400, the bounds must be top 0 and bottom 400. A
                    // player clipped at the top has top greater than 0.
                    if (bounds.top == 0 && bounds.bottom == videoHeight) {
                        //设置为2时直接自动播放
                        if (Hawk.get("video_setting", 3) == 2)
                            videoView.start();

                        //设置为3时仅在网络状态为1时自动播放
                        if (Hawk.get("video_setting", 3) == 3)
                            if (NetWorkUtils.getNetWorkStatus(mContext) == 1) {
                                videoView.start();
                            }
                        // The loop ends at the first fully visible player even when the setting
                        // kept it from starting, so later players are not tried.
                        break;
                    }
                }
            }

        });
    }

    @Override
    public void onBackPressed() {
        // The base back handling runs only when the video manager's onBackPressed returns false.
        if (!VideoViewManager.instance().onBackPressed())
            super.onBackPressed();
    }


    @Override
    public void showDataList(List<CollectInfoDto> result, int pageNum) {
        // This pageNum is the parameter, not the field. Page 1 replaces the list and any other
        // page appends.
        if (pageNum == 1) {
            datalist.clear();
        }
        datalist.addAll(result);
        mAdapter.notifyDataSetChanged();
        // The empty layout depends on the whole list. An empty later page keeps the earlier rows
        // and the success layout.
        if (datalist.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        // Called on every delivery, so whichever indicator started the load, refresh or load-more,
        // is stopped.
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void followSuccess(int position) {
        // The flag is flipped locally instead of reloading. A row at 1 becomes 2 and shows 取消关注;
        // otherwise it becomes 1.
        if (datalist.get(position).getIsFollow() == 1) {
            showToast("取消关注");
            datalist.get(position).setIsFollow(2);
        } else {
            showToast("已经关注");
            datalist.get(position).setIsFollow(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void removeSuccess(int position) {
        showToast("取消收藏");
        // The position is the one captured when removal was requested. Removing shifts all later
        // rows up by one.
        datalist.remove(position);
        mAdapter.notifyDataSetChanged();
        if (datalist.size() == 0) {
            statusLayoutManager.showEmptyLayout();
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
        // The error layout appears only when the presenter asks for it. The message is toasted
        // either way.
        if (isShowErrorLayout) {
            statusLayoutManager.showErrorLayout();
        }
        showToast(message);
    }


    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // Retrying starts over from page 1, so the list is rebuilt rather than appended to.
        pageNum = 1;
        getPresenter().loadList(pageNum, fromType);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // All players are released whenever the screen leaves the foreground.
        VideoViewManager.instance().release();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init requests no data, so this is both the first load and a reload each time the screen
        // returns, for example from the detail screen.
        pageNum = 1;
        getPresenter().loadList(pageNum, fromType);
    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Only code 500012 triggers a reload from page 1. Other events go only to the base
        // handler.
        if (event.getCode() == 500012) {
            pageNum = 1;
            getPresenter().loadList(pageNum, fromType);
        }
    }
}
