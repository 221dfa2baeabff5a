// Stand-in for JShare's UserInfo (JiGuang sign-in SDK, not served): the signed-in account's profile.
package cn.jiguang.share.android.model;

public class UserInfo extends BaseResponseInfo {

    private final String openid;
    private final String name;
    private final String imageUrl;
    private final int gender;

    public UserInfo(String openid, String name, String imageUrl, int gender) {
        this.openid = openid;
        this.name = name;
        this.imageUrl = imageUrl;
        this.gender = gender;
    }

    public String getOpenid() {
        return openid;
    }

    public String getName() {
        return name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** 1 male, 2 female, 0 unknown. */
    public int getGender() {
        return gender;
    }
}
