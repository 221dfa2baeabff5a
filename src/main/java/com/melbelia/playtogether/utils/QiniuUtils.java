package com.melbelia.playtogether.utils;

import com.blankj.utilcode.util.LogUtils;
import com.melbelia.playtogether.BuildConfig;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.Recorder;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.norsarix.library.http.HttpHelper;
import com.yanzhenjie.kalle.Kalle;
import com.yanzhenjie.kalle.simple.SimpleCallback;
import com.yanzhenjie.kalle.simple.SimpleResponse;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads local files to Qiniu storage one after another, after fetching an upload token from the
 * app server.
 */
public class QiniuUtils {

    public static QiniuUtils instance = new QiniuUtils();

    public static synchronized QiniuUtils getInstance() {
        return instance;
    }

    public static UploadManager uploadManager;

    /**
     * This must run before any upload, because upImage calls put on uploadManager and that field
     * stays null until here.
     */
    public static void init() {
        // This recorder keeps nothing: set and del do nothing, and get always returns an empty
        // array.
        Recorder recorder = new Recorder() {
            @Override
            public void set(String s, byte[] bytes) {

            }

            @Override
            public byte[] get(String s) {
                return new byte[0];
            }

            @Override
            public void del(String s) {

            }
        };

        // With these sizes a file of 1048576 bytes or more is sent in 524288-byte chunks, so a 3
        // MiB file goes up as 6 chunks.
        Configuration configuration = new Configuration.Builder()
        .chunkSize(512 * 1024)  // 分片上传时，每片的大小
        .putThreshhold(1024 * 1024)  // 启用分片上传阀值
        .connectTimeout(10) // 链接超时，单位秒
        .useHttps(false)  // 是否使用https上传域名 (the replacement server speaks plain http)
        .responseTimeout(60) // 服务器响应超时，单位秒
        .recorder(recorder)
        .recorder(recorder, null)  // keyGen 分片上传时，生成标识符，用于片记录文件创建
        .zone(new FixedZone(new String[]{BuildConfig.SERVER_URL.replaceFirst("^https?://", "") + "qiniu"}))
        .build();

            //重用uploadManager
        uploadManager = new UploadManager(configuration);
    }


    /**
     * picNum and urls are static, so only one upload run may be in progress at a time. The results
     * come back in path order.
     */
    public static void uploadFileList(List<String> paths, onUploadImageCallBack callBack) {
        picNum = 0;
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/common/getToken.json"))
                .perform(new SimpleCallback<TokenDto>() {
                    @Override
                    public void onResponse(SimpleResponse<TokenDto, String> response) {
                        if (response.isSucceed()) {
                            urls = new ArrayList<>();
                            // An empty videoName means each key is only the fixed prefix plus the
                            // current millis.
                            upImage("", response.succeed(), paths, callBack);
                        } else {
                            callBack.onError();
                        }
                    }

                    @Override
                    public void onException(Exception e) {
                        super.onException(e);
                        callBack.onError();
                    }
                });

    }

    /**
     * This is the single-file variant. videoName is appended to the storage key, so the key ends
     * with it.
     */
    public static void uploadFile(String paths, String videoName, onUploadImageCallBack callBack) {
        picNum = 0;
        List<String> list = new ArrayList<>();
        list.add(paths);
        Kalle.post(HttpHelper.BaseHostUrl.concat("api/common/getToken.json"))
                .perform(new SimpleCallback<TokenDto>() {
                    @Override
                    public void onResponse(SimpleResponse<TokenDto, String> response) {
                        if (response.isSucceed()) {
                            urls = new ArrayList<>();
                            upImage(videoName, response.succeed(), list, callBack);
                        } else {
                            callBack.onError();
                        }
                        LogUtils.e("进入了");
                    }

                    @Override
                    public void onException(Exception e) {
                        super.onException(e);
                        callBack.onError();
                    }
                });

    }


    /**
     * Each successful upload advances picNum and calls this method again, and the run ends when
     * picNum equals paths.size(). An empty list reports an empty result at once.
     */
    private static void upImage(String videoName, TokenDto dto, List<String> paths, onUploadImageCallBack callBack) {
        if (picNum == paths.size()) {
            callBack.onResult(urls);
        } else {
            File file = new File(paths.get(picNum));
            // Missing files are skipped without an error, so the URL list can be shorter than
            // paths.
            if (!file.exists()) {
                picNum++;
                upImage(videoName, dto, paths, callBack);
                return;
            }
            String data = paths.get(picNum);
            // For example, millis 1234 and videoName "clip.mp4" give the key
            // "android_bxpw_1234clip.mp4".
            String key = "android_bxpw_" + System.currentTimeMillis() + videoName;
            String token = dto.token;
            uploadManager.put(data, key, token, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject res) {
                            if (info.isOK()) {
                                try {
                                    // The URL is prefix plus the key the server returned, so
                                    // prefix "p/" and key "k" give "p/k".
                                    urls.add(dto.prefix.concat(res.getString("key")));
                                    picNum++;
                                    upImage(videoName, dto, paths, callBack);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // One failed upload ends the run, and URLs already collected are
                                // not reported.
                                callBack.onError();
                            }
                        }
                    }, null);
        }
    }


    public onUploadImageCallBack mCallBack;

    /**
     * picNum is the index of the next path to upload. urls holds the URLs collected so far in this
     * run.
     */
    private static int picNum = 0;
    private static List<String> urls;

    public void setCallBack(onUploadImageCallBack callBack) {
        mCallBack = callBack;
    }

    public interface onUploadImageCallBack {
        void onResult(List<String> urls);

        void onError();
    }

    /**
     * token authorises the upload, and prefix is joined in front of each returned key to form its
     * URL.
     */
    public static class TokenDto {
        public String token;
        public String prefix;
    }

}
