/*
 * Shows a paged, filterable list of people for one category. Type 2 uses a master adapter; other
 * types use a manito adapter with audio playback. init loads page 1 through the presenter. The
 * refresh layout, the sort popup and the radio group each change the shared pageNum, sortType and
 * chargeStatus, then ask the presenter again. The presenter answers through showData or
 * showErrorMessage, which merge rows into datalist or roll back pageNum. Audio plays through a
 * PlayService bound at startup and reached via AppCache, and each row's playing flag follows what
 * the service is doing.
 */
package com.melbelia.playtogether.ui.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.CollectionUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.HomeDataListDto;
import com.melbelia.playtogether.mvp.presenter.home.ManitoListPresenter;
import com.melbelia.playtogether.mvp.view.home.ManitoListView;
import com.melbelia.playtogether.ui.home.adapter.HomeMasterAdapter;
import com.melbelia.playtogether.ui.home.adapter.ManitoAdapter;
import com.melbelia.playtogether.ui.home.adapter.ScreenAdapter;
import com.melbelia.playtogether.utils.AppCache;
import com.melbelia.playtogether.utils.PlayService;
import com.melbelia.playtogether.widget.MPopuWindow;
import com.melbelia.playtogether.widget.PopuWinUtil;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.CreatePresenter;
import com.norsarix.library.utils.Dp2PxUtil;
import com.norsarix.library.widget.CoustomRefreshView;
import com.norsarix.library.widget.RecycleViewDivider;

import java.util.ArrayList;
import java.util.List;

/**
 * 达人列表数据
 */
@CreatePresenter(presenter = {ManitoListPresenter.class})
public class ManitoListActivity extends MBaseActivity<ManitoListPresenter> implements ManitoListView {

    @BindView(R.id.rb_synthesize)
    TextView mRbSynthesize;
    @BindView(R.id.radioGroup)
    RadioGroup mRadioGroup;
    @BindView(R.id.listview)
    RecyclerView mListview;
    @BindView(R.id.ref_layout)
    CoustomRefreshView mRefLayout;

    @BindView(R.id.rb_man)
    RadioButton mRbMan;
    @BindView(R.id.rb_madam)
    RadioButton mRbMadam;

    private MPopuWindow mPopuWindow;
    private ScreenAdapter mScreenAdapter;
    private ManitoAdapter mManitoAdapter;

    private HomeMasterAdapter mMasterAdapter;

    // Shared backing list of whichever adapter init picks; showData appends to it, clearing it
    // first only when pageNum is 1.
    private List<HomeDataListDto> datalist = new ArrayList<>();

    // Popup sort labels, filled once on the first tap of the sort view; a label's index plus one
    // becomes sortType.
    private List<String> screenStr = new ArrayList<>();
    // 1-based page to request. It goes up on load more and is reset to 1 by any filter change or
    // refresh. showErrorMessage steps it back when a later page fails.
    private int pageNum = 1;
    // -1 is sent whenever the radio group resets the sort label to its default text; otherwise it
    // holds popup position plus one.
    private int sortType = -1;
    // 0 when no radio filter applies; rb_man sets 1 and rb_madam sets 2.
    private int chargeStatus = 0;

    private String classifyName;   // 分类名称
    private Long classifyId;       //  分类ID
    // 2 selects HomeMasterAdapter, master detail pages and three extra sort options; 1 opens
    // HManitoDetailActivity on item click.
    private int type;

    private Drawable drawDown;
    private Drawable drawUp;
    // Row of the last play tap, -1 until the first one; lets a second tap on the same row toggle
    // between stop and play.
    private int itemClickPosition = -1;

    // Passes the category and list type in a Bundle that onGetBundle reads back under the same
    // keys.
    public static void open(MBaseActivity context, String classifyName, long classifyId, int type) {
        Bundle bundle = new Bundle();
        bundle.putString("classifyName", classifyName);
        bundle.putLong("classifyId", classifyId);
        bundle.putInt("type", type);
        context.startActivity(bundle, ManitoListActivity.class);
    }


    // 播放服务连接
    private PlayServiceConnection mPlayServiceConnection;

