/*
 * Shows report reasons in a ListView, lets the user pick one row and submits it against a user and
 * a room log through ReportPresenter. open packs the ids into a Bundle and onGetBundle reads them
 * back. init wires the adapter and asks the presenter for the reasons, and the presenter answers
 * through showComplainList, reportSuccess or showErrorMessage. The adapter's selectId holds the
 * selection: row taps set it and the title-bar button reads it.
 */
package com.melbelia.playtogether.ui.home;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ReportDto;
import com.melbelia.playtogether.mvp.presenter.home.ReportPresenter;
import com.melbelia.playtogether.mvp.view.home.ReportView;
import com.melbelia.playtogether.ui.home.adapter.ReportAdapter;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.base.CreatePresenter;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ReportPresenter.class)
public class ReportActivity extends MBaseActivity<ReportPresenter> implements ReportView {
    @BindView(R.id.lv_report)
    ListView mLvReport;

    private ReportAdapter mAapter;
    private List<ReportDto> reportlist = new ArrayList<>();
    private long roomLogId;
    private long userId;
    private boolean isFromChatRoom;
    private long roomId;
    private String chatRoomId;

    /**
     * Always sets isFromChatRoom to true, so every launch through this method makes back
     * navigation reopen the chat room given by roomId and chatRoomId.
     */
    public static void open(MBaseActivity mContext, long roomLogId, long userId, long roomId, String chatRoomId) {
        Bundle bundle = new Bundle();
        bundle.putLong("roomLogId", roomLogId);
        bundle.putLong("userId", userId);
        bundle.putLong("roomId", roomId);
        bundle.putString("chatRoomId", chatRoomId);
        bundle.putBoolean("isFromChatRoom", true);
        mContext.startActivity(bundle, ReportActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_report;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        roomLogId = bundle.getLong("roomLogId");
        userId = bundle.getLong("userId");
        // Missing extras fall back to false and 0, so a launch that did not come through open does
        // not reopen a chat room on back.
        isFromChatRoom = getIntent().getBooleanExtra("isFromChatRoom", false);
        roomId = getIntent().getLongExtra("roomId", 0);
        chatRoomId = getIntent().getStringExtra("chatRoomId");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle("举报TA");
        mTvRight.setText("完成");
        mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.transparent));
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
        mAapter = new ReportAdapter(mContext, reportlist);
        mLvReport.setAdapter(mAapter);
        // Reasons arrive asynchronously, so until showComplainList runs the list is empty and the
        // submit button does nothing.
        getPresenter().loadComplain();
    }

    @Override
    protected void initListener() {
        mLvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stores the row position, not the reason id; the id is taken from reportlist only
                // when the report is submitted.
                mAapter.selectId = position;
                mAapter.notifyDataSetChanged();
            }
        });
        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores taps without a usable selection, such as a negative selectId or any
                // index while the list is still empty and its size is 0.
                if (mAapter.selectId < 0 || mAapter.selectId >= reportlist.size()) {
                    return;
                }
                getPresenter().report(userId, roomLogId, reportlist.get(mAapter.selectId).getId());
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

    @Override
    public void showComplainList(List<ReportDto> succeed) {
        // Refills the list in place, so the instance passed to ReportAdapter in init stays the one
        // being filled.
        reportlist.clear();
        reportlist.addAll(succeed);
        mAapter.notifyDataSetChanged();
    }

    @Override
    public void reportSuccess() {
        showToast("感谢您的举报，我们将会对该用户进行监督");
        // finish does not go through onBackPressed, so a successful report closes the screen
        // without reopening the chat room.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Closes this screen first, then starts the chat room detail with empty strings for its
        // last two arguments.
        super.onBackPressed();
        if (isFromChatRoom) {
            ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, "", "");
        }
    }
}
