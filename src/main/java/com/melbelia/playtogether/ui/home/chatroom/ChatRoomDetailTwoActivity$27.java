/*
 * Glide target for WeChat sharing. When the thumbnail bitmap is ready, it fills the captured
 * ShareParams with share type 3, an invitation title built from the chatRoomDetailsDto nickname,
 * the share text, the share URL and the bitmap. It then shares to Wechat through JShareInterface,
 * reporting to the activity's mPlatActionListener.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.graphics.Bitmap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.Wechat;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ChatRoomDetailTwoActivity$27 extends SimpleTarget<Bitmap> {
    final ChatRoomDetailTwoActivity activity;
    final ShareParams shareParams;
    ChatRoomDetailTwoActivity$27(ChatRoomDetailTwoActivity activity,  ShareParams shareParams) {
        this.activity=activity;
        this.shareParams=shareParams;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        shareParams.setShareType(3);
        shareParams.setTitle(activity.chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
        // The text is the classify name in brackets followed by the title; for example, "Games"
        // and "Night" give "[Games]Night".
        shareParams.setText("[" + activity.classifyName + "]" + activity.title);
        shareParams.setUrl(activity.chatRoomDetailsDto.getShareUrl());
        shareParams.setImageData(bitmap);
        JShareInterface.share(Wechat.Name, shareParams, activity.mPlatActionListener);
    }
}
