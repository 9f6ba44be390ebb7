package com.lzy.okgo.request;

/** Stand-in for OkGo's GET request (see OkGo). */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url, "GET");
    }
}
