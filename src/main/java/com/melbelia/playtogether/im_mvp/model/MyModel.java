/*
 * Implements the Model half of the contract on top of the RetrofitUtils singleton. Each method
 * starts one HTTP call there, registers a listener on the object it returns, and turns the
 * listener's string result into a callback. Success bodies are parsed with Gson into the caller's
 * kind and passed to RequestSuccess with the request URL, while failures pass a message to
 * RequestError. postNewsRequest alone inspects a JSON "code" field before parsing. The class has
 * no fields, so separate calls share nothing beyond RetrofitUtils.
 */
package com.melbelia.playtogether.im_mvp.model;

import android.util.Log;

import com.melbelia.playtogether.im_mvp.contract.MyContract;
import com.melbelia.playtogether.im_mvp.mvpUtils.RetrofitUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyModel implements MyContract.Model {


    @Override
    public void getRequest(String mUrl, Map<String, Object> headmap, Map<String,
            Object> map, Class kind, MyContract.CallBack callBack) {

        // The listener goes on the object that get returns; callBack hears nothing until
        // RetrofitUtils calls onSuccess or onError on it.
        RetrofitUtils.getInstance().get(mUrl, headmap, map).
                setOnHttpListener(new RetrofitUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Log.e("LoginResult", "bigResult：" + mUrl + ":" + result);
                        // Gson maps the JSON into kind; a body Gson cannot parse throws here,
                        // nothing in this method catches it, and so neither callback runs.
                        Object loginBean = gson.fromJson(result, kind);
                        callBack.RequestSuccess(loginBean, mUrl);
                    }

                    @Override
                    public void onError(String e) {
                        Log.e("OnError", mUrl + "：" + e);
                        // Concatenating with "" turns a null message into the text "null" instead
                        // of passing null on.
                        callBack.RequestError("" + e, mUrl);
                    }

                });
    }


    @Override
    public void getArrayRequest(String mUrl, Map<String, Object> headmap,
                                String[] body, Class kind, MyContract.CallBack callBack) {
        // Follows the same flow as getRequest, with the String array handed to getArray in place
        // of a query map.
        RetrofitUtils.getInstance().getArray(mUrl, headmap, body).
                setOnHttpListener(new RetrofitUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        Gson gson = new Gson();
                        Log.e("LoginResult", "bigResult：" + mUrl + ":" + result);
                        Object loginBean = gson.fromJson(result, kind);
                        callBack.RequestSuccess(loginBean, mUrl);
                    }

                    @Override
                    public void onError(String e) {
                        Log.e("OnError", mUrl + "：" + e);
                        callBack.RequestError("" + e, mUrl);
                    }

                });

    }


    @Override
    public void postNewsRequest(String mUrl, Map<String, Object> headmap,
                                Map<String, Object> map, Object body, Class kind,
                                MyContract.CallBack callBack) {
        RetrofitUtils.getInstance().postNews(mUrl, headmap, map, body).
                setOnHttpListener(new RetrofitUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {

                        Log.e("LoginResult", result);

                        JSONObject object = null;
                        try {
                            object = new JSONObject(result);

                            // Success is decided by the body, not the HTTP status: only a "code"
                            // of "200" or "4061" is parsed into kind, so {"code":"500"} goes to
                            // RequestError as the whole raw JSON. optString returns "" when the
                            // key is absent, which also lands on the error branch, and it renders
                            // a numeric 200 as "200".
                            if (object.optString("code").equals("200") || object.optString("code").equals("4061")) {
                                Gson gson = new Gson();
                                Object loginBean = gson.fromJson(result, kind);
                                callBack.RequestSuccess(loginBean, mUrl);
                            } else {
                                callBack.RequestError(result, mUrl);
                            }

                            Log.e("LoginResult", "bigResult：" + mUrl + ":" + result);



                        } catch (JSONException e1) {
                            // A body that is not a JSON object ends up here and is reported as
                            // RequestError with the raw text.
                            e1.printStackTrace();
                            callBack.RequestError(result, mUrl);
                        }
                    }

                    @Override
                    public void onError(String e) {

                        // A message of exactly "timeout" only adds a log line; it still reaches
                        // RequestError unchanged, like any other message.
                        if (e.equals("timeout")) {
                            Log.e("Timeout", "网络链接超时");
                        }
                        Log.e("LoginResult", e);
                        callBack.RequestError(e, mUrl);
                    }

                });
    }


    @Override
    public void postArrayRequest(String mUrl, Map<String, Object> headmap,
                                 Map<String, Object> map, String[] flieList, Class kind,
                                 MyContract.CallBack callBack) {

        // flieList is passed to postArray as given, and the response is parsed without the code
        // check that postNewsRequest makes.
        RetrofitUtils.getInstance().postArray(mUrl, headmap, map, flieList)
                .setOnHttpListener(new RetrofitUtils.OnHttpListener() {

                    @Override
                    public void onSuccess(String result) {

                        Log.e("jsonStr", ":" + result);

                        Gson gson = new Gson();
                        Object loginBean = gson.fromJson(result, kind);
                        callBack.RequestSuccess(loginBean, mUrl);

                    }

                    @Override
                    public void onError(String msg) {
                        callBack.RequestError(msg, mUrl);
                    }

                });

    }



    @Override
    public void postImgRequest(String mUrl,Map<String,Object> map,File file,
                          Class class_,final MyContract.CallBack callBack){
        // Sends the file with a query map only; this path has no header map.
        RetrofitUtils.getInstance().postImgNews(mUrl,map,file).
                setOnHttpListener(new RetrofitUtils.OnHttpListener() {
                    @Override
                    public void onSuccess(String result) {
                        Log.e("LoginResult", "bigResult：" + mUrl + ":" + result);
                        Gson gson = new Gson();
                        // class_ plays the role that kind has in the other methods.
                        Object loginBean = gson.fromJson(result,class_);
                        callBack.RequestSuccess(loginBean, mUrl);
                    }

                    @Override
                    public void onError(String e) {
                        // Unlike getRequest, this passes the message as is, so a null message
                        // stays null.
                        callBack.RequestError(e, mUrl);
                        Log.e("LoginResult", "bigResult:" + mUrl + ":" + e);
                    }

                });
    }


    @Override
    public void deleteRequest(String mUrl, Map<String, Object> headmap,
                              Map<String, Object> map, Class kind,
                              MyContract.CallBack callBack) {
        // Handled like getRequest, except that error messages are forwarded unchanged and logged
        // after the callback.
        RetrofitUtils.getInstance().deleteNews(mUrl, headmap, map).
                setOnHttpListener(new RetrofitUtils.OnHttpListener() {

                    @Override
                    public void onSuccess(String result) {

                        Log.e("jsonStr", "bigResult:" + result);

                        Gson gson = new Gson();
                        Object loginBean = gson.fromJson(result, kind);
                        callBack.RequestSuccess(loginBean, mUrl);

                    }

                    @Override
                    public void onError(String msg) {
                        callBack.RequestError(msg, mUrl);
                        Log.e("jsonStr", ":" + mUrl + ":" + msg);
                    }

                });

    }


    @Override
    public void putRequest(String mUrl, Map<String, Object> headmap,
                           Map<String, Object> map, Class class_,
                           MyContract.CallBack callBack) {
        // Handled the same way as deleteRequest, through putNews, with class_ as the target type.
        RetrofitUtils.getInstance().putNews(mUrl, headmap, map).
                setOnHttpListener(new RetrofitUtils.OnHttpListener() {

                    @Override
                    public void onSuccess(String result) {

                        Log.e("jsonStr", "bigResult:" + result);
                        Gson gson = new Gson();
                        Object loginBean = gson.fromJson(result, class_);
                        callBack.RequestSuccess(loginBean, mUrl);

                    }

                    @Override
                    public void onError(String msg) {
                        callBack.RequestError(msg, mUrl);
                        Log.e("jsonStr", ":" + mUrl + ":" + msg);
                    }

                });

    }


}
