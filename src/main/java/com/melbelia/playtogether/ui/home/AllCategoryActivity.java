/*
 * A screen listing categories in two grids, game and entertainment, for a type passed in through
 * open. init fills both grids from empty lists and asks the presenter to load data for that type.
 * The presenter's result then comes back through showGameClassify, which replaces both lists and
 * refreshes the adapters. Tapping a cell in either grid opens ManitoListActivity with that
 * category's name and id plus the same type.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.mvp.presenter.home.AllCategoryPresenter;
import com.melbelia.playtogether.mvp.view.home.AllCategoryView;
import com.melbelia.playtogether.ui.home.adapter.CategoryAdapter;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.NGridView;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = AllCategoryPresenter.class)
public class AllCategoryActivity extends MBaseActivity<AllCategoryPresenter> implements AllCategoryView {

    @BindView(R.id.gv_cate)
    NGridView mGvCate;
    private List<GameClassifyDto.GameClassifyBean> catelist = new ArrayList<>();
    private List<GameClassifyDto.GameClassifyBean> entlist = new ArrayList<>();

    private CategoryAdapter mCategoryAdapter;

    @BindView(R.id.gv_ent)
    NGridView   gvEnt;
    private CategoryAdapter entCategoryAdapter;
    @BindView(R.id.tv_ent)
    TextView tvEnt;
    @BindView(R.id.tv_game)
    TextView tvGame;

    /**
     * The value given to open. It is sent unchanged to the presenter and to ManitoListActivity,
     * and a value of 2 hides the entertainment section.
     */
    private int type;

    public static void open(MBaseActivity context,int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        context.startActivity(bundle,AllCategoryActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_all_category;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
     // Bundle.getInt gives 0 when the key is absent.
     type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("更多分类");
        // Each adapter keeps a reference to its list, so clearing and refilling that list followed
        // by notifyDataSetChanged updates the grid.
        mCategoryAdapter = new CategoryAdapter(mContext,catelist);
        entCategoryAdapter = new CategoryAdapter(mContext,entlist);
        mGvCate.setAdapter(mCategoryAdapter);
        gvEnt.setAdapter(entCategoryAdapter);

        // For type 2, the entertainment grid and both section titles are hidden, leaving only the
        // untitled game grid.
        if(type == 2){
       //没有娱乐
            gvEnt.setVisibility(View.GONE);
            tvGame.setVisibility(View.GONE);
            tvEnt.setVisibility(View.GONE);
        }

        getPresenter().loadHomeGameClassify(type);
    }

    @Override
    protected void initListener() {
        mGvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ManitoListActivity.open(mContext,catelist.get(position).getClassifyName(),catelist.get(position).getId(),type);

            }
        });

        gvEnt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ManitoListActivity.open(mContext,entlist.get(position).getClassifyName(),entlist.get(position).getId(),type);

            }
        });
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
            showToast(message);
    }

    @Override
    public void showGameClassify(GameClassifyDto result) {

        // Both lists are cleared before refilling, so a repeated load replaces the old cells
        // rather than adding to them.
        catelist.clear();
        entlist.clear();

        catelist.addAll(result.getGameClassList());
        // When there are no entertainment categories, that list stays empty and its grid shows
        // nothing.
        if (result.getEntertainmentClassifys() != null) {
            entlist.addAll(result.getEntertainmentClassifys());
        }
        mCategoryAdapter.notifyDataSetChanged();
        entCategoryAdapter.notifyDataSetChanged();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Butter Knife fills the @BindView fields from the window's decor view through
        // AllCategoryActivity_ViewBinding.
        ButterKnife.bind(this);
    }

}
