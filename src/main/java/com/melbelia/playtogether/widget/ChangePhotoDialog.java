package com.melbelia.playtogether.widget;

import android.content.Context;

import com.norsarix.library.widget.SelectPhotoDialog;

/**
 * Bottom sheet for one of the user's photos: 删除 (onOneClick), 更换 (onTwoClick) or 取消. Each
 * choice closes the sheet first.
 */
public class ChangePhotoDialog extends SelectPhotoDialog {

    public interface onClickItem extends SelectPhotoDialog.onClickItem {
    }

    public ChangePhotoDialog(Context context) {
        super(context, "删除", "更换");
    }
}
