/*
 * Collects a real name, ID card number, Alipay account and name, and two ID card photos for the
 * first step of an authentication flow, then hands them to the next screen as a map. Tapping a
 * photo slot opens a SelectPhotoDialog that records the pick mode in chooseType and the slot in
 * requestCode. requestPermissionsMain then checks storage and camera permissions and opens the
 * picker. onActivityResult uploads the first picked file through QiniuUtils and stores the
 * returned key in imageOne or imageTwo, and btn_next later requires both. The type read from the
 * launch bundle decides which upload screen follows.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.auth.MasterSubmitAuthInfo1Presenter;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo1View;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/***
 * 大神信息接入第一步
 */
@CreatePresenter(presenter = { MasterSubmitAuthInfo1Presenter.class })
public class ManitoSubmitAuthInfo1Activity extends MBaseActivity<MasterSubmitAuthInfo1Presenter> implements MasterSubmitAuthInfo1View,EasyPermissions.PermissionCallbacks {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_idcard)
    EditText mEtIdcard;
    @BindView(R.id.et_alipay_account)
    EditText mEtAlipayAccount;
    @BindView(R.id.et_alipay_name)
    EditText mEtAlipayName;
    @BindView(R.id.iv_image_1)
    ImageView mIvImage1;
    @BindView(R.id.iv_image_2)
    ImageView mIvImage2;
    // Read from the launch bundle in onGetBundle; gameId and gameName are passed to the next
    // screen, and type picks that screen: 1 opens UpLoadGameAuthActivity, any other value
    // UploadEntAuthActivity.
    private long gameId;
    private String gameName;
    private int type;

    // The bundle keys here must match the ones onGetBundle reads.
    public static void open(MBaseActivity mContext, long gameId, String gameName, int type) {
        Bundle bundle = new Bundle();
        bundle.putLong("gameId",gameId);
        bundle.putInt("type",type);
        bundle.putString("gameName",gameName);
        mContext.startActivity(bundle, ManitoSubmitAuthInfo1Activity.class);
    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_manito_submit_authinfo_1;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        gameName = bundle.getString("gameName");
        gameId = bundle.getLong("gameId");
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("大神认证");
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    // hideLoading is routed to the base class's dismissLoading, the same call the upload error
    // path uses.
    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @OnClick({R.id.iv_image_1, R.id.iv_image_2, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_image_1:
                // A new dialog is built on each tap and replaces the one held in mDialog; the two
                // photo cases differ only in the request code they store.
                mDialog = new SelectPhotoDialog(mContext);
                mDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
                    @Override
                    public void onOneClick() {
                        // chooseType and requestCode are set before the permission check because
                        // the picker may only open later, from the @AfterPermissionGranted rerun,
                        // and it reads them from these fields.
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
            case R.id.iv_image_2:
                mDialog = new SelectPhotoDialog(mContext);
                mDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
                    @Override
                    public void onOneClick() {
                        chooseType = 1;
                        requestCode = REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2;
                        requestPermissionsMain();
                    }

                    @Override
                    public void onTwoClick() {
                        chooseType = 2;
                        requestCode = REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2;
                        requestPermissionsMain();
                    }
                });
                mDialog.show();
                break;
            case R.id.btn_next:
                String name = mEtName.getText().toString().trim();
                String idNum = mEtIdcard.getText().toString().trim();
                String alipayAccount = mEtAlipayAccount.getText().toString().trim();
                String alipayName = mEtAlipayName.getText().toString().trim();
                // imageOne and imageTwo stay null until their uploads succeed, so both photos must
                // be uploaded before the form is accepted; the text fields are checked after
                // trimming.
                if (CheckUtil.isNull(name) || CheckUtil.isNull(idNum) || CheckUtil.isNull(imageOne)|| CheckUtil.isNull(imageTwo)|| CheckUtil.isNull(alipayAccount)|| CheckUtil.isNull(alipayName)) {
                    showToast("请先完善您的个人资料");
                    return;
                }
                // Only the length is checked: any 18 characters pass, while a 15-character number,
                // or an 18-digit one with a stray character added, fails.
                if (idNum.length() != 18) {
                    showToast("请输入正确的身份证号码");
                    return;
                }
                // These keys are what the next screen receives in the map, along with gameId and
                // gameName.
                Map<String, Object> params = new HashMap<>();
                params.put("realName",name);
                params.put("idCard",idNum);
                params.put("alipayAccount",alipayAccount);
                params.put("alipayName",alipayName);
                params.put("idCardImage1",imageOne);
                params.put("idCardImage2",imageTwo);
                if (type == 1) {
                    UpLoadGameAuthActivity.open(mContext,gameId,gameName,params);
                } else {
                    UploadEntAuthActivity.open(mContext,gameId,gameName,params);
                }
                break;
        }
    }

    // The two image codes go to the picker and come back in onActivityResult to tell which photo
    // slot a result belongs to; the permission code ties the EasyPermissions request to
    // requestPermissionsMain.
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1000;
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2 = 1001;
    private static final int REQUEST_CODE_PERMISSION = 10002;
    //选择图片的两种方式
    private int chooseType = 1;

    private SelectPhotoDialog mDialog;

    // Upload keys returned by QiniuUtils for the two ID photos; a failed upload leaves the earlier
    // value in place.
    private String imageOne;
    private String imageTwo;

    // Pending picker request code, written by the dialog callbacks and read in
    // requestPermissionsMain and onPermissionsGranted; the requestCode parameters of
    // onActivityResult and onPermissionsDenied shadow it.
    private int requestCode;

    // With all three permissions held, the picker opens at once. Otherwise EasyPermissions asks
    // for them, and because of the annotation it calls this method again once every one is
    // granted, which then reaches the picker.
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    @Override
    public void onPermissionsGranted(int code, List<String> perms) {
        // The code parameter is the permission request code. The picker still gets the image slot
        // saved in the requestCode field. When every permission is held, the
        // @AfterPermissionGranted method opens the picker instead.
        if (!EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    // Only permanently denied permissions lead to the settings dialog; after an ordinary denial
    // nothing happens, and the user can tap the photo slot again.
    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build()
                    .show();
        }
    }

    // A cancelled or failed pick returns early, leaving the slot's previous image and key
    // unchanged.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1) {
            // The loading indicator stays up until the upload answers; success hides it with
            // hideLoading and failure with dismissLoading, which here amount to the same call.
            showLoading();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // Only the first selected item is uploaded, using its compressed file path rather than
            // the original.
            QiniuUtils.uploadFile(selectList.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    hideLoading();
                    // The first returned key becomes the value later sent as idCardImage1, and the
                    // slot's thumbnail is loaded from it.
                    imageOne = keys.get(0);
                    GlideUtil.loadPicture(imageOne,mIvImage1,R.drawable.default_image);
                    //清空缓存
                    PictureUtils.clearCache(mContext);
                }

                @Override
                public void onError() {
                    dismissLoading();
                    showToast("上传失败");
                }
            });
        }  else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2) {
            showLoading();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            QiniuUtils.uploadFile(selectList.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    hideLoading();
                    // Same as the first slot, but this fills imageTwo, which is sent as
                    // idCardImage2.
                    imageTwo = keys.get(0);
                    GlideUtil.loadPicture(imageTwo,mIvImage2,R.drawable.default_image);
                    //清空缓存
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
        // Forwarding the result lets EasyPermissions call onPermissionsGranted or
        // onPermissionsDenied and rerun requestPermissionsMain through its annotation.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

}
