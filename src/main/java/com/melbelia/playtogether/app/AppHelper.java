/*
 * Shows a floating window for an ongoing chat room while the user is elsewhere in the app.
 * openChatRoomFloatView first makes sure the overlay permission is held, then show builds the
 * window from the room title and the host's avatar and name. Tapping the window returns to
 * ChatRoomDetailTwoActivity; the exit icon closes the window and finishes the activity that was
 * passed in.
 */
package com.melbelia.playtogether.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ClickUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.lzf.easyfloat.EasyFloat;
import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnPermissionResult;
import com.lzf.easyfloat.permission.PermissionUtils;
import com.norsarix.library.utils.glide.GlideUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AppHelper {


    /**
     * If the overlay permission is already held, the window is shown at once and result, when
     * given, receives true. Otherwise the permission is requested, the window appears only if it
     * is granted, and result receives the outcome either way.
     */
    public static void openChatRoomFloatView(Activity activity, String chatRoomTitle
            , String hostAvatar, String hostName, OnPermissionResult result) {
        if (PermissionUtils.checkPermission(activity)) {
            show(activity, chatRoomTitle, hostAvatar, hostName);
            if (!ObjectUtils.isEmpty(result)) {
                result.permissionResult(true);
            }
            return;
        }
        PermissionUtils.requestPermission(activity, isOpen -> {
            if (isOpen) {
                show(activity, chatRoomTitle, hostAvatar, hostName);
            }
            if (!ObjectUtils.isEmpty(result)) {
                result.permissionResult(isOpen);
            }

        });
    }

    public static void show(Activity activity, String chatRoomTitle
            , String hostAvatar, String hostName) {
        // ShowPattern.FOREGROUND keeps the window to the app's foreground, and the filter hides it
        // while ChatRoomDetailTwoActivity is on screen, so it never covers the room it points to.
        EasyFloat.with(activity)
                .setShowPattern(ShowPattern.FOREGROUND)
                .setSidePattern(SidePattern.RESULT_SIDE)
                .setFilter(ChatRoomDetailTwoActivity.class)
                .registerCallback(new Function1<FloatCallbacks.Builder, Unit>() {
                    @Override
                    public Unit invoke(FloatCallbacks.Builder builder) {
                        // Views are looked up in the show callback, which receives the inflated
                        // float layout.
                        builder.show( view -> {
                            ImageView ivChatRoomAvatar = view.findViewById(R.id.iv_chat_room_image);
                            GlideUtil.loadPicture(hostAvatar, ivChatRoomAvatar);
                            Animation mAnimation = AnimationUtils.loadAnimation(activity, R.anim.rotaterepeat);
                            LinearInterpolator lin = new LinearInterpolator();
                            // A linear interpolator keeps the avatar's repeating rotation at a
                            // constant speed, with no easing at the start or end of each loop.
                            mAnimation.setInterpolator(lin);
                            ivChatRoomAvatar.startAnimation(mAnimation);
                            TextView tvChatRoomTitle = view.findViewById(R.id.tv_chat_room_title);
                            tvChatRoomTitle.setText(chatRoomTitle);
                            TextView tvChatRoomHost = view.findViewById(R.id.tv_chat_room_host);
                            tvChatRoomHost.setText(hostName);
                            ImageView ivChatRoomExit = view.findViewById(R.id.iv_chat_room_exit);
                            // Debouncing counts rapid taps as one, so a single tap cannot start
                            // the detail activity twice.
                            ClickUtils.applyGlobalDebouncing(view, v -> {
                                EasyFloat.dismissAppFloat(activity);
                                ActivityUtils.startActivity(ChatRoomDetailTwoActivity.class);
                            });
                            ClickUtils.applyGlobalDebouncing(ivChatRoomExit, v->{
                                LogUtils.i("hahaha");
                                EasyFloat.dismissAppFloat(activity);
                                // Finishes the activity captured when the window was shown, which
                                // may no longer be the one in front.
                                ActivityUtils.finishActivity(activity);
                            });
                            return null;
                        });
                        return null;
                    }
                })
                .setLayout(R.layout.float_chat_room_view, view -> {

                })
                .setGravity(Gravity.END | Gravity.CENTER_VERTICAL)
                .startForeground(true)
                .show();
    }

}
