/*
 * Builds UserInfoActivity's presenter and hands it to the activity. The builder needs both a
 * UserInfoModule and an AppComponent before build(). Each inject() then creates a new
 * UserInfoPresenter around the module's view. It fills the presenter's four base fields (API
 * service, composite disposable, UI and IO schedulers) from the app component. Finally it stores
 * the presenter in the activity's mPresenter field.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import com.peltanix.orgfarm.base.BasePresenter_MembersInjector;
import com.peltanix.orgfarm.di.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerUserInfoComponent implements UserInfoComponent {
  /**
   * Nothing is cached: each call builds a fresh presenter, so every inject gets its own instance.
   */
  private UserInfoPresenter getUserInfoPresenter() {
    return injectUserInfoPresenter(UserInfoPresenter_Factory.newInstance(UserInfoModule_ProvideViewFactory.provideView(userInfoModule)));
  }

  private final UserInfoModule userInfoModule;

  private final AppComponent appComponent;

  private DaggerUserInfoComponent(UserInfoModule userInfoModuleParam, AppComponent appComponentParam) {
    this.userInfoModule = userInfoModuleParam;
    this.appComponent = appComponentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  private UserInfoPresenter injectUserInfoPresenter(UserInfoPresenter instance) {
    // Each app-level dependency is null-checked here. An AppComponent returning null therefore
    // fails at injection with a NullPointerException, not later inside the presenter.
    BasePresenter_MembersInjector.injectApiService(instance, Preconditions.checkNotNull(appComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMCompositeDisposable(instance, Preconditions.checkNotNull(appComponent.getCompositeDisposable(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMUIScheduler(instance, Preconditions.checkNotNull(appComponent.getUIScheduler(), "Cannot return null from a non-@Nullable component method"));
    BasePresenter_MembersInjector.injectMIOScheduler(instance, Preconditions.checkNotNull(appComponent.getIOScheduler(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    UserInfoActivity_MembersInjector.injectMPresenter(instance, getUserInfoPresenter());
    return instance;
  }

  public static final class Builder {
    private UserInfoModule userInfoModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userInfoModule(UserInfoModule userInfoModule) {
      this.userInfoModule = Preconditions.checkNotNull(userInfoModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * build() throws IllegalStateException if either setter was never called. The setters
     * themselves reject a null argument at once.
     */
    public UserInfoComponent build() {
      Preconditions.checkBuilderRequirement(userInfoModule, UserInfoModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserInfoComponent(userInfoModule, appComponent);
    }
  }
}
