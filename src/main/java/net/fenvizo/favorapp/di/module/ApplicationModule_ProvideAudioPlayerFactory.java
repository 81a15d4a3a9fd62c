/*
 * Dagger factory that supplies AudioPlayer from ApplicationModule. The module builds a new
 * AudioPlayer on each call, so this factory on its own yields a fresh player for every get().
 */
package net.fenvizo.favorapp.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import net.fenvizo.favorapp.ui.AudioPlayer;

public final class ApplicationModule_ProvideAudioPlayerFactory
    implements Factory<AudioPlayer> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideAudioPlayerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public AudioPlayer get() {
    return provideAudioPlayer(module);
  }

  public static ApplicationModule_ProvideAudioPlayerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideAudioPlayerFactory(module);
  }

  /**
   * Throws NullPointerException with the given message if the module ever returns null.
   */
  public static AudioPlayer provideAudioPlayer(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideAudioPlayer(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
