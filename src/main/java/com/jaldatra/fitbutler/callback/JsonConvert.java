/*
 * Turns an HTTP reply into a typed object with one shared Gson that maps camelCase fields to
 * snake_case keys and reads dates as yyyy-MM-dd; JsonCallback uses the same convert.
 */
package com.jaldatra.fitbutler.callback;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.convert.Converter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Parses a JSON body (snake_case keys) into the T of an anonymous subclass. */
public class JsonConvert<T> implements Converter<T> {
    public static final Gson GSON = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd")
            .create();

    @Override
    public T convertResponse(okhttp3.Response response) throws Exception {
        return convert(this, response);
    }

    static <T> T convert(Object typed, okhttp3.Response response) throws Exception {
        // The type comes from the caller's generic superclass: for new
        // JsonCallback<APIResult<ServerTime>>(){} it is APIResult<ServerTime>; a subclass without
        // type arguments makes this cast throw.
        Type type = ((ParameterizedType) typed.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        // string() consumes the body, so it can be read only once.
        return GSON.fromJson(response.body().string(), type);
    }
}
