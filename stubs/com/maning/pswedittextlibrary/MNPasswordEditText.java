// Stand-in for maning's MNPasswordEditText (library not served): a masked, digits-only EditText for a
// 6-character payment password.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MNPasswordEditText extends AppCompatEditText {

    private static final int TOTAL_LENGTH = 6;

    public MNPasswordEditText(Context context) {
        this(context, null);
    }

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(TOTAL_LENGTH)});
        setSingleLine(true);
    }
}
