/*
 * Runs the voice chat room home screen: a tab pager of room category lists, an ad banner, a
 * horizontal strip of recommended rooms and a bar for going back to the last room. firstInit logs
 * into the shared voice room object, wires the pager to the tabs, asks the presenter for ads and
 * builds the category tabs; onResume reloads the recommended strip each time. Tapping a
 * recommended room stores its type in vtId and builds an enterRoom JSON request, which goes out
 * over a WebSocket, or waits in pendingEnterJson until onConnected if the socket is down. A reply
 * with code 0 reaches onMessage, which opens the room activity picked by vtId and then detaches
 * this fragment from the socket.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.AppApplication;
import com.melbelia.playtogether.dto.HomeAdDto;
import com.melbelia.playtogether.dto.chatroom.ChatRoomClasifyDtp;
import com.melbelia.playtogether.dto.chatroom.ChatRoomOpenDto;
import com.melbelia.playtogether.dto.im.EnterRoomBean;
import com.melbelia.playtogether.dto.im.HomeRecommendBean;
import com.melbelia.playtogether.dto.im.InEnterRoomBean;
import com.melbelia.playtogether.dto.im.IsLiveJurisdiction;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetroTenfitUtils;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomPresenter;
import com.melbelia.playtogether.mvp.view.home.chatroom.ChatRoomView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.adapter.im_adapter.AdapterRoomType;
import com.melbelia.playtogether.ui.home.adapter.im_adapter.BannerViewHolder;
import com.melbelia.playtogether.ui.im_voice_room.ApplyLiveChildrenActivity;
import com.melbelia.playtogether.ui.im_voice_room.ApplyLiveHomeActivity;
import com.melbelia.playtogether.ui.im_voice_room.WealthListActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.InPointListActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.InPointSingActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.InRadioStationActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.InteractionActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.IntoEntertainmentRoomActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.LiveBroadcastActivity;
import com.melbelia.playtogether.ui.im_voice_room.room.PlaceCPctivity;
import com.melbelia.playtogether.utils.IntentUtil;
import com.melbelia.playtogether.widget.im.PopUtils;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoom;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomCallback;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDef;
import com.melbelia.playtogether.widget.im_voice_room.model.TRTCVoiceRoomDelegate;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.glide.GlideUtil;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZHolderCreator;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.java_websocket.framing.Framedata;
import org.json.JSONException;
import org.json.JSONObject;

// 微聊
@CreatePresenter(presenter = {ChatRoomPresenter.class})
public class ChatRoomFragment extends MBaseFragment<ChatRoomPresenter> implements ChatRoomView, TRTCVoiceRoomDelegate, SocketListener {

    // 腾讯云 IM SDKAppID
    private static final int SDK_APP_ID = 0;

    // Tab strip bound to the pager in firstInit, so its titles come from
    // MyPagerAdapter.getPageTitle, which reads list.
    @BindView(R.id.acty_main_tab)
    TabLayout mActyMainTab;
    @BindView(R.id.acty_main_vp)
    ViewPager mActyMainVp;

    // Ad banner whose pages are set in showAdList; auto-scroll starts in onResume and showAdList
    // and stops in onPause.
    @BindView(R.id.bannerlayout)
    MZBannerView mBannerlayout;
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.anchor_name)
    TextView anchorName;
    // Bar shown in onResume only when the stored "sure" flag is true; tapping it reopens the room
    // type stored under "where_activity", and close_live hides it again.
    @BindView(R.id.is_first_in)
    RelativeLayout isFirstIn;
    // Horizontal strip of recommended rooms; requestLive gives it a new adapter on every
    // successful load.
    @BindView(R.id.chat_recycler)
    RecyclerView chatRecycler;
    // Reused by the wealth_lay and charm_lay clicks; each click overwrites it with a fresh Bundle.
    private Bundle bundle;
    // Reused by the apply_live result handler; each is_sat branch replaces it before starting an
    // activity.
    private Bundle bundle1;

    // The pager counts pages from mFragments but takes titles from list, so list must hold at
    // least as many entries as mFragments, index for index.
    private MyPagerAdapter mAdapter;
    // One ChatRoomListFragment per category, in the same order as list.
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    // Kept from initTransverseRecyclerveiw; the strip's layout manager is horizontal and not
    // reversed.
    private LinearLayoutManager linearLayoutManager;
    //WebSocket管理类
    private WebSocketManager manager;
    // enterRoom request waiting for the socket to connect
    private String pendingEnterJson;

    // Category titles and ids; tagFragment fills it with nine fixed entries and showChatClassify
    // replaces them.
    private List<ChatRoomClasifyDtp> list = new ArrayList<>();

    // Set on each tap in the recommended strip and read only later, in onMessage, when the server
    // reply arrives; if a second room is tapped before the first reply, the second room's type
    // picks the activity.
    private int vtId; //用於判斷進入的哪個房間類型
    // Index-aligned with the banner pages: the click listener uses the page index to pick the ad
    // here.
    private List<HomeAdDto.AdListBean> homeAdList;
    // One drawable id per ad; showAdList rebuilds it alongside homeAdList so both lists keep the
    // same size.
    private List<Integer> imageUrl;
    private PopupWindow popupWindow;
    private TRTCVoiceRoom trtcLiveRoom;
    private List<String> listType = new ArrayList<>();
    // Shared voice room instance, obtained when the field is created using the application
    // context; firstInit makes this fragment its delegate.
    private TRTCVoiceRoom mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(AppApplication.sApplicationContext);

    @Override
    protected int getViewId() {
        // Layout inflated by MBaseFragment for this fragment.
        return R.layout.activity_chat_room;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // Runs before the pager and ad setup; loginTXY also fills Contacts.TOKEN, which the
        // apply_live click checks.
        loginTXY();
        mTRTCVoiceRoom.setDelegate(this);
        // Gives the recommended strip a horizontal layout before requestLive attaches an adapter
        // to it.
        linearLayoutManager = initTransverseRecyclerveiw(chatRecycler);
        // The child fragment manager is used because the pages are nested inside this fragment;
        // the adapter must exist before tagFragment calls notifyDataSetChanged on it.
        mAdapter = new MyPagerAdapter(getChildFragmentManager());
        mActyMainVp.setAdapter(mAdapter);
        mActyMainTab.setupWithViewPager(mActyMainVp);
        homeAdList = new ArrayList<>();
        imageUrl = new ArrayList<>();
        // The result comes back through the view callbacks, showAdList on success.
        getPresenter().loadHomeAd(3);
        // Builds the fixed tabs at once rather than waiting on a server category list.
        tagFragment();
    }

    //当有消息的时候，就会在此执行回调
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(String messager) {
        // EventBus subscriber on the main thread; every String event posted to the bus is shown as
        // a short toast.
        ToastUtils.showShort("messager:" + messager);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner auto-scroll that onPause stopped.
        mBannerlayout.start();
        // Reloads the recommended rooms on every resume, so the strip and its click data are
        // refreshed each time the screen comes back.
        requestLive();
        // SPUtils returns false for a missing key, so the bar stays hidden until the flag has been
        // stored as true.
        boolean isSureIn = (boolean) SPUtils.getInstance().getBoolean("sure");
        if (isSureIn) {
            isFirstIn.setVisibility(View.VISIBLE);
            String anchorN = SPUtils.getInstance().getString("isSureName");
            anchorName.setText(anchorN);
            String headerUrl = SPUtils.getInstance().getString("headerUrl");
            // Loads the stored avatar URL as a circle, with default_image as the placeholder.
            GlideUtil.loadCirclePicture(headerUrl, header, R.drawable.default_image);
        } else {
            isFirstIn.setVisibility(View.GONE);
        }
    }

    private void requestLive() {
        // Empty query map; the recommend list is requested without a token.
        final Map<String, Object> map = new HashMap<>();
        RetroTenfitUtils.getInstance().get("api/chatrooms/recommend_list", null, map)
                .setOnHttpListener(new RetroTenfitUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String jsonStr) {
                        //房型数据转为对象
                        final HomeRecommendBean homeRecommendBean = GsonUtils.fromJson(jsonStr, HomeRecommendBean.class);
                        // A new adapter per load replaces the old adapter and its click listener,
                        // so taps always index into the latest room list.
                        AdapterRoomType adapterRoomType = new AdapterRoomType(R.layout.room_type_item);
                        adapterRoomType.addData(homeRecommendBean.getData().getRoom_list());
                        chatRecycler.setAdapter(adapterRoomType);
                        adapterRoomType.setOnItemClickListener(new OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                                // Kept in the field because the room type is needed in onMessage,
                                // after the socket reply, not here.
                                vtId = homeRecommendBean.getData().getRoom_list().get(position).getVt_id();
                                final int roomId = homeRecommendBean.getData().getRoom_list().get(position).getRoom_id();
                                // Only is_lock equal to 1 asks for a password; any other value
                                // enters straight away with an empty password.
                                if (homeRecommendBean.getData().getRoom_list().get(position).getIs_lock() == 1) {
                                    //加锁
                                    final PopupWindow popupWindow = PopUtils.getInstance(getContext(), R.layout.im_password, getActivity());
                                    //收起popupwindow
                                    PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            popupWindow.dismiss();
                                        }
                                    });
                                    // Confirm sends the typed password through the same path as an
                                    // unlocked room.
                                    PopUtils.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // An empty field is sent as an empty password string.
                                            EditText editText = (EditText) PopUtils.findViewById(R.id.input_password);
                                            // 1、发现私人房间    2、发送websocket请求   3、获得用户的房间Id   4、开启相对应房间
                                            assembleEnterRoom(roomId, editText.getText().toString());
                                        }
                                    });
                                } else {
                                    // Unlocked rooms send an empty password.
                                    assembleEnterRoom(roomId, "");
                                }
                            }
                        });
                        // Logs the raw recommend list response for debugging.
                        Log.e("jsonStr:", jsonStr);
                    }

                    @Override
                    public void onError(String error) {
                        // Network or parse errors from the helper are shown as a toast; the strip
                        // keeps its previous adapter.
                        ToastUtils.showShort(error);
                    }
                });
    }

    // Builds the enterRoom request and hands it to the socket; for room 12, password "abc" and
    // user 7, Gson writes the bean with action "enterRoom" and data holding "abc", 12 and "7".
    private void assembleEnterRoom(int roomId, String inputPasswordContent) {
        Object storedUserId = Hawk.get("userId");
        // Hawk may return any stored type, so it is turned into text by concatenation (an Integer
        // 7 becomes "7"); null is mapped to "" so it hits the empty check below instead of
        // becoming "null".
        String userId = storedUserId == null ? "" : "" + storedUserId;
        // Without a stored user id no request is sent and the user is asked to log in again.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showShort("请重新登录");
            return;
        }
        EnterRoomBean enterRoomBean = new EnterRoomBean();
        EnterRoomBean.data data = new EnterRoomBean.data();
        // The concatenation only turns the value into a String; a null argument would be sent as
        // the text "null", though both callers pass a non-null string.
        data.setPassword("" + inputPasswordContent);
        data.setRoom_id(roomId);
        data.setUid(userId);
        enterRoomBean.setData(data);
        enterRoomBean.setAction("enterRoom");
        String webJson = GsonUtils.toJson(enterRoomBean);
        // Sending is deferred to initWebSocket, which also decides whether the request waits for a
        // connection.
        initWebSocket(webJson);

    }

    // 开启websocket连接
    private void initWebSocket(String webJson) {
        // The first entry attempt creates the shared socket, later attempts reuse the default
        // manager. The request goes out at once when it is connected; otherwise it is reconnected
        // and the request waits for onConnected.
        if (manager == null) {
            // Only the first call builds settings; later calls reuse the default manager that
            // WebSocketHandler.init registered.
            WebSocketSetting setting = new WebSocketSetting();
            //连接地址，必填，例如 wss://echo.websocket.org
            setting.setConnectUrl(Contacts.WS_URL);
            //单位毫秒
            setting.setConnectTimeout(10 * 1000);
            setting.setConnectionLostTimeout(60);
            //断开后自动重连
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);
            setting.setConnectionLostTimeout(50);
            //开启连接
            manager = WebSocketHandler.init(setting);
        } else {
            // Reuses the manager that the first call registered.
            manager = WebSocketHandler.getDefault();
        }
        // The listener is added on every call and removed after a code-0 reply in onMessage or in onDestroy.
        manager.addListener(this);
        // Only one request waits at a time: a second tap while still disconnected overwrites
        // pendingEnterJson, so only the latest room is entered.
        if (manager.isConnect()) {
            manager.send(webJson);
        } else {
            pendingEnterJson = webJson;
            // The connect callback, onConnected, sends whatever is pending at that moment.
            manager.reconnect();
        }
    }

    @Override
    public void onDestroy() {
        // manager stays null when no room was ever tapped, so there is nothing to detach.
        if (manager != null) {
            manager.removeListener(this);
        }
        super.onDestroy();
    }

    private void loginTXY() {
        // Copies the stored token and user id into the static Contacts fields, which other code
        // such as the apply_live click reads; a missing key leaves them null.
        Contacts.TOKEN = Hawk.get("txy_token");
        Contacts.USER_ID = Hawk.get("txy_user_id");
        // Logs the shared voice room into the IM service with the stored IM id and signature; the
        // result arrives asynchronously in the callback.
        mTRTCVoiceRoom.login(SDK_APP_ID, (String) Hawk.get("txy_im_id"), (String) Hawk.get("txy_user_sig"), new TRTCVoiceRoomCallback.ActionCallback() {
            @Override
            public void onCallback(int code, String msg) {
                // Code 0 means success; any other code is shown to the user as "code:msg".
                if (code == 0) {
                    Log.e("TXYLOG", "登录成功");
                } else {
                    ToastUtils.showShort(code + ":" + msg);
                }
            }
        });
        trtcLiveRoom = TRTCVoiceRoom.sharedInstance(getContext());
    }

    private void tagFragment() {
        // Clearing first keeps a repeated call from duplicating titles in list.
        list.clear();
        // Nine fixed categories with ids 1 to 9; each id is passed to its ChatRoomListFragment
        // below.
        list.add(new ChatRoomClasifyDtp("热门", 1L));
        list.add(new ChatRoomClasifyDtp("关注", 2L));
        list.add(new ChatRoomClasifyDtp("娱乐", 3L));
        list.add(new ChatRoomClasifyDtp("点唱", 4L));
        list.add(new ChatRoomClasifyDtp("点单", 5L));
        list.add(new ChatRoomClasifyDtp("互动", 6L));
        list.add(new ChatRoomClasifyDtp("直播", 7L));
        list.add(new ChatRoomClasifyDtp("电台", 8L));
        list.add(new ChatRoomClasifyDtp("处CP", 9L));
        for (ChatRoomClasifyDtp tag : list) {
            mFragments.add(ChatRoomListFragment.getInStance(tag.getClassifyName(), tag.getId()));
        }
        // Tells the pager that mFragments and list now have their entries so the tabs are drawn.
        mAdapter.notifyDataSetChanged();
    }

    // One handler for the apply, close, wealth, charm and return-to-room controls.
    @OnClick({R.id.wealth_lay, R.id.is_first_in, R.id.charm_lay, R.id.close_live, R.id.apply_live})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.apply_live:   //申请微聊
                // TextUtils.isEmpty is true for null as well as "", so a user whose token was
                // never stored is sent to login.
                if (TextUtils.isEmpty(Contacts.TOKEN)){
                    ToastUtils.showShort("请先登录");
                    IntentUtil.overlay(getContext(), LoginActivity.class);
                }else {
                    showLoading();
                    Map<String, Object> map = new HashMap<>();
                    map.put("token", Contacts.TOKEN);
                    // Asks the server whether this user may host; the token goes as a query
                    // parameter.
                    RetroTenfitUtils.getInstance().get("api/chatrooms/Live_br_pers", null, map).setOnHttpListener(new RetroTenfitUtils.OnHttpListener() {
                        @Override
                        public void onSuccess(String jsonStr) {
                            hideLoading();
                            IsLiveJurisdiction isLiveJurisdiction = GsonUtils.fromJson(jsonStr, IsLiveJurisdiction.class);
                            // The code is compared as the string "200"; any other code closes the
                            // loading state and does nothing more.
                            if (isLiveJurisdiction.getCode().equals("200")) {
                                int is_sat = isLiveJurisdiction.getData().getIs_sat();
                                // is_sat 0 opens the apply screen with "立即申请" and is_tag 0, 1
                                // opens the same screen with "正在审核" and no tag, 2 opens the
                                // children screen with is_bq as is_tag; any other value opens
                                // nothing.
                                switch (is_sat) {
                                    case 0:
                                        bundle1 = new Bundle();
                                        bundle1.putString("apply_status", "立即申请");
                                        bundle1.putInt("is_tag", 0);
                                        IntentUtil.overlay(getContext(), ApplyLiveHomeActivity.class, bundle1);
                                        break;
                                    case 1:
                                        bundle1 = new Bundle();
                                        bundle1.putString("apply_status", "正在审核");
                                        IntentUtil.overlay(getContext(), ApplyLiveHomeActivity.class, bundle1);
                                        break;
                                    case 2:
                                        bundle1 = new Bundle();
                                        int isBq = isLiveJurisdiction.getData().getIs_bq();
                                        bundle1.putInt("is_tag", isBq);
                                        IntentUtil.overlay(getContext(), ApplyLiveChildrenActivity.class, bundle1);
                                        break;
                                }
                            }
                        }

                        @Override
                        public void onError(String error) {
                            hideLoading();
                            ToastUtils.showShort(error);
                        }
                    });
                }
                break;
            case R.id.close_live:   //结束微聊
                // Finishes only the entertainment room activity through AppManager and hides the
                // return bar, whatever room type was last entered.
                AppManager.get().finishActivity(IntoEntertainmentRoomActivity.class);
                isFirstIn.setVisibility(View.GONE);
                ToastUtils.showShort("关闭当前直播间");
                break;
            case R.id.wealth_lay:
                bundle = new Bundle();
                // The same list activity is opened with where 1 from wealth_lay and where 2 from
                // charm_lay.
                bundle.putInt("where", 1);
                IntentUtil.overlay(getContext(), WealthListActivity.class, bundle);
                break;
            case R.id.charm_lay:
                bundle = new Bundle();
                bundle.putInt("where", 2);
                IntentUtil.overlay(getContext(), WealthListActivity.class, bundle);
                break;
            case R.id.is_first_in:  //回到上次进入的房间类型 1~7
                // SPUtils returns -1 for a missing key, which matches no case, so the tap does
                // nothing; cases 1 to 7 open the room screen with no bundle, so no room_id is
                // passed.
                int where_activity = (int) SPUtils.getInstance().getInt("where_activity");
                switch (where_activity) {
                    case 1:
                        IntentUtil.overlay(getContext(), IntoEntertainmentRoomActivity.class);
                        break;
                    case 2:
                        IntentUtil.overlay(getContext(), InPointSingActivity.class);
                        break;
                    case 3:
                        IntentUtil.overlay(getContext(), InPointListActivity.class);
                        break;
                    case 4:
                        IntentUtil.overlay(getContext(), InteractionActivity.class);
                        break;
                    case 5:
                        IntentUtil.overlay(getContext(), LiveBroadcastActivity.class);
                        break;
                    case 6:
                        IntentUtil.overlay(getContext(), InRadioStationActivity.class);
                        break;
                    case 7:
                        IntentUtil.overlay(getContext(), PlaceCPctivity.class);
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void initListener() {
        // Banner clicks are wired once here; the page index is used directly as an index into
        // homeAdList.
        mBannerlayout.setBannerPageClickListener(new MZBannerView.BannerPageClickListener() {
            @Override
            public void onPageClick(View view, int i) {
                HomeAdDto.AdListBean bean = homeAdList.get(i);
                // Ad type 1 opens the ad URL in an outside viewer through ACTION_VIEW; every other
                // type opens the in-app web view with the ad's name and content.
                if (bean.getAdType() == 1) {
                    String url = bean.getUrl();
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    ActivityUtils.startActivity(intent);
                } else {
                    WebViewActivity.open(mContext, homeAdList.get(i).getAdName(), homeAdList.get(i).getContent(), false);
                }
            }
        });
    }

    @Override
    public void showLoading() {

    }

    // Sets up a horizontal, non-reversed list; nested scrolling is off so it does not take part in
    // the parent's scrolling, and focus is off so it does not take focus.
    protected LinearLayoutManager initTransverseRecyclerveiw(RecyclerView recyclerView) {

        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLinearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusable(false);
        return mLinearLayoutManager;
    }

    // Pager adapter that hands out the prebuilt fragments in mFragments; page count and titles
    // come from the outer fields, so those lists must be changed before notifyDataSetChanged.
    private class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Page count follows mFragments, not list.
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Indexes list by page position, so a list shorter than mFragments would throw here.
            return list.get(position).getClassifyName();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than a new one, and gives it a new Bundle holding
            // its page position.
            Fragment fragment = mFragments.get(position);
            Bundle bundle = new Bundle();
            bundle.putInt("position", position);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Server errors are shown only as a toast; the code and layout flag are not used.
        mContext.showToast(message);
    }

    @Override
    public void showChatClassify(List<ChatRoomClasifyDtp> succeed) {
        // Replaces the titles but appends fragments to the existing pages.
        list.clear();
        list.addAll(succeed);
        for (ChatRoomClasifyDtp tag : succeed) {
            mFragments.add(ChatRoomListFragment.getInStance(tag.getClassifyName(), tag.getId()));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showAdList(HomeAdDto succeed) {
        // Both lists are cleared and rebuilt together so the banner page index stays aligned with
        // the ad list.
        homeAdList.clear();
        imageUrl.clear();
        homeAdList.addAll(succeed.getAdList());
        for (HomeAdDto.AdListBean bean : homeAdList) {
            // Every ad uses the same local drawable; clicks still read the real ad data through
            // homeAdList.
            imageUrl.add(R.mipmap.banne);
        }
        // Each banner page is drawn by a new BannerViewHolder from the drawable ids in imageUrl.
        mBannerlayout.setPages(imageUrl, new MZHolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createViewHolder() {
                return new BannerViewHolder();
            }
        });
        // Starts auto-scroll once the new pages are set.
        mBannerlayout.start();
    }

    @Override
    public void openChatRoom(ChatRoomOpenDto succeed) {

    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner stops auto-scrolling while the fragment is paused. It is restarted in
        // onResume and by showAdList.
        mBannerlayout.pause();
    }

    //  TXY
    @Override
    public void onError(int i, String s) {

    }

    // The voice room delegate callbacks here are all left empty; this fragment only logs into the
    // room object and does not react to room events.
    @Override
    public void onWarning(int i, String s) {

    }

    @Override
    public void onDebugLog(String s) {

    }

    @Override
    public void onRoomDestroy(String s) {

    }

    @Override
    public void onRoomInfoChange(TRTCVoiceRoomDef.RoomInfo roomInfo) {

    }

    @Override
    public void onSeatListChange(List<TRTCVoiceRoomDef.SeatInfo> list) {

    }

    @Override
    public void onAnchorEnterSeat(int i, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAnchorLeaveSeat(int i, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onSeatMute(int i, boolean b) {

    }

    @Override
    public void onSeatClose(int i, boolean b) {

    }

    @Override
    public void onAudienceEnter(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onAudienceExit(TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onUserVolumeUpdate(String s, int i) {

    }

    @Override
    public void onRecvRoomTextMsg(String s, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onRecvRoomCustomMsg(String s, String s1, TRTCVoiceRoomDef.UserInfo userInfo) {

    }

    @Override
    public void onReceiveNewInvitation(String s, String s1, String s2, String s3) {

    }

    @Override
    public void onInviteeAccepted(String s, String s1) {

    }

    @Override
    public void onInviteeRejected(String s, String s1) {

    }

    @Override
    public void onInvitationCancelled(String s, String s1) {

    }

    // websocket监听
    @Override
    public void onConnected() {
        // Sends the request that was waiting for the connection, then clears it so a later
        // reconnect does not send it again.
        Log.e("WSManager", "onConnected");
        String json = pendingEnterJson;
        if (json != null && manager != null) {
            pendingEnterJson = null;
            manager.send(json);
        }

    }

    // Connection failures are ignored; any pending request stays queued until a later successful
    // connect.
    @Override
    public void onConnectFailed(Throwable e) {

    }

    // Disconnects need no handling here; initWebSocket reconnects on the next room tap.
    @Override
    public void onDisconnect() {

    }

    // Send errors are not reported to the user.
    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    // Only replies whose "code" is 0 open a room. A missing or non-numeric "code" falls back to
    // -1, so such a reply is not treated as a successful entry.
    @Override
    public <T> void onMessage(String message, T data) {
        // Each text frame is logged, including replies unrelated to entering a room.
        Log.e("WSManager", "message:" + message);
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject object = new JSONObject(message);
                int code = object.optInt("code", -1);
                if (code == 0) {
                    // The reply is parsed again as a bean only after the code check, to read the
                    // entered room id.
                    InEnterRoomBean inEnterRoomBean = GsonUtils.fromJson(message, InEnterRoomBean.class);
                    Bundle bundle = new Bundle();
                    // Every room type is opened with is_anchor true and the room id; the extra
                    // putBoolean calls in some branches set the same value again.
                    bundle.putBoolean("is_anchor", true);
                    bundle.putInt("room_id", inEnterRoomBean.getData().getRoom_id());
                    // vtId picks the screen: 1 entertainment, 2 sing, 3 order list, 4 interaction,
                    // 5 live, 6 radio, 7 CP; for example vtId 3 with room 12 opens the order list
                    // screen with room_id 12, and any other value opens nothing.
                    if (vtId == 1) {
                        //娱乐
                        IntentUtil.overlay(getContext(), IntoEntertainmentRoomActivity.class, bundle);
                    } else if (vtId == 2) {
                        // 点唱
                        IntentUtil.overlay(AppApplication.sApplicationContext, InPointSingActivity.class, bundle);
                    } else if (vtId == 3) {
                        //轻声点单
                        IntentUtil.overlay(getContext(), InPointListActivity.class, bundle);
                    } else if (vtId == 4) {
                        // 互动
                        bundle.putBoolean("is_anchor", true);
                        IntentUtil.overlay(getContext(), InteractionActivity.class, bundle);
                    } else if (vtId == 5) {
                        // 直播
                        bundle.putBoolean("is_anchor", true);
                        IntentUtil.overlay(getContext(), LiveBroadcastActivity.class, bundle);
                    } else if (vtId == 6) {
                        // 电台
                        IntentUtil.overlay(getContext(), InRadioStationActivity.class, bundle);
                    }
                    // Kept as a separate check after the chain; vtId 7 matches none of the earlier
                    // branches, so it still opens only one screen.
                    if (vtId == 7) {
                        // 处CP
                        bundle.putBoolean("is_anchor", true);
                        IntentUtil.overlay(getContext(), PlaceCPctivity.class, bundle);
                    }
                    // 跳转完成移除监听器
                    manager.removeListener(this);
                }
            } catch (JSONException e) {
                // A reply that is not valid JSON is only printed; no room opens and the listener
                // stays attached.
                e.printStackTrace();
            }
        }
    }

    // Binary frames are ignored; only text replies can open a room.
    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }

    // Ping frames need no handling here.
    @Override
    public void onPing(Framedata framedata) {

    }

    // Pong frames need no handling here.
    @Override
    public void onPong(Framedata framedata) {

    }
}
