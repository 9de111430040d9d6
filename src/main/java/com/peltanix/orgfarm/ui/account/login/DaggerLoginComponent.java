/*
 * Assembles the login screen's dependencies. The Builder collects a LoginModule and an
 * AppComponent, and build refuses to finish unless both were given. inject then creates a new
 * LoginPresenter from the view the module supplies. It fills the presenter's four base-class
 * fields from the AppComponent and stores the finished presenter in the activity's mPresenter
 * field. The presenter is fully wired before the activity can reach it.
 */
package com.peltanix.orgfarm.ui.account.login;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerLoginComponent implements LoginComponent {
  private final LoginModule loginModule;

  private final AppComponent appComponent;

  private DaggerLoginComponent(LoginModule loginModuleParam, AppComponent appComponentParam) {
    this.loginModule = loginModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * No presenter is cached, so every inject call builds a separate presenter around whatever view
   * the module returns.
   */
  private LoginPresenter getLoginPresenter() {
    return injectLoginPresenter(
        LoginPresenter_Factory.newInstance(LoginModule_ProvideViewFactory.provideView(loginModule)));
  }

  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  /**
   * Each AppComponent getter result is null-checked before it is stored, so a component that
   * returns null fails here with NullPointerException and the given message instead of leaving the
   * presenter half wired.
   */
  private LoginPresenter injectLoginPresenter(LoginPresenter instance) {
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

  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMPresenter(instance, getLoginPresenter());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null module is rejected at once with NullPointerException rather than later in build.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Throws if either setter was never called, so a component can't exist without both its module
     * and its parent component.
     */
    public LoginComponent build() {
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, appComponent);
    }
  }
}
