/*
 * Provides a form for creating a topic from a title, content text, a cover image and a category,
 * then submits it through DynamicTopicPresenter. To add the image, the user picks a choice in
 * SelectPhotoDialog. requestPermissionsMain checks storage and camera permissions and then opens
 * the picker. onActivityResult uploads the first picked file through QiniuUtils and stores the
 * returned key in imageOne. The category list comes from the presenter into showTopicTypeList,
 * which shows a popup that sets classifyId. Both showCreateSuccess and showErrorMessage toast a
 * message and close the screen, so any failed submit or list load also ends the form.
 */
package com.melbelia.playtogether.ui.dynamic;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jiguang.share.android.utils.AndroidUtils;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ChatGiftDto;
import com.melbelia.playtogether.dto.DynamicListDto;
import com.melbelia.playtogether.dto.dynamic.TopicDto;
import com.melbelia.playtogether.dto.dynamic.TopicTypeDto;
import com.melbelia.playtogether.mvp.presenter.dynamic.DynamicTopicPresenter;
import com.melbelia.playtogether.mvp.view.dynamic.DynamicTopicView;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.widget.MPopuWindow;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * @描述 创建话题
 */
@CreatePresenter(presenter = {DynamicTopicPresenter.class})
public class CreateTopicActivity extends MBaseActivity<DynamicTopicPresenter> implements DynamicTopicView, EasyPermissions.PermissionCallbacks {
    // Request code for both picker choices; onActivityResult uploads only results that carry this
    // code.
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1000;

    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.create_topic_content)
    EditText contentEt;
    @BindView(R.id.create_topic_creator)
    TextView creatorName;
    @BindView(R.id.create_topic_upload_img)
    ImageView mIvImage1;

    @BindView(R.id.create_topic_classify)
    TextView classifyName;

    private String imageOne;
    private int classifyId;

    // Which dialog item was chosen (1 or 2), passed unchanged to PictureUtils.openCompress; it
    // must be set before requestPermissionsMain runs.
    private int chooseType = 1;

    // Kept in a field so it still holds its value when the picker is opened later from the
    // permission callback.
    private int requestCode;

    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, CreateTopicActivity.class);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
        finish();
    }

    @OnClick({R.id.create_topic_upload_img, R.id.btn_commit, R.id.create_topic_classify_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //上传图片
            case R.id.create_topic_upload_img:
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
            case R.id.btn_commit:
                // The checks run in a fixed order (cover image, content, title, category), and the
                // first one that fails shows its toast and stops the submit.
                if (StringUtils.isEmpty(imageOne)) {
                    showToast("请选择封面照片");
                    return;
                }

                final String content = contentEt.getText().toString();
                final String title = mEtTitle.getText().toString();
                if (StringUtil.isEmpty(content)) {
                    showToast("请填写话题内容");
                    return;
                }
                if (StringUtil.isEmpty(title)) {
                    showToast("请填写话题标题");
                    return;
                }
                // classifyId starts at 0 and is set only from the category popup, so 0 means no
                // category has been chosen yet.
                if (classifyId < 1) {
                    showToast("请选择分类");
                    return;
                }

                showLoading(true);
                // The image is sent as the upload key held in imageOne, not as a local path; the
                // outcome arrives in showCreateSuccess or showErrorMessage.
                getPresenter().createTopic(title, getCurUserId(), content, imageOne, classifyId);
                break;
            case R.id.create_topic_classify_ll:
                // The reply comes back asynchronously in showTopicTypeList, which opens the
                // category popup.
                getPresenter().getTopicTypeList();
                break;
        }
    }

    /**
     * 上传相册的权限
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        // 申请的权限数组
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // Requests all three permissions at once; once they are granted, @AfterPermissionGranted
        // calls this method again, and then the else branch opens the picker.
        if (!EasyPermissions.hasPermissions(mContext, permissions)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, permissions);
        } else {
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    private static final int REQUEST_CODE_PERMISSION = 10002;

    @Override
    public void onPermissionsGranted(int code, List<String> perms) {
        // REQUEST_CODE_PERMISSION is handled by the @AfterPermissionGranted method.
        if (code != REQUEST_CODE_PERMISSION) {
            // Opens the picker directly for any other request code, using the chooseType and
            // requestCode saved earlier.
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Shows the dialog that leads to system settings only when a permission can no longer be
        // asked for; otherwise nothing happens and the user can tap the image again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog
                    .Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build()
                    .show();
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_create_topic;
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns here, leaving any earlier imageOne and preview unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            // 获得评论图片
            case REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1:
                showLoading();
                // Only the first selected item is used, through its compressed file path.
                List<LocalMedia> pictureList = PictureSelector.obtainMultipleResult(data);
                QiniuUtils.uploadFile(pictureList.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                    @Override
                    public void onResult(List<String> keys) {
                        dismissLoading();
                        // Stores the first upload key, which the commit check and createTopic read
                        // later.
                        imageOne = keys.get(0);
                        GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);
                        //删除缓存
                        PictureUtils.clearCache(mContext);

                    }

                    @Override
                    public void onError() {
                        dismissLoading();
                        showToast("上传失败");
                    }
                });
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("创建话题");
        creatorName.setText(getCurNickname());
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showTopicList(List<TopicDto> dtoList) {
    }

    @Override
    public void showDynamicList(List<DynamicListDto> dtoList) {

    }

    @Override
    public void showTopicTypeList(List<TopicTypeDto> dtoList) {
        // Copies the type names in list order, so popup row i matches dtoList.get(i).
        String[] title = new String[dtoList.size()];
        int x = 0;
        for (TopicTypeDto dto : dtoList) {
            title[x] = dto.getTypeName();
            x++;
        }
        // The chosen row index picks both the displayed name and the classifyId sent on commit.
        showPopu(classifyName, title, (adapterView, view, i, l) -> {
            classifyName.setText(dtoList.get(i).getTypeName());
            classifyId = dtoList.get(i).getId();
        });
    }

    @Override
    public void followUser(int position) {
    }

    @Override
    public void praiseSuccess(int position) {

    }


    @Override
    public void showChatRoomGiftList(ChatGiftDto succeed, int position) {
    }

    @Override
    public void showSendSuccess(String giftName, String giftImage) {
    }

    // The success toast says the topic shows in the list only after a backend review.
    @Override
    public void showCreateSuccess() {
        showToast("创建话题成功，后台审核后在列表显示");
        finish();
    }

    // Builds a single-column list popup anchored below showView; after each item click the
    // caller's listener runs, then the popup is dismissed.
    private void showPopu(View showView, String[] data, AdapterView.OnItemClickListener listener) {
        MPopuWindow popuWindow = new MPopuWindow(mContext);
        ListView listView = new ListView(mContext);
        listView.setDivider(new ColorDrawable(Color.parseColor("#cccccc")));
        listView.setDividerHeight(2);
        listView.setOnItemClickListener((adapterView, view, i, l) -> {
            if (listener != null)
                listener.onItemClick(adapterView, view, i, l);
            popuWindow.dismiss();
        });
        listView.setAdapter(new ArrayAdapter(mContext, R.layout.item_popu, data));
        // Converts 137 dp to pixels for the popup width, so the width stays the same across screen
        // densities.
        popuWindow.setWidth(AndroidUtils.dp2px(mContext, 137));
        popuWindow.setOutsideTouchable(true);
        popuWindow.setContentView(listView);
        popuWindow.showAsDropDown(showView);
    }
}
