/*
 * Shows a single dynamic post with its comments and praises, and lets the user follow the author,
 * praise, comment, reply, share or delete. init fires three presenter requests (details, comments
 * page 1, praises page 1), and the presenter answers through the DynamicDetailsView callbacks,
 * which fill the views and set the shared field object. Every click handler that reads object
 * returns early until the first details callback has run. One RecyclerView is shared by a comment
 * adapter and a praise adapter, swapped by the radio group, and refresh or load-more act on
 * whichever adapter is attached, each with its own page counter. Successful praise, follow and
 * delete actions post EventBus MessageEvents carrying the opener's list position or the author's
 * user id.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.SharedElementCallback;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.PlatActionListener;
import cn.jiguang.share.android.api.Platform;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.qqmodel.QQ;
import cn.jiguang.share.qqmodel.QZone;
import cn.jiguang.share.wechat.Wechat;
import cn.jiguang.share.wechat.WechatMoments;
import cn.jiguang.share.weibo.SinaWeibo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.DynamicCommonDto;
import com.melbelia.playtogether.dto.DynamicDetailDto;
import com.melbelia.playtogether.dto.PraiseDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.invite.TopicDetailDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicDetailsPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicDetailsView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.adapter.CommentAdapter;
import com.melbelia.playtogether.ui.dynamic.adapter.DianZanAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.utils.NetWorkUtils;
import com.melbelia.playtogether.utils.OnItemPictureClickListener;
import com.melbelia.playtogether.utils.Utils;
import com.melbelia.playtogether.widget.CommentDialog;
import com.melbelia.playtogether.widget.NineGridTestLayout;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.melbelia.playtogether.widget.ShareDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * The annotation names DynamicDetailsPresenter as the presenter type; every network action here
 * goes through getPresenter(), and results return through the view callbacks below.
 */
