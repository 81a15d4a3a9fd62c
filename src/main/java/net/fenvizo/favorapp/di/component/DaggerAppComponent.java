/*
 * Builds the application-wide object graph from a single AppModule and exposes selected objects
 * through the AppComponent methods. initialize wraps every module factory in DoubleCheck, so each
 * object is made once per component instance and then returned unchanged. The HTTP stack is built
 * as a chain: Interceptor and Dispatcher feed OkHttpClient, ObjectMapper feeds the Jackson
 * converter, and OkHttpClient, the converter and the RxJava adapter feed Retrofit. The other
 * bindings are independent. No object is created until its expose method, or a dependent object,
 * first asks for it.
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

import net.fenvizo.favorapp.di.module.AppModule;
import net.fenvizo.favorapp.di.module.AppModule_ProvideAudioPlayerFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideContextFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideDispatcherFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideExecutorFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideGsonFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideInterceptorFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideJaksonConverterFactoryFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideMediaPlayerFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideObjectMapperFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideOkHttpClientFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideRetrofitFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideRxJavaCallAdapterFactoryFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideSharedPreferencesFactory;
import net.fenvizo.favorapp.di.module.AppModule_ProvideStringBuilderFactory;
import net.fenvizo.favorapp.ui.AudioPlayer;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Consumed only by the OkHttpClient factory; no method here returns it directly.
   */
  private Provider<Dispatcher> provideDispatcherProvider;

  private Provider<Interceptor> provideInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  /**
   * Used only as an input to the Jackson converter factory; it is never returned directly.
   */
  private Provider<ObjectMapper> provideObjectMapperProvider;

  private Provider<JacksonConverterFactory> provideJaksonConverterFactoryProvider;

  private Provider<RxJavaCallAdapterFactory> provideRxJavaCallAdapterFactoryProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<SharedPreferences> provideSharedPreferencesProvider;

  private Provider<Executor> provideExecutorProvider;

  private Provider<Context> provideContextProvider;

  /**
   * Cached like every other binding, so every caller of exposeStringBuilder gets the same
   * StringBuilder object, and text appended by one caller is seen by all later callers.
   */
  private Provider<StringBuilder> provideStringBuilderProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AudioPlayer> provideAudioPlayerProvider;

  private Provider<MediaPlayer> provideMediaPlayerProvider;

  /**
   * Provider fields are assigned only in initialize, so the component is usable only once the
   * constructor has finished.
   */
  private DaggerAppComponent(AppModule appModuleParam) {

    initialize(appModuleParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statements are ordered so that each provider is assigned before any factory that captures it;
   * creating the OkHttpClient factory before the Interceptor and Dispatcher providers, for
   * instance, would pass it nulls.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final AppModule appModuleParam) {

    this.provideInterceptorProvider =
        DoubleCheck.provider(AppModule_ProvideInterceptorFactory.create(appModuleParam));

    this.provideDispatcherProvider =
        DoubleCheck.provider(AppModule_ProvideDispatcherFactory.create(appModuleParam));

    // Receives providers, not objects, so the interceptor and dispatcher are built only when the
    // client itself is first requested.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            AppModule_ProvideOkHttpClientFactory.create(
                appModuleParam, provideInterceptorProvider, provideDispatcherProvider));

    this.provideObjectMapperProvider =
        DoubleCheck.provider(AppModule_ProvideObjectMapperFactory.create(appModuleParam));

    this.provideJaksonConverterFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideJaksonConverterFactoryFactory.create(
                appModuleParam, provideObjectMapperProvider));

    this.provideRxJavaCallAdapterFactoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRxJavaCallAdapterFactoryFactory.create(appModuleParam));

    // Retrofit sits at the end of the HTTP chain. The first exposeRetrofit call triggers creation
    // of the client, interceptor, dispatcher, object mapper, converter and adapter, and later
    // calls return the cached Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            AppModule_ProvideRetrofitFactory.create(
                appModuleParam,
                provideOkHttpClientProvider,
                provideJaksonConverterFactoryProvider,
                provideRxJavaCallAdapterFactoryProvider));

    // From here on, each binding depends only on the module, so these assignments can be reordered
    // among themselves.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(AppModule_ProvideSharedPreferencesFactory.create(appModuleParam));

    this.provideExecutorProvider =
        DoubleCheck.provider(AppModule_ProvideExecutorFactory.create(appModuleParam));

    this.provideContextProvider =
        DoubleCheck.provider(AppModule_ProvideContextFactory.create(appModuleParam));

    this.provideStringBuilderProvider =
        DoubleCheck.provider(AppModule_ProvideStringBuilderFactory.create(appModuleParam));

    this.provideGsonProvider = DoubleCheck.provider(AppModule_ProvideGsonFactory.create(appModuleParam));

    this.provideAudioPlayerProvider =
        DoubleCheck.provider(AppModule_ProvideAudioPlayerFactory.create(appModuleParam));

    // A single MediaPlayer is cached, so every exposeMediaPlayer caller shares one player rather
    // than receiving a new one.
    this.provideMediaPlayerProvider =
        DoubleCheck.provider(AppModule_ProvideMediaPlayerFactory.create(appModuleParam));
  }

  @Override
  public Retrofit exposeRetrofit() {
    // Returns the same Retrofit on every call for this component instance, because the provider is
    // cached.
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
    // The Context comes from the module once and is then reused for every caller.
    return provideContextProvider.get();
  }

  @Override
  public StringBuilder exposeStringBuilder() {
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

  public static final class Builder {
    private AppModule appModule;

    private Builder() {}

    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Builds a new component each time, and none of its cached objects are shared with components
     * from earlier build calls.
     */
    public AppComponent build() {
      // Throws IllegalStateException when appModule was never called; a null module is already
      // rejected by the setter with NullPointerException.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(appModule);
    }
  }
}
