/*
 * Searches news articles by keyword within one game category and shows paged results with follow,
 * like and detail actions. The category id arrives in the start bundle through open and
 * onGetBundle; init sets up the list adapter over datalist, and initListener connects the search
 * key, pull-to-refresh, load-more and row callbacks to NewsSearchPresenter. Results and failures
 * come back through showNewsList and showErrorMessage, which share pageNum and loadingMore to
 * decide whether to replace or append rows and whether to roll a page back. Follow and like
 * results flip flags on the rows already shown instead of reloading the list.
 */
package com.melbelia.playtogether.ui.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.NewsListDto;
import com.melbelia.playtogether.mvp.presenter.news.NewsSearchPresenter;
import com.melbelia.playtogether.mvp.view.news.NewsSearchView;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.ui.news.adapter.NewsListAdapter;
import com.melbelia.playtogether.widget.chatroom.ChatGiftDialog;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = NewsSearchPresenter.class)
public class NewsSearchActivity extends MBaseActivity<NewsSearchPresenter> implements NewsSearchView {

    @BindView(R.id.et_keyWord)
    EditText mEtKeyWord;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    /**
     * One-based page of the latest request; when it is 1, the next result replaces the list
     * instead of extending it.
     */
    private int pageNum = 1;
    /**
     * Backing list shared with mAdapter; rows are changed in place and then notifyDataSetChanged
     * is called.
     */
    private List<NewsListDto.ArticleInfoListBean> datalist;
    private NewsListAdapter mAdapter;
    /**
     * Keyword of the last submitted search; refresh and load-more reuse it instead of rereading
     * the input box.
     */
    private String keyBord;
    /**
     * Set only by load-more and cleared on any result or error, so showErrorMessage knows whether
     * the failed request had advanced pageNum.
     */
    private boolean loadingMore;
    private long gameClassifyId;
    private ChatGiftDialog giftDialog;

    /**
     * The bundle key must match the one read in onGetBundle.
     */
    public static void open(MBaseActivity mContext, long gameClassifyId) {
        Bundle bundle = new Bundle();
        bundle.putLong("gameClassifyId", gameClassifyId);
        mContext.startActivity(bundle, NewsSearchActivity.class);
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activivity_new_search;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getLong returns 0 when the key is absent.
        gameClassifyId = bundle.getLong("gameClassifyId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        datalist = new ArrayList<>();
        mAdapter = new NewsListAdapter(mContext, datalist);
        mListview.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
    }

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action triggers a query; returning false leaves the editor's
                // default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyBord = mEtKeyWord.getText().toString();
                    if (TextUtils.isEmpty(keyBord)) {
                        // An empty keyword only shows a toast and sends no request.
                        showToast("请输入搜索内容");
                    } else {
                        // a new search always starts from the first page
                        pageNum = 1;
                        getPresenter().loadNewsList(pageNum, keyBord, gameClassifyId);
                    }
                }
                return false;
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull-to-refresh restarts at page 1 with the current keyword and category, so
                // showNewsList replaces the rows.
                pageNum = 1;
                getPresenter().loadNewsList(pageNum, keyBord, gameClassifyId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page is advanced before the request; showErrorMessage undoes this if the
                // request fails.
                pageNum++;
                loadingMore = true;
                getPresenter().loadNewsList(pageNum, keyBord, gameClassifyId);
            }
        });

        mAdapter.setOnClickFollowListener(new NewsListAdapter.onClickFollowListener() {
            @Override public void onClick(int position) {
                boolean boo = Hawk.get("is_login", false);
                if (!boo) {
                    LoginActivity.open(mContext);
                    return;
                }
                // Compares the row's author with the stored userId (0 if none is stored) to block
                // following oneself.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    mContext.showToast("无法关注自己");
                    return;
                }
                // The requested action is 1 when isFlow is 2 and 2 otherwise; the row flag is
                // flipped only when followUser reports success.
                getPresenter().follow(position, datalist.get(position).getUserId(), datalist.get(position).getIsFlow() == 2 ? 1 : 2);

            }

            @Override public void onDiggClick(int position) {
                // Sends 2 when isPraise is 1 and 1 otherwise; praiseSuccess then flips the row's
                // flag.
                getPresenter().praise(position, datalist.get(position).getId(), datalist.get(position).getIsPraise() == 1 ? 2 : 1);
            }

            @Override public void onAvatarClick(int position) {
                // Mode 1 opens the user's own home page and mode 2 opens another user's page.
                if (datalist.get(position).getUserId() == Hawk.get("userId", 0L)) {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 1);
                } else {
                    PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 2);
                }
            }

            @Override public void onGiftClick(int position) {
            }
        });

        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                NewsDetailsActivity.open(mContext, datalist.get(position).getId(),position, false);
            }
        });

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        // Example: a load-more from page 2 raises pageNum to 3; if it fails, pageNum drops back to
        // 2, so the next load-more asks for page 3 again. A failed refresh leaves pageNum at 1.
        if (loadingMore && pageNum > 1) {
            pageNum--;
        }
        loadingMore = false;
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void showNewsList(NewsListDto succeed) {
        // Page 1 replaces the rows and later pages append; for example, 10 results on page 1
        // followed by 10 on page 2 gives 20 rows.
        if (pageNum == 1) {
            datalist.clear();
        }
        datalist.addAll(succeed.getArticleInfoList());
        mAdapter.notifyDataSetChanged();
        loadingMore = false;
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void followUser(int position) {
        // The toast is chosen from the clicked row's flag before it is flipped.
        if (datalist.get(position).getIsFlow() == 2) {
            mContext.showToast("已关注");
        } else {
            mContext.showToast("取消关注");
        }
        // Every row by the same author is flipped, so all of that author's articles show the same
        // follow state.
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

    @Override
    public void praiseSuccess(int position) {
        // The flag alternates between 1 and 2.
        if (datalist.get(position).getIsPraise() == 1) {
            datalist.get(position).setIsPraise(2);
        } else {
            datalist.get(position).setIsPraise(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override public void showChatRoomGiftList(ChatGiftDto succeed, int index) {
        // A new dialog is built for each call; index is the row whose author receives the gift.
        giftDialog = new ChatGiftDialog(mContext, succeed, true);
        giftDialog.setOnItemClickListener(new ChatGiftDialog.onItemClickListener() {
            @Override public void onItemClick(int position) {
                // Picking a gift drops the dialog reference and sends that gift's id, name and
                // image to the author of row index.
                giftDialog = null;
                long userId = datalist.get(index).getUserId();
                getPresenter().sendGift(userId, succeed.getGiftList().get(position).getId(), succeed.getGiftList().get(position).getGiftName(), succeed.getGiftList().get(position).getGiftImage());
            }
        });
        giftDialog.show();
    }

    @Override public void showSendSuccess(String giftName, String giftImage) {
        mContext.showToast("赠送成功");
    }
}
