/*
 * Declares the login component, which takes dependencies from AppComponent and LoginModule and
 * injects into LoginActivity.
 */
package com.peltanix.orgfarm.ui.account.login;

import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(
    dependencies = AppComponent.class,
    modules = LoginModule.class
)
public interface LoginComponent {

    void inject(LoginActivity activity);

}
