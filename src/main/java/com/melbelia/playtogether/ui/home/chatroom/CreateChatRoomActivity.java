/*
 * Form screen for creating a chat room from a cover image, a title and a category. Tapping the
 * image asks for storage and camera permissions, then opens the picker. The chosen picture is
 * uploaded with QiniuUtils, and the returned key is kept in imageOne. Tapping the category row
 * loads categories from the presenter, and showRoomCate turns them into a picker that sets
 * classifyId. Commit checks the three inputs and passes them to createChatRoom as Params. Success
 * shows a review notice and closes the screen, and the agreement link opens a system article in
 * WebViewActivity.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.CreateChatRoomSuccessDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomCateDto;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.CreateChatRoomPresenter;
import com.melbelia.playtogether.mvp.view.home.chatroom.CreateChatRoomView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.utils.PickerUtils;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;
import com.yanzhenjie.kalle.Params;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = CreateChatRoomPresenter.class)
public class CreateChatRoomActivity extends MBaseActivity<CreateChatRoomPresenter> implements CreateChatRoomView, EasyPermissions.PermissionCallbacks {

    /**
     * No extras are passed, which matches the empty onGetBundle.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, CreateChatRoomActivity.class);
    }

    @Override
    public void showRoomCate(List<ChatRoomCateDto> succeed) {
        // Names are collected in the same order as succeed, so the picker's index maps straight
        // back. Example: choosing the third name sets classifyId to succeed.get(2).getId() and
        // shows that name on the row.
        List<String> cate = new ArrayList<>();
        for (ChatRoomCateDto cateDto : succeed) {
            cate.add(cateDto.getClassifyName());
        }
        PickerUtils.getInstance().pickerOption(mContext, "请选择聊天室分类", cate.toArray(new String[cate.size()]), (index, item) -> {
            classifyId = succeed.get(index).getId();
            classifyRightText.setText(item);
        });
    }

    @Override
    public void createSuccess(CreateChatRoomSuccessDto succeed) {
        // A successful create does not open the room; it only shows a notice that the room is
        // under review and finishes this screen.
        showToast("聊天室审核中,审核完毕即可开播");
        finish();
    }

    @Override
    public void article(ArticleDto succeed) {
        WebViewActivity.open(mContext, succeed.getArticleName(), succeed.getContent(), false);
    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Any failure shows its message and keeps the screen open with the entered form data.
        showToast(message);
    }

    @OnClick({R.id.btn_commit, R.id.create_chat_room_classify_layout, R.id.create_chat_room_upload_img, R.id.tv_xieyi, R.id.create_chat_room_usage_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                getPresenter().getSystemArticle(3);
                break;
            case R.id.btn_commit:
                // Checks run in order (cover, title, category), and the first one that fails shows
                // its toast and returns without sending anything. imageOne stays null until an
                // upload succeeds, and StringUtils.isEmpty treats null as empty.
                if (StringUtils.isEmpty(imageOne)) {
                    showToast("请选择封面照片");
                    return;
                }
                String title = mEtTitle.getText().toString();
                if (TextUtils.isEmpty(title)) {
                    showToast("请输入聊天室标题");
                    return;
                }
                // -1 is the initial value of classifyId and is replaced only by a choice in the
                // category picker.
                if (classifyId == -1) {
                    showToast("请选择聊天室分类");
                    return;
                }
                // coverImage is sent as the upload key held in imageOne, not as a local file path.
                Params.Builder builder = Params.newBuilder();
                builder.add("title", title);
                builder.add("classifyId", classifyId);
                builder.add("locLng", 0);
                builder.add("locLat", 0);
                builder.add("coverImage", imageOne);
                getPresenter().createChatRoom(builder);

                break;
            case R.id.create_chat_room_classify_layout:
                getPresenter().loadRoomCate();

                break;
            case R.id.create_chat_room_upload_img:
                // Both dialog options share request code REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 and
                // differ only in the chooseType (1 or 2) later passed to
                // PictureUtils.openCompress.
                SelectPhotoDialog mDialog = new SelectPhotoDialog(mContext);
                mDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
                    @Override
                    public void onOneClick() {
                        chooseType = 1;
                        requestCode = REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1;
                        requestPermissionsMain();
                    }

                    @Override
                    public void onTwoClick() {
                        chooseType = 2;
                        requestCode = REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1;
                        requestPermissionsMain();
                    }
                });
                mDialog.show();

                break;
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_room_create;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.create_chat_room_upload_img)
    ImageView mIvImage1;
    /**
     * Set only in the upload callback in onActivityResult; a failed upload leaves any earlier key
     * in place.
     */
    private String imageOne;

    @BindView(R.id.create_chat_room_classify_right)
    TextView classifyRightText;
    @BindView(R.id.create_chat_room_usage_right)
    TextView usageRightText;

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("开启聊天室");

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1000;

    /**
     * Kept in fields because requestPermissionsMain takes no arguments and may run again later,
     * after the system permission dialog, and it still needs the option the user picked.
     */
    private int chooseType = 1;
    private int requestCode;

    private static final int REQUEST_CODE_PERMISSION = 10002;

    /**
     * EasyPermissions calls this method again once every permission for REQUEST_CODE_PERMISSION is
     * granted. On that second pass hasPermissions is true, so the picker opens.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            PictureUtils.openCompress(chooseType, CreateChatRoomActivity.this, requestCode);
        }

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The picker is opened by requestPermissionsMain through @AfterPermissionGranted once all
        // permissions are granted; a partial grant opens nothing.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when a permission is permanently denied; after an
        // ordinary denial nothing happens, and the user can tap the image again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("申请获取相关权限").setPositiveButton(getString(R.string.comfir)).setNegativeButton(getString(R.string.cancle)).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker result is ignored, and the current cover stays.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1) {
            showLoading();
            // Only the first selected item is used, and its compressed path is the one uploaded.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            QiniuUtils.uploadFile(selectList.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    // The loading shown above is dismissed on both success and error, so it cannot
                    // stay on screen.
                    dismissLoading();
                    // The first returned key becomes the cover, and the preview is then loaded
                    // from that key rather than from the local file.
                    imageOne = keys.get(0);
                    GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);
                    PictureUtils.clearCache(mContext);

                }

                @Override
                public void onError() {
                    dismissLoading();
                    showToast("上传失败");
                }
            });

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied and the @AfterPermissionGranted rerun of requestPermissionsMain.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * -1 means no category chosen yet; commit refuses to send while it holds that value.
     */
    private long classifyId = -1;// 聊天室分类
}
