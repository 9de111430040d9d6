package com.peltanix.orgfarm.network;

import com.peltanix.orgfarm.di.ForLocation;
import com.peltanix.orgfarm.global.BaseUrl;

import dagger.Module;
import dagger.Provides;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Named;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Network bindings. The base addresses are read from BaseUrl when the ApiService is built, so a
 * changed BaseUrl applies to components built afterwards.
 */
@Module
public class NetWorkMoudle {

    @Singleton
    @Provides
    public OkHttpClient provideOKHttpClient(GlobalRequestIntercepter intercepter) {
        return new OkHttpClient.Builder()
                .addInterceptor(intercepter)
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Singleton
    @Provides
    public ApiService provideRetrofit(OkHttpClient okHttpClient) {
        return buildApi(okHttpClient, BaseUrl.getInstance().baseUrl);
    }

    /**
     * Same client, pointed at the IP-location server.
     */
    @ForLocation
    @Singleton
    @Provides
    public ApiService provideLocationRetrofit(OkHttpClient okHttpClient) {
        return buildApi(okHttpClient, BaseUrl.getInstance().locationUrl);
    }

    @Provides
    @Named("UI")
    public Scheduler provideUIScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Named("IO")
    public Scheduler provideIOScheduler() {
        return Schedulers.io();
    }

    @Provides
    public CompositeDisposable provideCompositeDispasable() {
        return new CompositeDisposable();
    }

    private ApiService buildApi(OkHttpClient okHttpClient, String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
