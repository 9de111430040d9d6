/*
 * Sets the presenter field on a RegisterActivity. It works either through injectMembers, which
 * reads the provider, or through the static injectMPresenter, which DaggerRegisterComponent calls
 * with a presenter it has built itself.
 */
package com.peltanix.orgfarm.ui.account.registered;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterActivity_MembersInjector implements MembersInjector<RegisterActivity> {
  private final Provider<RegisterPresenter> mPresenterProvider;

  public RegisterActivity_MembersInjector(Provider<RegisterPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RegisterActivity> create(
      Provider<RegisterPresenter> mPresenterProvider) {
    return new RegisterActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RegisterActivity instance) {
    // Reads the provider once per injected activity.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(RegisterActivity instance, RegisterPresenter mPresenter) {
    // Writes the package-private field directly, which only works from RegisterActivity's own
    // package.
    instance.mPresenter = mPresenter;
  }
}
