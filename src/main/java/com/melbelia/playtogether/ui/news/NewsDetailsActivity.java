/*
 * Shows one news article with its author, its comment list and its praise list, and lets a
 * logged-in user comment, reply, praise, collect, follow, share or delete. The activity asks
 * NewsDetailsPresenter for the details, the comments and the praises using the newsId from the
 * launch bundle. Results come back through the NewsDetailsView callbacks, which fill the views and
 * cache the article in detailDto. The click handlers read detailDto to decide which toggle value
 * to send. The success callbacks then flip detailDto and the UI locally and broadcast EventBus
 * events, without reloading the details.
 */
package com.melbelia.playtogether.ui.news;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.melbelia.playtogether.dto.NewsDetailDto;
import com.melbelia.playtogether.dto.PraiseDto;
import com.melbelia.playtogether.mvp.presenter.news.NewsDetailsPresenter;
import com.melbelia.playtogether.mvp.view.news.NewsDetailsView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.dynamic.MoreCommentActivity;
import com.melbelia.playtogether.ui.dynamic.adapter.CommentAdapter;
import com.melbelia.playtogether.ui.dynamic.adapter.DianZanAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.utils.NetWorkUtils;
import com.melbelia.playtogether.widget.CommentDialog;
import com.melbelia.playtogether.widget.ProgressWebView;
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
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The generic argument fixes the type returned by getPresenter(). Every network action below goes
 * through it, and its results come back as the NewsDetailsView methods of this class.
 */
@CreatePresenter(presenter = {NewsDetailsPresenter.class})
public class NewsDetailsActivity extends MBaseActivity<NewsDetailsPresenter> implements NewsDetailsView {

