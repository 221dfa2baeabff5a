// Stand-in for EasyFloat's FloatCallbacks (library not served): callbacks registered with
// registerCallback { builder -> builder.show { view -> ... } }.
package com.lzf.easyfloat.interfaces;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class FloatCallbacks {

    public static class Builder {
        public Function1<View, Unit> show;

        /** Called with the float view each time it is shown. */
        public void show(Function1<View, Unit> action) {
            this.show = action;
        }
    }
}
