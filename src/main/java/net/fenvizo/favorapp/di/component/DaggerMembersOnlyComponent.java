/*
 * Injects shared preferences into a members-only fragment, taking them from a parent
 * ApplicationComponent on each inject call. There is no module and no cached state. The Builder
 * needs only the parent component, and build throws IllegalStateException if it was never set.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.Preconditions;

import net.fenvizo.favorapp.ui.fragment.MembersOnlyFragment;
import net.fenvizo.favorapp.ui.fragment.MembersOnlyFragment_MembersInjector;

public final class DaggerMembersOnlyComponent implements MembersOnlyComponent {
  private final ApplicationComponent applicationComponent;

  private DaggerMembersOnlyComponent(ApplicationComponent applicationComponent) {
    this.applicationComponent = applicationComponent;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(MembersOnlyFragment membersOnlyFragment) {
    injectMembersOnlyFragment(membersOnlyFragment);
  }

  /**
   * If the parent's exposeSharedPreferences returns null, this throws NullPointerException instead
   * of leaving the field unset; the returned instance is ignored by inject.
   */
  private MembersOnlyFragment injectMembersOnlyFragment(MembersOnlyFragment instance) {
    MembersOnlyFragment_MembersInjector.injectSharedPreferences(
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
     * Rejects null at once with NullPointerException, so a null parent fails here rather than
     * later in build.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public MembersOnlyComponent build() {
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerMembersOnlyComponent(applicationComponent);
    }
  }
}
