/*
 * Lists participation records for one room. initView prepares the RecyclerView and reads the room
 * id, and initData requests one page of the turntable log for that room. RequestSuccess then
 * builds a new adapter from the returned list. page and row are inherited, so each load asks for
 * whatever page they hold at that moment; Back finishes and errors show a toast.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.ParticipationRecordBean;
import com.melbelia.playtogether.ui.im_voice_room.adapter.AdapterParticipationRecord;
import com.gyf.immersionbar.ImmersionBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParticipationRecordActivity extends BaseActivity {
    @BindView(R.id.participation_record)
    RecyclerView participationRecord;
    private int roomId;
    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_participation_record;
    }

    @Override
    protected void initView() {
        // The list is prepared before any data arrives, because RequestSuccess only attaches an
        // adapter to it.
        baseInitRecyclerveiw(participationRecord);
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when "room_id" is missing, so the request would then be sent for room
        // 0.
        roomId=extras.getInt("room_id");
    }

    @Override
    protected void initData() {
        showLoadingBar();
        Map<String,Object> map=new HashMap<>();
        map.put("room_id",roomId );
        // page and limit are inherited values; with page 1 and row 10, for example, the request
        // asks for the first ten records.
        map.put("page",page);
        map.put("limit",row);
        mPresenter.OnGetRequest("api/mall/turntable_log_list", null, map, ParticipationRecordBean.class);
    }

    @Override
    protected void presenter() {

    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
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
    public void RequestSuccess(Object data, String mUrl) {
        if((data instanceof ParticipationRecordBean)&&mUrl=="api/mall/turntable_log_list"){
            // The loading bar is dismissed on a matching success, and also in RequestError.
            dimissLoadingBar();
            ParticipationRecordBean participationRecordBean= (ParticipationRecordBean) data;
            List<ParticipationRecordBean.DataBean.TllistBean> tllist = participationRecordBean.getData().getTllist();
            // A fresh adapter replaces any earlier one on each success, so a repeated load shows
            // only the latest reply instead of appending to it.
            AdapterParticipationRecord adapterParticipationRecord=new AdapterParticipationRecord(R.layout.participation_record_item);
            adapterParticipationRecord.addData(tllist);
            participationRecord.setAdapter(adapterParticipationRecord);
        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        dimissLoadingBar();
        Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
    }
}
