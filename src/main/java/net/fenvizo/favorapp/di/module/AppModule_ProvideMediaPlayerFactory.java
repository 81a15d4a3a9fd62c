/*
 * Dagger factory that hands out the Android MediaPlayer by calling AppModule.provideMediaPlayer()
 * on each get(). It keeps no player of its own.
 */
package net.fenvizo.favorapp.di.module;

import android.media.MediaPlayer;

import dagger.internal.Factory;

public final class AppModule_ProvideMediaPlayerFactory
    implements Factory<MediaPlayer> {
  private final AppModule module;

  public AppModule_ProvideMediaPlayerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public MediaPlayer get() {
    return provideMediaPlayer(module);
  }

  public static AppModule_ProvideMediaPlayerFactory create(AppModule module) {
    return new AppModule_ProvideMediaPlayerFactory(module);
  }

  /**
   * The module's result is returned unchecked, so null comes back if the module returns it.
   */
  public static MediaPlayer provideMediaPlayer(AppModule instance) {
    return instance.provideMediaPlayer();
  }
}
