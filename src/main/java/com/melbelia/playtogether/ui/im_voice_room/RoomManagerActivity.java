/*
 * Shows the room manager layout and nothing else: every lifecycle hook and request callback is
 * empty, so the screen loads no data and ignores request results.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.view.View;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;

public class RoomManagerActivity extends BaseActivity {

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_room_manager;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void presenter() {

    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {

    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {

    }
}
