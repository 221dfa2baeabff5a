// Stand-in for BigImageViewPager's ImagePreview (library not served): a builder that opens a full-screen
// Dialog showing the chosen image (loaded by Glide); a tap closes it.
package cc.shinichi.library;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike BigImageViewPager, whose start() opens an activity with a swipeable, zoomable pager over
 * the whole list, this stub shows only the one image at the index (clamped into the list) in a
 * plain full-screen dialog, and the download-button, load-strategy, zoom-duration and drag-close
 * setters change nothing.
 */
public class ImagePreview {

    public enum LoadStrategy {
        NetworkAuto
    }

    private static final ImagePreview INSTANCE = new ImagePreview();

    private Context context;
    private final List<String> imageList = new ArrayList<>();
    private int index;
    private int errorPlaceHolder;

    public static ImagePreview getInstance() {
        return INSTANCE;
    }

    public ImagePreview setContext(Context context) {
        this.context = context;
        return this;
    }

    public ImagePreview setIndex(int index) {
        this.index = index;
        return this;
    }

    public ImagePreview setImage(String image) {
        imageList.clear();
        imageList.add(image);
        return this;
    }

    public ImagePreview setImageList(List<String> images) {
        imageList.clear();
        if (images != null) {
            imageList.addAll(images);
        }
        return this;
    }

    public ImagePreview setShowDownButton(boolean showDownButton) {
        return this;
    }

    public ImagePreview setLoadStrategy(LoadStrategy loadStrategy) {
        return this;
    }

    public ImagePreview setZoomTransitionDuration(int duration) {
        return this;
    }

    public ImagePreview setEnableDragClose(boolean enableDragClose) {
        return this;
    }

    public ImagePreview setErrorPlaceHolder(int errorPlaceHolder) {
        this.errorPlaceHolder = errorPlaceHolder;
        return this;
    }

    /** Opens the preview of image {@code index}, then clears the builder for the next use. */
    public void start() {
        if (context == null || imageList.isEmpty()) {
            reset();
            return;
        }
        int shown = Math.max(0, Math.min(index, imageList.size() - 1));
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setOnClickListener(v -> dialog.dismiss());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(imageView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.BLACK));
        }
        RequestOptions options = new RequestOptions();
        if (errorPlaceHolder != 0) {
            options = options.error(errorPlaceHolder);
        }
        Glide.with(context).load(imageList.get(shown)).apply(options).into(imageView);
        dialog.show();
        reset();
    }

    private void reset() {
        context = null;
        imageList.clear();
        index = 0;
        errorPlaceHolder = 0;
    }
}
