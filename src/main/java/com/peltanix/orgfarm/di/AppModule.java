/*
 * Dagger module that hands the AppApplication given to its constructor out as the @ForApp Context,
 * so the graph needs that instance at build time.
 */
package com.peltanix.orgfarm.di;

import android.content.Context;

import com.peltanix.orgfarm.global.AppApplication;

import dagger.Module;
import dagger.Provides;

@Module
public class AppModule {
    private AppApplication application;

    public AppModule(AppApplication application) {
        this.application = application;
    }

    @ForApp
    @Provides
    Context provideApplicationContext() {
        return this.application;
    }
}
