/*
 * A bottom dialog offering picture upload, video upload and cancel. The two upload choices go to
 * an optional Callback, and cancel dismisses. Gravity, animation and size are set in onStart, so
 * they are applied each time the dialog is shown.
 */
package com.melbelia.playtogether.widget.chatroom;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melbelia.playtogether.R;

/**
 * 选择图片/视频 弹框
 */
public class SelectPicVideoDialog extends Dialog {
  private Callback callback;

  public SelectPicVideoDialog(Context context) {
    super(context, R.style.Dialog);
    setCanceledOnTouchOutside(true);
    setContentView(R.layout.dialog_select_pic_video);
    ButterKnife.bind(this);

  }

  @Override
  protected void onStart() {
    super.onStart();
    Window window = getWindow();
    // 设置显示位置和动画
    window.setGravity(Gravity.BOTTOM);
    window.setWindowAnimations(R.style.bottom_int_out_dialog_style);
    DisplayMetrics dm = new DisplayMetrics();
    getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

    // A factor of 1.00 keeps the full screen height; for example, 1920 px stays 1920.
    double precent = 1.00;

    int widthPixels = dm.widthPixels;
    int heightPixels = (int) (dm.heightPixels * precent);
    window.setLayout(widthPixels, heightPixels);

  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  @OnClick({R.id.tv_upload_pic, R.id.tv_upload_video, R.id.owner_opt_cancel})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.tv_upload_pic:
        // Upload clicks do not dismiss the dialog; the callback must close it if needed.
        if (callback != null) {
          callback.uploadPic();
        }
        break;
      case R.id.tv_upload_video:
        if (callback != null) {
          callback.uploadVideo();
        }
        break;
      case R.id.owner_opt_cancel:
        dismiss();
        break;
    }
  }

  public interface Callback {
    void uploadPic();

    void uploadVideo();
  }

}
