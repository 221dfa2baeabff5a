/*
 * Shows the user's certification options in three grids: certifications already earned (game and
 * entertainment together), games still open to certify, and entertainment services still open to
 * certify. Each time the screen resumes, it asks the presenter for the certification lists and for
 * the user's real-name status. The view callbacks showData and isRealNameAuth store those results
 * in the three lists and in isRealNameAuthDto. Grid taps read that cached status to choose the
 * next screen. A tap that needs the status before it has loaded only requests it again and does
 * nothing else.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameCertificationDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.GameAuthTablePresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.GameAuthTableView;
import com.melbelia.playtogether.ui.home.adapter.SkillCategoryAdapter;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.widget.NGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏认证/娱乐服务认证
 */

@CreatePresenter(presenter = {GameAuthTablePresenter.class})
public class GameAuthTableNewActivity extends MBaseActivity<GameAuthTablePresenter> implements GameAuthTableView {
    @BindView(R.id.gv_mine)
    NGridView gvMine;
    @BindView(R.id.gv_cate)
    NGridView gvCate;
    @BindView(R.id.gv_ent)
    NGridView gvEnt;
    // Each adapter wraps one of the lists below; showData notifies all three, so they must already
    // exist when data arrives.
    private SkillCategoryAdapter myGameAdapter;
    private SkillCategoryAdapter gameAdapter;
    private SkillCategoryAdapter entAdapter;
    // Earned certifications from both the game and the entertainment side, shown together in
    // gvMine.
    private List<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean> mylist = new ArrayList<>();
    // Games the user can still apply for, shown in gvCate; entlist does the same for entertainment
    // services in gvEnt.
    private List<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean> gamelist = new ArrayList<>();
    private List<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean> entlist = new ArrayList<>();
    // Last real-name status from the presenter; it stays null until the first isRealNameAuth
    // callback, and the click handlers check for null before reading it.
    private IsRealNameAuthDto isRealNameAuthDto;

    // Passes null as the first argument, which matches onGetBundle reading nothing.
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, GameAuthTableNewActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_game_auth_table_new;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the three @BindView grids through the generated
        // GameAuthTableNewActivity_ViewBinding; the grid fields are null until this call.
        ButterKnife.bind(this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("大神认证");
        // Each adapter gets the same list object that showData later clears and refills.
        myGameAdapter = new SkillCategoryAdapter(this, mylist);
        gvMine.setAdapter(myGameAdapter);
        gameAdapter = new SkillCategoryAdapter(this, gamelist);
        gvCate.setAdapter(gameAdapter);
        entAdapter = new SkillCategoryAdapter(this, entlist);
        gvEnt.setAdapter(entAdapter);

    }

