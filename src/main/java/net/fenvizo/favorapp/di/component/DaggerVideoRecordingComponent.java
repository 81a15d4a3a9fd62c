/*
 * Assembles the injector for CameraWorkerActivity through a fluent Builder whose only input is an
 * ApplicationComponent, which build insists on before creating the component.
 */
package net.fenvizo.favorapp.di.component;

import dagger.internal.Preconditions;

import net.fenvizo.favorapp.ui.activity.CameraWorkerActivity;

public final class DaggerVideoRecordingComponent implements VideoRecordingComponent {
  private DaggerVideoRecordingComponent(ApplicationComponent applicationComponent) {}

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(CameraWorkerActivity cameraWorkerActivity) {}

  public static final class Builder {
    private ApplicationComponent applicationComponent;

    private Builder() {}

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      // A null argument fails here at once with NullPointerException, so the error surfaces at the
      // setter call rather than later at build.
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }

    public VideoRecordingComponent build() {
      // Throws IllegalStateException if applicationComponent(...) was never called, so build
      // cannot return a component without its parent.
      Preconditions.checkBuilderRequirement(applicationComponent, ApplicationComponent.class);
      return new DaggerVideoRecordingComponent(applicationComponent);
    }
  }
}
