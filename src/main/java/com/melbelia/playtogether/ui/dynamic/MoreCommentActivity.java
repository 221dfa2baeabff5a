/*
 * Shows one comment with its paged replies, and lets the user reply to it, open a commenter's home
 * page or delete one of their own replies. open packs commonId, type and dynamicId into a bundle
 * that onGetBundle reads back, and init sets up the list over datas and requests page 1. Each
 * showCommentList response refreshes the header views, stores commentBean and replaces or extends
 * datas, while pageNum and mLoadingMore track the page being requested. Posting or deleting a
 * reply goes through the presenter, and its success callback reloads from page 1.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.SecondDynamicCommonDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.MoreCommentPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.MoreCommentView;
import com.melbelia.playtogether.ui.dynamic.adapter.ReplyAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.widget.CommentDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = MoreCommentPresenter.class)
public class MoreCommentActivity extends MBaseActivity<MoreCommentPresenter> implements MoreCommentView {
    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_time)
    TextView mTvTime;
    @BindView(R.id.tv_content)
    TextView mTvContent;
    @BindView(R.id.tv_commentNum)
    TextView mTvCommentNum;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.btn_input)
    TextView mEtInput;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefresh;

    private ReplyAdapter mReplyAdapter;

    /**
     * ReplyAdapter holds this same list; it is cleared on page 1 and extended on later pages, and
     * the adapter is notified afterwards.
     */
    private List<SecondDynamicCommonDto.GetSecondDynamicCommonListBean.GetSecondDynamicCommonDtosBean> datas = new ArrayList<>();
    private int commonId;
    private long dynamicId;
    private int type;
    private int pageNum = 1;
    /**
     * This stays null until the first showCommentList. The avatar click and the reply dialog read
     * it, so both do nothing until a page has arrived.
     */
    private SecondDynamicCommonDto.GetSecondDynamicCommonListBean commentBean;
    private CommentDialog mDialog;
    /**
     * True only while a load-more request is in flight, so showErrorMessage knows whether pageNum
     * was advanced and must be stepped back.
     */
    private boolean mLoadingMore;

    /**
     * Takes an MBaseActivity because it launches through that class's startActivity(Bundle, Class)
     * with the three extras.
     */
    public static void open(MBaseActivity context, int commonId, int type, long dynamicId){
        Bundle bundle = new Bundle();
        bundle.putInt("commonId", commonId);
        bundle.putLong("dynamicId",dynamicId);
        bundle.putInt("type", type);
        context.startActivity(bundle, MoreCommentActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_more_comment;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Reads the same keys that open writes; a missing key reads as 0.
        dynamicId = bundle.getLong("dynamicId");
        commonId = bundle.getInt("commonId");
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("更多评论");

        mReplyAdapter = new ReplyAdapter(datas);
        mListview.setAdapter(mReplyAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));

        // First page request; the result arrives in showCommentList.
        getPresenter().getCommentList(pageNum, commonId, type);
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
        mRefresh.finishRefreshLoadingMore();
        // Only a failed load-more steps pageNum back, e.g. from 3 to 2; a failed refresh or reload
        // leaves it at 1.
        if (mLoadingMore) {
            mLoadingMore = false;
            pageNum--;
        }
    }

    @Override
    protected void initListener() {
        mIvAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentBean == null) {
                    return;
                }
                // Passes 1 when the header comment's author matches the stored userId (default 0),
                // otherwise 2.
                if (commentBean.getUserId() == Hawk.get("userId", 0L)){
                    PersonHomePageActivity.open(mContext, commentBean.getUserId(), 1);
                }else {
                    PersonHomePageActivity.open(mContext, commentBean.getUserId(), 2);
                }
            }
        });
        mRefresh.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarts at page 1 so that showCommentList replaces datas instead of appending.
                pageNum = 1;
                getPresenter().getCommentList(pageNum, commonId, type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Set before the request so that a failure can undo the pageNum increment.
                mLoadingMore = true;
                pageNum++;
                getPresenter().getCommentList(pageNum, commonId, type);
            }
        });
        mEtInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentBean == null) {
                    return;
                }
                // The dialog is created once and reused, while its reply listener is replaced on
                // every tap.
                if (mDialog == null) {
                    mDialog = new CommentDialog(mContext);
                }
                mDialog.setOnClickReplyListenter(new CommentDialog.onClickReplyListenter() {
                    @Override
                    public void onClick(String content) {
                        // commentBean is read when the reply is sent, so the reply goes to the
                        // user of the header comment from the latest response.
                        getPresenter().addCommentInfo(dynamicId, content, type, commentBean.getUserId(),commonId);
                    }
                });
                mDialog.show();
            }
        });
        mReplyAdapter.setListener(new ReplyAdapter.onItemLongClickListener() {
            @Override
            public void onItemClick(final int position) {
                // Deletion is offered only for replies whose user id matches the stored userId,
                // read with a default of 0.
                if (datas.get(position).getUserId() != Hawk.get("userId", 0L)) {
                    return;
                }
                HintDialog hintDialog = new HintDialog(mContext, "提示", "删除评论？", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // position comes from the long-press, and the item is looked up in datas
                        // again when the user confirms.
                        getPresenter().deleteOneComment(datas.get(position).getId(), dynamicId, type);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
            }

            @Override
            public void onItemAvatar(int position) {
                if (datas.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, datas.get(position).getUserId(), 1);
                } else {
                    PersonHomePageActivity.open(mContext, datas.get(position).getUserId(), 2);
                }
            }
        });
    }

    @Override
    public void showCommentList(SecondDynamicCommonDto result, int pageNum) {
        // The header comes from every response, so loading a later page also refreshes the header
        // and the total count.
        commentBean = result.getGetSecondDynamicCommonList();
        GlideUtil.loadPicture(result.getGetSecondDynamicCommonList().getAvatar(), mIvAvatar, R.drawable.default_image);
        mTvName.setText(result.getGetSecondDynamicCommonList().getNickname());
        mTvTime.setText(DateUtil.getTimeDistance(result.getGetSecondDynamicCommonList().getCreateTime()));
        mTvContent.setText(result.getGetSecondDynamicCommonList().getContent());
        mTvCommentNum.setText("相关评论共"+result.getTotal()+"条");
        // Decides between replacing and appending by the pageNum parameter passed in, not by the
        // field of the same name.
        if (pageNum == 1){
            datas.clear();
        }
        datas.addAll(result.getGetSecondDynamicCommonList().getGetSecondDynamicCommonDtos());
        mReplyAdapter.notifyDataSetChanged();
        // Clears the load-more flag so that a later failed refresh does not step pageNum back.
        mLoadingMore = false;
        mRefresh.finishRefreshLoadingMore();
    }

    @Override
    public void commentSuccess() {
        showToast("评论成功");
        // Reloads from page 1 so that the new reply appears in a freshly replaced list.
        pageNum = 1;
        getPresenter().getCommentList(pageNum, commonId, type);
    }

    @Override
    public void deleteCommentSuccess() {
        showToast("删除成功");
        // After a delete the list is rebuilt from page 1 rather than removing the row locally.
        pageNum = 1;
        getPresenter().getCommentList(pageNum, commonId, type);
    }
}
