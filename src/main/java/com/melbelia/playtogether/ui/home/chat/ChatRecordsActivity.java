/*
 * Shows the one-to-one message history of a single chat conversation, newest first, and lets the
 * user page through it, load all of it, narrow it to one picked day, or open search. Loads run on
 * an IO thread through RxJava and return to the main thread. There the results are filtered,
 * copied into viewMessages and pushed to the adapter, which holds that same list. isFirst,
 * conversation and compositeDisposable are shared by every load path, and the click handlers
 * depend on conversation being looked up in init.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.CollectionUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.mvp.presenter.home.chat.ChatRecordsPresenter;
import com.melbelia.playtogether.mvp.view.home.chat.ChatRecordsView;
import com.melbelia.playtogether.ui.home.chat.adapter.ChatRecordsAdapter;
import com.melbelia.playtogether.utils.PickerUtils;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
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

/**
 * Screen whose views are bound by ButterKnife; the ChatRecordsView callbacks that report loading
 * and errors are left empty here.
 */
public class ChatRecordsActivity
        extends MBaseActivity<ChatRecordsPresenter>
        implements ChatRecordsView {
    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.tv_filter)
    TextView mTvFilter;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.ll_base_list)
    LinearLayout mLl;

    /**
     * Adapter built over viewMessages itself, so every load path mutates that list and then calls
     * notifyDataSetChanged instead of handing over a new one.
     */
    private ChatRecordsAdapter mAdapter;
    private EMConversation conversation;
    /**
     * True until the first load finishes; that first load takes only what the conversation already
     * holds in memory, and later loads read more from the database.
     */
    private boolean isFirst = true;
    /**
     * Displayed messages, sorted newest first; its size also sets how many messages the next page
     * asks for.
     */
    private List<EMMessage> viewMessages;
    private String userChatId;
    private String userAvatar;
    private String userName;

    /**
     * Starts this screen with the peer's chat id, avatar and name; the bundle keys must match
     * those read back in onGetBundle.
     */
    public static void open(MBaseActivity mContext, String userChatId, String userAvatar, String userName) {
        Bundle bundle = new Bundle();
        bundle.putString("userChatId", userChatId);
        bundle.putString("userAvatar", userAvatar);
        bundle.putString("userName", userName);
        mContext.startActivity(bundle, ChatRecordsActivity.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any load still in flight so its main-thread callback does not touch views after
        // the screen is gone.
        compositeDisposable.dispose();
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        // Bundle.getString gives null for a missing key; userChatId is what init uses to look up
        // the conversation.
        userChatId = bundle.getString("userChatId");
        userAvatar = bundle.getString("userAvatar");
        userName = bundle.getString("userName");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("聊天记录");
        mIvRight.setImageResource(R.mipmap.home_icon_search_default);
        mIvRight.setVisibility(View.VISIBLE);
        mLl.setVisibility(View.VISIBLE);

        // Pull-down refresh is off; paging happens only by pulling up to load more, which calls
        // getMessages.
        mRefLayout.enabelRefresh(false);
        mRefLayout.enableLoadMore(true);

        // Conversation for the peer, used by every load and filter path below.
        conversation = EMClient.getInstance().chatManager().getConversation(userChatId);

        //初始化recycleview
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        //分割线的使用
        mListView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0F)));

        viewMessages = new ArrayList<>();
        //创建adapter
        mAdapter = new ChatRecordsAdapter(viewMessages, userChatId, userAvatar, userName);
        //设置adapter
        mListView.setAdapter(mAdapter);
        // Tapping a record posts that message on the SearchMessage event channel, then closes this
        // screen and ChatSettingActivity.
        mAdapter.setOnItemClickListener((view, position) -> {
            EMMessage emMessage = viewMessages.get(position);
            LiveEventBus.get().with("SearchMessage", EMMessage.class).post(emMessage);
            finish();
            ActivityUtils.finishActivity(ChatSettingActivity.class);
        });

        // First load: isFirst is true, so only the messages already in memory are shown.
        getMessages();

        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                getMessages();
            }
        });
    }

    @Override
    protected void initListener() {
        // Load all: the same pipeline as getMessages, except that after the first load the
        // database read asks for Integer.MAX_VALUE messages, so one pass reads every stored
        // message. Unlike getMessages, it leaves the load-more state unchanged.
        mTvAll.setOnClickListener(v -> {
            Disposable disposable = Maybe.create((MaybeOnSubscribe<List<EMMessage>>) e -> {
                List<EMMessage> emMessages;
                if (isFirst) {
                    emMessages = conversation.getAllMessages();
                } else {
                    if (conversation.getLastMessage() != null) {
                        conversation.loadMoreMsgFromDB(conversation.getLastMessage().getMsgId(), Integer.MAX_VALUE);
                    }
                    emMessages = conversation.getAllMessages();
                }
                e.onSuccess(emMessages);
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(emMessages -> {
                // Keeps only single-chat messages and drops those whose digest text equals one of
                // three fixed control texts; filter removes the rejected entries from emMessages
                // itself.
                CollectionUtils.filter(emMessages, new CollectionUtils.Predicate<EMMessage>() {
                    @Override
                    public boolean evaluate(EMMessage emMessage) {
                        String messageDigest = EaseCommonUtils.getMessageDigest(emMessage, mContext);

                        if (ObjectUtils.equals(messageDigest, "邀请进入会议")) {
                            return false;
                        }
                        if (ObjectUtils.equals(messageDigest, "同意上麦")) {
                            return false;
                        }

                        if (ObjectUtils.equals(messageDigest, "同意下麦")) {
                            return false;
                        }


                        if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                            return true;
                        }
                        return false;
                    }
                });
                viewMessages.clear();
                viewMessages.addAll(emMessages);
                // Sorts newest first: the comparator returns 1 when con1 is earlier, which places
                // it after con2. Example: times 100 and 200 give compare(100, 200) = 1, so the
                // order becomes 200, 100; equal times return 0.
                Collections.sort(viewMessages, (con1, con2) -> {
                    boolean before = false;
                    try {
                        //将毫秒时间转化为Date类型的时间
                        Date dt1 = new Date(con1.getMsgTime());
                        Date dt2 = new Date(con2.getMsgTime());
                        if (dt1.equals(dt2)) {
                            return 0;
                        }
                        //Date类的一个方法，如果a早于b返回true，否则返回false
                        before = dt1.before(dt2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                    //如果a早于b返回1，晚于b返回-1，相同返回0
                    return before ? 1 : -1;

                });
                conversation.markAllMessagesAsRead();
                mAdapter.notifyDataSetChanged();
                mRefLayout.finishRefreshLoadingMore();
                int allMsgCount = conversation.getAllMsgCount();
                LogUtils.e(viewMessages.size() + "");
                LogUtils.e(allMsgCount + "");
                mTvFilter.setEnabled(true);
                mTvAll.setEnabled(true);
                if (isFirst) {
                    isFirst = false;
                }

            });
            // The composite is created on the first subscription and added to afterwards, so
            // onDestroy can dispose every load at once.
            if (ObjectUtils.isEmpty(compositeDisposable)) {
                compositeDisposable = new ListCompositeDisposable(disposable);

            } else {
                compositeDisposable.add(disposable);

            }
        });
        // Filter by day: turns off load more, reads the whole history synchronously on the main
        // thread, applies the same message filter, then asks the user for a year, month and day.
        mTvFilter.setOnClickListener(v -> {
            mRefLayout.enableLoadMore(false);
            if (conversation.getLastMessage() != null) {
                conversation.loadMoreMsgFromDB(conversation.getLastMessage().getMsgId(), Integer.MAX_VALUE);
            }
            List<EMMessage> emMessages = conversation.getAllMessages();
            CollectionUtils.filter(emMessages, new CollectionUtils.Predicate<EMMessage>() {
                @Override
                public boolean evaluate(EMMessage emMessage) {
                    String messageDigest = EaseCommonUtils.getMessageDigest(emMessage, mContext);

                    if (ObjectUtils.equals(messageDigest, "邀请进入会议")) {
                        return false;
                    }
                    if (ObjectUtils.equals(messageDigest, "同意上麦")) {
                        return false;
                    }

                    if (ObjectUtils.equals(messageDigest, "同意下麦")) {
                        return false;
                    }

                    if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                        return true;
                    }
                    return false;
                }
            });
            LogUtils.e(CollectionUtils.toString(emMessages));
            // The picked parts are joined as first/second/third and compared as text with each
            // message time formatted as yyyy/MM/dd, so a match needs identical text, including any
            // leading zeros.
            PickerUtils.getInstance().pickerYearMouthDay(mContext, "", (first, second, third) -> {
                // The list is cleared before selecting, so a day with no messages leaves the
                // screen empty.
                viewMessages.clear();
                List<EMMessage> select = (List<EMMessage>) CollectionUtils.select(emMessages, emMessage -> {
                    String s = TimeUtils.millis2String(emMessage.getMsgTime(), "yyyy/MM/dd");
                    LogUtils.e(s);
                    return ObjectUtils.equals(s, first + "/" + second + "/" + third);
                });
                LogUtils.e(select.size() + "");
                LogUtils.e(CollectionUtils.toString(select));
                LogUtils.e(first + "/" + second + "/" + third);
                viewMessages.addAll(select);
                // Same newest-first ordering as the other load paths, applied only to the picked
                // day's messages.
                Collections.sort(viewMessages, (con1, con2) -> {
                    boolean before = false;
                    try {
                        //将毫秒时间转化为Date类型的时间
                        Date dt1 = new Date(con1.getMsgTime());
                        Date dt2 = new Date(con2.getMsgTime());
                        if (dt1.equals(dt2)) {
                            return 0;
                        }
                        //Date类的一个方法，如果a早于b返回true，否则返回false
                        before = dt1.before(dt2);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return 0;
                    }
                    //如果a早于b返回1，晚于b返回-1，相同返回0
                    return before ? 1 : -1;

                });
                mAdapter.notifyDataSetChanged();
            });
        });
        // The search icon opens the search screen with the same peer id, avatar and name.
        mIvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRecordsSearchActivity.open(mContext, userChatId, userAvatar, userName);
            }
        });

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    /**
     * Uses the base class title bar; init sets its title and its right-hand search icon.
     */
    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    /**
     * Holds every load subscription; stays null until getMessages or the load-all handler first
     * subscribes.
     */
    private ListCompositeDisposable compositeDisposable;

    /**
     * Loads one page and rebuilds the list. The first call takes the in-memory messages; later
     * calls read more from the database, then take all loaded messages again, so the list is
     * replaced in full each time rather than appended to.
     */
    private void getMessages() {

        Disposable disposable = Maybe.create((MaybeOnSubscribe<List<EMMessage>>) e -> {
            List<EMMessage> emMessages;
            if (isFirst) {
                emMessages = conversation.getAllMessages();
            } else {
                if (conversation.getLastMessage() != null) {
                    // Page size grows with what is shown. Example: with 30 messages displayed, the
                    // read asks for up to 50.
                    conversation.loadMoreMsgFromDB(conversation.getLastMessage().getMsgId(), viewMessages.size() + 20);
                }
                emMessages = conversation.getAllMessages();
            }
            e.onSuccess(emMessages);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(emMessages -> {
            CollectionUtils.filter(emMessages, new CollectionUtils.Predicate<EMMessage>() {
                @Override
                public boolean evaluate(EMMessage emMessage) {
                    String messageDigest = EaseCommonUtils.getMessageDigest(emMessage, mContext);

                    if (ObjectUtils.equals(messageDigest, "邀请进入会议")) {
                        return false;
                    }
                    if (ObjectUtils.equals(messageDigest, "同意上麦")) {
                        return false;
                    }

                    if (ObjectUtils.equals(messageDigest, "同意下麦")) {
                        return false;
                    }

                    if (emMessage.getChatType() == EMMessage.ChatType.Chat) {
                        return true;
                    }
                    return false;
                }
            });
            // Replaces the contents rather than appending, since emMessages already holds every
            // message the conversation has loaded.
            viewMessages.clear();
            viewMessages.addAll(emMessages);
            Collections.sort(viewMessages, (con1, con2) -> {
                boolean before = false;
                try {
                    //将毫秒时间转化为Date类型的时间
                    Date dt1 = new Date(con1.getMsgTime());
                    Date dt2 = new Date(con2.getMsgTime());
                    if (dt1.equals(dt2)) {
                        return 0;
                    }
                    //Date类的一个方法，如果a早于b返回true，否则返回false
                    before = dt1.before(dt2);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 0;
                }
                //如果a早于b返回1，晚于b返回-1，相同返回0
                return before ? 1 : -1;

            });
            // Marks the whole conversation read once it is shown, then ends the load-more spinner.
            conversation.markAllMessagesAsRead();
            mAdapter.notifyDataSetChanged();
            mRefLayout.finishRefreshLoadingMore();
            int allMsgCount = conversation.getAllMsgCount();
            LogUtils.e(viewMessages.size() + "");
            LogUtils.e(allMsgCount + "");
            // Load more stays on while fewer messages are shown than the conversation's total
            // count. Example: 30 shown of 50 keeps it on, and 50 of 50 turns it off.
            if (viewMessages.size() < allMsgCount) {
                mRefLayout.enableLoadMore(true);
            } else {
                mRefLayout.enableLoadMore(false);
            }
            // Re-enables the filter and load-all controls once a load completes.
            mTvFilter.setEnabled(true);
            mTvAll.setEnabled(true);
            // Every later load takes the database path.
            if (isFirst) {
                isFirst = false;
            }

        });
        if (ObjectUtils.isEmpty(compositeDisposable)) {
            compositeDisposable = new ListCompositeDisposable(disposable);

        } else {
            compositeDisposable.add(disposable);

        }
    }

}
