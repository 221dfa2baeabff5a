/*
 * Once Glide delivers the bitmap, builds an invitation with the room owner's nickname, category,
 * title, link and image, and posts it to WeChat Moments via JShare, with the result going to the
 * activity's mPlatActionListener. If the image never loads, no share is attempted.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.graphics.Bitmap;

import cn.jiguang.share.android.api.JShareInterface;
import cn.jiguang.share.android.api.ShareParams;
import cn.jiguang.share.wechat.WechatMoments;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

class ChatRoomDetailActivity$24 extends SimpleTarget<Bitmap> {
    final ChatRoomDetailActivity activity;

    final ShareParams shareParams;

   ChatRoomDetailActivity$24(final ChatRoomDetailActivity activity, final ShareParams shareParams) {
        this.activity = activity;
        this.shareParams = shareParams;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Share type 3 is set before the other fields, the same value the WeChat and Weibo
        // variants use.
        shareParams.setShareType(3);
        shareParams.setTitle(activity.chatRoomDetailsDto.getNickname() + "邀请你进入聊天室");
        shareParams.setText("[" + activity.classifyName + "]" + activity.title);
        shareParams.setUrl(activity.chatRoomDetailsDto.getShareUrl());
        //设置要分享的图片
        shareParams.setImageData(resource);
        JShareInterface.share(WechatMoments.Name, shareParams, activity.mPlatActionListener);

    }
}
