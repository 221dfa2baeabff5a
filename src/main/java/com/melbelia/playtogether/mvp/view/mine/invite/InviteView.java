/*
 * View contract for invitations: it receives the user's invitation code info and the list of
 * invited users, and a notice once a referral code is set.
 */
package com.melbelia.playtogether.mvp.view.mine.invite;

import com.melbelia.playtogether.dto.invite.InviteDto;
import com.melbelia.playtogether.dto.invite.InviteUserDto;
import com.norsarix.library.base.BaseView;

import java.util.List;

public interface InviteView extends BaseView {

    void getInvitationCodeInfo(InviteDto inviteDto);

    void setBeInvitedCode();

    void getInvitedUsers(List<InviteUserDto> inviteUserDtos);
}
