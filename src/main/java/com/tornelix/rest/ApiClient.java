package com.tornelix.rest;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit clients for the back end. Its address is read from the system property
 * "tornelix.api.url" on every call; the default is the stand-in back end on this machine.
 */
public class ApiClient {

    public static final String BASE_URL_SETTING = "tornelix.api.url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080/";

    public static Retrofit getClient() {
        return build("api/");
    }

    /**
     * Serves the comparison reports.
     */
    public static Retrofit getClient2() {
        return build("reports/");
    }

    private static Retrofit build(String path) {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(BASE_URL_SETTING, DEFAULT_BASE_URL) + path)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }
}
