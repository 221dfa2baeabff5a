/*
 * Full-screen picture viewer. open stores the URL under the "imageUrl" extra, onGetBundle reads it
 * back, and init loads it fit-centered into the layout's ImageView. The base title bar and the
 * dark status-bar mode are turned off, so the picture is not framed by app chrome.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;

import com.melbelia.playtogether.R;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.glide.GlideUtil;

/**
 * Shows one picture full screen on black (the room's cover, for the user to share as an image);
 * a tap closes it.
 */
public class ChatImageActivity extends MBaseActivity {

    private String imageUrl;

    /**
     * The extra key here must match the one onGetBundle reads.
     */
    public static void open(Context context, String imageUrl) {
        Intent intent = new Intent(context, ChatImageActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_image;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected boolean isSetStatusBarDarkMode() {
        return false;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Without the extra, imageUrl stays null and the picture load gets a null URL.
        imageUrl = bundle.getString("imageUrl");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        ImageView imageView = findViewById(R.id.iv_chat_image);
        GlideUtil.loadPictureFitCenter(imageUrl, imageView);
    }

    @Override
    protected void initListener() {
        findViewById(R.id.iv_chat_image).setOnClickListener(v -> finish());
    }
}
