package com.lzy.okgo.model;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/** Stand-in for OkGo's parameters (see OkGo): a File value makes the body multipart. */
public class HttpParams {
    public final Map<String, List<Object>> values = new LinkedHashMap<>();

    /** Replaces the key's values unless replace is false, which appends. */
    public void put(String key, Object value, boolean... replace) {
        List<Object> list = values.computeIfAbsent(key, k -> new ArrayList<>());
        if (replace.length == 0 || replace[0]) list.clear();
        list.add(value);
    }

    public void put(Map<String, String> map) {
        map.forEach(this::put);
    }

    public RequestBody toBody() {
        boolean multipart = values.values().stream().flatMap(List::stream).anyMatch(v -> v instanceof File);
        if (!multipart) {
            FormBody.Builder form = new FormBody.Builder();
            values.forEach((k, list) -> list.forEach(v -> form.add(k, String.valueOf(v))));
            return form.build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        values.forEach((k, list) -> list.forEach(v -> {
            if (v instanceof File) {
                File file = (File) v;
                // Every file part is sent as application/octet-stream, whereas OkGo guesses the
                // type from the file name and falls back to that only when it cannot.
                body.addFormDataPart(k, file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            } else {
                body.addFormDataPart(k, String.valueOf(v));
            }
        }));
        return body.build();
    }
}
