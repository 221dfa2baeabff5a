package com.melbelia.playtogether.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseConversationList;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.UnReadOrderCountDto;
import com.melbelia.playtogether.dto.UserInfoDto;
import com.melbelia.playtogether.mvp.presenter.message.MessagePresenter;
import com.melbelia.playtogether.mvp.view.message.MessageView;
import com.melbelia.playtogether.ui.MainActivity;
import com.melbelia.playtogether.ui.auth.LoginActivity;
import com.melbelia.playtogether.ui.home.chat.BizChatActivity;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.home.chat.Constant;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.http.APIException;
import com.norsarix.library.http.DialogCallback;
import com.norsarix.library.http.HttpHelper;
import com.norsarix.library.utils.CheckUtil;
import com.orhanobut.hawk.Hawk;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The message center: the notification boxes (system, order, dynamic, study) with red points, a
 * customer service box and the one-to-one conversations. A point shows only while the server's
 * unread count (getUnReadMessageCount) says its box has unread rows. Opening a box hides its point,
 * and a push or a read list asks the count again. A conversation opens the chat with that user,
 * looked up by the conversation's chat id; the customer service account's opens the service chat.
 * Everything here needs a login.
 */
@CreatePresenter(presenter = MessagePresenter.class)
public class MessageFragment extends MBaseFragment<MessagePresenter> implements MessageView {

    @BindView(R.id.system_msg_box)
    LinearLayout systemMsgBox;
    @BindView(R.id.order_msg_box)
    LinearLayout orderMsgBox;
    @BindView(R.id.dynamic_msg_box)
    LinearLayout dynamicMsgBox;
    @BindView(R.id.study_msg_box)
    LinearLayout studyMsgBox;
    @BindView(R.id.kefu_box)
    LinearLayout kefuBox;
    @BindView(R.id.system_msg_point)
    LinearLayout systemMsgPoint;
    @BindView(R.id.order_msg_point)
    LinearLayout orderMsgPoint;
    @BindView(R.id.dynamic_msg_point)
    LinearLayout dynamicMsgPoint;
    @BindView(R.id.study_msg_point)
    LinearLayout studyMsgPoint;
    @BindView(R.id.list)
    EaseConversationList conversationListView;

    private final List<EMConversation> conversations = new ArrayList<>();

    @Override
    protected int getViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        systemMsgPoint.setVisibility(View.GONE);
        orderMsgPoint.setVisibility(View.GONE);
        dynamicMsgPoint.setVisibility(View.GONE);
        studyMsgPoint.setVisibility(View.GONE);
        conversationListView.init(conversations);
        // A push or a read / changed notice list: ask the unread count again, as NotificationFragment
        // does, for the points here and the tab's badge.
        LiveEventBus.get().with("UPDATA_LIST_NOTIFICATION").observe(this, o -> ((MainActivity) mContext).refreshUnreadMessage());
        refresh();
    }

    @Override
    protected void initListener() {
        systemMsgBox.setOnClickListener(v -> openBox(NotificationListActivity.NOTIFICA_SYSTEM_TYPE, systemMsgPoint));
        orderMsgBox.setOnClickListener(v -> openBox(NotificationListActivity.NOTIFICA_ORDER_TYPE, orderMsgPoint));
        dynamicMsgBox.setOnClickListener(v -> openBox(NotificationListActivity.NOTIFICA_DYNAMICTYPE, dynamicMsgPoint));
        studyMsgBox.setOnClickListener(v -> openBox(NotificationListActivity.NOTIFICA_NEWS_TYPE, studyMsgPoint));
        kefuBox.setOnClickListener(v -> {
            if (!checkLogin()) {
                return;
            }
            if (CheckUtil.isNull(Hawk.get("hx_id", ""))) {
                mContext.showToast("请先登录");
                return;
            }
            BizChatActivity.open(mContext);
        });
        conversationListView.setOnItemClickListener((parent, view, position, id) ->
                openChat(conversationListView.getItem(position).conversationId()));
    }

    private boolean checkLogin() {
        if (!Hawk.get("is_login", false)) {
            LoginActivity.open(mContext);
            return false;
        }
        return true;
    }

    private void openBox(int notificaType, View point) {
        if (!checkLogin()) {
            return;
        }
        point.setVisibility(View.GONE);
        NotificationListActivity.open(mContext, notificaType);
    }

    /** Looks up the user behind a chat id, then opens the chat with them; customer service opens its own chat. */
    private void openChat(String hxId) {
        if (!checkLogin()) {
            return;
        }
        if (Constant.DEFAULT_CUSTOMER_ACCOUNT.equals(hxId)) {
            BizChatActivity.open(mContext);
            return;
        }
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/home/getUserByHxId.json"))
                .param("hxId", hxId)
                .perform(new DialogCallback<UserInfoDto>(mContext, true) {
                    @Override
                    public void onResponse(SimpleResponse<UserInfoDto, APIException> response) {
                        if (!isAdded()) {
                            return;
                        }
                        if (response.isSucceed()) {
                            UserInfoDto user = response.succeed();
                            ChatActivity.open(mContext, user.getUserId(), hxId, user.getNickname(),
                                    user.getAvatar(), user.getIsFollow() == 1);
                        } else {
                            mContext.showToast(response.failed().getDisplayMessage());
                        }
                    }
                });
    }

    /** Shows the current conversations and asks for the unread order count. */
    public void refresh() {
        if (mRootView == null) {
            return;
        }
        conversations.clear();
        if (Hawk.get("is_login", false)) {
            for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                if (conversation.getType() == EMConversation.EMConversationType.Chat
                        && conversation.getLastMessage() != null) {
                    conversations.add(conversation);
                }
            }
            Collections.sort(conversations, (a, b) -> Long.compare(lastTime(b), lastTime(a)));
            getPresenter().getUnReadMessageCount();
        } else {
            orderMsgPoint.setVisibility(View.GONE);
        }
        conversationListView.refresh();
    }

    private static long lastTime(EMConversation conversation) {
        EMMessage last = conversation.getLastMessage();
        return last == null ? 0 : last.getMsgTime();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mIsCreated) {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && mIsCreated) {
            refresh();
        }
    }

    @Override
    public void getUnReadMessageCount(UnReadOrderCountDto count) {
        if (orderMsgPoint == null || count == null) {
            return;
        }
        systemMsgPoint.setVisibility(count.getUnReadSystemCount() > 0 ? View.VISIBLE : View.GONE);
        orderMsgPoint.setVisibility(count.getUnReadOrderCount() > 0 ? View.VISIBLE : View.GONE);
        dynamicMsgPoint.setVisibility(count.getUnReadDynamicCount() > 0 ? View.VISIBLE : View.GONE);
        studyMsgPoint.setVisibility(count.getUnReadNewsCount() > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
    }
}
