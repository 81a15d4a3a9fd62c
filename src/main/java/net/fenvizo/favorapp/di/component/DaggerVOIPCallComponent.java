/*
 * Wires two calling screens, VOIPCallActivity and VOIPReceivedActivity, from a VOIPCallModule, a
 * RoomModule and an ApplicationComponent gathered by the builder. Both injections build a fresh
 * VOIPCallPresenter around the same cached view and ApiService, the latter built by the module
 * over the application's Retrofit. The received-call screen also gets Gson and a
 * MessagesDataRepository assembled from MessagesDao and the application Executor. Both screens get
 * SharedPreferences from the application component. Cached providers build their object once per
 * component instance, so the two activities share the view, ApiService and repository when
 * injected through one instance.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.MessagesDataRepository;
import net.fenvizo.favorapp.db.dao.MessagesDao;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideMessagesDataRepositoryFactory;
import net.fenvizo.favorapp.di.module.VOIPCallModule;
import net.fenvizo.favorapp.di.module.VOIPCallModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.VOIPCallModule_ProvidesViewFactory;
import net.fenvizo.favorapp.mvp.presenter.VOIPCallPresenter;
import net.fenvizo.favorapp.mvp.presenter.VOIPCallPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.VOIPCallPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.VOIPCallContract;
import net.fenvizo.favorapp.ui.activity.VOIPCallActivity;
import net.fenvizo.favorapp.ui.activity.VOIPCallActivity_MembersInjector;
import net.fenvizo.favorapp.ui.activity.VOIPReceivedActivity;
import net.fenvizo.favorapp.ui.activity.VOIPReceivedActivity_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerVOIPCallComponent implements VOIPCallComponent {
  /**
   * Cached, so a presenter made for either activity gets the same view object.
   */
  private Provider<VOIPCallContract.VOIPCallView> providesViewProvider;

  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ApiService> provideApiServiceProvider;

  private Provider<MessagesDao> provideMessagesDaoProvider;

  private Provider<Executor> exposeExecutorProvider;

  private Provider<MessagesDataRepository> provideMessagesDataRepositoryProvider;

  /**
   * Queried directly for SharedPreferences and Gson on each injection, without caching.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerVOIPCallComponent(
      VOIPCallModule vOIPCallModuleParam,
      RoomModule roomModuleParam,
      ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(vOIPCallModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new presenter per call. So VOIPCallActivity and VOIPReceivedActivity injected from one
   * component receive different presenters that share a view and an ApiService.
   */
  private VOIPCallPresenter getVOIPCallPresenter() {
    return injectVOIPCallPresenter(VOIPCallPresenter_Factory.newInstance(providesViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(
      final VOIPCallModule vOIPCallModuleParam,
      final RoomModule roomModuleParam,
      final ApplicationComponent applicationComponentParam) {
    // Each provider is assigned before the factory that captures it. The Retrofit bridge comes
    // before the ApiService provider, and the dao and executor bridge come before the repository
    // provider.
    this.providesViewProvider =
        DoubleCheck.provider(VOIPCallModule_ProvidesViewFactory.create(vOIPCallModuleParam));
    this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam);
    this.provideApiServiceProvider =
        DoubleCheck.provider(
            VOIPCallModule_ProvideApiServiceFactory.create(
                vOIPCallModuleParam, exposeRetrofitProvider));
    this.provideMessagesDaoProvider =
        DoubleCheck.provider(RoomModule_ProvideMessagesDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideMessagesDataRepositoryProvider =
        DoubleCheck.provider(
            RoomModule_ProvideMessagesDataRepositoryFactory.create(
                roomModuleParam, provideMessagesDaoProvider, exposeExecutorProvider));
  }

  @Override
  public void inject(VOIPCallActivity vOIPCallActivity) {
    injectVOIPCallActivity(vOIPCallActivity);
  }

  @Override
  public void inject(VOIPReceivedActivity voipReceivedActivity) {
    injectVOIPReceivedActivity(voipReceivedActivity);
  }

  /**
   * Only the ApiService field is set here, because the view was already passed through the
   * constructor.
   */
  private VOIPCallPresenter injectVOIPCallPresenter(VOIPCallPresenter instance) {
    VOIPCallPresenter_MembersInjector.injectApiService(
        instance, provideApiServiceProvider.get());
    return instance;
  }

  /**
   * The presenter is created and injected first, so a failure while building the ApiService stops
   * before SharedPreferences is set.
   */
  private VOIPCallActivity injectVOIPCallActivity(VOIPCallActivity instance) {
    VOIPCallActivity_MembersInjector.injectPresenter(instance, getVOIPCallPresenter());
    VOIPCallActivity_MembersInjector.injectSharedPreferences(
        instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Besides the presenter, this loads the cached MessagesDataRepository. Its first get builds the
   * dao and reads the Executor from the application component.
   */
  private VOIPReceivedActivity injectVOIPReceivedActivity(
      VOIPReceivedActivity instance) {
    VOIPReceivedActivity_MembersInjector.injectPresenter(instance, getVOIPCallPresenter());
    VOIPReceivedActivity_MembersInjector.injectMessagesDataRepository(
        instance, provideMessagesDataRepositoryProvider.get());
    VOIPReceivedActivity_MembersInjector.injectSharedPreferences(
        instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    VOIPReceivedActivity_MembersInjector.injectGson(
        instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private VOIPCallModule vOIPCallModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Rejects null at once with a NullPointerException.
     */
    public Builder vOIPCallModule(VOIPCallModule vOIPCallModule) {
      this.vOIPCallModule = Preconditions.checkNotNull(vOIPCallModule);
      return this;
    }

    public Builder roomModule(RoomModule roomModule) {
      this.roomModule = Preconditions.checkNotNull(roomModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Throws IllegalStateException if any of the three dependencies was left unset.
     */
    public VOIPCallComponent build() {
      Preconditions.checkBuilderRequirement(vOIPCallModule, VOIPCallModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVOIPCallComponent(
          vOIPCallModule, roomModule, applicationComponent);
    }
  }

  /**
   * Uncached bridge from exposeExecutor to Provider. A null from the application component throws
   * a NullPointerException.
   */
  private static class ExposeExecutorProvider implements Provider<Executor> {
    private final ApplicationComponent applicationComponent;

    ExposeExecutorProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Executor get() {
      return Preconditions.checkNotNull(applicationComponent.exposeExecutor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Uncached bridge from exposeRetrofit to Provider, read when the cached ApiService is first
   * built.
   */
  private static class ExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
