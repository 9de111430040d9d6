/*
 * Dagger factory that supplies the UI Scheduler by delegating to the module's provideUIScheduler
 * method on every get.
 */
package com.peltanix.orgfarm.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetWorkMoudle_ProvideUISchedulerFactory implements Factory<Scheduler> {

    private final NetWorkMoudle module;

    public NetWorkMoudle_ProvideUISchedulerFactory(NetWorkMoudle module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideUIScheduler(module);
    }

    public static NetWorkMoudle_ProvideUISchedulerFactory create(NetWorkMoudle module) {
        return new NetWorkMoudle_ProvideUISchedulerFactory(module);
    }

    public static Scheduler provideUIScheduler(NetWorkMoudle instance) {
        // A null scheduler from the module fails immediately with a NullPointerException instead
        // of reaching subscribers.
        return Preconditions.checkNotNull(instance.provideUIScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
