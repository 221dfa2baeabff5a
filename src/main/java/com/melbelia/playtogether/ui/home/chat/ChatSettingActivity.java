/*
 * Settings screen for one chat peer: pin the conversation, mute it, block the user, clear the
 * local history, open the records and file a complaint. onGetBundle reads the user id and chat
 * identity. init then fetches or creates the conversation, shows its pin state and asks the
 * presenter for the complaint keywords and for the current blacklist and do-not-disturb state. The
 * presenter answers through the view callbacks, which fill the tag list and set the two check
 * boxes. User taps on those boxes send the new state to the presenter, and addBlackSucess then
 * mirrors the blacklist change into the chat SDK.
 */
package com.melbelia.playtogether.ui.home.chat;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.IsBlackUserDto;
import com.melbelia.playtogether.dto.IsDisturbDto;
import com.melbelia.playtogether.dto.ReportDto;
import com.melbelia.playtogether.mvp.presenter.home.chat.ChatSettingPresenter;
import com.melbelia.playtogether.mvp.view.home.chat.ChatSettingView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CheckUtil;
import com.norsarix.library.widget.BGButton;
import com.norsarix.library.widget.HintDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@CreatePresenter(presenter = {ChatSettingPresenter.class})
public class ChatSettingActivity extends MBaseActivity<ChatSettingPresenter> implements ChatSettingView {

    // These fields are filled by ChatSettingActivity_ViewBinding, so they must stay non-private
    // for it to assign them.
    @BindView(R.id.rb_isTop)
    CheckBox mRbIsTop;
    @BindView(R.id.rb_pingbi)
    CheckBox mRbPingbi;
    @BindView(R.id.btn_clear_chat)
    BGButton mBtnClearChat;
    @BindView(R.id.all_tag)
    TagFlowLayout mAllTag;
    @BindView(R.id.et_content)
    EditText mEtContent;
    @BindView(R.id.ll_tousu)
    LinearLayout mLlTousu;
    @BindView(R.id.tv_tousu)
    TextView mTvTousu;
    @BindView(R.id.btn_commit)
    BGButton mBtnCommit;
    @BindView(R.id.btn_see_chat)
    BGButton mBtnSeeChat;
    @BindView(R.id.btn_add_black)
    CheckBox mBtnAddBlack;

    // Server-side user id passed to every presenter call; userChatId is the chat SDK identity used
    // for the conversation and the blacklist.
    private long userId;
    private String userChatId;
    private String userAvatar;
    private String userName;
    private TagAdapter reportAdapter;
    // Backs reportAdapter; positions selected in mAllTag index into this list, and
    // showComplainList refills it in place so the adapter keeps the same list.
    private List<ReportDto> reportlist = new ArrayList<>();
    private EMConversation conversation;
    // false means the complaint panel is treated as collapsed; each tap on mTvTousu flips it.
    private boolean isShowTousu = false;

    @Override
    protected int getViewId() {
        return R.layout.activity_chat_setting;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        userId = bundle.getLong("userId");
        userChatId = bundle.getString("userChatId");
        userAvatar = bundle.getString("userAvatar");
        userName = bundle.getString("userName");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("设置");
        // Passing true creates the conversation if it does not exist yet, so the ext field read
        // below comes from a real conversation.
        conversation = EMClient.getInstance().chatManager().getConversation(userChatId, EaseCommonUtils.getConversationType(1), true);
        // Only the exact ext value "toTop" counts as pinned; "none" or any other value leaves the
        // box unchecked.
        if (conversation.getExtField().equals("toTop")) {
            mRbIsTop.setChecked(true);
        } else {
            mRbIsTop.setChecked(false);
        }
        // Each tag is a TextView inflated from tag_select that shows the keyword name; false keeps
        // it from being attached to mAllTag here, because the flow layout adds it itself.
        reportAdapter = new TagAdapter<ReportDto>(reportlist) {
            @Override
            public View getView(FlowLayout parent, int position, ReportDto tip) {
                TextView tv = (TextView) LayoutInflater.from(mContext).inflate(
                        R.layout.tag_select, mAllTag, false);
                tv.setText(tip.getWordName());
                return tv;
            }
        };
        mAllTag.setAdapter(reportAdapter);
        // Three independent requests; their results arrive later through showComplainList,
        // isBlackUser and isDisturb.
        getPresenter().loadComplain();
        getPresenter().isBlackUser(userId);
        getPresenter().isDisturb(userId);


    }

