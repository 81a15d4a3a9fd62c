/*
 * Dagger factory for the Android MediaPlayer. ApplicationModule.provideMediaPlayer() constructs a
 * new player each time, so repeated get() calls on this factory return separate players.
 */
package net.fenvizo.favorapp.di.module;

import android.media.MediaPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideMediaPlayerFactory
    implements Factory<MediaPlayer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideMediaPlayerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayer get() {
    return provideMediaPlayer(module);
  }

  public static ApplicationModule_ProvideMediaPlayerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideMediaPlayerFactory(module);
  }

  /**
   * Fails with a NullPointerException and the message below if the module returns null.
   */
  public static MediaPlayer provideMediaPlayer(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideMediaPlayer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
