/*
 * Collects a player's skill certification for one game and hands it to the presenter for
 * submission. It is opened through one of two `open` overloads. A new application carries identity
 * and payment values in a `params` map. An edit (`isEchoData`) carries `playAuthId`, whose stored
 * zone, level, voice, prices and images `showData` writes back into the form. `init` asks the
 * presenter for the skill types and, for edits, the stored record; presenter callbacks then fill
 * the screen. Each proof image goes through a photo dialog, a permission check, a picker and an
 * upload in `onActivityResult`, and the confirm button validates every field before calling
 * `submit`.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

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
import com.luck.picture.lib.permissions.RxPermissions;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 上传游戏认证资料
 */
@CreatePresenter(presenter = UpLoadGameAuthPresenter.class)
public class UpLoadGameAuthActivity extends MBaseActivity<UpLoadGameAuthPresenter> implements UpLoadGameAuthView, EasyPermissions.PermissionCallbacks {
    /**
     * Filled only by `showSkillType`; entry 0 backs the upper-score toggle and entry 1 the assist
     * toggle, so both toggles and `showData` depend on this order.
     */
    private List<SkillTypeDto> skillType = new ArrayList<>();
    /**
     * These four price fields and the two price containers are looked up in `init` with
     * `findViewById` rather than bound, and are read on confirm only when their type is selected.
     */
    private EditText mEtGameUpperScoreEvery;
    private EditText mEtGameUpperScoreHour;
    private EditText mEtGameAssistEvery;
    private EditText mEtGameAssistHour;

    /**
     * Made visible only for new applications; edits leave it as the layout defines it.
     */
    private LinearLayout mClTitle;
    /**
     * 1 or 2, set by the first or second option of the photo dialog and passed unchanged to
     * `PictureUtils.openCompress`.
     */
    private int chooseType = 1;
    /**
     * Non-null means the upper-score type is selected; its id and both prices are then required
     * and submitted. `assitsTypeDto` plays the same role for the assist type.
     */
    private SkillTypeDto upTypeDto;
    private SkillTypeDto assitsTypeDto;

    /**
     * Keys returned by the upload, or the stored image values from `showData`; both must be
     * present before submit.
     */
    private String imageOne;
    private String imageTwo;
    private SelectPhotoDialog mDialog;
    /**
     * Distinguish which image slot a picker result fills in `onActivityResult`.
     */
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1000;
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2 = 1001;
    /**
     * Slot code chosen in the dialog, kept in a field so that the picker still opens for the same
     * slot after the permission round trip.
     */
    private int requestCode;
    private static final int REQUEST_CODE_PERMISSION = 10002;

    /**
     * Set only by the first `open` overload; the confirm branch reads six entries from it when not
     * editing.
     */
    private Map<String, Object> params;
    @BindView(R.id.et_skill_description)
    EditText mEtSkillDescription;
    @BindView(R.id.et_fenqu)
    TextView mEtFenqu;
    @BindView(R.id.et_duanwei)
    TextView mEtDuanwei;

    @BindView(R.id.iv_image_1)
    ImageView mIvImage1;
    @BindView(R.id.iv_image_2)
    ImageView mIvImage2;
    /**
     * Set from the recording screen's result or from the stored record; submit is refused while it
     * is empty.
     */
    private String voiceUrl;
    private long gameId;
    private String gameName;
    private boolean isEchoData;
    /**
     * Id of the stored certification that `getPlayPrice` loads in edit mode; unused otherwise.
     */
    private long playAuthId;
    /**
     * Picked from the presenter's lists or rebuilt from ids and names in `showData`; both are
     * required on confirm.
     */
    private GameLevelDto levelDto;
    private GameZoneDto zoneDto;
    @BindView(R.id.tv_gameUp)
    TextView mTvGameUp;
    @BindView(R.id.tv_gameUp_introduction)
    TextView mTvGameUpIntroduction;
    @BindView(R.id.ll_gameUp)
    LinearLayout mLlGameUp;
    private LinearLayout mLlGameUpperScorePrice;
    @BindView(R.id.tv_gameAssist)
    TextView mTvGameAssist;
    @BindView(R.id.tv_gameAssist_introduction)
    TextView mTvGameAssistIntroduction;
    @BindView(R.id.ll_gameAssits)
    LinearLayout mLlGameAssits;
    private LinearLayout mLlGameAssistPrice;
    @BindView(R.id.cb_aggree)
    CheckBox mCbAggree;

