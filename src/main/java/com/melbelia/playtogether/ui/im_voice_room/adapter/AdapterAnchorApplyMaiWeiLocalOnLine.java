/*
 * Binds seat-application entries, built locally as AnchorMaiWeiApplyLocalBean objects, to rows
 * that show a circular picture and a name. convert picks the picture source for each item: the
 * entry's url when it is non-empty, otherwise its header url loaded through a different GlideUtil
 * loader.
 */
package com.melbelia.playtogether.ui.im_voice_room.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.melbelia.playtogether.R;
import com.melbelia.playtogether.dto.im.AnchorMaiWeiApplyLocalBean;
import com.norsarix.library.utils.glide.GlideUtil;

import java.util.List;

public class AdapterAnchorApplyMaiWeiLocalOnLine extends BaseQuickAdapter<AnchorMaiWeiApplyLocalBean, BaseViewHolder> {
    public AdapterAnchorApplyMaiWeiLocalOnLine(int layoutResId, List<AnchorMaiWeiApplyLocalBean> data) {
        super(layoutResId, data);

    }

    public AdapterAnchorApplyMaiWeiLocalOnLine(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorMaiWeiApplyLocalBean item) {
        ImageView number = helper.getView(R.id.number);
        String url = item.getUrl();
        // TextUtils.isEmpty treats both null and "" as empty, so an item without a url falls
        // through to getHeaderUrl instead of loading nothing. The two branches call different
        // loaders, so the same person can look different depending on which field is filled.
        if (!TextUtils.isEmpty(url)) {
            GlideUtil.loadCirclePicture(url, number, R.drawable.default_image);
        } else {
            GlideUtil.loadCircleHornPicture(item.getHeaderUrl(), number, R.drawable.default_image);
        }
        helper.setText(R.id.personal_name, item.getName());
    }


}
