package com.lzy.okrx2.adapter;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.Request;

import io.reactivex.Single;

/** Stand-in for OkGo's Rx adapter (see OkGo): a Single that sends the request when subscribed. */
public class SingleResponse<T> {
    public Single<Response<T>> adapt(Request<T, ?> request) {
        return Single.fromCallable(request::execute);
    }
}
