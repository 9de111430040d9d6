/*
 * Dagger component that injects UserInfoActivity, taking its view from UserInfoModule and shared
 * services from AppComponent.
 */
package com.peltanix.orgfarm.ui.main.mine.info;

import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = UserInfoModule.class)
public interface UserInfoComponent {

    void inject(UserInfoActivity userInfoActivity);
}
