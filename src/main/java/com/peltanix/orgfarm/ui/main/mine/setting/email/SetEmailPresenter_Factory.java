/*
 * Creates SetEmailPresenter instances from Providers. get() builds one through the constructor
 * with the View, then fills the four base-presenter fields in order: API service, disposable
 * container, UI scheduler, IO scheduler. create() only stores the providers. newInstance() calls
 * the constructor alone, leaving the base fields for another step to fill.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SetEmailPresenter_Factory implements Factory<SetEmailPresenter> {
  private final Provider<SetEmailContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public SetEmailPresenter_Factory(Provider<SetEmailContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  @Override
  public SetEmailPresenter get() {
    // Each get() draws from every provider and returns a new presenter; no instance is cached.
    SetEmailPresenter instance = new SetEmailPresenter(viewProvider.get());
    // Field injection runs after construction, so the constructor cannot use apiService or the
    // schedulers.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static SetEmailPresenter_Factory create(Provider<SetEmailContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new SetEmailPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  /**
   * DaggerSetEmailComponent uses this, then fills the base fields itself with null-checked
   * AppComponent values.
   */
  public static SetEmailPresenter newInstance(SetEmailContract.View view) {
    return new SetEmailPresenter(view);
  }
}
