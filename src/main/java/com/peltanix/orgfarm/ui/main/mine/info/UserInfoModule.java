/*
 * Supplies the contract View it was built with, which the component passes into each new
 * UserInfoPresenter.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import dagger.Module;
import dagger.Provides;

@Module
public class UserInfoModule {

    private UserInfoContract.View view;

    public UserInfoModule(UserInfoContract.View view) {
        this.view = view;
    }

    @Provides
    public UserInfoContract.View provideView(){
        return view;
    }
}
