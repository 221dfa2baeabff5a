/*
 * Shows a two-column grid of chat rooms fetched from the room_list endpoint and joins a tapped
 * room over a WebSocket. onResume rebuilds the list and adapter and sends the request, and
 * RequestSuccess fills the shared datas list. A tap records outPosition and, when the stored
 * "sure" flag is set, first runs a two-tap confirm that closes an open room screen. inRoom then
 * asks for a password if the room is locked, and assembleEnterRoom turns an enterRoom message into
 * webJson. initWebSocket connects or reconnects so that message is sent, and onMessage opens the
 * screen chosen by vtId once the server replies with code 0.
 */
package com.melbelia.playtogether.ui.home.chatroom;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.AppApplication;
import com.melbelia.playtogether.app.BaseLazyLoadFragment;
import com.melbelia.playtogether.dto.im.EnterRoomBean;
import com.melbelia.playtogether.dto.im.InEnterRoomBean;
import com.melbelia.playtogether.dto.im.LiveHotVoiceListBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.mvp.presenter.home.chatroom.ChatRoomListPresenter;
import com.melbelia.playtogether.ui.home.chatroom.adapter.ChatRoomAdapter;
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
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.AppManager;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;
import com.zhangke.websocket.SocketListener;
import com.zhangke.websocket.WebSocketHandler;
import com.zhangke.websocket.WebSocketManager;
import com.zhangke.websocket.WebSocketSetting;
import com.zhangke.websocket.response.ErrorResponse;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.java_websocket.framing.Framedata;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 特定房间列表
 */
@CreatePresenter(presenter = ChatRoomListPresenter.class)
public class ChatRoomListFragment extends BaseLazyLoadFragment implements SocketListener {
    private String inputPasswordContent;

    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    //分页
    private int pageNum = 1;
    /**
     * Confirm popup for the case where a room screen is already open; onResume closes it so it
     * does not stay over a list that has been replaced.
     */
    private PopupWindow popupWindow;
    /**
     * Backing list handed to the adapter; RequestSuccess changes this same instance in place, so
     * replacing it also needs a new adapter, as onResume does.
     */
    private List<LiveHotVoiceListBean.DataBean.RoomsListBean> datas;
    private Map<String, Object> mapRequestLiveVoice;
    /**
     * Read from the arguments in initEvent; Bundle.getInt returns 0 when the key is absent, and
     * only 0 lets requestLiveVoice fetch.
     */
    private int position;
    private ChatRoomAdapter mChatRoomAdapter;
    /**
     * Type of the tapped room, 1 to 7, set in inRoom and read in onMessage to pick which room
     * screen to open.
     */
    private int vtId;
    /**
     * enterRoom JSON built by assembleEnterRoom; it is sent when the socket connects or right
     * after a reconnect, so it must be set before initWebSocket runs.
     */
    private String webJson;
    private EnterRoomBean enterRoomBean;
    /**
     * Starts as the stored room_id on each resume and is overwritten with the tapped room's id in
     * inRoom before the join message is built.
     */
    private int roomId;
    /**
     * Null until the first join attempt; initWebSocket creates it then and later reuses the
     * default handler.
     */
    private WebSocketManager manager;
    private SPUtils spUtils;
    private boolean isPassword;

    /**
     * Index into datas of the last tapped item, read by inRoom.
     */
    private int outPosition;
    private TRTCVoiceRoom mTRTCVoiceRoom;
    /**
     * Two-tap state for the confirm popup: 1 means the next tap closes the open room screen, 2
     * means it enters the tapped room.
     */
    private int i = 1;

