/*
 * Sends HTTP requests through one Retrofit ApiService and passes each response body, read as a
 * string, or each error message to an OnHttpListener. The shared instance built in the private
 * constructor owns the OkHttpClient and the service. Each request method subscribes the observer
 * of a fresh per-request instance, and that observer reads its own instance's listener when the
 * result is delivered. Two interceptors call checkNet on every request and rewrite cache headers:
 * one forces cached answers while offline, the other marks live network responses fresh for two
 * seconds.
 */
package com.melbelia.playtogether.im_mvp.mvpUtils;

import com.melbelia.playtogether.im_mvp.Contacts;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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

/**
 * Process-wide singleton. All request methods share one ApiService and one OkHttpClient. Each
 * request gets an instance of its own, with its own observer, so its result goes to the
 * OnHttpListener set on the instance that request returned.
 */
public class RetrofitUtils {
    /**
     * Set only on the shared instance; per-request instances leave it null.
     */
    private Retrofit retrofit;//底层用okhttp
    /**
     * Read by this instance's observer when a result arrives, not when the call starts, so it has
     * to be set before delivery; while null, the result and error are dropped.
     */
    private OnHttpListener onHttpListener;
    /**
     * Built once by the shared instance and handed to every per-request instance, so all requests
     * use the same client and interceptors.
     */
    private ApiService myApiService;
    private String BASE_URL;

    private RetrofitUtils() {
        File file = new File(Environment.getExternalStorageDirectory(), "cache2");
        // 10 * 1024 * 1024 = 10,485,760 bytes, the size limit of a cache directory named "cache2"
        // under the external storage root.
        long cacheSize = 10 * 1024 * 1024;
        Cache cache = new Cache(file, cacheSize);

        // Read, connect and write timeouts are 20 seconds each. NoNetInterceptor is an application
        // interceptor and runs once per call, before OkHttp's cache step. NetInterceptor is a
        // network interceptor and runs only when a call really goes to the network, so it sees
        // live server responses.
        OkHttpClient myCilent = new OkHttpClient.Builder()
                .readTimeout((long) 20, TimeUnit.SECONDS)
                .connectTimeout((long) 20, TimeUnit.SECONDS)
                .writeTimeout((long) 20, TimeUnit.SECONDS)
                .addInterceptor(new NoNetInterceptor())//添加缓存
                .addNetworkInterceptor(new NetInterceptor())//添加缓存
                .retryOnConnectionFailure(true).build();
        // The RxJava adapter lets ApiService methods return Observables, and Gson handles
        // conversion; relative URLs passed to the service resolve against Contacts.BASE_URL.
        retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(myCilent)
                .baseUrl(Contacts.BASE_URL)
                .build();
        // The service proxy is created once here and reused by every request.
        myApiService = retrofit.create(ApiService.class);


    }

    /** One request: the shared service, and the listener its caller sets. */
    private RetrofitUtils(ApiService myApiService) {
        // Builds no client, so it costs only one object per request.
        this.myApiService = myApiService;
    }

    /**
     * The first call triggers RetroHolder's class initialisation, which builds the client and the
     * service.
     */
    public static RetrofitUtils getInstance() {
        return RetroHolder.retro;

    }

    /**
     * The JVM initialises this holder lazily and once, with thread-safe class initialisation, so
     * the shared instance is built exactly once without locking.
     */
    private static class RetroHolder {
        private static final RetrofitUtils retro = new RetrofitUtils();
    }

    /**
     * Sets the listener for the request that returned this instance; passing null silences its
     * result and error.
     */
    public void setOnHttpListener(OnHttpListener onHttpListener) {
        this.onHttpListener = onHttpListener;
    }

    /**
     * 封装一些GET请求的东西在里面,以后就调用这里啦,方便快捷
     *
     * @param params
     * @param headmap
     * @return
     */

