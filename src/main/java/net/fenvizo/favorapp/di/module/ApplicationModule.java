/*
 * Dagger module that keeps the Android context and base URL passed to its constructor and uses
 * them to provide app-wide objects: audio and media players, preferences, a two-thread executor,
 * JSON handling and the HTTP stack. The network objects form a chain. ObjectMapper feeds the
 * Jackson converter factory, the interceptor and dispatcher feed OkHttpClient, and the client,
 * converter and call adapter feed Retrofit. Every provider is marked @Singleton, so a @Singleton
 * component creates each object at most once.
 */
package net.fenvizo.favorapp.di.module;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.gson.Gson;

import dagger.Provides;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import net.fenvizo.favorapp.ui.AudioPlayer;

import okhttp3.Dispatcher;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.jackson.JacksonConverterFactory;

@dagger.Module
public class ApplicationModule {

  private Context mContext;
  private String mBaseUrl;
  private String memberId;
  private String apiToken;

  /**
   * Values are stored as given without any check, so a null context or URL only surfaces when a
   * provider uses it.
   */
  public ApplicationModule(Context mContext, String baseUrl, String memberId, String apiToken) {
    this.mContext = mContext;
    this.mBaseUrl = baseUrl;
    this.memberId = memberId;
    this.apiToken = apiToken;
  }

  @Provides
  @Singleton
  AudioPlayer provideAudioPlayer() {
    return new AudioPlayer(mContext);
  }

  @Provides
  @Singleton
  MediaPlayer provideMediaPlayer() {
    return new MediaPlayer();
  }

  @Provides
  @Singleton
  Context provideContext() {
    return mContext;
  }

  @Provides
  @Singleton
  HttpLoggingInterceptor provideLogging() {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    // Level NONE means the interceptor passes requests through without logging anything.
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);
    return logging;
  }

  @Provides
  @Singleton
  Interceptor provideInterceptor() {
    HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
    logging.setLevel(HttpLoggingInterceptor.Level.NONE);

    return logging;
  }

  @Provides
  @Singleton
  Dispatcher provideDispatcher() {
    return new Dispatcher();
  }

  @Provides
  @Singleton
  OkHttpClient provideOkHttpClient(Interceptor interceptor, Dispatcher dispatcher) {
    // The connect, read and write timeouts are each 30 seconds, and failed connections are
    // retried. Interceptors run in the order they are added.
    return new OkHttpClient.Builder()
            .addInterceptor(provideInterceptor())
            .addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .dispatcher(dispatcher)
            .build();
  }

  @Provides
  @Singleton
  ObjectMapper provideObjectMapper() {
    // Turning off both failure features makes deserialization skip JSON fields that are unknown or
    // ignored instead of throwing.
    return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false).configure(
            DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
  }

  @Provides
  @Singleton
  JacksonConverterFactory provideJaksonConverterFactory(ObjectMapper objectMapper) {
    return JacksonConverterFactory.create(objectMapper);
  }

  @Provides
  @Singleton
  RxJavaCallAdapterFactory provideRxJavaCallAdapterFactory() {
    return RxJavaCallAdapterFactory.create();
  }

  @Provides
  @Singleton
  Retrofit provideRetrofit(OkHttpClient okHttpClient,
                           JacksonConverterFactory jacksonConverterFactory,
                           RxJavaCallAdapterFactory rxJavaCallAdapterFactory) {
    // Retrofit.Builder.baseUrl rejects a null or unparsable URL, so a bad constructor argument
    // fails here when Retrofit is first built.
    return new Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .addConverterFactory(jacksonConverterFactory)
            .addCallAdapterFactory(rxJavaCallAdapterFactory)
            .client(okHttpClient)
            .build();
  }

  @Provides
  @Singleton
  SharedPreferences provideSharedPreferences() {
    return PreferenceManager.getDefaultSharedPreferences(mContext);
  }

  @Provides
  @Singleton
  Executor provideExecutor() {
    // The pool has exactly two worker threads, and further tasks wait in its queue.
    return Executors.newFixedThreadPool(2);
  }

  @Provides
  @Singleton
  StringBuilder provideStringBuilder() {
    return new StringBuilder();
  }

  @Provides
  @Singleton
  Gson provideGson() {
    return new Gson();
  }
}
