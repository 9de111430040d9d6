/*
 * Exposes RegisterModule.provideView as a Dagger factory. It also has a static form, which
 * DaggerRegisterComponent calls directly without creating a factory.
 */
package com.peltanix.orgfarm.ui.account.registered;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RegisterModule_ProvideViewFactory implements Factory<RegisterContract.View> {
  private final RegisterModule module;

  public RegisterModule_ProvideViewFactory(RegisterModule module) {
    this.module = module;
  }

  @Override
  public RegisterContract.View get() {
    return provideView(module);
  }

  public static RegisterModule_ProvideViewFactory create(RegisterModule module) {
    return new RegisterModule_ProvideViewFactory(module);
  }

  public static RegisterContract.View provideView(RegisterModule instance) {
    // A null from the module throws a NullPointerException here, so no presenter is built with a
    // null view.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
