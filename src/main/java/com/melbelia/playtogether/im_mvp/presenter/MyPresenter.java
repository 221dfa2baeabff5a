/*
 * Relays HTTP requests from a view to MyModel and passes the results back to that view. Each On*
 * method hands the URL, the header map, the parameters and a result class to the matching MyModel
 * call, with this presenter as the callback. Several of them also log every map entry and the URL
 * under the "PostParameter" tag. MyModel reports through RequestSuccess or RequestError, which
 * pass the result on to iView only while it is not null. OnDeacth clears both references, so no
 * On* request method may be called after it, because myModel is then null.
 */
package com.melbelia.playtogether.im_mvp.presenter;

import android.util.Log;

import com.melbelia.playtogether.im_mvp.contract.MyContract;
import com.melbelia.playtogether.im_mvp.model.MyModel;

import java.io.File;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class MyPresenter implements MyContract.Presenter, MyContract.CallBack {
    /**
     * Created in the constructor and set to null by OnDeacth.
     */
    private MyModel myModel;
    /**
     * The view that receives results; after OnDeacth it is null, and the callbacks then drop any
     * reply that still arrives.
     */
    private MyContract.IView iView;

    public MyPresenter(MyContract.IView iView) {
        this.iView = iView;
        // Each presenter owns its own MyModel instance rather than sharing one.
        myModel = new MyModel();
    }

    //请求
    @Override
    public void OnGetRequest(String mUrl, Map<String, Object> headMap, Map<String, Object> map, Class mClass) {
        // The loop only logs; a null map skips logging but is still handed to the model unchanged.
        if (map != null) {
            Set<Map.Entry<String, Object>> entrys = map.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Log.e("PostParameter", "key = " + entry.getKey() + ", value = " + entry.getValue());
            }
            Log.e("PostParameter", "Url " + mUrl);
        }
        // Passing this as the callback routes the model's reply to RequestSuccess or RequestError
        // below.
        myModel.getRequest(mUrl, headMap, map, mClass, this);
    }

    @Override
    public void OnGetArrayRequest(String mUrl, Map<String, Object> headMap, String[] key, Class mClass) {
        myModel.getArrayRequest(mUrl, headMap, key, mClass, this);
    }

    @Override
    public void OnPostNewsRequest(String mUrl, Map<String, Object> headMap, Map<String, Object> map, Object newsDto, Class mClass) {
        if (map != null) {
            Set<Map.Entry<String, Object>> entrys = map.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Log.e("PostParameter", "key = " + entry.getKey() + ", value = " + entry.getValue());
            }
            Log.e("PostParameter", "Url " + mUrl);
        }
        myModel.postNewsRequest(mUrl, headMap, map, newsDto, mClass, this);
    }

    @Override
    public void OnPostArrayRequest(String mUrl, Map<String, Object> headMap, Map<String, Object> map, String[] images, Class mClass) {
        // Here the model call is issued first, so the parameter log lines appear after the request
        // has started.
        myModel.postArrayRequest(mUrl, headMap, map, images, mClass, this);
        if (map != null) {
            Set<Map.Entry<String, Object>> entrys = map.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Log.e("PostParameter", "key = " + entry.getKey() + ", value = " + entry.getValue());
            }
            Log.e("PostParameter", "Url " + mUrl);
        }
    }

    @Override
    public void onPostImgRequest(String mUrl, Map<String, Object> headMap, File posterImage, Class mClass) {
        // Only the header map and URL are logged here; the image file is not.
        myModel.postImgRequest(mUrl, headMap, posterImage, mClass, this);
        if (headMap != null) {
            Set<Map.Entry<String, Object>> entrys = headMap.entrySet();
            Iterator<Map.Entry<String, Object>> iterator = entrys.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, Object> entry = iterator.next();
                Log.e("PostParameter", "key = " + entry.getKey() + ", value = " + entry.getValue());
            }
            Log.e("PostParameter", "Url " + mUrl);
        }
    }

    @Override
    public void OndeleteRequest(String mUrl, Map<String, Object> headMap, Map<String, Object> map, Class mClass) {
        myModel.deleteRequest(mUrl, headMap, map, mClass, this);
    }

    @Override
    public void OnPutRequest(String mUrl, Map<String, Object> headMap, Map<String, Object> params, Class mClass) {
        myModel.putRequest(mUrl, headMap, params, mClass, this);
    }


    /**
     * After this, the request methods are unusable because myModel is null, while replies still in
     * flight are discarded by the iView checks.
     */
    public void OnDeacth() {
        if (myModel != null) {
            myModel = null;
        }
        if (iView != null) {
            iView = null;
        }
    }

    @Override
    public void RequestSuccess(Object data, String mUrl) {
        if (iView != null) {
            iView.RequestSuccess(data, mUrl);
        }
    }

    @Override
    public void RequestError(String error, String mUrl) {
        if (iView != null) {
            // Concatenating with "" turns a null error into the text "null" before it reaches the
            // view.
            iView.RequestError(error + "", mUrl);
        }
    }
}
