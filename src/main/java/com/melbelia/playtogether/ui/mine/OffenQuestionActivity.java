/*
 * FAQ list screen. init builds a vertical list over the shared datas list and asks the presenter
 * to load questions. showData replaces the list contents and switches the status layout to empty
 * or success. Tapping a row asks the presenter for that question's details, which arrive in
 * showDetails and open a web view with the title and content.
 */
package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDetailDto;
import com.melbelia.playtogether.dto.QuestionDto;
import com.melbelia.playtogether.mvp.presenter.mine.OffenQuestionPresenter;
import com.melbelia.playtogether.mvp.view.mine.OffenQuestionView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.mine.adapter.QuestionAdapter;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = {OffenQuestionPresenter.class})
public class OffenQuestionActivity extends MBaseActivity<OffenQuestionPresenter> implements OffenQuestionView {

    // Handed to the adapter by reference, so showData edits it in place rather than replacing it.
    private List<QuestionDto> datas = new ArrayList<>();
    private QuestionAdapter mAdapter;
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, OffenQuestionActivity.class);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // The message is always shown as a toast; the error layout appears only when the flag is
        // set.
        showToast(message);
        if (isShowErrorLayout)
            statusLayoutManager.showErrorLayout();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind(this) fills mListView and mRefLayout through
        // OffenQuestionActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("常见问题");
        mRefLayout.enabelRefresh(true);
        mRefLayout.enableLoadMore(true);
        // Attaches the status layout to the refresh view so the empty, error and success states
        // swap over it.
        initStatus(mRefLayout);
        mAdapter = new QuestionAdapter(datas);
        mListView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListView.setLayoutManager(manager);
        // The 1 dp divider is converted to pixels; for example, at density 3.0 it is 3 px.
        mListView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0f)));

        getPresenter().loadData();
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // The position indexes datas directly, which matches the adapter because both use
                // the same list.
                getPresenter().loadDetails(datas.get(position).getId());
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showData(List<QuestionDto> succeed) {

        // Contents are cleared and refilled before notifying; an empty result shows the empty
        // layout.
        datas.clear();
        datas.addAll(succeed);
        mAdapter.notifyDataSetChanged();
        if (datas.size() == 0)
            statusLayoutManager.showEmptyLayout();
        else
            statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void showDetails(ArticleDetailDto succeed) {
        WebViewActivity.open(mContext, succeed.getTitle(), succeed.getContent(), false);
    }
}
