/*
 * Builds the single API service on first use and hands out that same one until clear. The base
 * address is read when it is built, so callers holding the old service keep the old address.
 * getInstance is static synchronized and clear locks RetrofitManager.class, so both use the same
 * lock.
 */
package com.garrora.wisdomhydrant.protocol;

import com.garrora.wisdomhydrant.publicdata.Constants;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 描述:网络请求入口，服务地址取自 Constants.base_url
 */
public class RetrofitManager {
    private static RetrofitManager instance;
    private final WisdomCoversAPI service;

    private RetrofitManager() {
        // Date fields in answers are parsed with this pattern: year-month-day, then
        // hours:minutes:seconds.
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
        // A connection gets 10 seconds and each read of the answer 30 before the call fails with a
        // timeout.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        service = new Retrofit.Builder()
                .baseUrl(Constants.base_url)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(WisdomCoversAPI.class);
    }

    public static synchronized RetrofitManager getInstance() {
        if (instance == null) {
            instance = new RetrofitManager();
        }
        return instance;
    }

    public WisdomCoversAPI getService() {
        return service;
    }

    //服务地址改变后调用，下次请求按新地址重建
    public void clear() {
        synchronized (RetrofitManager.class) {
            instance = null;
        }
    }
}