@CreatePresenter(presenter = DynamicDetailsPresenter.class)
public class DynamicDetailsActivity extends MBaseActivity<DynamicDetailsPresenter> implements DynamicDetailsView {
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_name)
    TextView mIvName;
    @BindView(R.id.iv_info)
    TextView mIvInfo;
    @BindView(R.id.btn_follow)
    BGButton mBtnFollow;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;
    /**
     * Detail block shown by init; it stays visible while the list block below is hidden.
     */
    @BindView(R.id.ll_detalis)
    LinearLayout mLlDetalis;
    @BindView(R.id.ll_diggn)
    LinearLayout mLlDiggn;
    @BindView(R.id.ll_comment)
    LinearLayout mLlComment;
    /**
     * Single list view that shows either mCommentAdapter or mDianZanAdapter. Refresh and load-more
     * decide which list to page by checking which adapter is attached.
     */
    @BindView(R.id.listview)
    RecyclerView mListview;
    /**
     * Hidden in init and not shown again anywhere in this class.
     */
    @BindView(R.id.ll_listView)
    LinearLayout mLlListView;
    /**
     * Pull-to-refresh reloads the details and page 1 of the attached list, and pull-up loads that
     * list's next page. Both spinners are ended by finishRefreshLoadingMore in the list callbacks.
     */
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    /**
     * Checking a tab recolors the two underline views and swaps the adapter on mListview.
     */
    @BindView(R.id.rg_detail)
    RadioGroup mRgDetail;
    @BindView(R.id.tv_diggNum_detail)
    RadioButton mTvDiggNumDetail;
    @BindView(R.id.tv_commentNum_detail)
    RadioButton mTvCommentNumDetail;
    /**
     * Underline under the comment tab, painted main_color when that tab is checked and white
     * otherwise. line2 is its mirror for the praise tab.
     */
    @BindView(R.id.line1)
    View mView1;
    @BindView(R.id.line2)
    View mView2;
    /**
     * Grid of post images. Its children are also the shared-element views that mCallback remaps
     * when returning from the image preview.
     */
    @BindView(R.id.gv_image)
    NineGridTestLayout mGvImage;
    /**
     * Video view, used only when the post's dynamicType is 3. It is paused, resumed and released
     * with the activity lifecycle and gets first claim on the back key.
     */
    @BindView(R.id.nice_video_player)
    RotateVideoView mVideoPlayer;
    /**
     * Image URLs parsed from the post's url field. The list is cleared and refilled on every
     * details load, so a refresh does not duplicate entries.
     */
    private List<String> images = new ArrayList<>();
    /**
     * Id of the post shown. It comes from the launch bundle and is passed to every presenter call.
     */
    private long dynamicId;
    private CommentAdapter mCommentAdapter;
    private DianZanAdapter mDianZanAdapter;
    /**
     * Backing list of mCommentAdapter. It is the same instance for the activity's life and is
     * mutated in place, followed by notifyDataSetChanged.
     */
    private List<DynamicCommonDto.GetOneDynamicCommonBean> commonList = new ArrayList<>();
    /**
     * Backing list of mDianZanAdapter, with the same in-place update rule as commonList.
     */
    private List<PraiseDto> praiseList = new ArrayList<>();
    /**
     * Next comment page to request. It starts at 1, is reset to 1 on refresh or after a comment is
     * added or deleted, and is incremented by load-more. A response for page 1 replaces the list
     * and later pages append.
     */
    private int commentPageNum = 1;
    /**
     * Praise page counter. It is reset to 1 on every switch to the praise tab and on refresh while
     * that tab is attached.
     */
    private int praisePageNum = 1;
    /**
     * Current post details. It is null until showDynamicDetails runs and is replaced on each
     * refresh. isFollow and isPraise use 1 and 2 as the two states, and praiseSuccess and
     * followSuccess flip them locally.
     */
    private DynamicDetailDto.GetDynamicDetailsDtoBean object;
    /**
     * List position supplied by the opener. It is not used for layout and is only echoed back in
     * the praise and delete EventBus messages.
     */
    private int position;
    /**
     * Receives the share-result text posted by mPlatActionListener. handleMessage only casts
     * msg.obj to a String.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            String message = (String) msg.obj;
        }
    };
    /**
     * Created lazily and shared by new comments and replies. Its reply listener is replaced before
     * every show, so whichever path opened it last decides what a submit sends.
     */
    private CommentDialog mDialog;
    /**
     * Created on the first share tap and reused; its listener is re-set on every tap so it reads
     * the current object.
     */
    private ShareDialog shareDialog;


    /**
     * Optional topic extras. When opened without them, topicId is 0 and topicName is null, so the
     * content is shown without a clickable topic prefix.
     */
    private long topicId;
    private String topicName;
    /**
     * Share callback given to each JShareInterface.share call. Each branch posts a result string
     * to handler, except WeChat and WeChat Moments completions, which return without posting.
     */
    private PlatActionListener mPlatActionListener = new PlatActionListener() {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                // Completions from the two WeChat platforms stop here, so only the other platforms
                // report success through handler.
                if (platform.getName().equals(Wechat.Name) || platform.getName().equals(WechatMoments.Name)) {
                    return;
                }
                Message message = handler.obtainMessage();
                message.obj = "分享成功";
                handler.sendMessage(message);
            }

        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
            // Errors and cancels post a message for every platform, with no WeChat exception.
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享失败";
                handler.sendMessage(message);
            }

        }

        @Override
        public void onCancel(Platform platform, int action) {
            if (handler != null) {
                Message message = handler.obtainMessage();
                message.obj = "分享取消";
                handler.sendMessage(message);
            }

        }
    };
    /**
     * Holds only the delete-post confirmation. The delete-comment dialog in initListener is a
     * local variable.
     */
    private HintDialog hintDialog;

    /**
     * The bundle keys must match those read in onGetBundle. This overload leaves out the topic
     * extras, so the topic prefix is not shown.
     */
    public static void open(MBaseActivity context, long dynamicId, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("dynamicId", dynamicId);
        bundle.putInt("position", position);
        context.startActivity(bundle, DynamicDetailsActivity.class);
    }

    /**
     * Same as the short open, plus topicId and topicName. A non-empty topicName makes
     * showDynamicDetails prefix the content with a clickable "#topic#" span.
     */
    public static void open(MBaseActivity context, long dynamicId, int position, long topicId,
                            String topicName) {
        Bundle bundle = new Bundle();
        bundle.putLong("dynamicId", dynamicId);
        bundle.putInt("position", position);
        bundle.putLong("topicId", topicId);
        bundle.putString("topicName", topicName);
        context.startActivity(bundle, DynamicDetailsActivity.class);
    }

    /**
     * Central handler for the bound top-bar and action views. Actions that need a user redirect to
     * login when the stored "is_login" flag is false, and those that need the post return early
     * while object is still null.
     */
    @OnClick({R.id.iv_back, R.id.btn_follow, R.id.ll_diggn, R.id.ll_comment, R.id.iv_share,
            R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_follow:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (object == null) {
                    return;
                }
                // Stops the user from following their own post. The stored "userId" defaults to 0L
                // when absent.
                if (object.getUserId() == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                // Sends the opposite follow state: currently 1 sends 2, anything else sends 1. The
                // button text only changes later, in followSuccess.
                getPresenter().follow(object.getUserId(), object.getIsFollow() == 1 ? 2 : 1);
                break;
            case R.id.iv_back:
                finish();
                break;
            // The delete icon is made visible only for the user's own post in showDynamicDetails.
            // Confirming calls deleteDynamic, whose success callback closes the screen.
            case R.id.iv_delete:
                hintDialog =
                        new HintDialog(mContext, "提示", "是否删除此动态？", new String[]{"取消"
                                , "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().deleteDynamic(dynamicId);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
                break;
            case R.id.iv_share:
                if (object == null) {
                    return;
                }
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                // The listener is re-set on each tap, and a fresh ShareParams is built for each
                // choice. Choices 1, 2 and 5 first load the avatar as a Bitmap through Glide and
                // share it as image data inside onResourceReady, so if that load fails nothing is
                // shared. Choices 3 and 4 pass the avatar URL directly. Other values do nothing.
                shareDialog.setListener(new ShareDialog.onItemClickListener() {
                    @Override
                    public void onClick(int i) {
                        ShareParams shareParams = new ShareParams();
                        if (i == 1) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(object.getAvatar())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource,
                                                                    @Nullable Transition<? super Bitmap> transition) {
                                            //微信好友
                                            shareParams.setShareType(3);
                                            shareParams.setTitle("快易豆电竞");
                                            shareParams.setText(object.getContent());
                                            shareParams.setUrl(object.getShareUrl());
                                            shareParams.setImageData(resource);
                                            JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                                        }
                                    });
                        } else if (i == 2) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(object.getAvatar())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource,
                                                                    @Nullable Transition<? super Bitmap> transition) {
                                            //微信朋友圈
                                            shareParams.setShareType(3);
                                            shareParams.setTitle("快易豆电竞");
                                            shareParams.setText(object.getContent());
                                            shareParams.setUrl(object.getShareUrl());
                                            shareParams.setImageData(resource);
                                            JShareInterface.share(WechatMoments.Name, shareParams, mPlatActionListener);
                                        }
                                    });
                        } else if (i == 3) {
                            //QQ
                            shareParams.setShareType(3);
                            shareParams.setTitle("快易豆电竞");
                            shareParams.setText(object.getContent());
                            shareParams.setUrl(object.getShareUrl());
                            shareParams.setImageUrl(object.getAvatar());
                            JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
                        } else if (i == 4) {
                            //QQ空间
                            shareParams.setShareType(3);
                            shareParams.setTitle("快易豆电竞");
                            shareParams.setText(object.getContent());
                            shareParams.setUrl(object.getShareUrl());
                            shareParams.setImageUrl(object.getAvatar());
                            JShareInterface.share(QZone.Name, shareParams, mPlatActionListener);
                        } else if (i == 5) {
                            Glide.with(mContext)
                                    .asBitmap()
                                    .load(object.getAvatar())
                                    .into(new SimpleTarget<Bitmap>() {
                                        @Override
                                        public void onResourceReady(@NonNull Bitmap resource,
                                                                    @Nullable Transition<? super Bitmap> transition) {
                                            //新浪微博
                                            shareParams.setShareType(3);
                                            shareParams.setTitle("快易豆电竞");
                                            shareParams.setText(object.getContent());
                                            shareParams.setUrl(object.getShareUrl());
                                            shareParams.setImageData(resource);
                                            JShareInterface.share(SinaWeibo.Name, shareParams, mPlatActionListener);
                                        }
                                    });
                        }
                    }
                });
                shareDialog.show();

                break;
            // Praise toggle, sending 2 when currently praised (isPraise 1) and 1 otherwise. The
            // icon, color and count update in praiseSuccess.
            case R.id.ll_diggn:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (object == null) {
                    return;
                }
                getPresenter().praise(dynamicId, object.getIsPraise() == 1 ? 2 : 1);
                break;
            // Top-level comment: type 1 with 0L for both target ids. The reply path in
            // initListener sends type 2 with the comment's user and comment ids instead.
            case R.id.ll_comment:
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (mDialog == null) {
                    mDialog = new CommentDialog(mContext);
                }
                mDialog.setOnClickReplyListenter(new CommentDialog.onClickReplyListenter() {
                    @Override
                    public void onClick(String content) {
                        getPresenter().addCommentInfo(dynamicId, content, 1, 0L, 0L);
                    }
                });
                mDialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Extras returned by the image preview when coming back to this screen. Non-null only between
     * onActivityReenter and the next onMapSharedElements.
     */
    private Bundle mReenterState;

    /**
     * Copies the returned extras so mCallback can read the start and current image positions
     * during the return transition.
     */
    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        super.onActivityReenter(resultCode, data);
        // 暂存返回时带回的状态
        mReenterState = new Bundle(data.getExtras());
    }

    /**
     * Registered as the exit shared-element callback in init. For example, if preview started at
     * image 0 and the user swiped to image 2, names and sharedElements are replaced with
     * Utils.getNameByPosition(2) mapped to mGvImage.getChildAt(2). Missing keys read as 0, so
     * equal positions leave the default mapping.
     */
    private final SharedElementCallback mCallback = new SharedElementCallback() {
        @Override
        public void onMapSharedElements(List<String> names, Map<String, View> sharedElements) {
            // 如果mReenterState不为空，那么我们正处于退出activity动画的中间位置。
            if (mReenterState != null) {
                // 拿到已退出activity记住的当前显示的图片位置
                int startingPosition = mReenterState.getInt("start_item_image_position");
                int currentPosition = mReenterState.getInt("current_item_image_position");
                if (startingPosition != currentPosition) {

                    // 显示的图片位置改变，需要重新映射此shared element
                    String newTransitionName = Utils.getNameByPosition(currentPosition);
                    names.clear();
                    names.add(newTransitionName);
                    sharedElements.clear();
                    sharedElements.put(newTransitionName, mGvImage.getChildAt(currentPosition));
                }
                // Cleared after one use, so later transitions that did not come from the preview
                // keep their default mapping.
                mReenterState = null;
            }
        }

    };

    /**
     * Builds "#" + topicName + "#" + content and spans the first topicName.length() + 2
     * characters, which covers both '#'. For example, topic "abc" gives the span 0..5 over
     * "#abc#". Tapping it requests the topic via getHotTopicData, answered by jumpTopicSuccess. It
     * reads object, so it must run after object is set.
     */
    private void initText(TextView mTvContent, String topicName) {
        ClickableSpan clickableSpan = new ClickableSpan() {

            @Override
            public void onClick(View widget) {
                getPresenter().getHotTopicData(topicId);
            }

        };

        SpannableStringBuilder style = new SpannableStringBuilder();
        style.append("#" + topicName + "#" + object.getContent());
        style.setSpan(clickableSpan, 0, topicName.length() + 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set again below after the color span is added and LinkMovementMethod is
        // installed. Without that movement method the ClickableSpan would not receive taps.
        mTvContent.setText(style);

        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#739DD1"));
        style.setSpan(foregroundColorSpan, 0, topicName.length() + 2,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        mTvContent.setText(style);
    }

    /**
     * Missing extras fall back to 0 for the numbers and null for topicName.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
        dynamicId = bundle.getLong("dynamicId");
        position = bundle.getInt("position");
        topicId = bundle.getLong("topicId");
        topicName = bundle.getString("topicName");
    }

    /**
     * Copies each field of the fetched TopicDetailDto into a TopicDto, the type
     * TopicDetailTwoActivity.open accepts.
     */
    @Override
    public void jumpTopicSuccess(TopicDetailDto data) {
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
    protected int getViewId() {
        return R.layout.activity_dynamic_details;
    }

    /**
     * Both adapters wrap the long-lived lists filled later by the callbacks. The comment adapter
     * is attached first, matching the comment tab as the starting view. The three requests are
     * sent together without waiting on each other, so their callbacks may arrive in any order.
     */
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("动态详情");
        setExitSharedElementCallback(mCallback);
        mCommentAdapter = new CommentAdapter(commonList);
        mDianZanAdapter = new DianZanAdapter(praiseList);
        mListview.setAdapter(mCommentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.addItemDecoration(new RecycleViewDivider(mContext,
                Dp2PxUtil.dip2px(mContext, 1)));
        mLlListView.setVisibility(View.GONE);
        mLlDetalis.setVisibility(View.VISIBLE);
        getPresenter().getDynamicDetails(dynamicId);
        getPresenter().getCommentList(commentPageNum, dynamicId);
        getPresenter().getPraiseList(praisePageNum, dynamicId);

    }


    @Override
    protected void initListener() {
        // Switching to comments only swaps the adapter back and keeps the loaded pages.
        mRgDetail.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.tv_commentNum_detail) {
                    mView1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                    mView2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    mListview.setAdapter(mCommentAdapter);
                } else if (checkedId == R.id.tv_diggNum_detail) {
                    mView1.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
                    mView2.setBackgroundColor(ContextCompat.getColor(mContext, R.color.main_color));
                    mListview.setAdapter(mDianZanAdapter);
                    // Each switch to the praise tab reloads praises from page 1. The comment tab
                    // only swaps the adapter back.
                    praisePageNum = 1;
                    getPresenter().getPraiseList(praisePageNum, dynamicId);
                }
            }
        });

        // PersonHomePageActivity gets mode 1 for the signed-in user's own page and 2 for anyone
        // else. The same rule is used for praise rows and comment avatars below.
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (object == null) {
                    return;
                }
                if (object.getUserId() == Hawk.get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, object.getUserId(), 1);
                } else {
                    PersonHomePageActivity.open(mContext, object.getUserId(), 2);
                }
            }
        });

        mDianZanAdapter.setOnClickListener(new DianZanAdapter.onClickListener() {
            @Override
            public void onClick(int position) {

                // position indexes praiseList, the backing list of the adapter raising the click.
                if (praiseList.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, praiseList.get(position).getUserId(),1);
                } else {
                    PersonHomePageActivity.open(mContext, praiseList.get(position).getUserId(),2);
                }
            }
        });

        // Tapping a comment opens the shared dialog as a reply: type 2 with that comment's user id
        // and commonId. The respondent name is set after show().
        mCommentAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (mDialog == null) {
                    mDialog = new CommentDialog(mContext);
                }
                mDialog.setOnClickReplyListenter(new CommentDialog.onClickReplyListenter() {
                    @Override
                    public void onClick(String content) {
                        getPresenter().addCommentInfo(dynamicId, content, 2,
                                commonList.get(position).getUserId(), commonList.get(position).getCommonId());
                    }
                });
                mDialog.show();
                String nickname = commonList.get(position).getNickname();
                mDialog.setRespondentView(nickname);
            }
        });

        // Opens the full-screen preview at the tapped index over the grid's URL list, with
        // downloads hidden and drag-to-close enabled.
        mGvImage.setListener(new OnItemPictureClickListener() {
            @Override
            public void onItemPictureClick(int index, String url, List<String> urlList,
                                           ImageView imageView) {
                ImagePreview
                        .getInstance()
                        // 上下文，必须是activity
                        .setContext(mContext)

                        // 从第几张图片开始
                        .setIndex(index)

                        // 不显示下载按钮
                        .setShowDownButton(false)

                        // 需要显示的图片url
                        .setImageList(urlList)

                        //设置缓存策略
                        .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)

                        .setZoomTransitionDuration(300)

                        //开启拖动关闭
                        .setEnableDragClose(true)

                        //设置加载失败占位图
                        .setErrorPlaceHolder(R.drawable.default_image)
                        .start();
            }
        });

        mCommentAdapter.setOnClickReadMoreListener(new CommentAdapter.onClickReadMoreListener() {
            @Override
            public void onClick(int position) {
                // Opens the full thread for this comment, passing its commonId, a fixed 1 and the
                // post id.
                MoreCommentActivity.open(mContext, commonList.get(position).getCommonId(), 1, dynamicId);

            }

            @Override
            public void onDelete(int position) {

                if (commonList.get(position).getUserId() !=
                        Hawk.get("userId", 0L)) {
                    return;
                }
                HintDialog hintDialog =
                        new HintDialog(mContext, "提示", "删除评论？", new String[]{"取消"
                                , "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // After the presenter confirms, deleteCommentSuccess reloads comments from
                        // page 1.
                        getPresenter().deleteOneComment(commonList.get(position).getCommonId(),
                                dynamicId);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
            }

            @Override
            public void onAvatar(int position) {
                if (commonList.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, commonList.get(position).getUserId(),1);
                } else {
                    PersonHomePageActivity.open(mContext, commonList.get(position).getUserId(),2);
                }
            }
        });

        // Refresh always reloads the details and restarts only the attached list at page 1.
        // Load-more advances only that list's counter; for example, on the praise tab at page 2 it
        // requests page 3.
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                getPresenter().getDynamicDetails(dynamicId);
                if (mListview.getAdapter() instanceof CommentAdapter) {

                    commentPageNum = 1;
                    getPresenter().getCommentList(commentPageNum, dynamicId);
                } else {
                    praisePageNum = 1;
                    getPresenter().getPraiseList(praisePageNum, dynamicId);
                }
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (mListview.getAdapter() instanceof CommentAdapter) {
                    commentPageNum++;
                    getPresenter().getCommentList(commentPageNum, dynamicId);
                } else {
                    praisePageNum++;
                    getPresenter().getPraiseList(praisePageNum, dynamicId);
                }
            }
        });
    }


    /**
     * The layout supplies its own header, including the iv_back view handled in onViewClicked.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    public void showDynamicDetails(DynamicDetailDto result) {

        // For the user's own post, delete is shown and follow is hidden. INVISIBLE keeps the
        // button's space in the layout. Neither view is changed back on later refreshes.
        if (result.getGetDynamicDetailsDto().getUserId() ==
                Hawk.get("userId", 0L)) {
            mIvDelete.setVisibility(View.VISIBLE);
            mBtnFollow.setVisibility(View.INVISIBLE);
        }
        // Click handlers that read object rely on this having run at least once.
        this.object = result.getGetDynamicDetailsDto();
        GlideUtil.loadPicture(object.getAvatar(), mIvAvatar, R.drawable.default_image);
        mIvName.setText(object.getNickname());
        // Shows the creation time formatted as yyyy-MM-dd, two spaces, then the address.
        mIvInfo.setText(DateUtil.parseToString(object.getCreateTime(), "yyyy-MM-dd") +
                "  " + object.getAddress());
        if (!TextUtils.isEmpty(topicName)) {
            initText(mTvContent, topicName);
        } else {
            mTvContent.setText(object.getContent());
        }
        // A null or empty content hides the whole text view, even when a topic prefix was built.
        mTvContent.setVisibility(CheckUtil.isNull(object.getContent()) ? View.GONE : View.VISIBLE);

        mTvDiggNumDetail.setText(String.valueOf(object.getPraiseCount()));
        mTvCommentNumDetail.setText(String.valueOf(object.getCommentCount()));
        // isFollow values other than 1 or 2 leave the button text as it was.
        if (object.getIsFollow() == 2) {
            mBtnFollow.setText("关注TA");
        } else if (object.getIsFollow() == 1) {
            mBtnFollow.setText("已关注");
        }

        if (object.getIsPraise() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chatroom_icon_like_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));

        } else if (object.getIsPraise() == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_like_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
        }

        // dynamicType 1 hides both media views, 2 shows the image grid, and 3 shows the video.
        // Other values change neither view.
        if (object.getDynamicType() == 1) {
            mVideoPlayer.setVisibility(View.GONE);
            mGvImage.setVisibility(View.GONE);
        } else if (object.getDynamicType() == 2) {
            mVideoPlayer.setVisibility(View.GONE);
            mGvImage.setVisibility(View.VISIBLE);

            images.clear();
            // The URL field is split on ';'. For example, "a.jpg;b.jpg" gives two images, and
            // trailing empty pieces are dropped by String.split.
            images.addAll(Arrays.asList(object.getUrl().split(";")));

            mGvImage.setUrlList(images);

        } else if (object.getDynamicType() == 3) {
            mVideoPlayer.setVisibility(View.VISIBLE);
            mGvImage.setVisibility(View.GONE);
            RotateInFullscreenController controller = new RotateInFullscreenController(this);
            controller.setTitle(object.getNickname());
            mVideoPlayer.setUrl(object.getUrl());

            mVideoPlayer.setVideoController(controller);
            // The thumbnail decides the player size in pixels. Portrait (height > width) uses
            // 480x700 with scale 5. Otherwise height is 600 and width keeps the ratio; for
            // example, 1280x720 gives 1280*600/720 = 1066. The cast requires the player's parent
            // to be a LinearLayout.
            try {
                Glide.with(mContext).asBitmap().load(object.getThumbnail()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        controller.getThumb().setImageBitmap(resource);
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                        if (resource.getHeight() > resource.getWidth()) {
                            lp.width = 480;
                            lp.height = 700;
                            mVideoPlayer.setScreenScale(5);
                        } else {
                            mVideoPlayer.setScreenScale(0);
                            lp.width = (int) (((1f) * (resource.getWidth()) * 600) / (resource.getHeight()));
                            lp.height = (int) 600;
                        }
                        mVideoPlayer.setLayoutParams(lp);
                    }
                });

            } catch (Exception e){
                Glide.with(mContext).asBitmap().load(object.getThumbnail()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource,
                                                @Nullable Transition<? super Bitmap> transition) {
                        controller.getThumb().setImageBitmap(resource);
                        LinearLayout.LayoutParams lp =
                                (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                        if (resource.getHeight() > resource.getWidth()) {
                            lp.width = 480;
                            lp.height = 700;
                            mVideoPlayer.setScreenScale(5);
                        } else {
                            mVideoPlayer.setScreenScale(0);
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                            lp.height = (int) (((dm.widthPixels - 80) *
                                    ((float) (resource.getHeight()) / (float) (resource.getWidth()))));
                        }
                        mVideoPlayer.setLayoutParams(lp);
                    }
                });
            }

            // Autoplay depends on the stored "video_setting", which defaults to 3 when unset.
            // Value 2 always starts playback, 3 starts only when NetWorkUtils reports status 1,
            // and any other value waits for the user.
            if(Hawk.get("video_setting", 3) == 2){
                mVideoPlayer.start();
            }
            if(Hawk.get("video_setting", 3) == 3 && NetWorkUtils.getNetWorkStatus(getApplicationContext()) == 1){
                mVideoPlayer.start();
            }


        }

    }

    /**
     * Page 1 replaces the comments and later pages append. An empty page adds nothing, but
     * commentPageNum has already advanced.
     */
    @Override
    public void showCommentList(DynamicCommonDto result, int pageNum) {
        if (pageNum == 1) {
            commonList.clear();
        }
        commonList.addAll(result.getGetOneDynamicCommon());
        mCommentAdapter.notifyDataSetChanged();
        mRefLayout.finishRefreshLoadingMore();
    }

    /**
     * Same page-1-replaces rule for praises, then the active refresh or load-more spinner is
     * ended.
     */
    @Override
    public void showPraiseList(List<PraiseDto> result, int pageNum) {
        if (pageNum == 1) {
            praiseList.clear();
        }
        praiseList.addAll(result);
        mDianZanAdapter.notifyDataSetChanged();
        mRefLayout.finishRefreshLoadingMore();
    }

    /**
     * Flips the praise state locally instead of refetching, matching the opposite flag sent in
     * onViewClicked. For example, praised with 5 becomes not praised with 4, and not praised with
     * 5 becomes praised with 6.
     */
    @Override
    public void praiseSuccess() {
        if (object.getIsPraise() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_like_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            object.setIsPraise(2);
            int count = object.getPraiseCount();
            object.setPraiseCount(--count);
            mTvDiggNumDetail.setText(String.valueOf(object.getPraiseCount()));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chatroom_icon_like_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            object.setIsPraise(1);
            int count = object.getPraiseCount();
            object.setPraiseCount(++count);
            mTvDiggNumDetail.setText(String.valueOf(object.getPraiseCount()));
        }
        // Posts event 500004 with the opener's list position as text.
        EventBus.getDefault().post(new MessageEvent(500004,
                String.valueOf(position)));
    }

    /**
     * Flips isFollow and the button label locally, then posts event 500003 with the author's user
     * id.
     */
    @Override
    public void followSuccess() {
        if (object.getIsFollow() == 1) {
            mBtnFollow.setText("关注TA");
            object.setIsFollow(2);
        } else {
            mBtnFollow.setText("已关注");
            object.setIsFollow(1);
        }
        EventBus.getDefault().post(new MessageEvent(500003, String.valueOf(object.getUserId())));
    }

    /**
     * Reloads comments from page 1 so the new comment appears. The comment count on the tab is not
     * changed here.
     */
    @Override
    public void commentSuccess() {
        showToast("评论成功");
        commentPageNum = 1;
        getPresenter().getCommentList(commentPageNum, dynamicId);
    }

    /**
     * Same page-1 reload after a comment is removed.
     */
    @Override
    public void deleteCommentSuccess() {
        showToast("删除成功");
        commentPageNum = 1;
        getPresenter().getCommentList(commentPageNum, dynamicId);
    }

    /**
     * Posts event 500010 with the opener's position before closing the screen.
     */
    @Override
    public void deleteDynamicSucess() {
        showToast("删除成功");
        EventBus.getDefault().post(new MessageEvent(500010,
                String.valueOf(position)));
        finish();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }


    /**
     * Every error is shown as a toast. The code "500000045" also closes the screen.
     */
    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        if ("500000045".equals(code)) {
            finish();
        }
    }

    /**
     * The video player follows the activity lifecycle: paused in onPause, resumed in onResume and
     * released in onDestroy.
     */
    @Override
    protected void onPause() {
        super.onPause();
        mVideoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mVideoPlayer.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    /**
     * If the video player reports that it handled the back press, the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (!mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }


}
