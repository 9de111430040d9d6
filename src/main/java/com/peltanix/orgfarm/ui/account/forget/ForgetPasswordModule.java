/*
 * Holds the contract View given at construction and supplies it for injection, which is how the
 * presenter receives its activity.
 */
package com.peltanix.orgfarm.ui.account.forget;

import dagger.Module;
import dagger.Provides;

@Module
public class ForgetPasswordModule {

    private ForgetPasswordContract.View view;

    public ForgetPasswordModule(ForgetPasswordContract.View view){

        this.view = view;

    }

    @Provides
    public ForgetPasswordContract.View provideView(){
        return view;
    }

}
