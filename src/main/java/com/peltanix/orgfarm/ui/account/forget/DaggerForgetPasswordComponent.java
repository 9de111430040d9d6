/*
 * Assembles the forgot-password screen's objects. A Builder collects a ForgetPasswordModule and an
 * AppComponent, and build() checks that both are set. inject(activity) then creates a presenter
 * and assigns it to the activity. The presenter is constructed with the view taken from the
 * module. Its base fields (API service, disposable container, UI and IO schedulers) are then
 * filled from AppComponent, each checked for null. A fresh presenter is built on every inject
 * call, and nothing is cached between calls.
 */
package com.peltanix.orgfarm.ui.account.forget;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerForgetPasswordComponent implements ForgetPasswordComponent {
  private final ForgetPasswordModule forgetPasswordModule;

  private final AppComponent appComponent;

  private DaggerForgetPasswordComponent(
      ForgetPasswordModule forgetPasswordModuleParam, AppComponent appComponentParam) {
    this.forgetPasswordModule = forgetPasswordModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Builds the presenter in two steps: construct it with the module's view, then fill the
   * inherited BasePresenter fields.
   */
  private ForgetPasswordPresenter getForgetPasswordPresenter() {
    return injectForgetPasswordPresenter(
        ForgetPasswordPresenter_Factory.newInstance(
            ForgetPasswordModule_ProvideViewFactory.provideView(forgetPasswordModule)));
  }

  @Override
  public void inject(ForgetPasswordActivity activity) {
    injectForgetPasswordActivity(activity);
  }

  /**
   * If any AppComponent getter returns null, this throws with the given message, so injection
   * fails at once rather than leaving a half-filled presenter.
   */
  private ForgetPasswordPresenter injectForgetPasswordPresenter(
      ForgetPasswordPresenter instance) {
    BasePresenter_MembersInjector.injectApiService(
        instance,
        Preconditions.checkNotNull(
            appComponent.getApiService(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(
        instance,
        Preconditions.checkNotNull(
            appComponent.getCompositeDisposable(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getUIScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(
        instance,
        Preconditions.checkNotNull(
            appComponent.getIOScheduler(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * The activity's presenter field is written directly through the members injector, so the
   * activity gets exactly the presenter built just above.
   */
  private ForgetPasswordActivity injectForgetPasswordActivity(ForgetPasswordActivity instance) {
    ForgetPasswordActivity_MembersInjector.injectMPresenter(
        instance, getForgetPasswordPresenter());
    return instance;
  }

  public static final class Builder {
    private ForgetPasswordModule forgetPasswordModule;

    private AppComponent appComponent;

    private Builder() {}

    public Builder forgetPasswordModule(ForgetPasswordModule forgetPasswordModule) {
      this.forgetPasswordModule = Preconditions.checkNotNull(forgetPasswordModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must be called before build(); a missing module or AppComponent makes
     * checkBuilderRequirement throw.
     */
    public ForgetPasswordComponent build() {
      Preconditions.checkBuilderRequirement(forgetPasswordModule, ForgetPasswordModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerForgetPasswordComponent(forgetPasswordModule, appComponent);
    }
  }
}