    /**
     * Builds the fragment with the category name and id stored in its arguments bundle.
     */
    public static ChatRoomListFragment getInStance(String classifyName, long id) {
        ChatRoomListFragment fragment = new ChatRoomListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("classifyName", classifyName);
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int initLayout() {
        return R.layout.activity_base_list;
    }

    @Override
    public void initEvent() {
        // onResume reads room_id through spUtils, so this must run before the first resume.
        spUtils = SPUtils.getInstance();
        position = getArguments().getInt("position");
        initLisntenr();
        mTRTCVoiceRoom = TRTCVoiceRoom.sharedInstance(AppApplication.sApplicationContext);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Any confirm popup still open refers to an index in the list that is about to be
        // replaced, so it is closed first.
        if (popupWindow!=null && popupWindow.isShowing())
        popupWindow.dismiss();
        roomId = spUtils.getInt("room_id");
        // A new list on each resume; the adapter built below is bound to it, and RequestSuccess
        // fills it.
        datas = new ArrayList<>();

        requestLiveVoice();
        GridLayoutManager mLinearLayoutManager = new GridLayoutManager(getContext(), 2);

        mLinearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(mLinearLayoutManager);
        // onResume runs each time the fragment comes back, so without this check another 1dp
        // divider would be stacked on every return.
        if (mListview.getItemDecorationCount() == 0) {
            mListview.addItemDecoration(new RecycleViewDivider(getContext(), Dp2PxUtil.dip2px(getContext(), 1)));
        }

        // A new adapter is needed because datas was just replaced by a new list.
        mChatRoomAdapter = new ChatRoomAdapter(datas);
        mListview.setAdapter(mChatRoomAdapter);

        mChatRoomAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                outPosition = position;

                // When the stored "sure" flag is true, a confirm popup comes first; otherwise the
                // room is joined at once.
                boolean isSureIn = SPUtils.getInstance().getBoolean("sure");
                if (isSureIn) {
                    // Reset so the first tap on this popup always takes the closing step.
                    i = 1;
                    popupWindow = PopUtils.getInstance(getContext(), R.layout.close_live_pop, getActivity());
                    PopUtils.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // where_activity picks which room screen class to finish, using the
                            // same 1 to 7 numbering as vtId in onMessage; any other value makes
                            // the confirm button do nothing.
                            switch (SPUtils.getInstance().getInt("where_activity")) {
                                case 1:
                                    // Two-step confirm: the first tap closes the open room screen
                                    // and asks for another tap, and the second tap enters. The
                                    // field i is reset to 1 each time the confirm popup opens.
                                    if (i == 1) {
                                        i = 2;

                                        ToastUtils.showShort("请再次点击进入直播间");

                                        AppManager.get().finishActivity(IntoEntertainmentRoomActivity.class);
                                    } else if (i == 2) {
                                        inRoom();
                                    }


                                    break;
                                case 2:
                                    if (i == 1) {
                                        i = 2;

                                        ToastUtils.showShort("请再次点击进入直播间");

                                        AppManager.get().finishActivity(InPointSingActivity.class);
                                    } else if (i == 2) {
                                        inRoom();
                                    }


                                    break;
                                case 3:
                                    if (i == 1) {
                                        i = 2;

                                        ToastUtils.showShort("请再次点击进入直播间");

                                        AppManager.get().finishActivity(InPointListActivity.class);
                                    } else if (i == 2) {
                                        inRoom();
                                    }


                                    break;
                                case 4:
                                    if (i == 1) {
                                        i = 2;

                                        ToastUtils.showShort("请再次点击进入直播间");

                                        AppManager.get().finishActivity(InteractionActivity.class);
                                    } else if (i == 2) {
                                        inRoom();
                                    }


                                    break;
                                case 5:
                                    if (i == 1) {
                                        i = 2;

                                        ToastUtils.showShort("请再次点击进入直播间");

                                        AppManager.get().finishActivity(LiveBroadcastActivity.class);
                                    } else if (i == 2) {
                                        inRoom();
                                    }


                                    break;
                                case 6:
                                    if (i == 1) {
                                        i = 2;

                                        ToastUtils.showShort("请再次点击进入直播间");

                                        AppManager.get().finishActivity(InRadioStationActivity.class);
                                    } else if (i == 2) {
                                        inRoom();
                                    }


                                    break;
                                case 7:
                                    if (i == 1) {
                                        i = 2;

                                        ToastUtils.showShort("请再次点击进入直播间");

                                        AppManager.get().finishActivity(PlaceCPctivity.class);
                                    } else if (i == 2) {
                                        inRoom();
                                    }
                                    break;
                            }
                        }
                    });
                    PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            popupWindow.dismiss();
                        }
                    });
                } else {
                    inRoom();
                }
            }
        });

    }

    private void inRoom() {
        // The tapped item's id and type are saved here so that assembleEnterRoom and onMessage use
        // them.
        roomId = datas.get(outPosition).getId();
        vtId = datas.get(outPosition).getVt_id();
        // is_lock 1 asks for a password in a popup; any other value joins with an empty password.
        if (datas.get(outPosition).getIs_lock() == 1) {
            // This popup is a local variable, so the dismiss in onResume, which uses the field,
            // does not reach it.
            PopupWindow popupWindow = PopUtils.getInstance(getContext(), R.layout.im_password, getActivity());
            PopUtils.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            PopUtils.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText editText = (EditText) PopUtils.findViewById(R.id.input_password);
                    // The typed text is sent as is; an empty field becomes an empty password.
                    assembleEnterRoom(editText.getText().toString());
                }
            });

        } else {
            assembleEnterRoom("");
        }
    }


    private void initLisntenr() {
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Posts a plain string event on the default EventBus before reloading.
                EventBus.getDefault().post("你好");
                // Pull to refresh goes back to the first page and sends the same room_list request
                // as requestLiveVoice.
                pageNum = 1;
                showLoadingBar();
                mapRequestLiveVoice = new HashMap<>();
                map.put("token", Contacts.TOKEN);
                map.put("type", "A");
                map.put("page", page);
                map.put("limit", row);
                mPresenter.OnGetRequest("api/chatrooms/room_list", null, map, LiveHotVoiceListBean.class);

            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNum++;

            }
        });

    }

    /**
     * 请求直播大厅
     */
    private void requestLiveVoice() {
        // Only a fragment whose position is 0 loads the list; any other leaves it empty.
        if (position == 0) {
            showLoadingBar();
            mapRequestLiveVoice = new HashMap<>();
            map.put("token", Contacts.TOKEN);
            map.put("type", "A");
            map.put("page", page);
            map.put("limit", row);
            // Sends type A with the page and limit values and names LiveHotVoiceListBean as the
            // response class; the answer comes back through RequestSuccess or RequestError with
            // this path as mUrl.
            mPresenter.OnGetRequest("api/chatrooms/room_list", null, map, LiveHotVoiceListBean.class);

        }
    }

    /**
     * 成功返回
     */
    @Override
    public void RequestSuccess(Object data, String mUrl) {

        if (data instanceof LiveHotVoiceListBean && mUrl == "api/chatrooms/room_list") {
            LiveHotVoiceListBean bean = (LiveHotVoiceListBean) data;
            // Only code "200" updates the list. The loading bar and the refresh spinner are
            // cleared for any code.
            dimissLoadingBar();
            mRefLayout.finishRefresh();
            if (bean.getCode().equals("200")) {
                datas.clear();
                // The list is cleared before adding, so each successful response replaces the
                // rooms shown instead of adding to them.
                datas.addAll(bean.getData().getRooms_list());
                mChatRoomAdapter.notifyDataSetChanged();
            }
        }

    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        // Clears both the loading bar and the refresh spinner so a failed request leaves neither
        // running; the toast joins path and message, e.g. "api/chatrooms/room_list:timeout".
        dimissLoadingBar();
        mRefLayout.finishRefresh();
        ToastUtils.showShort(mUrl + ":" + errorMsg);
    }

    @Override
    public void onConnected() {
        // The join message goes out as soon as the connection opens, so webJson must already hold
        // the enterRoom JSON when initWebSocket is first called.
        manager.send(webJson);

        Log.e("WSManager", "onConnected");
    }


    @Override
    public <T> void onMessage(String message, T data) {
        Log.e("WSManager", "message:" + message);

        // Empty messages are ignored; text that is not valid JSON lands in the catch block and is
        // only logged.
        if (!TextUtils.isEmpty(message)) {
            try {
                JSONObject object = new JSONObject(message);
                // A missing or non-numeric "code" falls back to -1, so such messages are not
                // treated as a successful join.
                if (object.optInt("code", -1) == 0) {
                    // 加入房间成功
                    InEnterRoomBean inEnterRoomBean = GsonUtils.fromJson(message, InEnterRoomBean.class);
                    // The room id passed to the room screen comes from the server's reply, not
                    // from roomId.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("is_anchor", true);
                    bundle.putInt("room_id", inEnterRoomBean.getData().getRoom_id());
                    // vtId, set in inRoom, picks the screen; a value outside 1 to 7 opens nothing
                    // but still removes the listener below.
                    if (vtId == 1) {
                        IntentUtil.overlay(getContext(), IntoEntertainmentRoomActivity.class, bundle);
                    } else if (vtId == 2) {
                        // Type 2 starts its screen from the application context, not the
                        // fragment's context.
                        IntentUtil.overlay(AppApplication.sApplicationContext, InPointSingActivity.class, bundle);
                    } else if (vtId == 3) {
                        IntentUtil.overlay(getContext(), InPointListActivity.class, bundle);
                    } else if (vtId == 4) {
                        bundle.putBoolean("is_anchor", true);
                        IntentUtil.overlay(getContext(), InteractionActivity.class, bundle);
                    } else if (vtId == 5) {
                        bundle.putBoolean("is_anchor", true);
                        IntentUtil.overlay(getContext(), LiveBroadcastActivity.class, bundle);
                    } else if (vtId == 6) {
                        IntentUtil.overlay(getContext(), InRadioStationActivity.class, bundle);
                    }
                    if (vtId == 7) {
                        bundle.putBoolean("is_anchor", true);
                        IntentUtil.overlay(getContext(), PlaceCPctivity.class, bundle);
                    }
                    // The listener is dropped after a successful join so later server messages do
                    // not open the room again; initWebSocket adds it back on the next join.
                    manager.removeListener(this);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public <T> void onMessage(ByteBuffer bytes, T data) {

    }


    @Override
    public void onDisconnect() {

        Log.e("WSManager", "onDisconnect");
    }

    @Override
    public void onConnectFailed(Throwable e) {

        Log.e("WSManager", "onConnectFailed");
    }

    @Override
    public void onSendDataError(ErrorResponse errorResponse) {

    }

    @Override
    public void onPing(Framedata framedata) {

    }

    @Override
    public void onPong(Framedata framedata) {

    }

    private void assembleEnterRoom(String inputPasswordContent) {
        Object storedUserId = Hawk.get("userId");
        // Example: a stored userId of 42 becomes "42"; a missing one becomes an empty string,
        // which shows the re-login toast and sends nothing.
        String uId = storedUserId == null ? "" : "" + storedUserId;
        if (TextUtils.isEmpty(uId)) {
            ToastUtils.showShort("请重新登录");
            return;
        }
        // The message carries action enterRoom with password, room_id and uid; roomId must already
        // hold the tapped room's id.
        EnterRoomBean enterRoomBean = new EnterRoomBean();
        EnterRoomBean.data bean = new EnterRoomBean.data();
        bean.setPassword(inputPasswordContent);
        bean.setRoom_id(roomId);
        bean.setUid(uId);
        enterRoomBean.setData(bean);
        enterRoomBean.setAction("enterRoom");
        webJson = GsonUtils.toJson(enterRoomBean);

        // Runs only after webJson is set, because the connect path and the reconnect path both
        // send it.
        initWebSocket();
    }


    @Override
    public void onLazyLoad() {

    }

    @Override
    public void onDestroy() {
        if (manager != null) {
            // Keeps the shared socket from calling back into this fragment after it is destroyed.
            manager.removeListener(this);
        }
        super.onDestroy();
    }

    /**
     * The first call builds the socket from settings and connects, and onConnected then sends
     * webJson; later calls reuse the default handler, reconnect and send webJson at once.
     */
    private void initWebSocket() {
        if (manager == null) {
            WebSocketSetting setting = new WebSocketSetting();
            setting.setConnectUrl(Contacts.WS_URL);//必填
            // Connect timeout is 10 * 1000 = 10000 ms.
            setting.setConnectTimeout(10 * 1000);//设置连接超时时间
            setting.setConnectionLostTimeout(60);//设置心跳间隔时间
            setting.setReconnectFrequency(40);
            setting.setProcessDataOnBackground(true);
            setting.setConnectionLostTimeout(50);

            manager = WebSocketHandler.init(setting);
        } else {
            //重新连接
            manager = WebSocketHandler.getDefault();
            manager.reconnect();
            manager.send(webJson);
        }
        // Added on every call because onMessage removes the listener after each successful join.
        manager.addListener(this);
    }

}
