/*
 * Dagger factory that supplies the I/O Scheduler by delegating to the module's provideIOScheduler
 * method on every get.
 */
package com.peltanix.orgfarm.network;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;

public final class NetWorkMoudle_ProvideIOSchedulerFactory implements Factory<Scheduler> {

    private final NetWorkMoudle module;

    public NetWorkMoudle_ProvideIOSchedulerFactory(NetWorkMoudle module) {
        this.module = module;
    }

    @Override
    public Scheduler get() {
        return provideIOScheduler(module);
    }

    public static NetWorkMoudle_ProvideIOSchedulerFactory create(NetWorkMoudle module) {
        return new NetWorkMoudle_ProvideIOSchedulerFactory(module);
    }

    public static Scheduler provideIOScheduler(NetWorkMoudle instance) {
        // A null scheduler from the module fails immediately with a NullPointerException instead
        // of reaching subscribers.
        return Preconditions.checkNotNull(instance.provideIOScheduler(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
