/*
 * Second step of master certification. It collects a game category, three prices, a remark, a
 * voice URL and two skill-level images, adds them to the parameter map carried over from the
 * previous step, and submits the map through the presenter's auditMaster. Clicks arrive in
 * onViewClicked, which either validates and submits or starts a side flow: loading game
 * categories, showing example articles or pictures, recording, or picking an image. An image pick
 * passes through a photo dialog, a storage and camera permission check, the picker and an upload.
 * The chooseType and requestCode fields carry the user's choice across those asynchronous steps.
 * authMaster moves on to the third step with the deposit order id.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GamePictureDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.MasterSubmitAuthInfo2Presenter;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo2View;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.mine.RecordingActivity;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.widget.GameDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.SelectPhotoDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 掌师认证第二步
 */
@CreatePresenter(presenter = MasterSubmitAuthInfo2Presenter.class)
public class MasterSubmitAuthInfo2Activity extends MBaseActivity<MasterSubmitAuthInfo2Presenter>
        implements MasterSubmitAuthInfo2View, EasyPermissions.PermissionCallbacks {


    /**
     * Picker request codes; onActivityResult uses them to decide whether an upload fills the first
     * or the second image slot.
     */
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1005;
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2 = 1006;
    /**
     * Comes from the bundle and is filled with this step's fields before submission, so both
     * steps' values travel in one map.
     */
    private Map<String, Object> params;


    /**
     * The map is cast to Serializable, so callers must pass a serializable Map implementation such
     * as HashMap, or the cast throws ClassCastException.
     */
    public static void open(MBaseActivity mContext, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", (Serializable) params);
        mContext.startActivity(bundle, MasterSubmitAuthInfo2Activity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_masrer_submit_authinfo_2;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Unchecked cast; the result is whatever map object was serialized by open.
        params = (Map<String, Object>) bundle.getSerializable("params");
    }

    private ConstraintLayout mClTitle;
    private TextView mTv1;
    private View mView1;
    private TextView mTv2;
    private View mView2;
    private TextView mTv3;
    private ScrollView mScrollView;
    private FrameLayout mFlSelectGame;
    private TextView mTvGameName;
    private EditText mEtWeekPrice;
    private EditText mEtHalfPrice;
    private EditText mEtMouthPrice;
    private FrameLayout mFlVoice;
    private TextView mTvShili;
    private EditText mEtContent;
    private ImageView mIvImage1;
    private ImageView mIvImage2;
    private BGButton mBtnNext;

    /**
     * 1 or 2, set by the photo dialog's first or second option and passed unchanged to
     * PictureUtils.openCompress.
     */
    private int chooseType = 1;


    /**
     * Zero means no game has been chosen, and the submit check relies on that.
     */
    private long gameClassifyId;
    /**
     * Filled by showGameClassify; while it is empty, the select-game click loads categories
     * instead of reusing the dialog.
     */
    private List<GameClassifyDto.GameClassifyBean> gameType = new ArrayList<>();
    private GameDialog dialog;
    /**
     * Passed to the dialog each time it is shown, so the previous choice is kept across openings.
     */
    private int dialogPosition = 0;
    private SelectPhotoDialog mDialog;
    /**
     * Upload keys returned by QiniuUtils; each stays null until its upload succeeds, and a null
     * key blocks submission.
     */
    private String imageOne;
    private String imageTwo;
    /**
     * Set only in onActivityResult, and handed back to RecordingActivity when recording is opened
     * again.
     */
    private String voiceUrl;
    /**
     * Remembers which image slot the pending pick is for, because the picker may open only later,
     * after the permission flow returns through requestPermissionsMain.
     */
    private int requestCode;


    @Override
    protected void init(Bundle savedInstanceState) {
        mClTitle = (ConstraintLayout) findViewById(R.id.cl_title);
        mTv1 = (TextView) findViewById(R.id.tv_1);
        mView1 = (View) findViewById(R.id.view1);
        mTv2 = (TextView) findViewById(R.id.tv_2);
        mView2 = (View) findViewById(R.id.view2);
        mTv3 = (TextView) findViewById(R.id.tv_3);
        mScrollView = (ScrollView) findViewById(R.id.scrollView);
        mFlSelectGame = (FrameLayout) findViewById(R.id.fl_select_game);
        mTvGameName = (TextView) findViewById(R.id.tv_gameName);
        mEtWeekPrice = (EditText) findViewById(R.id.et_weekPrice);
        mEtHalfPrice = (EditText) findViewById(R.id.et_halfPrice);
        mEtMouthPrice = (EditText) findViewById(R.id.et_mouthPrice);
        mFlVoice = (FrameLayout) findViewById(R.id.fl_voice);
        mTvShili = (TextView) findViewById(R.id.tv_shili);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mIvImage1 = (ImageView) findViewById(R.id.iv_image_1);
        mIvImage2 = (ImageView) findViewById(R.id.iv_image_2);
        mBtnNext = (BGButton) findViewById(R.id.btn_next);


        setTitle("导师认证");

        // Starts the form at the top of the scroll view.
        mScrollView.smoothScrollTo(0, 0);

    }

    @Override
    protected void initListener() {

    }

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

    /**
     * One handler serves all eight listed ids and dispatches on the clicked view's id.
     */
    @OnClick({R.id.iv_image_1, R.id.iv_image_2, R.id.btn_next, R.id.fl_select_game, R.id.tv_shili, R.id.fl_voice, R.id.tv_image_1, R.id.tv_image_2})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.btn_next:

                String price7 = mEtWeekPrice.getText().toString();
                String price15 = mEtHalfPrice.getText().toString();
                String price30 = mEtMouthPrice.getText().toString();
                String remark = mEtContent.getText().toString();
                // Every field is required. A zero game id, or an empty price, remark, image key or
                // voice URL as judged by CheckUtil.isNull, stops submission with a toast. Prices
                // are not parsed here and are sent as the entered strings.
                if (gameClassifyId == 0 || CheckUtil.isNull(price7) || CheckUtil.isNull(price15) || CheckUtil.isNull(price30) ||
                        CheckUtil.isNull(remark) || CheckUtil.isNull(imageOne) || CheckUtil.isNull(imageTwo) || CheckUtil.isNull(voiceUrl)) {
                    showToast("请完善认证信息条件");
                    return;
                }
                // Writes into the map shared with step one; repeated submits overwrite the same
                // keys instead of adding new ones.
                params.put("gameClassifyId", gameClassifyId);
                params.put("price7", price7);
                params.put("price15", price15);
                params.put("price30", price30);
                params.put("remark", remark);
                params.put("voice", voiceUrl);
                params.put("skillLevelImage1", imageOne);
                params.put("skillLevelImage2", imageTwo);
                getPresenter().auditMaster(params);


                break;
            case R.id.fl_select_game:
                // The first click fetches categories, and showGameClassify then builds and shows
                // the dialog. Later clicks reuse that dialog and reapply the position and
                // listener.
                if (gameType.size() == 0) {
                    getPresenter().loadHomeGameClassify();
                } else {
                    dialog.setPosition(dialogPosition);
                    // Same handling as in showGameClassify: stores the index, shows the name and
                    // keeps the id for submission.
                    dialog.setOnClickItemListener(new GameDialog.onClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            dialogPosition = position;
                            mTvGameName.setText(gameType.get(position).getClassifyName());
                            gameClassifyId = gameType.get(position).getId();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.tv_shili:
                // Article 15 is requested; the reply arrives in article, which opens its content
                // in a web view.
                getPresenter().getSystemArticle(15);
                break;
            case R.id.fl_voice:
                // Microphone access is requested at runtime. Only a granted result opens
                // RecordingActivity with the current voice URL; a refusal shows a toast, and
                // errors are ignored.
                RxPermissions rx = new RxPermissions(this);
                rx.request(Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    RecordingActivity.open(mContext, voiceUrl);
                                } else {
                                    showToast(R.string.picture_audio);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.tv_image_1:
                // getGamePicture below picks example 1 or 2 by its type argument; the current
                // gameClassifyId is sent even if it is still zero.
                getPresenter().getGamePicture(gameClassifyId, 1);
                break;

            case R.id.tv_image_2:
                getPresenter().getGamePicture(gameClassifyId, 2);
                break;
            case R.id.iv_image_1:
                // A new dialog is made on each click. Both options use this slot's request code
                // and differ only in chooseType.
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

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showGameClassify(GameClassifyDto succeed) {
        // Replaces any previous list, so loading again does not duplicate entries.
        gameType.clear();
        gameType.addAll(succeed.getGameClassList());

        // The dialog is built over gameType itself, and later select-game clicks reuse this
        // instance.
        dialog = new GameDialog(mContext, gameType);
        dialog.setPosition(dialogPosition);
        dialog.setOnClickItemListener(new GameDialog.onClickItemListener() {
            @Override
            public void onItemClick(int position) {
                dialogPosition = position;
                mTvGameName.setText(gameType.get(position).getClassifyName());
                gameClassifyId = gameType.get(position).getId();
            }
        });
        dialog.show();
    }

    @Override
    public void article(ArticleDto succeed) {
        WebViewActivity.open(mContext, "导师认证示例", succeed.getContent(), false);
    }

    @Override
    public void showData(MasterDetailDto succeed) {

    }

    @Override
    public void authMaster(long depositOrderId) {
        MasterSubmitAuthInfo3Activity.open(mContext, depositOrderId);
    }

    @Override
    public void getGamePicture(GamePictureDto succeed, int type) {
        // A type other than 1 or 2 leaves url empty, and the preview still starts.
        String url = "";
        if (type == 1) {
            url = succeed.getExample1();
        }

        if (type == 2) {
            url = succeed.getExample2();
        }

        ImagePreview
                .getInstance()
                .setContext(mContext)
                .setShowDownButton(false)
                .setImage(url)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .setErrorPlaceHolder(R.drawable.default_image)
                .start();
    }

    @Override
    public void resetMasterAuthSuccess() {

    }


    private static final int REQUEST_CODE_PERMISSION = 10003;

    /**
     * EasyPermissions calls this annotated method again once every permission for
     * REQUEST_CODE_PERMISSION is granted, so the picker opens after the system prompt. chooseType
     * and requestCode must still hold the dialog's choice at that moment.
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            //没有权限
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            // The picker result returns to onActivityResult under the stored requestCode, which
            // selects the image slot.
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    /**
     * This activity only requests REQUEST_CODE_PERMISSION, so the branch below runs only for
     * another request code reaching this callback.
     */
    @Override
    public void onPermissionsGranted(int code, List<String> perms) {
        // REQUEST_CODE_PERMISSION is handled by the @AfterPermissionGranted method.
        if (code != REQUEST_CODE_PERMISSION) {
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial produces the dialog that leads to app settings; an ordinary
        // denial does nothing, and the user can tap again.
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
        // Cancelled results are dropped, so the existing image keys and voice URL stay unchanged.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1) {
            showLoading();
            // Only the first selected item is uploaded, using its compressed path.
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            QiniuUtils.uploadFile(localMedias.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    hideLoading();
                    // Only the first returned key is kept; this key, not the local path, is what
                    // submission sends as skillLevelImage1.
                    imageOne = keys.get(0);
                    GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);//加载图片
                    PictureUtils.clearCache(mContext);//清除缓存
                }

                @Override
                public void onError() {
                    hideLoading();
                    showToast("上传失败");

                }
            });

        } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2) {
            showLoading();
            List<LocalMedia> localMedias = PictureSelector.obtainMultipleResult(data);
            QiniuUtils.uploadFile(localMedias.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    hideLoading();

                    imageTwo = keys.get(0);
                    GlideUtil.loadPicture(imageTwo, mIvImage2, R.drawable.default_image);//加载图片
                    PictureUtils.clearCache(mContext);//清除缓存
                }

                @Override
                public void onError() {
                    hideLoading();
                    showToast("上传失败");

                }
            });

        } else if (requestCode == 0x067) {
            // Bundle.getString returns null if the extras lack "voice", and a null voiceUrl keeps
            // submission blocked.
            voiceUrl = data.getExtras().getString("voice");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result to EasyPermissions is what drives onPermissionsGranted,
        // onPermissionsDenied and the annotated retry of requestPermissionsMain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
