/*
 * Shows a small in-room indicator whose tap decides how to return to a chat room. Each constructor
 * inflates the same layout and binds the image. A tap does nothing until setOnClick has been
 * called. A tap then posts a room-detail request. If the room's owner is the current user, the app
 * float is dismissed and the room screen is started. Otherwise a saved live flag decides between
 * showing a confirmation dialog and reopening the room screen at once.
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
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

public class ChatingViewSmall extends LinearLayout {

    @BindView(R.id.view_chat_ing_gift)
    ImageView gift;

    public ChatingViewSmall(Context context) {
        super(context);
        initView(context);
    }

    public ChatingViewSmall(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public ChatingViewSmall(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    /**
     * Shared by all three constructors, so the view looks the same whether it is built in code or
     * from XML. Binding must follow inflate, because the image is looked up inside the inflated
     * layout.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_chating_small, this);
        ButterKnife.bind(this);

        GlideUtil.loadSpeakPicture(R.drawable.chating, gift);
    }

    /**
     * Replaces any earlier click listener. The arguments are captured and reused both for the
     * request and for opening the room.
     */
    public void setOnClick(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {
        setOnClickListener(v -> ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/home/chatRoomDetail.json")
                .param("roomId", roomId)
                .tag("details"))
                .perform(new SimpleCallback<ChatRoomDetailsDto>(mContext) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomDetailsDto, APIException> response) {
                        // The owner's id from the success body is compared with the signed-in
                        // user's id; equal means the viewer owns this room.
                        long userId = response.succeed().getUserId();
                        if (userId == mContext.getCurUserId()) {
                            EasyFloat.dismissAppFloat(mContext);
                            ActivityUtils.startActivity(ChatRoomDetailTwoActivity.class);
                        } else {
                            // Read with a default of false, so a missing key behaves like not
                            // live. For example, with is_live true on another user's room the
                            // dialog is shown, while false reopens the room directly.
                            boolean isLive = Hawk.get("is_live", false);
                            if (isLive) {
                                showDialog(mContext, roomId, chatRoomId, classifyName, title);
                            } else {
                                // Any existing room screen is finished first, so only the newly
                                // opened one remains.
                                ActivityUtils.finishActivity(ChatRoomDetailTwoActivity.class);
                                ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, classifyName, title);
                            }
                        }
                    }
                }));
    }

    /**
     * Asks for confirmation, with cancel as the first button and the confirm label second. Only
     * the confirm callback reopens the room, using the same finish-then-open steps as a direct
     * switch.
     */
    final void showDialog(MBaseActivity mContext, long roomId, String chatRoomId, String classifyName, String title) {
        String datatitle = "您确定要下播吗？";
        String btnStr ="下播";

        HintDialog hintDialog = new HintDialog(mContext, "提示", datatitle, new String[]{"取消", btnStr});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                ActivityUtils.finishActivity(ChatRoomDetailTwoActivity.class);
                ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, classifyName, title);
            }

            // Cancel leaves the current screen and float untouched.
            @Override
            public void cancle() {

            }
        });
        hintDialog.show();
    }
}
