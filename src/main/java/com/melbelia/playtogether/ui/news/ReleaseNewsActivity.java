/*
 * Lets a user compose and publish an article, in image mode (posType 1) or video mode (posType 2).
 * The permission check opens a media picker, and the picked media is uploaded through QiniuUtils.
 * An image key is inserted into the rich editor and kept as the cover. A video is uploaded first,
 * then a frame from it is uploaded as the cover, and the player is sized from the width and height
 * carried in the video key. The release button checks the shared fields coverImg, videoUrl, gameId
 * and newId, gets a fresh location fix, builds Params and passes them to the presenter's
 * releaseNews; the presenter answers through showGameClassify, showNewClassify and releseSuccess.
 */
package com.melbelia.playtogether.ui.news;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.NewClassifyDto;
import com.melbelia.playtogether.dto.auth.GameClassifyDto;
import com.melbelia.playtogether.mvp.presenter.news.ReleaseNewsPresenter;
import com.melbelia.playtogether.mvp.view.news.ReleaseNewsView;
import com.melbelia.playtogether.utils.BitmapUtils;
import com.melbelia.playtogether.utils.LocationUtil;
import com.melbelia.playtogether.utils.PickerUtils;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.utils.RealPathFromUriUtils;
import com.melbelia.playtogether.widget.GameDialog;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.HintDialog;
import com.yanzhenjie.kalle.Params;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

import org.apache.commons.lang3.StringUtils;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 发布文章
 */
