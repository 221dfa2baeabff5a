/*
 * Lets the owner of a chat room edit its title, notice, password, category and cover image, and
 * switch or reset its gift settings. The calling screen passes the current values through open(),
 * and onGetBundle copies them into fields. init fills the form and asks the presenter for the
 * category list, which comes back through showRoomCate. Saving reads the form, checks the title
 * and category, and sends everything through the presenter, after which setChatRoomSuccess records
 * what was saved. A new cover goes through a permission check, then the picture picker, then an
 * upload, and the uploaded key is kept in imageOne; finish always reopens the room detail screen.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.OverLiveEven;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCateDto;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomSettingPresenter;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomSettingView;
import com.melbelia.playtogether.utils.PickerUtils;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.luck.picture.lib.PictureSelector;
import com.lzf.easyfloat.EasyFloat;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.SelectPhotoDialog;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The presenter reports back through the ChatRoomSettingView methods implemented here:
 * showRoomCate and the three success callbacks.
 */
@CreatePresenter(presenter = ChatRoomSettingPresenter.class)
public class ChatRoomOwnerSettingActivity extends MBaseActivity<ChatRoomSettingPresenter> implements EasyPermissions.PermissionCallbacks, ChatRoomSettingView {
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1000;
    private static final int REQUEST_CODE_PERMISSION = 10002;
    @BindView(R.id.cb_vibration)
    CheckBox cbVibration;
    private String chatRoomId;
    @BindView(R.id.chat_room_owner_gift)
    TextView chatRoomOwnerGift;
    @BindView(R.id.chat_room_owner_save)
    TextView chatRoomOwnerSave;
    private List<ChatRoomCateDto> classifyList;
    private String classifyName;
    @BindView(R.id.create_chat_room_classify_right)
    TextView classifyRightText;
    private String coverImage;
    @BindView(R.id.create_chat_room_classify_layout)
    LinearLayout createChatRoomClassifyLayout;
    /**
     * Category the room had on entry; on save it is compared with selectClassifyId to detect a
     * category change.
     */
    private long classifyId;
    /**
     * Key of the newly uploaded cover returned by QiniuUtils. It stays null until an upload
     * succeeds and is sent as an empty string otherwise.
     */
    private String imageOne;
    @BindView(R.id.chat_room_owner_et_notice)
    EditText mEtNotice;
    @BindView(R.id.chat_room_owner_et_psw)
    EditText mEtPsw;
    @BindView(R.id.chat_room_owner_et_title)
    EditText mEtTitle;
    @BindView(R.id.chat_room_owner_upload_img)
    ImageView mIvImage1;
    private String meetingPwd;
    private String notice;
    /**
     * Activity request code for the picture picker. It is set to 1000 before the permission
     * request and matched in onActivityResult.
     */
    private int requestCode;
    private long roomId;
    /**
     * Category chosen in the picker, starting equal to classifyId. A value below 1 blocks saving.
     */
    private long selectClassifyId;
    private String title;
    @BindView(R.id.tv_zero)
    TextView tvZero;
    /**
     * Picker mode passed to PictureUtils.openCompress: 1 from the photo dialog's first option, 2
     * from its second.
     */
    private int chooseType = 1;
    /**
     * Set to true only when the owner confirms a category change; finish passes it on to the
     * detail screen.
     */
    private boolean isCloseRoom = false;
    /**
     * Notice text as last saved, untrimmed. finish posts it in an event when isChange is true.
     */
    private String NoticeData = "";
    /**
     * True once a save has succeeded during this visit; finish posts the notice event only then.
     */
    private boolean isChange = false;

