/*
 * Creates LoginPresenter instances in two ways. get builds a presenter with a view from its
 * provider and then sets the four BasePresenter fields from the other providers, in the same order
 * as LoginPresenter_MembersInjector. newInstance only calls the constructor and leaves the base
 * fields unset. DaggerLoginComponent uses newInstance and sets those fields itself from the
 * AppComponent. create only wraps the five providers.
 */
package com.peltanix.orgfarm.ui.account.login;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final Provider<LoginContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public LoginPresenter_Factory(Provider<LoginContract.View> viewProvider,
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
  public LoginPresenter get() {
    // Each get call asks every provider again, so whether presenters share an ApiService or
    // CompositeDisposable depends on how those providers are scoped.
    LoginPresenter instance = new LoginPresenter(viewProvider.get());
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static LoginPresenter_Factory create(Provider<LoginContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new LoginPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  /**
   * The presenter returned here has no apiService, disposable or schedulers yet. Its caller has to
   * inject them before loadLogin can work.
   */
  public static LoginPresenter newInstance(LoginContract.View view) {
    return new LoginPresenter(view);
  }
}
