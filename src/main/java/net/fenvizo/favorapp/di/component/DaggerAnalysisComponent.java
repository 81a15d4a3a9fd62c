/*
 * Injects an AnalysisPresenter into three fragment types: MMSAnalysisResponseFragment,
 * MMSAnalysisSalesFragment and AttendingListFragment. All three go through the same
 * getAnalysisPresenter path. The Builder requires an AnalysisModule and an ApplicationComponent.
 * initialize caches the module's view and ApiService and wraps the ApplicationComponent's Retrofit
 * lookup. Each inject call creates its own presenter and gives it the ApiService and
 * SharedPreferences before assigning it. Because the view and ApiService are cached per component,
 * all fragments injected through one component share them.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import net.fenvizo.favorapp.api.ApiService;
import net.fenvizo.favorapp.di.module.AnalysisModule;
import net.fenvizo.favorapp.di.module.AnalysisModule_ProvideApiServiceFactory;
import net.fenvizo.favorapp.di.module.AnalysisModule_ProvideViewFactory;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter_Factory;
import net.fenvizo.favorapp.mvp.presenter.AnalysisPresenter_MembersInjector;
import net.fenvizo.favorapp.mvp.view.AnalysisContract;
import net.fenvizo.favorapp.ui.fragment.AttendingListFragment;
import net.fenvizo.favorapp.ui.fragment.AttendingListFragment_MembersInjector;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisResponseFragment;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisResponseFragment_MembersInjector;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisSalesFragment;
import net.fenvizo.favorapp.ui.fragment.MMSAnalysisSalesFragment_MembersInjector;

import retrofit2.Retrofit;

public final class DaggerAnalysisComponent implements AnalysisComponent {
  /**
   * Passes each get call through to the ApplicationComponent, so this component keeps no Retrofit
   * of its own.
   */
  private Provider<Retrofit> exposeRetrofitProvider;

  /**
   * DoubleCheck means the module is asked for the view once per component instance. For example,
   * injecting a response fragment and then a sales fragment through one component gives two
   * presenters holding the same view object.
   */
  private Provider<AnalysisContract.AnalysisView> provideViewProvider;

  private Provider<ApiService> provideApiServiceProvider;

  /**
   * Used only for SharedPreferences in this component; the presenter here receives no context.
   */
  private final ApplicationComponent applicationComponent;

  private DaggerAnalysisComponent(AnalysisModule analysisModuleParam,
      ApplicationComponent applicationComponentParam) {

    this.applicationComponent = applicationComponentParam;
    // initialize has to finish in the constructor, because every inject method reads provider
    // fields that stay null until it runs.
    initialize(analysisModuleParam, applicationComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private AnalysisPresenter getAnalysisPresenter() {
    // Creates a new presenter on each call, so no two fragments share a presenter, even though
    // their presenters share the cached view and ApiService.
    return injectAnalysisPresenter(
        AnalysisPresenter_Factory.newInstance(provideViewProvider.get()));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final AnalysisModule analysisModuleParam,
      final ApplicationComponent applicationComponentParam) {

    this.provideViewProvider =
        DoubleCheck.provider(AnalysisModule_ProvideViewFactory.create(analysisModuleParam));

    // Assigned before the ApiService provider is built, because that factory captures the current
    // value of this field; reversing the order would give it null.
    this.exposeRetrofitProvider =
        new ApplicationComponentExposeRetrofitProvider(applicationComponentParam);

    // The ApiService is built at most once per component, on the first presenter injection, and is
    // then reused for every fragment.
    this.provideApiServiceProvider =
        DoubleCheck.provider(AnalysisModule_ProvideApiServiceFactory.create(analysisModuleParam,
            exposeRetrofitProvider));
  }

  /**
   * Each inject overload delegates to a typed helper, and every helper ends by calling
   * getAnalysisPresenter.
   */
  @Override
  public void inject(MMSAnalysisResponseFragment mmsAnalysisResponseFragment) {
    injectMMSAnalysisResponseFragment(mmsAnalysisResponseFragment);
  }

  @Override
  public void inject(MMSAnalysisSalesFragment mmsAnalysisSalesFragment) {
    injectMMSAnalysisSalesFragment(mmsAnalysisSalesFragment);
  }

  @Override
  public void inject(AttendingListFragment attendingListFragment) {
    injectAttendingListFragment(attendingListFragment);
  }

  private AnalysisPresenter injectAnalysisPresenter(AnalysisPresenter instance) {
    // The ApiService is set before the preferences, so a null preferences lookup fails after the
    // ApiService has already been assigned to a presenter that is then discarded.
    AnalysisPresenter_MembersInjector.injectApiService(instance,
        provideApiServiceProvider.get());
    // A null from the ApplicationComponent is turned into a NullPointerException with this message
    // instead of being injected.
    AnalysisPresenter_MembersInjector.injectSharedPreferences(instance,
        Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private MMSAnalysisResponseFragment injectMMSAnalysisResponseFragment(
      MMSAnalysisResponseFragment instance) {
    // Only the presenter is injected into this fragment, and the same holds for the other two
    // fragment types.
    MMSAnalysisResponseFragment_MembersInjector.injectPresenter(instance, getAnalysisPresenter());
    return instance;
  }

  private MMSAnalysisSalesFragment injectMMSAnalysisSalesFragment(
      MMSAnalysisSalesFragment instance) {
    MMSAnalysisSalesFragment_MembersInjector.injectPresenter(instance, getAnalysisPresenter());
    return instance;
  }

  private AttendingListFragment injectAttendingListFragment(AttendingListFragment instance) {
    // Same path as the two analysis fragments: a fresh presenter per fragment, built around the
    // view shared within this component.
    AttendingListFragment_MembersInjector.injectPresenter(instance, getAnalysisPresenter());
    return instance;
  }

  public static final class Builder {
    private AnalysisModule analysisModule;

    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder analysisModule(AnalysisModule analysisModule) {
      // Rejects null immediately with NullPointerException, so build only has to detect setters
      // that were never called.
      this.analysisModule = Preconditions.checkNotNull(analysisModule);
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * Each call returns a separate component whose cached view and ApiService are not shared with
     * components from earlier calls.
     */
    public AnalysisComponent build() {
      // A missing argument fails here with an IllegalStateException that names the missing type.
      if (analysisModule == null) {
        throw new IllegalStateException(AnalysisModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(
            ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnalysisComponent(analysisModule, applicationComponent);
    }
  }

  private static class ApplicationComponentExposeRetrofitProvider implements Provider<Retrofit> {
    private final ApplicationComponent applicationComponent;

    ApplicationComponentExposeRetrofitProvider(ApplicationComponent applicationComponent) {
      this.applicationComponent = applicationComponent;
    }

    @Override
    public Retrofit get() {
      // Fails with NullPointerException when the ApplicationComponent returns null, so the
      // ApiService factory never receives a null Retrofit.
      return Preconditions.checkNotNull(applicationComponent.exposeRetrofit(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
