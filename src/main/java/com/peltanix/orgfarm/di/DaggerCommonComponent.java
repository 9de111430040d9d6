/*
 * Implements CommonComponent, which exists to fill an OneWebActivity's fields and needs only
 * NetWorkMoudle. initialize caches an OkHttpClient and the ApiService that provideLocationRetrofit
 * builds on it; injection then pushes that API plus a CompositeDisposable and the UI and IO
 * schedulers, taken from the module on each call, into the activity. The cached client here
 * belongs to this component alone and is separate from any held by a DaggerAppComponent.
 */
package com.peltanix.orgfarm.di;

import com.peltanix.orgfarm.network.ApiService;
import com.peltanix.orgfarm.network.GlobalRequestIntercepter_Factory;
import com.peltanix.orgfarm.network.NetWorkMoudle;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideCompositeDispasableFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideIOSchedulerFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideLocationRetrofitFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideOKHttpClientFactory;
import com.peltanix.orgfarm.network.NetWorkMoudle_ProvideUISchedulerFactory;
import com.peltanix.orgfarm.ui.browser.OneWebActivity;
import com.peltanix.orgfarm.ui.browser.OneWebActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class DaggerCommonComponent implements CommonComponent {
  private Provider<OkHttpClient> provideOKHttpClientProvider;

  private Provider<ApiService> provideLocationRetrofitProvider;

  private final NetWorkMoudle netWorkMoudle;

  private DaggerCommonComponent(Builder builder) {
    this.netWorkMoudle = builder.netWorkMoudle;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Shortcut for a component with a default NetWorkMoudle, possible because no module is required.
  public static CommonComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Assigned first because the ApiService provider below receives it.
    this.provideOKHttpClientProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideOKHttpClientFactory.create(
                builder.netWorkMoudle, GlobalRequestIntercepter_Factory.create()));

    this.provideLocationRetrofitProvider =
        DoubleCheck.provider(
            NetWorkMoudle_ProvideLocationRetrofitFactory.create(
                builder.netWorkMoudle, provideOKHttpClientProvider));
  }

  @Override
  public void inject(OneWebActivity oneWebActivity) {
    injectOneWebActivity(oneWebActivity);
  }

  private OneWebActivity injectOneWebActivity(OneWebActivity instance) {
    // Every injected activity gets the same cached ApiService, while each scheduler and the
    // disposable come from a new call to the module method.
    OneWebActivity_MembersInjector.injectApi(instance, provideLocationRetrofitProvider.get());
    OneWebActivity_MembersInjector.injectMCompositeDisposable(
        instance, NetWorkMoudle_ProvideCompositeDispasableFactory.provideCompositeDispasable(netWorkMoudle));
    OneWebActivity_MembersInjector.injectMUIScheduler(
        instance, NetWorkMoudle_ProvideUISchedulerFactory.provideUIScheduler(netWorkMoudle));
    OneWebActivity_MembersInjector.injectMIOScheduler(
        instance, NetWorkMoudle_ProvideIOSchedulerFactory.provideIOScheduler(netWorkMoudle));
    return instance;
  }

  public static final class Builder {
    private NetWorkMoudle netWorkMoudle;

    private Builder() {}

    /**
     * Rejects null but stores nothing; no binding in this component reads AppModule.
     */
    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder netWorkMoudle(NetWorkMoudle netWorkMoudle) {
      this.netWorkMoudle = Preconditions.checkNotNull(netWorkMoudle);
      return this;
    }

    /**
     * With no required module this always succeeds, creating a NetWorkMoudle when none was set.
     */
    public CommonComponent build() {
      if (netWorkMoudle == null) {
        this.netWorkMoudle = new NetWorkMoudle();
      }
      return new DaggerCommonComponent(this);
    }
  }
}
