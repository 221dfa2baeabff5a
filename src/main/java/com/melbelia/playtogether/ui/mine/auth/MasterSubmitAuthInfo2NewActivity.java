/*
 * Runs a form for submitting or editing a skill certification: game category, service type, title,
 * description, achievements, notes, price or free, up to three top images, and a detail grid of
 * images plus at most one video. Image and video lists are held in mTopPics and mCommentPics,
 * padded with "no pic" placeholders and shared by reference with their grid adapters. Picking
 * media goes through requestPermissionsMain, which either asks for permissions and replays itself
 * through openPendingPicker, or opens a picker. onActivityResult uploads the picked files through
 * QiniuUtils and feeds the returned URLs back into initTopPics or initDetailPics. The Next button
 * checks the form, flattens it into params, and calls auditMaster when authId is 0 or
 * resetMasterAuth with authId otherwise.
 */
package com.melbelia.playtogether.ui.mine.auth;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ArticleDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.dto.auth.GamePictureDto;
import com.melbelia.playtogether.dto.auth.MasterDetailDto;
import com.melbelia.playtogether.mInterface.OnClickSuccessListener;
import com.melbelia.playtogether.mvp.presenter.mine.auth.MasterSubmitAuthInfo2Presenter;
import com.melbelia.playtogether.mvp.view.mine.auth.MasterSubmitAuthInfo2View;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.dynamic.adapter.AuthSkillImageAdapter;
import com.melbelia.playtogether.utils.BitmapUtils;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.utils.RealPathFromUriUtils;
import com.melbelia.playtogether.widget.GameDialog;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.melbelia.playtogether.widget.chatroom.PostSkillSuccessDialog;
import com.melbelia.playtogether.widget.chatroom.SelectPicVideoDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.noober.background.view.BLEditText;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.NGridView;
import com.norsarix.library.widget.SelectPhotoDialog;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = {MasterSubmitAuthInfo2Presenter.class})
public class MasterSubmitAuthInfo2NewActivity extends MBaseActivity<MasterSubmitAuthInfo2Presenter> implements MasterSubmitAuthInfo2View, EasyPermissions.PermissionCallbacks {
    private int requestCode;
    // pendingType and pendingTopPics store the arguments of the last picker request that had to
    // wait for permissions, so openPendingPicker can repeat it after the grant.
    private int pendingType;
    private boolean pendingTopPics;
    // Used only by the fallback branch of requestPermissionsMain, reached when type is neither 1
    // nor 2.
    private int chooseType = 1;//1图片 2视频
    @BindView(R.id.fl_type)
    FrameLayout flType;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.fl_serve_type)
    FrameLayout flServeType;
    @BindView(R.id.tv_serve_type)
    TextView tvServeType;
    @BindView(R.id.et_title)
    EditText etTitle;
    @BindView(R.id.et_detail)
    BLEditText etDetail;
    @BindView(R.id.et_grow)
    BLEditText etGrow;
    @BindView(R.id.et_notice)
    BLEditText etNotice;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.l_free)
    LinearLayout lFree;
    @BindView(R.id.gv_top)
    NGridView gvTop;
    @BindView(R.id.gv_image)
    NGridView gvImage;
    @BindView(R.id.btn_next)
    BGButton btnNext;
    @BindView(R.id.rl_video)
    FrameLayout rlVideo;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE = 1000;
    private static final int REQUEST_CODE_PERMISSION = 10003;
    private static final int REQUEST_CODE_CHOOSE_COMMENT = 1001;
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 = 1005;
    private AuthSkillImageAdapter mImageAdapter;
    private SelectPhotoDialog mDialog;
    private String classifyName;
    private long gameClassifyId;
    // Request map passed in by the previous screen, or created at submit time if none arrived; the
    // submit handler adds this screen's fields to it.
    private Map<String, Object> params;

    // Detail grid items: image URLs, the video URL if one is set, then "no pic" placeholders up to
    // 5, or up to 10 once 5 real items exist. Deleting or adding items keeps this padding.
    private List<String> mCommentPics;
    // Top image items, padded with "no pic" to at least 3 entries.
    private List<String> mTopPics;
    private GameDialog dialog;
    private PostSkillSuccessDialog postSkillSuccessDialog;
    private AuthSkillImageAdapter topImageAdapter;
    private SelectPicVideoDialog selectPicVideoDialog;
    @BindView(R.id.video_player)
    RotateVideoView videoPlayer;
    private String videoUrl; //视频地址
    private String thumbnail; //视频封面
    @BindView(R.id.iv_delete)
    ImageView ivDelete; //删除视频按钮

    // Starts this screen for a new submission; authId stays 0, so submit goes to auditMaster.
    public static void open(MBaseActivity mContext, Map<String, Object> params) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", (Serializable) params);
        mContext.startActivity(bundle, MasterSubmitAuthInfo2NewActivity.class);
    }

    // A non-zero authId makes init load the existing record and routes submit to resetMasterAuth.
    public static void open(MBaseActivity mContext, Map<String, Object> params, int authId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", (Serializable) params);
        bundle.putInt("authId", authId);
        mContext.startActivity(bundle, MasterSubmitAuthInfo2NewActivity.class);
    }

    // Also preselects the game category, so its id and name are filled in without opening the
    // picker.
    public static void open(MBaseActivity mContext, Map<String, Object> params, int gameClassifyId, String classifyName, int authId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("params", (Serializable) params);
        bundle.putString("classifyName", classifyName);
        bundle.putInt("gameClassifyId", gameClassifyId);
        bundle.putInt("authId", authId);
        mContext.startActivity(bundle, MasterSubmitAuthInfo2NewActivity.class);
    }

    @Override
    public void showLoading() {

    }

    @Override
    protected int getViewId() {
        return R.layout.activity_master_submit_auth_info2_new;
    }

    // Bundle.getInt returns 0 for a missing key, so authId and gameClassifyId stay 0 when the
    // shorter open overloads were used; 0 means a new record or no category.
    @Override
    protected void onGetBundle(Bundle bundle) {
        params = (Map<String, Object>) bundle.getSerializable("params");
        authId = bundle.getInt("authId");
        classifyName = bundle.getString("classifyName");
        gameClassifyId = bundle.getInt("gameClassifyId");
    }

    // Sets up both grids before any edit data arrives, so showData and the upload callbacks can
    // assume the lists and adapters already exist.
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("认证资料");
        // Scrolls to the top so the form opens at its first field.
        scrollView.smoothScrollTo(0, 0);
        mTopPics = new ArrayList<>();
        topImageAdapter = new AuthSkillImageAdapter(mContext, mTopPics, true);
        gvTop.setAdapter(topImageAdapter);
        // On the empty list this just pads mTopPics to three placeholders.
        initTopPics(mTopPics);

        mCommentPics = new ArrayList<>();
        mImageAdapter = new AuthSkillImageAdapter(mContext, mCommentPics, true);
        // The detail grid may hold the video entry as well as images.
        mImageAdapter.setVideoAble(true);
        gvImage.setAdapter(mImageAdapter);
        initDetailPics(mCommentPics);
        // When editing, the saved record is fetched and the category row is disabled, so the game
        // category cannot be changed.
        if (authId != 0) {
            getPresenter().getMasterAuthDetails(authId);
            flType.setEnabled(false);
        }
        etPrice.setSelected(true);
        tvUnit.setSelected(true);
        tvType.setText(classifyName);
        postSkillSuccessDialog = new PostSkillSuccessDialog(this);
        // After a successful submit or edit, closes every activity except MainActivity and asks
        // the main screen to show home.
        postSkillSuccessDialog.setOnClickSuccessListener(new OnClickSuccessListener() {
            @Override
            public void onClickSuccess() {
                AppManager.get().finishActivitiesWithoutTarget(MainActivity.class);
                if (MainActivity.mainActivity != null) {
                    MainActivity.mainActivity.gotoHome();
                }
            }
        });
        selectPicVideoDialog = new SelectPicVideoDialog(this);
        selectPicVideoDialog.setCallback(new SelectPicVideoDialog.Callback() {
            @Override
            public void uploadPic() {
                // Counts real items, not placeholders; the video entry counts too, so images plus
                // video are capped at 10.
                int postSize = 0;
                for (String str : mCommentPics) {
                    if (!str.equals("no pic")) {
                        postSize++;
                    }
                }
                if (postSize >= 10) {
                    showToast("最多只能发布10个内容");
                    return;
                }
                requestPermissionsMain(1, false);
                selectPicVideoDialog.dismiss();
            }

            @Override
            public void uploadVideo() {
                // A non-null videoUrl means a video is already in the grid, so a second one is
                // refused.
                if (videoUrl != null) {
                    showToast("最多只能发布1个视频");
                    return;
                }
                requestPermissionsMain(2, false);
                selectPicVideoDialog.dismiss();
            }
        });
    }

    // Removes placeholders, appends the new URLs after the existing ones, then pads back to three.
    // Example: one existing image plus two placeholders, then one upload, gives two images and one
    // placeholder. The list parameter may be mTopPics itself only when it holds nothing but
    // placeholders, as in init.
    private void initTopPics(List<String> list) {
        // The index steps back after each removal so the element shifted into slot i is checked
        // too.
        for (int i = 0; i < mTopPics.size(); i++) {
            if (mTopPics.get(i).equals("no pic")) {
                mTopPics.remove(i);
                i--;
            }
        }
        mTopPics.addAll(list);
        int picSize = 3;
        for (int i = mTopPics.size(); i < picSize; i++) {
            mTopPics.add("no pic");
        }
        topImageAdapter.notifyDataSetChanged();
    }

    // Same merge as initTopPics, but the grid grows from 5 to 10 slots once it holds 5 real items.
    // Example: 2 images give 2 plus 3 placeholders; 5 images give 5 plus 5 placeholders. setData
    // is called again because showData passes a new list.
    private void initDetailPics(List<String> list) {
        for (int i = 0; i < mCommentPics.size(); i++) {
            if (mCommentPics.get(i).equals("no pic")) {
                mCommentPics.remove(i);
                i--;
            }
        }
        mCommentPics.addAll(list);
        int picSize = 5;
        // The size check runs after the merge, so a list of exactly 5 real items already gets 10
        // slots.
        if (mCommentPics.size() >= picSize) {
            picSize = 10;
        }
        for (int i = mCommentPics.size(); i < picSize; i++) {
            mCommentPics.add("no pic");
        }
        mImageAdapter.setData(mCommentPics);
        mImageAdapter.notifyDataSetChanged();
    }

    @Override
    protected void initListener() {
        // Tapping any top slot opens the image picker in top mode, whatever the position.
        topImageAdapter.setCallBack(new AuthSkillImageAdapter.ItemClickCallBack() {
            @Override
            public void onClickListener(int position) {
                requestPermissionsMain(1, true);
            }

            @Override
            public void onDeleteListener(int position) {
                // Removing the entry and appending a placeholder keeps the top grid at its padded
                // length.
                mTopPics.remove(position);
                mTopPics.add("no pic");
                topImageAdapter.notifyDataSetChanged();

            }
        });
        mImageAdapter.setCallBack(new AuthSkillImageAdapter.ItemClickCallBack() {
            @Override
            public void onClickListener(int position) {
                // Detail slots first ask whether to add an image or a video.
                selectPicVideoDialog.show();
            }

            @Override
            public void onDeleteListener(int position) {
                // If the removed entry is the video, videoUrl is cleared so a new video can be
                // added and the URL is no longer sent.
                if (mCommentPics.get(position).equals(videoUrl))
                    videoUrl = null;
                mCommentPics.remove(position);
                mCommentPics.add("no pic");
                mImageAdapter.notifyDataSetChanged();
            }
        });
        // Focusing the price field switches the charge choice from free to paid.
        etPrice.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    lFree.setSelected(false);
                    etPrice.setSelected(true);
                    tvUnit.setSelected(true);
                }
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        showToast(message);
    }

    @OnClick({R.id.fl_type, R.id.fl_serve_type, R.id.btn_next, R.id.l_free, R.id.tv_unit, R.id.iv_delete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // showGameClassify opens the game type picker once the list arrives.
            case R.id.fl_type:
                getPresenter().loadHomeGameClassify();
                break;
            case R.id.tv_unit:
                lFree.setSelected(false);
                etPrice.setSelected(true);
                tvUnit.setSelected(true);
                break;
            case R.id.l_free:
                lFree.setSelected(true);
                etPrice.setSelected(false);
                tvUnit.setSelected(false);
                break;
            case R.id.btn_next:
                // Blocks submit when the category or service type is 0, title or description is
                // empty, or the price is empty while paid is chosen.
                if (gameClassifyId == 0 || seviceType == 0 || CheckUtil.isNull(etTitle.getText().toString().trim()) || CheckUtil.isNull(etDetail.getText().toString().trim()) ||
                        (!lFree.isSelected() && CheckUtil.isNull(etPrice.getText().toString().trim())) || mTopPics.size() == 0) {
                    showToast("请完善认证信息条件");
                    return;
                }
                // Paid mode needs a price of at least 0.01; text that cannot be parsed gives -1
                // and fails here too.
                if (!lFree.isSelected() && !CheckUtil.isNull(etPrice.getText().toString().trim())) {
                    if (parsePrice(etPrice.getText().toString()) < 0.01) {
                        showToast("价格不能小于0.01元");
                        return;
                    }
                }
                if (params == null) {
                    params = new HashMap<>();
                }
                params.put("gameClassifyId", gameClassifyId);
                params.put("title", etTitle.getText().toString().trim());
                params.put("serviceType", seviceType);
                params.put("timesPrice", etPrice.getText().toString().trim());
                params.put("detailDescription", etDetail.getText().toString().trim());
                // Joined with ";" and without placeholders or the video URL; the video goes under
                // its own key below.
                params.put("detailPics", getPicsParmas(mCommentPics));
                params.put("achievement", etGrow.getText().toString().trim());
                params.put("attentions", etNotice.getText().toString().trim());
                params.put("topImage", getPicsParmas(mTopPics));
                // Free is sent as 1, paid as 2; showData reads the same codes back.
                params.put("chargeStatus", lFree.isSelected() ? 1 : 2);
                if (videoUrl != null) {
                    params.put("video", videoUrl);
                }
                // authId 0 creates a new certification; any other value resubmits that record,
                // with its id added to params.
                if (authId == 0) {
                    getPresenter().auditMaster(params);
                } else {
                    params.put("authId", authId);
                    getPresenter().resetMasterAuth(params);
                }
                break;
            case R.id.fl_serve_type:
                final String[] items = {"线上服务", "线下服务", "线上&线下服务"};
                AlertDialog.Builder listDialog =
                        new AlertDialog.Builder(this);
                listDialog.setTitle("选择服务类型");
                listDialog.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The list index starts at 0, so the three options map to service types 1,
                        // 2 and 3, the values showData turns back into labels.
                        seviceType = which + 1;
                        tvServeType.setText(items[which]);
                        // which 下标从0开始
                    }
                });
                listDialog.show();
                break;
            case R.id.iv_delete:
                // Removes the video entry from the grid and appends a placeholder, keeping the
                // padding, only if a video is set and was found in the list; the video state is
                // then cleared either way.
                if (videoUrl != null && mCommentPics.remove(videoUrl)) {
                    mCommentPics.add("no pic");
                    mImageAdapter.notifyDataSetChanged();
                }
                videoUrl = null;
                thumbnail = "";
                rlVideo.setVisibility(View.GONE);
                break;
        }
    }

    // Joins real image URLs with ";", skipping placeholders and the video URL. Example: ["a", "no
    // pic", "b"] gives "a;b". With no real images it returns null.
    private String getPicsParmas(List<String> imgs) {
        String pics = null;
        for (String str : imgs) {
            if (str.equals("no pic")) {
                continue;
            }
            if (str.equals(videoUrl)) {
                continue;
            }
            if (pics == null) {
                pics = str;
            } else {
                pics += ";" + str;
            }
        }
        return pics;
    }

    // Returns -1 for input Double.parseDouble rejects, so the caller's 0.01 check treats it as
    // invalid.
    private double parsePrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    // Category list from the last load, refilled on each load so the dialog index points into the
    // current list.
    private List<GameClassifyDto.GameClassifyBean> gameType = new ArrayList<>();
    // Index of the last chosen category, passed to the next dialog so it opens on the previous
    // choice.
    private int dialogPosition = 0;

    @Override
    public void showGameClassify(GameClassifyDto succeed) {
        gameType.clear();
        gameType.addAll(succeed.getGameClassList());
        dialog = new GameDialog(mContext, gameType);
        dialog.setPosition(dialogPosition);
        dialog.setOnClickItemListener(new GameDialog.onClickItemListener() {
            @Override
            public void onItemClick(int position) {
                dialogPosition = position;
                tvType.setText(gameType.get(position).getClassifyName());
                gameClassifyId = gameType.get(position).getId();

            }
        });
        dialog.show();

    }

    @Override
    public void article(ArticleDto succeed) {

    }

    // 0 means no service type chosen yet, which blocks submit; 1 to 3 come from the service type
    // list.
    private int seviceType = 0;
    // 0 for a new certification; set from the bundle when editing an existing one.
    private int authId = 0;

    @Override
    public void showData(MasterDetailDto succeed) {
        gameClassifyId = succeed.getClassifyId();
        tvType.setText(succeed.getGameClassify());
        // The service type arrives as a string and is parsed only when present, so seviceType
        // stays 0 otherwise.
        if (succeed.getServiceType() != null)
            seviceType = Integer.parseInt(succeed.getServiceType());
        etTitle.setText(succeed.getTitle());
        etDetail.setText(succeed.getDetailDescription());
        etGrow.setText(succeed.getAchievement());
        etNotice.setText(succeed.getAttentions());
        etPrice.setText(succeed.getTimesPrice());
        if (!TextUtils.isEmpty(succeed.getTopImage())) {
            List<String> imgs = Arrays.asList(succeed.getTopImage().split(";"));
            initTopPics(imgs);

        }
        if (succeed.getChargeStatus() == 1) {
            lFree.setSelected(true);
            etPrice.setSelected(false);
            tvUnit.setSelected(false);
        } else {
            lFree.setSelected(false);
            etPrice.setSelected(true);
            tvUnit.setSelected(true);
        }

        if (seviceType == 1) {
            tvServeType.setText("线上服务");
        } else if (seviceType == 2) {
            tvServeType.setText("线下服务");

        } else if (seviceType == 3) {
            tvServeType.setText("线上&线下服务");
        }
        List<String> tempImgs = new ArrayList<>();
        if (!TextUtils.isEmpty(succeed.getDetailPics())) {
            List<String> imgs = Arrays.asList(succeed.getDetailPics().split(";"));
            tempImgs.addAll(imgs);
        }
        // The video URL is stored in videoUrl and added after the detail images, so the grid shows
        // it and getPicsParmas can skip it on submit.
        if (!TextUtils.isEmpty(succeed.getVideo())) {
            videoUrl = succeed.getVideo();
            tempImgs.add(succeed.getVideo());
        }
        initDetailPics(tempImgs);
    }

    @Override
    public void authMaster(long depositOrderId) {
        postSkillSuccessDialog.show();
    }

    @Override
    public void getGamePicture(GamePictureDto succeed, int type) {

    }

    @Override
    public void resetMasterAuthSuccess() {
        postSkillSuccessDialog.show();
    }

    /**
     * 权限管理 START
     */
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void openPendingPicker() {
        requestPermissionsMain(pendingType, pendingTopPics);
    }

    // type 1 opens the multi-image picker for the top or detail grid, type 2 the single video
    // picker, and any other value the compress picker. Without storage and camera permissions it
    // stores the request and asks for them instead.
    private void requestPermissionsMain(int type, boolean isTopPics) {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            pendingType = type;
            pendingTopPics = isTopPics;
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {

            if (type == 1) {
                // The pick limit is the number of free slots, counted as placeholders in the
                // target list.
                int picsNum = 0;
                if (isTopPics) {
                    for (String str : mTopPics) {
                        if (str.equals("no pic")) {
                            picsNum++;
                        }
                    }
                } else {
                    for (String str : mCommentPics) {
                        if (str.equals("no pic")) {
                            picsNum++;
                        }
                    }

                    // A detail grid of exactly 5 slots grows to 10 once filled, so 5 more are
                    // allowed. Example: 2 images and 3 placeholders give 3 + 5 = 8, that is 10
                    // minus 2.
                    if (mCommentPics.size() == 5) {
                        picsNum += (10 - 5);
                    }
                }
                // The request code tells onActivityResult which grid receives the uploaded images.
                PictureUtils.openAluamMore(this, isTopPics ? REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1 : REQUEST_CODE_CHOOSE_COMMENT_IMAGE, picsNum);
            } else if (type == 2) {
                // The 180 passed with the video picker is kept as it stands.
                PictureUtils.openAluamOneByVideo(this, 180, REQUEST_CODE_CHOOSE_COMMENT);

            } else {
                PictureUtils.openCompress(chooseType, this, requestCode);
            }


        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The requested picker is opened by openPendingPicker once every permission is granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial opens the settings dialog; other denials do nothing, and the
        // picker is not opened.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this).setTitle("权限申请").setRationale("申请获取相关权限").setPositiveButton(getString(R.string.comfir)).setNegativeButton(getString(R.string.cancle)).build().show();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed picker returns without touching the grids.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Top images: compressed file paths are uploaded as a list, and the returned URLs are
        // merged with initTopPics.
        if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE_1) {
            final List<String> image = new ArrayList<>();
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia bean : localMedia) {
                image.add(bean.getCompressPath());
            }
            showLoading();

            QiniuUtils.uploadFileList(image, new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> imgs) {
                    hideLoading();
                    initTopPics(imgs);
                    PictureUtils.clearCache(mContext);

                }

                @Override
                public void onError() {
                    hideLoading();
                    showToast("上传失败");
                }
            });

        } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE) {
            final List<String> image = new ArrayList<>();
            List<LocalMedia> localMedia = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia bean : localMedia) {
                image.add(bean.getCompressPath());
            }

            showLoading(true);

            QiniuUtils.uploadFileList(image, new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> imgs) {
                    dismissLoading();
                    initDetailPics(imgs);
                    PictureUtils.clearCache(mContext);

                }

                @Override
                public void onError() {
                    dismissLoading();
                    showToast("上传失败");
                }
            });

        } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT) {
            String url = PictureSelector.obtainMultipleResult(data).get(0).getPath();

            //本地生成缩略图
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(mContext, Uri.parse(url));
            String imagePath = BitmapUtils.saveBitmap("dynamic_cover", retriever.getFrameAtTime());
            // The upload key records frame size as "/_w<width>/_h<height>", the markers later
            // parsed from videoUrl.
            String videoName = new StringBuilder().append("/_w").append(retriever.getFrameAtTime().getWidth())
                    .append("/_h").append(retriever.getFrameAtTime().getHeight()).toString();
            // A failure while releasing the retriever is only logged, so the upload still goes
            // ahead.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }

            showLoading(true);

            // Falls back to the picker's path when the URI gives no real file path.
            String fromUri = RealPathFromUriUtils.getRealPathFromUri(mContext, Uri.parse(url));
            if (StringUtils.isEmpty(fromUri))
                fromUri = url;
            // The cover uploads only after the video upload returns, because the player setup
            // needs both videoUrl and the cover URL; either failure ends loading with a toast.
            QiniuUtils.uploadFile(fromUri, videoName, new QiniuUtils.onUploadImageCallBack() {
                @Override
                public void onResult(List<String> imgs) {
                    // The video URL is set before initDetailPics so the new grid entry matches
                    // videoUrl and is treated as the video on delete and submit.
                    videoUrl = imgs.get(0);
                    videoPlayer.release();
                    initDetailPics(imgs);
                    QiniuUtils.uploadFile(imagePath, "", new QiniuUtils.onUploadImageCallBack() {
                        @Override
                        public void onResult(List<String> imgs) {
                            dismissLoading();
                            thumbnail = imgs.get(0);
                            RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
                            controller.setTitle("");
                            videoPlayer.setUrl(videoUrl);
                            videoPlayer.setVideoController(controller);
                            GlideUtil.loadPicture(thumbnail, controller.getThumb());
                            // Width is read between "/_w" and "/_h" and height after "/_h".
                            // Example: "/_w1280/_h720" gives width 1280 and height 720.
                            int width = Integer.parseInt(videoUrl.substring(videoUrl.indexOf("/_w") + 3, videoUrl.lastIndexOf("/_h")));
                            int height = Integer.parseInt(videoUrl.substring(videoUrl.indexOf("/_h") + 3));
                            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
                            // Portrait clips get a fixed 480 by 700 box; landscape fills the width
                            // and keeps the frame ratio. Example: 1080 px wide screen, 1280x720
                            // clip gives (1080 - 80) * 720 / 1280 = 562 px tall.
                            if (height > width) { //竖版视频
                                lp.width = 480;
                                lp.height = 700;
                                videoPlayer.setScreenScale(5);

                            } else {
                                videoPlayer.setScreenScale(0);
                                DisplayMetrics dm = new DisplayMetrics();
                                getWindowManager().getDefaultDisplay().getMetrics(dm);
                                lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
                                lp.height = (int) ((float) (dm.widthPixels - 80) * ((float) height / (float) width));
                            }
                            videoPlayer.setLayoutParams(lp);
                            // The local cover file is deleted and the picker cache cleared only
                            // after a successful cover upload.
                            BitmapUtils.deleteFile("dynamic_cover");
                            PictureUtils.clearCache(mContext);

                        }

                        @Override
                        public void onError() {
                            dismissLoading();
                            showToast("上传失败");

                        }
                    });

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
        // Passes results to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied and runs the @AfterPermissionGranted method when all permissions are
        // granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 权限管理 END
     */


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Connects the @BindView fields and @OnClick handler to this activity's layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the screen is destroyed.
        if (videoPlayer != null) {
            videoPlayer.release();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback while the screen is hidden; onResume continues it.
        videoPlayer.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.resume();
    }
}
