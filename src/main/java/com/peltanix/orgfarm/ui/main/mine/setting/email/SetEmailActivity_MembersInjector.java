/*
 * Sets an activity's mPresenter field in one of two ways. injectMembers draws one presenter per
 * call from a Provider, and the static injectMPresenter sets it directly; the component uses the
 * static one.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SetEmailActivity_MembersInjector implements MembersInjector<SetEmailActivity> {
  private final Provider<SetEmailPresenter> mPresenterProvider;

  public SetEmailActivity_MembersInjector(Provider<SetEmailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SetEmailActivity> create(
      Provider<SetEmailPresenter> mPresenterProvider) {
    return new SetEmailActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SetEmailActivity instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static void injectMPresenter(
      SetEmailActivity instance, SetEmailPresenter mPresenter) {
    // Writes the field directly, so mPresenter must not be private.
    instance.mPresenter = mPresenter;
  }
}
