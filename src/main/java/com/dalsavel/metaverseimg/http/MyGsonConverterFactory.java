/*
 * Retrofit converter factory that shares one Gson instance between both directions. Request bodies
 * are handed to the stock Gson factory. Replies get a MyGsonResponseBodyConverter built with the
 * type adapter that Gson resolves for the declared type. Instances come only from create().
 */
package com.dalsavel.metaverseimg.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Bodies go out as Gson JSON; replies are read by MyGsonResponseBodyConverter.
 */
public final class MyGsonConverterFactory extends Converter.Factory {

    private final Gson gson;

    private MyGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static MyGsonConverterFactory create() {
        return new MyGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // TypeToken.get keeps the full declared type, generics included, so the adapter matches a
        // type such as a list of a model class rather than the raw class.
        return new MyGsonResponseBodyConverter<>(gson, gson.getAdapter(TypeToken.get(type)));
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // A stock factory is built on each call with the same Gson, so request serialization
        // follows the same Gson settings as reply parsing.
        return GsonConverterFactory.create(gson).requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }
}
