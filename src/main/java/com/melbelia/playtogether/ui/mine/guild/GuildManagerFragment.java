/*
 * Inflates the manager layout and sends clicks on its four options, apply for officer, officer
 * list, set and member level, to one onViewClicked switch. The base fragment's lifecycle and
 * loading hooks have empty bodies here.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseFragment;

public class GuildManagerFragment extends MBaseFragment {


    @Override
    protected int getViewId() {
        return R.layout.fragment_guild_manager;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }


    /**
     * The annotation lists the ids whose clicks arrive here, and the switch picks a case by the
     * clicked view's id.
     */
    @OnClick({R.id.lu_manager_apply_for_officer, R.id.lu_manager_officer_list, R.id.lu_manager_set, R.id.lu_manager_member_level})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lu_manager_apply_for_officer:
                break;
            case R.id.lu_manager_officer_list:
                break;
            case R.id.lu_manager_set:
                break;
            case R.id.lu_manager_member_level:
                break;
        }
    }
}
