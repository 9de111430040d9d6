/*
 * Builds the email-setting screen's object graph. The Builder collects a SetEmailModule and an
 * AppComponent, and build() rejects either one being missing. inject() then gives the activity a
 * presenter whose view comes from the module and whose API service, disposable container and two
 * schedulers come from the AppComponent.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSetEmailComponent implements SetEmailComponent {
  private final SetEmailModule setEmailModule;

  private final AppComponent appComponent;

  private DaggerSetEmailComponent(SetEmailModule setEmailModuleParam, AppComponent appComponentParam) {
    this.setEmailModule = setEmailModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Creates a new presenter on every call, with nothing cached, wired to the module's view before
   * its base fields are filled.
   */
  private SetEmailPresenter getSetEmailPresenter() {
    return injectSetEmailPresenter(
        SetEmailPresenter_Factory.newInstance(
            SetEmailModule_ProvideViewFactory.provideView(setEmailModule)));
  }

  @Override
  public void inject(SetEmailActivity setEmailActivity) {
    injectSetEmailActivity(setEmailActivity);
  }

  private SetEmailPresenter injectSetEmailPresenter(SetEmailPresenter instance) {
    // Each AppComponent getter is null-checked, so a missing dependency fails here with a
    // NullPointerException and not later inside a request.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SetEmailActivity injectSetEmailActivity(SetEmailActivity instance) {
    SetEmailActivity_MembersInjector.injectMPresenter(instance, getSetEmailPresenter());
    return instance;
  }

  public static final class Builder {
    private SetEmailModule setEmailModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setEmailModule(SetEmailModule setEmailModule) {
      // Passing null fails at once here, not later at build().
      this.setEmailModule = Preconditions.checkNotNull(setEmailModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public SetEmailComponent build() {
      // Both setters must have been called first; checkBuilderRequirement throws
      // IllegalStateException naming the missing module or component class.
      Preconditions.checkBuilderRequirement(setEmailModule, SetEmailModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSetEmailComponent(setEmailModule, appComponent);
    }
  }
}
