/*
 * Gets the View out of UserInfoModule for injection, either as a Factory through get() or through
 * the static provideView that DaggerUserInfoComponent calls.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserInfoModule_ProvideViewFactory implements Factory<UserInfoContract.View> {
  private final UserInfoModule module;

  public UserInfoModule_ProvideViewFactory(UserInfoModule module) {
    this.module = module;
  }

  @Override
  public UserInfoContract.View get() {
    return provideView(module);
  }

  public static UserInfoModule_ProvideViewFactory create(UserInfoModule module) {
    return new UserInfoModule_ProvideViewFactory(module);
  }

  public static UserInfoContract.View provideView(UserInfoModule instance) {
    // A module holding a null view fails here with a NullPointerException instead of passing null
    // into the presenter.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
