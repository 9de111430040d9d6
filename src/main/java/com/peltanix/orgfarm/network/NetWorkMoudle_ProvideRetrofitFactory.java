/*
 * Dagger factory that builds the main ApiService through the module's provideRetrofit method,
 * using the OkHttpClient its provider returns on each get.
 */
package com.peltanix.orgfarm.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetWorkMoudle_ProvideRetrofitFactory implements Factory<ApiService> {

    private final NetWorkMoudle module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetWorkMoudle_ProvideRetrofitFactory(NetWorkMoudle module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiService get() {
        // The client is fetched at get time, so its interceptor chain is the one in place when the
        // service is built.
        return provideRetrofit(module, okHttpClientProvider.get());
    }

    public static NetWorkMoudle_ProvideRetrofitFactory create(NetWorkMoudle module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetWorkMoudle_ProvideRetrofitFactory(module, okHttpClientProvider);
    }

    public static ApiService provideRetrofit(NetWorkMoudle instance, OkHttpClient okHttpClient) {
        return Preconditions.checkNotNull(instance.provideRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
