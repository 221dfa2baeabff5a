/*
 * Launches the PictureSelector picker in fixed setups: camera or gallery, one or several images, a
 * square crop or compression, or a single video. Every launcher uses the same white theme and
 * hands its result back to the given activity under the caller's request code. Two overloads take
 * an Activity instead of an MBaseActivity but keep identical settings. clearCache removes the
 * library's cached files.
 */
package com.melbelia.playtogether.utils;

import android.app.Activity;

import com.melbelia.playtogether.R;
import com.luck.picture.lib.PictureSelectionModel;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.norsarix.library.activity.MBaseActivity;

public class PictureUtils {

    /**
     * 图片选取 统一处理方法
     */
    public static void openCompress(int whereFrom, MBaseActivity activity, int requestCode) {
        // Only 1 picks the camera; any other value, including 0 or a negative number, opens the
        // gallery.
        if (whereFrom == 1) {
            //相机
            openCamera(activity, requestCode);
        } else {
            //相册
            openAluamOne(activity, requestCode);
        }
    }

    /**
     * 打开相机
     */
    public static void openCamera(MBaseActivity activiyOrFragment, int requestCode) {
        // Single shot with no crop; compression is switched on, but images under 500 KB are
        // skipped.
        PictureSelector.create(activiyOrFragment)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .enableCrop(false)// 是否裁剪 true or false
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .forResult(requestCode);
    }

    /**
     * 打开相机 1:1crop
     */
    public static void openCameraRectangle(MBaseActivity activiyOrFragment, int requestCode) {
        // Forces a fixed 1:1 crop frame that can be dragged and scaled. No compression is set
        // here, unlike openCamera.
        PictureSelector.create(activiyOrFragment)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .scaleEnabled(true)
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .forResult(requestCode);
    }

    /**
     * 打开相机 1:1crop
     */
    public static void openCameraRectangle(Activity activiyOrFragment, int requestCode) {
        // Same settings as the MBaseActivity overload above, so a change to one should be copied
        // to the other.
        PictureSelector.create(activiyOrFragment)
                .openCamera(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .enableCrop(true)// 是否裁剪 true or false
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .withAspectRatio(1, 1)
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .scaleEnabled(true)
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .forResult(requestCode);
    }

    /**
     * 打开相册 单选
     */
    public static void openAluamOne(MBaseActivity activity, int requestCode) {
        // Three-column gallery grid with a single pick and no crop; images of 500 KB or more are
        // compressed.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageSpanCount(3)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .forResult(requestCode);
    }

    /**
     * 打开相册 单选裁剪 1:1crop
     */
    public static void openAluamOneRectangle(MBaseActivity activity, int requestCode) {
        // Square crop from the gallery with the in-grid camera entry turned off, so only existing
        // photos can be chosen.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageSpanCount(3)
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(false)
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * 打开相册 单选裁剪 1:1crop
     */
    public static void openAluamOneRectangle(Activity activity, int requestCode) {
        // Mirrors the MBaseActivity overload above setting for setting.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .imageSpanCount(3)
                .enableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(1, 1)
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)//是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isCamera(false)
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .scaleEnabled(true)
                .forResult(requestCode);
    }

    /**
     * 打开相册 多选
     */
    public static void openAluamMore(MBaseActivity activity, int requestCode, int number) {
        // number caps how many images can be picked, and the grid also offers a camera entry.
        // Picked images of 500 KB or more are compressed, giving a list that ImagePart.getPart can
        // turn into upload bodies.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .theme(R.style.picture_white_style)
                .maxSelectNum(number)
                .imageSpanCount(3)
                .enableCrop(false)
                .compress(true)
                .minimumCompressSize(500)// 小于500kb的图片不压缩
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isCamera(true)
                .forResult(requestCode);
    }

    /**
     * 打开相册-视频
     */
    public static void openAluamOneByVideo(MBaseActivity activity, int second, int requestCode) {
        // Allows only videos of at least 1 second, at quality 0. The builder is kept in a variable
        // so the length limits can be added before launching.
        PictureSelectionModel pictureSelectionModel = PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofVideo())
                .theme(R.style.picture_white_style)
                .imageSpanCount(3)
                .videoMinSecond(1)
                .videoQuality(0)
                .selectionMode(PictureConfig.SINGLE);// 多选 or 单选

        // 未指定时长时默认最长1800秒
        if (second != 0) {
            // The same limit applies to choosing and to recording. For example, second = 15 caps
            // both at 15 seconds. Any nonzero value, even a negative one, is passed through
            // unchanged.
            pictureSelectionModel.videoMaxSecond(second).recordVideoSecond(second);
        } else {
            pictureSelectionModel.videoMaxSecond(1800).recordVideoSecond(1800);
        }
        // Launches only after both length limits have been applied.
        pictureSelectionModel.forResult(requestCode);
    }

    /**
     * OkHttp file bodies read their file only when sent. If the files ImagePart reads sit in this
     * cache, clear it only after those uploads finish.
     */
    public static void clearCache(MBaseActivity activity) {
        //清除缓存文件
        PictureFileUtils.deleteCacheDirFile(activity);
    }
}
