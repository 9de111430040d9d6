/*
 * Dagger member injector for OneWebActivity. It keeps one provider per injected field, and
 * injectMembers asks each provider for a value and writes it straight into the activity, in the
 * fixed order api, composite disposable, UI scheduler, IO scheduler. The static inject methods set
 * a single field each, and create is a static factory that does the same as the constructor.
 */
package com.peltanix.orgfarm.ui.browser;

import com.peltanix.orgfarm.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Writes OneWebActivity's four injected fields directly, so none of them may be private.
 */
public final class OneWebActivity_MembersInjector implements MembersInjector<OneWebActivity> {
  /**
   * get() is called once per injectMembers call, so whether the activity gets a shared or a fresh
   * instance depends on how each provider is bound.
   */
  private final Provider<ApiService> apiProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  /**
   * Both scheduler providers have the type Provider<Scheduler>, so only their position in the
   * constructor tells UI from IO; swapping those arguments would silently swap the schedulers.
   */
  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public OneWebActivity_MembersInjector(Provider<ApiService> apiProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    this.apiProvider = apiProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  public static MembersInjector<OneWebActivity> create(Provider<ApiService> apiProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new OneWebActivity_MembersInjector(apiProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(OneWebActivity instance) {
    injectApi(instance, apiProvider.get());
    injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    injectMUIScheduler(instance, mUISchedulerProvider.get());
    injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }

  public static void injectApi(OneWebActivity instance, ApiService api) {
    instance.api = api;
  }

  public static void injectMCompositeDisposable(OneWebActivity instance,
      CompositeDisposable mCompositeDisposable) {
    instance.mCompositeDisposable = mCompositeDisposable;
  }

  public static void injectMUIScheduler(OneWebActivity instance, Scheduler mUIScheduler) {
    instance.mUIScheduler = mUIScheduler;
  }

  public static void injectMIOScheduler(OneWebActivity instance, Scheduler mIOScheduler) {
    instance.mIOScheduler = mIOScheduler;
  }
}
