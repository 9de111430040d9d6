/*
 * Provides the view passed to its constructor as the RegisterContract.View binding.
 * RegisterActivity passes itself, so the presenter's view is that activity.
 */
package com.peltanix.orgfarm.ui.account.registered;

import dagger.Provides;

@dagger.Module
public class RegisterModule {
    private RegisterContract.View view;


    public RegisterModule(RegisterContract.View view) {
        this.view = view;
    }

    @Provides
    public RegisterContract.View provideView() {
        return view;
    }
}
