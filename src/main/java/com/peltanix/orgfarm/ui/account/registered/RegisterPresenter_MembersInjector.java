/*
 * Fills RegisterPresenter's four inherited BasePresenter fields on an instance that already
 * exists, passing each write to BasePresenter_MembersInjector. The constructor and create only
 * store the providers. injectMembers then fetches one value from each provider and writes the API
 * service, composite disposable, UI scheduler and IO scheduler in that order. The view given to
 * the constructor is not touched, so this only completes a presenter that has already been
 * constructed.
 */
package com.peltanix.orgfarm.ui.account.registered;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.network.ApiService;

import dagger.MembersInjector;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RegisterPresenter_MembersInjector implements MembersInjector<RegisterPresenter> {
  /**
   * Feeds apiService, the field that loadSend and loadRegister use to build their requests.
   */
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public RegisterPresenter_MembersInjector(Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  public static MembersInjector<RegisterPresenter> create(
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider, Provider<Scheduler> mIOSchedulerProvider) {
    return new RegisterPresenter_MembersInjector(apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  @Override
  public void injectMembers(RegisterPresenter instance) {
    // Each injectMembers call reads every provider again. Whether the values are shared instances
    // depends on those providers.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
  }
}
