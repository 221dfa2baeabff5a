/*
 * Shows the guild's members with a search by user number or name. It keeps two lists: copyDatas,
 * the full list set by showGuildMember, and datas, the list the adapter displays, which searchData
 * refills. A search-button click filters copyDatas into datas, and emptying the text box puts the
 * whole list back. The adapter is created in firstInit, so showGuildMember and searchData need
 * that to have run first.
 */
package com.melbelia.playtogether.ui.mine.guild;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.guild.GuildInfoDto;
import com.melbelia.playtogether.ui.mine.guild.adapter.GuildMemberListAdapter;
import com.norsarix.library.activity.MBaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class GuildMemberFragment extends MBaseFragment {

    @BindView(R.id.lu_member_list_view)
    ListView listView;
    @BindView(R.id.lu_member_edit_text)
    EditText editText;
    /**
     * Shared with the adapter by reference and only cleared and refilled in place, so the adapter
     * keeps seeing the changes.
     */
    private List<GuildInfoDto.GuildMember> datas = new ArrayList<>();
    private GuildMemberListAdapter mAdapter;
    /**
     * The unfiltered member list, which only showGuildMember changes.
     */
    private List<GuildInfoDto.GuildMember> copyDatas = new ArrayList<>();
    /**
     * Passed to the list adapter, and GuildActivity passes 1 for managers.
     */
    private long isManage;

    public GuildMemberFragment(long isManager) {
        isManage = isManager;
    }


    @Override
    protected int getViewId() {
        return R.layout.fragment_guild_member;
    }

    @Override
    protected void initListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // clearing the search box restores the full member list
                if (charSequence.length() == 0) {
                    searchData(copyDatas);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void firstInit(Bundle savedInstanceState) {
        mAdapter = new GuildMemberListAdapter(mContext, datas, isManage);
        listView.setAdapter(mAdapter);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorMessage(String code, String message, boolean isShowErrorLayout) {

    }


    @OnClick(R.id.lu_member_search)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.lu_member_search:
                String content = editText.getText().toString().trim();
                search(content);
                break;
        }
    }

    private void search(String content) {
        // The query was trimmed, so a blank or whitespace-only query returns here and leaves the
        // current list as it is. StringUtils.isEmpty also treats null as empty.
        if (StringUtils.isEmpty(content)) {
            return;
        }
        List<GuildInfoDto.GuildMember> searchDatas = new ArrayList<>();
        // Filters copyDatas, the full list, so each search starts from all members.
        for (GuildInfoDto.GuildMember data : copyDatas) {
            // Checks the decimal user number first, then the name, adding each member at most
            // once. Matching is a case-sensitive substring test. Example: "12" matches user number
            // 3120 and the name "a12b".
            if ((data.getUserNo() + "").contains(content)) {
                searchDatas.add(data);
            } else if (data.getUserName().contains(content)) {
                searchDatas.add(data);
            }
        }
        searchData(searchDatas);
    }

    /**
     * Changes only what is displayed and leaves copyDatas alone, and null shows an empty list.
     */
    public void searchData(List<GuildInfoDto.GuildMember> guildMemberList) {
        datas.clear();
        if (guildMemberList != null) {
            datas.addAll(guildMemberList);
        }
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Resets both lists, so any active filter is dropped, and null empties both.
     */
    public void showGuildMember(List<GuildInfoDto.GuildMember> guildMemberList) {
        datas.clear();
        copyDatas.clear();
        if (guildMemberList != null) {
            datas.addAll(guildMemberList);
            copyDatas.addAll(guildMemberList);
        }
        mAdapter.notifyDataSetChanged();
    }
}
