/*
 * Dagger module that builds the app-wide singletons from the context and base URL given to its
 * constructor, and pulls in the activity and view-model bindings. Networking is built in a chain:
 * the interceptor and Dispatcher go into OkHttpClient, then OkHttpClient, the Jackson converter
 * and the RxJava adapter go into Retrofit. The per-screen modules then use that Retrofit to create
 * ApiService.
 */
package net.fenvizo.favorapp.di.module

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer
import android.preference.PreferenceManager

import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.gson.Gson

import dagger.Module
import dagger.Provides

import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import net.fenvizo.favorapp.ui.AudioPlayer

import okhttp3.Dispatcher
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.jackson.JacksonConverterFactory

@Module(includes = [(ActivityModule::class), (ViewModelModule::class)])
class AppModule(private var mContext: Context?, private var mBaseUrl: String, private var memberId :String, private var apiToken :String) {

    /**
     * AudioPlayer gets the same possibly null context this module holds, and as a singleton one
     * player serves the whole component.
     */
    @Provides
    @Singleton
    fun provideAudioPlayer() = AudioPlayer(mContext)

    @Provides
    @Singleton
    fun provideMediaPlayer() = MediaPlayer()

    /**
     * Kotlin marks this return type nullable, so Dagger requires each injection site of Context to
     * be nullable too.
     */
    @Provides
    @Singleton
    fun provideContext(): Context? {
        return mContext
    }


    /**
     * Level NONE lets requests pass through without anything being logged.
     */
    @Provides
    @Singleton
    fun provideLogging() = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)

    @Provides
    @Singleton
    fun provideInterceptor(): Interceptor = HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.NONE)

    @Provides
    @Singleton
    fun provideDispatcher() = Dispatcher()

    /**
     * The client gets two interceptors: a fresh one from calling provideInterceptor() directly,
     * outside Dagger, and the injected singleton, both at level NONE. Connect, read and write
     * timeouts are 30 seconds each, and the shared Dispatcher sets how many calls run at once.
     */
    @Provides
    @Singleton
    fun provideOkHttpClient(interceptor: Interceptor, dispatcher: Dispatcher): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor(provideInterceptor())
            .addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .dispatcher(dispatcher)
            .build()
    }

    /**
     * With both features off, JSON fields that have no matching property are skipped instead of
     * failing the parse.
     */
    @Provides
    @Singleton
    fun provideObjectMapper(): ObjectMapper {
        return ObjectMapper().configure(DeserializationFeature.FAIL_ON_IGNORED_PROPERTIES, false)
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
    }

    @Provides
    @Singleton
    fun provideJaksonConverterFactory(objectMapper: ObjectMapper): JacksonConverterFactory {
        return JacksonConverterFactory.create(objectMapper)
    }

    @Provides
    @Singleton
    fun provideRxJavaCallAdapterFactory(): RxJavaCallAdapterFactory {
        return RxJavaCallAdapterFactory.create()
    }

    /**
     * Retrofit's baseUrl() throws IllegalArgumentException if the path of mBaseUrl does not end in
     * a slash.
     */
    @Provides
    @Singleton
    fun provideRetrofit(client: OkHttpClient, converterFactory: JacksonConverterFactory, adapterFactory: RxJavaCallAdapterFactory): Retrofit {
        return Retrofit.Builder()
            .baseUrl(mBaseUrl)
            .addConverterFactory(converterFactory)
            .addCallAdapterFactory(adapterFactory)
            .client(client)
            .build()
    }


    /**
     * Reads the app's default preferences file through mContext.
     */
    @Provides
    @Singleton
    fun provideSharedPreferences(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(mContext)
    }

    /**
     * Two worker threads; any further tasks wait in an unbounded queue.
     */
    @Provides
    @Singleton
    fun provideExecutor(): Executor = Executors.newFixedThreadPool(2)

    /**
     * One StringBuilder is shared by everything that injects it, so text appended by one user is
     * still there for the next.
     */
    @Provides
    @Singleton
    fun provideStringBuilder() = StringBuilder()

    @Provides
    @Singleton
    fun provideGson() = Gson()
}
