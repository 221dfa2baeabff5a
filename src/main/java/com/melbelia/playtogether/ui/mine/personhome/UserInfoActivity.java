/*
 * Profile editing screen: it asks the presenter for the user's profile, shows it in showUserInfo,
 * and lets the user change the avatar, nickname, sex, birthday, address, intro, voice recording,
 * up to five photos and a personal video. Each picker or upload path first sets chooseType, then
 * goes through requestPermissionsMain, which opens the right picker. onActivityResult reads
 * chooseType again to upload the chosen media through QiniuUtils and pass the returned keys to the
 * presenter. On success, resetSuccess copies the saved values into infoDto and redraws the screen,
 * so infoDto, imagePhotoList (which also backs the photo adapter) and chooseType are state shared
 * across these steps. initListener relies on the adapter that init creates.
 */
package com.melbelia.playtogether.ui.mine.personhome;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.mvp.presenter.mine.UserInfoPresenter;
import com.melbelia.playtogether.mvp.view.mine.UserInfoView;
import com.melbelia.playtogether.ui.mine.InputIntroductionActivity;
import com.melbelia.playtogether.ui.mine.InputNickNameActivity;
import com.melbelia.playtogether.ui.mine.RecordingActivity;
import com.melbelia.playtogether.ui.mine.adapter.ImagePhotoAdapter;
import com.melbelia.playtogether.utils.BitmapUtils;
import com.melbelia.playtogether.utils.PickerUtils;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.utils.QiniuUtils;
import com.melbelia.playtogether.utils.RealPathFromUriUtils;
import com.melbelia.playtogether.utils.StringTool;
import com.melbelia.playtogether.widget.ChangePhotoDialog;
import com.melbelia.playtogether.widget.RotateInFullscreenController;
import com.melbelia.playtogether.widget.RotateVideoView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.permissions.RxPermissions;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.CircleImageView;
import com.norsarix.library.utils.DateUtil;
import com.norsarix.library.utils.StringUtil;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

@CreatePresenter(presenter = {UserInfoPresenter.class})
public class UserInfoActivity extends MBaseActivity<UserInfoPresenter> implements UserInfoView, EasyPermissions.PermissionCallbacks {

    // Starts this screen with no extras, which is why onGetBundle reads nothing.
    public static void open(MBaseActivity context) {
        context.startActivity(null, UserInfoActivity.class);
    }

    // Used both for the EasyPermissions request and as the @AfterPermissionGranted key, so a full
    // grant calls requestPermissionsMain again.
    private static final int REQUEST_CODE_PERMISSION = 10002;
    // Shared by every image picker (chooseType 1 to 5), so onActivityResult tells those cases
    // apart by chooseType, not by this code.
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1000;
    // Result code for the video picker opened when chooseType is 6.
    private static final int REQUEST_CODE_CHOOSE_COMMENT = 10009;

    @BindView(R.id.iv_avatar)
    CircleImageView mIvAvatar;
    @BindView(R.id.tv_nickname)
    TextView mTvNickname;
    @BindView(R.id.tv_sex)
    TextView mTvSex;
    @BindView(R.id.tv_birthday)
    TextView mTvBirthday;

    // showVideo shows either this add placeholder or the player with its delete button, never
    // both.
    @BindView(R.id.user_info_add_video)
    View addVideoView;

    @BindView(R.id.user_info_video)
    RotateVideoView mVideoPlayer;

