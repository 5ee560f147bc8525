/*
 * Builds a fresh Retrofit on each call. The given OkHttpClient carries every request, and Gson
 * maps each JSON answer onto the data class named in HttpInterface.
 */
package com.valbevan.request;

import com.valbevan.request.api.Api;
import com.valbevan.request.http.HttpInterface;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit service for Api.baseUrl on the given client; answers are parsed with Gson.
 */
public class RetrofitClient {

    public static HttpInterface getRetrofit(OkHttpClient client) {
        // Retrofit rejects a base URL whose path does not end with "/", so Api.baseUrl must keep
        // that slash.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(Api.baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(HttpInterface.class);
    }
}
