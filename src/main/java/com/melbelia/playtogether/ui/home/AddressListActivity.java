/*
 * A city picker screen. It copies the app-wide city records into a list shown under a fixed "全国"
 * header row, with sticky group titles and a side index bar. Typing in the search box hides that
 * list and shows a filtered one instead. Picking an entry posts a MessageEvent with code 500015
 * and the name over EventBus, then closes the screen. For a city it first stores the name in Hawk
 * under "choose_address"; for the header it deletes that key. The listeners set in initListener
 * use the adapters that init creates.
 */
package com.melbelia.playtogether.ui.home;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.AppApplication;
import com.melbelia.playtogether.dto.CityListDto;
import com.melbelia.playtogether.ui.home.adapter.CityAdapter;
import com.melbelia.playtogether.ui.home.adapter.HeaderRecyclerAndFooterWrapperAdapter;
import com.melbelia.playtogether.ui.home.adapter.ViewHolder;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.mcxtzhang.indexlib.suspension.SuspensionDecoration;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.activity.MBaseActivity;
import com.norsarix.library.adapter.recyclerview.OnItemListener;
import com.norsarix.library.base.BasePresenter;
import com.norsarix.library.dto.MessageEvent;
import com.norsarix.library.utils.CheckUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddressListActivity extends MBaseActivity<BasePresenter> {

    @BindView(R.id.rv_city)
    RecyclerView mRvCity;
    @BindView(R.id.indexBar)
    IndexBar mIndexBar;
    @BindView(R.id.tvSideBarHint)
    TextView mTvSideBarHint;

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;
    private SuspensionDecoration mDecoration;
    private LinearLayoutManager mManager;
    private HeaderRecyclerAndFooterWrapperAdapter mHeaderAdapter;
    private CityAdapter mAdapter;
    /**
     * Copies of the city records. The main adapter, the sticky decoration and the index bar all
     * read this one list, and search filters over it.
     */
    private List<CityListDto.RECORDSBean> mBodyDatas = new ArrayList<>();
    private CityAdapter mSearchAdapter;
    /**
     * Holds the current search matches. When nothing matches it holds a single placeholder record
     * with code "-10001" and name "无结果".
     */
    private List<CityListDto.RECORDSBean> searchDatas = new ArrayList<>();


    @BindView(R.id.et_search)
    EditText             mEtSearch;
    @BindView(R.id.layout_city)
    FrameLayout          mLayoutCity;
    @BindView(R.id.layout_search)
    LinearLayout         mLayoutSearch;
    @BindView(R.id.search_listView)
    RecyclerView         mRvSearch;


    /**
     * Passes no bundle, which is fine because onGetBundle ignores its argument.
     */
    public static void open(MBaseActivity mContext) {
        mContext.startActivity(null, AddressListActivity.class);
    }

    @Override
    protected int getViewId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onGetBundle(Bundle bundle) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mAdapter = new CityAdapter(mBodyDatas);

        // Wraps the city adapter so that header rows come before the city rows. Only a header with
        // layout item_city gets bound here, and its data object is the header's text.
        mHeaderAdapter = new HeaderRecyclerAndFooterWrapperAdapter(mAdapter) {
            @Override
            protected void onBindHeaderHolder(ViewHolder holder, int headerPos, int layoutId, final Object o) {
                switch (layoutId) {
                    case R.layout.item_city:
                        holder.setText(R.id.tv_name, (String) o);
                        holder.setTextColor(R.id.tv_name, ContextCompat.getColor(AddressListActivity.this.mContext, R.color.main_color));
                        holder.setOnClickListener(R.id.tv_name, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Choosing the header removes any stored city instead of storing
                                // the header text, yet the event still carries that text.
                                Hawk.delete("choose_address");
                                EventBus.getDefault().post(new MessageEvent(500015,(String)o));
                                finish();
                            }
                        });
                        break;
                }
            }
        };
        // Registers a single header at position 0, so getHeaderViewCount is 1 when the decoration
        // and index bar read it below.
        mHeaderAdapter.setHeaderView(0, R.layout.item_city, "全国");
        mRvCity.setAdapter(mHeaderAdapter);
        mRvCity.setLayoutManager(mManager = new LinearLayoutManager(this));

        // The title height of 30dp and the font size of 15sp are converted to pixels for the
        // current screen. The header count makes the sticky titles skip the "全国" row.
        mDecoration = new SuspensionDecoration(this, mBodyDatas).setmTitleHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics())).setColorTitleBg(Color.parseColor("#F2F2F4"))
                .setTitleFontSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()))
                .setColorTitleFont(ContextCompat.getColor(mContext,android.R.color.black))
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        mRvCity.addItemDecoration(mDecoration);

        //索引栏需跳过HeaderView
        mIndexBar.setmPressedShowTextView(mTvSideBarHint)
                .setNeedRealIndex(true)
                .setmLayoutManager(mManager)
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount());
        // Must run after mDecoration and mIndexBar are set up, since initDatas hands the list to
        // both.
        initDatas(AppApplication.cityJsonDto.getRECORDS());

        // The search list has no header wrapper, so its click positions index searchDatas
        // directly.
        mSearchAdapter = new CityAdapter(searchDatas);
        mRvSearch.setLayoutManager(new LinearLayoutManager(this));
        mRvSearch.setAdapter(mSearchAdapter);
    }

    @Override
    protected void initListener() {
        mAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // The position counts the one header row, so tapping the first city (position 1)
                // reads mBodyDatas.get(0).
                Hawk.put("choose_address",mBodyDatas.get(position-1).getName());
                EventBus.getDefault().post(new MessageEvent(500015,mBodyDatas.get(position-1).getName()));
                finish();
            }
        });

        mSearchAdapter.setOnItemClickListener(new OnItemListener() {
            @Override
            public void onItem(View view, int position) {
                // Tapping the "无结果" placeholder does nothing and keeps the screen open.
                if(searchDatas.get(position).getName().equals("无结果")){

                }else {
                    Hawk.put("choose_address",searchDatas.get(position).getName());
                    EventBus.getDefault().post(new MessageEvent(500015,searchDatas.get(position).getName()));
                    finish();
                }
            }
        });
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box just brings back the full list; searchDatas keeps its last
                // contents until the next search.
                if (CheckUtil.isNull(s.toString())) {
                    mLayoutCity.setVisibility(View.VISIBLE);
                    mLayoutSearch.setVisibility(View.GONE);
                } else {
                    searchDatas.clear();
                    mLayoutCity.setVisibility(View.GONE);
                    mLayoutSearch.setVisibility(View.VISIBLE);
                    // A plain, case-sensitive substring test on every record, rerun on each edit.
                    // For example, typing "州" keeps every name that contains it, and a string with
                    // no match leaves only the placeholder.
                    for (CityListDto.RECORDSBean data : mBodyDatas) {
                        if (data.getName().contains(s.toString())) {
                            searchDatas.add(data);
                        }
                    }
                    if(searchDatas.size()==0){
                        searchDatas.add(new CityListDto.RECORDSBean("-10001","无结果"));
                    }
                    mSearchAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected boolean isUseBaseTitleBar() {
        return false;
    }

    /**
     * Appends a new record holding only the adCode and name for each source item, so a second call
     * would add duplicates. It then refreshes the index bar, the adapter and the decoration over
     * the same list.
     */
    private void initDatas(final List<CityListDto.RECORDSBean> data) {
        for (CityListDto.RECORDSBean item : data) {
            CityListDto.RECORDSBean cityBean = new CityListDto.RECORDSBean(item.getAdCode(),item.getName());
            mBodyDatas.add(cityBean);
        }
        // With the header count set, a tap on an index letter scrolls to the matching city row
        // past the header.
        mIndexBar.setmSourceDatas(mBodyDatas)//设置数据
                .setHeaderViewCount(mHeaderAdapter.getHeaderViewCount())
                .invalidate();
        mHeaderAdapter.notifyDataSetChanged();
        mDecoration.setmDatas(mBodyDatas);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }

    /**
     * On each ACTION_DOWN outside the focused text field, it clears focus and hides the soft
     * keyboard. The event still goes on to super, so the tap reaches its target view too.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            View v = getCurrentFocus();

            boolean hideInputResult = isShouldHideInput(v, ev);

            if (hideInputResult) {

                // v is non-null here, because isShouldHideInput returns false for a null view.
                v.clearFocus();

                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

                if (v != null && imm.isActive()) {

                    imm.hideSoftInputFromWindow(v.getApplicationWindowToken(),

                            InputMethodManager.HIDE_NOT_ALWAYS);

                }

            }

        }

        return super.dispatchTouchEvent(ev);

    }

    /**
     * Returns true only for an EditText when the touch falls outside its box. The box comes from
     * getLocationInWindow plus the view's size, compared with strict inequalities. For example,
     * left 20 and width 300 give right 320, so a rawX of exactly 320 counts as outside.
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {

            int[] leftTop = {0, 0};

            //获取输入框当前的location位置

            v.getLocationInWindow(leftTop);

            int left = leftTop[0];

            int top = leftTop[1];

            int bottom = top + v.getHeight();

            int right = left + v.getWidth();

            return !(event.getRawX() > left && event.getRawX() < right && event.getRawY() > top && event.getRawY() < bottom);

        }
        return false;
    }
}
