package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Response;

/** Stand-in for OkGo's callback (see OkGo): its results arrive on the main thread. */
public abstract class AbsCallback<T> implements Converter<T> {
    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }
}
