/*
 * Shows two tag grids for game certification, both filled from one presenter response: games
 * already certified, and a second list that carries an audit badge per game. init builds adapters
 * over two lists the activity owns, showData refills those lists in place and notifies the
 * adapters, and onResume asks the presenter again for both the game data and the real-name status.
 * Tapping a certified game opens a reset screen; tapping one in the second grid routes by the
 * cached real-name status.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.auth.GameCertificationDto;
import com.melbelia.playtogether.dto.auth.IsRealNameAuthDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.GameAuthTablePresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.GameAuthTableView;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@CreatePresenter(presenter = {GameAuthTablePresenter.class})
public class GameAuthTableActivity extends MBaseActivity<GameAuthTablePresenter> implements GameAuthTableView {

    @BindView(R.id.my_ganme)
    TagFlowLayout mMyGanme;
    @BindView(R.id.ll_myGame)
    LinearLayout mLlMyGame;
    @BindView(R.id.all_ganme)
    TagFlowLayout mAllGanme;
    @BindView(R.id.ll_allGame)
    LinearLayout mLlAllGame;
    // Both adapters are null until init builds them, and showData calls notifyDataChanged on them.
    private TagAdapter myGameAdapter;
    private TagAdapter allGameAdapter;

    // These lists are handed to the adapters and only cleared and refilled, never reassigned, so
    // adapter positions match the indices the click handlers read.
    private List<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean> tiplist = new ArrayList<>();
    private List<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean> alllist = new ArrayList<>();
    // Null until the presenter delivers a result through isRealNameAuth; the second grid's click
    // handler checks it.
    private IsRealNameAuthDto isRealNameAuthDto;


    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, GameAuthTableActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are issued on every resume, so the lists and the real-name status refresh
        // after returning from the screens opened by the tag clicks.
        getPresenter().loadGameAuth();
        getPresenter().isRealNameAuth();
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_game_auth_table;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("游戏认证");

        myGameAdapter = new TagAdapter<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean>(tiplist) {
            @Override
            public View getView(FlowLayout parent, int position, GameCertificationDto.GetGameCertificationListBean.CertificationGameBean bean) {
                // Inflating against a parent with attachToRoot false gives the view layout params
                // without adding it, which the MarginLayoutParams cast below needs; the 30 and 20
                // margins are in pixels.
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_game, mMyGanme, false);
                TextView tvName = tvTip.findViewById(R.id.tv_gameName);
                TextView tvAuth = tvTip.findViewById(R.id.tv_auth);
                tvName.setText(bean.getClassifyName());
                tvAuth.setVisibility(View.GONE);
                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                ll.rightMargin = 30;
                ll.bottomMargin = 20;
                tvTip.setLayoutParams(ll);
                return tvTip;

            }
        };
        mMyGanme.setAdapter(myGameAdapter);


        allGameAdapter = new TagAdapter<GameCertificationDto.GetGameCertificationListBean.CertificationGameBean>(alllist) {
            @Override
            public View getView(FlowLayout parent, int position, GameCertificationDto.GetGameCertificationListBean.CertificationGameBean bean) {
                View tvTip = LayoutInflater.from(mContext).inflate(R.layout.item_auth_game, mMyGanme, false);
                TextView tvName = tvTip.findViewById(R.id.tv_gameName);
                TextView tvAuth = tvTip.findViewById(R.id.tv_auth);
                tvName.setText(bean.getClassifyName());
                // The audit status picks the badge: 0 and 2 hide it with INVISIBLE so it still
                // takes up space, 1 and 3 show it with their own text, and any other value leaves
                // it as inflated.
                if (bean.getAuditStatus() == 0) {
                    tvAuth.setVisibility(View.INVISIBLE);
                } else if (bean.getAuditStatus() == 1) {
                    tvAuth.setVisibility(View.VISIBLE);
                    tvAuth.setText("待审核");
                } else if (bean.getAuditStatus() == 2) {
                    tvAuth.setVisibility(View.INVISIBLE);
                } else if (bean.getAuditStatus() == 3) {
                    tvAuth.setVisibility(View.VISIBLE);
                    tvAuth.setText("审核失败");
                }
                ViewGroup.MarginLayoutParams ll = (ViewGroup.MarginLayoutParams) tvTip.getLayoutParams();
                ll.rightMargin = 30;
                ll.bottomMargin = 20;
                tvTip.setLayoutParams(ll);
                return tvTip;
            }
        };
        mAllGanme.setAdapter(allGameAdapter);

    }

    @Override
    protected void initListener() {

        mAllGanme.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // With no cached status, a tap only re-requests it; the user has to tap again once
                // the result arrives.
                if (isRealNameAuthDto == null) {
                    getPresenter().isRealNameAuth();
                } else {
                    // Status 1 forwards the stored identity and payment fields to the upload
                    // screen; 0 and 3 open the real-name form with flag 1 (3 after a toast), 2
                    // only shows a toast, and other values do nothing.
                    if (isRealNameAuthDto.getIsRealNameAuth() == 1) {
                        Map<String, Object> params = new HashMap<>();
                        params.put("realName", isRealNameAuthDto.getRealName());
                        params.put("idCard", isRealNameAuthDto.getIdCard());
                        params.put("idCardImage1", isRealNameAuthDto.getIdCardImage1());
                        params.put("idCardImage2", isRealNameAuthDto.getIdCardImage2());
                        params.put("alipayAccount", isRealNameAuthDto.getAlipayAccount());
                        params.put("alipayName", isRealNameAuthDto.getAlipayName());

                        UpLoadGameAuthActivity.open(mContext, alllist.get(position).getGameId(), alllist.get(position).getClassifyName(), params);
                    } else if (isRealNameAuthDto.getIsRealNameAuth() == 2) {
                        showToast("实名认证审核中,请耐心等待");
                    } else if (isRealNameAuthDto.getIsRealNameAuth() == 3) {
                        showToast( "实名认证被拒绝,请重新填写");
                        ManitoSubmitAuthInfo1Activity.open(mContext, alllist.get(position).getGameId(), alllist.get(position).getClassifyName(), 1);
                    } else if (isRealNameAuthDto.getIsRealNameAuth() == 0) {
                        ManitoSubmitAuthInfo1Activity.open(mContext, alllist.get(position).getGameId(), alllist.get(position).getClassifyName(), 1);
                    }
                }
                return true;
            }
        });

        mMyGanme.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // The position indexes tiplist directly because the adapter draws from that same
                // list.
                HResetGameAuthActivity.open(mContext, tiplist.get(position).getPlayAuthId(), tiplist.get(position).getGameId(), tiplist.get(position).getClassifyName());
                return true;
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
        // Errors surface only as a toast; both lists keep their previous contents.
        showToast(message);
    }

    @Override
    public void showData(GameCertificationDto succeed) {
        // Clearing and refilling keeps the list objects the adapters hold, so notifyDataChanged
        // redraws the new data; a null list in the response makes addAll throw.
        tiplist.clear();
        alllist.clear();
        tiplist.addAll(succeed.getGetGameCertificationList().getSuccessCertificationGame());
        alllist.addAll(succeed.getGetGameCertificationList().getLastCertificationGame());
        myGameAdapter.notifyDataChanged();
        allGameAdapter.notifyDataChanged();
    }

    @Override
    public void isRealNameAuth(IsRealNameAuthDto dto) {
        // Cached for the next tap and replaced by the response to each resume's request.
        isRealNameAuthDto = dto;
    }
}
