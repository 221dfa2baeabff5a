// Stand-in for EasyFloat (floating-window library, not served): the app float is the given layout added to
// the decor view of the foreground activity (moved along as activities resume, hidden on filtered ones),
// until dismissAppFloat.
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.FloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Unlike EasyFloat, whose app float is a system window added through WindowManager and needing the
 * overlay permission, this stub adds the view to the foreground activity's decor view; the isDebug
 * argument is ignored.
 */
public class EasyFloat {

    private static Application application;
    /** The float window on show, or null. */
    private static Builder current;

    public static void init(Application app, boolean isDebug) {
        if (application != null) {
            return;
        }
        application = app;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                if (current != null) {
                    current.attachTo(activity);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (current != null && current.host == activity) {
                    current.detach();
                }
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Removes the app float window, if one is showing. */
    public static void dismissAppFloat(Context context) {
        Builder shown = current;
        current = null;
        if (shown != null) {
            shown.detach();
        }
    }

    public static class Builder {
        private final Activity activity;
        /**
         * The show and side patterns are stored but never read in this stub, so the float neither
         * sticks to a screen side nor follows the library's show rules.
         */
        private ShowPattern showPattern;
        private SidePattern sidePattern;
        private final Set<String> filter = new HashSet<>();
        private final FloatCallbacks.Builder callbacks = new FloatCallbacks.Builder();
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.TOP | Gravity.START;
        private View view;
        private Activity host;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setShowPattern(ShowPattern showPattern) {
            this.showPattern = showPattern;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        /** Activities on which the float window is not shown. */
        public Builder setFilter(Class<?>... classes) {
            for (Class<?> c : Arrays.asList(classes)) {
                filter.add(c.getName());
            }
            return this;
        }

        public Builder registerCallback(Function1<FloatCallbacks.Builder, Unit> builder) {
            builder.invoke(callbacks);
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        /**
         * The argument is ignored in this stub.
         */
        public Builder startForeground(boolean startForeground) {
            return this;
        }

        /** Inflates the layout and shows it over the activity (or the next one that is not filtered). */
        public void show() {
            dismissAppFloat(activity);
            view = LayoutInflater.from(activity).inflate(layoutId, new FrameLayout(activity), false);
            if (invokeView != null) {
                invokeView.invoke(view);
            }
            current = this;
            attachTo(activity);
        }

        void attachTo(Activity target) {
            if (host == target && view.getParent() != null) {
                return;
            }
            detach();
            boolean filtered = filter.contains(target.getClass().getName());
            if (filtered || target.isFinishing()) {
                return;
            }
            ViewGroup decor = (ViewGroup) target.getWindow().getDecorView();
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity);
            decor.addView(view, lp);
            host = target;
            // Only the show callback exists in this stub; the library's other float callbacks
            // never fire.
            if (callbacks.show != null) {
                callbacks.show.invoke(view);
            }
        }

        void detach() {
            if (view != null && view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            host = null;
        }
    }
}
