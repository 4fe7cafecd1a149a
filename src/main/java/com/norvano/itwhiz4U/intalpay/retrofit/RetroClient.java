/*
 * Creates Retrofit implementations of service interfaces passed in, with JSON bodies mapped
 * through Gson.
 */
package com.norvano.itwhiz4U.intalpay.retrofit;

import com.norvano.itwhiz4U.intalpay.Api.Api;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroClient {

    public static <S> S createService(Class<S> serviceClass) {
        // A new Retrofit instance is built on each call; none is cached.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.SERVER)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(serviceClass);
    }
}
