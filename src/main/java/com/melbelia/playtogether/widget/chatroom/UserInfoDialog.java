/*
 * Shows a chat-room member's profile card built from a UserInfoDto and a numeric role, and routes
 * taps on its action buttons to a Callback supplied by the host screen. One button skips the
 * callback and opens ManitoOrderActivity directly, using the room fields passed to the
 * constructor. The constructor inflates, binds and fills the views once, and no other method
 * updates them. Clicks do nothing unless setCallback was called. A tap on the viewer's own card
 * shows a toast and leaves the dialog open; any other tap closes it.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.ui.home.ManitoOrderActivity;
import com.melbelia.playtogether.widget.LevelView;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.glide.GlideUtil;

public class UserInfoDialog extends Dialog {


    @BindView(R.id.item_user_info_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.item_user_info_name)
    TextView mTvName;
    @BindView(R.id.item_user_info_id)
    TextView mTvIdNum;
    @BindView(R.id.item_user_info_follow)
    TextView mBtnFollow;
    @BindView(R.id.item_user_info_desc)
    TextView descText;
    @BindView(R.id.item_user_info_level)
    LevelView levelView;
    @BindView(R.id.item_user_info_role)
    TextView roleText;


    private Callback callback;

    private MBaseActivity activity;
    private UserInfoDto userInfoDto;
    private int role;
    private long roomId;
    private String chatRoomId;
    private String classifyName;
    private String title;



    public UserInfoDialog(Context context, UserInfoDto userInfoDto, int role, long roomId, String chatRoomId, String classifyName, String title) {
        super(context, R.style.Dialog);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_user_info);
        // Binding must follow setContentView, or the @BindView lookups find no views.
        ButterKnife.bind(this);

        // Throws ClassCastException unless the context is an MBaseActivity; the activity is kept
        // for toasts and for launching the order screen.
        activity = (MBaseActivity) context;

        this.userInfoDto = userInfoDto;
        this.role = role;
        this.roomId = roomId;
        this.chatRoomId = chatRoomId;
        this.classifyName = classifyName;
        this.title = title;


        GlideUtil.loadPicture(userInfoDto.getAvatar(), mIvAvatar, R.drawable.default_image);
        mTvName.setText(userInfoDto.getNickname());
        // For a user number of 1234 this shows "ID:1234".
        mTvIdNum.setText("ID:" + userInfoDto.getUserNo());
        descText.setText(userInfoDto.getSkillInfo());
        levelView.setLevel(userInfoDto.getVipLevel());
        // Only the value 1 shows the already-followed label; 0 or any other value shows the
        // add-follow label.
        if (userInfoDto.getIsFollow()==1){
            mBtnFollow.setText("已关注");
        }else {
            mBtnFollow.setText("+关注");
        }
        // Role codes 1, 2 and 3 each get their own label; 0, negative or any other value falls
        // back to the plain user label.
        if (role == 1) {
            roleText.setText("老板");
        } else if (role == 2) {
            roleText.setText("主持人");
        } else if (role == 3) {
            roleText.setText("嘉宾");
        } else {
            roleText.setText("用户");
        }

        // Makes the skill text scroll inside its view; with horizontal scrolling on, long lines
        // are not wrapped and scroll sideways instead.
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());
        descText.setHorizontallyScrolling(true);



    }

    /**
     * Must be set before the user taps, because onViewClicked skips every action while the
     * callback is null and only dismisses.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @OnClick({R.id.item_user_info_homepage, R.id.item_user_info_follow, R.id.item_user_info_chat, R.id.item_user_info_gift, R.id.item_user_info_goto_order, R.id.item_user_info_jubao})
    public void onViewClicked(View view) {
        // Without a callback no action runs, not even the order screen, but the dialog is still
        // dismissed below.
        if (this.callback!=null){
            // Compares with the "userId" stored in Hawk, which defaults to 0 when none is saved;
            // on a match the method returns before dismiss, so the dialog stays open.
            if (userInfoDto.getUserId()==Hawk.get("userId", 0L)){
                activity.showToast("无法对自己进行操作");
                return;
            }
            switch (view.getId()) {
                case R.id.item_user_info_homepage:
                    callback.home(role);
                    break;
                case R.id.item_user_info_follow:
                    callback.follow();
                    break;
                case R.id.item_user_info_chat:
                    callback.chat();
                    break;
                case R.id.item_user_info_gift:
                    callback.gift(userInfoDto.getUserId(),role);
                    break;
                case R.id.item_user_info_goto_order:
                    // Starts the order screen directly with the shown profile and the room data
                    // given to the constructor.
                    ManitoOrderActivity.open(this.activity,userInfoDto.getAvatar(),userInfoDto.getNickname(),userInfoDto.getUserId(),true,roomId,chatRoomId,classifyName,title);
                    break;
                case R.id.item_user_info_jubao:
                    callback.report(userInfoDto.getUserId());
                    break;
                default:
                    break;
            }
        }
        // Reached after every dispatch, including unknown view ids, and also when no callback is
        // set.
        dismiss();
    }


    /**
     * home and gift receive the role that was passed to the dialog, and gift and report receive
     * the shown user's id.
     */
    public interface Callback {
        void home(int role);
        void follow();
        void chat();
        void gift(long userId,int role);
        void report(long userId);
    }
}
