/*
 * Wraps a Retrofit ApiService built once inside a lazily created singleton, with OkHttp timeouts,
 * offline and online cache-header interceptors, an RxJava call adapter and Gson conversion. Each
 * request method fills null maps with empty ones, starts the ApiService call on the io scheduler
 * and observes it on AndroidScheduler.mainThread(). It subscribes the observer of a fresh instance
 * that shares the same service, and returns that instance. The caller must call setOnHttpListener
 * on the returned instance, because the observer hands the response text or error message to
 * whatever listener that instance holds when the event arrives. checkNet feeds both interceptors.
 */
package com.melbelia.playtogether.im_mvp.mvpUtils;

import com.melbelia.playtogether.im_mvp.Contacts;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import com.melbelia.playtogether.app.AppApplication;
import com.melbelia.playtogether.im_mvp.ApiService;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rx.Observer;
import rx.schedulers.Schedulers;

public class RetroGiftfitUtils {
  /**
   * Every instance gets this value, but only the singleton's constructor uses it, as the Retrofit
   * base URL.
   */
  private String BASE_URL = Contacts.BOSS_BASE_URL;//接口请求地址


    private ApiService myApiService;

    /**
     * Belongs to one request instance; it is null until the caller sets it and is read when the
     * response or error arrives.
     */
    private OnHttpListener onHttpListener;
    private Retrofit retrofit;
    /**
     * Each instance has its own observer bound to its own listener, so concurrent requests deliver
     * to separate listeners.
     */
    private Observer observer = new Observer<ResponseBody>() {

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {

            if (onHttpListener != null) {

                // getMessage may be null, in which case the listener receives null.
                onHttpListener.onError(e.getMessage());
            }
        }

        @Override
        public void onNext(ResponseBody body) {

            if (onHttpListener != null) {

                try {
                    // the body can be read only once
                    String result = body.string();
                    onHttpListener.onSuccess(result);
                    Log.e("register", "result:" + result);
                } catch (IOException e) {
                    e.printStackTrace();
                    onHttpListener.onError(e.getMessage());
                }
            } else {
                // With no listener, the body is closed unread and the response is dropped, so a
                // listener set afterwards gets nothing.
                body.close();
            }
        }
    };


    private RetroGiftfitUtils() {
        // The directory is "cache2" under external storage, and 10 * 1024 * 1024 makes 10,485,760
        // bytes.
        File cacheFile = new File(Environment.getExternalStorageDirectory(), "cache2");
        int cacheSize = 10 * 1024 * 1024;
        new Cache(cacheFile, cacheSize);
        // Read, connect and write timeouts are each 20 seconds. NoNetInterceptor runs as an
        // application interceptor and NetInterceptor as a network interceptor, so the second sees
        // only requests that actually go out to the network.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .readTimeout(20, TimeUnit.SECONDS)
                .connectTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new NoNetInterceptor())
                .addNetworkInterceptor(new NetInterceptor())
                .retryOnConnectionFailure(true)
                .build();
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .baseUrl(BASE_URL)
                .build();

