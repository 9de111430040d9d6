/*
 * Sets an activity's presenter field. injectMembers pulls one presenter from the provider and
 * writes it, while the static injectMPresenter lets callers such as DaggerForgetPasswordComponent
 * assign a presenter they built themselves.
 */
package com.peltanix.orgfarm.ui.account.forget;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForgetPasswordActivity_MembersInjector
    implements MembersInjector<ForgetPasswordActivity> {
  private final Provider<ForgetPasswordPresenter> mPresenterProvider;

  public ForgetPasswordActivity_MembersInjector(
      Provider<ForgetPasswordPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ForgetPasswordActivity> create(
      Provider<ForgetPasswordPresenter> mPresenterProvider) {
    return new ForgetPasswordActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ForgetPasswordActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Writes the field directly, overwriting any presenter set earlier.
   */
  public static void injectMPresenter(
      ForgetPasswordActivity instance, ForgetPasswordPresenter mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