    @Override
    protected void initListener() {
        gvMine.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Entries of type 1 go to the reset screen with their playAuthId; any other type
                // goes to the entertainment upload screen, which also receives the playAuthId.
                if (mylist.get(position).getType() == 1) {
                    HResetGameAuthActivity.open(mContext, mylist.get(position).getPlayAuthId(), mylist.get(position).getGameId(), mylist.get(position).getClassifyName());
                } else {
                    // Without a cached status, the tap only starts a fetch, and the user has to
                    // tap again once the callback has stored the result.
                    if (isRealNameAuthDto == null) {
                        getPresenter().isRealNameAuth();
                        return;
                    }
                    // The same six identity and Alipay fields are gathered in every branch that
                    // opens an upload screen.
                    Map<String, Object> params = new HashMap<>();
                    params.put("realName", isRealNameAuthDto.getRealName());
                    params.put("idCard", isRealNameAuthDto.getIdCard());
                    params.put("idCardImage1", isRealNameAuthDto.getIdCardImage1());
                    params.put("idCardImage2", isRealNameAuthDto.getIdCardImage2());
                    params.put("alipayAccount", isRealNameAuthDto.getAlipayAccount());
                    params.put("alipayName", isRealNameAuthDto.getAlipayName());
                    UploadEntAuthActivity.open(mContext, mylist.get(position).getGameId(), mylist.get(position).getClassifyName(), params, mylist.get(position).getPlayAuthId());

                }
            }
        });

        gvCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isRealNameAuthDto == null) {
                    getPresenter().isRealNameAuth();
                    return;
                }

                // Status 1 opens the game upload screen with the identity fields. Status 2 only
                // shows the under-review toast. Status 3 shows the rejected toast and reopens the
                // real-name form. Status 0 opens the form directly. Any other value does nothing.
                if (isRealNameAuthDto.getIsRealNameAuth() == 1) {//认证成功
                    Map<String, Object> params = new HashMap<>();
                    params.put("realName", isRealNameAuthDto.getRealName());
                    params.put("idCard", isRealNameAuthDto.getIdCard());
                    params.put("idCardImage1", isRealNameAuthDto.getIdCardImage1());
                    params.put("idCardImage2", isRealNameAuthDto.getIdCardImage2());
                    params.put("alipayAccount", isRealNameAuthDto.getAlipayAccount());
                    params.put("alipayName", isRealNameAuthDto.getAlipayName());
                    UpLoadGameAuthActivity.open(mContext, gamelist.get(position).getGameId(), gamelist.get(position).getClassifyName(), params);
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 2) {
                    showToast("实名认证审核中,请耐心等待");
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 3) {
                    showToast("实名认证被拒绝,请重新填写");
                    // The last argument is 1 from this grid and 2 from gvEnt.
                    ManitoSubmitAuthInfo1Activity.open(mContext, gamelist.get(position).getGameId(), gamelist.get(position).getClassifyName(), 1);

                } else if (isRealNameAuthDto.getIsRealNameAuth() == 0) {

                    ManitoSubmitAuthInfo1Activity.open(mContext, gamelist.get(position).getGameId(), gamelist.get(position).getClassifyName(), 1);
                }


            }
        });

        gvEnt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (isRealNameAuthDto == null) {
                    getPresenter().isRealNameAuth();
                    return;
                }

                // Same status branching as gvCate, except that status 1 opens the entertainment
                // upload screen without a playAuthId.
                if (isRealNameAuthDto.getIsRealNameAuth() == 1) {//认证成功
                    Map<String, Object> params = new HashMap<>();
                    params.put("realName", isRealNameAuthDto.getRealName());
                    params.put("idCard", isRealNameAuthDto.getIdCard());
                    params.put("idCardImage1", isRealNameAuthDto.getIdCardImage1());
                    params.put("idCardImage2", isRealNameAuthDto.getIdCardImage2());
                    params.put("alipayAccount", isRealNameAuthDto.getAlipayAccount());
                    params.put("alipayName", isRealNameAuthDto.getAlipayName());
                    UploadEntAuthActivity.open(mContext, entlist.get(position).getGameId(), entlist.get(position).getClassifyName(), params);
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 2) {
                    showToast("实名认证审核中,请耐心等待");
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 3) {
                    showToast("实名认证被拒绝,请重新填写");
                    ManitoSubmitAuthInfo1Activity.open(mContext, entlist.get(position).getGameId(), entlist.get(position).getClassifyName(), 2);
                } else if (isRealNameAuthDto.getIsRealNameAuth() == 0) {
                    //申请大神认证
                    ManitoSubmitAuthInfo1Activity.open(mContext, entlist.get(position).getGameId(), entlist.get(position).getClassifyName(), 2);
                }


            }
        });
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Errors surface only as a toast; the grids keep whatever they showed before.
        showToast(message);
    }

    @Override
    public void showData(GameCertificationDto succeed) {
        // The lists are cleared and refilled in place, so the list objects given to the adapters
        // in init remain the ones shown. For example, 2 earned games plus 1 earned entertainment
        // service give gvMine 3 cells, with the games first.
        mylist.clear();
        gamelist.clear();
        entlist.clear();
        mylist.addAll(succeed.getGetGameCertificationList().getSuccessCertificationGame());
        mylist.addAll(succeed.getGetEntertainmentCertificationList().getSuccessCertificationEntertainment());

        gamelist.addAll(succeed.getGetGameCertificationList().getLastCertificationGame());
        entlist.addAll(succeed.getGetEntertainmentCertificationList().getLastCertificationEntertainment());
        myGameAdapter.notifyDataSetChanged();
        gameAdapter.notifyDataSetChanged();
        entAdapter.notifyDataSetChanged();

    }

    @Override
    public void isRealNameAuth(IsRealNameAuthDto succeed) {
        // Only caches the result; a tap that triggered this fetch is not replayed.
        this.isRealNameAuthDto = succeed;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume refreshes both the grids and the cached status after returning
        // from any of the screens opened above.
        getPresenter().loadGameAuth();
        getPresenter().isRealNameAuth();
    }
}
