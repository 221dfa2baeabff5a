/*
 * Report screen for one user. initData fetches the complaint reasons and shows them as tags in a
 * grid, where a tap keeps one tag checked. Submit posts the checked reason with the reported
 * user's id and closes the screen on success. Requests go straight through RetroGiftfitUtils
 * listeners, not the presenter, so RequestSuccess and RequestError do nothing here. listTag is
 * shared: the fetch fills it, the grid adapter reads it, taps change its checked flags and Submit
 * reads them back.
 */
package com.melbelia.playtogether.ui.im_voice_room;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.app.BaseActivity;
import com.melbelia.playtogether.dto.im.ReportBean;
import com.melbelia.playtogether.dto.im.TagBean;
import com.melbelia.playtogether.im_mvp.Contacts;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetroGiftfitUtils;
import com.melbelia.playtogether.ui.im_voice_room.adapter.TagAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportActivity extends BaseActivity {
    @BindView(R.id.tag_grid_view)
    GridView tagGridView;
    @BindView(R.id.submit)
    TextView submit;
    /**
     * One TagBean per reason, in server order. A tag's grid position equals its index here, which
     * the click handler relies on.
     */
    private List<TagBean> listTag = new ArrayList<>();
    /**
     * Id of the reported user, taken from the "anchor_id" extra and sent as targetUserId.
     */
    private String userId;

    @Override
    protected View getIbarLayout() {
        return null;
    }

    @Override
    protected int initLayout() {
        return R.layout.activity_report2;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        userId = bundle.getString("anchor_id");
    }

    @Override
    protected void initData() {
        showLoadingBar();
        RetroGiftfitUtils.getInstance().postNews("api/user/getComplainWordList.json", null, null, null).setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                dimissLoadingBar();
                ReportBean reportBean = GsonUtils.fromJson(jsonStr, ReportBean.class);
                // Every tag starts unchecked, so Submit sends nothing until the user taps one.
                for (int i = 0; i < reportBean.getData().size(); i++) {
                    listTag.add(new TagBean(reportBean.getData().get(i).getWordName(), false, reportBean.getData().get(i).getId()));
                }

                TagAdapter tagAdapter = new TagAdapter(listTag, ReportActivity.this);

                tagGridView.setAdapter(tagAdapter);
                tagGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The tapped tag is checked and every other one is cleared, so at most one
                        // stays checked. For example, tapping position 2 after position 0 leaves
                        // only index 2 set.
                        listTag.get(position).setChecked(true);
                        for (int i = 0; i < listTag.size(); i++) {
                            if (i != position) {
                                listTag.get(i).setChecked(false);
                            }
                        }
                        // The adapter must be told to redraw, because the flags were changed on
                        // the shared list rather than through the adapter.
                        tagAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onError(String error) {
                // On error the loading bar is dismissed, a log line is written and the error is shown.
                dimissLoadingBar();
                Log.e("error", "error:" + error);
                Toast.makeText(ReportActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void presenter() {

    }

    @OnClick({R.id.back, R.id.submit})
    public void onView(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.submit:
                // submitData runs once per checked tag. Because of the single-selection rule that
                // is at most one call, and none if no tag was tapped.
                for (TagBean tag : listTag) {
                    if (tag.isChecked()) submitData(tag.getName());
                }
                break;
        }
    }

    /**
     * 提交举报信息到服务器
     *
     * @param content 内容
     */
    private void submitData(String content) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", Contacts.TOKEN);
        map.put("targetUserId", userId);
        map.put("content", content);
        Long[] com = new Long[1];
        com[0] = 1L;
        RetroGiftfitUtils.getInstance().postLongNews("api/user/complain.json", null, map, null, com).setOnHttpListener(new RetroGiftfitUtils.OnHttpListener() {
            @Override
            public void onSuccess(String jsonStr) {
                Log.e("jsonStr", jsonStr);
                // The screen closes only on success; on error it stays open, so the user can
                // submit again.
                finish();
            }

            @Override
            public void onError(String error) {
                Log.e("jsonStr", error);
                Toast.makeText(ReportActivity.this, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {

    }

    @Override
    public void RequestError(String errorMsg, String mUrl) {

    }
}
