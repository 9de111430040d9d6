/*
 * Supplies the LoginContract.View held by a LoginModule. Both get and the static provideView call
 * the module's provideView and reject a null result. DaggerLoginComponent uses the static method
 * directly.
 */
package com.peltanix.orgfarm.ui.account.login;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginModule_ProvideViewFactory implements Factory<LoginContract.View> {
  private final LoginModule module;

  public LoginModule_ProvideViewFactory(LoginModule module) {
    this.module = module;
  }

  @Override
  public LoginContract.View get() {
    return provideView(module);
  }

  public static LoginModule_ProvideViewFactory create(LoginModule module) {
    return new LoginModule_ProvideViewFactory(module);
  }

  /**
   * A module whose provideView returns null throws NullPointerException here, so no presenter is
   * ever built without a view.
   */
  public static LoginContract.View provideView(LoginModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
