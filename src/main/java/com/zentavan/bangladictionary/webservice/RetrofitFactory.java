package com.zentavan.bangladictionary.webservice;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    public static TranslateService createService() {
        return buildRetrofit().create(TranslateService.class);
    }

    /**
     * Builds a new Retrofit each call; Retrofit 2 rejects base URLs lacking a trailing slash. The
     * system property translate.url points it at another server, such as the stand-in in stubs/.
     */
    private static Retrofit buildRetrofit() {
        return new Retrofit.Builder()

                .baseUrl(System.getProperty("translate.url", "https://translate.googleapis.com/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
