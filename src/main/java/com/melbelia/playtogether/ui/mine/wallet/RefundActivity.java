/*
 * Lets the user request a refund for one order with a written reason and up to three pictures,
 * which are uploaded before the request is sent. Tapping the picture icon checks storage and
 * camera permissions through EasyPermissions, then opens the picker for the free slots only.
 * Picked files are uploaded with QiniuUtils, and the returned keys are appended to mCommentPics,
 * the list the image grid shows. resetReleaseButton enables the title bar's right button whenever
 * there is text or at least one picture. A click sends the order id, the reason and the keys
 * joined with semicolons to RefundPresenter, and success posts event 500008 and closes the screen.
 */
package com.melbelia.playtogether.ui.mine.wallet;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.mine.RefundPresenter;
import com.melbelia.playtogether.mvp.view.mine.RefundView;
import com.melbelia.playtogether.ui.dynamic.adapter.DynamicImageAdapter;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.widget.NGridView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

@CreatePresenter(presenter = RefundPresenter.class)
public class RefundActivity extends MBaseActivity<RefundPresenter> implements RefundView, EasyPermissions.PermissionCallbacks {


    @BindView(R.id.iv_chooseImage)
    ImageView mIvChooseImage;
    @BindView(R.id.gv_image)
    NGridView mGvImage;
    @BindView(R.id.et_content)
    EditText mEtContent;
    /**
     * Request code for the picture picker; onActivityResult only handles results that carry this
     * code.
     */
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE = 1000;
    /**
     * Upload keys of attached pictures, in upload order; handed to mImageAdapter in init, then
     * changed in place and followed by notifyDataSetChanged.
     */
    private List<String> mCommentPics;
    private DynamicImageAdapter mImageAdapter;
    private long orderId;
    /**
     * Used only as the text of the success event.
     */
    private int position;

    /**
     * Keys "orderId" and "position" must match the ones onGetBundle reads.
     */
    public static void open(MBaseActivity context, long orderId, int position) {
        Bundle bundle = new Bundle();
        bundle.putLong("orderId", orderId);
        bundle.putInt("position", position);
        context.startActivity(bundle, RefundActivity.class);
    }


    /**
     * Left empty: this screen shows progress with the base class's showLoading(true) and
     * dismissLoading instead.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        this.orderId = bundle.getLong("orderId");
        this.position = bundle.getInt("position");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("申请退款");
        mTvRight.setText("申请");
        mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.pink_color));
        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        // Starts disabled because the reason and picture list are both empty; resetReleaseButton
        // toggles it from here on.
        mTvRight.setEnabled(false);
        mTvRight.setRadii(6);
        mTvRight.setVisibility(View.VISIBLE);
        mIvChooseImage.setVisibility(View.VISIBLE);
        mCommentPics = new ArrayList<>();
        mImageAdapter = new DynamicImageAdapter(mContext, mCommentPics, true);
        mGvImage.setAdapter(mImageAdapter);
    }

    @Override
    protected void initListener() {
        mImageAdapter.setCallBack(new DynamicImageAdapter.DeleteCallBack() {
            @Override
            public void onDeleteListener(int position) {
                // The adapter shows mCommentPics, so the grid index is the list index; deleting
                // the only picture leaves size 0 and hides the grid.
                mCommentPics.remove(position);
                mImageAdapter.notifyDataSetChanged();
                if (mCommentPics.size() == 0) {
                    mGvImage.setVisibility(View.GONE);
                }
                resetReleaseButton();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                // The button can be enabled by pictures alone, so an empty reason is rejected
                // here.
                if (CheckUtil.isNull(content)) {
                    showToast("请输入原因");
                    return;
                }
                showLoading(true);
                StringBuilder images = new StringBuilder();
                if (mCommentPics.size() > 0) {
                    // Joins keys with ';' and no trailing separator: keys a, b, c give "a;b;c",
                    // and no pictures give an empty string.
                    for (int i = 0; i < mCommentPics.size(); i++) {
                        if (i < mCommentPics.size() - 1) {
                            images.append(mCommentPics.get(i));
                            images.append(";");
                        } else {
                            images.append(mCommentPics.get(i));
                        }
                    }
                }
                // showLoading(true) above stays on until the presenter reports back, either
                // through applyRefundSuccess or showErrorMessage.
                getPresenter().applyRefund(orderId, content, images.toString());
            }
        });
        mEtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every edit, so clearing the text with no pictures disables the
                // button again.
                resetReleaseButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @OnClick({R.id.iv_chooseImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_chooseImage:
                // Three is the cap; with fewer attached, the permission check runs and may open
                // the picker.
                if (mCommentPics.size() == 3) {
                    showToast("最多只能选择3张图片");
                } else {
                    requestPermissionsMain();
                }
                break;
        }
    }

    // 相机权限/文件读写权限
    private static final int REQUEST_CODE_PERMISSION_2 = 10002;

    /**
     * EasyPermissions calls this method again once all three permissions under
     * REQUEST_CODE_PERMISSION_2 are granted, so the picker opens without another tap.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_2)
    private void requestPermissionsMain() {
        String[] perms = {WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA};
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            // Passes the free slot count: with one picture attached, 3 - 1 = 2.
            PictureUtils.openAluamMore(this, REQUEST_CODE_CHOOSE_COMMENT_IMAGE, 3 - mCommentPics.size());
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION_2, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // REQUEST_CODE_PERMISSION_2 is handled by requestPermissionsMain() once all permissions
        // are granted; any other request opens the picker with the same remaining-slot count.
        if (requestCode != REQUEST_CODE_PERMISSION_2) {
            PictureUtils.openAluamMore(this, REQUEST_CODE_CHOOSE_COMMENT_IMAGE, 3 - mCommentPics.size());
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial leads to the settings dialog; a plain denial does nothing, and
        // the user can tap again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick returns here and leaves the attached list as it was.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_COMMENT_IMAGE:
                List<String> image = new ArrayList<>();
                List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
                for (LocalMedia m : localMedias) {
                    // The compressed file path of each picked item is what gets uploaded.
                    image.add(m.getCompressPath());
                }
                // Loading stays visible until one of the two upload callbacks dismisses it.
                showLoading(true);
                QiniuUtils.uploadFileList(image, new QiniuUtils.onUploadImageCallBack() {
                    @Override
                    public void onResult(List<String> keys) {
                        dismissLoading();
                        // Keys are appended, so pictures from earlier picks stay attached.
                        mCommentPics.addAll(keys);
                        mImageAdapter.notifyDataSetChanged();
                        mGvImage.setVisibility(View.VISIBLE);
                        resetReleaseButton();
                        PictureUtils.clearCache(mContext);
                    }

                    @Override
                    public void onError() {
                        dismissLoading();
                        showToast("上传失败");
                    }
                });
                break;
            default:
                break;
        }
    }


    /**
     * Disables the button only when both the reason and the picture list are empty, using
     * pink_color; otherwise it is enabled with main_color.
     */
    private void resetReleaseButton() {
        String content = mEtContent.getText().toString();
        if (CheckUtil.isNull(content) && mCommentPics.size() == 0) {
            mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.pink_color));
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvRight.setEnabled(false);
            mTvRight.setRadii(6);
        } else {
            mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.main_color));
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            mTvRight.setRadii(6);
            mTvRight.setEnabled(true);
        }
    }


    @Override
    public void applyRefundSuccess() {
        showToast("申请成功");
        // Event code 500008 carries the position passed to open as a string, e.g. position 4 sends
        // "4".
        EventBus.getDefault().post(new MessageEvent(500008, position + ""));
        finish();
    }
}
