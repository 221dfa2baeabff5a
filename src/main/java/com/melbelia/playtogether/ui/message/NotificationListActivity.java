package com.melbelia.playtogether.ui.message;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.NotificationDto;
import com.melbelia.playtogether.dto.SystemDetailsDto;
import com.melbelia.playtogether.mvp.presenter.message.NotificationListPresenter;
import com.melbelia.playtogether.mvp.view.message.NotificationListView;
import com.melbelia.playtogether.ui.WebViewActivity;
import com.melbelia.playtogether.ui.dynamic.DynamicDetailsActivity;
import com.melbelia.playtogether.ui.home.chatroom.ChatRoomDetailTwoActivity;
import com.melbelia.playtogether.ui.message.adapter.NotificationAdapter;
import com.melbelia.playtogether.ui.mine.OrderDetailsActivity;
import com.melbelia.playtogether.ui.mine.OrderReceivingActivity;
import com.melbelia.playtogether.ui.news.NewsDetailsActivity;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;

@CreatePresenter(presenter = NotificationListPresenter.class)
public class NotificationListActivity extends MBaseActivity<NotificationListPresenter> implements NotificationListView {

    public static final int NOTIFICA_SYSTEM_TYPE = 0X01;//系统消息
    public static final int NOTIFICA_ORDER_TYPE = 0X02;//订单消息
    public static final int NOTIFICA_DYNAMICTYPE = 0X03;//动态消息
    public static final int NOTIFICA_NEWS_TYPE = 0X04;//新闻消息

    @BindView(R.id.list)
    RecyclerView mListView;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    private int showType = 0X01;//默认为系统消息

    private NotificationAdapter mAdapter;

    private List<NotificationDto> list = new ArrayList<>();

    private int pageNumber = 1;//页码

    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        showType = bundle.getInt("notificaType", NOTIFICA_SYSTEM_TYPE);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initStatus(mRefLayout);

        if (showType == NOTIFICA_ORDER_TYPE) {
            setTitle("订单消息");
        } else if (showType == NOTIFICA_DYNAMICTYPE) {
            setTitle("动态消息");
        } else if (showType == NOTIFICA_NEWS_TYPE) {
            setTitle("教程消息");
        } else if (showType == NOTIFICA_SYSTEM_TYPE) {
            setTitle("系统消息");
            mTvRight.setText("清空");
            mTvRight.setNormalSolid(ContextCompat.getColor(mContext, R.color.transparent));
            mTvRight.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
            mTvRight.setVisibility(View.GONE);//系统通知不显示清空按钮
        }

        mAdapter = new NotificationAdapter(list, showType);
        //设置删除接口
        mAdapter.setRemoveListener(new NotificationAdapter.OnRemoveListener() {
            @Override
            public void onClick(int pos) {
                long id = list.get(pos).getId();
                getPresenter().deleteUserMessage(pos, id + "");
            }
        });

