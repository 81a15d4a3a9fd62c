/*
 * Wires the comments screen by filling a CommentsActivity's fields from a CircleCommentsModule, a
 * RoomModule and a parent ApplicationComponent. The Builder collects the three inputs, and the
 * constructor stores the parent and passes all three to initialize, which creates every provider
 * once. Each later inject call pulls values from those providers. Values from module methods are
 * cached so each is made once per component and then shared. The parent's SharedPreferences,
 * Context and Gson are requested from the parent on every use. The presenter is built afresh on
 * each injection but always gets the same cached view.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.db.ContactsDataRepository;
import net.fenvizo.favorapp.db.dao.ContactsDao;
import net.fenvizo.favorapp.di.module.CircleCommentsModule;
import net.fenvizo.favorapp.di.module.CircleCommentsModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.CircleCommentsModule_ProvideViewFactory;
import net.fenvizo.favorapp.di.module.RoomModule;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDaoFactory;
import net.fenvizo.favorapp.di.module.RoomModule_ProvideContactsDataRepositoryFactory;
import net.fenvizo.favorapp.mvp.presenter.CircleCommentsPresenter;
import net.fenvizo.favorapp.mvp.presenter.CircleCommentsPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.CircleCommentsPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.CircleCommentsContract;
import net.fenvizo.favorapp.ui.activity.CommentsActivity;
import net.fenvizo.favorapp.ui.activity.CommentsActivity_MembersInjector;

import retrofit2.Retrofit;

/**
 * Holds one provider field per binding; initialize fills these fields in dependency order, so none
 * may be read before the constructor returns.
 */
public final class DaggerCommentsComponent implements CommentsComponent {
  private Provider<Executor> exposeExecutorProvider;

  private Provider<CircleCommentsContract.CommentsView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Assigned inside the same statement that builds the API service provider and used only as that
   * factory's input; it does not cache, so each get() asks the parent again.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  private Provider<ContactsDao> provideContactsDaoProvider;

  private Provider<ContactsDataRepository> provideContactsDataRepositoryProvider;

  private final ApplicationComponent applicationComponent;

  /**
   * Private so construction goes through Builder.build, which has already rejected missing inputs;
   * the parent is stored first because the injection methods read it directly.
   */
  private DaggerCommentsComponent(CircleCommentsModule circleCommentsModuleParam, RoomModule roomModuleParam, ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;
    initialize(circleCommentsModuleParam, roomModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Makes a new presenter on every call: the factory receives the single cached view, then field
   * injection adds the API service, Context and SharedPreferences, so two inject calls on one
   * component yield two presenters sharing one view.
   */
  private CircleCommentsPresenter getCircleCommentsPresenter() {
    return injectCircleCommentsPresenter(CircleCommentsPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  /**
   * The DAO and executor providers must be assigned before the repository factory is created, or
   * that factory would receive null providers; DoubleCheck.provider defers creation to the first
   * get() and caches that result, so the view, API service, DAO and repository are each made at
   * most once per component.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final CircleCommentsModule circleCommentsModuleParam, final RoomModule roomModuleParam, final ApplicationComponent applicationComponentParam) {
    this.provideViewProvider = DoubleCheck.provider(CircleCommentsModule_ProvideViewFactory.create(circleCommentsModuleParam));
    this.provideApiServiceProvider = DoubleCheck.provider(CircleCommentsModule_ProvideApiServiceFactory.create(circleCommentsModuleParam, this.exposeRetrofitProvider = new ExposeRetrofitProvider(applicationComponentParam)));
    this.provideContactsDaoProvider = DoubleCheck.provider(RoomModule_ProvideContactsDaoFactory.create(roomModuleParam));
    this.exposeExecutorProvider = new ExposeExecutorProvider(applicationComponentParam);
    this.provideContactsDataRepositoryProvider = DoubleCheck.provider(RoomModule_ProvideContactsDataRepositoryFactory.create(roomModuleParam, provideContactsDaoProvider, exposeExecutorProvider));
  }

  /**
   * Every call re-injects all four activity fields, building a new presenter while reusing the
   * cached repository.
   */
  @Override
  public void inject(CommentsActivity commentsActivity) {
    injectCommentsActivity(commentsActivity);
  }

  /**
   * Each parent value passes through checkNotNull, so a parent method returning null throws
   * NullPointerException here instead of leaving a null field in the presenter.
   */
  private CircleCommentsPresenter injectCircleCommentsPresenter(CircleCommentsPresenter instance) {
    CircleCommentsPresenter_MembersInjector.injectApiService(instance, provideApiServiceProvider.get());
    CircleCommentsPresenter_MembersInjector.injectContext(instance, Preconditions.checkNotNull(applicationComponent.exposeContext(), "Cannot return null from a non-@Nullable component method"));
    CircleCommentsPresenter_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Fields are set in this order; if building the presenter throws, the repository and Gson fields
   * stay unset while SharedPreferences has already been injected.
   */
  private CommentsActivity injectCommentsActivity(CommentsActivity instance) {
    CommentsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    CommentsActivity_MembersInjector.injectPresenter(instance, getCircleCommentsPresenter());
    CommentsActivity_MembersInjector.injectContactsDataRepository(instance, provideContactsDataRepositoryProvider.get());
    CommentsActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * All three inputs are required: each setter rejects null at once, and build throws
   * IllegalStateException for any input that was never set.
   */
  public static final class Builder {
    private CircleCommentsModule circleCommentsModule;

    private RoomModule roomModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder circleCommentsModule(CircleCommentsModule circleCommentsModule) {
      this.circleCommentsModule = Preconditions.checkNotNull(circleCommentsModule);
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

    public CommentsComponent build() {
      Preconditions.checkBuilderRequirement(circleCommentsModule, CircleCommentsModule.class);
      Preconditions.checkBuilderRequirement(roomModule, RoomModule.class);
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerCommentsComponent(circleCommentsModule, roomModule, applicationComponent);
    }
  }

  /**
   * Adapts the parent's exposeExecutor method to a Provider without caching, so each get() repeats
   * the parent call and the null check.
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
   * Uncached adapter for the parent's Retrofit; the API service built from it is cached, the
   * Retrofit lookup itself is not.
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
