/*
 * Provides a splash-screen component that injects nothing. The constructor ignores the application
 * component it receives, and inject leaves the activity unchanged.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.Preconditions;

import net.fenvizo.favorapp.ui.activity.SplashActivity;

public final class DaggerSplashComponent implements SplashComponent {
  private DaggerSplashComponent(ApplicationComponent applicationComponentParam) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplashActivity activity) {}

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    /**
     * build still throws IllegalStateException without an application component, even though the
     * component never uses it.
     */
    public SplashComponent build() {
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashComponent(applicationComponent);
    }
  }
}
