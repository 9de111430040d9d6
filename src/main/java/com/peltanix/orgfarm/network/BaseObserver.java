/*
 * Base RxJava observer that passes each value to onSuccess and turns every error into a string
 * code and message for onFailure. Subclasses implement only those two callbacks.
 */
package com.peltanix.orgfarm.network;

import com.google.gson.JsonParseException;
import com.peltanix.orgfarm.utils.LogUtil;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    @Override
    protected void onStart() {

    }

    @Override
    public void onNext(T value) {
        // An exception thrown by onSuccess is printed instead of reaching onError, so it does not
        // end the stream.
        if (value != null) {
            try {
                onSuccess(value);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Error mapping: an HTTP error yields its status as text (a 504 gives "504" with a fixed
        // message), a connection failure yields "-1", an APIErroException yields its own code, a
        // parse error yields "-2", and anything else yields "-10".
        String error_code = "-10";
        LogUtil.d("david", "onError:" + e.getMessage());
        if (e instanceof HttpException) {
            HttpException httpEx = (HttpException) e;
            int status = httpEx.code();
            String error = httpEx.getMessage();
            if (status == 504) {
                error = "Bad network status Try again later";
            }
            onFailure(status + "", error);
        } else if (e instanceof ConnectException) {
            // This branch also covers the ConnectException the interceptor throws while offline,
            // which happens before any request is sent.
            onFailure("-1", "Bad network status Try again later");
        } else if (e instanceof GlobalRequestIntercepter.APIErroException) {
            GlobalRequestIntercepter.APIErroException apiError = (GlobalRequestIntercepter.APIErroException) e;
            onFailure(apiError.error_Code, apiError.error_Desc);
        } else if (e instanceof JsonParseException || e instanceof JSONException || e instanceof ParseException) {
            onFailure("-2", "Bad network status Try again later");
        } else {
            onFailure(error_code, "Bad network status Try again later");
        }
        // Lets subclasses that override onComplete run the same cleanup after an error as after
        // success.
        onComplete();
    }

    @Override
    public void onComplete() {

    }

    public abstract void onSuccess(T value);

    public abstract void onFailure(String code, String errorMsg);
}
