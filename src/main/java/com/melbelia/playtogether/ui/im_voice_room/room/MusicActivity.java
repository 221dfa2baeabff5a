/*
 * Lets the user pick a track from either the device's music list or an online list, and hands the
 * choice back to the launching screen as a result. On start it loads device tracks through
 * MusicLoader into the local list. Tapping the online tab sends a paged GET whose reply arrives in
 * RequestSuccess, which fills the online list. The two tab labels switch which RecyclerView is
 * visible and recolor themselves. Tapping a row in either list puts the track's id, url and a
 * fixed duration into the launching intent, sets result code 1 and finishes the activity.
 */
package com.melbelia.playtogether.ui.im_voice_room.room;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.MusicBean;
import com.melbelia.playtogether.ui.home.adapter.im_adapter.AdapterLocalMusic;
import com.melbelia.playtogether.ui.home.adapter.im_adapter.AdapterMusic;
import com.melbelia.playtogether.widget.im.MusicLoader;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MusicActivity extends BaseActivity {

    @BindView(R.id.music_list)
    RecyclerView musicList;
    @BindView(R.id.music_list_local)
    RecyclerView musicListLocal;
    @BindView(R.id.local_music)
    TextView localMusic;
    @BindView(R.id.on_line_music)
    TextView onLineMusic;
    private AdapterMusic adapterMusic;
    private AdapterLocalMusic adapterLocalMusic;
    /**
     * Holds the online tracks from the last successful reply. It starts empty and is replaced by
     * the server list, never appended to.
     */
    private List<MusicBean.DataBean.MusicListBean> musicListData=new ArrayList<>();
    /**
     * Stays null until playLocalMusic runs. The local click handler indexes it by adapter
     * position, so it must match the rows the local adapter shows.
     */
    private List<MusicLoader.MusicInfo> localMusiclist;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_music;
    }

    @Override
    protected void initView() {
        // Both lists are set up once here, but their adapters are attached later: the local one in
        // initData, the online one only after a reply arrives.
        baseInitRecyclerveiw(musicList);
        baseInitRecyclerveiw(musicListLocal);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reapplied on every resume, so the transparent status bar is restored each time the
        // activity returns to the front.
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().init();
        hideSystemBar();

    }

    @Override
    protected void initData() {
        //初始化的时候，先展示本机的音乐列表
        playLocalMusic();
    }

    @Override
    protected void presenter() {

    }
    //展示本地音乐列表
    private void playLocalMusic() {
        //本地音乐列表
         MusicLoader musicLoader = MusicLoader.instance(getContentResolver());
        // Kept in a field because the click handler below looks up tracks by position in this
        // list.
        localMusiclist = musicLoader.getMusicList();

        // A new adapter is built on every call, so each press of the local tab replaces the
        // previous adapter and its click listener rather than adding rows to it.
        adapterLocalMusic = new AdapterLocalMusic(R.layout.music_item);
        adapterLocalMusic.addData(localMusiclist);
        musicListLocal.setAdapter(adapterLocalMusic);
        adapterLocalMusic.setOnItemClickListener(new  OnItemClickListener() {
                                                         @Override
                                                         public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                                                             // Reuses the intent that started this activity as
                                                             // the result, so any extras the caller sent come
                                                             // back alongside the chosen track.
                                                             Intent intent = getIntent();
                                                             intent.putExtra("music_id", (int)localMusiclist.get(position).getId());
                                                             intent.putExtra("music_url", localMusiclist.get(position).getUrl());
                                                             // Always the fixed value 120, not read from the
                                                             // track.
                                                             intent.putExtra("music_duration", 120);//设置音频播放的总时长
                                                             // Only local picks set is_local. Online picks leave
                                                             // it out and send music_lyric instead, which is how
                                                             // the receiver can tell the two apart.
                                                             intent.putExtra("is_local",true);
                                                             // Result code 1 is used for both local and online
                                                             // picks.
                                                             setResult(1, intent);
                                                             finish();
                                                         }
                                                     });

    }

    private void initAdapter() {


    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        // Replies of any other type are ignored here.
        if (data instanceof MusicBean) {
            if ("api/mall/music_list".equals(mUrl)) {
                // The loading bar is dismissed for any music-list reply, even one whose code is
                // not "200", so a rejected fetch does not leave it showing.
                dimissLoadingBar();
            }
            // Only a "200" code fills the list. Any other code leaves the online list unchanged
            // and shows no message.
            if ("api/mall/music_list".equals(mUrl) && ((MusicBean) data).getCode().equals("200")) {
                // For example, a reply holding three tracks replaces musicListData with those
                // three, and a fresh adapter shows exactly them.
                musicListData=((MusicBean) data).getData().getMusic_list();
                adapterMusic = new AdapterMusic(R.layout.music_item);
                adapterMusic.addData(musicListData);
                musicList.setAdapter(adapterMusic);
                adapterMusic.setOnItemClickListener(new  OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        Intent intent = getIntent();
                        // Reads the track from the reply captured by this listener, which is the
                        // same list given to the adapter, so the position maps to the tapped row.
                        intent.putExtra("music_id", ((MusicBean) data).getData().getMusic_list().get(position).getId());
                        intent.putExtra("music_url", ((MusicBean) data).getData().getMusic_list().get(position).getUrl());
                        intent.putExtra("music_lyric", ((MusicBean) data).getData().getMusic_list().get(position).getLyrics());
                        intent.putExtra("music_duration", 120);
                        setResult(1, intent);
                        finish();
                    }
                });

            }


        }
    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {
        // Every failed request hides the loading bar and shows the url and message as a short
        // toast, e.g. "api/mall/music_list:timeout".
        dimissLoadingBar();
        ToastUtils.showShort(mUrl+":"+errorMsg);
    }

     /**
     * MethodName: requestMusicList
     * Description: 拿音乐
     **/

    private void requestMusicList() {
        // The bar shown here is hidden again in RequestSuccess or RequestError when the reply for
        // this url comes back.
        showLoadingBar();
        Map<String, Object> map = new HashMap<>();
        // The inherited page and row values are sent as the page and limit parameters.
        map.put("page", page);
        map.put("limit", row);
        // The reply is parsed into MusicBean and handed back with this same url, which is how
        // RequestSuccess recognises it.
        mPresenter.OnGetRequest("api/mall/music_list", null, map, MusicBean.class);
    }

    @OnClick({R.id.local_music, R.id.on_line_music})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.local_music:
                // Refreshes the existing local adapter only when tracks were loaded;
                // playLocalMusic below then builds a new adapter anyway.
                if (localMusiclist != null && localMusiclist .size() > 0) {
                    if (adapterLocalMusic != null) {
                        adapterLocalMusic.notifyDataSetChanged();
                    }
                }
                musicList.setVisibility(View.GONE);
                musicListLocal.setVisibility(View.VISIBLE);
                // The selected tab's label turns white and the other turns grey (#666666).
                localMusic.setTextColor(Color.WHITE);
                onLineMusic.setTextColor(Color.parseColor("#666666"));

                playLocalMusic();
                break;
            case R.id.on_line_music:
                if (musicListData != null && musicListData.size() > 0) {
                    // The stored online list is replaced with an empty one before the new request
                    // is sent.
                    musicListData = new ArrayList<>();
                    if (adapterMusic != null) {
                        adapterMusic.notifyDataSetChanged();
                    }
                }
                // Every press of the online tab sends a new request, even when a list is already
                // shown.
                musicList.setVisibility(View.VISIBLE);
                musicListLocal.setVisibility(View.GONE);
                localMusic.setTextColor(Color.parseColor("#666666"));
                onLineMusic.setTextColor(Color.WHITE);

                requestMusicList();
                break;
        }
    }




}