    @BindView(R.id.del_video)
    View delVideoView;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @OnClick({R.id.cl_address, R.id.cl_avatar, R.id.cl_nickname, R.id.cl_birthday,
                 R.id.cl_sex, R.id.cl_introdution, R.id.cl_voice, R.id.del_video, R.id.user_info_add_video})
    public void onViewClicked(View view){
        switch (view.getId()) {

            case R.id.del_video:
                // Empty url and cover remove the video; showVideo treats either value being empty
                // as no video.
                getPresenter().resetVideoInfo("","");
                break;

            case R.id.user_info_add_video:
                // Mode 6 makes requestPermissionsMain open the video picker instead of an image
                // picker.
                chooseType=6;
                requestPermissionsMain();
                break;
            case R.id.cl_address:
                PickerUtils.getInstance().pickerAddress(mContext, new PickerUtils.onCallBackAddress() {
                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        Map<String, Object> params = new HashMap<>();
                        // Names are joined with no separator, so "A", "B" and "C" become "ABC";
                        // resetSuccess copies only this "address" key back into infoDto and
                        // ignores the other three.
                        params.put("address",province.getName() + city.getName() + county.getName());
                        params.put("provence",province.getName());
                        params.put("city",city.getName());
                        params.put("area",county.getName());
                        getPresenter().resetInfo(params);
                    }
                });
                break;
            case R.id.cl_avatar: //选择头像
                // The first option sets mode 1 (camera), the second mode 2 (single album pick);
                // both results upload the cropped image as the avatar.
                mDialog = new SelectPhotoDialog(mContext);
                mDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
                    @Override
                    public void onOneClick() {
                        chooseType = 1;
                        requestPermissionsMain();
                    }

                    @Override
                    public void onTwoClick() {
                        chooseType = 2;
                        requestPermissionsMain();
                    }
                });
                mDialog.show();
                break;
            case R.id.cl_birthday:
                PickerUtils.getInstance().pickerYearMouthDay(mContext, "请选择出生日期", new PickerUtils.onCallBackDate() {
                    @Override
                    public void onOptionPicked(String year, String month, String day) {
                        // The picked date is formatted as "yyyy-MM-dd", turned into a long by
                        // DateUtil and sent as text; resetSuccess parses it back with
                        // Long.parseLong.
                        getPresenter().resetInfo("birthday", String.valueOf(DateUtil.parseToDateLong(year + "-" + month + "-" + day, "yyyy-MM-dd")));

                    }
                });
                break;
            case R.id.cl_introdution:
                // Nickname and intro need the loaded profile to prefill the editor, so a tap
                // before showUserInfo has run does nothing.
                if (infoDto == null) {
                    break;
                }
                // onActivityResult handles request code 1002 by saving the "content" extra as the
                // new intro.
                InputIntroductionActivity.open(mContext, infoDto.getIntro());
                break;
            case R.id.cl_nickname:
                if (infoDto == null) {
                    break;
                }
                // onActivityResult handles request code 1001 by saving the "nick" extra as the new
                // nickname.
                InputNickNameActivity.open(mContext, infoDto.getNickname());
                break;
            case R.id.cl_sex:
                PickerUtils.getInstance().pickerOption(mContext, "请选择性别", new String[]{"男", "女"}, new PickerUtils.onCallBackOptions() {
                    @Override
                    public void onOptionPicked(int index, String item) {
                        // Index 0 (男) is sent as "1" and index 1 (女) as "2"; showUserInfo shows 男
                        // only for 1, so any other value shows 女.
                        getPresenter().resetInfo("sex", String.valueOf(index + 1));
                    }
                });
                break;

            case R.id.cl_voice:
                // RECORD_AUDIO is requested on every click once the profile has loaded. A refusal
                // only shows a toast.
                if (infoDto == null) {
                    break;
                }
                RxPermissions rx = new RxPermissions(this);
                //录音需授予录音权限
                rx.request(android.Manifest.permission.RECORD_AUDIO)
                        .subscribe(new Observer<Boolean>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(Boolean aBoolean) {
                                if (aBoolean) {
                                    // The current voice recording url goes to the recorder; code
                                    // 103 in onActivityResult saves the returned "voice" extra
                                    // under the "videoUrl" key.
                                    RecordingActivity.open(mContext,infoDto.getVideoUrl());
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
            default:
                break;
        }
    }

    // Null until the first showUserInfo; resetSuccess writes into it, so it assumes the profile
    // has already loaded.
    private UserInfoDto infoDto;
    // Reused by the avatar dialog and the empty photo-slot dialog; whichever opened last is held
    // here.
    private SelectPhotoDialog mDialog;
    private ChangePhotoDialog mChangePhotoDialog;

    @Override
    protected int getViewId() {
        return R.layout.activity_userinfo;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    // Holds the keys from the two chained uploads (video, then cover) so the inner callback can
    // send both together.
    private String coverImg;
    private String videoUrl = "";


    // If storage or camera permission is missing, it asks for all three and stops; after a full
    // grant EasyPermissions runs this method again through the annotation. With permissions held,
    // modes 1 and 3 open the camera, 2 and 5 a single album pick, 4 a multi pick, and 6 the video
    // picker. Mode 4 limits the pick to 5 minus getRealDataNum(), so with 2 photos up to 3 more
    // can be chosen.
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    final void requestPermissionsMain() {
                /*
                    第一个参数是上下文
                    第二个参数是被拒绝后再次申请该权限的解释
                    第三个参数是请求码
                    第四个参数是要申请的权限
                 */
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        //判断是否具有权限
        if (!EasyPermissions.hasPermissions(mContext, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            if (chooseType == 1) {
                PictureUtils.openCameraRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
            } else if (chooseType == 2) {
                PictureUtils.openAluamOneRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
            } else if (chooseType == 3) {
                PictureUtils.openCameraRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
            } else if (chooseType == 4) {
                PictureUtils.openAluamMore(this, REQUEST_CODE_CHOOSE_IMAGE, MAX_IMAGE_PHOTO - mImagePhotoAdapter.getRealDataNum());
            } else if (chooseType == 5) {
                PictureUtils.openAluamOneRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
            } else if (chooseType == 6) {
                PictureUtils.openAluamOneByVideo(this,30,REQUEST_CODE_CHOOSE_COMMENT);
            }
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // When every permission is held, the annotated requestPermissionsMain runs the dispatch.
        if (EasyPermissions.hasPermissions(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            return;
        }
        if (chooseType == 1) {
            PictureUtils.openCameraRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
        } else if (chooseType == 2) {
            PictureUtils.openAluamOneRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
        } else if (chooseType == 3) {
            PictureUtils.openCameraRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
        } else if (chooseType == 4) {
            PictureUtils.openAluamMore(this, REQUEST_CODE_CHOOSE_IMAGE, MAX_IMAGE_PHOTO - mImagePhotoAdapter.getRealDataNum());
        } else if (chooseType == 5) {
            PictureUtils.openAluamOneRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
        }else if (chooseType == 6) {
            PictureUtils.openAluamOneByVideo(this,30,REQUEST_CODE_CHOOSE_COMMENT);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // 判断是否有权限被禁止,跳入系统设置中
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


    // 1 and 2 avatar, 3 and 4 add photos, 5 replace a photo, 6 video. It is read again in
    // onActivityResult and in the upload callbacks, so it must keep its value until the upload
    // finishes.
    int chooseType = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and editors return without any change.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case REQUEST_CODE_CHOOSE_IMAGE:
                // Single-image modes upload the cropped path of the first picked item.
                if (chooseType == 1 || chooseType == 2 || chooseType == 3 || chooseType == 5) {
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);

                    QiniuUtils.uploadFile(images.get(0).getCutPath(),"", new QiniuUtils.onUploadImageCallBack() {
                        @Override
                        public void onResult(List<String> keyLists) {
                            if (chooseType == 1) {
                                getPresenter().resetInfo("avatar", keyLists.get(0));
                            } else if (chooseType == 2) {
                                getPresenter().resetInfo("avatar", keyLists.get(0));
                            } else if (chooseType == 3) {
                                // Mode 3 passes the new key to getJoinImageUrl and saves the
                                // result as the whole imgUrl value.
                                String joinImageUrl = mImagePhotoAdapter.getJoinImageUrl(keyLists.get(0));
                                getPresenter().resetInfo("imgUrl", joinImageUrl);
                            } else if (chooseType == 5) {
                                String httpPath = keyLists.get(0);
                                // Mode 5 also passes clickImagePhotoIndex, the photo tapped in the
                                // change dialog, to getJoinImageUrl.
                                String joinImageUrl = mImagePhotoAdapter.getJoinImageUrl(httpPath, clickImagePhotoIndex);
                                getPresenter().resetInfo("imgUrl", joinImageUrl);
                            }
                            PictureUtils.clearCache(mContext);
                        }

                        @Override
                        public void onError() {
                            // hideLoading is empty here, so on failure the user sees only the
                            // toast.
                            hideLoading();
                            showToast("上传失败");
                        }
                    });
                } else {
                    // Only mode 4 reaches this branch. It uploads the original paths, not cropped
                    // ones, of every picked image.
                    List<LocalMedia> images = PictureSelector.obtainMultipleResult(data);
                    List<String> pathUrlList = new ArrayList<>(images.size());
                    images.forEach(localMedia -> pathUrlList.add(localMedia.getPath()));
                    QiniuUtils.uploadFileList(pathUrlList, new QiniuUtils.onUploadImageCallBack() {
                        @Override
                        public void onResult(List<String> keyLists) {
                            // Keys k1 and k2 become "k1;k2", the same separator showUserInfo
                            // splits on.
                            String join = StringTool.join(keyLists.toArray(new String[0]), ";");
                            String joinImageUrl = mImagePhotoAdapter.getJoinImageUrl(join);
                            getPresenter().resetInfo("imgUrl", joinImageUrl);
                            PictureUtils.clearCache(mContext);
                        }

                        @Override
                        public void onError() {
                            hideLoading();
                            showToast("上传失败");
                        }
                    });
                }
                break;
            case 1001:
                getPresenter().resetInfo("nickname", data.getExtras().getString("nick"));
                break;
            case 1002:
                getPresenter().resetInfo("intro", data.getExtras().getString("content"));
                break;
            case 103:
                getPresenter().resetInfo("videoUrl", data.getExtras().getString("voice"));
                break;

                case REQUEST_CODE_CHOOSE_COMMENT:
                    // The first picked video is read, and its frame from getFrameAtTime is saved
                    // as a temporary cover file named "dynamic_cover".
                    String url = PictureSelector.obtainMultipleResult(data).get(0).getPath();
                    MediaMetadataRetriever media = new MediaMetadataRetriever();
                    media.setDataSource(mContext, Uri.parse(url));
                    String imagePath = BitmapUtils.saveBitmap("dynamic_cover",media.getFrameAtTime());
                    // Frame size goes into the upload name: a 720 by 1280 frame gives
                    // "/_w720/_h1280".
                    String videoName = "/_w" + media.getFrameAtTime().getWidth() + "/_h" + media.getFrameAtTime().getHeight();
                    try {
                        // The retriever is released right away because only the frame was needed;
                        // any error while releasing is ignored.
                        media.release();
                    } catch (Exception ignored) {
                    }
                    showLoading(true);
                    // A resolved file path is preferred; if resolution returns empty, the raw
                    // picker path is uploaded instead.
                    String fromUri = RealPathFromUriUtils.getRealPathFromUri(mContext, Uri.parse(url));
                    if (StringUtils.isEmpty(fromUri)) {
                        fromUri = url;
                    }
                    // The video is uploaded first and the cover second, and the presenter is
                    // called only once both keys exist. Every failure branch dismisses the loading
                    // state.
                    QiniuUtils.uploadFile(fromUri, videoName, new QiniuUtils.onUploadImageCallBack() {
                        @Override
                        public void onResult(List<String> keyLists) {
                            // An empty key list is treated as a failed upload.
                            if (keyLists.size() < 1) {
                                dismissLoading();
                                showToast("上传出错");
                                return;
                            }
                            videoUrl = keyLists.get(0);

                            // The player showing the old video is released before the new one is
                            // saved.
                            mVideoPlayer.release();
                            // 上传封面图
                            QiniuUtils.uploadFile(imagePath, "", new QiniuUtils.onUploadImageCallBack() {
                                @Override
                                public void onResult(List<String> keyLists) {
                                    if (keyLists.size() < 1) {
                                        dismissLoading();
                                        showToast("上传出错");
                                        return;
                                    }
                                    coverImg = keyLists.get(0);

                                    getPresenter().resetVideoInfo(videoUrl,coverImg);

                                    dismissLoading();
                                    // The temporary cover and the picker cache are removed only
                                    // after both uploads succeed.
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
                    break;

        }
    }

    // Left empty: this screen shows loading through showLoading(true) and dismissLoading instead.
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

    // Sets up a three-column photo grid backed by imagePhotoList, then requests the profile, which
    // arrives in showUserInfo.
    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("个人资料");
        mRvImagePhoto = findViewById(R.id.rv_image_photo);
        mRvImagePhoto.setHasFixedSize(true);
        mImagePhotoAdapter = new ImagePhotoAdapter(imagePhotoList);
        mRvImagePhoto.setAdapter(mImagePhotoAdapter);
        // Vertical scrolling is turned off, so the grid does not scroll on its own.
        mImagePhotoLayoutManager = new GridLayoutManager(mContext, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        mImagePhotoLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRvImagePhoto.setLayoutManager(mImagePhotoLayoutManager);
        getPresenter().loadUserInfo();
    }

    // Photo cap, used for the empty add slot in showUserInfo and for the multi-pick limit.
    private static final int MAX_IMAGE_PHOTO = 5;
    private RecyclerView mRvImagePhoto;
    private GridLayoutManager mImagePhotoLayoutManager;
    ImagePhotoAdapter mImagePhotoAdapter;
    // Index of the photo being replaced in mode 5, read later by the upload callback.
    int clickImagePhotoIndex;
    // The same list object is handed to the adapter, so changes here change the grid; an "" entry
    // marks the add slot.
    List<String> imagePhotoList = new ArrayList<>(1);

    @Override
    protected void initListener() {
        // Tapping the empty slot offers camera (mode 3) or album (mode 4). Tapping a photo offers
        // to remove it or replace it (mode 5).
        mImagePhotoAdapter.setOnItemClickListener((view, position) -> {
            String s = imagePhotoList.get(position);
            if (s == null || s.equals("")) {
                mDialog = new SelectPhotoDialog(mContext);
                mDialog.setOnClickItem(new SelectPhotoDialog.onClickItem() {
                    @Override
                    public void onOneClick() {
                        chooseType = 3;
                        requestPermissionsMain();
                    }

                    @Override
                    public void onTwoClick() {
                        chooseType = 4;
                        requestPermissionsMain();
                    }
                });
                mDialog.show();
            } else {
                mChangePhotoDialog = new ChangePhotoDialog(mContext);
                mChangePhotoDialog.setOnClickItem(new ChangePhotoDialog.onClickItem() {
                    @Override
                    public void onOneClick() {
                        // The photo is removed from the shared list before the joined string is
                        // built; showUserInfo rebuilds the list after a successful update.
                        imagePhotoList.remove(position);
                        String joinImageUrl = mImagePhotoAdapter.getJoinImageUrl();
                        getPresenter().resetInfo("imgUrl", joinImageUrl);
                    }

                    @Override
                    public void onTwoClick() {
                        chooseType = 5;
                        clickImagePhotoIndex = position;
                        requestPermissionsMain();
                    }
                });
                mChangePhotoDialog.show();
            }
        });
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // The result is forwarded to EasyPermissions so that its callbacks and the annotated
        // method run.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 交给 EasyPermissions 处理授权结果
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    // A video is shown only when both url and cover are non-empty; otherwise the add placeholder
    // is shown.
    private void showVideo(String videoUrl, String coverImg) {
        if (StringUtils.isEmpty(videoUrl)||StringUtil.isEmpty(coverImg)){
            addVideoView.setVisibility(View.VISIBLE);
            mVideoPlayer.setVisibility(View.GONE);
            delVideoView.setVisibility(View.GONE);
            return;
        }
        // A new controller is created on each call, and the cover is loaded into its thumbnail.
        RotateInFullscreenController controller = new RotateInFullscreenController(mContext);
        controller.setTitle("");
        mVideoPlayer.setUrl(videoUrl);
        mVideoPlayer.setVideoController(controller);
        GlideUtil.loadPicture(coverImg, controller.getThumb());

        addVideoView.setVisibility(View.GONE);
        mVideoPlayer.setVisibility(View.VISIBLE);
        delVideoView.setVisibility(View.VISIBLE);
    }


    @Override
    public void showUserInfo(UserInfoDto result) {

        // The personal video comes from personelVideoUrl and thumbnail, not from videoUrl, which
        // holds the voice recording.
        showVideo(result.getPersonelVideoUrl(),result.getThumbnail());

        infoDto = result;
        GlideUtil.loadPicture(infoDto.getAvatar(), mIvAvatar, R.drawable.default_image);
        mTvNickname.setText(infoDto.getNickname());
        // The nickname is cached in Hawk under "nick_name" each time the profile is shown.
        Hawk.put("nick_name", infoDto.getNickname());
        if (infoDto.getSex() == 1) {
            mTvSex.setText("男");
        } else {
            mTvSex.setText("女");
        }
        // A birthday of 0 means none is set, and the label is left unchanged.
        if(infoDto.getBirthday() != 0){
            mTvBirthday.setText(DateUtil.parseToString(infoDto.getBirthday(), "yyyy-MM-dd"));
        }
        tvAddress.setText(result.getAddress());
        String[] imaUrls;
        String imgUrl = result.getImgUrl();
        // Empty text is kept from reaching split, because "".split(";") gives [""], which would
        // add a blank photo. For example, "a;b" gives two photos plus one "" add slot (three
        // cells), while five photos leave no add slot.
        if (imgUrl == null || "".equals(imgUrl)) {
            imaUrls = new String[]{};
        } else {
            imaUrls = imgUrl.split(";");
        }
        imagePhotoList.clear();
        imagePhotoList.addAll(Arrays.asList(imaUrls));
        if (imagePhotoList.size() < MAX_IMAGE_PHOTO) {
            imagePhotoList.add("");
        }

        mImagePhotoAdapter.notifyDataSetChanged();
    }

    // Each known key is copied into infoDto and the whole screen is redrawn; keys not listed, such
    // as "provence", "city" and "area", are ignored.
    @Override
    public void resetSuccess(Map<String, Object> params) {
        showToast("更新成功");
        for (String key : params.keySet()) {
            if (key.equals("avatar")) {
                infoDto.setAvatar(params.get("avatar").toString());
            } else if (key.equals("nickname")) {
                infoDto.setNickname(params.get("nickname").toString());
            } else if (key.equals("birthday")) {
                infoDto.setBirthday(Long.parseLong(params.get("birthday").toString()));
            } else if (key.equals("intro")) {
                infoDto.setIntro(params.get("intro").toString());
            } else if (key.equals("sex")) {
                infoDto.setSex(Integer.parseInt(params.get("sex").toString()));
            } else if (key.equals("videoUrl")) {
                infoDto.setVideoUrl(params.get("videoUrl").toString());
            } else if (key.equals("address")) {
                infoDto.setAddress(params.get("address").toString());
            } else if (key.equals("imgUrl")) {
                infoDto.setImgUrl(params.get("imgUrl").toString());
            }else if (key.equals("personelVideoUrl")) {
                infoDto.setPersonelVideoUrl(params.get("personelVideoUrl").toString());
            }else if (key.equals("thumbnail")) {
                infoDto.setThumbnail(params.get("thumbnail").toString());
            }
        }

        // Redrawing also rebuilds imagePhotoList and the video view from the updated infoDto.
        showUserInfo(infoDto);
    }

    @Override
    protected void onDestroy() {
        // Releases the players held by VideoViewManager before the activity is destroyed.
        VideoViewManager.instance().release();
        super.onDestroy();
    }
}
