package com.jaldatra.fitbutler.callback;

import com.lzy.okgo.callback.AbsCallback;

/** An OkGo callback that parses the JSON body into T as JsonConvert does. */
public abstract class JsonCallback<T> extends AbsCallback<T> {
    @Override
    public T convertResponse(okhttp3.Response response) throws Exception {
        return JsonConvert.convert(this, response);
    }
}