    @Override
    protected int getViewId() {
        return R.layout.activity_manito_list;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {
        classifyName = bundle.getString("classifyName");
        // getLong yields 0 when the key is absent, so classifyId is set to a non-null value here
        // even though its field is boxed.
        classifyId = bundle.getLong("classifyId");
        type = bundle.getInt("type");
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(classifyName);
        initStatus(mRefLayout);
        drawDown = getResources().getDrawable(R.mipmap.ic_arrow_down);
        drawUp = getResources().getDrawable(R.mipmap.ic_arrow_up);
        drawDown.setBounds(0, 0, drawDown.getMinimumWidth(), drawDown.getMinimumHeight());
        drawUp.setBounds(0, 0, drawUp.getMinimumWidth(), drawUp.getMinimumHeight());
        // This test fixes which of mMasterAdapter or mManitoAdapter is non-null; initListener and
        // showData branch on the same type test and depend on that.
        if (type == 2) {
            mMasterAdapter = new HomeMasterAdapter(mContext, datalist);
            mListview.setAdapter(mMasterAdapter);
        } else {
            mManitoAdapter = new ManitoAdapter(mContext, datalist, type);
            mListview.setAdapter(mManitoAdapter);
        }
        final Intent intent = new Intent();
        intent.setClass(mContext, PlayService.class);
        mPlayServiceConnection = new PlayServiceConnection();
        // Binding completes later; AppCache holds the service only after
        // PlayServiceConnection.onServiceConnected has run.
        mContext.bindService(intent, mPlayServiceConnection, BIND_AUTO_CREATE);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        mListview.setLayoutManager(manager);
        mListview.addItemDecoration(new RecycleViewDivider(mContext, Dp2PxUtil.dip2px(mContext, 1.0F)));
        // The loading layout stays until showData shows success or empty, or showErrorMessage
        // shows the error layout.
        showLoading();
        getPresenter().loadHomeDatas(pageNum, sortType, chargeStatus, type, classifyId);
    }

    @Override
    protected void initListener() {
        if (type == 2) {
            mMasterAdapter.setOnItemClickListener(new OnItemListener() {
                @Override
                public void onItem(View view, int position) {
                    MasterDetailNewActivity.open(mContext, datalist.get(position).getAuthId(), datalist.get(position).getUserInfo().getUserId());
                }
            });
        } else {
            mManitoAdapter.setOnItemPlayClickListener(new ManitoAdapter.onItemPlayClickListener() {
                @Override
                public void play(String path, int position) {

                    // Same row tapped again: stop if playing, otherwise play the path again.
                    // Another row is always flagged and started. Example: with -1 stored, a tap on
                    // row 3 flags row 3 and plays; a second tap while playing clears all flags and
                    // stops.
                    if (itemClickPosition == position) {
                        if (AppCache.getPlayService().isPlaying()) {
                            handleListPlaying();
                            AppCache.getPlayService().stop();
                        } else {
                            handleListPlaying(position);
                            AppCache.getPlayService().play(path);
                        }
                    } else {
                        handleListPlaying(position);
                        AppCache.getPlayService().play(path);
                    }
                    // Both listeners are reinstalled on every tap; their adapter refreshes are
                    // posted through runOnUiThread.
                    AppCache.getPlayService().setOnPlayOverListener(() -> {
                        handleListPlaying();
                        mContext.runOnUiThread(() -> {
                            if (mManitoAdapter == null) return;
                            mManitoAdapter.notifyDataSetChanged();
                        });
                    });
                    AppCache.getPlayService().setOnPlayErrorListener(s -> {
                        handleListPlaying();
                        mContext.runOnUiThread(() -> {
                            mManitoAdapter.notifyDataSetChanged();
                        });
                    });
                    // Redraws right away so the flags just set by handleListPlaying appear before
                    // the service reports back.
                    mManitoAdapter.notifyDataSetChanged();
                    // Stored after the toggle test so the next tap compares against this row.
                    itemClickPosition = position;
                }
            });
            mManitoAdapter.setOnItemClickListener(new OnItemListener() {
                @Override
                public void onItem(View view, int position) {
                    if (type == 1) {
                        HManitoDetailActivity.open(mContext, datalist.get(position).getAuthId(), datalist.get(position).getUserInfo().getUserId());
                    } else {
                        MasterDetailNewActivity.open(mContext, datalist.get(position).getAuthId(), datalist.get(position).getUserInfo().getUserId());
                    }
                }
            });
        }
        mRefLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                // Restarting at page 1 makes showData replace the rows instead of appending.
                pageNum = 1;
                getPresenter().loadHomeDatas(pageNum, sortType, chargeStatus, type, classifyId);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                // Advances before the request; showErrorMessage undoes this if the page fails.
                pageNum++;
                getPresenter().loadHomeDatas(pageNum, sortType, chargeStatus, type, classifyId);
            }
        });

        mRbSynthesize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup and its options are built once, on the first tap; later taps only show
                // it again. Type 2 gets six options and others three, so the height passed is 480
                // or 240.
                if (mScreenAdapter == null) {
                    screenStr.add("按接单数从高到低");
                    screenStr.add("价格从低到高");
                    screenStr.add("价格从高到低");
                    if (type == 2) {
                        screenStr.add("好评从高到低");
                        screenStr.add("线上服务");
                        screenStr.add("线下服务");
                    }
                    mScreenAdapter = new ScreenAdapter(mContext, screenStr);
                    mPopuWindow = new PopuWinUtil()
                            .listPopuWindow(mContext, mScreenAdapter, new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    mScreenAdapter.selectId = position;
                                    mRbSynthesize.setText(screenStr.get(position));
                                    pageNum = 1;
                                    // Position 0 gives sortType 1, so the third label sends 3.
                                    // Choosing a sort also unchecks both radio buttons and resets
                                    // chargeStatus to 0.
                                    sortType = position + 1;
                                    mRbMan.setChecked(false);
                                    mRbMadam.setChecked(false);
                                    mRbSynthesize.setTextColor(ContextCompat.getColor(mContext, R.color.text_333333));
                                    chargeStatus = 0;
                                    getPresenter().loadHomeDatas(pageNum, sortType, chargeStatus, type, classifyId);
                                    mPopuWindow.dismiss();
                                }
                            }, screenStr.size() * 80);
                }
                mPopuWindow.showAsDropDown(mRadioGroup);
            }
        });
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                View checkView = findViewById(checkedId);
                // Only a change whose checked button is being pressed goes on; other changes
                // return without a request.
                if (!checkView.isPressed()) return;
                // A gender filter drops any popup sort: default label, grey colour and sortType
                // -1.
                mRbSynthesize.setTextColor(ContextCompat.getColor(mContext, R.color.text_999999));
                mRbSynthesize.setText("综合");
                sortType = -1;
                if (checkedId == R.id.rb_man) {
                    pageNum = 1;
                    chargeStatus = 1;
                    getPresenter().loadHomeDatas(pageNum, sortType, chargeStatus, type, classifyId);
                } else if (checkedId == R.id.rb_madam) {
                    pageNum = 1;
                    chargeStatus = 2;
                    getPresenter().loadHomeDatas(pageNum, sortType, chargeStatus, type, classifyId);
                }
            }
        });
    }

    // Flags only the row at pos as playing and clears every other row, matching the single player
    // in the service.
    private void handleListPlaying(int pos) {
        CollectionUtils.forAllDo(datalist,
                (index, item) -> {
                    item.setPlaying(index == pos);
                }
        );

    }

    // Clears every row's playing flag; used on stop, completion and error.
    private void handleListPlaying() {
        CollectionUtils.forAllDo(datalist,
                (index, item) -> {
                    item.setPlaying(false);
                }
        );
    }

    @Override
    protected boolean isUseBaseTitleBar() {
        return true;
    }

    @Override
    public void showLoading() {
        statusLayoutManager.showLoadingLayout();
    }

    @Override
    public void showData(List<HomeDataListDto> succeed) {
        // Page 1 replaces the rows; later pages append to them.
        if (pageNum == 1) {
            datalist.clear();
        }
        datalist.addAll(succeed);
        if (type == 2) {
            mMasterAdapter.notifyDataSetChanged();
        } else {
            mManitoAdapter.notifyDataSetChanged();
        }

        // Reports the size of this page alone, not of datalist.
        mRefLayout.onLoad(succeed.size());
        // The empty layout appears only when no rows remain after merging, so an empty later page
        // keeps the existing list visible.
        if (datalist.size() == 0) {
            statusLayoutManager.showEmptyLayout();
        } else {
            statusLayoutManager.showSuccessLayout();
        }
    }

    @Override
    public void hideLoading() {
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {
        // Undoes the onLoadMore increment so a retry asks for the same page; page 1 is never
        // lowered.
        if (pageNum > 1) {
            pageNum--;
        }
        // Ends any refresh or load-more state whether or not the error layout is shown.
        mRefLayout.finishRefreshLoadingMore();
        if (isShowErrorLayout) {
            statusLayoutManager.showErrorLayout();
        }
    }

    @Override
    public void onErrorClick(View view) {
        super.onErrorClick(view);
        // A retry from the error layout reloads page 1 with the current filters.
        pageNum = 1;
        getPresenter().loadHomeDatas(pageNum, sortType, chargeStatus, type, classifyId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the connection made in init, then stops playback and drops the listeners, whose
        // lambdas refer to this activity and its adapter.
        unbindService(mPlayServiceConnection);
        PlayService playService = AppCache.getPlayService();
        if (playService != null) {
            playService.stopPlaying();
            playService.setOnPlayOverListener(null);
            playService.setOnPlayErrorListener(null);
        }
    }

    // Hands the bound PlayService to AppCache, where the play listener and onDestroy read it.
    private class PlayServiceConnection implements ServiceConnection {

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            PlayService playService = ((PlayService.PlayBinder) service).getService();
            AppCache.setPlayService(playService);
        }
    }
}
