/*
 * Declares the component that injects the forgot-password activity, using AppComponent's services
 * and the module's view binding.
 */
package com.peltanix.orgfarm.ui.account.forget;

import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class,
        modules = ForgetPasswordModule.class)
public interface ForgetPasswordComponent {

    void inject(ForgetPasswordActivity activity);

}
