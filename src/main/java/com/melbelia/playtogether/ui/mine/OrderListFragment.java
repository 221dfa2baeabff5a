/*
 * Shows one tab of the user's orders as a paged list with pull to refresh, and turns actions on
 * rows into presenter calls. The tab's order type comes from the arguments set by getInstance and
 * is sent with pageNum on every load. Results come back through showOrderList, showErrorMessage
 * and the success callbacks. pageNum, loadingMore and datas are shared state: a refresh and most
 * finished actions reset pageNum to 1 so the next result replaces the list, while load more
 * advances pageNum and appends. Rows whose orderType is 2 open different detail, comment and
 * new-order screens from the other rows.
 */
package com.melbelia.playtogether.ui.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.OrderListDto;
import com.melbelia.playtogether.mvp.presenter.mine.OrderListPresenter;
import com.melbelia.playtogether.mvp.view.mine.OrderListView;
import com.melbelia.playtogether.ui.home.ManitoOrderActivity;
import com.melbelia.playtogether.ui.home.MasterOrderDetailActivity;
import com.melbelia.playtogether.ui.home.MasterOrderNewActivity;
import com.melbelia.playtogether.ui.mine.adapter.OrderListAdapter;
import com.melbelia.playtogether.ui.mine.personhome.PersonHomePageActivity;
import com.melbelia.playtogether.ui.mine.wallet.RefundActivity;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseFragment;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.HintDialog;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