    public RetrofitUtils get(String ulr, Map<String, Object> headmap, Map<String, Object> params) {

        // Null maps become empty ones, so ApiService always receives non-null headers and
        // parameters.
        if (params == null) {
            params = new HashMap<>();
        }
        if (headmap == null) {
            headmap = new HashMap<>();
        }
        // A new instance gives this call its own observer and listener slot, so concurrent
        // requests never report to each other's listeners.
        RetrofitUtils request = new RetrofitUtils(myApiService);
        // The network call runs on the io scheduler, and the callbacks are moved to
        // AndroidScheduler.mainThread().
        myApiService.get(ulr, headmap, params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(request.observer);
        // Returns this request, so its caller sets the listener for this result alone.
        return request;

    }
    /**
     * 数组带参数
     * @param ulr
     * @param headmap
     * @param key
     * @return
     */
    public RetrofitUtils getArray(String ulr, Map<String, Object> headmap,  String[] key) {


        // Only the header map gets a default; the key array is passed on unchanged, null included.
        if (headmap == null) {
            headmap = new HashMap<>();
        }

        RetrofitUtils request = new RetrofitUtils(myApiService);
        myApiService.getArray(ulr, headmap, key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(request.observer);
        return request;

    }




    /**
     * ＊＊＊＊＊＊＊＊＊＊＊POST参数为无类型＊＊＊＊＊＊＊＊＊＊＊
     *
     * @param ulr
     * @param headmap
     * @param map
     * @return
     */
    public RetrofitUtils postNews(String ulr, Map<String, Object> headmap, Map<String, Object> map, Object model) {

        if (map == null) {
            map = new HashMap<>();
        }
        if (headmap == null) {
            headmap = new HashMap<String, Object>();
        }
        // A null model becomes a plain new Object(), so the service is never handed null for it.
        if (model == null) {
            model = new Object();
        }
        RetrofitUtils request = new RetrofitUtils(myApiService);
        myApiService.postNews(ulr, headmap, map, model)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(request.observer);
        return request;

    }


    /**
     * 删除
     *
     * @param ulr
     * @param headmap
     * @param map
     * @return
     */
    public RetrofitUtils deleteNews(String ulr, Map<String, Object> headmap, Map<String, Object> map) {

        if (map == null) {
            map = new HashMap<>();
        }
        if (headmap == null) {
            headmap = new HashMap<>();
        }
        RetrofitUtils request = new RetrofitUtils(myApiService);
        // Delete requests go through ApiService.deleteAddress.
        myApiService.deleteAddress(ulr, headmap, map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(request.observer);
        return request;

    }

    /**
     * 修改
     *
     * @param ulr
     * @param headmap
     * @param field
     * @return
     */
    public RetrofitUtils putNews(String ulr, Map<String, Object> headmap, Map<String, Object> field) {


        if (field == null) {
            field = new HashMap<>();
        }
        if (headmap == null) {
            headmap = new HashMap<>();
        }
        RetrofitUtils request = new RetrofitUtils(myApiService);
        myApiService.putNews(ulr, headmap, field)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(request.observer);
        return request;

    }


    /**
     * 封装上传图片的东西在里面,以后就调用这里啦,方便快捷
     *
     * @param params
     * @param file
     * @return
     */

    public RetrofitUtils postImgNews(String ulr, Map<String, Object> params, File file) {

        if (params == null) {
            params = new HashMap<>();
        }
        // file must be non-null, since its name is read for the part. The media type is always
        // image/png, and the form field is "image".
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/png"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("image", file.getName(), requestFile);

        RetrofitUtils request = new RetrofitUtils(myApiService);
        myApiService.postImgNews(ulr, params, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(request.observer);
        return request;

    }


    /**
     * postarray参数封装,以后就调用这里啦,方便快捷
     *
     * @param params
     * @param file
     * @return
     */

    public RetrofitUtils postArray(String ulr, Map<String, Object> headmap, Map<String, Object> params, String[] file) {

        if (params == null) {
            params = new HashMap<>();
        }

        if (headmap == null) {
            headmap = new HashMap<>();
        }

        RetrofitUtils request = new RetrofitUtils(myApiService);
        // The file array is passed on unchanged, null included; only the two maps get defaults.
        myApiService.postArray(ulr, headmap, params, file)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidScheduler.mainThread())
                .subscribe(request.observer);
        return request;

    }


    /**
     * 网络请求监听
     */
    private Observer observer = new Observer<ResponseBody>() {
        // Each instance creates its own anonymous observer, so onHttpListener here means the
        // listener of the instance that owns this observer. onCompleted needs no work because
        // onNext already handled the single body.
        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {


            // The message handed on may be null for exceptions without one.
            if (onHttpListener != null) {

                onHttpListener.onError(e.getMessage());
            }


        }

        @Override
        public void onNext(ResponseBody responseBody) {


            // string() reads the whole body and closes it, so it can be read only once. When no
            // listener is set, the body is not read.
            if (onHttpListener != null) {
                try {
                    // 响应体只能读取一次
                    String result = responseBody.string();
                    onHttpListener.onSuccess(result);
                    // Logged after onSuccess, at error level with tag "register", with the full
                    // body text.
                    Log.e("register", "result:" + result);

                } catch (IOException e) {
                    // A read failure is only printed; the listener gets neither onSuccess nor
                    // onError for it.
                    e.printStackTrace();
                }
            }

        }
    };


    /**
     * Both callbacks receive plain strings: onSuccess gets the raw body text, and onError gets an
     * exception message.
     */
    public interface OnHttpListener {

        void onSuccess(String responseBody);

        void onError(String e);

    }


    public class NetInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // Runs only for calls that reach the network, after OkHttp's cache step.
            Request request = chain.request();
            boolean connected = checkNet(AppApplication.sApplicationContext);
            if (connected) {

                //有网络情况下 2s内重复的请求从缓存去 2秒外的同样的请求从网络获取
                int maxAge = 2; // 在线缓存在2秒内可读取
                Log.e("有网络缓存", "缓存2秒");
                Response response = chain.proceed(request);
                return response.newBuilder()
                        //清除 Pragma 头信息
                        .removeHeader("Pragma")
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                // When checkNet reports offline, the server response passes through untouched.
                return chain.proceed(request);
            }
        }
    }

    public class NoNetInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            boolean connected = checkNet(AppApplication.sApplicationContext);

            if (!connected) {
                // FORCE_CACHE lets OkHttp answer only from its cache, never the network; on a
                // cache miss OkHttp returns a 504 response instead of connecting.
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();//无网络时强制使用缓存
                Log.e("无网络", "启用的是缓存");
                Response response = chain.proceed(request);
                // max-stale=3600 allows cached data up to 3600 seconds, one hour, past expiry.
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 3600)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return chain.proceed(request);
            }
        }
    }


    /**
     * 检测是否有网络
     *
     * @param context
     * @return
     */

    public static boolean checkNet(Context context) {
        // Called from both interceptors on every request, with AppApplication.sApplicationContext,
        // which therefore must be non-null by the first request.
        boolean b1;

        ConnectivityManager cm = (ConnectivityManager) context.
                getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            //如果 cm 为空
            b1 = false;
            // With no ConnectivityManager, the result is false and a short toast is shown.
            Toast.makeText(context, "异常", Toast.LENGTH_SHORT).show();
        } else {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
            // True only when an active network exists and reports available; with no active
            // network, getActiveNetworkInfo gives null and the result is false.
            if (activeNetInfo != null && activeNetInfo.isAvailable()) {
                //如果 cm 不为空 则判断 is sAvailable 返回布尔值
                b1 = true;
            } else {
                b1 = false;
            }


        }
        return b1;
    }


}
