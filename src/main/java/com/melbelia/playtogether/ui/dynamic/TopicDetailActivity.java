/*
 * Shows one topic's header (name, creator, date, participant count, description, cover image)
 * above a paged, refreshable list of posts for that topic, and lets a logged-in user follow
 * authors, like posts, send gifts and create a post under the topic. The topic arrives serialized
 * in the start bundle and is kept in topicDto, which init and every list request use. The
 * presenter answers through the DynamicTopicView callbacks, which update datalist in place and
 * notify the adapter. Videos in the list start only as the stored video setting allows and are
 * released when their row leaves the window.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.dueeeke.videoplayer.player.VideoView;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicTopicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicTopicView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.adapter.DynamicListAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.utils.NetWorkUtils;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.widget.ReleaseNesDialog;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = DynamicTopicPresenter.class)
public class TopicDetailActivity extends MBaseActivity<DynamicTopicPresenter> implements DynamicTopicView, OnItemPictureClickListener {
    @BindView(R.id.topic_detail_title)
    TextView topicTitle;
    @BindView(R.id.topic_detail_creator)
    TextView topicCreator;
    @BindView(R.id.topic_detail_create_time)
    TextView topicCreateTime;
    @BindView(R.id.topic_detail_read_count)
    TextView readCount;
    @BindView(R.id.topic_detail_desc)
    TextView desc;
    @BindView(R.id.topic_detail_image)
    ImageView mGvImage;
    @BindView(R.id.topic_detail_ref)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.topic_detail_recycler_view)
    public RecyclerView mListview;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Shared with the adapter; callbacks change it in place, and the positions passed back by the
     * adapter and presenter index into it.
     */
    private List<DynamicListDto> datalist;
    private DynamicListAdapter mAdapter;
    private ReleaseNesDialog mNesDialog;
    TopicDto topicDto;
    private LinearLayoutManager manager;
    /**
     * Page of the last requested batch of posts, starting at 1; showDynamicList reads it to decide
     * between replacing and appending.
     */
    private int pageNum = 1;

    public static void open(MBaseActivity context, TopicDto topicDto) {
        Bundle bundle = new Bundle();
        // The key must match the one read back in onGetBundle.
        bundle.putSerializable("topicDto", topicDto);
        context.startActivity(bundle, TopicDetailActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        topicDto = (TopicDto) bundle.getSerializable("topicDto");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Needs topicDto from the start bundle; without it this first access throws.
        topicTitle.setText("#" + topicDto.getTopicName() + "#");
        topicCreateTime.setText(simpleDateFormat.format(topicDto.getCreateTime()));
        topicCreator.setText(topicDto.getCreator());
        readCount.setText(topicDto.getDynamicCount() + "人参与该话题");
        desc.setText(topicDto.getTopicDescription());
        GlideUtil.loadPictureFitCenter(topicDto.getCoverImage(), mGvImage);

        datalist = new ArrayList<>();
        // The topic name goes to the adapter, and this activity is passed as the picture click
        // listener that leads to onItemPictureClick.
        mAdapter = new DynamicListAdapter(mContext, datalist, this, topicDto.getTopicName());
        mListview.setAdapter(mAdapter);

        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));

        // First page of posts for this topic id; the reply lands in showDynamicList.
        getPresenter().getDynamicList(pageNum, topicDto.getId());

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hawk's is_login flag defaults to false, so a device with no stored flag is sent
                // to the login screen instead of seeing the dialog.
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The dialog is built once and reused on later clicks.
                if (null == mNesDialog) {
                    mNesDialog = new ReleaseNesDialog(mContext, false);
                    mNesDialog.setOnClickItemListener(new ReleaseNesDialog.onClickItemListener() {
                        @Override
                        public void onItemClick(int posType) {
                            // Login is checked again because the reused dialog's item click can
                            // come later than the check made when it was opened.
                            if (!Hawk.get("is_login", false)) {
                                LoginActivity.open(mContext);
                                return;
                            }
                            // Opens the post editor with the item type from the dialog plus this
                            // topic's name and id.
                            ReleaseDynamicActivity.open(mContext, posType, true, topicDto.getTopicName(), topicDto.getId());
                        }
                    });
                }
                mNesDialog.show();
            }
        });

    }


    @Override
    protected void initListener() {
        findViewById(R.id.topic_detail_back).setOnClickListener(v -> onBackPressed());
        mListview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Rows scrolled out of the window release their player, except one in full screen,
                // which is left alone.
                RotateVideoView ijkVideoView = view.findViewById(R.id.nice_video_player);
                if (ijkVideoView != null && !ijkVideoView.isFullScreen()) {
                    ijkVideoView.release();
                }
            }
        });

        //关注，用户头像，点赞，礼物回调
        mAdapter.setOnClickFollowListener(new DynamicListAdapter.onClickFollowListener() {
            @Override
            public void onClick(int position) {
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Following yourself is refused with a toast before any request is made.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                // Requests the opposite of the current state: isFollow 2 sends 1, anything else
                // sends 2; followUser later flips the local flags.
                getPresenter().follow(position, datalist.get(position).getUserId(), datalist.get(position).getIsFollow() == 2 ? 1 : 2);
            }

            @Override
            public void onAvatrClick(int position) {
                // The last argument is 1 when the avatar belongs to the logged-in user (stored
                // userId, default 0) and 2 otherwise.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 1);
                    return;
                }
                PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 2);
            }

            @Override
            public void onDiggClick(int position) {
                // Same kind of toggle with the values reversed: isPraise 1 sends 2, anything else
                // sends 1; praiseSuccess updates the row when the presenter calls back.
                getPresenter().praise(position, datalist.get(position).getDynamicId(), datalist.get(position).getIsPraise() == 1 ? 2 : 1);
            }

            @Override
            public void onTopicClick(int position) {

            }

            @Override
            public void onGiftClick(int position) {
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Only the row position goes to the presenter; showChatRoomGiftList receives a
                // position that it uses to pick the recipient from datalist.
                getPresenter().loadChatRoomGift(position);
            }
        });
        //条目点击
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                DynamicDetailsActivity.open(mContext, datalist.get(position).getDynamicId(), position);
            }
        });

        //下拉刷新，加载更多
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Resetting to 1 before the request makes showDynamicList replace the list instead
                // of appending.
                pageNum = 1;
                getPresenter().getDynamicList(pageNum, topicDto.getId());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Incremented before the request, so the replies for pages 2, 3 and on are
                // appended.
                pageNum++;
                getPresenter().getDynamicList(pageNum, topicDto.getId());
            }
        });

        //播放视频判断
        mListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            int visibleCount, lastVisibleItem, firstVisibleItem;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Playback is only attempted once scrolling stops, not on each scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Adapter positions of the visible rows; only the number of rows they span is used below.
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                lastVisibleItem = manager.findLastVisibleItemPosition();
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }

            private void autoPlayVideo(@NonNull RecyclerView view) {
                // Walks child indexes 0 to visibleCount-1 of the RecyclerView (children, not
                // adapter positions) and stops at the first row whose video is fully visible. For
                // example, with visibleCount 3 and the first child's video cut off at the top
                // (rect.top 40), that child is skipped and the second child's fully shown video is
                // the one considered.
                for (int i = 0; i < visibleCount; i++) {
                    if (view == null || view.getChildAt(i) == null) {
                        continue;
                    }
                    VideoView videoView = view.getChildAt(i).findViewById(R.id.nice_video_player);
                    if (videoView == null) {
                        continue;
                    }
                    Rect rect = new Rect();
                    videoView.getLocalVisibleRect(rect);
                    int videoHeight = videoView.getHeight();
                    // getLocalVisibleRect gives the shown part in the view's own coordinates, so a
                    // fully shown video has top 0 and bottom equal to its height; any clipping
                    // skips it.
                    if (rect.top != 0 || rect.bottom != videoHeight) {
                        continue;
                    }
                    //Auto
                    if (Hawk.get("video_setting", 3) == 2) {
                        videoView.start();
                    }
                    //WIFI
                    if (Hawk.get("video_setting", 3) == 3) {
                        if (NetWorkUtils.getNetWorkStatus(mContext) == 1) {
                            videoView.start();
                        }
                    }
                    // Returns after the first fully visible video whether or not it was started,
                    // so at most one video is started each time scrolling stops.
                    return;
                }
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }


    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    public void showTopicList(List<TopicDto> dtoList) {

    }

    @Override
    public void showDynamicList(List<DynamicListDto> dtoList) {
        // Page 1 replaces the list and later pages append; an empty later page adds nothing.
        if (pageNum == 1) {
            datalist.clear();
        }
        datalist.addAll(dtoList);
        // The refresh view is told how many items this page held.
        mRefLayout.onLoad(dtoList.size());
        mAdapter.notifyDataSetChanged();
        // Deferred with post because notifyDataSetChanged does not lay out the new children at
        // once; the first child then gets the same video_setting rule as autoPlayVideo, though
        // here only the player's visibility flag is checked, not how much of it is on screen.
        mListview.post(() -> {
            View firstView = mListview.getChildAt(0);
            if (null != firstView) {
                RotateVideoView player = firstView.findViewById(R.id.nice_video_player);
                if (null != player && player.getVisibility() == View.VISIBLE) {
                    //Auto
                    if (Hawk.get("video_setting", 3) == 2) {
                        player.start();
                    }
                    //WIFI
                    if (Hawk.get("video_setting", 3) == 3) {
                        if (NetWorkUtils.getNetWorkStatus(mContext) == 1) {
                            player.start();
                        }
                    }
                }
            }
        });
    }

    @Override
    public void showTopicTypeList(List<TopicTypeDto> dtoList) {

    }

    @Override
    public void onItemPictureClick(int position, String url, List<String> urlList, ImageView imageView) {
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
    public void followUser(int position) {

        // The message is chosen from the flag as it stands before it is flipped below.
        if (datalist.get(position).getIsFollow() == 2) {
            mContext.showToast("已关注");
        } else {
            mContext.showToast("取消关注");
        }
        // Flips isFollow on every row by the same author, not just the tapped one: rows 0 and 3 by
        // one user with isFollow 1 both become 2; each row flips from its own value.
        for (DynamicListDto bean : datalist) {
            if (datalist.get(position).getUserId() == bean.getUserId()) {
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
    public void praiseSuccess(int position) {

        // Flips the like flag and moves the count to match: isPraise 2 with 5 likes becomes
        // isPraise 1 with 6.
        if (datalist.get(position).getIsPraise() == 1) {
            datalist.get(position).setIsPraise(2);
            datalist.get(position).setPraiseCount(datalist.get(position).getPraiseCount() - 1);
        } else {
            datalist.get(position).setIsPraise(1);
            datalist.get(position).setPraiseCount(datalist.get(position).getPraiseCount() + 1);
        }
        mAdapter.notifyDataSetChanged();

    }

    /**
     * Holds the latest gift dialog; a new one is built each time a gift list is shown.
     */
    private ChatGiftDialog giftDialog;

    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, int dataPosition) {
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // dataPosition picks the author of the post as recipient, while position picks the
                // gift within the list the dialog was built from.
                giftDialog = null;
                long userId = datalist.get(dataPosition).getUserId();
                getPresenter().sendGift(userId, succeed.getGiftList().get(position).getId(), succeed.getGiftList().get(position).getGiftName(), succeed.getGiftList().get(position).getGiftImage());
            }
        });
        giftDialog.show();
    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {
        mContext.showToast("赠送成功");
    }

    @Override
    public void showCreateSuccess() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
