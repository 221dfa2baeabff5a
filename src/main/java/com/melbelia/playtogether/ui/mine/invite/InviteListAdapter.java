/*
 * Lists invited users by name. newView attaches a ButterKnife-bound ViewHolder to each new row
 * view as its tag, and holderView reads that tag back to set the user name. The data list comes
 * from the caller, which refills it and notifies the adapter.
 */
package com.melbelia.playtogether.ui.mine.invite;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.invite.InviteUserDto;
import com.norsarix.library.adapter.MBaseAdapter;

import java.util.List;

public class InviteListAdapter extends MBaseAdapter<InviteUserDto> {

    public InviteListAdapter(Context context, List<InviteUserDto> data) {
        super(context, data, R.layout.item_invite_person);
    }

    @Override
    protected void newView(View convertView, int position) {
        convertView.setTag(new ViewHolder(convertView));
    }

    @Override
    protected void holderView(View convertView, InviteUserDto itemObject, int position) {
        // Reads back the tag set in newView, so a reused row view needs no new view lookup.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        holder.nameText.setText(itemObject.getUserName());
    }

    static class ViewHolder {

        @BindView(R.id.item_invite_person_name)
        TextView nameText;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
