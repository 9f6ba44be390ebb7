package com.lzy.okgo.request;

/** Stand-in for OkGo's POST request (see OkGo). */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    public PostRequest(String url) {
        super(url, "POST");
    }
}
