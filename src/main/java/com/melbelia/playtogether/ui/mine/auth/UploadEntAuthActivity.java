/*
 * Collects an entertainment-skill certification for one game: a level picked from a server list,
 * an image uploaded through QiniuUtils, a voice clip URL, two prices and a description. It then
 * hands them to the presenter for submission. open() carries the game id, name, an extra parameter
 * map and, optionally, an existing authorization id; when that id is non-zero, init asks for the
 * saved data and showData echoes it into the form. onViewClicked starts level loading, recording,
 * image picking or submission. Image picking goes requestPermissionsMain,
 * PictureUtils.openCompress, onActivityResult, then the upload callback that fills imageOne.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.PlayAuthPriceDto;
import com.melbelia.playtogether.dto.SkillTypeDto;
import com.melbelia.playtogether.dto.auth.GameLevelDto;
import com.melbelia.playtogether.dto.auth.GamePictureDto;
import com.melbelia.playtogether.dto.auth.GameZoneDto;
import com.melbelia.playtogether.mvp.presenter.mine.auth.UpLoadGameAuthPresenter;
import com.melbelia.playtogether.mvp.view.mine.auth.UpLoadGameAuthView;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.mine.RecordingActivity;
import com.melbelia.playtogether.utils.PickerUtils;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.SelectPhotoDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 娱乐认证
 */
@CreatePresenter(presenter = UpLoadGameAuthPresenter.class)
public class UploadEntAuthActivity extends MBaseActivity<UpLoadGameAuthPresenter> implements UpLoadGameAuthView, EasyPermissions.PermissionCallbacks {

