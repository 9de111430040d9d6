/*
 * Gets the View from a SetEmailModule, either per get() call or through the static provideView
 * that the component calls.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SetEmailModule_ProvideViewFactory implements Factory<SetEmailContract.View> {
  private final SetEmailModule module;

  public SetEmailModule_ProvideViewFactory(SetEmailModule module) {
    this.module = module;
  }

  @Override
  public SetEmailContract.View get() {
    return provideView(module);
  }

  public static SetEmailModule_ProvideViewFactory create(SetEmailModule module) {
    return new SetEmailModule_ProvideViewFactory(module);
  }

  public static SetEmailContract.View provideView(SetEmailModule instance) {
    // A null view from the module fails here with a NullPointerException.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
