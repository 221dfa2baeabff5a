// Stand-in for PictureSelector 2.x (that version is not served; 2.7.3 changed the API): the picker settings builder; forResult starts PictureSelectorActivity.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private final boolean camera;

    private int themeStyleId;
    private int selectionMode = PictureConfig.MULTIPLE;
    private int maxSelectNum = 9;
    private int imageSpanCount = 4;
    private boolean isCamera = true;
    private boolean enableCrop;
    private boolean freeStyleCropEnabled;
    private boolean circleDimmedLayer;
    private boolean showCropFrame = true;
    private boolean showCropGrid = true;
    private boolean scaleEnabled;
    private boolean isDragFrame;
    private int aspectRatioX;
    private int aspectRatioY;
    private boolean compress;
    private int minimumCompressSize = 100;
    private int videoMinSecond;
    private int videoMaxSecond;
    private int videoQuality = 1;
    private int recordVideoSecond = 60;

    PictureSelectionModel(PictureSelector selector, int mimeType, boolean camera) {
        this.selector = selector;
        this.mimeType = mimeType;
        this.camera = camera;
    }

    /** Kept for compatibility; the stand-in picker draws its own plain screen. */
    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    /** Whether the gallery offers a camera entry. */
    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        this.freeStyleCropEnabled = freeStyleCropEnabled;
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        this.circleDimmedLayer = circleDimmedLayer;
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        this.showCropFrame = showCropFrame;
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        this.showCropGrid = showCropGrid;
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean scaleEnabled) {
        this.scaleEnabled = scaleEnabled;
        return this;
    }

    public PictureSelectionModel isDragFrame(boolean isDragFrame) {
        this.isDragFrame = isDragFrame;
        return this;
    }

    /** Crop ratio x:y; the stand-in crops the centre of the image to it. */
    public PictureSelectionModel withAspectRatio(int x, int y) {
        this.aspectRatioX = x;
        this.aspectRatioY = y;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    /** Images up to this many KB are not re-encoded (their compressPath is the original). */
    public PictureSelectionModel minimumCompressSize(int kb) {
        this.minimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel videoMinSecond(int videoMinSecond) {
        this.videoMinSecond = videoMinSecond;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    /** 0 low, 1 high; passed to the camera when recording. */
    public PictureSelectionModel videoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
        return this;
    }

    public PictureSelectionModel recordVideoSecond(int recordVideoSecond) {
        this.recordVideoSecond = recordVideoSecond;
        return this;
    }

    /** Starts the picker; the caller gets the pick in onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) {
            return;
        }
        boolean single = selectionMode == PictureConfig.SINGLE;
        Intent intent = new Intent(activity, PictureSelectorActivity.class)
                .putExtra(PictureSelectorActivity.EXTRA_MIME_TYPE, mimeType)
                .putExtra(PictureSelectorActivity.EXTRA_CAMERA, camera)
                .putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT, single ? 1 : Math.max(1, maxSelectNum))
                .putExtra(PictureSelectorActivity.EXTRA_SPAN_COUNT, imageSpanCount)
                .putExtra(PictureSelectorActivity.EXTRA_SHOW_CAMERA, isCamera)
                .putExtra(PictureSelectorActivity.EXTRA_CROP, enableCrop)
                .putExtra(PictureSelectorActivity.EXTRA_ASPECT_X, aspectRatioX)
                .putExtra(PictureSelectorActivity.EXTRA_ASPECT_Y, aspectRatioY)
                .putExtra(PictureSelectorActivity.EXTRA_COMPRESS, compress)
                .putExtra(PictureSelectorActivity.EXTRA_MIN_COMPRESS_KB, minimumCompressSize)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_MIN_SECOND, videoMinSecond)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_MAX_SECOND, videoMaxSecond)
                .putExtra(PictureSelectorActivity.EXTRA_VIDEO_QUALITY, videoQuality)
                .putExtra(PictureSelectorActivity.EXTRA_RECORD_SECOND, recordVideoSecond);
        selector.startActivityForResult(intent, requestCode);
    }
}
