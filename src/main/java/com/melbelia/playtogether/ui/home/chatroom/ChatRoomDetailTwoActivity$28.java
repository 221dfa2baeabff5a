/*
 * Glide target for WeChat Moments. Once the thumbnail bitmap loads, it fills ShareParams exactly
 * as the WeChat variant does, then shares to WechatMoments and reports to mPlatActionListener.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.graphics.Bitmap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ChatRoomDetailTwoActivity$28 extends SimpleTarget<Bitmap> {
    final ChatRoomDetailTwoActivity activity;
    final ShareParams shareParams;
    ChatRoomDetailTwoActivity$28(ChatRoomDetailTwoActivity activity, ShareParams shareParams) {
       this.activity=activity;
        this.shareParams=shareParams;
    }

    @Override
    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
        shareParams.setShareType(3);
        shareParams.setTitle(activity.chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
        shareParams.setText("[" + activity.classifyName + "]" + activity.title);
        shareParams.setUrl(activity.chatRoomDetailsDto.getShareUrl());
        shareParams.setImageData(bitmap);
        // Sharing starts only after the bitmap has loaded, because setImageData needs it. If Glide
        // never delivers a bitmap, nothing is shared from this target.
        JShareInterface.share(WechatMoments.Name, shareParams, activity.mPlatActionListener);
    }
}
