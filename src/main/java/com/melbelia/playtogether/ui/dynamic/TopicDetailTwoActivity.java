/*
 * Shows one topic's page: a header with the topic's details over a blurred copy of its cover
 * image, followed by a paged list of posts in that topic. The TopicDto passed through the bundle
 * is read in onGetBundle, and init then builds the header, starts the cover download and requests
 * page 1. Presenter callbacks such as showDynamicList, followUser and praiseSuccess change the
 * shared datalist in place and refresh the adapter. Taps from the adapter become presenter
 * requests. Videos in the list start on their own after loading or scrolling, depending on a
 * stored setting, and are released when their row leaves the screen.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cc.shinichi.library.ImagePreview;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dueeeke.videoplayer.player.VideoView;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicTopicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicTopicView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.adapter.DynamicListTwoAdapter;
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
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * DynamicTopicPresenter is the presenter reached through getPresenter(), and it serves every list,
 * follow, praise and gift request made here.
 */
@CreatePresenter(presenter = DynamicTopicPresenter.class)
public class TopicDetailTwoActivity extends MBaseActivity<DynamicTopicPresenter> implements DynamicTopicView, OnItemPictureClickListener {
    @BindView(R.id.topic_detail_recycler_view)
    public RecyclerView mListview;
    @BindView(R.id.topic_detail_ref)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;

    /**
     * These header views belong to a layout inflated by hand in init and added to the adapter, so
     * ButterKnife does not bind them; they are looked up with findViewById instead.
     */
    TextView topicTitle, topicCreator, topicCreateTime, readCount;
    ImageView mGvImage;

    TextView desc;

    /**
     * Set in onGetBundle and read without null checks in init and the listeners, so the activity
     * cannot work without it.
     */
    TopicDto topicDto;
    /**
     * The adapter is given this same list instance, so every callback changes it in place and then
     * calls notifyDataSetChanged instead of handing over a new list.
     */
    private List<DynamicListDto> datalist;
    private LinearLayoutManager manager;
    private DynamicListTwoAdapter mTwoAdapter;
    private ReleaseNesDialog mNesDialog;

