package com.lzy.okgo.convert;

/** Stand-in for OkGo's converter (see OkGo): turns an HTTP response into T. */
public interface Converter<T> {
    T convertResponse(okhttp3.Response response) throws Exception;
}