@CreatePresenter(presenter = ReleaseNewsPresenter.class)
public class ReleaseNewsActivity extends MBaseActivity<ReleaseNewsPresenter> implements ReleaseNewsView, EasyPermissions.PermissionCallbacks {
    @BindView(R.id.nice_video_player)
    RotateVideoView mVideoPlayer;
    @BindView(R.id.rl_video)
    FrameLayout mRlVideo;
    @BindView(R.id.tv_gameCate)
    TextView mTvGameCate;
    @BindView(R.id.tv_newsCate)
    TextView mTvNewsCate;
    @BindView(R.id.et_title)
    EditText mEtTitle;
    @BindView(R.id.editor)
    RichEditor mEditor;
    @BindView(R.id.btn_release)
    BGButton mBtnRelease;
    @BindView(R.id.iv_chooseImage)
    ImageView mIvChooseImage;
    @BindView(R.id.iv_chooseVideo)
    ImageView mIvChooseVideo;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.release_location)
    TextView locationText;
    @BindView(R.id.release_same_city_check_box)
    CheckBox sameCityCheckBox;

    /**
     * Read from the launch bundle in onGetBundle: 1 shows the image chooser, 2 the video chooser.
     * Any other value shows neither, and requestPermissionsMain would treat it as video.
     */
    private int posType;
    private static final int REQUEST_CODE_CHOOSE_COMMENT_IMAGE = 1000;
    private static final int REQUEST_CODE_CHOOSE_COMMENT = 1001;
    private static final int REQUEST_CODE_PERMISSION_2 = 10002;
    private HintDialog hintDialog;

    private String[] mTitles;
    /**
     * Replaced in place by showGameClassify; an empty list makes the game-category click reload
     * instead of opening the dialog.
     */
    private List<GameClassifyDto.GameClassifyBean> gamalist = new ArrayList<>();
    /**
     * Built lazily on the first game-category click and reused afterwards.
     */
    private GameDialog dialog;
    /**
     * Holds an upload key, or empty until an upload succeeds or after iv_delete; the release check
     * rejects empty.
     */
    private String coverImg = "";
    private String videoUrl = "";
    /**
     * -1 means no article category picked yet; otherwise the picker index plus one.
     */
    private int newId = -1;
    /**
     * -1 means no game chosen; the release check refuses to continue while it stays -1.
     */
    private long gameId = -1;

    /**
     * The posType put here under "posType" is read back by onGetBundle, so both sides must use the
     * same key.
     */
    public static void open(MBaseActivity mContext, int posType) {
        Bundle bundle = new Bundle();
        bundle.putInt("posType", posType);
        mContext.startActivity(bundle, ReleaseNewsActivity.class);
    }

    //请求相关权限
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION_2)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        // All three permissions must be held before the picker opens; if any is missing, the
        // request is shown, and the AfterPermissionGranted annotation reruns this method once the
        // whole set is granted.
        if (EasyPermissions.hasPermissions(mContext, perms)) {
            if (posType == 1) {
                PictureUtils.openAluamOne(this, REQUEST_CODE_CHOOSE_COMMENT_IMAGE);
            } else {
                PictureUtils.openAluamOneByVideo(this, 0, REQUEST_CODE_CHOOSE_COMMENT);
            }
        } else {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION_2, perms);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        // The picker is opened by requestPermissionsMain, which runs once all permissions are granted.
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // A normal denial does nothing, so the user can tap again; only a permanent denial leads
        // to the settings dialog, because the system will no longer show the prompt.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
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
        List<String> mSelected;
        // Only RESULT_OK is handled, so a cancelled picker schedules no timeout and uploads
        // nothing.
        switch (resultCode) {
            case Activity.RESULT_OK:
                //上传超过1分钟未完成则提示失败
                handler.sendEmptyMessageDelayed(1, 60000);
                if (requestCode == REQUEST_CODE_CHOOSE_COMMENT_IMAGE) {
                    mSelected = new ArrayList<>();
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // 图片选择结果回调
                    for (LocalMedia localMedia : result) {
                        // The compressed path of each chosen item is uploaded, not the original
                        // file.
                        mSelected.add(localMedia.getCompressPath());
                    }
                    showLoading();
                    QiniuUtils.uploadFileList(mSelected, new QiniuUtils.onUploadImageCallBack() {
                        @Override
                        public void onResult(List<String> keys) {
                            hideLoading();
                            // Only the first returned key becomes the cover and is inserted, even
                            // when several files were uploaded.
                            coverImg = keys.get(0);
                            // The alt text starts with a closing quote followed by a style
                            // attribute, so inside the generated img tag it ends the alt value and
                            // adds width:100% to the image.
                            mEditor.insertImage(keys.get(0), keys.get(0) + "\" style=\"width:100%;");
                            PictureUtils.clearCache(mContext);
                            handler.removeMessages(1);
                        }

                        @Override
                        public void onError() {
                            dismissLoading();
                            showToast("上传失败");
                            handler.removeMessages(1);
                        }
                    });
                } else if (requestCode == REQUEST_CODE_CHOOSE_COMMENT) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    // Only the first picked item is used, and its path is passed to the retriever
                    // as a Uri.
                    String url = images.get(0).getPath();
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    retriever.setDataSource(mContext, Uri.parse(url));
                    //转bitmap
                    Bitmap bitmap = retriever.getFrameAtTime();
                    String imagePath = BitmapUtils.saveBitmap("dynamic_cover", bitmap);
                    //名称
                    String videoName = "/_w" + retriever.getFrameAtTime().getWidth() + "/_h" + retriever.getFrameAtTime().getHeight();
                    try {
                        retriever.release();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showLoading(true);
                    // A content Uri may not map to a file path; when the lookup gives nothing, the
                    // raw path string is uploaded instead.
                    String fromUri = RealPathFromUriUtils.getRealPathFromUri(mContext, Uri.parse(url));
                    if (StringUtils.isEmpty(fromUri)) {
                        fromUri = url;
                    }
                    QiniuUtils.uploadFile(fromUri, videoName, new QiniuUtils.onUploadImageCallBack() {
                        @Override
                        public void onResult(List<String> keys) {
                            //上传视频成功
                            videoUrl = keys.get(0);
                            mVideoPlayer.release();
                            // The cover upload starts only after the video upload succeeds, so a
                            // failed video never leaves a cover behind.
                            QiniuUtils.uploadFile(imagePath, "", new QiniuUtils.onUploadImageCallBack() {
                                @Override
                                public void onResult(List<String> keys) {
                                    handler.removeMessages(1);
                                    dismissLoading();
                                    coverImg = keys.get(0);
                                    RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
                                    controller.setTitle("");
                                    mVideoPlayer.setUrl(videoUrl);
                                    mVideoPlayer.setVideoController(controller);
                                    GlideUtil.loadPicture(coverImg, controller.getThumb());
                                    //从视频地址解析宽高
                                    int wPosition = videoUrl.indexOf("/_w");
                                    int hPosition = videoUrl.lastIndexOf("/_h");
                                    int w = Integer.parseInt(videoUrl.substring(wPosition + 3, hPosition));
                                    int h = Integer.parseInt(videoUrl.substring(videoUrl.indexOf("/_h") + 3));
                                    //根据视频宽高拉伸播放器
                                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mVideoPlayer.getLayoutParams();
                                    // Portrait video gets a fixed 480x700 box with scale mode 5.
                                    // Landscape fills the width, and the height follows the aspect
                                    // ratio: on a 1080-pixel screen with w=1920 and h=1080,
                                    // (1080-80)*0.5625 gives 562.
                                    if (h > w) {
                                        lp.width = 480;
                                        lp.height = 700;
                                        mVideoPlayer.setScreenScale(5);
                                    } else {
                                        mVideoPlayer.setScreenScale(0);
                                        DisplayMetrics dm = new DisplayMetrics();
                                        getWindowManager().getDefaultDisplay().getMetrics(dm);
                                        lp.width = FrameLayout.LayoutParams.MATCH_PARENT;
                                        lp.height = (int) ((dm.widthPixels - 80) * (h / (float) w));
                                    }
                                    mVideoPlayer.setLayoutParams(lp);
                                    mRlVideo.setVisibility(View.VISIBLE);

                                    // The temporary frame file is deleted only on this success
                                    // path.
                                    BitmapUtils.deleteFile("dynamic_cover");
                                    PictureUtils.clearCache(mContext);
                                }


                                @Override
                                public void onError() {
                                    handler.removeMessages(1);
                                    dismissLoading();
                                    showToast("上传失败");
                                }
                            });
                        }

                        @Override
                        public void onError() {
                            handler.removeMessages(1);
                            dismissLoading();
                            showToast("上传失败");
                        }
                    });
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwarding the result lets EasyPermissions call back onPermissionsGranted or
        // onPermissionsDenied and rerun the annotated method.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Only message 1 is ever sent, and any message shows the retry toast.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            showToast("上传失败,请重试");
        }
    };

    @Override
    public void showLoading() {
        showLoading(false);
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
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_release_news;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // A missing key yields 0, which shows neither chooser.
        posType = bundle.getInt("posType");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The chooser icons start hidden, so only the icon for the current mode appears.
        if (posType == 1) {
            mIvChooseImage.setVisibility(View.VISIBLE);
        } else if (posType == 2) {
            tvTitle.setText("发布视频");
            mIvChooseVideo.setVisibility(View.VISIBLE);
        }
        mEditor.setEditorFontSize(16);
        mEditor.setEditorFontColor(ContextCompat.getColor(this, R.color.text_222222));
        mEditor.setPadding(15, 15, 15, 15);
        mEditor.setPlaceholder("请输入正文（图片不能放在正文首部）");
        mEditor.setInputEnabled(true);
        // Both category lists are requested up front; the click handlers request them again if
        // they are still empty.
        getPresenter().loadHomeGameClassify();
        getPresenter().getArticleInfoClassify();
        // The first fix fills the location label and then stops updates; the release button asks
        // for its own fix later.
        LocationUtil.get().getLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LocationUtil.get().stopLocation();
                locationText.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
            }
        });
    }

    @Override
    protected void initListener() {
    }

    @OnClick({R.id.cl_gameCate, R.id.cl_newsCate, R.id.btn_release, R.id.tv_finish, R.id.iv_chooseImage, R.id.iv_chooseVideo, R.id.iv_delete})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.cl_gameCate:
                // While the list is empty, the tap only reloads it and returns, so the user has to
                // tap again after showGameClassify fills it.
                if (gamalist.size() == 0) {
                    getPresenter().loadHomeGameClassify();
                    return;
                }
                if (dialog == null) {
                    dialog = new GameDialog(mContext, gamalist);
                    dialog.setOnClickItemListener(new GameDialog.onClickItemListener() {
                        @Override
                        public void onItemClick(int position) {
                            // The position indexes gamalist directly, so it must match the order
                            // the dialog shows.
                            gameId = gamalist.get(position).getId();
                            mTvGameCate.setText(gamalist.get(position).getClassifyName());
                        }
                    });
                }
                dialog.show();
                break;
            case R.id.cl_newsCate:
                // mTitles is null until showNewClassify runs; this tap only requests the list.
                if (mTitles == null) {
                    getPresenter().getArticleInfoClassify();
                    return;
                }
                PickerUtils.getInstance().pickerOption(mContext, "请选择文章分类", mTitles, new PickerUtils.onCallBackOptions() {
                    @Override
                    public void onOptionPicked(int options, String item) {
                        // Index 0 maps to category id 1, index 1 to 2, and so on, so the server
                        // ids are assumed to follow the list order.
                        newId = (options + 1);
                        mTvNewsCate.setText(item);
                    }
                });
                break;
            case R.id.tv_finish:
                onBackPressed();
                break;
            case R.id.iv_chooseImage:
                requestPermissionsMain();
                break;
            case R.id.iv_chooseVideo:
                requestPermissionsMain();
                break;
            case R.id.iv_delete:
                // Clearing both fields means the release check will ask for a cover again until
                // new media is uploaded.
                videoUrl = "";
                coverImg = "";
                mRlVideo.setVisibility(View.GONE);
                break;
            case R.id.btn_release:
                //重新获取焦点
                mEditor.setFocusable(true);
                mEditor.setFocusableInTouchMode(true);
                mEditor.requestFocus();
                String title = mEtTitle.getText().toString();
                String content = mEditor.getHtml();
                if (posType == 1) {
                    // In image mode, if the cover image was removed from the body, the cover is
                    // cleared and the tap ends. On the next tap, contains("") is true and the
                    // cover check shows its toast.
                    if (content != null && !content.contains(coverImg)) {
                        coverImg = "";
                        return;
                    }
                }
                if (gameId == -1) {
                    showToast("请选择游戏分类");
                    return;
                }
                if (newId == -1) {
                    showToast("请选择文章分类");
                    return;
                }
                if (CheckUtil.isNull(title)) {
                    showToast("请输入标题");
                    return;
                }
                if (CheckUtil.isNull(coverImg)) {
                    showToast("请选择一张当封面图");
                    return;
                }
                // When a video is present, the body may be empty; otherwise it is required.
                if (CheckUtil.isNull(videoUrl)) {
                    if (CheckUtil.isNull(content)) {
                        showToast("请编辑文章内容");
                        return;
                    }
                }
                showLoading();
                // A fresh location fix is part of every release; a null result or a non-zero error
                // code aborts with a toast, and nothing is sent.
                LocationUtil.get().getLocation(new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        LocationUtil.get().stopLocation();
                        dismissLoading();
                        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
                            showToast("无法获取定位信息，请前往权限中心打开定位权限");
                            return;
                        }
                        Params.Builder builder = Params.newBuilder();
                        // The body is rewritten by getNewContent so that every image scales to
                        // full width.
                        builder.add("content", getNewContent(content));
                        if (!CheckUtil.isNull(videoUrl)) {
                            // Type 3 is video. Without a video, type 2 is chosen when the raw HTML
                            // contains the text "img" anywhere, otherwise type 1.
                            builder.add("articleInfoType", 3);
                            builder.add("url", videoUrl);
                        } else {
                            if (content.contains("img")) {
                                builder.add("articleInfoType", 2);
                            } else {
                                builder.add("articleInfoType", 1);
                            }
                        }
                        builder.add("coverImg", coverImg);
                        builder.add("title", title);
                        builder.add("articleClassifyId", newId);
                        builder.add("gameClassifyId", gameId);
                        // The stored setting defaults to 1, which sends latitude, longitude and
                        // address; 2 sends the address only; any other value sends no location.
                        if (Hawk.get("is_show_yinsi", 1) == 1) {
                            builder.add("locLat", aMapLocation.getLatitude());
                            builder.add("locLng", aMapLocation.getLongitude());
                            builder.add("address", aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                        } else if (Hawk.get("is_show_yinsi", 1) == 2) {
                            builder.add("address", aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                        }
                        boolean isChecked = sameCityCheckBox.isChecked();
                        // Checked sends 1 and unchecked sends 2, not 0.
                        builder.add("isSameCity", isChecked ? 1 : 2);
                        getPresenter().releaseNews(builder.build());
                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Jsoup parses the fragment into a full document, so the result is wrapped in html, head and
     * body tags. For example, "<p><img src=a></p>" comes back inside a body, with the img given
     * width="100%" and height="auto". Null or empty input returns "".
     */
    private String getNewContent(String htmltext) {
        if (CheckUtil.isNull(htmltext)) {
            return "";
        }
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {
            element.attr("width", "100%").attr("height", "auto");
        }
        return doc.toString();
    }

    @Override
    public void onBackPressed() {
        // Back, and the tv_finish button that calls this, ask for confirmation first; finish runs
        // only from the confirm callback, and cancel leaves the editor open.
        hintDialog = new HintDialog(mContext, "提示", "您确定要退出编辑文章吗？",
                new String[]{"取消", "确定退出"});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                finish();
            }

            @Override
            public void cancle() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void showGameClassify(GameClassifyDto succeed) {
        // Clears before adding, so a repeated load replaces the list instead of appending to it.
        this.gamalist.clear();
        this.gamalist.addAll(succeed.getGameClassList());
    }

    @Override
    public void showNewClassify(NewClassifyDto succeed) {
        // The titles keep the server's list order, so a picker index maps to the entry at the same
        // position.
        mTitles = new String[succeed.getArticleInfoClassifyList().size()];
        int x = 0;
        for (NewClassifyDto.NewClassifyData one : succeed.getArticleInfoClassifyList()) {
            mTitles[x] = one.getClassifyName();
            x++;
        }
    }

    @Override
    public void releseSuccess() {
        showToast("发布成功");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
}
