/*
 * Supplies the contract View from a ForgetPasswordModule. It works both as a Factory instance
 * through get() and through the static provideView that the component calls directly.
 */
package com.peltanix.orgfarm.ui.account.forget;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ForgetPasswordModule_ProvideViewFactory
    implements Factory<ForgetPasswordContract.View> {
  private final ForgetPasswordModule module;

  public ForgetPasswordModule_ProvideViewFactory(ForgetPasswordModule module) {
    this.module = module;
  }

  @Override
  public ForgetPasswordContract.View get() {
    return provideView(module);
  }

  public static ForgetPasswordModule_ProvideViewFactory create(ForgetPasswordModule module) {
    return new ForgetPasswordModule_ProvideViewFactory(module);
  }

  /**
   * A null view from the module throws here, so a presenter is never built without one.
   */
  public static ForgetPasswordContract.View provideView(ForgetPasswordModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
