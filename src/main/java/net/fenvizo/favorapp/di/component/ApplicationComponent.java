package net.fenvizo.favorapp.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.google.gson.Gson;

import dagger.Component;

import java.util.concurrent.Executor;

import javax.inject.Singleton;

import net.fenvizo.favorapp.di.module.ApplicationModule;
import net.fenvizo.favorapp.ui.AudioPlayer;

import retrofit2.Retrofit;

/**
 * The app-wide component every screen component depends on; AppComponent is the same component
 * for dagger-android. Provision methods let code outside injection reach the module's singletons.
 * Repeated calls return the same instance.
 */
@Singleton
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {
    Context exposeContext();

    SharedPreferences exposeSharedPreferences();

    Retrofit exposeRetrofit();

    AudioPlayer exposeAudioPlayer();

    MediaPlayer exposeMediaPlayer();

    Executor exposeExecutor();

    StringBuilder exposeStringBuilder();

    Gson exposeGson();
}
