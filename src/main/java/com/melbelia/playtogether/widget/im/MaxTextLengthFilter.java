package com.melbelia.playtogether.widget.im;

import android.text.InputFilter;
import android.text.Spanned;

import com.blankj.utilcode.util.ToastUtils;

/**
 * Keeps a text field to at most mMaxLength characters: input past the limit is cut off and a
 * toast tells the limit.
 */
public class MaxTextLengthFilter implements InputFilter {

    private final int mMaxLength;

    public MaxTextLengthFilter(int maxLength) {
        this.mMaxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int keep = mMaxLength - (dest.length() - (dend - dstart));
        if (keep <= 0) {
            if (end > start) ToastUtils.showShort("最多输入" + mMaxLength + "个字");
            return "";
        }
        if (keep >= end - start) {
            return null;
        }
        ToastUtils.showShort("最多输入" + mMaxLength + "个字");
        keep += start;
        if (Character.isHighSurrogate(source.charAt(keep - 1))) {
            keep--;
            if (keep == start) return "";
        }
        return source.subSequence(start, keep);
    }
}