    @BindView(R.id.tv_1)
    TextView tv1;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.cl_title)
    LinearLayout clTitle;
    @BindView(R.id.ll_duanwei)
    LinearLayout llDuanwei;
    @BindView(R.id.et_duanwei)
    TextView mEtDuanwei;
    @BindView(R.id.iv_image_1)
    ImageView mIvImage1;
    @BindView(R.id.et_numPrice)
    EditText etNumPrice;
    @BindView(R.id.et_timePrice)
    EditText etTimePrice;
    @BindView(R.id.ll_yuyin)
    LinearLayout llYuyin;
    @BindView(R.id.cb_aggree)
    CheckBox mCbAggree;
    @BindView(R.id.et_skill_description)
    EditText mEtSkillDescription;
    @BindView(R.id.tv_xieyi)
    TextView tvXieyi;
    @BindView(R.id.ll_agree)
    LinearLayout llAgree;
    @BindView(R.id.btn_comfir)
    BGButton btnComfir;
    private SelectPhotoDialog mDialog;
    /**
     * Set by the photo dialog to 1 or 2 and passed to PictureUtils.openCompress; it is stored in a
     * field because the permission callbacks may open the picker later and must still see the
     * choice.
     */
    private int chooseType = 1;
    /**
     * Chosen level; null until picked in showGameLevel or rebuilt in showData, and submission is
     * refused while it is null.
     */
    private GameLevelDto levelDto;
    /**
     * Remote URL returned by the upload, not a local file path; null blocks submission.
     */
    private String imageOne;
    /**
     * Filled from the recording result or from showData, and handed to RecordingActivity.open.
     */
    private String voiceUrl;
    /**
     * playAuthId is 0 when the shorter open overload is used, because Bundle.getLong returns 0 for
     * a missing key; a non-zero value means an existing record is being edited.
     */
    private long gameId, playAuthId;
    /**
     * Caller-supplied extra fields; submission adds the form values to this same map, creating a
     * HashMap if the caller passed none.
     */
    private Map<String, Object> params;
    private String gameName;

    private boolean isEchoData;

    /**
     * The map is stored as a Serializable, so the caller must pass a map that implements it
     * (HashMap does); otherwise the cast throws ClassCastException here.
     */
    public static void open(MBaseActivity mContext, long gameId, String gameName, Map<String, Object> params, long playAuthId) {
        Bundle bundle = new Bundle();
        bundle.putLong("gameId", gameId);
        bundle.putString("gameName", gameName);
        bundle.putSerializable("params", (Serializable) params);
        bundle.putLong("playAuthId", playAuthId);
        mContext.startActivity(bundle, UploadEntAuthActivity.class);
    }

    /**
     * Leaves out playAuthId, so the screen reads 0, requests no saved data and starts with an
     * empty form.
     */
    public static void open(MBaseActivity mContext, long gameId, String gameName, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putLong("gameId", gameId);
        bundle.putString("gameName", gameName);
        bundle.putSerializable("params", (Serializable) params);
        mContext.startActivity(bundle, UploadEntAuthActivity.class);
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_upload_ent_auth;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Missing keys come back as 0 for longs and null for the map; init and the submit branch
        // both handle those defaults.
        gameId = bundle.getLong("gameId");
        playAuthId = bundle.getLong("playAuthId");
        gameName = bundle.getString("gameName");
        playAuthId = bundle.getLong("playAuthId");
        params = (Map<String, Object>) bundle.getSerializable("params");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(gameName);
        clTitle.setVisibility(View.VISIBLE);
        // Only an existing authorization has saved data to echo; the presenter's reply arrives in
        // showData.
        if (playAuthId != 0) {
            getPresenter().getPlayPrice(playAuthId);
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @Override
    public void showSkillType(List<SkillTypeDto> succeed) {

    }

    @Override
    public void showGameLevel(List<GameLevelDto> succeed) {
        // Builds a name array parallel to succeed, so the picker index maps straight back to the
        // list. For example, picking index 2 stores succeed.get(2) as levelDto and shows its name.
        String[] levels = new String[succeed.size()];
        for (int i = 0; i < succeed.size(); i++) {
            levels[i] = succeed.get(i).getSkillName();
        }
        PickerUtils.getInstance().pickerOption(mContext, "请选择段位", levels, new PickerUtils.onCallBackOptions() {
            @Override
            public void onOptionPicked(int index, String item) {
                levelDto = succeed.get(index);
                mEtDuanwei.setText(item);
            }
        });
    }

    @Override
    public void showGameZone(List<GameZoneDto> succeed) {

    }

    @Override
    public void showData(PlayAuthPriceDto dto) {
        // Rebuilds a level from only the id and name in the saved record, which is all that
        // submission reads from levelDto. Because imageOne and voiceUrl are also filled, an
        // unchanged record can be resubmitted without re-uploading.
        levelDto = new GameLevelDto();
        levelDto.setId(dto.getSkillLevelId());
        levelDto.setSkillName(dto.getSkillLevelName());
        mEtDuanwei.setText(levelDto.getSkillName());
        voiceUrl = dto.getVoice();
        etNumPrice.setText(dto.getTimesPrice());
        etTimePrice.setText(dto.getHalfHourPrice());
        mEtSkillDescription.setText(dto.getRemark());
        imageOne = dto.getVoiceImage();
        GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);
    }

    @Override
    public void submitSuccess() {
        showToast("提交成功\n审核需要时间，请耐心等待");
        AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
    }

    @Override
    public void article(ArticleDto succeed) {
        WebViewActivity.open(mContext, succeed.getArticleName(), succeed.getContent(), false);
    }

    @Override
    public void getGamePicture(GamePictureDto succeed, int type) {

    }

    @OnClick({R.id.btn_comfir, R.id.iv_image_1, R.id.ll_duanwei, R.id.ll_yuyin, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_xieyi:
                // Fetches a system article by a fixed id; the reply arrives in article(), which
                // opens it in a WebView.
                getPresenter().getSystemArticle(16);
                break;
            case R.id.ll_yuyin:
                // RECORD_AUDIO must be granted before the recording screen opens; a denial only
                // shows a toast.
                RxPermissions rx = new RxPermissions(this);
                rx.request(Manifest.permission.RECORD_AUDIO).subscribe(new Observer<Boolean>() {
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
            case R.id.btn_comfir:
                // Both prices and the description must be non-empty after trimming. An uploaded
                // image, a voice URL and a chosen level must also be present, or nothing is sent.
                if (TextUtils.isEmpty(etNumPrice.getText().toString().trim())
                        || TextUtils.isEmpty(etTimePrice.getText().toString().trim())
                        || TextUtils.isEmpty(mEtSkillDescription.getText().toString().trim())
                        || imageOne == null
                        || voiceUrl == null || levelDto == null) {
                    showToast("请先完善认证资料");
                    return;
                }
                if (params == null){
                    params = new HashMap<String, Object>();
                }
                // authId is sent only when editing; a new certification leaves the key out.
                if(playAuthId!=0){
                    params.put("authId",playAuthId+"");
                }
                // Numbers are sent as strings; for example, gameId 7 becomes "7". These puts
                // overwrite any same-named keys already in the caller's map.
                params.put("classifyId", gameId + "");
                params.put("skillLevelId", levelDto.getId() + "");
                params.put("voiceImage", imageOne);
                params.put("voice", voiceUrl);
                params.put("remark", mEtSkillDescription.getText().toString().trim());
                params.put("halfHourPrice", etTimePrice.getText().toString().trim());
                params.put("timesPrice", etNumPrice.getText().toString().trim());
                getPresenter().auditEntertainment(params);
                break;
            case R.id.ll_duanwei:
                // The presenter answers through showGameLevel, which opens the level picker.
                getPresenter().loadDuanwei(gameId);
                break;
            case R.id.iv_image_1:
                // Both dialog choices use the same request code, so onActivityResult handles them
                // in one branch; only chooseType differs.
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
        }
    }

    //##########################权限申请############################
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1000;//选择图片

    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2 = 1001;

    private static final int REQUEST_CODE_PERMISSION = 10002;//权限申请自定义码
    private int requestCode;//方法自定义请求码

    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results return early, so dismissing the picker or the recorder keeps the
        // previous image and voice.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1) {
            showLoading();
            // Only the first selected item is uploaded, using its compressed file path; the empty
            // string is passed as the second argument.
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            QiniuUtils.uploadFile(selectList.get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> urlList) {
                    hideLoading();
                    // Stores the first returned URL instead of the local path, so submission sends
                    // the uploaded address.
                    imageOne = urlList.get(0);
                    GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);
                    PictureUtils.clearCache(mContext);
                }

                @Override
                public void onError() {
                    hideLoading();
                    showToast("上传失败");
                }
            });
        } else if (requestCode == 103) {
            // The recording screen's result carries the clip URL in the "voice" extra; it replaces
            // voiceUrl, which submission requires.
            voiceUrl = data.getExtras().getString("voice");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding to EasyPermissions is what triggers onPermissionsGranted, onPermissionsDenied
        // and the re-run of requestPermissionsMain.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding looks views up in the window's decor view, so the layout must already be set by
        // super.onCreate when this runs.
        ButterKnife.bind(this);
    }

}
