/*
 * Dagger graph over the same two modules as AppComponent, whose only job is filling
 * OneWebActivity's injected fields.
 */
package com.peltanix.orgfarm.di;

import com.peltanix.orgfarm.network.NetWorkMoudle;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, NetWorkMoudle.class})
public interface CommonComponent {

    void inject(OneWebActivity oneWebActivity);

}
