/*
 * Runs the identity-verification form: name, ID number, Alipay account and Alipay name, plus two
 * ID card photos. Tapping a photo opens a choice dialog that sets chooseType and requestCode
 * before requestPermissionsMain runs. Once all permissions are held, PictureUtils.openCompress
 * starts the picker with that requestCode. onActivityResult then uploads the first picked file and
 * stores the returned key in imageOne or imageTwo. The next button validates all six values and
 * posts them to api/user/saveAuth.json. On success it marks the result RESULT_OK and shows a
 * dialog whose two buttons both close the screen.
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
import com.melbelia.playtogether.dto.DepositOrderIdDto;
import com.melbelia.playtogether.mInterface.OnClickCancelListener;
import com.melbelia.playtogether.mInterface.OnClickSuccessListener;
import com.melbelia.playtogether.mvp.presenter.mine.auth.MasterSubmitAuthInfo1Presenter;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo1View;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.widget.chatroom.PostIdSuccessDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.Params;
import com.yanzhenjie.kalle.simple.SimpleBodyRequest;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = {MasterSubmitAuthInfo1Presenter.class})
public class MasterSubmitAuthInfo1Activity extends MBaseActivity<MasterSubmitAuthInfo1Presenter> implements MasterSubmitAuthInfo1View, EasyPermissions.PermissionCallbacks {

    // Matches the @AfterPermissionGranted annotation, so EasyPermissions reruns
    // requestPermissionsMain once this request is fully granted.
    private static final int REQUEST_CODE_PERMISSION = 10002;
    // Public so the opening screen can match it when this one returns RESULT_OK.
    public static final int REQUEST_CODE_AUTH = 10003;
    // Created once in init and shown only after a successful submit.
    private PostIdSuccessDialog postIdSuccessDialog;
    // Each of these codes travels through requestCode into the picker, and on return it decides
    // whether imageOne or imageTwo receives the upload key.
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1000; // 上传一张身份证
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2 = 1001; // 上传第二张身份证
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
    private SelectPhotoDialog mDialog;
    // Set to 1 or 2 by the dialog's first or second option and forwarded unchanged to
    // PictureUtils.openCompress.
    private int chooseType = 1;
    // In onActivityResult and onPermissionsDenied, a parameter with the same name hides this
    // field.
    private int requestCode;
    // imageOne and imageTwo stay null until their upload succeeds, and the submit check refuses to
    // send while either is empty.
    private String imageOne;
    private String imageTwo;


    public static void open(MBaseActivity mContext) {
        // No bundle is passed; the request code lets the caller recognize the result.
        mContext.startForResult(null, REQUEST_CODE_AUTH, MasterSubmitAuthInfo1Activity.class);
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_masrer_submit_authinfo_1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("身份认证");
        postIdSuccessDialog = new PostIdSuccessDialog(this);
        postIdSuccessDialog.setOnClickSuccessListener(new OnClickSuccessListener() {
            @Override
            public void onClickSuccess() {
                finish();
            }
        });
        postIdSuccessDialog.setOnClickCancelListener(new OnClickCancelListener() {
            @Override
            public void onClickCancel() {
                finish();
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void showLoading() {
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @OnClick({R.id.btn_next, R.id.iv_image_1, R.id.iv_image_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Name and ID number are used untrimmed, so surrounding spaces are sent and count
                // toward the length check, while the Alipay fields are trimmed.
                String name = mEtName.getText().toString();
                String idNum = mEtIdcard.getText().toString();
                String alipayAccount = mEtAlipayAccount.getText().toString().trim();
                String alipayName = mEtAlipayName.getText().toString().trim();

                if (CheckUtil.isNull(name) || CheckUtil.isNull(idNum)
                        || CheckUtil.isNull(imageOne) || CheckUtil.isNull(imageTwo)
                        || CheckUtil.isNull(alipayAccount) || CheckUtil.isNull(alipayName)) {
                    showToast("请先完善您的个人资料");
                    return;
                }
                // Only the length is checked. A 17-character entry is rejected, while any 18
                // characters pass, whatever they are.
                if (idNum.length() != 18) {
                    showToast("请输入正确的身份证号码");
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("realName", name);
                params.put("idCard", idNum);
                params.put("alipayAccount", alipayAccount);
                params.put("alipayName", alipayName);
                params.put("idCardImage1", imageOne);
                params.put("idCardImage2", imageTwo);
                // Each map value is turned into a string with toString, which would throw on null,
                // so this loop relies on the isNull check above.
                Params.Builder builder = Params.newBuilder();
                Set<String> set = params.keySet();
                Iterator<String> sIterator = set.iterator();
                while (sIterator.hasNext()) {
                    String key = sIterator.next();
                    builder.add(key, params.get(key).toString());
                }
                ((SimpleBodyRequest.Api) Kalle.post(HttpHelper.BaseHostUrl.concat("api/user/saveAuth.json")).params(builder.build())).perform(new DialogCallback<DepositOrderIdDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<DepositOrderIdDto, APIException> response) {
                        // RESULT_OK is set before the dialog shows, so the caller already sees
                        // success when either dialog button finishes the screen.
                        if (response.isSucceed()) {
                            setResult(RESULT_OK);
                            postIdSuccessDialog.show();
                        } else {
                            showToast(response.failed().getDisplayMessage());
                        }
                    }
                });
                break;
            case R.id.iv_image_1:
                // A fresh dialog is built on every tap. Both options target image 1 and differ
                // only in chooseType.
                mDialog = new SelectPhotoDialog(mContext);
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
            case R.id.iv_image_2:
                // Same as the first image, but both options set the second image's request code.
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
        }
    }

    // 动态权限申请（照片获取）
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        // All three permissions must be held before the picker opens.
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
        // When something is missing, the request is made and this method returns. After a full
        // grant, the annotation calls it again and the else branch opens the picker.
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "申请获取相关权限",
                    REQUEST_CODE_PERMISSION, perms);
        } else {
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    @Override
    public void onPermissionsGranted(int code, List<String> perms) {
        // REQUEST_CODE_PERMISSION is handled by the @AfterPermissionGranted method.
        if (code != REQUEST_CODE_PERMISSION) {
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A settings prompt appears only when some permission is permanently denied. A plain
        // denial does nothing, and the user can tap the photo again.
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

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result lets EasyPermissions dispatch the grant and deny callbacks and
        // the annotated method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults,
                this);
    }

    /**
     * 选择照片回调
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here without uploading or changing any image.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1) {
            // 照片选择
            showLoading();
            // Only the first picked item is used, and its compressed path is what gets uploaded.
            List<LocalMedia> listMedia = PictureSelector.obtainMultipleResult(data);
            QiniuUtils.uploadFile(listMedia.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    hideLoading();
                    // The first returned key is stored as the image value that submit will send.
                    imageOne = keys.get(0);
                    GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);
                    PictureUtils.clearCache(mContext);
                }

                @Override
                public void onError() {
                    // dismissLoading here and hideLoading in the second branch end the same way,
                    // because hideLoading simply calls dismissLoading.
                    dismissLoading();
                    showToast("上传失败");
                }
            });
        } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2) {
            // 照片选择
            showLoading();
            List<LocalMedia> listMedia = PictureSelector.obtainMultipleResult(data);
            QiniuUtils.uploadFile(listMedia.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    hideLoading();
                    imageTwo = keys.get(0);
                    GlideUtil.loadPicture(imageTwo, mIvImage2, R.drawable.default_image);
                    PictureUtils.clearCache(mContext);
                }

                @Override
                public void onError() {
                    hideLoading();
                    showToast("上传失败");
                }
            });
        }
    }
}
