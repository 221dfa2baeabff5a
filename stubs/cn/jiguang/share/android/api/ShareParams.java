// Stand-in for JShare's ShareParams (JiGuang share SDK, not served): what to share.
package cn.jiguang.share.android.api;

import android.graphics.Bitmap;

public class ShareParams {

    private int shareType;
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private Bitmap imageData;

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setImageData(Bitmap imageData) {
        this.imageData = imageData;
    }

    public void setJShareBitmap(Bitmap bitmap) {
        this.imageData = bitmap;
    }
}
