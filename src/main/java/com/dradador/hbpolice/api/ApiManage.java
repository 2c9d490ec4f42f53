/*
 * Lazily builds one Retrofit-backed MainApi that the whole app shares. It uses 15-second connect
 * and read timeouts, Gson for JSON bodies and RxJava2 call adapters, so endpoints return
 * Flowables.
 */
package com.dradador.hbpolice.api;

import com.dradador.hbpolice.config.Config;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManage {

    /**
     * 系统属性，设置后接口地址指向它而不是 Config.URL
     */
    public static final String URL_PROPERTY = "hbpolice.portal.url";

    private static ApiManage instance;
    private final MainApi mainApi;

    private ApiManage() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // The base URL is read once here, so setting the URL_PROPERTY system property only takes
        // effect if it is done before the first getInstance call. Retrofit also rejects a base URL
        // that does not end in '/'.
        mainApi = new Retrofit.Builder()
                .baseUrl(System.getProperty(URL_PROPERTY, Config.URL))
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(MainApi.class);
    }

    /**
     * Synchronized so that concurrent first calls still create a single instance.
     */
    public static synchronized ApiManage getInstance() {
        if (instance == null) {
            instance = new ApiManage();
        }
        return instance;
    }

    public MainApi getMainApi() {
        return mainApi;
    }
}