@CreatePresenter(presenter = OrderListPresenter.class)
public class OrderListFragment extends MBaseFragment<OrderListPresenter> implements OrderListView, OrderListAdapter.onItemClickListener {
    @BindView(R.id.list)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.ll_error)
    LinearLayout mLlError;
    /**
     * Page last requested; the value 1 means the next result replaces datas instead of being added
     * to it.
     */
    private int pageNum = 1;
    /**
     * True only while a load-more request is pending, so that a failure can step pageNum back.
     */
    private boolean loadingMore = false;
    private OrderListAdapter mAdapter;
    private HintDialog hintDialog;
    /**
     * The list behind mAdapter; it is created in firstInit and then changed in place. initListener
     * uses mAdapter, which exists only after firstInit.
     */
    private List<OrderListDto> datas;


    /**
     * Builds the fragment for one tab; status is stored under the key orderType and is sent with
     * every load.
     */
    public static OrderListFragment getInstance(String title, int status) {
        OrderListFragment sf = new OrderListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("orderType", status);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void showLoading() {

    }

    /**
     * Hides both the empty panel and the error panel; showOrderList calls this when the list has
     * rows.
     */
    @Override
    public void hideLoading() {
        mLlEmpty.setVisibility(View.GONE);
        mLlError.setVisibility(View.GONE);
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        mContext.showToast(message);
        // Undoes the page step taken in onLoadMore so the next load more asks for the same page
        // again: a failure on page 3 leaves pageNum at 2. The pageNum > 1 guard keeps it from
        // going below 1.
        if (loadingMore) {
            loadingMore = false;
            if (pageNum > 1) {
                pageNum--;
            }
        }
        if (isShowErrorLayout) {
            mLlEmpty.setVisibility(View.GONE);
            mLlError.setVisibility(View.VISIBLE);
        }
        // Stops the refresh or load-more indicator on failure, as onLoad does on success.
        mRefLayout.finishRefreshLoadingMore();
    }

    @Override
    public void onCancel(int position) {
        // callback uses the position captured when the dialog opened, so if the list reloads
        // before the user confirms, that index may point at a different row.
        hintDialog = new HintDialog(mContext, "提示", "您确定要取消订单吗?", new String[]{"取消", "确定"});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                getPresenter().cancelOrder(datas.get(position).getId(), position);

            }

            @Override
            public void cancle() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void onComment(int position) {
        // Orders of type 2 pass an extra argument, 1, to CommentActivity; all other orders use the
        // shorter overload.
        if (datas.get(position).getOrderType() == 2) {
            CommentActivity.open(mContext, datas.get(position).getId(), 1);
        } else {
            CommentActivity.open(mContext, datas.get(position).getId());
        }

    }

    @Override
    public void onDelete(int position) {
        hintDialog = new HintDialog(mContext, "提示", "您确定要删除订单吗?", new String[]{"取消", "确定"});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                getPresenter().deleteOrder(datas.get(position).getId(), position);

            }

            @Override
            public void cancle() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void onCommit(int position) {
        // A confirmed completion ends in confirmSuccess, which reloads page 1 instead of changing
        // the row in place.
        hintDialog = new HintDialog(mContext, "提示", "您确定订单完成了吗?", new String[]{"取消", "确定"});
        hintDialog.setCallback(new HintDialog.Callback() {
            @Override
            public void callback() {
                getPresenter().confirmOrder(datas.get(position).getId(), position);

            }

            @Override
            public void cancle() {

            }
        });
        hintDialog.show();
    }

    @Override
    public void onBuyAgain(int position) {
        // Buying again reuses the avatar, nickname and id of the row's authUser, and the order
        // type picks which new-order screen opens.
        if (datas.get(position).getOrderType() == 2) {
            MasterOrderNewActivity.open(mContext, datas.get(position).getAuthUser().getAvatar(),
                    datas.get(position).getAuthUser().getNickname(),
                    datas.get(position).getAuthUser().getId());
        } else {
            ManitoOrderActivity.open(mContext, datas.get(position).getAuthUser().getAvatar(),
                    datas.get(position).getAuthUser().getNickname(),
                    datas.get(position).getAuthUser().getId());
        }

    }

    @Override
    public void onRefund(int position) {
        // The row position is passed along with the order id to RefundActivity.
        RefundActivity.open(mContext, datas.get(position).getId(), position);

    }

    @Override
    public void onEvent(MessageEvent event) {
        super.onEvent(event);
        // Event code 500008 reloads this tab from page 1.
        if (event.getCode() == 500008) {
            pageNum = 1;
            getPresenter().loadOrderList(pageNum, getArguments().getInt("orderType"));
        }
    }

    @Override
    protected int getViewId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initListener() {
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {

            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Pull to refresh starts again at page 1 so that showOrderList clears the old
                // rows.
                pageNum = 1;
                getPresenter().loadOrderList(pageNum, getArguments().getInt("orderType"));
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // pageNum moves forward before the request, and loadingMore is set so
                // showErrorMessage can step it back if the request fails.
                pageNum++;
                loadingMore = true;
                getPresenter().loadOrderList(pageNum, getArguments().getInt("orderType"));
            }

        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        // datas is created once and given to the adapter; later code changes it in place, so the
        // adapter always reads the same list.
        datas = new ArrayList<>();
        mAdapter = new OrderListAdapter(datas);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        initStatus(mRefLayout);
        mListview.setAdapter(mAdapter);
        mListview.setLayoutManager(manager);
        mListview.setHasFixedSize(true);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext,
                6)));
        // The first load uses pageNum 1, the field's starting value.
        getPresenter().loadOrderList(pageNum, getArguments().getInt("orderType"));

    }

    @Override
    public void onItemClick(View view, int position) {
        if (datas.get(position).getOrderType() == 2) {
            MasterOrderDetailActivity.open(mContext, datas.get(position).getId(), position,1);
        } else {
            OrderDetailsActivity.open(mContext, datas.get(position).getId(), position);
        }
    }

    @Override
    public void onAvatarClick(int position) {
        // Compares the row's authUser id with the userId stored in Hawk, which defaults to 0 when
        // absent; passes 1 when they match and 2 when they differ.
        if (datas.get(position).getAuthUser().getId() == Hawk.get("userId", 0L)) {
            PersonHomePageActivity.open(mContext, datas.get(position).getAuthUser().getId(), 1);
        } else {
            PersonHomePageActivity.open(mContext, datas.get(position).getAuthUser().getId(), 2);
        }

    }

    @Override
    public void showOrderList(List<OrderListDto> succeed) {
        loadingMore = false;
        // Page 1 replaces the list and later pages add to it: a refresh that returns 10 rows
        // leaves 10, and a next page of 4 brings the total to 14.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(succeed);
        mAdapter.notifyDataSetChanged();
        // Emptiness is judged on the whole list, so an empty later page does not show the empty
        // panel while earlier rows remain.
        if (datas.size() == 0) {
            mLlEmpty.setVisibility(View.VISIBLE);
            mLlError.setVisibility(View.GONE);
        } else {
            hideLoading();
        }
        // Passes the size of this page only, not the size of datas.
        mRefLayout.onLoad(succeed.size());
    }

    @Override
    public void deleteSuccess(int position) {
        mContext.showToast("删除成功");
        // Removes the row locally without reloading; position must still match the row the delete
        // started from.
        datas.remove(position);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void cancelSuccess(int position) {
        mContext.showToast("取消成功");
        // Sets the row's status to 6 locally instead of reloading the list.
        datas.get(position).setStatus(6);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void confirmSuccess(int position) {
        pageNum = 1;
        getPresenter().loadOrderList(pageNum, getArguments().getInt("orderType"));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1663 with RESULT_OK reloads from page 1; other request codes and other
        // result codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1663:
                    pageNum = 1;
                    getPresenter().loadOrderList(pageNum, getArguments().getInt("orderType"));

                    break;
            }

        }
    }

    /**
     * The retry button on the error panel reloads from page 1.
     */
    @OnClick(R.id.bt_error)
    public void onViewClicked() {
        pageNum = 1;
        getPresenter().loadOrderList(pageNum, getArguments().getInt("orderType"));
    }
}
