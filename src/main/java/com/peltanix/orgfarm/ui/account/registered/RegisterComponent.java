/*
 * Declares the Dagger component that injects RegisterActivity, using RegisterModule together with
 * the objects AppComponent exposes, under the PerFragment scope annotation.
 */
package com.peltanix.orgfarm.ui.account.registered;

import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(modules = RegisterModule.class, dependencies = AppComponent.class)
public interface RegisterComponent {
    public void inject(RegisterActivity registerActivity);
}
