// Stand-in for JShare's BaseResponseInfo (JiGuang sign-in SDK, not served): the platform's raw answer as JSON.
package cn.jiguang.share.android.model;

public class BaseResponseInfo {

    private String originData;

    public String getOriginData() {
        return originData;
    }

    public void setOriginData(String originData) {
        this.originData = originData;
    }
}