    /**
     * Puts the room's current settings into a bundle under the keys that onGetBundle reads back,
     * so the two must stay in step.
     */
    public static void open(MBaseActivity mContext, long roomId, String chatRoomId, String title, String notice, String classifyName, long classifyId, String coverImage, String meetingPwd) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putString("title", title);
        bundle.putString("notice", notice);
        bundle.putString("classifyName", classifyName);
        bundle.putString("coverImage", coverImage);
        bundle.putLong("classifyId", classifyId);
        bundle.putString("meetingPwd", meetingPwd);
        mContext.startActivity(bundle, ChatRoomOwnerSettingActivity.class);
    }

    protected int getViewId() {
        return R.layout.activity_chat_room_owner_setting;
    }

    protected void onGetBundle(Bundle bundle) {
        this.chatRoomId = bundle.getString("chatRoomId");
        this.title = bundle.getString("title");
        this.notice = bundle.getString("notice");
        this.classifyName = bundle.getString("classifyName");
        this.coverImage = bundle.getString("coverImage");
        this.meetingPwd = bundle.getString("meetingPwd");
        // One bundle value seeds both the original and the selected category, so saving without
        // using the picker counts as no category change.
        long initialClassifyId = bundle.getLong("classifyId");
        this.classifyId = initialClassifyId;
        this.selectClassifyId = initialClassifyId;
        this.roomId = bundle.getLong("roomId");
    }

    protected void init(Bundle savedInstanceState) {
        setTitle("房间设置");
        this.mEtTitle.setText(this.title);
        this.mEtNotice.setText(this.notice);
        this.mEtPsw.setText(this.meetingPwd);
        this.classifyRightText.setText(this.classifyName);
        ((ChatRoomSettingPresenter) getPresenter()).loadRoomCate();
        GlideUtil.loadPicture(this.coverImage, this.mIvImage1, R.drawable.default_image);
        // The checkbox starts from the stored preference and is checked when the key was never
        // written.
        if (((Boolean) Hawk.get("is_open_notifier", true)).booleanValue()) {
            this.cbVibration.setChecked(true);
        } else {
            this.cbVibration.setChecked(false);
        }
    }

    protected void initListener() {
        this.cbVibration.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Sends each toggle straight to the presenter as 1 for checked or 0 for unchecked;
            // setGiftIsOpenSuccess reports the outcome.
            public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((ChatRoomSettingPresenter) ChatRoomOwnerSettingActivity.this.getPresenter()).setGiftIsOpen(ChatRoomOwnerSettingActivity.this.roomId, isChecked ? 1 : 0);
            }
        });
    }

    protected boolean isUseBaseTitleBar() {
        return true;
    }

    public void hideLoading() {
    }

    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @OnClick({R.id.chat_room_owner_save, R.id.chat_room_owner_upload_img, R.id.chat_room_owner_gift, R.id.tv_zero, R.id.create_chat_room_classify_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chat_room_owner_gift:
                ChatRoomGiftActivity.open(this.mContext, this.roomId);
                return;
            case R.id.chat_room_owner_save:
                // Title and password are trimmed, so a title made only of spaces counts as empty
                // and stops the save.
                String titleText = this.mEtTitle.getText().toString().trim();
                String psw = this.mEtPsw.getText().toString().trim();
                // The notice is stored in the field before validation, so the dialog callback
                // below reads the trimmed form value.
                this.notice = this.mEtNotice.getText().toString().trim();
                if (StringUtils.isEmpty(titleText)) {
                    showToast("还没填写标题");
                    return;
                } else if (this.selectClassifyId < 1) {
                    // Reached when selectClassifyId is below 1, for example 0 when the bundle had
                    // no classifyId and nothing was picked yet.
                    showToast("请选择分类");
                    return;
                } else {
                    // Null and empty both become "", so setChatRoom gets an empty image key rather
                    // than null when no new cover was uploaded.
                    if (StringUtils.isEmpty(this.imageOne)) {
                        this.imageOne = "";
                    }
                    // A changed category needs re-review, so ask for confirmation first
                    if (this.classifyId != this.selectClassifyId) {
                        // Here the save runs only from the dialog's confirm callback; cancelling
                        // sends nothing and leaves the form as it is.
                        final HintDialog dialog = new HintDialog(this.mContext, "提示", "您修改了聊天室类型,需要重新审核,继续修改吗?", new String[]{"取消", "修改"});
                        dialog.setCallback(new HintDialog.Callback() {
                            public void callback() {
                                // Marks the room for finish(), which passes this flag to the
                                // detail screen.
                                ChatRoomOwnerSettingActivity.this.isCloseRoom = true;
                                ((ChatRoomSettingPresenter) ChatRoomOwnerSettingActivity.this.getPresenter()).setChatRoom(ChatRoomOwnerSettingActivity.this.roomId, ChatRoomOwnerSettingActivity.this.selectClassifyId, psw, ChatRoomOwnerSettingActivity.this.notice, ChatRoomOwnerSettingActivity.this.imageOne, titleText);
                            }

                            public void cancle() {
                            }
                        });
                        dialog.show();
                        return;
                    }
                    ((ChatRoomSettingPresenter) getPresenter()).setChatRoom(this.roomId, this.selectClassifyId, psw, this.notice, this.imageOne, titleText);
                    return;
                }
            case R.id.chat_room_owner_upload_img:
                // Both options set requestCode to 1000, so the picker result reaches the upload
                // branch of onActivityResult; only the picker mode differs.
                SelectPhotoDialog mDialog = new SelectPhotoDialog(this.mContext);
                mDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
                    public void onOneClick() {
                        ChatRoomOwnerSettingActivity.this.chooseType = 1;
                        ChatRoomOwnerSettingActivity.this.requestCode = 1000;
                        ChatRoomOwnerSettingActivity.this.requestPermissionsMain();
                    }

                    public void onTwoClick() {
                        ChatRoomOwnerSettingActivity.this.chooseType = 2;
                        ChatRoomOwnerSettingActivity.this.requestCode = 1000;
                        ChatRoomOwnerSettingActivity.this.requestPermissionsMain();
                    }
                });
                mDialog.show();
                return;
            case R.id.create_chat_room_classify_layout:
                // Categories are not loaded yet, so they are requested again and the picker waits
                // for the next tap, because it needs the list.
                if (this.classifyList == null) {
                    ((ChatRoomSettingPresenter) getPresenter()).loadRoomCate();
                    return;
                }
                // Names are collected in list order, so the picker's index maps straight back to
                // classifyList. With [A id 3, B id 7], picking index 1 sets selectClassifyId to 7
                // and shows B.
                List<String> cate = new ArrayList<>();
                for (ChatRoomCateDto classify : this.classifyList) {
                    cate.add(classify.getClassifyName());
                }
                final String[] mCape = (String[]) cate.toArray(new String[cate.size()]);
                PickerUtils.getInstance().pickerOption(this.mContext, "请选择聊天室分类", mCape, (index, item) -> {
                    this.selectClassifyId = this.classifyList.get(index).getId();
                    this.classifyRightText.setText(item);
                });
                return;
            case R.id.tv_zero:
                ((ChatRoomSettingPresenter) getPresenter()).setGiftZero(this.roomId);
                return;
            default:
                return;
        }
    }

    /**
     * Caches the category list for the picker. Until it arrives, classifyList stays null and a tap
     * on the category row reloads it.
     */
    public void showRoomCate(List<ChatRoomCateDto> succeed) {
        this.classifyList = succeed;
    }

    /**
     * EasyPermissions calls this method again once all permissions for request 10002 are granted,
     * so the picker opens after the system dialog.
     */
    @AfterPermissionGranted(10002)
    private void requestPermissionsMain() {
        String[] PERMI = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
        if (!EasyPermissions.hasPermissions(this.mContext, PERMI)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", 10002, PERMI);
        } else {
            // All three permissions are already held, so the picker opens with the mode and
            // request code set from the photo dialog.
            PictureUtils.openCompress(this.chooseType, this, this.requestCode);
        }
    }

    public void onPermissionsGranted(int code, List<String> perms) {
        // Code 10002 is skipped because the annotated requestPermissionsMain already reopens the
        // picker for it; this branch handles grants under any other code.
        if (code != REQUEST_CODE_PERMISSION) {
            PictureUtils.openCompress(this.chooseType, this, this.requestCode);
        }
    }

    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial sends the user to the app settings dialog; an ordinary denial
        // just leaves the picker closed.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("申请获取相关权限").setPositiveButton(getString(R.string.comfir)).setNegativeButton(getString(R.string.cancle)).build().show();
        }
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. A cancelled picker or any other request code does nothing
        // here.
        if (resultCode == -1 && requestCode == 1000) {
            showLoading();
            // Only the first selected image's compressed file is uploaded. The loading indicator
            // shown above is dismissed on both success and error.
            QiniuUtils.uploadFile(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                public void onResult(List<String> keys) {
                    ChatRoomOwnerSettingActivity.this.dismissLoading();
                    // The first returned key becomes the cover sent on the next save and is shown
                    // at once.
                    ChatRoomOwnerSettingActivity.this.imageOne = keys.get(0);
                    GlideUtil.loadPicture(ChatRoomOwnerSettingActivity.this.imageOne, ChatRoomOwnerSettingActivity.this.mIvImage1, R.drawable.default_image);
                    PictureUtils.clearCache(ChatRoomOwnerSettingActivity.this.mContext);
                }

                public void onError() {
                    ChatRoomOwnerSettingActivity.this.dismissLoading();
                    ChatRoomOwnerSettingActivity.this.showToast("上传失败");
                }
            });
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the system result to EasyPermissions, which calls onPermissionsGranted,
        // onPermissionsDenied and the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public void setChatRoomSuccess() {
        // Values are read from the form only after a save succeeds, so a category picked but never
        // saved does not reach classifyName. The notice is kept untrimmed while the title is
        // trimmed.
        this.NoticeData = this.mEtNotice.getText().toString();
        this.title = this.mEtTitle.getText().toString().trim();
        this.classifyName = this.classifyRightText.getText().toString();
        this.isChange = true;
        showToast("保存成功");
    }

    public void setGiftZeroSuccess() {
        showToast("设置成功");
    }

    public void setGiftIsOpenSuccess() {
        showToast("设置成功");
    }

    public void finish() {
        // Runs on every finish. It reopens the detail screen with the last saved title and
        // category, or the entry values if nothing was saved, plus the isCloseRoom flag.
        ChatRoomDetailTwoActivity.open(this.mContext, this.roomId, this.chatRoomId, this.classifyName, this.title, this.isCloseRoom);
        // The notice event is posted only after a successful save during this visit.
        if (this.isChange) {
            EventBus.getDefault().post(OverLiveEven.getInstance(this.NoticeData));
        }
        EasyFloat.dismissAppFloat(this.mContext);
        super.finish();
    }

    public void onBackPressed() {
        super.onBackPressed();
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to their views after super.onCreate.
        ButterKnife.bind(this);
    }
}
