package com.peltanix.orgfarm.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Dagger factory that returns the application held by AppModule on every get.
 */
public final class AppModule_ProvideApplicationContextFactory implements Factory<Context> {

    private final AppModule module;

    public AppModule_ProvideApplicationContextFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideApplicationContext(module);
    }

    public static AppModule_ProvideApplicationContextFactory create(AppModule module) {
        return new AppModule_ProvideApplicationContextFactory(module);
    }

    /**
     * A null context from the module fails here with a NullPointerException.
     */
    public static Context provideApplicationContext(AppModule instance) {
        return Preconditions.checkNotNull(instance.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
