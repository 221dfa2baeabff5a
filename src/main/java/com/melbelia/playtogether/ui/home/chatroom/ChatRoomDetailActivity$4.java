/*
 * Reacts to audio conference events for the chat room activity. Member joins and exits reload the
 * room details on the UI thread. An exit by someone still listed in the voice seats is also
 * reported to the server. Stream events keep two activity maps in step, username to stream id and
 * stream id to username, and subscribe to or unsubscribe from each stream. Speaker reports drive
 * showSpeakerBg, and role changes start or stop publishing the local stream.
 */
package com.melbelia.playtogether.ui.home.chatroom;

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

class ChatRoomDetailActivity$4 implements EMConferenceListener {
    final ChatRoomDetailActivity activity;

   ChatRoomDetailActivity$4(ChatRoomDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMemberJoined(EMConferenceMember emConferenceMember) {
        Logger.e("JIA---onMemberJoined- " + emConferenceMember.memberName);
        activity.runOnUiThread(() -> {
            ((ChatRoomDetailsPresenter) activity.getPresenter()).loadChatRoomDetails(activity.roomId, 3);
        });
    }

    @Override
    public void onMemberExited(EMConferenceMember emConferenceMember) {
        Logger.e("JIA---onMemberExited- " + emConferenceMember.memberName);
        activity.runOnUiThread(() -> {
            ((ChatRoomDetailsPresenter) activity.getPresenter()).loadChatRoomDetails(activity.roomId, 3);
            //检查是否还有主播不在有音频房间内
            //使用 替换的方式只留下userId
            String hxId = emConferenceMember.memberName.replace(activity.hxPreKey + "_", "");
            // The first replace strips the prefix plus underscore, e.g. prefix "app" and member
            // "app_1001" give "1001". This second pass removes a prefix that appears without the
            // underscore.
            hxId = hxId.replace(activity.hxPreKey, "");
            //判断是否需要通知服务器
            boolean needDel = false;
            // Only an id that matches an entry in allVoiceList triggers the server request; other
            // exits only reload the details.
            for (ChatVoiceDto dto : activity.allVoiceList) {
                if (hxId.equals(dto.getHxId())) {
                    needDel = true;
                    break;
                }
            }
            if (needDel) {
                Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/closeErrorChatRoomVoice.json")).param("roomId", activity.roomId).param("hxId", hxId).perform(new ChatRoomDetailActivity$4$1(this, activity.mContext));
            }
        });
    }

    @Override
    public void onStreamAdded(EMConferenceStream emConferenceStream) {
        Logger.e("JIA---onStreamAdded-MemberName- " + emConferenceStream.getMemberName());
        Logger.e("JIA---onStreamAdded-StreamId- " + emConferenceStream.getStreamId());
        // Both maps are updated before subscribing: streamIdMap is keyed by username and
        // speakersStreamIdMap by stream id.
        activity.streamIdMap.put(emConferenceStream.getUsername(), emConferenceStream.getStreamId());
        activity.speakersStreamIdMap.put(emConferenceStream.getStreamId(), emConferenceStream.getUsername());
        EMClient.getInstance().conferenceManager().subscribe(emConferenceStream, null, new ChatRoomDetailActivity$4$2(this));
    }

    @Override
    public void onStreamRemoved(EMConferenceStream emConferenceStream) {
        Logger.e("JIA----有流移除----");
        //取消订阅
        EMClient.getInstance().conferenceManager().unsubscribe(emConferenceStream, null);
        // Only the stream-id-to-username entry is dropped here; streamIdMap is cleared when the
        // role becomes Audience.
        activity.speakersStreamIdMap.remove(emConferenceStream.getStreamId());
    }

    @Override
    public void onStreamUpdate(EMConferenceStream emConferenceStream) {
        // The entry for this stream id is overwritten with the current username before the
        // subscription is refreshed.
        activity.speakersStreamIdMap.put(emConferenceStream.getStreamId(), emConferenceStream.getUsername());
        Logger.e("JIA----有流更新----");
        EMClient.getInstance().conferenceManager().updateSubscribe(emConferenceStream, null, null);
    }

    @Override
    public void onPassiveLeave(int i, String s) {
        Logger.e("JIA----onPassiveLeave----" + s);
    }

    @Override
    public void onConferenceState(ConferenceState conferenceState) {
        Logger.e("JIA----ConferenceState----" + conferenceState.name());
    }

    @Override
    public void onStreamStatistics(EMStreamStatistics emStreamStatistics) {
        Logger.e("JIA----onStreamStatistics----" + emStreamStatistics.toString());
    }

    @Override
    public void onStreamSetup(String s) {
        Logger.e("JIA----流操作成功回调---- " + s);
    }

    @Override
    public void onSpeakers(List<String> speakers) {
        if (speakers.size() != 0) {
            Logger.e("JIA----speakers : " + speakers);
            // A CopyOnWriteArrayList lets remove run inside the for-each loop, because its
            // iterator walks a snapshot and cannot throw ConcurrentModificationException.
            CopyOnWriteArrayList<String> newSpeaker = new CopyOnWriteArrayList<>(speakers);
            for (String speaker : newSpeaker) {
                // Entries containing "rtc-rtc" are dropped. For example, one such entry plus one
                // other leaves one speaker, while a list of only such entries returns without
                // calling showSpeakerBg.
                if (speaker.contains("rtc-rtc")) {
                    newSpeaker.remove(speaker);
                }
            }
            if (newSpeaker.size() == 0) {
                return;
            }
            activity.showSpeakerBg(newSpeaker);
        }
    }

    @Override
    public void onReceiveInvite(String s, String s1, String s2) {

    }

    @Override
    public void onRoleChanged(EMConferenceManager.EMConferenceRole emConferenceRole) {
        // The role is stored first; roles other than Talker and Audience change nothing else.
        activity.currentRole = emConferenceRole;
        if (emConferenceRole == EMConferenceManager.EMConferenceRole.Talker) {
            //切换为主播后手动推流
            activity.pubLocalStream();
        } else if (emConferenceRole == EMConferenceManager.EMConferenceRole.Audience) {
            // When conference is null no unpublish is attempted, but streamIdMap is still cleared.
            if (activity.conference != null) {
                //停止推送本地流
                activity.unpublish(activity.conference.getPubStreamId(EMConferenceStream.StreamType.NORMAL));
            }
            //角色变为观众,清空流映射
            activity.streamIdMap.clear();
        }
    }
}
