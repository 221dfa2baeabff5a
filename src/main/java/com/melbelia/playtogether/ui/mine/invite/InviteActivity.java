/*
 * Shows the user's own invitation code, the promotion notes and the list of users they invited,
 * and lets the user enter an inviter's code. init creates the list adapter over the shared datas
 * list and asks the presenter for the code info and the invited users. The presenter answers
 * through the InviteView callbacks, which update the views. The invite button opens an InputDialog
 * built in initListener, and that dialog sends the entered code to the presenter; once the code is
 * accepted, setBeInvitedCode hides the button.
 */
package com.melbelia.playtogether.ui.mine.invite;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.invite.InviteDto;
import com.melbelia.playtogether.dto.invite.InviteUserDto;
import com.melbelia.playtogether.mvp.presenter.mine.invite.InvitePresenter;
import com.melbelia.playtogether.mvp.view.mine.invite.InviteView;
import com.melbelia.playtogether.widget.InputDialog;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

@CreatePresenter(presenter = InvitePresenter.class)
public class InviteActivity extends MBaseActivity<InvitePresenter> implements InviteView {


    /**
     * Starts this screen from another MBaseActivity, passing null where extras would go.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, InviteActivity.class);
    }

    @BindView(R.id.invite_list_view)
    ListView listView;
    @BindView(R.id.invite_notice)
    TextView notice;
    @BindView(R.id.invite_my_code)
    TextView myCode;
    @BindView(R.id.invite_my_invite_count)
    TextView inviteCount;
    @BindView(R.id.invite_invite_btn)
    View inviteBtn;

    /**
     * Owned by this activity and shared with the adapter. It is refilled in place, so the adapter
     * keeps the same reference.
     */
    private List<InviteUserDto> datas = new ArrayList<>();
    private InviteListAdapter mAdapter;
    private InputDialog inputDialog;

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Only the message is shown, as a toast; code and isShowErrorLayout are not used.
        showToast(message);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The adapter is created before the presenter requests, because getInvitedUsers notifies
        // it when the answer arrives.
        mAdapter = new InviteListAdapter(mContext, datas);
        listView.setAdapter(mAdapter);
        getPresenter().getInvitationCodeInfo();
        getPresenter().getInvitedUsers();
    }

    @Override
    protected void initListener() {
        // The invite click handler shows this dialog, so the dialog is null until this method has
        // run.
        inputDialog = new InputDialog(mContext);
        inputDialog.setCallback(new InputDialog.Callback() {
            @Override
            public void callback(String lable) {
                // The typed text is passed on unchanged. The cancel callback does nothing.
                getPresenter().setBeInvitedCode(lable);
            }

            @Override
            public void cancle() {

            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @OnClick({R.id.invite_back, R.id.invite_invite_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.invite_back:
                onBackPressed();
                break;
            case R.id.invite_invite_btn:
                inputDialog.show();
                break;
        }
    }

    @Override
    public void getInvitationCodeInfo(InviteDto inviteDto) {
        // Without a code record, only the notice text is updated and the button keeps the
        // visibility it already had.
        if (inviteDto.getInvitationCode() != null) {
            // StringUtils.isEmpty treats null and "" alike: both show the button, and any other
            // value hides it.
            if (StringUtils.isEmpty(inviteDto.getInvitationCode().getBeInvitiedCode())) {
                inviteBtn.setVisibility(View.VISIBLE);
            } else {
                inviteBtn.setVisibility(View.GONE);
            }
            myCode.setText(inviteDto.getInvitationCode().getInvitationCode());
        }
        notice.setText(inviteDto.getPromotionNodes());
    }

    @Override
    public void setBeInvitedCode() {
        // Hiding the button after the presenter reports success stops a second code from being
        // entered on this screen.
        inviteBtn.setVisibility(View.GONE);
        showToast("邀请码正确");
    }

    @Override
    public void getInvitedUsers(List<InviteUserDto> userDtoList) {
        // The count is the size of the returned list followed by the 人 suffix, e.g. 3 users gives
        // "3人".
        inviteCount.setText(userDtoList.size() + "人");
        // Clearing before adding replaces the old rows, so a repeated load does not duplicate
        // entries.
        datas.clear();
        datas.addAll(userDtoList);
        mAdapter.notifyDataSetChanged();
    }
}
