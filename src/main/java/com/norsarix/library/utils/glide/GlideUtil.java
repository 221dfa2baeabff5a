/*
 * Wraps Glide loads into image views and view backgrounds. Each image-view method goes through
 * request, which picks the context and adds the placeholder, and then applies a crop or shape
 * transform before loading into the view. Before init runs, each load falls back to the view's
 * application context and clearMemory does nothing.
 */
package com.norsarix.library.utils.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

/**
 * Image loading with Glide. Loads are bound to the application context (set by init), so a load
 * started from a screen that is closing does not fail. A placeholder of -1 (or 0) means none.
 */
public class GlideUtil {

    /**
     * Set only by init, and read by every load and by clearMemory.
     */
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    private static Context context(View view) {
        // Falls back to the view's application context, so loads still work if init never ran.
        return appContext != null ? appContext : view.getContext().getApplicationContext();
    }

    private static RequestBuilder<Drawable> request(Object model, ImageView imageView, int placeholder) {
        RequestBuilder<Drawable> builder = Glide.with(context(imageView)).load(model);
        // Only a positive resource id counts as a placeholder. The same id is also set as the
        // error image, so a failed load shows it too.
        if (placeholder > 0) {
            builder = builder.apply(new RequestOptions().placeholder(placeholder).error(placeholder));
        }
        return builder;
    }

    private static int dp(View view, float dp) {
        // Uses the same rounding as Dp2PxUtil: 10dp at density 3 gives 30 pixels.
        return (int) (dp * view.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void loadPicture(Object model, ImageView imageView) {
        loadPicture(model, imageView, -1);
    }

    public static void loadPicture(Object model, ImageView imageView, int placeholder) {
        request(model, imageView, placeholder).into(imageView);
    }

    public static void loadPictureFitCenter(Object model, ImageView imageView) {
        request(model, imageView, -1).apply(RequestOptions.fitCenterTransform()).into(imageView);
    }

    public static void loadCirclePicture(Object model, ImageView imageView, int placeholder) {
        request(model, imageView, placeholder).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Centre-cropped with large (10dp) rounded corners.
     */
    public static void loadCircleHornPicture(Object model, ImageView imageView, int placeholder) {
        // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped picture
        // rather than on the source image.
        request(model, imageView, placeholder)
                .transform(new CenterCrop(), new RoundedCorners(dp(imageView, 10)))
                .into(imageView);
    }

    /**
     * Centre-cropped with small (5dp) rounded corners.
     */
    public static void loadRoundPicture(Object model, ImageView imageView, int placeholder) {
        request(model, imageView, placeholder)
                .transform(new CenterCrop(), new RoundedCorners(dp(imageView, 5)))
                .into(imageView);
    }

    public static void loadFilePicture(String path, ImageView imageView, int placeholder) {
        // A null path is passed on as a null model instead of being wrapped in a File.
        request(path == null ? null : new File(path), imageView, placeholder).into(imageView);
    }

    /**
     * For local (possibly animated) drawables such as the speaking indicator.
     */
    public static void loadSpeakPicture(int resId, ImageView imageView) {
        request(resId, imageView, -1).into(imageView);
    }

    public static void GlideLocalCicleImg(int resId, ImageView imageView) {
        request(resId, imageView, -1).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Loads the picture as the background of any view (e.g. a room's layout).
     */
    public static void GlideLocalLayoutBg(String url, View layout) {
        // Uses a custom target because the image becomes the view's background, not an ImageView
        // source; the target is bound to the view so Glide can clear it together with the view.
        Glide.with(context(layout)).load(url).into(new CustomViewTarget<View, Drawable>(layout) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                // Replaces whatever background the view had, for example a colour set in the
                // layout.
                getView().setBackground(resource);
            }

            // A failed load leaves the current background unchanged.
            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                // When Glide clears the resource, the background is set to the placeholder, which
                // is null here because no placeholder is set, so the cleared drawable is no longer
                // shown.
                getView().setBackground(placeholder);
            }
        });
    }

    /**
     * Frees Glide's memory cache; call on the main thread.
     */
    public static void clearMemory() {
        // Without init there is no context to reach Glide with, so nothing is cleared.
        if (appContext != null) {
            Glide.get(appContext).clearMemory();
        }
    }
}
