package com.peltanix.orgfarm.global;

import android.app.Application;

import com.peltanix.orgfarm.di.AppComponent;
import com.peltanix.orgfarm.di.AppModule;
import com.peltanix.orgfarm.di.CommonComponent;
import com.peltanix.orgfarm.di.DaggerAppComponent;
import com.peltanix.orgfarm.di.DaggerCommonComponent;
import com.peltanix.orgfarm.network.NetWorkMoudle;
import com.peltanix.orgfarm.provider.ContextProvider;
import com.tencent.mmkv.MMKV;

/**
 * Sets up the context provider, MMKV and the two Dagger components, and holds the few values
 * screens hand to each other.
 */
public class AppApplication extends Application {

    private static AppComponent appComponent;
    private static CommonComponent commonComponent;

    /**
     * Set by SplashActivity for a deep link; OneWebActivity opens viewUrl under viewTitle.
     */
    public static boolean isOrderOpen;
    public static String viewTitle;
    public static String viewUrl;
    /**
     * Id of the app update download that DownloadReceiver waits for.
     */
    public static long downloadId;

    @Override
    public void onCreate() {
        super.onCreate();
        ContextProvider.init(this);
        MMKV.initialize(this);
        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .netWorkMoudle(new NetWorkMoudle())
                .build();
        commonComponent = DaggerCommonComponent.builder()
                .netWorkMoudle(new NetWorkMoudle())
                .build();
    }

    public static AppComponent getAppComponent() {
        return appComponent;
    }

    public static CommonComponent getCommonComponent() {
        return commonComponent;
    }
}
