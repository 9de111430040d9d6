/*
 * Declares the email-setting injector, fed by AppComponent and SetEmailModule, with one inject
 * method for the activity.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.di.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = AppComponent.class, modules = {SetEmailModule.class})
public interface SetEmailComponent {
    void inject(SetEmailActivity activity);
}
