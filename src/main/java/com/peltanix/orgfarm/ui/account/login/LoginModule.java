package com.peltanix.orgfarm.ui.account.login;

import dagger.Module;
import dagger.Provides;

/**
 * Holds the view passed to the constructor. provideView must not return null.
 */
@Module
public class LoginModule {

    private LoginContract.View view;

    public LoginModule(LoginContract.View view) {
        this.view = view;
    }

    @Provides
    public LoginContract.View provideView() {
        return view;
    }
}
