/*
 * A form for opening a voice room: the user enters a name of up to 10 characters, optionally picks
 * one tag from a server list, optionally sets a password, uploads a cover image and writes a
 * notice. initView reads the "is_tag" extra, and initData then loads the tag list only when that
 * extra is 1. The cover upload goes through the presenter and stores its URL in uploadUrl. Submit
 * checks the form, builds an "openRoom" JSON payload into webJson and hands it to the shared
 * WebSocket manager. A reply with code 0 opens the room screen that matches the returned vt_id,
 * passes room_id along and closes this screen.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.ImageBean;
import com.melbelia.playtogether.dto.im.LabelListDataBean;
import com.melbelia.playtogether.dto.im.LiveEnterTypeBean;
import com.melbelia.playtogether.dto.im.TagBean;
import com.melbelia.playtogether.dto.im.WebSocketBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.ui.im_voice_room.adapter.TagAdapter;
import com.melbelia.playtogether.ui.im_voice_room.room.EntertainmentRoomActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.InteractionActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.LiveBroadcastActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.PlaceCPctivity;
import com.melbelia.playtogether.ui.im_voice_room.room.PointListActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.PointSingActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.RadioStationActivity;
import com.melbelia.playtogether.utils.IntentUtil;
import com.melbelia.playtogether.utils.PictureUtils;
import com.melbelia.playtogether.widget.im.MaxTextLengthFilter;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.norsarix.library.utils.glide.GlideUtil;
import com.norsarix.library.widget.SelectPhotoDialog;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.java_websocket.framing.Framedata;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Acts as the EasyPermissions callback for the camera and album permissions, and as the listener
 * on the shared WebSocket manager for the openRoom reply.
 */
public class ApplyLiveChildrenActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, SocketListener {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.room_name)
    EditText roomName;
    @BindView(R.id.tag_grid_view)
    GridView tagGridView;
    /**
     * Filled from the labels_list response; stays empty when the tag area is hidden, so no tag can
     * be selected.
     */
    private List<TagBean> listTag = new ArrayList<>();
    private Bundle bundle;
    @BindView(R.id.tab_lay)
    RelativeLayout tabLay;
    /**
     * Copy of the "is_tag" extra; 1 shows the tag area and triggers the labels request, and any
     * other value hides it.
     */
    private int isBq;
    @BindView(R.id.check_where)
    Switch checkWhere;
    /**
     * Mirrors the password switch; it decides both whether the password is required and whether it
     * is put in the payload.
     */
    private boolean isOutPass;
    @BindView(R.id.live_pass_word)
    EditText livePasWord;
    private String livePasWordContent;
    private List<String> imagePhotoList = new ArrayList<>(1);
    @BindView(R.id.room_notice)
    EditText roomNotice;
    @BindView(R.id.camera)
    ImageView camera;
    /**
     * The library's default manager, shared beyond this activity, which is why listeners are
     * removed on finish and destroy.
     */
    private WebSocketManager manager;
    /**
     * Built on submit before initWebSocket runs, because onConnected sends whatever is stored
     * here.
     */
    private String webJson;
    /**
     * -1 means no tag was selected and is sent as the string "-1".
     */
    private int tagId = -1;
    /**
     * Set only by a successful cover upload; submit refuses to continue while it is empty.
     */
    private String uploadUrl;
    private int vtId;
    private static final int REQUEST_CODE_PERMISSION = 10002;
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1000;
    /**
     * 1 means camera and 2 means album, set by the photo dialog before permissions are checked;
     * onActivityResult and both picker paths switch on it.
     */
    private int chooseType;
    private SelectPhotoDialog mDialog;
    @BindView(R.id.is_password)
    RelativeLayout isPasswordLay;
    private boolean isPassword;
@Override
protected View getIbarLayout() {
        return null;
        }

@Override
protected int initLayout() {
        return R.layout.activity_apply_live_children;
        }