        mListView.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mListView.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1)));
        getPresenter().loadNotification(pageNumber, showType);
    }

    @Override
    protected void initListener() {
        //设置刷新
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNumber = 1;
                getPresenter().loadNotification(pageNumber, showType);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNumber += 1;
                getPresenter().loadNotification(pageNumber, showType);
            }
        });

        //设置item点击的监听
        mAdapter.setItemListener(new NotificationAdapter.OnItemListener() {
            @Override
            public void onItem(int position) {
                NotificationDto notificationDto = list.get(position);
                if (showType == NOTIFICA_ORDER_TYPE) {
                    int msgType = notificationDto.getType();//消息类型
                    if (msgType == 1) {//1=派单通知
                        OrderDetailsActivity.open(mContext, notificationDto.getTargetId(), -1);
                    } else if (msgType == 2) {//2=评价通知
                        OrderReceivingActivity.open(mContext, msgType - 1);
                    } else if (msgType == 3) {//3=退款通知
                        OrderReceivingActivity.open(mContext, msgType - 1);
                    }
                } else if (showType == NOTIFICA_DYNAMICTYPE) {//动态消息
                    DynamicDetailsActivity.open(mContext, notificationDto.getTargetId(), -1);
                } else if (showType == NOTIFICA_NEWS_TYPE) {//新闻消息
                    NewsDetailsActivity.open(mContext, notificationDto.getTargetId(), -1, false);
                } else if (showType == NOTIFICA_SYSTEM_TYPE) {//系统消息
                    if (notificationDto.getType() == 5) {
                        if (notificationDto.getReadStatus() != 1) {//未处理
                            guildDialog(notificationDto.getTargetId(), notificationDto.getTitle(), notificationDto.getContent());
                        } else {
                            showToast("该公会邀请已处理!");
                        }
                    } else if (notificationDto.getType() == 6) {//打开对应的语音聊天室
                        if (notificationDto.getReadStatus() != 1) {//未处理
                            String contentDetail = notificationDto.getContent();
                            ChatRoomDetailBean chatRoomDetailBean = GsonUtils.fromJson(contentDetail, ChatRoomDetailBean.class);
                            if (chatRoomDetailBean == null || StringUtils.isEmpty(chatRoomDetailBean.getChatRoomId())) {
                                showToast("解析聊天室信息出错");
                                return;
                            }
                            chatRoomDialog(notificationDto.getTitle(), notificationDto.getViceTitle(),
                                    chatRoomDetailBean.getRoomId(), chatRoomDetailBean.getChatRoomId(),
                                    chatRoomDetailBean.getClassifyName(), chatRoomDetailBean.getTitle());
                        } else {
                            showToast("该聊天室派单已处理了");
                        }
                    } else {
                        getPresenter().loadNotificationDetails(notificationDto.getId());
                    }
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                if (showType == NOTIFICA_ORDER_TYPE) {
                    NotificationDto notificationDto = list.get(position);
                    int msgType = notificationDto.getType();//消息类型
                    if (msgType == 1) {//1=派单通知
                        OrderDetailsActivity.open(mContext, notificationDto.getTargetId(), -1);
                    } else if (msgType == 2) {//2=评价通知
                        OrderReceivingActivity.open(mContext, msgType - 1);
                    } else if (msgType == 3) {//3=退款通知
                        OrderReceivingActivity.open(mContext, msgType - 1);
                    }
                } else if (showType == NOTIFICA_DYNAMICTYPE) {//动态消息
                    DynamicDetailsActivity.open(mContext, list.get(position).getTargetId(), -1);
                } else if (showType == NOTIFICA_NEWS_TYPE) {//新闻消息
                    NewsDetailsActivity.open(mContext, list.get(position).getTargetId(), -1, false);
                }
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] ids = new String[list.size()];
                for (int i = 0; i < list.size(); i++) {
                    ids[i] = list.get(i).getId() + "";
                }
                getPresenter().deleteUserMessage(null, ids);
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        if (isShowErrorLayout) {
            statusLayoutManager.showErrorLayout();
        }
        showToast(message);
    }

    @Override
    public void showData(List<NotificationDto> succeed) {
        if (pageNumber == 1) {
            list.clear();
        }
        list.addAll(succeed);
        mAdapter.notifyDataSetChanged();
        if (list.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
        mRefLayout.onLoad(succeed.size());

        LiveEventBus.get().with("UPDATA_LIST_NOTIFICATION").post(null);
    }

    @Override
    public void removeSucc(Integer pos) {
        //pos为空时删除所有，否则删除单个
        if (pos != null) {
            list.remove(pos.intValue());
            mAdapter.notifyItemRemoved(pos);

        } else {
            list.clear();
            mAdapter.notifyDataSetChanged();
            statusLayoutManager.showEmptyLayout();
        }
        LiveEventBus.get().with("UPDATA_LIST_NOTIFICATION").post(null);
    }

    @Override
    public void confirmAddGuild(int result) {
        if (result == 1) {
            showToast("已成功加入公会");
        } else {
            showToast("已拒绝公会邀请");
        }
    }

    @Override
    public void showDetails(SystemDetailsDto succeed) {
        WebViewActivity.open(mContext, succeed.getTitle(), succeed.getContent(), false);
    }

    /**
     * 公会邀请
     *
     * @param targetId 公会邀请id
     * @param title    标题
     * @param content  内容
     */
    private void guildDialog(long targetId, String title, String content) {
        HintDialog dialog = new HintDialog(mContext, title, content, new String[]{"拒绝", "加入"});
        dialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                getPresenter().confirmGuildMemberPermit(1, targetId);
            }

            @Override
            public void cancle() {
                getPresenter().confirmGuildMemberPermit(2, targetId);
            }
        });
        dialog.show();
    }

    /**
     * 语音聊天室提示弹窗
     */
    private void chatRoomDialog(String title, String content, long roomId, String chatRoomId,
                                String classifyName, String chatRoomTitle) {
        HintDialog dialog = new HintDialog(mContext, title, content, new String[]{"取消", "去聊天室"});
        dialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                ChatRoomDetailTwoActivity.open(mContext, roomId, chatRoomId, classifyName, chatRoomTitle);
            }

            @Override
            public void cancle() {

            }
        });
        dialog.show();
    }


    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        pageNumber = 1;
        getPresenter().loadNotification(pageNumber, showType);
    }


    public static void open(Activity context, int notificaType) {
        Intent intent = new Intent(context, NotificationListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("notificaType", notificaType);
        intent.putExtras(bundle);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.slide_left_in, R.anim.slide_left_out);
    }

    @Data
    private class ChatRoomDetailBean {
        //{"roomId":26,"chatRoomId":"75468728336385","title":"电玩达人2","classifyName":"英雄联盟"}

        private long roomId;

        private String chatRoomId;

        private String classifyName;

        private String title;
    }

}
