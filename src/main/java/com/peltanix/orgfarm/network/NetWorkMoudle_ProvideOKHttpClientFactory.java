/*
 * Dagger factory that builds the OkHttpClient by passing an interceptor from its provider to the
 * module's provideOKHttpClient method. This is how GlobalRequestIntercepter enters the client that
 * both ApiService factories receive.
 */
package com.peltanix.orgfarm.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetWorkMoudle_ProvideOKHttpClientFactory implements Factory<OkHttpClient> {

    private final NetWorkMoudle module;
    private final Provider<GlobalRequestIntercepter> globalRequestIntercepterProvider;

    public NetWorkMoudle_ProvideOKHttpClientFactory(NetWorkMoudle module, Provider<GlobalRequestIntercepter> globalRequestIntercepterProvider) {
        this.module = module;
        this.globalRequestIntercepterProvider = globalRequestIntercepterProvider;
    }

    @Override
    public OkHttpClient get() {
        // Each get asks the provider again; with GlobalRequestIntercepter_Factory that yields a
        // fresh interceptor every time.
        return provideOKHttpClient(module, globalRequestIntercepterProvider.get());
    }

    public static NetWorkMoudle_ProvideOKHttpClientFactory create(NetWorkMoudle module, Provider<GlobalRequestIntercepter> globalRequestIntercepterProvider) {
        return new NetWorkMoudle_ProvideOKHttpClientFactory(module, globalRequestIntercepterProvider);
    }

    public static OkHttpClient provideOKHttpClient(NetWorkMoudle instance, GlobalRequestIntercepter intercepter) {
        // A null client from the module fails immediately with a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.provideOKHttpClient(intercepter), "Cannot return null from a non-@Nullable @Provides method");
    }
}