        // Every request instance shares the service built here through the second constructor.
        myApiService = retrofit.create(ApiService.class);
    }

    /**
     * The holder class loads on the first getInstance call, so the client is built once, lazily,
     * with the JVM guarding that initialization.
     */
    private static class RetroHolder {
        private final static RetroGiftfitUtils retro = new RetroGiftfitUtils();
    }

    /** One request: the shared service, and the listener its caller sets. */
    private RetroGiftfitUtils(ApiService myApiService) {
        this.myApiService = myApiService;
    }

    public static RetroGiftfitUtils getInstance() {
        return RetroHolder.retro;
    }

    public void setOnHttpListener(OnHttpListener onHttpListener) {
        this.onHttpListener = onHttpListener;
    }

    /**
     * Null maps become empty ones so the service call never receives null; the returned instance,
     * not the singleton, carries the listener.
     */
    public RetroGiftfitUtils get(String url, Map<String, Object> headmap, Map<String, Object> map) {

        if (map == null) {
            map = new HashMap<String, Object>();
        }

        if (headmap == null) {
            headmap = new HashMap<String, Object>();
        }

        RetroGiftfitUtils request = new RetroGiftfitUtils(myApiService);
        myApiService.get(url, headmap, map).subscribeOn(Schedulers.io()).
                observeOn(AndroidScheduler.mainThread()).subscribe(request.observer);
        return request;
    }


    /**
     * Follows the same pattern as get, with body sent alongside the query map; a null body becomes
     * a bare Object.
     */
    public RetroGiftfitUtils postNews(String url, Map<String, Object> headmap, Map<String, Object> map, Object body) {
        if (map == null) {
            map = new HashMap<String, Object>();
        }

        if (headmap == null) {
            headmap = new HashMap<String, Object>();
        }

        if (body == null) {
            body = new Object();
        }

        RetroGiftfitUtils request = new RetroGiftfitUtils(myApiService);
        myApiService.postNews(url, headmap, map, body).subscribeOn(Schedulers.io()).
                observeOn(AndroidScheduler.mainThread()).subscribe(request.observer);
        return request;
    }


    public RetroGiftfitUtils postLongNews(String url, Map<String, Object> headmap, Map<String, Object> map, Object body, Long[] complainWordIds) {
        if (map == null) {
            map = new HashMap<String, Object>();
        }

        if (headmap == null) {
            headmap = new HashMap<String, Object>();
        }

        if (body == null) {
            body = new Object();
        }
        RetroGiftfitUtils request = new RetroGiftfitUtils(myApiService);
        // Passes url, headmap, map and complainWordIds to postLongNews.
        myApiService.postLongNews(url, headmap, map, complainWordIds).subscribeOn(Schedulers.io()).
                observeOn(AndroidScheduler.mainThread()).subscribe(request.observer);
        return request;
    }

    public RetroGiftfitUtils deleteNews(String url, Map<String, Object> headmap, Map<String, Object> map) {

        if (map == null) {
            map = new HashMap<String, Object>();
        }

        if (headmap == null) {
            headmap = new HashMap<String, Object>();
        }

        RetroGiftfitUtils request = new RetroGiftfitUtils(myApiService);
        myApiService.deleteAddress(url, headmap, map).subscribeOn(Schedulers.io()).
                observeOn(AndroidScheduler.mainThread()).subscribe(request.observer);
        return request;
    }


    public RetroGiftfitUtils putNews(String url, Map<String, Object> headmap, Map<String, Object> map) {

        if (map == null) {
            map = new HashMap<String, Object>();
        }

        if (headmap == null) {
            headmap = new HashMap<String, Object>();
        }

        RetroGiftfitUtils request = new RetroGiftfitUtils(myApiService);
        myApiService.putNews(url, headmap, map).subscribeOn(Schedulers.io()).
                observeOn(AndroidScheduler.mainThread()).subscribe(request.observer);
        return request;
    }


    public RetroGiftfitUtils postImgNews(String url, Map<String, Object> map, File file) {

        if (map == null) {
            map = new HashMap<String, Object>();
        }

        // The file is always labelled image/png, whatever its content, and goes out as the
        // multipart part "image" under its own name. For photo.jpg, the part has name "image" and
        // filename "photo.jpg".
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part milkImage = MultipartBody.Part.createFormData("image", file.getName(), requestFile);
        RetroGiftfitUtils request = new RetroGiftfitUtils(myApiService);
        myApiService.postImgNews(url, map, milkImage).subscribeOn(Schedulers.io()).
                observeOn(AndroidScheduler.mainThread()).subscribe(request.observer);
        return request;
    }



    public RetroGiftfitUtils postArray(String url, Map<String, Object> headmap, Map<String, Object> map, String[] flieList) {
        if (map == null) {
            map = new HashMap<String, Object>();
        }

        if (headmap == null) {
            headmap = new HashMap<String, Object>();
        }
        RetroGiftfitUtils request = new RetroGiftfitUtils(myApiService);
        myApiService.postArray(url, headmap, map, flieList).subscribeOn(Schedulers.io()).
                observeOn(AndroidScheduler.mainThread()).subscribe(request.observer);
        return request;
    }


    /**
     * onSuccess gets the full response text, and onError gets an exception message, which may be
     * null.
     */
    public interface OnHttpListener {
        void onSuccess(String string);

        void onError(String e);
    }


    /**
     * When checkNet reports no network, the request is rewritten to FORCE_CACHE, so OkHttp answers
     * from cache or returns a 504. The response gets a Cache-Control of only-if-cached with
     * max-stale 60 * 60 = 3600 seconds, one hour. With a network, the request passes through
     * unchanged.
     */
    public class NoNetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (!checkNet(AppApplication.sApplicationContext)) {
                request = request.newBuilder().cacheControl(CacheControl.FORCE_CACHE).build();
                Log.e("无网络", "启用的是缓存");
                Response response = chain.proceed(request);
                Response newResponse = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60)
                        .removeHeader("Pragma")
                        .build();
                return newResponse;
            } else {
                return chain.proceed(request);
            }
        }
    }

    public class NetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            if (checkNet(AppApplication.sApplicationContext)) {
                int maxTime = 2;
                Log.e("有网络缓存", "缓存" + maxTime + "秒");
                Response response = chain.proceed(request);
                Response newResponse = response.newBuilder()
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxTime)
                        .build();

                return newResponse;
            } else {
                return chain.proceed(request);
            }
        }
    }

    /**
     * Returns true only when an active network exists and reports itself available. A missing
     * ConnectivityManager shows a short toast and yields false, as does having no active network.
     */
    public static boolean checkNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            Toast.makeText(context, "异常", Toast.LENGTH_SHORT).show();
        } else {
            manager.getAllNetworkInfo();
            if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {
                return true;
            }
        }
        return false;
    }

}
