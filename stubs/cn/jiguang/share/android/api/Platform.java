// Stand-in for JShare's Platform (JiGuang share/sign-in SDK, native, not served): one share/sign-in target,
// named by its class's Name constant; also the share-type and action codes the listeners receive.
package cn.jiguang.share.android.api;

public abstract class Platform {

    public static final int SHARE_IMAGE = 2;

    /** Action codes passed to the listeners. */
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_REMOVE_AUTHORIZING = 7;
    public static final int ACTION_USER_INFO = 8;
    public static final int ACTION_SHARE = 9;

    public abstract String getName();

    @Override
    public String toString() {
        return getName();
    }
}
