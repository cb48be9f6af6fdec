/*
 * Declares translation endpoints. The two Retrofit 2 methods take source language, target language
 * and text, and return a Call whose body Gson parses into a raw JsonElement. The two Retrofit 1
 * methods return nothing and hand the raw Response to a Callback.
 */
package com.zentavan.bangladictionary.webservice;

import com.google.gson.JsonElement;

import retrofit.Callback;
import retrofit.client.Response;
import retrofit.http.GET;
import retrofit.http.Query;

import retrofit2.Call;

public interface TranslateService {

    // Retrofit 2 endpoints share annotation names with Retrofit 1, so they are written out in full
    @retrofit2.http.GET("translate_a/single?client=gtx&dt=t")

    Call<JsonElement> translate(@retrofit2.http.Query("sl") String sourceLanguage,
                                          @retrofit2.http.Query("tl") String targetLanguage,
                                          @retrofit2.http.Query("q") String sourceText);

    /**
     * Differs from translateAsync only by the extra key query parameter; both languages travel
     * together in langpair.
     */
    @GET("/api/get")
    void translateAsyncWithKey(@Query("key") String apiKey,
                               @Query("q") String sourceText,
                               @Query("langpair") String sourceAndTargetLanguage,
                               Callback<Response> callback);

    @GET("/api/get")
    void translateAsync(@Query("q") String sourceText,
                        @Query("langpair") String sourceAndTargetLanguage,
                        Callback<Response> callback);


    /**
     * The leading slash resolves this path from the host root, dropping any path in the base URL.
     */
    @retrofit2.http.GET("/translate_a/single?client=gtx&dt=t&ie=UTF-8&oe=UTF-8")
    Call<JsonElement> wordTranslate(@retrofit2.http.Query("sl") String sourceLang, @retrofit2.http.Query("tl") String targetLang, @retrofit2.http.Query("q") String q);
}