@Override
protected void onResume() {
    super.onResume();
    // Runs on every resume so the transparent status bar and hidden navigation bar come back after
    // returning from the picker or a dialog.
    ImmersionBar.with(this)
            .fitsSystemWindows(false)
            .transparentStatusBar()
            .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
            .init();
}
    @AfterPermissionGranted(REQUEST_CODE_PERMISSION)
    private void requestPermissionsMain() {
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA};
        if (!EasyPermissions.hasPermissions(this, perms)) {
            EasyPermissions.requestPermissions(this, "申请获取相关权限", REQUEST_CODE_PERMISSION, perms);
        } else {
            switch (chooseType) {
                case 1:
                    PictureUtils.openCameraRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
                    break;
                case 2:
                    PictureUtils.openAluamOneRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
                    break;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //  将结果托管给EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // For this request code the annotated requestPermissionsMain opens the picker once all are granted.
        if (requestCode == REQUEST_CODE_PERMISSION) {
            return;
        }
        switch (chooseType) {
            case 1:
                PictureUtils.openCameraRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
                break;
            case 2:
                PictureUtils.openAluamOneRectangle(this, REQUEST_CODE_CHOOSE_IMAGE);
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // A plain denial does nothing; only a permanent denial leads the user to the app settings
        // screen.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("权限申请")
                    .setRationale("申请获取相关权限").setPositiveButton(getString(R.string.comfir)).setNegativeButton(getString(R.string.cancle)).build().show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or foreign results are ignored, so any previous cover and uploadUrl stay as
        // they were.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            switch (chooseType) {
                case 1:
                case 2:
                case 3:
                case 5:
                    List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
                    // The pickers are opened for one image, so only the first entry's path is
                    // used.
                    String path = list.get(0).getPath();
                    // The preview is shown before the upload finishes. The loading bar is hidden
                    // in RequestSuccess or in RequestError.
                    GlideUtil.loadFilePicture(path, camera , -1);
                    showLoadingBar();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    map.put("image", new File(path));
                    File file = new File(path);
                    // The result returns through RequestSuccess or RequestError, matched by this
                    // same URL string.
                    mPresenter.onPostImgRequest("api/chatrooms/image_upload", map, file, ImageBean.class);
                    break;
            }
        }
    }

@Override
protected void initView() {
        bundle = getIntent().getExtras();
        // An "is_tag" value of 1 shows the tag area; any other value, including a missing extra
        // read as 0, hides it.
        isBq = bundle.getInt("is_tag");
        if (isBq == 1) {
        tabLay.setVisibility(View.VISIBLE);
        } else {
        tabLay.setVisibility(View.GONE);
        }
    // Limits the room name to 10 characters as the user types.
    roomName.setFilters(new InputFilter[]{new MaxTextLengthFilter(10)});
    // Switching on shows the password row and makes the password required on submit; switching off
    // hides it and leaves the password out of the payload.
    checkWhere.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            isOutPass = isChecked;
            if (isChecked){
                isPasswordLay.setVisibility(View.VISIBLE);
            }else {
                isPasswordLay.setVisibility(View.GONE);
            }
        }
    });
        }

@Override
protected void initData() {
        // Without this request listTag stays empty, so tagId remains -1 on submit.
        if (isBq == 1) {
        showLoadingBar();
        mPresenter.OnGetRequest("api/chatrooms/labels_list", null, null, LabelListDataBean.class);
        }
        }

@Override
protected void presenter() {

        }

@Override
public void RequestSuccess(Object data, String mUrl) {
    if (data instanceof ImageBean) {
        if (mUrl == "api/chatrooms/image_upload") {
            // Only code "200" stores the cover URL. Any other code hides the loading bar and shows a toast.
            if (((ImageBean) data).getCode().equals("200")) {
                dimissLoadingBar();
                uploadUrl = ((ImageBean) data).getData().getUrl();
            } else {
                dimissLoadingBar();
                ToastUtils.showShort("封面上传失败");
            }
        }
    } else if (data instanceof LabelListDataBean) {
        if (mUrl == "api/chatrooms/labels_list") {
            dimissLoadingBar();
            // Each label becomes an unchecked TagBean holding its name and id, appended in server
            // order.
            List<LabelListDataBean.DataBean.LabelListBean> labelListBeans = ((LabelListDataBean) data).getData().getLabel_list();
            for (int i = 0; i < labelListBeans.size(); i++) {
                listTag.add(new TagBean(labelListBeans.get(i).getName(), false, labelListBeans.get(i).getId()));
            }
            TagAdapter tagAdapter = new TagAdapter(listTag, this);
            tagGridView.setAdapter(tagAdapter);
            // Single selection: tapping position 2 of 4 checks index 2 and unchecks 0, 1 and 3,
            // then redraws the grid.
            tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    listTag.get(position).setChecked(true);
                    for (int i = 0; i < listTag.size(); i++) {
                        if (i != position) {
                            listTag.get(i).setChecked(false);
                        }
                    }
                    tagAdapter.notifyDataSetChanged();
                }
            });
        }
    }
}

