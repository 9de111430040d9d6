/*
 * Wires a RegisterActivity to a newly built RegisterPresenter. The Builder collects a
 * RegisterModule and an AppComponent, and build() checks that both were set. inject() then creates
 * the presenter around the module's view, fills its base fields from the AppComponent and stores
 * it in the activity. Nothing is cached here, so every inject call constructs a new presenter.
 */
package com.peltanix.orgfarm.ui.account.registered;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerRegisterComponent implements RegisterComponent {
  /**
   * Supplies the RegisterContract.View that each new presenter is constructed with.
   */
  private final RegisterModule registerModule;

  /**
   * Supplies the API service, the composite disposable and the two schedulers that
   * injectRegisterPresenter copies into every presenter.
   */
  private final AppComponent appComponent;

  private DaggerRegisterComponent(RegisterModule registerModuleParam,
      AppComponent appComponentParam) {
    this.registerModule = registerModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Constructs the presenter with the module's view, which provideView has already checked is
   * non-null, and then injects the inherited fields.
   */
  private RegisterPresenter getRegisterPresenter() {
    return injectRegisterPresenter(
        RegisterPresenter_Factory.newInstance(RegisterModule_ProvideViewFactory.provideView(registerModule)));
  }

  @Override
  public void inject(RegisterActivity registerActivity) {
    injectRegisterActivity(registerActivity);
  }

  private RegisterPresenter injectRegisterPresenter(RegisterPresenter instance) {
    // Each getter result is null-checked. An AppComponent that returns null for any of the four
    // fails at this point with a NullPointerException, not later inside the presenter.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private RegisterActivity injectRegisterActivity(RegisterActivity instance) {
    RegisterActivity_MembersInjector.injectMPresenter(instance, getRegisterPresenter());
    return instance;
  }

  public static final class Builder {
    private RegisterModule registerModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * A null argument throws right away instead of leaving the field unset for build() to report.
     */
    public Builder registerModule(RegisterModule registerModule) {
      this.registerModule = Preconditions.checkNotNull(registerModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both inputs are required, and a missing one makes build() throw with the class name in the
     * message.
     */
    public RegisterComponent build() {
      Preconditions.checkBuilderRequirement(registerModule, RegisterModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerRegisterComponent(registerModule, appComponent);
    }
  }
}
