/*
 * Listener for voice conference events that keeps the activity's stream maps and presenter data in
 * line with the conference. A member joining or leaving reloads the room details on the UI thread.
 * When the leaving member still appears in allVoiceList, a cleanup request is posted too. New
 * streams are recorded in streamIdMap (username to stream id) and speakersStreamIdMap (stream id
 * to username), then subscribed. A role change publishes or unpublishes the local stream, and
 * speaker reports are filtered before they are highlighted.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melbelia.playtogether.dto.ChatVoiceDto;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomDetailsPresenter;
import com.hyphenate.EMConferenceListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConferenceManager;
import com.hyphenate.chat.EMConferenceMember;
import com.hyphenate.chat.EMConferenceStream;
import com.hyphenate.chat.EMStreamStatistics;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.Logger;
import com.yanzhenjie.kalle.Kalle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

class ChatRoomDetailTwoActivity$5 implements EMConferenceListener {
    final ChatRoomDetailTwoActivity activity;
    ChatRoomDetailTwoActivity$5(ChatRoomDetailTwoActivity activity) {
        this.activity=activity;
    }

    @Override
    public void onMemberJoined(EMConferenceMember emConferenceMember) {
        Logger.e("JIA---onMemberJoined- " +  emConferenceMember.memberName);
        Logger.e("JIA---onMemberJoined- " +  emConferenceMember.memberId);
        // runOnUiThread moves the presenter reload onto the main thread, where the activity's
        // presenter and views are used.
        activity.runOnUiThread(() ->
        {
            ((ChatRoomDetailsPresenter) activity.getPresenter()).loadChatRoomDetails(activity.roomId, 3);

        });
    }

    @Override
    public void onMemberExited(EMConferenceMember emConferenceMember) {
        Logger.e("JIA---onMemberExited- " +  emConferenceMember.memberName);
        activity.runOnUiThread(() -> {
            ((ChatRoomDetailsPresenter) activity.getPresenter()).loadChatRoomDetails(activity.roomId,3);
            // The hxId is recovered by removing hxPreKey plus underscore first, then any bare
            // hxPreKey. With key K, "K_u7" becomes "u7"; doing it the other way round would leave
            // "_u7".
            String hxId = emConferenceMember.memberName.replace(activity.hxPreKey+"_","");
            hxId = hxId.replace(activity.hxPreKey,"");
            //删除对方语音聊天室
            boolean needDel = false;
            // The loop only decides whether the member who left still appears in allVoiceList. The
            // request is sent at most once, however many entries match.
            for ( ChatVoiceDto dto : activity.allVoiceList) {
                if (hxId.equals(dto.getHxId())){
                    needDel = true;
                    break;
                }
            }
            if (needDel) {
                // The callback for this request reloads the voice list whatever the response
                // holds.
                Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/closeErrorChatRoomVoice.json")).param("roomId", activity.roomId).param("hxId", hxId).perform(new ChatRoomDetailTwoActivity$5$1(this, activity.mContext));
            }


        });

    }

    @Override
    public void onStreamAdded(final EMConferenceStream emConferenceStream) {

        Logger.e("JIA---onStreamAdded-MemberName- " + emConferenceStream.getMemberName());
        Logger.e("JIA---onStreamAdded-StreamId- " + emConferenceStream.getStreamId());
        // The two maps are keyed in opposite directions. A second stream for the same username
        // replaces the first in streamIdMap.
        activity.streamIdMap.put(emConferenceStream.getUsername(),emConferenceStream.getStreamId());

        activity.speakersStreamIdMap.put(emConferenceStream.getStreamId(),emConferenceStream.getUsername());


        // The subscription result is only logged, by ChatRoomDetailTwoActivity$5$2.
        EMClient.getInstance().conferenceManager().subscribe(emConferenceStream, null, new ChatRoomDetailTwoActivity$5$2(this));

    }

    @Override
    public void onStreamRemoved(EMConferenceStream emConferenceStream) {
        Logger.e("JIA----有流移除----");

        EMClient.getInstance().conferenceManager().unsubscribe(emConferenceStream, null);

        // Only speakersStreamIdMap is updated here. In this listener, streamIdMap is cleared only
        // by a role change to Audience.
        activity.speakersStreamIdMap.remove(emConferenceStream.getStreamId());
    }

    @Override
    public void onStreamUpdate(EMConferenceStream emConferenceStream) {

        // put replaces whatever username that stream id had, so the entry follows the stream's
        // current owner.
        activity.speakersStreamIdMap.put(emConferenceStream.getStreamId(),emConferenceStream.getUsername());

        Logger.e("JIA----有流更新----");
        EMClient.getInstance().conferenceManager().updateSubscribe(emConferenceStream, null, null);
    }

    @Override
    public void onMute(String s, String s1) {
        LogUtils.i(s+"=="+s1);
        ToastUtils.showShort("您已被管理员闭麦");
        // After the toast, closeVoiceTransfer is called on the conference manager for this client.
        EMClient.getInstance().conferenceManager().closeVoiceTransfer();

    }

    @Override
    public void onUnMute(String s, String s1) {

        LogUtils.i(s+"=="+s1);
        ToastUtils.showShort("onUnMute="+s+"=="+s1);

    }

    @Override
    public void onPassiveLeave(int i, String s) {
        Logger.e("JIA----onPassiveLeave----"+s);
        // -412: removed from the conference by an administrator
        if (i == -412 &&
                s.equals("reason-beenkicked")) {
            EMClient.getInstance().conferenceManager().exitConference((new ChatRoomDetailTwoActivity$5$3(this)));
        }
    }

    @Override
    public void onConferenceState(ConferenceState conferenceState) {
        Logger.e("JIA----ConferenceState----"+conferenceState.name());
    }

    @Override
    public void onStreamStatistics(EMStreamStatistics emStreamStatistics) {
        Logger.e("JIA----onStreamStatistics----"+emStreamStatistics.toString());
    }

    @Override
    public void onStreamSetup(String streamId) {
        Logger.e("JIA----流操作成功回调---- "+streamId);
    }

    //语音检测
    @Override
    public void onSpeakers(List<String> list) {
        // An empty speaker list does nothing.
        if (list.size()==0){
        }else {
            Logger.e("JIA----speakers : " + list);
            // CopyOnWriteArrayList lets remove run inside the for-each loop. The iterator walks a
            // snapshot, so no ConcurrentModificationException is thrown.
            CopyOnWriteArrayList<String> newSpeaker = new CopyOnWriteArrayList<String>(list);



            for (String s: newSpeaker) {
                // Entries containing "rtc-rtc" are dropped; for example, [a, x-rtc-rtc-y, b]
                // leaves [a, b]. If nothing remains, showSpeakerBg is not called.
                if (s.contains("rtc-rtc")){
                    newSpeaker.remove(s);
                }
            }
            if (newSpeaker.size()==0){
                return;
            }
            activity.showSpeakerBg(newSpeaker);

        }
    }

    @Override
    public void onAdminAdded(String s) {
        LogUtils.i("语音聊天室管理员添加回调");
    }

    @Override
    public void onAdminRemoved(String s) {
        LogUtils.i("语音聊天室管理员移除回调");
    }

    @Override
    public void onReceiveInvite(String s, String s1, String s2) {

    }

    @Override
    public void onRoleChanged(EMConferenceManager.EMConferenceRole emConferenceRole) {

        // currentRole is recorded for every role, including roles other than Talker and Audience
        // that trigger nothing else.
        activity.currentRole = emConferenceRole;
        if (emConferenceRole == EMConferenceManager.EMConferenceRole.Talker) {
            //说话者推流
            activity.pubLocalStream();

        } else if (emConferenceRole == EMConferenceManager.EMConferenceRole.Audience) {
            //取消推流
            if (activity.conference != null){
                // When conference is null, nothing is unpublished, but streamIdMap is still
                // cleared below.
                activity.unpublish(activity.conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL));
            }

            //清空本地存储列表
            activity.streamIdMap.clear();


        }
    }
}