@Override
public void RequestError(String errorMsg, String mUrl) {
        // Used for both requests, so it also clears the loading bar left by the cover upload; the
        // toast starts with the failing URL.
        dimissLoadingBar();
        ToastUtils.showShort(mUrl + ":" + errorMsg);
        }

@OnClick({R.id.back, R.id.submit_room_data,R.id.camera})
public void onViewClicked(View view) {
        switch (view.getId()) {
        case R.id.back:
        finish();
        break;
        case R.id.submit_room_data:
        // Checks run in this order and stop at the first failure: name, then the password if the
        // switch is on, then the uploaded cover, then the notice.
        String roomNameContent = roomName.getText().toString().trim();
        if (TextUtils.isEmpty(roomNameContent)) {
        ToastUtils.showShort("请输入房间名称");
        return;
        }
        // The last checked tag wins; the click handler keeps at most one checked, and with none
        // checked tagId keeps its earlier value.
        for (int i = 0; i < listTag.size(); i++) {
        if (listTag.get(i).isChecked()) {
        tagId = listTag.get(i).getId();

        }
        }
            if (isOutPass) {
                livePasWordContent = livePasWord.getText().toString().trim();
                if (TextUtils.isEmpty(livePasWordContent)) {
                    ToastUtils.showShort("请输入房间密码");
                    return;
                }
            }
            if (TextUtils.isEmpty(uploadUrl)) {
                ToastUtils.showShort("请选择封面图");
                return;
            }
        String roomNoticeContent = roomNotice.getText().toString().trim();
        if (TextUtils.isEmpty(roomNoticeContent)) {
        ToastUtils.showShort("请输入房间公告");
        return;
        }
        // Hidden again by onConnectFailed or by one of the onMessage outcomes.
        showLoadingBar();
        WebSocketBean webSocketBean = new WebSocketBean();
        WebSocketBean.data data = new WebSocketBean.data();
        data.setUid(Contacts.USER_ID);
        data.setCover(uploadUrl);
        // Concatenating with "" turns the id into text, for example 7 becomes "7" and no tag
        // becomes "-1".
        data.setLa_id(tagId + "");
            if (isOutPass) {
                data.setPassword(livePasWordContent);
            }
        data.setName(roomNameContent);
        data.setPlacard(roomNoticeContent);
        webSocketBean.setData(data);
        webSocketBean.setAction("openRoom");
        // The JSON must exist before initWebSocket, since the send may happen later in
        // onConnected.
        webJson = GsonUtils.toJson(webSocketBean);
        initWebSocket();
        break;
            case R.id.camera:
                mDialog = new SelectPhotoDialog(this);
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
        }
        }


    private void initWebSocket() {
        // On first use there is no default manager yet. init creates one, and the payload goes out
        // from onConnected. When a manager already exists and is connected, it is sent the payload
        // directly; otherwise it is reconnected and the payload goes out from onConnected.
        manager = WebSocketHandler.getDefault();
        if (manager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            //连接地址，必填，例如 wss://echo.websocket.org
            setting.setConnectUrl(Contacts.WS_URL);
            // The value is in milliseconds, so the connect timeout is 10 seconds.
            setting.setConnectTimeout(10 * 1000); //设置连接超时时间

            setting.setConnectionLostTimeout(1 * 60);  //设置心跳间隔时间
            setting.setReconnectFrequency(40);//设置重连间隔时间
            setting.setProcessDataOnBackground(true);//后台也能接收信息
            setting.setConnectionLostTimeout(10 * 5);
            manager = WebSocketHandler.init(setting);
        } else {
            if (manager.isConnect()) {
                manager.send(webJson);
            } else {
                manager.reconnect();
            }
        }
        //添加socket监听器
        manager.removeListener(this);
        manager.addListener(this);
    }
