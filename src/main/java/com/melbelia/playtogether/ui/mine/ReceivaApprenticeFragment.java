package com.melbelia.playtogether.ui.mine;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.ReceivaApprenticeDto;
import com.melbelia.playtogether.mvp.presenter.mine.ReceivaApprenticePresenter;
import com.melbelia.playtogether.mvp.view.mine.ReceivaApprenticeView;
import com.melbelia.playtogether.ui.home.MasterOrderDetailActivity;
import com.melbelia.playtogether.ui.mine.adapter.ReceivApprenticeAdapter;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows a paged list of orders. pageNum is 1-based: a refresh or a retry resets it to 1, and each
 * load-more raises it by one before the request.
 */
@CreatePresenter(presenter = ReceivaApprenticePresenter.class)
public class ReceivaApprenticeFragment extends MBaseFragment<ReceivaApprenticePresenter> implements ReceivaApprenticeView {


    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;


    private ReceivApprenticeAdapter mAdapter;
    private List<ReceivaApprenticeDto.OrderListBean> datas;
    private HintDialog hintDialog;
    private int pageNum = 1;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

        if (isShowErrorLayout) statusLayoutManager.showErrorLayout();
        mContext.showToast(message);
    }

    @Override
    public void showOrderList(ReceivaApprenticeDto orderList) {
        // Page 1 replaces the list instead of appending to it. Without this, a pull-to-refresh
        // would show every row twice.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(orderList.getOrderList());
        mAdapter.notifyDataSetChanged();

        // Empty or success is judged on the merged list. An empty later page therefore keeps the
        // rows already shown.
        if (datas.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }

        // Receives the size of this page alone, not of the whole accumulated list.
        mRefLayout.onLoad(orderList.getOrderList().size());
    }

    @Override
    public void refuseSuccess(int postion) {
        mContext.showToast("订单已拒绝");
        // The row is updated in place and nothing is reloaded. Status 5 is the value this screen
        // sets after a refusal.
        datas.get(postion).setStatus(5);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void acceptSuccess(int postion) {
        mContext.showToast("订单已接受，请尽快联系玩家");
        // The row is updated in place. Status 2 is the value this screen sets after an accept.
        datas.get(postion).setStatus(2);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void deleteSuccess(int position) {
        mContext.showToast("订单已删除");
        // Removes by the index captured when the dialog opened. Every row after it moves up by
        // one.
        datas.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void confirmSuccess(int position) {
        mContext.showToast("订单已完成");
        // A completed order is not patched in place. The whole list is reloaded from page 1.
        pageNum = 1;
        getPresenter().loadOrderList(pageNum);
    }

    @Override
    public void onErrorClick(View v) {
        super.onErrorClick(v);
        pageNum = 1;
        getPresenter().loadOrderList(pageNum);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_receiving_apprentice;
    }

    @Override
    protected void initListener() {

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

                // Raised before the request. For example, with pages 1 and 2 shown, the next load
                // asks for page 3.
                pageNum++;
                getPresenter().loadOrderList(pageNum);
            }
        });


        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {


                ReceivaApprenticeDto.OrderListBean orderListBean = datas.get(position);
                MasterOrderDetailActivity.open(mContext, orderListBean.getId(), position, 2);
            }
        });

        mAdapter.setOnItemClickListener(new ReceivApprenticeAdapter.onItemClickListener() {
            @Override
            public void onRefuse(final int postion) {
                // The position is captured when the dialog opens. The order id is read from datas
                // only after the user presses the confirm button.
                hintDialog = new HintDialog(mContext, "提示", "您确定要拒接该订单吗?", new String[]{"取消", "确定"});

                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {
                        getPresenter().refuseOrder(datas.get(postion).getId(), postion);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();

            }

            @Override
            public void onDelete(final int postion) {

                hintDialog = new HintDialog(mContext, "提示", "您确定要删除该订单吗?", new String[]{"取消", "确定"});

                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {

                        getPresenter().deleteOrder(datas.get(postion).getId(), postion);

                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
            }

            @Override
            public void onCommit(final int postion) {

                hintDialog = new HintDialog(mContext, "提示", "请确定该订单已完成吗?", new String[]{"取消", "确定"});

                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {

                        getPresenter().confirmOrder(datas.get(postion).getId(), postion);
                    }

                    @Override
                    public void cancle() {

                    }
                });
                hintDialog.show();
            }

            @Override
            public void onReceiver(final int postion) {
                hintDialog = new HintDialog(mContext, "提示", "您确定接受该订单吗?", new String[]{"取消", "确定"});

                hintDialog.setCallback(new HintDialog.Callback() {
                    @Override
                    public void callback() {

                        getPresenter().acceptOrder(datas.get(postion).getId(), postion);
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

        initStatus(mRefLayout);

        datas = new ArrayList<>();
        // The adapter shares this same list instance. That is why clear and addAll followed by
        // notifyDataSetChanged update the rows.
        mAdapter = new ReceivApprenticeAdapter(datas);
        mListview.setAdapter(mAdapter);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(linearLayoutManager);

        mListview.setHasFixedSize(true);

        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 6)));
        // Runs last, after datas and the adapter exist, because showOrderList writes into both.
        getPresenter().loadOrderList(pageNum);

    }
}
