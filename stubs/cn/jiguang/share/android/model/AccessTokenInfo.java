// Stand-in for JShare's AccessTokenInfo (JiGuang sign-in SDK, not served): an authorization.
package cn.jiguang.share.android.model;

public class AccessTokenInfo extends BaseResponseInfo {

    private final String token;
    private final long expiresIn;
    private final String openid;

    public AccessTokenInfo(String token, long expiresIn, String openid) {
        this.token = token;
        this.expiresIn = expiresIn;
        this.openid = openid;
    }

    public String getToken() {
        return token;
    }

    public long getExpiresIn() {
        return expiresIn;
    }

    public String getOpenid() {
        return openid;
    }
}
