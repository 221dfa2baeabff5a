// Part of the EasyFloat stand-in: receives the float window's view right after its layout is inflated.
package com.lzf.easyfloat.interfaces;

import android.view.View;

public interface OnInvokeView {

    void invoke(View view);
}
