// Stand-in for the Easemob IM SDK's EMOptions (native SDK not runnable on the JVM): the client settings the app passes to EMClient.init.
package com.hyphenate.chat;

public class EMOptions {
    private boolean autoLogin = true;
    private boolean requireAck;
    private boolean requireDeliveryAck;
    private boolean sortMessageByServerTime = true;
    private boolean acceptInvitationAlways = true;
    private boolean autoAcceptGroupInvitation = true;
    private boolean deleteMessagesAsExitGroup = true;
    private boolean chatroomOwnerLeaveAllowed;

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }

    /** With auto-login the client logs in again on init as the user saved by the last login. */
    public boolean getAutoLogin() {
        return autoLogin;
    }

    public void setRequireAck(boolean requireAck) {
        this.requireAck = requireAck;
    }

    public void setRequireDeliveryAck(boolean requireDeliveryAck) {
        this.requireDeliveryAck = requireDeliveryAck;
    }

    public void setSortMessageByServerTime(boolean sortMessageByServerTime) {
        this.sortMessageByServerTime = sortMessageByServerTime;
    }

    public void setAcceptInvitationAlways(boolean acceptInvitationAlways) {
        this.acceptInvitationAlways = acceptInvitationAlways;
    }

    public void setAutoAcceptGroupInvitation(boolean autoAcceptGroupInvitation) {
        this.autoAcceptGroupInvitation = autoAcceptGroupInvitation;
    }

    public void setDeleteMessagesAsExitGroup(boolean deleteMessagesAsExitGroup) {
        this.deleteMessagesAsExitGroup = deleteMessagesAsExitGroup;
    }

    public void allowChatroomOwnerLeave(boolean allowed) {
        this.chatroomOwnerLeaveAllowed = allowed;
    }
}
