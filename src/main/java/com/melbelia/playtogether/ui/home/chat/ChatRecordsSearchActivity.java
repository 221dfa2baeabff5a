/*
 * Searches the one-to-one chat history for a given chat id and lists the text messages that
 * contain a typed keyword, newest first. open packs the chat id, avatar and name into a bundle,
 * and onGetBundle reads them back. init then looks up the conversation, connects the list to an
 * adapter over the shared viewMessages list and runs a first search. Each search reads the
 * conversation's messages on an io thread, then on the main thread filters, matches and sorts them
 * into viewMessages and refreshes the adapter. Tapping a hit posts that message on the
 * "SearchMessage" event channel and closes this screen along with the chat records and chat
 * settings screens.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.home.chat.ChatRecordsPresenter;
import com.melbelia.playtogether.mvp.view.home.chat.ChatRecordsView;
import com.melbelia.playtogether.ui.home.chat.adapter.ChatRecordsAdapter;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import io.reactivex.Maybe;
import io.reactivex.MaybeOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.ListCompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class ChatRecordsSearchActivity extends MBaseActivity<ChatRecordsPresenter> implements ChatRecordsView {


    private ChatRecordsAdapter mAdapter;
    private EMConversation conversation;
    private String userChatId;
    private String userAvatar;
    private String userName;
    private View mSpacer;
    private EditText mEtKeyWord;
    private TextView mTvCancel;
    private CoustomRefreshView mRefLayout;
    private RecyclerView mList;
    /**
     * Backing list shared with mAdapter; search replaces its contents in place so the adapter
     * keeps the same reference, and item clicks index into it by position.
     */
    private List<EMMessage> viewMessages;
    /**
     * Holds every search subscription; it is created on the first search and disposed in onDestroy
     * so a pending result is not delivered after the screen is destroyed.
     */
    private ListCompositeDisposable compositeDisposable;

    /**
     * The three bundle keys must match the ones onGetBundle reads.
     */
    public static void open(MBaseActivity mContext, String userChatId, String userAvatar, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("userChatId", userChatId);
        bundle.putString("userAvatar", userAvatar);
        bundle.putString("userName", userName);
        mContext.startActivity(bundle, ChatRecordsSearchActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        compositeDisposable.dispose();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_records_search;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        userChatId = bundle.getString("userChatId");
        userAvatar = bundle.getString("userAvatar");
        userName = bundle.getString("userName");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("聊天记录");
        mSpacer = findViewById(R.id.spacer);
        mEtKeyWord = findViewById(R.id.et_keyWord);
        mTvCancel = findViewById(R.id.tv_cancel);
        mRefLayout = findViewById(R.id.ref_layout);
        mList = findViewById(R.id.list);
        // Pull-to-refresh and load-more are both turned off, so the list changes only through
        // search.
        mRefLayout.enabelRefresh(false);
        mRefLayout.enableLoadMore(false);

        conversation = EMClient.getInstance().chatManager().getConversation(userChatId);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mList.setLayoutManager(manager);
        mList.setHasFixedSize(true);
        mList.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        viewMessages = new ArrayList<>();
        mAdapter = new ChatRecordsAdapter(viewMessages, userChatId, userAvatar, userName);
        mList.setAdapter(mAdapter);
        // position indexes viewMessages, which at that point holds exactly the sorted hits the
        // adapter shows.
        mAdapter.setOnItemClickListener((view, position) -> {
            final EMMessage emMessage = viewMessages.get(position);
            LiveEventBus.get().with("SearchMessage", EMMessage.class).post(emMessage);
            finish();
            // Also finishes any open ChatRecordsActivity and ChatSettingActivity, so the back
            // stack unwinds past both of them.
            ActivityUtils.finishActivity(ChatRecordsActivity.class);
            ActivityUtils.finishActivity(ChatSettingActivity.class);
        });
        // This first run happens while keyBord is still null, so the matching step selects nothing
        // and the list stays empty; it also clears isFirst so later searches take the reload path.
        search();


    }

    /**
     * Stays true until the first search result arrives; it decides whether search uses the
     * conversation's in-memory messages as they are or loads more from the database first.
     */
    private boolean isFirst = true;

    @Override
    protected void initListener() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; returning false lets the
                // default editor-action handling run as well.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    keyBord = mEtKeyWord.getText().toString();
                    // An empty keyword shows a toast instead of searching, since the matcher below
                    // would select nothing.
                    if (ObjectUtils.isEmpty(keyBord)) {
                        showToast("请输入搜索内容");
                    } else {
                        search();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Last submitted keyword, read by the matching step in search; null until the first search
     * action.
     */
    private String keyBord;

    private void search() {
        // The loading block runs on an io thread and hands its list to the main thread, where all
        // list and view updates happen.
        Disposable d = Maybe.create((MaybeOnSubscribe<List<EMMessage>>) e -> {
            List<EMMessage> emMessages;
            if (isFirst) {
                emMessages = conversation.getAllMessages();
            } else {
                // With no last message there is no id to load from, so only the messages already
                // in memory are used.
                if (conversation.getLastMessage() != null) {
                    // Passing Integer.MAX_VALUE as the count puts no page limit on how many
                    // messages are loaded.
                    conversation.loadMoreMsgFromDB(conversation.getLastMessage().getMsgId(), Integer.MAX_VALUE);
                }
                emMessages = conversation.getAllMessages();
            }
            e.onSuccess(emMessages);
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentEmMessages -> {

                    // Keeps only single-chat messages whose digest is not one of three fixed
                    // notice texts; filter removes the rejected messages from currentEmMessages in
                    // place.
                    CollectionUtils.filter(currentEmMessages, new CollectionUtils.Predicate<EMMessage>() {
                        @Override
                        public boolean evaluate(EMMessage emMessage) {
                            final String messageDigest = EaseCommonUtils.getMessageDigest(emMessage, mContext);
                            if (ObjectUtils.equals(messageDigest, "邀请进入会议")) {
                                return false;
                            } else if (ObjectUtils.equals(messageDigest, "同意上麦")) {
                                return false;
                            } else if (ObjectUtils.equals(messageDigest, "同意下麦")) {
                                return false;
                            } else if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                                return true;
                            }
                            return false;
                        }
                    });
                    // viewMessages briefly holds every kept message so it can be logged and
                    // matched, and is then overwritten with the hits.
                    viewMessages.clear();
                    viewMessages.addAll(currentEmMessages);
                    LogUtils.e(CollectionUtils.toString(viewMessages));
                    // 过滤聊天记录
                    final List<EMMessage> select = (List<EMMessage>) CollectionUtils.select(viewMessages, emMessage -> {
                        if (ObjectUtils.isEmpty(keyBord)) {
                            return false;
                        }
                        if (emMessage.getType() == EMMessage.Type.TXT) {
                            final String message = ((EMTextMessageBody) emMessage.getBody()).getMessage();
                            if (message.contains(keyBord)) {
                                return true;
                            }
                        }
                        return false;
                    });
                    LogUtils.e(CollectionUtils.toString(select));

                    // Orders hits newest first. For times 100 and 200, the call (100, 200) returns
                    // 1, so the message at 200 goes first; equal times return 0 and keep their
                    // order, since Collections.sort is stable.
                    Collections.sort(select, (con1, con2) -> {
                        try {
                            Date dt1 = new Date(con1.getMsgTime());
                            Date dt2 = new Date(con2.getMsgTime());
                            if (dt1.before(dt2)) {
                                return 1;
                            } else if (dt1.after(dt2)) {
                                return -1;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return 0;
                    });
                    viewMessages.clear();
                    viewMessages.addAll(select);
                    // Every message in the conversation is marked read, not only the hits.
                    conversation.markAllMessagesAsRead();
                    mAdapter.notifyDataSetChanged();

                    if (isFirst) {
                        isFirst = false;
                    }
                });
        // The first subscription creates the container, and later ones are added to it.
        if (ObjectUtils.isEmpty(compositeDisposable)) {
            compositeDisposable = new ListCompositeDisposable(d);
        } else {
            compositeDisposable.add(d);
        }
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * Left empty: this screen shows no loading indicator or error output.
     */
    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

}
