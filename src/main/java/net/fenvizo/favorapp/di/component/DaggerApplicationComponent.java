/*
 * Builds and holds the app-wide object graph from one ApplicationModule. That graph covers the
 * network chain (interceptor, dispatcher, OkHttp client, Jackson mapper and converter, Rx call
 * adapter, Retrofit) plus SharedPreferences, Executor, Context, StringBuilder, Gson and the two
 * players. The Builder must be given the module before build(), and the constructor then wires
 * every provider once in initialize(). Each expose method reads from a cached provider, so this
 * component and every component that depends on it share the same objects for its lifetime.
 */
package net.fenvizo.favorapp.di.component;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import java.util.concurrent.Executor;

import javax.inject.Provider;

import net.fenvizo.favorapp.di.module.ApplicationModule;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideAudioPlayerFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideContextFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideDispatcherFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideExecutorFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideGsonFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideInterceptorFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideJaksonConverterFactoryFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideMediaPlayerFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideObjectMapperFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideOkHttpClientFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideRetrofitFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideRxJavaCallAdapterFactoryFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideSharedPreferencesFactory;
import net.fenvizo.favorapp.di.module.ApplicationModule_ProvideStringBuilderFactory;
import net.fenvizo.favorapp.ui.AudioPlayer;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Every provider field is assigned once in initialize() and wrapped by DoubleCheck. Its module
   * method therefore runs at most once, on the first get(), and that result is reused; nothing is
   * built until someone asks for it.
   */
  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<Dispatcher> provideDispatcherProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<JacksonConverterFactory> provideJaksonConverterFactoryProvider;

  private Provider<RxJavaCallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Executor> provideExecutorProvider;

  private Provider<Context> provideContextProvider;

  private Provider<StringBuilder> provideStringBuilderProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AudioPlayer> provideAudioPlayerProvider;

  private Provider<MediaPlayer> provideMediaPlayerProvider;

  /**
   * Private so that instances come only from Builder.build(), which has already rejected a missing
   * module.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each factory receives its dependency provider objects at
   * creation. The interceptor and dispatcher providers must exist before the client's, the mapper
   * before the converter's, and those three before Retrofit's; moving a line above its
   * dependencies would pass a null provider into that factory.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideInterceptorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideInterceptorFactory.create(builder.applicationModule));

    this.provideDispatcherProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideDispatcherFactory.create(builder.applicationModule));

    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideOkHttpClientFactory.create(
                builder.applicationModule, provideInterceptorProvider, provideDispatcherProvider));

    this.provideObjectMapperProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideObjectMapperFactory.create(builder.applicationModule));

    this.provideJaksonConverterFactoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideJaksonConverterFactoryFactory.create(
                builder.applicationModule, provideObjectMapperProvider));

    this.provideRxJavaCallAdapterFactoryProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRxJavaCallAdapterFactoryFactory.create(
                builder.applicationModule));

    // The first exposeRetrofit() call triggers the client, converter and adapter providers in
    // turn. Later calls return the same Retrofit without rebuilding any of them.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideRetrofitFactory.create(
                builder.applicationModule,
                provideOkHttpClientProvider,
                provideJaksonConverterFactoryProvider,
                provideRxJavaCallAdapterFactoryProvider));

    // From here on each factory takes only the module, so the relative order of these lines
    // carries no dependency.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideSharedPreferencesFactory.create(builder.applicationModule));

    this.provideExecutorProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideExecutorFactory.create(builder.applicationModule));

    this.provideContextProvider =
        DoubleCheck.provider(ApplicationModule_ProvideContextFactory.create(builder.applicationModule));

    this.provideStringBuilderProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideStringBuilderFactory.create(builder.applicationModule));

    this.provideGsonProvider =
        DoubleCheck.provider(ApplicationModule_ProvideGsonFactory.create(builder.applicationModule));

    this.provideAudioPlayerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideAudioPlayerFactory.create(builder.applicationModule));

    this.provideMediaPlayerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideMediaPlayerFactory.create(builder.applicationModule));
  }

  /**
   * Each expose method is a plain get() on its cached provider. The first call creates the object,
   * and every later call, whether from here or from a dependent component, returns that same one.
   */
  @Override
  public Retrofit exposeRetrofit() {
    return provideRetrofitProvider.get();
  }

  @Override
  public SharedPreferences exposeSharedPreferences() {
    return provideSharedPreferencesProvider.get();
  }

  @Override
  public Executor exposeExecutor() {
    return provideExecutorProvider.get();
  }

  @Override
  public Context exposeContext() {
    return provideContextProvider.get();
  }

  @Override
  public StringBuilder exposeStringBuilder() {
    // The StringBuilder is cached too, so all callers share one mutable buffer, and text appended
    // by one caller stays visible to the next.
    return provideStringBuilderProvider.get();
  }

  @Override
  public Gson exposeGson() {
    return provideGsonProvider.get();
  }

  @Override
  public AudioPlayer exposeAudioPlayer() {
    return provideAudioPlayerProvider.get();
  }

  @Override
  public MediaPlayer exposeMediaPlayer() {
    return provideMediaPlayerProvider.get();
  }

  /**
   * Each build() call yields a separate component with its own fresh caches.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Fails with IllegalStateException naming the module class when applicationModule(...) was
      // never called.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module is rejected with NullPointerException; calling this again replaces the
      // earlier module.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
