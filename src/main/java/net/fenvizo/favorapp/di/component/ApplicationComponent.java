package net.fenvizo.favorapp.di.component;

import dagger.Component;

import javax.inject.Singleton;

import net.fenvizo.favorapp.di.module.ApplicationModule;

/**
 * The app-wide component every screen component depends on. Its provision methods (exposeContext,
 * exposeSharedPreferences, exposeRetrofit, exposeAudioPlayer, exposeMediaPlayer, exposeExecutor,
 * exposeStringBuilder, exposeGson) are the ones AppComponent declares.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent extends AppComponent {
}
