/*
 * Fills BasePresenter's four injected fields from Dagger providers. The constructor, or create,
 * keeps one Provider per field. injectMembers takes a value from each in turn and assigns it
 * through the static inject methods, which can also set a single field on their own.
 */
package com.peltanix.orgfarm.base;

import com.peltanix.orgfarm.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BasePresenter_MembersInjector implements MembersInjector<BasePresenter> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public BasePresenter_MembersInjector(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  public static MembersInjector<BasePresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new BasePresenter_MembersInjector(
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(BasePresenter instance) {
    // get() is called on every injectMembers call, so whether presenters share an instance depends
    // on how each provider is scoped.
    injectApiService(instance, apiServiceProvider.get());
    // With this injected, addSubscription's null check creates a new container only after
    // onUnsubscribe has cleared it.
    injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    injectMUIScheduler(instance, mUISchedulerProvider.get());
    injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }

  public static void injectApiService(BasePresenter instance, ApiService apiService) {
    instance.apiService = apiService;
  }

  public static void injectMCompositeDisposable(
      BasePresenter instance, CompositeDisposable mCompositeDisposable) {
    // Writes the package-private field directly, which works only because this class shares
    // BasePresenter's package.
    instance.mCompositeDisposable = mCompositeDisposable;
  }

  public static void injectMUIScheduler(
      BasePresenter instance, Scheduler mUIScheduler) {
    instance.mUIScheduler = mUIScheduler;
  }

  public static void injectMIOScheduler(
      BasePresenter instance, Scheduler mIOScheduler) {
    instance.mIOScheduler = mIOScheduler;
  }
}
