/*
 * Screen showing the current user's dress items in a three-column grid. initView draws the stored
 * avatar into the header and prepares the grid, and initData requests "api/mall/decks_list" with
 * type 1 and the token while a loading bar is shown. RequestSuccess fills a new AdapterMyDress
 * when a MyDressBean for that URL arrives, and RequestError closes the bar and shows the message.
 */
package com.melbelia.playtogether.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.MyDressBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterMyDress;
import com.gyf.immersionbar.ImmersionBar;
import com.orhanobut.hawk.Hawk;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.HashMap;
import java.util.Map;

public class MyDressActivity extends BaseActivity {
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.my_dress_recycler)
    RecyclerView myDressRecycler;
    /**
     * Only ever set to 1, in initData, and sent as the list type.
     */
    private int type;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_my_dress;
    }

    @Override
    protected void presenter() {

    }

    @OnClick({R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                this.finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the transparent status bar and the hidden system bars are
        // reapplied each time the screen returns to the foreground.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        hideSystemBar();
    }

    @Override
    protected void initView() {
        // Reads the avatar address stored in Hawk under "avatar", with default_image as the
        // placeholder.
        GlideUtil.loadCirclePicture((String) Hawk.get("avatar"), header, R.drawable.default_image);
        baseInitGirdRecyclerveiw(myDressRecycler,3);
    }

    @Override
    protected void initData() {
        type = 1;
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("type", type);
        map.put("token", Contacts.TOKEN);
        // The result is routed back by URL to RequestSuccess or RequestError.
        mPresenter.OnGetRequest("api/mall/decks_list", null, map, MyDressBean.class);
    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if (data instanceof MyDressBean) {
            if (mUrl == "api/mall/decks_list") {
                // The loading bar is dismissed for any code; only code "200" fills the list.
                dimissLoadingBar();
                if (((MyDressBean) data).getCode().equals("200")) {
                    // A new adapter is built for each successful response and replaces any earlier
                    // one.
                    AdapterMyDress adapterMyDress = new AdapterMyDress(R.layout.my_dress_item);
                    adapterMyDress.setNewData(((MyDressBean) data).getData());
                    myDressRecycler.setAdapter(adapterMyDress);
                }
            }

        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        // Closes the loading bar so that it does not stay up after a failed request, then shows
        // the error as a short toast.
        dimissLoadingBar();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
