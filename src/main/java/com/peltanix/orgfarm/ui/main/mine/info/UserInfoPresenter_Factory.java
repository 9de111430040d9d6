/*
 * Builds UserInfoPresenter instances for Dagger. get() first constructs the presenter with the
 * view, then fills the four base-class members through BasePresenter_MembersInjector. Each call to
 * get() asks every provider again and returns a new presenter. newInstance only runs the
 * constructor and leaves the base members unset.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class UserInfoPresenter_Factory implements Factory<UserInfoPresenter> {
  /**
   * Supplies the view passed to the presenter constructor; the other four providers feed fields
   * inherited from BasePresenter.
   */
  private final Provider<UserInfoContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public UserInfoPresenter_Factory(
      Provider<UserInfoContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    this.viewProvider = viewProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.mCompositeDisposableProvider = mCompositeDisposableProvider;
    this.mUISchedulerProvider = mUISchedulerProvider;
    this.mIOSchedulerProvider = mIOSchedulerProvider;
  }

  @Override
  public UserInfoPresenter get() {
    UserInfoPresenter instance = new UserInfoPresenter(viewProvider.get());
    // The members are injected after construction, so the constructor itself cannot use
    // apiService, the disposable container or the schedulers.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static UserInfoPresenter_Factory create(
      Provider<UserInfoContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new UserInfoPresenter_Factory(viewProvider, apiServiceProvider, mCompositeDisposableProvider, mUISchedulerProvider, mIOSchedulerProvider);
  }

  /**
   * Skips member injection; a presenter from here has no apiService or schedulers until something
   * injects them, e.g. UserInfoPresenter_MembersInjector.
   */
  public static UserInfoPresenter newInstance(UserInfoContract.View view) {
    return new UserInfoPresenter(view);
  }
}
