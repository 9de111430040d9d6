/*
 * Creates presenters from providers. get() builds one with the provided view, then fills the four
 * BasePresenter fields from their providers in the same order the component uses. create wraps the
 * providers in a factory. newInstance only constructs a presenter and leaves the base fields to a
 * separate step, which is how DaggerForgetPasswordComponent uses it.
 */
package com.peltanix.orgfarm.ui.account.forget;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.network.ApiService;

import dagger.internal.Factory;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class ForgetPasswordPresenter_Factory implements Factory<ForgetPasswordPresenter> {
  private final Provider<ForgetPasswordContract.View> viewProvider;

  private final Provider<ApiService> apiServiceProvider;

  private final Provider<CompositeDisposable> mCompositeDisposableProvider;

  private final Provider<Scheduler> mUISchedulerProvider;

  private final Provider<Scheduler> mIOSchedulerProvider;

  public ForgetPasswordPresenter_Factory(
      Provider<ForgetPasswordContract.View> viewProvider,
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
  public ForgetPasswordPresenter get() {
    // Each get() call asks every provider again and returns a new presenter; nothing is cached.
    ForgetPasswordPresenter instance = new ForgetPasswordPresenter(viewProvider.get());
    // The base fields are written after construction, so the constructor cannot rely on them.
    BasePresenter_MembersInjector.injectApiService(instance, apiServiceProvider.get());
    BasePresenter_MembersInjector.injectMCompositeDisposable(
        instance, mCompositeDisposableProvider.get());
    BasePresenter_MembersInjector.injectMUIScheduler(instance, mUISchedulerProvider.get());
    BasePresenter_MembersInjector.injectMIOScheduler(instance, mIOSchedulerProvider.get());
    return instance;
  }

  public static ForgetPasswordPresenter_Factory create(
      Provider<ForgetPasswordContract.View> viewProvider,
      Provider<ApiService> apiServiceProvider,
      Provider<CompositeDisposable> mCompositeDisposableProvider,
      Provider<Scheduler> mUISchedulerProvider,
      Provider<Scheduler> mIOSchedulerProvider) {
    return new ForgetPasswordPresenter_Factory(
        viewProvider,
        apiServiceProvider,
        mCompositeDisposableProvider,
        mUISchedulerProvider,
        mIOSchedulerProvider);
  }

  /**
   * The returned presenter has only its view set; the base fields come from a separate injection
   * step.
   */
  public static ForgetPasswordPresenter newInstance(ForgetPasswordContract.View view) {
    return new ForgetPasswordPresenter(view);
  }
}
