/*
 * Shows a full-screen bottom menu of management actions on one chat-room user and forwards the
 * chosen action to a Callback. Construction starts two requests. The first fetches the room's mute
 * list, which sets the no-input label and isCantInput when the user is on it. The second fetches
 * the user's profile, whose userId and hxId the actions pass on. Each button tap dismisses the
 * dialog, and if the profile hasn't arrived yet, the tap only starts the profile request again.
 * setCallback(OptCallback) adapts the same taps into numeric type and step codes.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCantInputUserDto;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

/**
 * 群主管理用户dialog
 */
public class OwnerOptDialog extends Dialog {

    /**
     * Only one callback is held, and either setCallback overload replaces the previous one. With
     * none set, taps just close the dialog.
     */
    private Callback callback;

    public interface Callback {
        void setAdmin(long userId, String hxId);

        void cantInput(String hxId, boolean isCantInput);

        void shutUp(long userId, String hxId);

        void getOut(long userId, String hxId);
        /**
         * Implementations may override either xiamai form. The three-argument form, which the
         * dialog calls, forwards to the no-argument one unless it is overridden.
         */
        default void xiamai(long userId, String hxId, int voiceType) {
            xiamai();
        }

        /** For callers that only need to know the xiamai button was tapped. */
        default void xiamai() {
        }

        /** No button of this dialog calls it. */
        default void home() {
        }
    }

    /**
     * The same actions as one call: type 1 禁言, 2 下麦, 3 解除禁言, 4 禁麦; step 1 confirms getting
     * the user out (the seat is closed with type 1), step 2 is any other action.
     */
    public interface OptCallback {
        void onOpt(int type, int step, int voiceType);
    }

    @BindView(R.id.owner_opt_no_input)
    TextView cantInputText;
    private long userId;
    private String chatRoomId;
    private int voiceType;
    /**
     * Null until the profile request succeeds; each opt method checks it before calling back.
     */
    private UserInfoDto userInfoDto;
    /**
     * Stays false until the mute list shows this user. It decides both the button label and
     * whether cantInput means mute or unmute.
     */
    private boolean isCantInput;

    public OwnerOptDialog(Context context, long userId, String chatRoomId, int voiceType) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_owner_opt);
        ButterKnife.bind(this);
        this.userId = userId;
        this.chatRoomId = chatRoomId;
        this.voiceType = voiceType;
        // Both requests run asynchronously, so taps can arrive before either answer; the opt
        // methods handle a missing profile.
        initInputStatus();
        initUserInfo();
    }

    private void initUserInfo() {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/home/getRoomPersonal.json")
                .param("followUserId", userId))
                .perform(new DialogCallback<UserInfoDto>(getContext(), true) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (response.isSucceed()) {
                            userInfoDto = response.succeed();
                        } else {
                            ToastUtils.showShort(response.failed().getMessage());
                        }
                    }
                });
    }

    private void initInputStatus() {
        ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl + "api/user/getMutes.json")
                .param("chatRoomId", chatRoomId))
                .perform(new DialogCallback<ChatRoomCantInputUserDto>(getContext(), true) {
                    @Override
                    public void onResponse(SimpleResponse<ChatRoomCantInputUserDto, APIException> response) {
                        if (response.isSucceed()) {
                            // A null list leaves the default label and the false flag in place.
                            if (response.succeed().getMutedUsers() == null) return;
                            for (ChatRoomCantInputUserDto.CantInputUserBean cantInputUserBean : response.succeed().getMutedUsers()) {
                                // Matching ends at the first entry with this userId, so a user
                                // listed twice changes nothing further.
                                if(cantInputUserBean.getUserId() == userId){
                                    cantInputText.setText("解除禁言");
                                    isCantInput = true;
                                    break;
                                }
                            }
                        } else {
                            ToastUtils.showShort(response.failed().getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_int_out_dialog_style);

        DisplayMetrics dm = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(dm);

        // 1.0 / 1.0 makes the height the full screen, for example 1920 pixels on a 1920-pixel
        // display.
        double precent = 1.0 / 1.0;

        window.setLayout(dm.widthPixels, (int) (dm.heightPixels * precent));
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The wrapper uses the dialog's voiceType for cantInput, shutUp and getOut. For xiamai it uses
     * the value passed in, which optXiamai supplies from the same field. setAdmin does nothing
     * here, so the admin button has no effect through this overload.
     */
    public void setCallback(OptCallback optCallback) {
        setCallback(new Callback() {
            @Override
            public void setAdmin(long userId, String hxId) {
            }

            @Override
            public void cantInput(String hxId, boolean isCantInput) {
                // For example, a user already on the mute list gives onOpt(3, 2, voiceType), and a
                // user not on it gives onOpt(1, 2, voiceType).
                optCallback.onOpt(isCantInput ? 3 : 1, 2, voiceType);
            }

            @Override
            public void shutUp(long userId, String hxId) {
                optCallback.onOpt(4, 2, voiceType);
            }

            @Override
            public void getOut(long userId, String hxId) {
                optCallback.onOpt(1, 1, voiceType);
            }

            @Override
            public void xiamai(long userId, String hxId, int voiceType) {
                optCallback.onOpt(2, 2, voiceType);
            }
        });
    }

    /**
     * The cancel view has no case and only closes the dialog. Every listed view, the action
     * buttons included, ends with dismiss.
     */
    @OnClick({R.id.owner_opt_admin, R.id.owner_opt_no_input, R.id.owner_opt_shut_up, R.id.owner_opt_get_out,R.id.owner_opt_xiamai, R.id.owner_opt_cancel})
    public void onViewClicked(View view) {
        if(callback != null){
            switch (view.getId()) {
                case R.id.owner_opt_admin:
                    optAdmin();
                    break;
                case R.id.owner_opt_no_input:
                    optInput();
                    break;
                case R.id.owner_opt_shut_up:
                    optShutUp();
                    break;
                case R.id.owner_opt_get_out:
                    optGetOut();
                    break;
                case R.id.owner_opt_xiamai:
                    optXiamai();
                    break;
            }
        }
        dismiss();
    }

    /**
     * As in the other opt methods, with no profile yet the tap is not forwarded. A new profile
     * request starts instead, and the dialog still closes.
     */
    private void optAdmin(){
        if(userInfoDto != null){
            callback.setAdmin(userInfoDto.getUserId(), userInfoDto.getHxId());
        } else {
            initUserInfo();
        }
    }

    private void optInput(){
        if(userInfoDto != null){
            callback.cantInput(userInfoDto.getHxId(), isCantInput);
        } else {
            initUserInfo();
        }
    }

    private void optShutUp(){
        if(userInfoDto != null){
            callback.shutUp(userInfoDto.getUserId(), userInfoDto.getHxId());
        } else {
            initUserInfo();
        }
    }

    private void optGetOut(){
        if(userInfoDto != null){
            callback.getOut(userInfoDto.getUserId(), userInfoDto.getHxId());
        } else {
            initUserInfo();
        }
    }

    private void optXiamai(){
        if(userInfoDto != null){
            callback.xiamai(userInfoDto.getUserId(), userInfoDto.getHxId(), voiceType);
        } else {
            initUserInfo();
        }
    }
}