    private ImageView mIvbg;
    /**
     * Written by the download thread in returnBitMap and read by the handler on the main thread
     * once the LOAD_IMAGE message arrives.
     */
    private Bitmap bitmap;
    private RelativeLayout llMain;
    private Bitmap urlbitmap;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Set to 1 on pull-to-refresh and increased by one on load-more; showDynamicList reads it to
     * choose between replacing and appending.
     */
    private int pageNum = 1;
    private ChatGiftDialog giftDialog;
    /**
     * The message code that connects the download thread to the handler below; handleMessage
     * ignores any other code.
     */
    private int LOAD_IMAGE = 8;
    /**
     * Created in a field initializer, so the handler uses the looper of the thread that builds the
     * activity, which is the main thread; this lets it set the image view safely.
     */
    Handler hander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // 在主线程更新图片
            if (msg.what == LOAD_IMAGE) {
                // Skips the update when nothing was decoded, which leaves the background empty.
                if (bitmap != null) {
                    mIvbg.setImageBitmap(bitmap);
                }
            }
        }
    };

    /**
     * The "topicDto" key must match the one read in onGetBundle; this overload starts the page
     * through the base activity's own startActivity helper.
     */
    public static void open(MBaseActivity context, TopicDto topicDto) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicDto", topicDto);
        context.startActivity(bundle, TopicDetailTwoActivity.class);
    }


    public static void open(Context context, TopicDto topicDto) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicDto", topicDto);
        Intent intent = new Intent(context, TopicDetailTwoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is needed when the given Context is not an Activity, because
        // Android rejects a plain startActivity from such a context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Reads the key written by both open methods; a bundle holding some other type under this
        // key would fail the cast here.
        topicDto = (TopicDto) bundle.getSerializable("topicDto");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        datalist = new ArrayList<>();
        // The adapter receives the topic name and this activity, which acts as its picture-click
        // listener (see onItemPictureClick).
        mTwoAdapter = new DynamicListTwoAdapter(R.layout.item_dynamic, datalist, topicDto.getTopicName(), this, mContext);
        View headView = getLayoutInflater().inflate(R.layout.topic_detail_header, null);
        topicTitle = headView.findViewById(R.id.topic_detail_title);
        topicCreator = headView.findViewById(R.id.topic_detail_creator);
        topicCreateTime = headView.findViewById(R.id.topic_detail_create_time);
        readCount = headView.findViewById(R.id.topic_detail_read_count);
        desc = headView.findViewById(R.id.topic_detail_desc);
        mGvImage = headView.findViewById(R.id.topic_detail_image);
        mIvbg = headView.findViewById(R.id.iv_bg);
        llMain = headView.findViewById(R.id.llMain);
        // The header takes the first adapter slot, so the post rows come after it.
        mTwoAdapter.addHeaderView(headView);

        topicTitle.setText("#" + topicDto.getTopicName() + "#");
        // Formats the creation time as year-month-day, for example a date in March 2024 becomes
        // "2024-03-05".
        topicCreateTime.setText(simpleDateFormat.format(topicDto.getCreateTime()));
        topicCreator.setText(topicDto.getCreator());
        readCount.setText(topicDto.getDynamicCount() + "人参与该话题");
        desc.setText(topicDto.getTopicDescription());
        GlideUtil.loadPictureFitCenter(topicDto.getCoverImage(), mGvImage);

        // The header has its own back button because isUseBaseTitleBar returns false, so there is
        // no base title bar here.
        headView.findViewById(R.id.topic_detail_back).setOnClickListener(v -> onBackPressed());
        // Called before the first layout pass; initBg postpones the height work until llMain has
        // been measured.
        initBg(topicDto.getCoverImage());
        mListview.setAdapter(mTwoAdapter);
        manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        // Requests page 1; the posts come back in showDynamicList.
        getPresenter().getDynamicList(pageNum, topicDto.getId());

        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login flag is read from Hawk and treated as false when absent, so a user who
                // is not logged in is sent to the login screen.
                if (!(boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The dialog is built on the first tap only and reused afterwards, along with its
                // listener.
                if (mNesDialog == null) {
                    mNesDialog = new ReleaseNesDialog(mContext, false);
                    mNesDialog.setOnClickItemListener(new ReleaseNesDialog.onClickItemListener() {
                        @Override
                        public void onItemClick(int posType) {
                            // Login is checked again when an item is picked, since the state may
                            // change while the dialog stays alive.
                            if (!(boolean) Hawk.get("is_login", false)) {
                                LoginActivity.open(mContext);
                                return;
                            }
                            // The release screen gets the chosen type plus this topic's name and
                            // id, so the new post is linked to this topic.
                            ReleaseDynamicActivity.open(mContext, posType, true, topicDto.getTopicName(), topicDto.getId());
                        }
                    });
                }
                mNesDialog.show();
            }
        });
    }

    private void initBg(String coverImage) {

        ViewTreeObserver vto2 = llMain.getViewTreeObserver();
        // llMain has no height until it is laid out, so the background's height is copied once the
        // first global layout has happened.
        vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // The listener removes itself so that later layout passes do not resize the
                // background again.
                llMain.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                LogUtils.i("llMain.getHeight()==" + llMain.getHeight());

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mIvbg.getLayoutParams();
                // Making the image as tall as llMain lets the blurred cover fill the whole header
                // area behind the text.
                params.height = llMain.getHeight();
                mIvbg.setLayoutParams(params);
            }

        });
        // Starts the cover download on a background thread; the blurred image is applied later by
        // the handler, not through this assignment.
        urlbitmap = returnBitMap(coverImage);
    }

    public Bitmap returnBitMap(String url) {
        // Network access has to happen off the main thread, because Android throws on network
        // calls made from it.
        new Thread(new Runnable() {

            @Override
            public void run() {
                URL imageurl = null;

                try {
                    imageurl = new URL(url);
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                }
                // A malformed URL leaves imageurl null, and the thread then ends without loading a
                // background.
                if (imageurl == null) {
                    return;
                }
                HttpURLConnection conn = null;
                InputStream is = null;
                try {
                    conn = (HttpURLConnection) imageurl
                            .openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    is = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(is);
                    // Blurs with a scale of 1 and a radius of 25 before the bitmap is shown.
                    bitmap = ImageUtils.fastBlur(bitmap, 1, 25);
                    // Views may only be changed on the main thread, so the thread posts LOAD_IMAGE
                    // instead of setting the image itself.
                    Message msg = hander.obtainMessage(LOAD_IMAGE);
                    hander.sendMessage(msg);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
        return bitmap;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected void initListener() {

        mListview.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // A fullscreen player is kept alive when its row detaches, so that playback in
                // fullscreen goes on.
                RotateVideoView ijkVideoView = view.findViewById(R.id.nice_video_player);
                if (ijkVideoView != null && !ijkVideoView.isFullScreen()) {
                    ijkVideoView.release();
                }
            }
        });

        mTwoAdapter.setOnClickFollowListener(new DynamicListTwoAdapter.onClickFollowListener() {

            @Override
            public void onClick(int position) {
                if (!(boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }

                // Compares the post's author with the stored user id, which defaults to 0; a post
                // by the logged-in user only shows a toast.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                } else {
                    // Requests the opposite follow state: a post with isFollow 2 sends 1, and any
                    // other value sends 2.
                    getPresenter().follow(position, datalist.get(position).getUserId(), datalist.get(position).getIsFollow() == 2 ? 1 : 2);
                }
            }

            @Override
            public void onAvatrClick(int position) {
                // Mode 1 opens the user's own home page and mode 2 opens someone else's.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {//个人主页
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 1);
                } else {
                    //他人主页
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 2);
                }
            }

            @Override
            public void onDiggClick(int position) {
                // Sends the opposite praise state: isPraise 1 sends 2, and anything else sends 1;
                // praiseSuccess then flips the local copy.
                getPresenter().praise(position, datalist.get(position).getDynamicId(), datalist.get(position).getIsPraise() == 1 ? 2 : 1);
            }



            @Override
            public void onGiftClick(int position) {
                if (!(boolean) Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The position travels with the request and comes back as the index in
                // showChatRoomGiftList, which picks the gift's recipient.
                getPresenter().loadChatRoomGift(position);
            }
        });
        mTwoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Opens the post's detail page by its dynamic id and passes along the list
                // position.
                DynamicDetailsActivity.open(mContext, datalist.get(position).getDynamicId(), position);
            }
        });

        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Going back to page 1 makes showDynamicList clear the old rows before adding new
                // ones.
                pageNum = 1;
                getPresenter().getDynamicList(pageNum, topicDto.getId());
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number is raised before the request, so the reply is appended after the
                // rows already shown.
                pageNum++;
                getPresenter().getDynamicList(pageNum, topicDto.getId());
            }
        });

        mListview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated on every scroll event and read by autoPlayVideo once scrolling stops.
            int firstVisibleItem;
            int lastVisibleItem;
            int visibleCount;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //停止滚动
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlayVideo(recyclerView);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //可见第一个item位置
                firstVisibleItem = manager.findFirstVisibleItemPosition();
                //可见最后一个item位置
                lastVisibleItem = manager.findLastVisibleItemPosition();
                //中间可见多少个item
                visibleCount = lastVisibleItem - firstVisibleItem + 1;
            }

            // Only the first fully visible video among the checked children is started; the loop
            // breaks after it. A child counts as fully visible when its local visible rect spans 0
            // to its own height, so a partly clipped player is skipped. Example: with positions 3
            // to 6 on screen, visibleCount is 4, so children 0, 1, 2 and 3 are checked.
            private void autoPlayVideo(RecyclerView view) {
                for (int i = 0; i < visibleCount; i++) {
                    if (view == null || view.getChildAt(i) == null) continue;
                    VideoView videoView = view.getChildAt(i).findViewById(R.id.nice_video_player);
                    if (videoView == null) continue;
                    Rect r = new Rect();
                    videoView.getLocalVisibleRect(r);
                    int videoHeight = videoView.getHeight();
                    if (r.top == 0 && r.bottom == videoHeight) {
                        // With no stored setting the value is 3. A value of 2 always starts
                        // playback, 3 starts it only when getNetWorkStatus returns 1, and any
                        // other value starts nothing; the loop still stops at the first fully
                        // visible player in every case.
                        if (Hawk.get("video_setting", 3) == 2) {
                            videoView.start();
                        }

                        if (Hawk.get("video_setting", 3) == 3) {
                            if (NetWorkUtils.getNetWorkStatus(mContext) == 1) {
                                videoView.start();
                            }
                        }
                        break;
                    }
                }
            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Only the message is shown; the code and the error-layout flag are not used.
        showToast(message);
    }

    @Override
    public void showTopicList(List<TopicDto> dtoList) {

    }

    @Override
    public void showDynamicList(List<DynamicListDto> dtoList) {
        // Page 1 replaces the list and later pages append to it; for example a refresh sets
        // pageNum to 1, so the old rows are dropped.
        if (pageNum == 1) {
            datalist.clear();
        }
        datalist.addAll(dtoList);
        // The size of the new page is handed to the refresh view along with the result.
        mRefLayout.onLoad(dtoList.size());
        mTwoAdapter.notifyDataSetChanged();
        // Posted so that it runs after the adapter change has been laid out, when children exist;
        // only the first child on screen is checked for a visible player, under the same
        // video_setting rules as autoPlayVideo.
        mListview.post(() -> {
            View view = mListview.getChildAt(0);
            if (view != null) {
                RotateVideoView ijkVideoView = (RotateVideoView) view.findViewById(R.id.nice_video_player);
                if (ijkVideoView != null) {

                    if (ijkVideoView.getVisibility() == View.VISIBLE) {
                        if (Hawk.get("video_setting", 3) == 2) {
                            ijkVideoView.start();
                        }

                        if (Hawk.get("video_setting", 3) == 3) {
                            if (NetWorkUtils.getNetWorkStatus(mContext) == 1) {
                                ijkVideoView.start();
                            }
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
        // Opens a full-screen preview at the tapped index with no download button, drag-to-close,
        // a 300 ms zoom transition and a default image when loading fails.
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
        // The toast is chosen from the state before it is flipped below.
        if (datalist.get(position).getIsFollow() == 2) {
            mContext.showToast("已关注");
        } else {
            mContext.showToast("取消关注");
        }
        // Flips the follow state of every post by the same author, so all of that user's rows
        // agree; for example three posts by one user with isFollow 2 all become 1.
        for (DynamicListDto bean : datalist) {
            if (datalist.get(position).getUserId() == bean.getUserId()) {
                if (bean.getIsFollow() == 2) {
                    bean.setIsFollow(1);
                } else {
                    bean.setIsFollow(2);
                }
            }
        }
        mTwoAdapter.notifyDataSetChanged();
    }

    @Override
    public void praiseSuccess(int position) {
        // Toggles the praise state and adjusts the count by one; for example isPraise 1 with count
        // 5 becomes isPraise 2 with count 4.
        if (datalist.get(position).getIsPraise() == 1) {
            datalist.get(position).setIsPraise(2);
            datalist.get(position).setPraiseCount(datalist.get(position).getPraiseCount() - 1);
        } else {
            datalist.get(position).setIsPraise(1);
            datalist.get(position).setPraiseCount(datalist.get(position).getPraiseCount() + 1);
        }

        mTwoAdapter.notifyDataSetChanged();
    }


    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, int i) {
        // A new dialog is built for each request, and i is the list position first passed from
        // onGiftClick.
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                giftDialog = null;
                // The gift goes to the author of the post at index i; the gift's id, name and
                // image come from the tapped entry of the returned list.
                long userId = datalist.get(i).getUserId();
                getPresenter().sendGift(userId, succeed.getGiftList().get(position).getId(), succeed.getGiftList().get(position).getGiftName(), succeed.getGiftList().get(position).getGiftImage());
            }
        });
        giftDialog.show();
    }


    @Override
    public void showSendSuccess(String giftName, String giftImage) {
        // The gift name and image are not used here; a toast is the only feedback.
        mContext.showToast("赠送成功");
    }

    @Override
    public void showCreateSuccess() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife fills the @BindView fields mListview, mRefLayout and ivAdd from the
        // activity's content view.
        ButterKnife.bind(this);
    }
}