    // Renders the article body. showNewsDetalis either loads the content as a URL or renders it as
    // inline HTML.
    @BindView(R.id.web_view)
    ProgressWebView webView;
    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.iv_name)
    TextView mIvName;
    @BindView(R.id.iv_info)
    TextView mIvInfo;
    @BindView(R.id.btn_follow)
    BGButton mBtnFollow;
    @BindView(R.id.ll_detalis)
    LinearLayout mLlDetalis;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    // Tab switch between the comment list and the praise list. line1 and line2 are the coloured
    // underlines of the two tabs.
    @BindView(R.id.rg_detail)
    RadioGroup mRgDetail;
    @BindView(R.id.line1)
    View mView1;
    @BindView(R.id.line2)
    View mView2;
    // The two tab buttons double as counters. Their text is the comment and praise counts from the
    // details.
    @BindView(R.id.tv_commentNum_detail)
    RadioButton mTvCommentNumDetail;
    @BindView(R.id.tv_diggNum_detail)
    RadioButton mTvDiggNumDetail;
    @BindView(R.id.listview)
    RecyclerView mListview;
    // Pull-to-refresh and load-more host for the shared RecyclerView. Both list callbacks end its
    // loading state.
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.ll_listView)
    LinearLayout mLlListView;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    // Both adapters share one RecyclerView. Whichever adapter is attached decides whether refresh
    // and load-more act on comments or on praises.
    private CommentAdapter mCommentAdapter;
    private DianZanAdapter mDianZanAdapter;
    // Created lazily and reused for new comments and for replies. Its reply listener is replaced
    // on every open, so it always posts for the most recent target.
    private CommentDialog mDialog;
    // Holds only the cover image for article types 1 and 2. It is cleared before that single add.
    private List<String> images = new ArrayList<>();
    // The activity owns these lists and the adapters hold references to them. They are mutated in
    // place and never reassigned, so notifyDataSetChanged sees the new rows.
    private List<DynamicCommonDto.GetOneDynamicCommonBean> commonList = new ArrayList<>();
    private List<PraiseDto> praiseList = new ArrayList<>();
    // Page counters are 1-based. A refresh resets them to 1 and each load-more adds one before the
    // request is sent.
    private int commentPageNum = 1;
    private int praisePageNum = 1;

    // Central click dispatcher. Most actions need the article to be loaded (detailDto not null)
    // and a logged-in session in Hawk under "is_login", which defaults to false when unset.
    @OnClick({R.id.ll_collect, R.id.iv_share, R.id.ll_comment, R.id.ll_diggn, R.id.iv_back, R.id.btn_follow, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_collect: //收藏
                // Taps that arrive before the details response do nothing.
                if (detailDto == null) {
                    return;
                }
                // Without a login the tap only opens the login screen, and the request is not
                // sent.
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // isCollect 1 means collected, as in showNewsDetalis. The request value is the
                // opposite state: with isCollect 2 this sends 1, and with isCollect 1 it sends 2.
                getPresenter().collect(newsId, detailDto.getIsCollect() != 1 ? 1 : 2);
                break;
            case R.id.iv_share: //分享
                if (detailDto == null) {
                    return;
                }
                // The dialog is built once. Its listener is set again on every share tap, and the
                // new one reads the current detailDto.
                if (shareDialog == null) {
                    shareDialog = new ShareDialog(mContext);
                }
                shareDialog.setListener(new ShareDialog.onItemClickListener() {
                    @Override
                    public void onClick(int type) {
                        // Declared final so that the anonymous Glide targets below can capture it
                        // and fill it once the cover bitmap arrives.
                        final ShareParams shareParams = new ShareParams();
                        // Types 1, 2 and 5 (WeChat, WeChat Moments, Weibo) first download the
                        // cover as a Bitmap and share image data. The share call then runs only
                        // after the load finishes, so nothing is shared if the image never loads.
                        if (type == 1) {
                            Glide.with(mContext).asBitmap().load(detailDto.getCoverImg()).into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(detailDto.getTitle());
                                    // The content may be HTML, so it is stripped to plain text for
                                    // the share text.
                                    shareParams.setText(StringUtil.html2Text(detailDto.getContent(), ""));
                                    shareParams.setUrl(detailDto.getShareUrl());
                                    shareParams.setImageData(resource);
                                    JShareInterface.share(Wechat.Name, shareParams, mPlatActionListener);
                                }
                            });
                        } else if (type == 2) {
                            Glide.with(mContext).asBitmap().load(detailDto.getCoverImg()).into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(detailDto.getTitle());
                                    shareParams.setText(StringUtil.html2Text(detailDto.getContent(), ""));
                                    shareParams.setUrl(detailDto.getShareUrl());
                                    shareParams.setImageData(resource);
                                    JShareInterface.share(WechatMoments.Name, shareParams, mPlatActionListener);
                                }
                            });
                        } else if (type == 3) {
                            // Types 3 and 4 (QQ and QZone) pass the cover URL instead of a bitmap,
                            // so they share at once without waiting for Glide.
                            shareParams.setShareType(3);
                            shareParams.setTitle(detailDto.getTitle());
                            shareParams.setText(StringUtil.html2Text(detailDto.getContent(), ""));
                            shareParams.setUrl(detailDto.getShareUrl());
                            shareParams.setImageUrl(detailDto.getCoverImg());
                            JShareInterface.share(QQ.Name, shareParams, mPlatActionListener);
                        } else if (type == 4) {
                            shareParams.setShareType(3);
                            shareParams.setTitle(detailDto.getTitle());
                            shareParams.setText(StringUtil.html2Text(detailDto.getContent(), ""));
                            shareParams.setUrl(detailDto.getShareUrl());
                            shareParams.setImageUrl(detailDto.getCoverImg());
                            JShareInterface.share(QZone.Name, shareParams, mPlatActionListener);
                        } else if (type == 5) {
                            Glide.with(mContext).asBitmap().load(detailDto.getCoverImg()).into(new SimpleTarget<Bitmap>() {

                                @Override
                                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                    shareParams.setShareType(3);
                                    shareParams.setTitle(detailDto.getTitle());
                                    shareParams.setText(StringUtil.html2Text(detailDto.getContent(), ""));
                                    shareParams.setUrl(detailDto.getShareUrl());
                                    shareParams.setImageData(resource);
                                    JShareInterface.share(SinaWeibo.Name, shareParams, mPlatActionListener);
                                }
                            });
                        }
                    }
                });
                // Any type value outside 1 to 5 closes the choice without sharing anything.
                shareDialog.show();
                break;
            // Commenting needs only a login and not detailDto, because newsId comes from the
            // launch bundle and is known before the details load.
            case R.id.ll_comment: //评论
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                if (mDialog == null) {
                    mDialog = new CommentDialog(mContext);
                }
                mDialog.setOnClickReplyListenter(new CommentDialog.onClickReplyListenter() {
                    @Override
                    public void onClick(String msg) {
                        // A top-level comment sends 1 with two zero ids. The reply path in
                        // initListener sends 2 with the target comment's user id and comment id.
                        getPresenter().addCommentInfo(newsId, msg, 1, 0, 0);
                    }
                });
                mDialog.show();
                break;
            case R.id.ll_diggn: //点赞
                if (detailDto == null) {
                    return;
                }
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // isPraise 1 means praised, matching the selected icon in showNewsDetalis. This
                // sends 2 to undo a praise and 1 otherwise, for example isPraise 2 sends 1.
                getPresenter().praise(newsId, detailDto.getIsPraise() == 1 ? 2 : 1);
                break;
            case R.id.iv_back: //返回
                finish();
                break;
            case R.id.btn_follow: //关注
                if (detailDto == null) {
                    return;
                }
                if (!Hawk.get("is_login", false)) {
                    LoginActivity.open(mContext);
                    return;
                }
                // The stored user id defaults to 0 when no id is saved. A match with the author
                // stops the request with a toast.
                if (Hawk.get("userId", 0l) == detailDto.getUserId()) {
                    showToast("无法关注自己");
                    return;
                }
                // Same toggle scheme as praise. With isFollow 1 this sends 2, and with any other
                // value it sends 1.
                getPresenter().follow(detailDto.getUserId(), detailDto.getIsFollow() == 1 ? 2 : 1);
                break;
            case R.id.iv_delete: //删除
                // The delete request is sent only from the confirm callback. Cancel does nothing,
                // and success arrives in deleteNewsSuccess.
                hintDialog = new HintDialog(mContext, "提示", "是否删除此资讯？", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().deleteNews(newsId);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
                break;
        }
    }

    // Static launcher. The bundle keys must match those read in onGetBundle. position is the
    // caller's list index, which is echoed back in the EventBus events after praise or delete.
    public static void open(MBaseActivity mContext, long newsId, int position, boolean isShowDelete) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        bundle.putLong("newsId", newsId);
        bundle.putBoolean("isShowDelete", isShowDelete);
        mContext.startActivity(bundle, NewsDetailsActivity.class);
    }

    private long newsId;
    private int position;
    private boolean isShowDelete;

    @Override
    protected int getViewId() {
        return R.layout.fragment_news_details;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle getters return 0 or false for missing keys, so a launch without open() asks for
        // news id 0.
        position = bundle.getInt("position");
        newsId = bundle.getLong("newsId");
        isShowDelete = bundle.getBoolean("isShowDelete");
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    // The comment adapter is attached first, so refresh and load-more act on comments until the
    // praise tab is checked. The list container starts hidden and the details block starts
    // visible.
    @Override
    protected void init(Bundle savedInstanceState) {
        mCommentAdapter = new CommentAdapter(commonList);
        mDianZanAdapter = new DianZanAdapter(praiseList);
        mListview.setAdapter(mCommentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        mLlListView.setVisibility(View.GONE);
        mLlDetalis.setVisibility(View.VISIBLE);
        webView.defaultSetting();
        // 向网页注册 JS 接口
        webView.addJavascriptInterface(new NewsWebActivity.JavaScriptInterface(mContext), "imagelistner");


        // Three independent first-page requests. Their responses may arrive in any order, and the
        // list callbacks do not read detailDto, so order does not matter.
        getPresenter().getNewsDetails(newsId);
        getPresenter().getCommentList(commentPageNum, newsId);
        getPresenter().getPraiseList(praisePageNum, newsId);

    }

    @Override
    protected void initListener() {
        // Choosing the praise tab resets praisePageNum to 1 and refetches every time. Choosing the
        // comment tab only reattaches the existing adapter and keeps its loaded pages.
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
                    praisePageNum = 1;
                    getPresenter().getPraiseList(praisePageNum, newsId);
                }
            }
        });

        // Tapping a comment opens the dialog as a reply to that comment. The captured position
        // indexes commonList when the reply is sent.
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
                    public void onClick(String msg) {
                        // Reply form: type 2 plus the author and id of the comment that was
                        // tapped, unlike the zero ids of a top-level comment.
                        getPresenter().addCommentInfo(newsId, msg, 2, commonList.get(position).getUserId(), commonList.get(position).getCommonId());
                    }
                });
                mDialog.show();
                // The respondent nickname is set after show(), so it lands on the dialog that is
                // already visible.
                String nickName = commonList.get(position).getNickname();
                mDialog.setRespondentView(nickName);
            }
        });

        mCommentAdapter.setOnClickReadMoreListener(new CommentAdapter.onClickReadMoreListener() {
            @Override
            public void onClick(int position) {
                // Opens the full thread for this comment, passing its id, the value 2 and the
                // article id.
                MoreCommentActivity.open(mContext, commonList.get(position).getCommonId(), 2, newsId);
            }

            @Override
            public void onDelete(int position) {
                // Only the comment's own author gets the confirm dialog. For other users the
                // delete tap returns silently.
                if (commonList.get(position).getUserId() != Hawk.get("userId", 0l)) {
                    return;
                }
                hintDialog = new HintDialog(mContext, "提示", "删除评论？", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().deleteOneComment(commonList.get(position).getCommonId(), newsId);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
            }

            @Override
            public void onAvatar(int position) {
                // Profiles open with 1 for the current user's own id and 2 for anyone else. The
                // avatar handler below uses the same rule.
                if (commonList.get(position).getUserId() == Hawk.get("userId", 0l)) {
                    PersonHomePageActivity.open(mContext, commonList.get(position).getUserId(), 1);
                } else {
                    PersonHomePageActivity.open(mContext, commonList.get(position).getUserId(), 2);
                }
            }
        });
        // A refresh always reloads the article details as well. It then resets and refetches only
        // the list whose adapter is attached.
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);

                getPresenter().getNewsDetails(newsId);

                if (mListview.getAdapter() instanceof CommentAdapter) {
                    commentPageNum = 1;
                    getPresenter().getCommentList(commentPageNum, newsId);
                } else {
                    praisePageNum = 1;
                    getPresenter().getPraiseList(praisePageNum, newsId);
                }
            }

            // Load-more raises the counter of the visible list by one and asks for that page.
            // showCommentList and showPraiseList append it because the page is not 1.
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                if (mListview.getAdapter() instanceof CommentAdapter) {
                    commentPageNum += 1;
                    getPresenter().getCommentList(commentPageNum, newsId);
                } else {
                    praisePageNum += 1;
                    getPresenter().getPraiseList(praisePageNum, newsId);
                }
            }
        });

        // Avatar taps before the details load are ignored.
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (detailDto == null) {
                    return;
                }
                if (detailDto.getUserId() == Hawk.get("userId", 0l)) {
                    PersonHomePageActivity.open(mContext, detailDto.getUserId(), 1);
                } else {
                    PersonHomePageActivity.open(mContext, detailDto.getUserId(), 2);
                }
            }
        });
    }


    // Both dialogs are kept so that repeated taps reuse the share dialog. The hint dialog is
    // rebuilt for each delete prompt.
    private ShareDialog shareDialog;
    private HintDialog hintDialog;

    // Cached article, null until the first details response. The click handlers read its flags,
    // and the success callbacks flip them so that the next toggle sends the opposite value.
    private NewsDetailDto.ArticleInfoDetailsBean detailDto;

    @Override
    public void showNewsDetalis(NewsDetailDto result) {
        // When the viewer wrote the article, the delete icon appears and the follow button and
        // collect entry are hidden. Nothing here hides them again for other users.
        if (result.getArticleInfoDetails().getUserId() == Hawk.get("userId", 0l)) {
            mIvDelete.setVisibility(View.VISIBLE);
            mBtnFollow.setVisibility(View.INVISIBLE);
            mLlCollect.setVisibility(View.GONE);
        }
        detailDto = result.getArticleInfoDetails();
        GlideUtil.loadPicture(detailDto.getAvatar(), mIvAvatar, R.drawable.default_image);
        mIvName.setText(detailDto.getNickname());
        // Date formatted as yyyy-MM-dd, then four spaces, then the address.
        mIvInfo.setText(DateUtil.parseToString(detailDto.getCreateTime(), "yyyy-MM-dd") + "    " + detailDto.getAddress());
        mTvContent.setText(detailDto.getTitle());
        // Content that passes the URL check is loaded as a page. Anything else is treated as an
        // HTML fragment and rendered with no base URL as UTF-8 text/html.
        if (CheckUtil.checkURL(detailDto.getContent()) || CheckUtil.checkURL(detailDto.getContent())) {
            webView.loadUrl(detailDto.getContent());
        } else {
            webView.loadDataWithBaseURL(null, detailDto.getContent(), "text/html", "UTF-8", null);
        }

        mTvDiggNumDetail.setText(String.valueOf(detailDto.getPraiseCount()));
        mTvCommentNumDetail.setText(String.valueOf(detailDto.getCommentCount()));

        // Any isCollect other than 2 is shown as collected.
        if (detailDto.getIsCollect() == 2) {
            tvCollect.setText("收藏");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_collect_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, null, drawable, null);
        } else {
            tvCollect.setText("已收藏");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_collect_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, null, drawable, null);
        }

        // Values other than 1 or 2 leave the button text as it is.
        if (detailDto.getIsFollow() == 2) {
            mBtnFollow.setText("关注TA");
        } else if (detailDto.getIsFollow() == 1) {
            mBtnFollow.setText("已关注");
        }

        if (detailDto.getIsPraise() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chatroom_icon_like_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
        } else if (detailDto.getIsPraise() == 2) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_like_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
        }

        // Types 1 and 2 hide the player and keep the cover. Type 3 sets up video, and any other
        // type leaves the player's visibility unchanged.
        if (detailDto.getArticleInfoType() == 1 || detailDto.getArticleInfoType() == 2) {
            mVideoPlayer.setVisibility(View.GONE);
            images.clear();
            images.add(detailDto.getCoverImg());
        } else if (detailDto.getArticleInfoType() == 3) {  // 3视频
            mVideoPlayer.setVisibility(View.VISIBLE);
            // The controller gets the author's nickname as its title and is attached to the player
            // after the URL is set.
            final RotateInFullscreenController controller = new RotateInFullscreenController(this);
            controller.setTitle(detailDto.getNickname());
            mVideoPlayer.setUrl(detailDto.getUrl());
            mVideoPlayer.setVideoController(controller);
            try {
                // 视频宽高取自地址中的 /_w 与 /_h 段
                String str1 = detailDto.getUrl().substring(detailDto.getUrl().indexOf("/_w") + 3, detailDto.getUrl().lastIndexOf("/_h"));
                int dx = Integer.valueOf(str1);
                String str2 = detailDto.getUrl().substring(detailDto.getUrl().indexOf("/_h") + 3);
                int dy = Integer.valueOf(str2);
                GlideUtil.loadPicture(detailDto.getCoverImg(), controller.getThumb());
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                // Portrait video gets a fixed 480 by 700 pixel box and screen scale 5. Otherwise
                // the width matches the parent and the height follows the aspect ratio.
                if (dy > dx) {
                    lp.width = 480;
                    lp.height = 700;
                    mVideoPlayer.setScreenScale(5);
                } else {
                    mVideoPlayer.setScreenScale(0);
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                    // The Float divisor stops integer division. For example, width 1080 px, dx
                    // 1280 and dy 720 give (1080 − 80) × 0.5625 = 562 px, where int division would
                    // give 0.
                    lp.height = (int) ((dm.widthPixels - 80) * (dy / Float.valueOf(dx)));
                }
                mVideoPlayer.setLayoutParams(lp);
            } catch (Exception e) {
                // Fallback when the URL has no usable size. The cover bitmap becomes the
                // thumbnail, and its own height and width choose between the same portrait and
                // landscape layouts.
                Glide.with(mContext).asBitmap().load(detailDto.getCoverImg()).into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        controller.getThumb().setImageBitmap(resource);
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                        if (resource.getHeight() > resource.getWidth()) {
                            lp.width = 480;
                            lp.height = 700;
                            mVideoPlayer.setScreenScale(5);
                        } else {
                            mVideoPlayer.setScreenScale(0);
                            DisplayMetrics dm = new DisplayMetrics();
                            getWindowManager().getDefaultDisplay().getMetrics(dm);
                            lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
                            lp.height = (int) ((dm.widthPixels - 80) * (resource.getHeight() / Float.valueOf(resource.getWidth())));

                        }
                        mVideoPlayer.setLayoutParams(lp);
                    }
                });
            }
        }

        // The autoplay setting defaults to 3 when unset. Value 2 always starts playback, and value
        // 3 starts only when the network status equals 1. These checks run for every article type.
        if (Hawk.get("video_setting", 3) == 2) {
            mVideoPlayer.start();
        }
        if (Hawk.get("video_setting", 3) == 3&& NetWorkUtils.getNetWorkStatus(getApplicationContext())==1) {
            mVideoPlayer.start();
        }
    }

    @Override
    public void showCommentList(DynamicCommonDto result, int pageNum) {
        if (pageNum == 1) {
            commonList.clear();
        }
        commonList.addAll(result.getGetOneDynamicCommon());
        mCommentAdapter.notifyDataSetChanged();
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void showPraiseList(List<PraiseDto> result, int pageNum) {
        if (pageNum == 1) {
            praiseList.clear();
        }
        praiseList.addAll(result);
        mDianZanAdapter.notifyDataSetChanged();
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void praiseSuccess() {
        if (detailDto.getIsPraise() == 1) {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_like_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.text_666666));
            detailDto.setIsPraise(2);
            int num = detailDto.getPraiseCount();
            detailDto.setPraiseCount(num - 1);
            mTvDiggNumDetail.setText(String.valueOf(detailDto.getPraiseCount()));
        } else {
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.chatroom_icon_like_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvDiggNumDetail.setCompoundDrawables(drawable, null, null, null);
            mTvDiggNumDetail.setTextColor(ContextCompat.getColor(mContext, R.color.main_color));
            detailDto.setIsPraise(1);
            int num = detailDto.getPraiseCount();
            detailDto.setPraiseCount(num + 1);
            mTvDiggNumDetail.setText(String.valueOf(detailDto.getPraiseCount()));
        }
        // Broadcasts event 500006 with the caller's list position from the bundle.
        EventBus.getDefault().post(new MessageEvent(500006, String.valueOf(position)));
    }

    @Override
    public void followSuccess() {
        if (detailDto.getIsFollow() == 1) {
            mBtnFollow.setText("关注TA");
            detailDto.setIsFollow(2);
        } else {
            mBtnFollow.setText("已关注");
            detailDto.setIsFollow(1);
        }
        EventBus.getDefault().post(new MessageEvent(500007, String.valueOf(detailDto.getUserId())));
    }

    @Override
    public void commentSuccess() {
        showToast("评论成功");
        commentPageNum = 1;
        getPresenter().getCommentList(commentPageNum, newsId);
    }

    @Override
    public void deleteCommentSuccess() {
        showToast("删除成功");
        commentPageNum = 1;
        getPresenter().getCommentList(commentPageNum, newsId);
    }

    @Override
    public void collect() {
        if (detailDto.getIsCollect() == 1) {
            tvCollect.setText("收藏");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_collect_default);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, null, drawable, null);
            detailDto.setIsCollect(2);
        } else {
            tvCollect.setText("已收藏");
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.particulars_icon_collect_selected);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvCollect.setCompoundDrawables(null, null, drawable, null);
            detailDto.setIsCollect(1);
        }
    }

    @Override
    public void deleteNewsSuccess() {
        showToast("删除成功");
        EventBus.getDefault().post(new MessageEvent(500011, String.valueOf(position)));
        EventBus.getDefault().post(new MessageEvent(500012, String.valueOf(position)));
        finish();
    }


    // Receives the share status text that mPlatActionListener puts in msg.obj. It only reads the
    // text into a local variable.
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            String text = (String) msg.obj;
        }
    };

    // Share result callbacks forwarded to the handler. Completion on WeChat or WeChat Moments
    // sends no message, while error and cancel always send one.
    private PlatActionListener mPlatActionListener = new PlatActionListener() {

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
            if (handler != null) {
                if (!platform.getName().equals(Wechat.Name) && !platform.getName().equals(WechatMoments.Name)) {
                    Message message = handler.obtainMessage();
                    message.obj = "分享成功";
                    handler.sendMessage(message);
                }
            }
        }

        @Override
        public void onError(Platform platform, int action, int errorCode, Throwable error) {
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

    @Override
    public void showErrorMessage(String errCode, String message, boolean isNetwork) {
        showToast(message);
        if ("500000052".equals(errCode)) {
            finish();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoPlayer != null) {
            mVideoPlayer.release();
        }
    }

    // These bindings are declared here, but the annotation binds them along with the fields above.
    // showNewsDetalis and the lifecycle methods use them.
    @BindView(R.id.nice_video_player)
    RotateVideoView mVideoPlayer;
    @BindView(R.id.ll_collect)
    LinearLayout mLlCollect;
    @BindView(R.id.iv_delete)
    ImageView mIvDelete;

    @Override
    public void onBackPressed() {
        if (!mVideoPlayer.onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1001) {
            EventBus.getDefault().post(new MessageEvent(500011, String.valueOf(position)));
            EventBus.getDefault().post(new MessageEvent(500012, String.valueOf(position)));
            finish();
        }
    }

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
}
