/*
 * Implements AppComponent by wiring the AppModule and NetWorkMoudle factories by hand. The builder
 * collects the modules, the constructor stores them and initialize sets up the cached providers;
 * the getters then either read those providers or call a module method directly. Only the
 * OkHttpClient and the ApiService built on it are cached per component instance; the context,
 * schedulers and CompositeDisposable come from calling their module method on every request.
 */
package com.peltanix.orgfarm.di;

import android.content.Context;

import com.peltanix.orgfarm.network.ApiService;
import com.peltanix.orgfarm.network.GlobalRequestIntercepter_Factory;
import com.peltanix.orgfarm.network.NetWorkMoudle;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideCompositeDispasableFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideIOSchedulerFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideOKHttpClientFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideRetrofitFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideUISchedulerFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerAppComponent implements AppComponent {
  private Provider<OkHttpClient> provideOKHttpClientProvider;

  private Provider<ApiService> provideRetrofitProvider;

  private final AppModule appModule;

  private final NetWorkMoudle netWorkMoudle;

  private DaggerAppComponent(Builder builder) {
    this.appModule = builder.appModule;
    this.netWorkMoudle = builder.netWorkMoudle;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The client provider must be assigned before the Retrofit provider below, which captures it;
    // reversing the two would hand that factory a null provider. DoubleCheck makes the client a
    // lazy, thread-safe single instance for this component.
    this.provideOKHttpClientProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideOKHttpClientFactory.create(
                builder.netWorkMoudle, GlobalRequestIntercepter_Factory.create()));

    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideRetrofitFactory.create(
                builder.netWorkMoudle, provideOKHttpClientProvider));
  }

  @Override
  public Context getApplicationContext() {
    return AppModule_ProvideApplicationContextFactory.provideApplicationContext(appModule);
  }

  @Override
  public ApiService getApiService() {
    // The first call builds the ApiService through the cached client; later calls return that same
    // instance.
    return provideRetrofitProvider.get();
  }

  @Override
  public Scheduler getUIScheduler() {
    return NetWorkMoudle_ProvideUISchedulerFactory.provideUIScheduler(netWorkMoudle);
  }

  @Override
  public Scheduler getIOScheduler() {
    return NetWorkMoudle_ProvideIOSchedulerFactory.provideIOScheduler(netWorkMoudle);
  }

  @Override
  public CompositeDisposable getCompositeDisposable() {
    return NetWorkMoudle_ProvideCompositeDispasableFactory.provideCompositeDispasable(
        netWorkMoudle);
  }

  public static final class Builder {
    private AppModule appModule;

    private NetWorkMoudle netWorkMoudle;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netWorkMoudle(NetWorkMoudle netWorkMoudle) {
      this.netWorkMoudle = Preconditions.checkNotNull(netWorkMoudle);
      return this;
    }

    public AppComponent build() {
      // appModule has no default and build fails if it was never set, while NetWorkMoudle is
      // created with its no-arg constructor when omitted.
      Preconditions.checkBuilderRequirement(appModule, AppModule.class);
      if (netWorkMoudle == null) {
        this.netWorkMoudle = new NetWorkMoudle();
      }
      return new DaggerAppComponent(this);
    }
  }
}