    @Override
    protected void initListener() {

        mBtnSeeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatRecordsActivity.open(mContext, userChatId, userAvatar, userName);
            }
        });

        mTvTousu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowTousu) {
                    // setCompoundDrawables draws with the drawable's current bounds, so setBounds
                    // to its minimum size is needed for the arrow to appear.
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvTousu.setCompoundDrawables(null, null, drawable, null);
                    mLlTousu.setVisibility(View.GONE);
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    mTvTousu.setCompoundDrawables(null, null, drawable, null);
                    mLlTousu.setVisibility(View.VISIBLE);
                }
                isShowTousu = !isShowTousu;
            }
        });

        mRbIsTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // The pin state is stored only in the conversation's ext field, which init
                    // reads back on the next visit.
                    conversation.setExtField("toTop");
                } else {
                    conversation.setExtField("none");
                }
            }
        });


        mBtnClearChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HintDialog hintDialog = new HintDialog(mContext, "提示", "您确定要清空聊天记录吗？", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // Runs only after the user confirms in the dialog; the cancel path does
                        // nothing.
                        conversation.clearAllMessages();
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
            }
        });

        mBtnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEtContent.getText().toString();
                // Rejects a submission with no keyword chosen; this also keeps keyWordIds
                // non-empty, so the trailing-comma cut below never works on an empty string.
                if (mAllTag.getSelectedList().size() == 0) {
                    showToast("请选择一个投诉关键词");
                    return;
                }
                if (CheckUtil.isNull(content)) {
                    showToast("请描述您要投诉的内容");
                    return;
                }
                // Builds a comma list of the chosen keyword ids. For example, positions 0 and 2
                // with ids 5 and 9 give "5,9,", and the substring drops the last comma so "5,9" is
                // sent.
                String keyWordIds = "";
                Iterator<Integer> iterator = mAllTag.getSelectedList().iterator();
                while(iterator.hasNext()) {
                    int index = iterator.next();
                    keyWordIds += reportlist.get(index).getId() + ",";
                }
                getPresenter().tousu(keyWordIds.substring(0, keyWordIds.length() - 1), userId, content);
            }
        });
        // Setting a check box with setChecked, as isBlackUser and isDisturb do, does not fire
        // these click listeners, so syncing the boxes sends no request; 1 asks to add and 2 to
        // remove.
        mBtnAddBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    getPresenter().addBlack(userId, 1);
                } else {
                    getPresenter().addBlack(userId, 2);
                }
            }
        });
        mRbPingbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CheckBox checkBox = (CheckBox) v;
                if (checkBox.isChecked()) {
                    getPresenter().changeDisturbList(userId, 1);
                } else {
                    getPresenter().changeDisturbList(userId, 2);
                }
            }
        });

    }


    @Override
    public void showComplainList(List<ReportDto> succeed) {
        reportlist.clear();
        reportlist.addAll(succeed);
        // notifyDataChanged rebuilds the tag views from the refilled reportlist.
        reportAdapter.notifyDataChanged();
    }

    @Override
    public void complainSuccess() {
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.ic_arrow_down);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTousu.setCompoundDrawables(null, null, drawable, null);
        mLlTousu.setVisibility(View.GONE);
        showToast("投诉成功，我们将会对该用户进行监督");
        // The panel is collapsed and the toast shown before the screen closes.
        finish();
    }

    @Override
    public void isBlackUser(IsBlackUserDto dto) {
        int isBlack = dto.getIsBlack();
        // Any value other than 1 shows the box unchecked.
        mBtnAddBlack.setChecked(isBlack == 1);
    }

    @Override
    public void isDisturb(IsDisturbDto dto) {
        int isDisturb = dto.getIsDisturb();
        mRbPingbi.setChecked(isDisturb == 1);
    }

    // Status 1 adds the peer to the chat SDK's blacklist; any other value removes it.
    @Override
    public void addBlackSucess(int status) {
        try {
            if (status == 1) {
                // The toast is shown only after the SDK call succeeds. A HyphenateException
                // shows a failure toast instead.
                EMClient.getInstance().contactManager().addUserToBlackList(userChatId, true);
                showToast("已加入黑名单");
            } else {
                EMClient.getInstance().contactManager().removeUserFromBlackList(userChatId);
                showToast("已移除黑名单");
            }
        } catch (HyphenateException e) {
            e.printStackTrace();
            showToast("操作失败，请重试");
        }
    }

    @Override
    public void changeDisturbList(int status) {
        if (status == 1) {
            showToast("已加入免打扰");
        } else {
            showToast("已移除免打扰");
        }
        // Posts code 500017 with empty text on the default EventBus after either change, for
        // subscribers elsewhere.
        EventBus.getDefault().post(new MessageEvent(500017, ""));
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
        // Errors appear only as a toast of their message; the code and error-layout flag are
        // ignored.
        showToast(message);
    }

}
