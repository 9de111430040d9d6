/*
 * Dagger factory that builds a new interceptor on every get; the shared INSTANCE is only the
 * factory, so interceptors are never reused by it.
 */
package com.peltanix.orgfarm.network;

import dagger.internal.Factory;

public final class GlobalRequestIntercepter_Factory implements Factory<GlobalRequestIntercepter> {

    private static final GlobalRequestIntercepter_Factory INSTANCE = new GlobalRequestIntercepter_Factory();

    @Override
    public GlobalRequestIntercepter get() {
        return new GlobalRequestIntercepter();
    }

    /**
     * Returns the same stateless factory every time; newInstance builds an interceptor directly
     * without one.
     */
    public static GlobalRequestIntercepter_Factory create() {
        return INSTANCE;
    }

    public static GlobalRequestIntercepter newInstance() {
        return new GlobalRequestIntercepter();
    }
}
