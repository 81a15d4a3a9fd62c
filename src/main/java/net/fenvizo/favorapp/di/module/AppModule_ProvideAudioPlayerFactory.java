/*
 * Dagger factory that supplies an AudioPlayer by asking the held AppModule for one on every get()
 * call. It caches nothing itself.
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;

import net.fenvizo.favorapp.ui.AudioPlayer;

public final class AppModule_ProvideAudioPlayerFactory
    implements Factory<AudioPlayer> {
  private final AppModule module;

  public AppModule_ProvideAudioPlayerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AudioPlayer get() {
    return provideAudioPlayer(module);
  }

  public static AppModule_ProvideAudioPlayerFactory create(AppModule module) {
    return new AppModule_ProvideAudioPlayerFactory(module);
  }

  /**
   * Returns the module's result as is, with no null check.
   */
  public static AudioPlayer provideAudioPlayer(AppModule instance) {
    return instance.provideAudioPlayer();
  }
}
