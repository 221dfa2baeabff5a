package com.melbelia.playtogether.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes this device's push alias. Each request carries a sequence number (callers
 * bump {@link #sequence} first), which the push service reports back with the result.
 */
public class TagAliasOperatorHelper {

    public static final int ACTION_SET = 2;
    public static final int ACTION_DELETE = 3;

    /** The last sequence number used; callers increment it before each request. */
    public static int sequence = 1;

    private static final TagAliasOperatorHelper INSTANCE = new TagAliasOperatorHelper();

    public static class TagAliasBean {
        public int action;
        public String alias;
        public boolean isAliasAction;

        @Override
        public String toString() {
            return "TagAliasBean{action=" + action + ", alias='" + alias + "', isAliasAction=" + isAliasAction + '}';
        }
    }

    private TagAliasOperatorHelper() {
    }

    public static TagAliasOperatorHelper getInstance() {
        return INSTANCE;
    }

    /** Sends an alias request; a request that is not an alias action, or has no known action, is ignored. */
    public void handleAction(Context context, int sequence, TagAliasBean tagAliasBean) {
        if (context == null || tagAliasBean == null || !tagAliasBean.isAliasAction) {
            return;
        }
        switch (tagAliasBean.action) {
            case ACTION_SET:
                JPushInterface.setAlias(context.getApplicationContext(), sequence, tagAliasBean.alias);
                break;
            case ACTION_DELETE:
                JPushInterface.deleteAlias(context.getApplicationContext(), sequence);
                break;
            default:
                break;
        }
    }
}
