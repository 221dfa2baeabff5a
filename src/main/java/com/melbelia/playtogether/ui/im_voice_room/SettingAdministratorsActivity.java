/*
 * Lets the user appoint administrators for one room. initData requests the room's online audience;
 * a 200 reply fills the online list and then requests the current administrators, so the two loads
 * always run in that order. Tapping a person in either list sends a PUT naming them administrator,
 * and a 200 reply closes the screen. RequestSuccess handles all three replies, telling them apart
 * by bean type and URL.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.AdministratorsBean;
import com.melbelia.playtogether.dto.im.MsgBean;
import com.melbelia.playtogether.dto.im.OnLinePersonalBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterAdministrators;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterOnLineAdministrators;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SettingAdministratorsActivity extends BaseActivity {
    @BindView(R.id.manager_recyclerview)
    RecyclerView managerRecyclerview;
    @BindView(R.id.on_line_recycler)
    RecyclerView onLineRecycler;
    /**
     * Adapter behind onLineRecycler; adapterReallyAdministrators serves managerRecyclerview.
     */
    private AdapterOnLineAdministrators adapterAdministrators;
    /**
     * Administrators from the last room_admin_list reply; its click handler reads a uid from it by
     * position.
     */
    private List<AdministratorsBean.DataBean.RoomRoleDataBean> roleDataBeans;
    private AdapterAdministrators adapterReallyAdministrators;
    private Bundle bundle;
    private int roomId;
    /**
     * Online audience from the last audience_list reply, read by position in the same way.
     */
    private List<OnLinePersonalBean.DataBean.AudienceDataBean> dataBeanList;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_setting_administrators;
    }

    @Override
    protected void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .init();
    }

    @Override
    protected void initView() {
        baseInitRecyclerveiw(managerRecyclerview);
        baseInitRecyclerveiw(onLineRecycler);
        bundle = getIntent().getExtras();
        // getInt gives 0 if "room_id" is absent, and all three requests send this value.
        roomId = bundle.getInt("room_id");
    }

    @Override
    protected void initData() {
        getAudienceList();
    }

    @Override
    protected void presenter() {

    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        //获得在线用户的列表
        if ((data instanceof OnLinePersonalBean) && mUrl == "api/chatrooms/audience_list") {
            dimissLoadingBar();
            OnLinePersonalBean onLinePersonalBean = (OnLinePersonalBean) data;
            // A code other than "200" skips both the online list and the administrator request, so
            // only the loading bar is cleared.
            if (onLinePersonalBean.getCode().equals("200")) {
                List<OnLinePersonalBean.DataBean.AudienceDataBean> audienceDataBeanList = onLinePersonalBean.getData().getAudience_data();
                // A null or empty audience leaves the online list without an adapter, but the
                // administrator list below is still requested.
                if (audienceDataBeanList != null && audienceDataBeanList.size() > 0) {
                    dataBeanList = onLinePersonalBean.getData().getAudience_data();
                    adapterAdministrators = new AdapterOnLineAdministrators(R.layout.administrators_online_item);
                    adapterAdministrators.addData(dataBeanList);
                    onLineRecycler.setAdapter(adapterAdministrators);
                    adapterAdministrators.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                            // The uid is read from dataBeanList at click time, so that list must
                            // still match what this adapter shows.
                            int audienceId = dataBeanList.get(position).getUid();
                            setManager(audienceId);
                        }
                    });
                }
                //获取管理员列表
                getManagerList();
            }
            //获取管理员列表
        } else if ((data instanceof AdministratorsBean) && mUrl == "api/chatrooms/room_admin_list") {
            AdministratorsBean administratorsBean = (AdministratorsBean) data;
            // Only a "200" reply replaces the administrator list. Any other code leaves the list
            // and the loading bar as they are.
            if (administratorsBean.getCode().equals("200")) {
                dimissLoadingBar();
                adapterReallyAdministrators = new AdapterAdministrators(R.layout.administrators_item);
                roleDataBeans = administratorsBean.getData().getRoom_role_data();
                adapterReallyAdministrators.addData(roleDataBeans);
                managerRecyclerview.setAdapter(adapterReallyAdministrators);
                adapterReallyAdministrators.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Tapping an existing administrator sends the same set_admins request as
                        // tapping an online user, using that person's uid.
                        int audienceId = roleDataBeans.get(position).getUid();
                        setManager(audienceId);
                    }
                });
            }
        } else if ((data instanceof MsgBean) && mUrl == "api/chatrooms/set_admins") {
            MsgBean msgBean = (MsgBean) data;
            // The bar is dismissed before the code is checked, so it clears on both success and
            // failure.
            dimissLoadingBar();
            if (msgBean.getCode().equals("200")) {
                ToastUtils.showShort("设置成功");
                finish();
            } else {
                ToastUtils.showShort("设置失败");
            }
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        // One handler serves all three requests and does not tell them apart by mUrl.
        dimissLoadingBar();
        ToastUtils.showShort(errorMsg);
    }

    /**
     * 获取管理员列表
     */
    private void getManagerList() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        mPresenter.OnGetRequest("api/chatrooms/room_admin_list", null, map, AdministratorsBean.class);
    }

    /**
     * 获取在线用户的列表
     */
    private void getAudienceList() {
        // Earlier results are cleared in place before a new load. Null lists, as on the first
        // call, are skipped.
        if (roleDataBeans != null && roleDataBeans.size() > 0) {
            roleDataBeans.clear();
        }
        if (dataBeanList != null && dataBeanList.size() > 0) {
            dataBeanList.clear();
        }
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("page", page);
        map.put("limit", row);
        map.put("type", 1);
        mPresenter.OnGetRequest("api/chatrooms/audience_list", null, map, OnLinePersonalBean.class);

    }

    /**
     * 点击上麦用户进行管理员任命
     */
    private void setManager(int audienceId) {

        // This bar is cleared by the MsgBean branch of RequestSuccess or by RequestError.
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("room_id", roomId);
        map.put("admin_uid", audienceId);
        mPresenter.OnPutRequest("api/chatrooms/set_admins", null, map, MsgBean.class);

    }


}
