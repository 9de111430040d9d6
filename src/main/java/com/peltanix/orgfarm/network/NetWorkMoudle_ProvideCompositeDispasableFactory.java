/*
 * Dagger factory that supplies a CompositeDisposable by calling the module's
 * provideCompositeDispasable method on every get. Whether callers share one object depends on what
 * the module returns.
 */
package com.peltanix.orgfarm.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.disposables.CompositeDisposable;

public final class NetWorkMoudle_ProvideCompositeDispasableFactory implements Factory<CompositeDisposable> {

    private final NetWorkMoudle module;

    public NetWorkMoudle_ProvideCompositeDispasableFactory(NetWorkMoudle module) {
        this.module = module;
    }

    @Override
    public CompositeDisposable get() {
        return provideCompositeDispasable(module);
    }

    public static NetWorkMoudle_ProvideCompositeDispasableFactory create(NetWorkMoudle module) {
        return new NetWorkMoudle_ProvideCompositeDispasableFactory(module);
    }

    public static CompositeDisposable provideCompositeDispasable(NetWorkMoudle instance) {
        // A null result from the module fails immediately with a NullPointerException carrying
        // this message.
        return Preconditions.checkNotNull(instance.provideCompositeDispasable(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
