/*
 * Supplies a more-apps fragment with shared preferences from a parent ApplicationComponent, looked
 * up anew on every inject call. The component holds no module and no providers. Its Builder's
 * build throws IllegalStateException unless applicationComponent was set first.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.Preconditions;

import net.fenvizo.favorapp.ui.fragment.MoreFragment;
import net.fenvizo.favorapp.ui.fragment.MoreFragment_MembersInjector;

public final class DaggerMoreAppsComponent implements MoreAppsComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerMoreAppsComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MoreFragment moreFragment) {
    injectMoreFragment(moreFragment);
  }

  /**
   * Throws NullPointerException if the parent returns null preferences; the fragment is returned
   * only for chaining, and inject discards it.
   */
  private MoreFragment injectMoreFragment(MoreFragment instance) {
    MoreFragment_MembersInjector.injectSharedPreferences(
        instance,
        Preconditions.checkNotNull(
            applicationComponent.exposeSharedPreferences(),
            "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * A null argument is rejected here with NullPointerException rather than stored.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MoreAppsComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMoreAppsComponent(applicationComponent);
    }
  }
}
