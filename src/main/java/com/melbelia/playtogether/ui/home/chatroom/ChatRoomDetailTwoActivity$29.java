/*
 * Glide target for Weibo. When the thumbnail bitmap arrives, it sets share type 3, the invitation
 * title, the bracketed classify name with the title, the share URL and the image. It then shares
 * to SinaWeibo through JShareInterface with mPlatActionListener.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.graphics.Bitmap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.weibo.SinaWeibo;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ChatRoomDetailTwoActivity$29 extends SimpleTarget<Bitmap> {
    final ChatRoomDetailTwoActivity activity;
    final ShareParams shareParams;
    ChatRoomDetailTwoActivity$29(ChatRoomDetailTwoActivity activity, ShareParams shareParams) {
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
        // Only the platform name separates this from the WeChat and Moments targets; the
        // ShareParams fields are the same.
        JShareInterface.share(SinaWeibo.Name, shareParams, activity.mPlatActionListener);
    }
}
