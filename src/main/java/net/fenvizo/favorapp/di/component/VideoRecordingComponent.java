package net.fenvizo.favorapp.di.component;

import dagger.Component;

import net.fenvizo.favorapp.ui.activity.CameraWorkerActivity;

/**
 * The capture screen's component; it has nothing of its own to inject.
 */
@Component(dependencies = ApplicationComponent.class)
public interface VideoRecordingComponent {
    void inject(CameraWorkerActivity activity);
}
