package com.zentavan.bangladictionary.webservice;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static TranslateService createService() {
        return buildRetrofit().create(TranslateService.class);
    }

    /**
     * Builds a new Retrofit each call; Retrofit 2 rejects base URLs lacking a trailing slash.
     */
    private static Retrofit buildRetrofit() {
        return new Retrofit.Builder()

                .baseUrl("https://translate.googleapis.com/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
