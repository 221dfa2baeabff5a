/*
 * Shows one user's rating summary, clickable label chips and a paged list of comments, all loaded
 * through ManitoCommentPresenter. newInstance stores userId and a type, which firstInit reads back
 * before it sets up the list and asks the presenter for the star summary and page 1. The presenter
 * answers through showStarLables, showCommentList and showErrorMessage. Refresh, load-more and tag
 * clicks all share pageNum and labelId and send the current pair with each request. Refresh and
 * tag clicks reset pageNum to 1, load-more increments it, and a failed later page decrements it
 * again.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.CommentDto;
import com.melbelia.playtogether.dto.StarLableDto;
import com.melbelia.playtogether.mvp.presenter.home.ManitoCommentPresenter;
import com.melbelia.playtogether.mvp.view.home.ManitoCommentView;
import com.melbelia.playtogether.ui.home.adapter.ManitoCommentAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.widget.RatingBar;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 评论fragment
 */
@CreatePresenter(presenter = {ManitoCommentPresenter.class})
public class ManitoCommentFragment extends MBaseFragment<ManitoCommentPresenter> implements ManitoCommentView {
    @BindView(R.id.iv_score)
    RatingBar mIvScore;
    @BindView(R.id.tv_orderNum)
    TextView mTvOrderNum;
    @BindView(R.id.flow_comment)
    TagFlowLayout mFlowComment;
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    private ManitoCommentAdapter mCommentAdapter;
    // Backing list for the RecyclerView, the same object handed to the adapter in firstInit; it is
    // cleared and appended to in place and never replaced, then notifyDataSetChanged is called.
    private List<CommentDto> comTiplist = new ArrayList<>();
    // Label chips shown in the flow layout; a tag click looks up its label id here by position.
    private List<StarLableDto.CommentInfoBean> tiplist = new ArrayList<>();
    private long userId;
    private int pageNum = 1;
    // -1 is the starting filter, sent until a label is tapped; a tap replaces it with that label's
    // id.
    private int labelId = -1;
    private int type;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;

    @Override
    public void showStarLables(StarLableDto succeed) {
        mTvOrderNum.setText(String.valueOf(succeed.getOrderCount()));
        mIvScore.setStar(succeed.getCommentScore());
        tiplist.addAll(succeed.getCommentInfo());
        mFlowComment.setAdapter(new TagAdapter<StarLableDto.CommentInfoBean>(tiplist) {
            @Override
            public View getView(FlowLayout parent, int position, StarLableDto.CommentInfoBean str) {
                // Inflating with the flow layout as parent but not attaching gives the chip
                // MarginLayoutParams, which the cast below relies on.
                BGButton tvTip = (BGButton) LayoutInflater.from(mContext).inflate(R.layout.item_tip, mFlowComment, false);
                // Chip text is the label name followed by its count in parentheses; a label named
                // A with 3 comments reads A(3).
                tvTip.setText(str.getLabelName() + "(" + str.getCommentCount() + ")");
                tvTip.setTextColor(ContextCompat.getColor(mContext, R.color.text_222222));
                tvTip.setNormalStroke(1, mContext.getResources().getColor(R.color.price_madan));
                tvTip.setTextColor(mContext.getResources().getColor(R.color.price_madan));
                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                // These margins are raw pixels, not dp.
                ll.rightMargin = 20;
                ll.bottomMargin = 20;
                tvTip.setLayoutParams(ll);
                return tvTip;
            }
        });
    }

    @Override
    public void showCommentList(List<CommentDto> succeed) {
        // Page 1 replaces the list and later pages append to it: a first page of 10 followed by a
        // second page of 5 leaves 15 items.
        if (pageNum == 1) {
            comTiplist.clear();
        }
        comTiplist.addAll(succeed);
        mCommentAdapter.notifyDataSetChanged();
        // The empty state shows only when the accumulated list is empty, not when a later page
        // comes back empty.
        if (comTiplist.size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mLlError.setVisibility(View.GONE);
        } else {
            hideLoading();
        }
        // Passes the size of this response, not the running total.
        mRefLayout.onLoad(succeed.size());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Clears both overlays; showCommentList calls this once there is at least one comment.
        mLlEmpty.setVisibility(View.GONE);
        mLlError.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        mContext.showToast(message);
        // A failed later page is requested again on the next load-more.
        if (pageNum > 1) {
            pageNum--;
        }
        mRefLayout.finishRefreshLoadingMore();
        // The toast and the pageNum rollback happen for every error; the error layout appears only
        // when the caller asks for it.
        if (isShowErrorLayout) {
            mLlEmpty.setVisibility(View.GONE);
            mLlError.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_manito_comment;
    }

    @Override
    protected void initListener() {
        mCommentAdapter.setOnItemAvatarClick(new ManitoCommentAdapter.onItemAvatarClick() {
            @Override
            public void onItemClick(int position) {
                //评论者是当前用户时传1, 否则传2
                if (comTiplist.get(position).getUserId() == Hawk.get("userId", 0L)){
                    //跳转到自己的主页
                    PersonHomePageActivity.open(mContext,comTiplist.get(position).getUserId(),1);
                }else {
                    //跳转到他人的主页
                    PersonHomePageActivity.open(mContext,comTiplist.get(position).getUserId(),2);
                }
            }
        });
        mFlowComment.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //按标签重新请求评论列表
                labelId = tiplist.get(position).getLabelId();
                // A new filter starts again from page 1, so showCommentList clears the old results
                // before adding new ones.
                pageNum = 1;
                getPresenter().loadDatas(pageNum, userId, labelId, type);
                return true;
            }
        });
        //上拉加载,下拉刷新
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                getPresenter().loadDatas(pageNum, userId, labelId, type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageNum is incremented before the request; showErrorMessage rolls it back if
                // this page fails.
                pageNum++;
                getPresenter().loadDatas(pageNum, userId, labelId, type);
            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // Arguments are only set by newInstance, so a fragment created any other way has null
        // arguments here.
        userId = getArguments().getLong("userId");
        type = getArguments().getInt("type");
        mCommentAdapter = new ManitoCommentAdapter(comTiplist, type);
        mListView.setAdapter(mCommentAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(manager);
        // The divider height is 1 dp converted to pixels.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0f)));
        getPresenter().loadStarLable(userId, type);
        // The star summary and the first page are requested together; labelId is still -1 at this
        // point.
        getPresenter().loadDatas(pageNum, userId, labelId, type);
    }

    // Stores userId and type (1 or 2, as ManitoCommentActivity passes them) as arguments, which
    // Android keeps when it recreates the fragment.
    public static ManitoCommentFragment newInstance(long userId, int type) {
        Bundle args = new Bundle();
        args.putLong("userId", userId);
        args.putInt("type", type);
        ManitoCommentFragment fragment = new ManitoCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
