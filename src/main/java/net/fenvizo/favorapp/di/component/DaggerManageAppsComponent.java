/*
 * Supplies ManageAppsActivity with SharedPreferences taken from an ApplicationComponent. The
 * Builder requires that component, build() passes it to the private constructor, and inject()
 * reads exposeSharedPreferences() on each call.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.Preconditions;

import net.fenvizo.favorapp.ui.activity.ManageAppsActivity;
import net.fenvizo.favorapp.ui.activity.ManageAppsActivity_MembersInjector;

public final class DaggerManageAppsComponent implements ManageAppsComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerManageAppsComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;


  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(ManageAppsActivity manageAppsActivity) {
    injectManageAppsActivity(manageAppsActivity);
  }

  /**
   * No caching: each injection asks the application component again, and a null result throws
   * NullPointerException with the message shown.
   */
  private ManageAppsActivity injectManageAppsActivity(ManageAppsActivity instance) {
    ManageAppsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public ManageAppsComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called; the setter
      // already rejects null.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerManageAppsComponent(applicationComponent);
    }
  }
}
