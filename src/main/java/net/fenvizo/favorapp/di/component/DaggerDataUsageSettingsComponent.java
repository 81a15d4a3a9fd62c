/*
 * Injects a DataUsageSettingsActivity with Gson and SharedPreferences taken straight from a parent
 * ApplicationComponent, the only input this builder requires. It keeps no providers: each inject
 * call asks the parent for both values and null-checks them, so whether instances are shared
 * depends on the parent.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.Preconditions;

import net.fenvizo.favorapp.ui.activity.DataUsageSettingsActivity;
import net.fenvizo.favorapp.ui.activity.DataUsageSettingsActivity_MembersInjector;

public final class DaggerDataUsageSettingsComponent implements DataUsageSettingsComponent {
  private final ApplicationComponent applicationComponent;

  /**
   * Only stores the parent; no bindings are created here, so there is nothing to initialize.
   */
  private DaggerDataUsageSettingsComponent(ApplicationComponent applicationComponentParam) {
    this.applicationComponent = applicationComponentParam;

  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(DataUsageSettingsActivity dataUsageSettingsActivity) {
    injectDataUsageSettingsActivity(dataUsageSettingsActivity);
  }

  /**
   * Gson is injected before SharedPreferences; a null from the parent throws NullPointerException
   * and stops injection at that field.
   */
  private DataUsageSettingsActivity injectDataUsageSettingsActivity(DataUsageSettingsActivity instance) {
    DataUsageSettingsActivity_MembersInjector.injectGson(instance, Preconditions.checkNotNull(applicationComponent.exposeGson(), "Cannot return null from a non-@Nullable component method"));
    DataUsageSettingsActivity_MembersInjector.injectSharedPreferences(instance, Preconditions.checkNotNull(applicationComponent.exposeSharedPreferences(), "Cannot return null from a non-@Nullable component method"));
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

    /**
     * Throws IllegalStateException if applicationComponent(...) was never called; that setter
     * already rejects a null argument.
     */
    public DataUsageSettingsComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerDataUsageSettingsComponent(applicationComponent);
    }
  }
}
