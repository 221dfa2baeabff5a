/*
 * Declares Retrofit endpoints that take the target URL at call time through @Url and return an
 * RxJava Observable of the raw ResponseBody, leaving status checks and parsing to the caller. Most
 * methods also take per-call header and query maps. The methods marked with a fixed JSON header
 * send Content-Type and Accept as application/json. Varargs parameters are sent as repeated query
 * parameters under a fixed bracketed name, so an empty varargs call adds no such parameter.
 */
package com.melbelia.playtogether.im_mvp;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface ApiService {

    //基础请求
    @GET
    Observable<ResponseBody> get(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap);

    //删除收货地址
    @DELETE
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    //设置请求内容为json 格式 底层自动解析拼接
    Observable<ResponseBody> deleteAddress(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap);

    //eventPost
    @POST
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    //设置请求内容为json 格式 底层自动解析拼接
    Observable<ResponseBody> postNews(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap, @Body Object jsonobject);

    //基础get请求带数组参数
    @GET
    Observable<ResponseBody> getArray(@Url String url, @HeaderMap Map<String, Object> headers, @Query("key[]") String... keyArrays);


    //基础Put带json
    @PUT
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    //设置请求内容为json 格式 底层自动解析拼接
    Observable<ResponseBody> putNews(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap);

    //基础post请求带json
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    //设置请求内容为json 格式 底层自动解析拼接
    @POST
    Observable<ResponseBody> postArray(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap, @Query("image[]") String... keyArrays);

    /**
     * Each Long becomes its own complainWordIds[] query parameter, so ids 3 and 7 produce two
     * parameters of that name with values 3 and 7.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST
    Observable<ResponseBody> postLongNews(@Url String url, @HeaderMap Map<String, Object> headers, @QueryMap Map<String, Object> queryMap, @Query("complainWordIds[]") Long... complainWordIds);


    /**
     * 上传图片
     */
    @Multipart
    @POST
    Observable<ResponseBody> postImgNews(@Url String url, @QueryMap Map<String, Object> queryMap, @Part MultipartBody.Part file);

}
