package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okrx2.adapter.SingleResponse;

import java.io.IOException;
import java.util.Map;

import io.reactivex.Single;
import okhttp3.Call;
import okhttp3.Callback;

/** Stand-in for OkGo's request (see OkGo): sent with OkGo's headers through its OkHttpClient. */
public abstract class Request<T, R extends Request<T, R>> {
    private final String url;
    private final String method;
    private final HttpParams params = new HttpParams();
    private Object tag;
    private Converter<T> converter;

    protected Request(String url, String method) {
        this.url = url;
        this.method = method;
    }

    @SuppressWarnings("unchecked")
    private R self() {
        return (R) this;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public R params(HttpParams httpParams) {
        httpParams.values.forEach((k, list) -> list.forEach(v -> params.put(k, v, false)));
        return self();
    }

    public R params(Map<String, String> map) {
        params.put(map);
        return self();
    }

    public R params(String key, Object value) {
        params.put(key, value);
        return self();
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return self();
    }

    public Single<Response<T>> adapt(SingleResponse<T> adapter) {
        return adapter.adapt(this);
    }

    private okhttp3.Request build() {
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().tag(tag);
        OkGo.getInstance().getCommonHeaders().forEach(builder::header);
        // A GET sends no body and its params are dropped, unlike OkGo, which appends them to the
        // URL as a query string.
        return builder.url(url).method(method, method.equals("GET") ? null : params.toBody()).build();
    }

    private static <T> T convert(Converter<T> converter, okhttp3.Response raw) throws Exception {
        try (raw) {
            if (!raw.isSuccessful()) throw new IOException("HTTP " + raw.code());
            return converter.convertResponse(raw);
        }
    }

    public Response<T> execute() throws Exception {
        return new Response<>(convert(converter, OkGo.getInstance().getOkHttpClient().newCall(build()).execute()), null);
    }

    public void execute(AbsCallback<T> callback) {
        // Only onSuccess or onError reaches the callback here; OkGo also calls onStart before the
        // request and onFinish after it.
        OkGo.getInstance().getOkHttpClient().newCall(build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(() -> callback.onError(new Response<>(null, e)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                try {
                    T body = convert(callback, raw);
                    post(() -> callback.onSuccess(new Response<>(body, null)));
                } catch (Exception e) {
                    post(() -> callback.onError(new Response<>(null, e)));
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
