/*
 * Defines the parts of a request pipeline. A Presenter takes the request parameters, a Model runs
 * the HTTP call and reports through a CallBack, and an IView receives either the parsed object or
 * an error message. Every result carries the URL it came from, which lets one receiver handle
 * several requests and tell their answers apart.
 */
package com.melbelia.playtogether.im_mvp.contract;

import java.io.File;
import java.util.Map;

public interface MyContract {

    /**
     * Mirrors Model call for call, minus the callback; kind names the class the response JSON is
     * parsed into, and onPostImgRequest takes no header map.
     */
    interface Presenter {

        public void OnGetRequest(String mUrl, Map<String, Object> headmap,
                                 Map<String, Object> map, Class kind);


        public void OnGetArrayRequest(String mUrl, Map<String, Object> headmap,
                                      String[] complainWordIds, Class kind);

        public void OnPostNewsRequest(String mUrl, Map<String, Object> headmap,
                                      Map<String, Object> map, Object body, Class kind);

        public void OnPostArrayRequest(String mUrl, Map<String, Object> headmap,
                                       Map<String, Object> map, String[] body, Class kind);

        public void onPostImgRequest(String mUrl,
                                     Map<String, Object> map,
                                     File file, Class kind);

        public void OndeleteRequest(String mUrl, Map<String,
                Object> headmap, Map<String, Object> map, Class kind);

        public void OnPutRequest(String mUrl, Map<String,
                Object> headmap, Map<String, Object> map, Class kind);
    }


    /**
     * Has the same two signatures as CallBack, typed by T, so a view can take what a Model
     * callback delivers.
     */
    interface IView<T> {
        public void RequestSuccess(T o, String url);

        public void RequestError(String msg, String url);
    }


    /**
     * Each method starts the call and returns nothing; the outcome arrives later through callBack,
     * tagged with the same url.
     */
    interface Model {
        public void getRequest(String url, Map<String,
                Object> headmap, Map<String, Object> map, Class kind,
                                CallBack callBack);


        public void getArrayRequest(String url, Map<String,
                Object> headmap, String[] complainWordIds, Class kind,
                                    CallBack callBack);

        public void postNewsRequest(String url, Map<String,
                Object> headmap, Map<String, Object> map, Object body,
                                    Class kind, CallBack callBack);

        public void postArrayRequest(String url, Map<String,
                Object> headmap, Map<String, Object> map, String[] body,
                                     Class kind, CallBack callBack);

        public void postImgRequest(
                String url,
                Map<String, Object> map,
                File file,
                Class kind, CallBack callBack);

        public void deleteRequest(String url, Map<String,
                Object> headmap, Map<String, Object> map, Class kind,
                                  CallBack callBack);

        public void putRequest(String url, Map<String,
                Object> headmap, Map<String, Object> map, Class kind,
                               CallBack callBack);
    }


    /**
     * RequestSuccess gets the response already parsed into the requested kind, and RequestError
     * gets a message string, which MyModel sometimes fills with the raw response body.
     */
    public interface CallBack<T> {
        public void RequestSuccess(T o, String mUrl);

        public void RequestError(String msg, String mUrl);
    }


    public interface progress {
        void progress(long contentLength, long bytesWritten);
    }

}
