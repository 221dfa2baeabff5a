/*
 * Searches users by keyword with paged results and shows matching game categories in a grid,
 * opening a profile or a category list on tap. The search key on the keyboard, pull-to-refresh and
 * load-more all call SearchManitoPresenter.loadSearch with the last keyword, the current
 * pageNumber and the type given at launch. Replies come back through showData or showErrorMessage.
 * pageNumber holds the paging state: a new search or a refresh sets it to 1, load-more raises it,
 * and a failed request lowers it again.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.SearchManitoDto;
import com.melbelia.playtogether.mvp.presenter.home.SearchManitoPresenter;
import com.melbelia.playtogether.mvp.view.home.SearchManitoView;
import com.melbelia.playtogether.ui.home.adapter.CategoryAdapter;
import com.melbelia.playtogether.ui.home.adapter.HomeSearchAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.NGridView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = SearchManitoPresenter.class)
public class SearchManitoActivity extends MBaseActivity<SearchManitoPresenter> implements SearchManitoView {
    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.gv_cate)
    NGridView mGvCate;
    @BindView(R.id.et_keyWord)
    EditText mEtKeyWord;
    private HomeSearchAdapter searchAdapter;
    private List<SearchManitoDto.UsersBean> datalist = new ArrayList<>();
    private CategoryAdapter mCategoryAdapter;
    private List<GameClassifyDto.GameClassifyBean> cateList = new ArrayList<>();
    /**
     * One-based page number; showData treats page 1 as a fresh result set.
     */
    private int pageNumber = 1;
    /**
     * Last submitted keyword, reused by refresh and load-more; it stays null until a search has
     * been submitted.
     */
    private String keyBord;
    /**
     * Read from the launch bundle and passed unchanged to every search request and to
     * ManitoListActivity.
     */
    private int type;

    public static void open(MBaseActivity context, int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        context.startActivity(bundle, SearchManitoActivity.class);
    }


    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_search_manito;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        searchAdapter = new HomeSearchAdapter(datalist);
        mListview.setAdapter(searchAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);    //使RecyclerView保持固定的大小
        // The divider thickness is 1dp converted to pixels for the current screen density.
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0f)));
        mCategoryAdapter = new CategoryAdapter(mContext, cateList);
        mGvCate.setAdapter(mCategoryAdapter);
    }

    @Override
    protected void initListener() {
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //软键盘设置  EditText输入监听
        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Captured only when the search action fires, so text typed later is not used
                    // by refresh or load-more until the next search.
                    keyBord = mEtKeyWord.getText().toString();
                    if (TextUtils.isEmpty(keyBord)) {
                        showToast("请输入搜索内容");
                    } else {
                        // Reset before querying so showData replaces the old results instead of
                        // appending to them.
                        pageNumber = 1;
                        getPresenter().loadSearch(keyBord, pageNumber, type);
                    }
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNumber = 1;
                getPresenter().loadSearch(keyBord, pageNumber, type);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Increments before the request, and showErrorMessage steps back on failure: on
                // page 2, load-more asks for 3, the request fails, the page returns to 2, and the
                // next load-more asks for 3 again.
                pageNumber++;
                getPresenter().loadSearch(keyBord, pageNumber, type);

            }
        });
        mGvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ManitoListActivity.open(mContext, cateList.get(position).getClassifyName(), cateList.get(position).getId(), type);
            }
        });

        searchAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Closes the search screen after opening the chosen user's home page.
                PersonHomePageActivity.open(mContext, datalist.get(position).getUserId(), 2);
                finish();
            }
        });

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        // Never goes below 1, so a failed first-page search or refresh keeps requesting page 1.
        if (pageNumber > 1) {
            pageNumber--;
        }
        // Ends the refresh or load-more animation, whichever one was running.
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void showData(SearchManitoDto succeed) {
        // Page 1 replaces both users and categories; later pages append the response's users and
        // categories to what is already shown.
        if (pageNumber == 1) {
            datalist.clear();
            cateList.clear();
        }
        datalist.addAll(succeed.getUsers());
        searchAdapter.notifyDataSetChanged();
        cateList.addAll(succeed.getClassifies());
        mCategoryAdapter.notifyDataSetChanged();
        mRefLayout.finishRefreshLoadingMore();
    }
}
