/*
 * Builds a floating "chat in progress" view with an animated image, and on click decides where to
 * take the user. Clicking fetches the room's details from the server and compares the room owner
 * with the current user. The owner goes back to the existing room screen after the floating window
 * is closed. Anyone else opens the chosen room after any running room screen is closed, with a
 * confirmation first when a stored is_live flag is set.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.chatroom.ChatRoomDetailsDto;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.lzf.easyfloat.EasyFloat;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.http.SimpleCallback;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.HintDialog;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ChatingViewBig extends LinearLayout {

    @BindView(R.id.view_chat_ing_gift)
    ImageView gift;

    public ChatingViewBig(Context context) {
        super(context);
        initView(context);
    }

    public ChatingViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ChatingViewBig(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * All three constructors end here, so the layout is inflated into this LinearLayout and the
     * image field is bound however the view is created.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_chating_big, this);
        ButterKnife.bind(this);
        GlideUtil.loadSpeakPicture(R.drawable.chating, gift);
    }

    /**
     * Replaces any earlier click listener. Each click sends a fresh request, so the decision uses
     * the room's current owner rather than a cached one.
     */
    public void setOnClick(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {

        setOnClickListener(v -> {
            // The request carries only the room id, and the tag "details" labels it in the Kalle
            // client.
            Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/chatRoomDetail.json"))
                    .param("roomId", roomId)
                    .tag("details")
                    .perform(new SimpleCallback<ChatRoomDetailsDto>(mContext) {
                        @Override
                        public void onResponse(SimpleResponse<ChatRoomDetailsDto, APIException> response) {
                            long userid = response.succeed().getUserId();
                            // The room owner returns to the room screen with no extras, so the
                            // running screen is brought forward rather than reopened for another
                            // room.
                            if (userid == mContext.getCurUserId()) {
                                EasyFloat.dismissAppFloat(mContext);
                                ActivityUtils.startActivity(ChatRoomDetailTwoActivity.class);

                            } else {
                                // The flag is read from Hawk storage and defaults to false when
                                // never stored. Only a stored true makes the user confirm before
                                // switching rooms.
                                if (Hawk.get("is_live", false)) {
                                    showDialog(mContext, roomId, chatRoomId, classifyName, title);

                                } else {
                                    // Any running ChatRoomDetailTwoActivity is finished before the
                                    // new one opens, so the chosen room does not stack on top of
                                    // the old one.
                                    ActivityUtils.finishActivity(ChatRoomDetailTwoActivity.class);
                                    ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, classifyName, title);

                                }

                            }
                        }
                    });
        });
    }

    /**
     * Confirming runs the same close-and-open steps as the direct path, and cancelling leaves
     * everything unchanged. The button labels are given in order: cancel first, confirm second.
     */
    final void showDialog(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {
        String datatitle = "您确定要下播吗？";
        String btnStr = "下播";
        HintDialog hintDialog = new HintDialog(mContext, "提示", datatitle, new String[]{"取消", btnStr});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                ActivityUtils.finishActivity(ChatRoomDetailTwoActivity.class);
                ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, classifyName, title);
            }

            @Override
            public void cancle() {

            }
        });
        hintDialog.show();
    }
}
