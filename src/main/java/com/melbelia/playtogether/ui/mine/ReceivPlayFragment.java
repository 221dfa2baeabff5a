package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ReceivPlayDto;
import com.melbelia.playtogether.mvp.presenter.mine.ReceivPlayPresenter;
import com.melbelia.playtogether.mvp.view.mine.ReceivPlayView;
import com.melbelia.playtogether.ui.home.chat.ChatActivity;
import com.melbelia.playtogether.ui.mine.adapter.ReceivPlayAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = ReceivPlayPresenter.class)

public class ReceivPlayFragment extends MBaseFragment<ReceivPlayPresenter> implements ReceivPlayView {


    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    private ReceivPlayAdapter mAdapter;
    /**
     * Created in firstInit. The adapter holds this same list, so every change must be made in
     * place.
     */
    private List<ReceivPlayDto.OrderListBean> datas;
    private int pageNum = 1;
    private HintDialog hintDialog;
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
        mContext.showToast(message);
    }

    @Override
    public void showOrderList(ReceivPlayDto succeed) {

        // Page 1 replaces the list. Later pages are appended to it.
        if (pageNum == 1) {
            datas.clear();
        }

        datas.addAll(succeed.getOrderList());
        mAdapter.notifyDataSetChanged();

        // The empty layout depends on the total list, not on this page. An empty later page keeps
        // the existing rows visible.
        if (datas.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }

        // Passes this page's item count, not the total, to the refresh view.
        mRefLayout.onLoad(succeed.getOrderList().size());
        // Shown whenever the server reports value 1. Confirming it stores false under
        // "first_in_order".
        if(succeed.getIsFirstOrder()==1){
            hintDialog = new HintDialog(mContext, "提示", "60分钟内不接单默认拒绝哦", new String[]{"知道了"});
            hintDialog.setCallback(new HintDialog.Callback() {
                @Override
                public void callback() {
                    Hawk.put("first_in_order",false);
                }

                @Override
                public void cancle() {

                }
            });
            hintDialog.show();

        }
    }

    @Override
    public void refuseSuccess(int position) {
        mContext.showToast("订单已拒绝");
        // The row is updated in place to status 5 without reloading from the server.
        datas.get(position).setStatus(5);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void acceptSuccess(int position) {
        mContext.showToast("订单已接受，请尽快联系玩家");
        // The row is updated in place to status 2 without reloading from the server.
        datas.get(position).setStatus(2);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public void deleteSuccess(int position) {
        mContext.showToast("订单已删除");
        // Rows after this one shift up by one, so their positions change.
        datas.remove(position);

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void confirmSuccess(int position) {
        mContext.showToast("订单已完成");
        // Instead of editing the row, this reloads from page 1, which replaces the whole list.
        pageNum = 1;
        getPresenter().loadOrderList(pageNum);
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        pageNum = 1;
        getPresenter().loadOrderList(pageNum);
    }


    @Override
    protected int getViewId() {
        return R.layout.activity_base_list;
    }

    @Override
    protected void initListener() {
        //刷新监听
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {


            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                getPresenter().loadOrderList(pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // The page number goes up before the request, so each load-more asks for the next
                // page.
                pageNum++;
                getPresenter().loadOrderList(pageNum);
            }

        });

        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                ReceivPlayDto.OrderListBean orderListBean = datas.get(position);
                long userid = orderListBean.getUserInfo().getUserId();
                String userName = orderListBean.getUserInfo().getNickname();
                String avatar = orderListBean.getUserInfo().getAvatar();
                String hxId = orderListBean.getUserInfo().getHxId();
                int isFollow = orderListBean.getUserInfo().getIsFollow();
                ChatActivity.open(mContext,userid,hxId,userName, avatar, isFollow == 1);
            }
        });
        // This is a separate listener type from the row-click listener above. It handles the
        // per-row action buttons.
        mAdapter.setOnItemClickListener(new ReceivPlayAdapter.onItemClickListener() {
            @Override
            public void onRefuse(int position) {
                hintDialog = new HintDialog(mContext, "提示", "您确定要拒接该订单吗?", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        // The order id is read when the user confirms, not when the dialog opens,
                        // so it comes from whatever row is at that position then.
                        getPresenter().refuseOrder( datas.get(position).getId(),position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();


            }

            @Override
            public void onDelete(int position) {
                hintDialog = new HintDialog(mContext, "提示", "您确定要删除该订单吗?", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().deleteOrder( datas.get(position).getId(),position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();

            }

            @Override
            public void onCommit(int position) {
                hintDialog = new HintDialog(mContext, "提示", "请确定该订单已完成吗?", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().confirmOrder( datas.get(position).getId(),position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();


            }

            @Override
            public void onReceiver(int position) {
                hintDialog = new HintDialog(mContext, "提示", "您确定接受该订单吗?", new String[]{"取消", "确定"});
                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().acceptOrder( datas.get(position).getId(),position);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();

            }
        });

    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {

        // The list and adapter are created here, before the first load, because showOrderList
        // writes into datas.
        initStatus(mRefLayout);
        datas = new ArrayList<>();
        mAdapter = new ReceivPlayAdapter(datas);
        mListview.setAdapter(mAdapter);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);  //设置 recyclerview 布局方式为纵向布局
        mListview.setLayoutManager(linearLayoutManager);
        // Row changes do not resize the RecyclerView itself.
        mListview.setHasFixedSize(true);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 6)));
        // pageNum is still 1 here, so the first response replaces the list.
        getPresenter().loadOrderList(pageNum);
    }

}
