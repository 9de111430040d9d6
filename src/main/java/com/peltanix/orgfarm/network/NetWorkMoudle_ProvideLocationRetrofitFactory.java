/*
 * Dagger factory that builds the location ApiService by passing the module's
 * provideLocationRetrofit method whatever OkHttpClient its provider returns. The provider is asked
 * on every get, so client reuse depends on how that provider is scoped.
 */
package com.peltanix.orgfarm.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetWorkMoudle_ProvideLocationRetrofitFactory implements Factory<ApiService> {

    private final NetWorkMoudle module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetWorkMoudle_ProvideLocationRetrofitFactory(NetWorkMoudle module, Provider<OkHttpClient> okHttpClientProvider) {
        this.module = module;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public ApiService get() {
        // The client is fetched at get time rather than at construction, so an unscoped provider
        // builds a new OkHttpClient for each ApiService.
        return provideLocationRetrofit(module, okHttpClientProvider.get());
    }

    public static NetWorkMoudle_ProvideLocationRetrofitFactory create(NetWorkMoudle module, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetWorkMoudle_ProvideLocationRetrofitFactory(module, okHttpClientProvider);
    }

    public static ApiService provideLocationRetrofit(NetWorkMoudle instance, OkHttpClient okHttpClient) {
        // A null service from the module fails immediately with a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.provideLocationRetrofit(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
    }
}
