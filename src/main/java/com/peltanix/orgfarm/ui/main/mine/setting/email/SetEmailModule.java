/*
 * Supplies the screen's View to the graph; it returns whatever instance the constructor got, which
 * SetEmailActivity passes as itself.
 */
package com.peltanix.orgfarm.ui.main.mine.setting.email;

import dagger.Module;
import dagger.Provides;

@Module
public class SetEmailModule {

    private SetEmailContract.View view;

    public SetEmailModule(SetEmailContract.View view){
        this.view=view;
    }

    @Provides
    public SetEmailContract.View provideView(){
        return view;
    }
}
