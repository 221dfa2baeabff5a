/*
 * Shows a two-level picker: a vertical list of top-level categories, and a grid of the game
 * classes under the selected one. init asks the presenter for classify data with argument 2, and
 * showGameClassify2 fills the list and selects the first row. Tapping a grid item opens the
 * submission screen, but only after the real-name data has arrived; onResume fetches that data
 * again each time the screen returns. Deleting a certification goes through three calls: the
 * adapter's delete callback, then article(), which shows a confirm dialog, then deleteSuccess.
 * clickPos carries the chosen grid position across all three.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.miritix.kira.kiralibrary.BaseRecyclerAdapter;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto2;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.dto.auth.MasterAuthDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.MasterAuthListPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterAuthListView;
import com.melbelia.playtogether.ui.mine.adapter.Level1CategoryAdapter;
import com.melbelia.playtogether.ui.mine.adapter.MasterCategoryAdapter;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.HintDialog2;
import com.norsarix.library.widget.NGridView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {MasterAuthListPresenter.class})
public class MasterAuthListNewActivity extends MBaseActivity<MasterAuthListPresenter> implements MasterAuthListView {
    @BindView(R.id.gv_mine)
    NGridView gvMine;
    private MasterCategoryAdapter masterCategoryAdapter;
    private Level1CategoryAdapter level1CategoryAdapter;
    // Holds the grid position from the last delete tap. The confirm callback in article() reads
    // it, so it must still point at the same item when the user confirms.
    private int clickPos;
    // Stays null until the presenter calls isRealNameAuth(dto). While it is null, grid taps only
    // trigger a new fetch.
    private IsRealNameAuthDto isRealNameAuthDto;
    @BindView(R.id.rv_cat1)
    RecyclerView rvCat1;

    public MasterAuthListNewActivity() {
    }

    public static void open(MBaseActivity mContext, List<MasterAuthDto> succeed) {
        Bundle bundle = new Bundle();
        // The cast throws ClassCastException if the caller passes a List implementation that is
        // not Serializable.
        bundle.putSerializable("succeed", (Serializable) succeed);
        mContext.startActivity(bundle, MasterAuthListNewActivity.class);
    }

    protected void onGetBundle(Bundle bundle) {

    }

    protected int getViewId() {
        return R.layout.activity_master_auth_list_new;
    }

    // Both adapters are created here, before the classify request is sent, because
    // showGameClassify2 and selectCat1 use both of them.
    protected void init(Bundle savedInstanceState) {
        this.setTitle("技能认证");
        initCat1();
        this.masterCategoryAdapter = new MasterCategoryAdapter(this, new ArrayList<>());
        this.gvMine.setAdapter(this.masterCategoryAdapter);
        this.getPresenter().loadHomeGameClassify2(2);
    }

    private void initCat1() {
        level1CategoryAdapter = new Level1CategoryAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCat1.setLayoutManager(layoutManager);
        rvCat1.setAdapter(level1CategoryAdapter);
        // Tapping a top-level row routes through selectCat1, which also swaps the grid contents.
        level1CategoryAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, BaseRecyclerAdapter.CommonHolder holder, int position) {
                selectCat1(position);
            }
        });
    }

    protected void initListener() {
        this.gvMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // An item with audit status 1 is still under review, so the tap only shows a toast
                // and opens nothing.
                if (((GameClassifyDto2.GameClassListBean.GetGameClassDtosBean) MasterAuthListNewActivity.this.masterCategoryAdapter.getData().get(i)).getAuditStatus() == 1) {
                    MasterAuthListNewActivity.this.showToast("认证审核中,请耐心等待");
                } else {
                    GameClassifyDto2.GameClassListBean.GetGameClassDtosBean dto = (GameClassifyDto2.GameClassListBean.GetGameClassDtosBean) MasterAuthListNewActivity.this.masterCategoryAdapter.getData().get(i);
                    // If the real-name data is not loaded yet, this tap is consumed by a new
                    // fetch, and the user has to tap again after it arrives.
                    if (MasterAuthListNewActivity.this.isRealNameAuthDto == null) {
                        MasterAuthListNewActivity.this.getPresenter().isRealNameAuth();
                        return;
                    }
                    // The four real-name fields are forwarded, together with the item's id,
                    // classify name and auth id, so the next screen does not ask for identity
                    // again.
                    Map<String, Object> params = new HashMap();
                    params.put("realName", MasterAuthListNewActivity.this.isRealNameAuthDto.getRealName());
                    params.put("idCard", MasterAuthListNewActivity.this.isRealNameAuthDto.getIdCard());
                    params.put("idCardImage1", MasterAuthListNewActivity.this.isRealNameAuthDto.getIdCardImage1());
                    params.put("idCardImage2", MasterAuthListNewActivity.this.isRealNameAuthDto.getIdCardImage2());
                    MasterSubmitAuthInfo2NewActivity.open(MasterAuthListNewActivity.this.mContext, params, dto.getId(), dto.getClassifyName(), dto.getAuthId());
                }
            }
        });
        // A delete tap does not delete anything yet. It records the position and requests system
        // article 9, whose arrival in article() opens the confirm dialog.
        this.masterCategoryAdapter.setOnClick(new MasterCategoryAdapter.onClick() {
            public void delete(int position) {
                MasterAuthListNewActivity.this.clickPos = position;
                ((MasterAuthListPresenter) MasterAuthListNewActivity.this.getPresenter()).getSystemArticle(9);
            }
        });
    }

    protected boolean isUseBaseTitleBar() {
        return true;
    }

    public void hideLoading() {
    }

    public void showLoading() {
    }

    // Errors are only shown as a toast; the code and the error-layout flag are not used.
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        this.showToast(message);
    }

    public void article(ArticleDto succeed, int pos) {
        String content = succeed.getContent();
        // The article's content becomes the dialog body, shown with two buttons.
        HintDialog2 deleteDialog = new HintDialog2(this.mContext, "注销", content, new String[]{"取消", "确定"});
        deleteDialog.setCallback(new HintDialog2.Callback() {
            // On confirm, the auth id of the grid item at clickPos is sent for deletion, and that
            // same position is passed on so deleteSuccess can update the right item.
            public void callback() {
                ((MasterAuthListPresenter) MasterAuthListNewActivity.this.getPresenter()).deleteAuth(((GameClassifyDto2.GameClassListBean.GetGameClassDtosBean) MasterAuthListNewActivity.this.masterCategoryAdapter.getData().get(MasterAuthListNewActivity.this.clickPos)).getAuthId(), MasterAuthListNewActivity.this.clickPos);
            }

            public void cancle() {
            }
        });
        deleteDialog.show();
    }

    // Replaces the top-level list and immediately selects index 0, so the grid shows the first
    // category's classes.
    public void showGameClassify2(GameClassifyDto2 dto) {
        level1CategoryAdapter.setNewData(dto.getGameClassList());
        selectCat1(0);
    }

    // All select flags are cleared before one is set, so exactly one row is highlighted. For
    // example, tapping row 2 of 3 leaves rows 0 and 1 false and row 2 true, and the grid then
    // shows row 2's getGetGameClassDtos list.
    private void selectCat1(int position) {
        List<GameClassifyDto2.GameClassListBean> items = level1CategoryAdapter.getData();
        for (GameClassifyDto2.GameClassListBean bean : items) {
            bean.setSelect(false);
        }
        items.get(position).setSelect(true);
        level1CategoryAdapter.notifyDataSetChanged();
        masterCategoryAdapter.setData(items.get(position).getGetGameClassDtos());
        masterCategoryAdapter.notifyDataSetChanged();
    }

    // The item is reset locally rather than reloaded: auditStatus and authId both become 0. A
    // later tap on it therefore passes auth id 0 to the submission screen.
    public void deleteSuccess(int position) {
        this.showToast("注销成功");
        ((GameClassifyDto2.GameClassListBean.GetGameClassDtosBean) this.masterCategoryAdapter.getData().get(position)).setAuditStatus(0);
        ((GameClassifyDto2.GameClassListBean.GetGameClassDtosBean) this.masterCategoryAdapter.getData().get(position)).setAuthId(0);
        this.masterCategoryAdapter.notifyDataSetChanged();
    }

    public void isRealNameAuth(IsRealNameAuthDto dto) {
        this.isRealNameAuthDto = dto;
    }

    // Refetches real-name data every time the screen comes to the front, for example after
    // returning from identity submission.
    protected void onResume() {
        super.onResume();
        this.getPresenter().isRealNameAuth();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds gvMine and rvCat1 through the generated binding once the base onCreate has
        // returned.
        ButterKnife.bind(this);
    }
}