@Override
protected void onPause() {
        super.onPause();

        }
    @Override
    protected void onDestroy() {
        // The manager outlives this screen, so it must drop this listener so it no longer calls
        // into a destroyed activity.
        if (manager != null) {
            manager.removeListener(this);
        }
        super.onDestroy();
    }
    @Override
    public void onConnected() {
        // Sends the payload prepared on submit; this runs after the first connect and after a
        // reconnect alike.
        Log.e("WSManager", "onConnected");
        manager.send(webJson);
    }

    @Override
    public void onConnectFailed(Throwable e) {
        Log.e("WSManager", "Throwable");
        // Hides the submit loading bar and shows a toast; webJson is kept, so the next submit can
        // try again.
        dimissLoadingBar();
        ToastUtils.showShort("连接失败");

    }

    @Override
    public void onDisconnect() {
        Log.e("WSManager", "onDisconnect");
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {
        Log.e("WSManager", "errorResponse");
    }

    @Override
    public <T> void onMessage(String s, T t) {
        Log.e("WSManager", "message:" + s);
        if (!TextUtils.isEmpty(s)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s);
                // A reply without a numeric code is read as -1 and matches none of the branches
                // below.
                int code = jsonObject.optInt("code", -1);
                if (code == 6003) {
                    dimissLoadingBar();
                    ToastUtils.showShort("房间已开启或被封禁" );
                    return;
                }
                if (code == 6099) {
                    dimissLoadingBar();
                    ToastUtils.showShort("房间已开启或被封禁" );
                    return;
                }
                // This code detaches the activity and disconnects the shared manager, so the next
                // submit goes through reconnect.
                if (code == 4444) {
                    ToastUtils.showShort("被服务端T出" );
                    manager.removeListener(this);
                    manager.disConnect();
                    dimissLoadingBar();
                    //被服务端T出
                    return;
                }

                // Each vt_id from 1 to 7 opens its own room screen with room_id, removes this
                // listener and finishes; any other vt_id changes nothing.
                if (code == 0) {
                    LiveEnterTypeBean isLiveJurisdiction = GsonUtils.fromJson(s, LiveEnterTypeBean.class);
                    vtId = isLiveJurisdiction.getData().getVt_id();
                    Log.e("room_type", "房间类型：" + isLiveJurisdiction.getData().getVt_id());
                    if (vtId == 1) {
                        dimissLoadingBar();
                        bundle = new Bundle();
                        bundle.putInt("room_id", isLiveJurisdiction.getData().getRoom_id());
                        IntentUtil.overlay(this, EntertainmentRoomActivity.class, bundle);
                        manager.removeListener(this);
                        finish();
                    } else if (vtId == 2) {
                        dimissLoadingBar();
                        bundle = new Bundle();
                        bundle.putInt("room_id", isLiveJurisdiction.getData().getRoom_id());
                        IntentUtil.overlay(this, PointSingActivity.class, bundle);
                        manager.removeListener(this);
                        finish();
                    } else if (vtId == 3) {
                        dimissLoadingBar();
                        bundle = new Bundle();
                        bundle.putInt("room_id", isLiveJurisdiction.getData().getRoom_id());
                        IntentUtil.overlay(this, PointListActivity.class, bundle);
                        manager.removeListener(this);
                        finish();
                    } else if (vtId == 4) {
                        dimissLoadingBar();
                        bundle = new Bundle();
                        bundle.putInt("room_id", isLiveJurisdiction.getData().getRoom_id());
                        IntentUtil.overlay(this, InteractionActivity.class, bundle);
                        manager.removeListener(this);
                        finish();
                    } else if (vtId == 5) {
                        dimissLoadingBar();
                        //进入视 直播
                        bundle = new Bundle();
                        bundle.putInt("room_id", isLiveJurisdiction.getData().getRoom_id());
                        IntentUtil.overlay(this, LiveBroadcastActivity.class, bundle);
                        manager.removeListener(this);
                        finish();
                    }else if (vtId == 6) {
                        dimissLoadingBar();
                        bundle = new Bundle();
                        bundle.putInt("room_id", isLiveJurisdiction.getData().getRoom_id());
                        IntentUtil.overlay(this, RadioStationActivity.class, bundle);
                        manager.removeListener(this);
                        finish();
                    }else if (isLiveJurisdiction.getData().getVt_id() == 7) {
                        dimissLoadingBar();
                        bundle = new Bundle();
                        bundle.putInt("vt_id", isLiveJurisdiction.getData().getVt_id());
                        bundle.putInt("room_id", isLiveJurisdiction.getData().getRoom_id());
                        IntentUtil.overlay(this, PlaceCPctivity.class, bundle);
                        manager.removeListener(this);
                        finish();
                    }
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only logged, and the loading bar stays shown.
                e.printStackTrace();
            }

        }
    }

    @Override
    public <T> void onMessage(ByteBuffer byteBuffer, T t) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }
}