    /**
     * New-application entry. The map is cast to `Serializable`, so the runtime map type must be
     * serializable, and it must hold the six keys read on confirm.
     */
    public static void open(MBaseActivity mContext, long gameId, String gameName, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putLong("gameId", gameId);
        bundle.putString("gameName", gameName);
        bundle.putSerializable("params", (Serializable) params);
        mContext.startActivity(bundle, UpLoadGameAuthActivity.class);
    }

    /**
     * Edit entry. No `params` map is passed, so `onGetBundle` leaves `params` null and confirm
     * takes the edit branch.
     */
    public static void open(MBaseActivity mContext, long gameId, String gameName, boolean isEchoData, long playAuthId) {
        Bundle bundle = new Bundle();
        bundle.putLong("gameId", gameId);
        bundle.putString("gameName", gameName);
        bundle.putBoolean("isEchoData", isEchoData);
        bundle.putLong("playAuthId", playAuthId);
        mContext.startActivity(bundle, UpLoadGameAuthActivity.class);
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_upload_game_auth;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        gameId = bundle.getLong("gameId");
        gameName = bundle.getString("gameName");
        isEchoData = bundle.getBoolean("isEchoData");
        playAuthId = bundle.getLong("playAuthId");
        params = (Map<String, Object>) bundle.getSerializable("params");

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mLlGameUpperScorePrice = findViewById(R.id.ll_game_upper_score_price);
        mEtGameUpperScoreEvery = findViewById(R.id.et_game_upper_score_every);
        mEtGameUpperScoreHour = findViewById(R.id.et_game_upper_score_hour);
        mLlGameAssistPrice = findViewById(R.id.ll_game_assist_price);
        mEtGameAssistEvery = findViewById(R.id.et_game_assist_every);
        mEtGameAssistHour = findViewById(R.id.et_game_assist_hour);
        mClTitle = findViewById(R.id.cl_title);
        setTitle(gameName);
        getPresenter().getSkillType(gameId);
        if (isEchoData) {
            getPresenter().getPlayPrice(playAuthId);
        } else {
            mClTitle.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void hideLoading() {
        dismissLoading();
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @OnClick({R.id.btn_comfir, R.id.tv_image_1, R.id.tv_image_2, R.id.iv_image_1, R.id.iv_image_2, R.id.ll_duanwei, R.id.ll_fenqu, R.id.ll_gameUp, R.id.ll_gameAssits, R.id.ll_yuyin, R.id.tv_skill_description_example, R.id.tv_xieyi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_comfir:
                // Confirm: all five texts are read up front, even for types that are not selected.
                String skillDescription = mEtSkillDescription.getText().toString();
                String upperScoreEveryPriceStr = mEtGameUpperScoreEvery.getText().toString();
                String upperScoreHourPriceStr = mEtGameUpperScoreHour.getText().toString();
                String assistEveryPriceStr = mEtGameAssistEvery.getText().toString();
                String assistHourPriceStr = mEtGameAssistHour.getText().toString();
                // Becomes false when a selected type has either of its two prices empty. An
                // unselected type keeps a null id and 0.0 prices.
                boolean priceBoolean = true;
                double upperScoreEveryPrice = 0.0;
                double upperScoreHourPrice = 0.0;
                double assistEveryPrice = 0.0;
                double assistHourPrice = 0.0;
                Long skillTypeId1 = null;
                Long skillTypeId2 = null;
                if (upTypeDto != null) {
                    skillTypeId1 = upTypeDto.getId();
                    if (upperScoreEveryPriceStr.isEmpty() || upperScoreHourPriceStr.isEmpty()) {
                        priceBoolean = false;
                    }
                }
                if (assitsTypeDto != null) {
                    skillTypeId2 = assitsTypeDto.getId();
                    if (assistEveryPriceStr.isEmpty() || assistHourPriceStr.isEmpty()) {
                        priceBoolean = false;
                    }
                }
                // One toast covers every missing item: level, zone, both images, voice,
                // description and prices of the selected types. Nothing is submitted until all are
                // present.
                if (levelDto == null || zoneDto == null || CheckUtil.isNull(imageOne) || CheckUtil.isNull(imageTwo) || CheckUtil.isNull(voiceUrl) || skillDescription.isEmpty() || !priceBoolean) {
                    showToast("请先完善认证资料");
                    return;
                }
                // Prices are parsed through `BigDecimal`, so "12.50" gives 12.5 and "1e2" gives
                // 100.0. Text such as "12,5" throws `NumberFormatException`, which shows the price
                // toast and stops the submit.
                if (upTypeDto != null) {
                    try {
                        upperScoreEveryPrice = new BigDecimal(upperScoreEveryPriceStr).doubleValue();
                        upperScoreHourPrice = new BigDecimal(upperScoreHourPriceStr).doubleValue();
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的价格");
                        return;
                    }
                }

                if (assitsTypeDto != null) {
                    try {
                        assistEveryPrice = new BigDecimal(assistEveryPriceStr).doubleValue();
                        assistHourPrice = new BigDecimal(assistHourPriceStr).doubleValue();
                    } catch (NumberFormatException e) {
                        showToast("请输入正确的价格");
                        return;
                    }
                }

                // The agreement check comes after all field checks, so an unchecked box is
                // reported only once the form is otherwise complete.
                if (!mCbAggree.isChecked()) {
                    showToast("请同意《快易豆接单协议》");
                    return;
                }
                // Edits send null for the six identity and payment arguments. New applications
                // send the `params` values converted with `toString`.
                if (isEchoData) {
                    getPresenter().submit(gameId,
                            zoneDto.getId(),
                            levelDto.getId(),
                            voiceUrl,
                            skillDescription,
                            skillTypeId1,
                            upperScoreEveryPrice,
                            upperScoreHourPrice,
                            skillTypeId2,
                            assistEveryPrice,
                            assistHourPrice,
                            imageOne,
                            imageTwo,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null);
                } else {
                    getPresenter().submit(gameId,
                            zoneDto.getId(),
                            levelDto.getId(),
                            voiceUrl,
                            skillDescription,
                            skillTypeId1,
                            upperScoreEveryPrice,
                            upperScoreHourPrice,
                            skillTypeId2,
                            assistEveryPrice,
                            assistHourPrice,
                            imageOne,
                            imageTwo,
                            params.get("realName").toString(),
                            params.get("idCard").toString(),
                            params.get("alipayAccount").toString(),
                            params.get("alipayName").toString(),
                            params.get("idCardImage1").toString(),
                            params.get("idCardImage2").toString());
                }

                break;
            // Both dialog options record the slot code for image 1 and differ only in
            // `chooseType`. The code is set before `requestPermissionsMain` so the picker result
            // is routed to this slot.
            case R.id.iv_image_1:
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
            // The presenter answers through `showGameLevel`, which opens the level picker.
            case R.id.ll_duanwei:
                getPresenter().loadDuanwei(gameId);
                break;
            // The presenter answers through `showGameZone`, which opens the zone picker.
            case R.id.ll_fenqu:
                getPresenter().loadFenqu(gameId);
                break;
            // The toggle state lives in the view's selected flag. Deselecting clears
            // `assitsTypeDto` and hides the price row, but typed prices stay in the fields and are
            // ignored on submit. Selecting takes `skillType` entry 1.
            case R.id.ll_gameAssits:
                if (mLlGameAssits.isSelected()) {
                    assitsTypeDto = null;
                    mLlGameAssits.setBackgroundResource(R.drawable.draw_check_no);
                    mTvGameAssist.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                    mTvGameAssistIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                    mLlGameAssits.setSelected(false);
                    mLlGameAssistPrice.setVisibility(View.GONE);
                } else {
                    assitsTypeDto = skillType.get(1);
                    mLlGameAssits.setBackgroundResource(R.drawable.draw_check_yes);
                    mTvGameAssist.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mTvGameAssistIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mLlGameAssits.setSelected(true);
                    mLlGameAssistPrice.setVisibility(View.VISIBLE);
                }
                break;
            // Same toggle as the assist one, using `skillType` entry 0, `upTypeDto` and the
            // upper-score price row.
            case R.id.ll_gameUp:
                if (mLlGameUp.isSelected()) {
                    upTypeDto = null;
                    mLlGameUp.setBackgroundResource(R.drawable.draw_check_no);
                    mTvGameUp.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                    mTvGameUpIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                    mLlGameUp.setSelected(false);
                    mLlGameUpperScorePrice.setVisibility(View.GONE);
                } else {
                    upTypeDto = skillType.get(0);
                    mLlGameUp.setBackgroundResource(R.drawable.draw_check_yes);
                    mTvGameUp.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mTvGameUpIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                    mLlGameUp.setSelected(true);
                    mLlGameUpperScorePrice.setVisibility(View.VISIBLE);
                }
                break;
            // The recording screen opens only once the microphone permission is granted, and it
            // receives the current `voiceUrl`. A refusal only shows a toast.
            case R.id.ll_yuyin:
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
            // The requested article comes back through `article()`, which shows it in
            // `WebViewActivity`.
            case R.id.tv_skill_description_example:
                getPresenter().getSystemArticle(13);
                break;
            case R.id.tv_xieyi:
                getPresenter().getSystemArticle(16);
                break;
            // The type number is returned with the result, so `getGamePicture` can pick the
            // matching example image.
            case R.id.tv_image_1:
                getPresenter().getGamePicture(gameId, 1);
                break;
            case R.id.tv_image_2:
                getPresenter().getGamePicture(gameId, 2);
                break;
        }
    }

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
    public void onPermissionsGranted(int requestCod, @NonNull List<String> perms) {
        // REQUEST_CODE_PERMISSION is handled by the @AfterPermissionGranted method.
        if (requestCod != REQUEST_CODE_PERMISSION) {
            PictureUtils.openCompress(chooseType, this, requestCode);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请").setRationale("申请获取相关权限")
                    .setPositiveButton(getString(R.string.comfir))
                    .setNegativeButton(getString(R.string.cancle))
                    .build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker or the recorder returns here, leaving the earlier image or voice
        // in place.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1) {
            showLoading();
            // The compressed path of the first picked item is uploaded with an empty second
            // argument. On success the first returned key becomes `imageOne`, it is shown, and the
            // picker cache is cleared. On failure `imageOne` keeps its previous value.
            QiniuUtils.uploadFile(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> keys) {
                    hideLoading();
                    imageOne = keys.get(0);
                    GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);
                    PictureUtils.clearCache(mContext);
                }

                @Override
                public void onError() {
                    hideLoading();
                    showToast("上传失败");
                }
            });

        } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_2) {
            showLoading();
            // Same upload as for slot 1, storing the first key in `imageTwo` and showing it in the
            // second image view.
            QiniuUtils.uploadFile(PictureSelector.obtainMultipleResult(data).get(0).getCompressPath(), "", new QiniuUtils.onUploadImageCallBack() {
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
        } else if (requestCode == 103) {
            // result of the voice recording screen
            voiceUrl = data.getExtras().getString("voice");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results are passed to EasyPermissions, which calls `onPermissionsGranted` or
        // `onPermissionsDenied` and the `@AfterPermissionGranted` method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void showSkillType(List<SkillTypeDto> succeed) {
        // Types are appended, then the count chooses the layout. With 2, both toggles get their
        // names and remarks. With 1, only the assist toggle is hidden, so the upper-score toggle
        // keeps the layout's text. Any other count hides both.
        skillType.addAll(succeed);
        if (skillType.size() == 2) {
            mTvGameUp.setText(succeed.get(0).getTypeName());
            mTvGameUpIntroduction.setText(succeed.get(0).getRemark());
            mTvGameAssist.setText(succeed.get(1).getTypeName());
            mTvGameAssistIntroduction.setText(succeed.get(1).getRemark());
            mLlGameAssits.setVisibility(View.VISIBLE);
            mLlGameUp.setVisibility(View.VISIBLE);
        } else if (skillType.size() == 1) {
            mLlGameAssits.setVisibility(View.GONE);
        } else {
            mLlGameAssits.setVisibility(View.GONE);
            mLlGameUp.setVisibility(View.GONE);
        }
    }

    @Override
    public void showGameLevel(List<GameLevelDto> succeed) {
        // Labels are built in list order, so the picked index maps straight back to the list.
        // Picking the third label, index 2, stores `succeed.get(2)` as `levelDto`.
        String[] levels = new String[succeed.size()];
        for (int i = 0; i < succeed.size(); i++) {
            levels[i] = succeed.get(i).getSkillName();
        }
        PickerUtils.getInstance().pickerOption(mContext, "请选择段位", levels, new PickerUtils.onCallBackOptions() {
            @Override
            public void onOptionPicked(int options, String item) {
                levelDto = succeed.get(options);
                mEtDuanwei.setText(item);
            }
        });
    }

    @Override
    public void showGameZone(List<GameZoneDto> succeed) {
        // Same index mapping as the level picker; the chosen entry becomes `zoneDto` and its name
        // fills the zone text.
        String[] levels = new String[succeed.size()];
        for (int i = 0; i < succeed.size(); i++) {
            levels[i] = succeed.get(i).getName();
        }
        PickerUtils.getInstance().pickerOption(mContext, "请选择所在服务区", levels, new PickerUtils.onCallBackOptions() {
            @Override
            public void onOptionPicked(int options, String item) {
                zoneDto = succeed.get(options);
                mEtFenqu.setText(item);
            }
        });
    }

    @Override
    public void showData(PlayAuthPriceDto dto) {
        // Zone and level are rebuilt from the record's ids and names. This satisfies the confirm
        // check without the user picking again and sends the same ids back.
        zoneDto = new GameZoneDto();
        zoneDto.setId(dto.getGameZoneId());
        zoneDto.setName(dto.getGameZoneName());
        mEtFenqu.setText(zoneDto.getName());

        levelDto = new GameLevelDto();
        levelDto.setId(dto.getSkillLevelId());
        levelDto.setSkillName(dto.getSkillLevelName());
        mEtDuanwei.setText(levelDto.getSkillName());

        voiceUrl = dto.getVoice();
        mEtSkillDescription.setText(dto.getRemark());
        // The entry of skillType index 1 fills the assist price fields and the entry of index 0
        // the upper-score fields, matched by skill type id, whatever their order. Both need
        // showSkillType to have stored the types first.
        List<PlayAuthPriceDto.SkillTypeListBean> beans = dto.getSkillTypeList();
        if (beans != null && !beans.isEmpty()) {
            PlayAuthPriceDto.SkillTypeListBean assistBean = null;
            PlayAuthPriceDto.SkillTypeListBean upBean = null;
            for (PlayAuthPriceDto.SkillTypeListBean bean : beans) {
                if (bean == null) continue;
                if (skillType.size() > 1 && bean.getSkillTypeId() == skillType.get(1).getId()) {
                    assistBean = bean;
                } else if (!skillType.isEmpty() && bean.getSkillTypeId() == skillType.get(0).getId()) {
                    upBean = bean;
                }
            }
            if (assistBean != null) {
                BigDecimal gamePrice;
                BigDecimal hourPrice;
                PlayAuthPriceDto.SkillTypeListBean bean1 = assistBean;
                gamePrice = bean1.getGamePrice();
                // A missing price is shown as "0". `toPlainString` keeps values out of exponent
                // form, so 1E+2 is shown as "100".
                gamePrice = (gamePrice == null) ? new BigDecimal("0") : gamePrice;
                mEtGameAssistEvery.setText(gamePrice.toPlainString());
                hourPrice = bean1.getHourPrice();
                hourPrice = (hourPrice == null) ? new BigDecimal("0") : hourPrice;
                mEtGameAssistHour.setText(hourPrice.toPlainString());
                assitsTypeDto = skillType.get(1);
                mLlGameAssits.setBackgroundResource(R.drawable.draw_check_yes);
                mTvGameAssist.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mTvGameAssistIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mLlGameAssits.setSelected(true);
                mLlGameAssistPrice.setVisibility(View.VISIBLE);
            }

            if (upBean != null) {
                BigDecimal gamePrice;
                BigDecimal hourPrice;
                PlayAuthPriceDto.SkillTypeListBean bean2 = upBean;
                gamePrice = bean2.getGamePrice();
                gamePrice = (gamePrice == null) ? new BigDecimal("0") : gamePrice;
                mEtGameUpperScoreEvery.setText(gamePrice.toPlainString());
                hourPrice = bean2.getHourPrice();
                hourPrice = (hourPrice == null) ? new BigDecimal("0") : hourPrice;
                mEtGameUpperScoreHour.setText(hourPrice.toPlainString());
                upTypeDto = skillType.get(0);
                mLlGameUp.setBackgroundResource(R.drawable.draw_check_yes);
                mTvGameUp.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mTvGameUpIntroduction.setTextColor(ContextCompat.getColor(mContext, R.color.price_madan));
                mLlGameUp.setSelected(true);
                mLlGameUpperScorePrice.setVisibility(View.VISIBLE);
            }
        }

        // The stored image values are reused as-is, so an unchanged edit resubmits the same
        // images.
        imageOne = dto.getSkillLevelImage1();
        imageTwo = dto.getSkillLevelImage2();

        GlideUtil.loadPicture(imageOne, mIvImage1, R.drawable.default_image);
        GlideUtil.loadPicture(imageTwo, mIvImage2, R.drawable.default_image);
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
        // A type other than 1 or 2 leaves the URL empty. The preview hides its download button,
        // allows drag-to-close, uses a 300 ms zoom transition and falls back to the default image
        // on error.
        String url = "";
        if (type == 1) {
            url = succeed.getExample1();
        }
        if (type == 2) {
            url = succeed.getExample2();
        }
        ImagePreview.getInstance().setContext(mContext)
                .setShowDownButton(false).setImage(url)
                .setLoadStrategy(ImagePreview.LoadStrategy.NetworkAuto)
                .setZoomTransitionDuration(300)
                .setEnableDragClose(true)
                .setErrorPlaceHolder(R.drawable.default_image)
                .start();
    }
}
