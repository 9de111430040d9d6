/*
 * Declares the application-wide Dagger graph over AppModule and NetWorkMoudle, exposing the app
 * context, the API service, a CompositeDisposable and two Schedulers told apart only by their
 * @Named qualifier.
 */
package com.peltanix.orgfarm.di;

import android.content.Context;

import com.peltanix.orgfarm.network.ApiService;
import com.peltanix.orgfarm.network.NetWorkMoudle;

import dagger.Component;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Named;
import javax.inject.Singleton;

@ForApp
@Singleton
@Component(modules = {AppModule.class, NetWorkMoudle.class})
public interface AppComponent {
    @ForApp
    Context getApplicationContext();

    ApiService getApiService();

    @Named("UI")
    Scheduler getUIScheduler();

    @Named("IO")
    Scheduler getIOScheduler();

    CompositeDisposable getCompositeDisposable();
}
