/*
 * Builds RegisterPresenter instances. get() constructs one around the view from its provider, then
 * sets the four inherited BasePresenter fields in order: API service, composite disposable, UI
 * scheduler and IO scheduler. Each get() asks each provider once and returns a new presenter. The
 * static newInstance only runs the constructor, which is how DaggerRegisterComponent uses it
 * before injecting the fields itself.
 */
package com.peltanix.orgfarm.ui.account.registered;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterPresenter_Factory implements Factory<RegisterPresenter> {
  /**
   * Source of the constructor argument. The other four providers feed fields that are set after
   * construction.
   */
  private final Provider<RegisterContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public RegisterPresenter_Factory(Provider<RegisterContract.View> viewProvider,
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
  public RegisterPresenter get() {
    // The constructor runs first, and the inherited fields stay null until the four writes below.
    RegisterPresenter instance = newInstance(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  /**
   * Only stores the providers. Nothing is fetched until get() is called.
   */
  public static RegisterPresenter_Factory create(Provider<RegisterContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new RegisterPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  /**
   * Leaves the inherited fields unset. loadSend and loadRegister both read apiService, so the
   * caller must inject it before they are called.
   */
  public static RegisterPresenter newInstance(RegisterContract.View view) {
    return new RegisterPresenter(view);
  }
}
