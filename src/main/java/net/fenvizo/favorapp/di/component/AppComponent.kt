package net.fenvizo.favorapp.di.component

import android.content.Context
import android.content.SharedPreferences
import android.media.MediaPlayer

import com.google.gson.Gson

import dagger.Component
import dagger.android.AndroidInjectionModule

import java.util.concurrent.Executor

import javax.inject.Singleton

import net.fenvizo.favorapp.di.module.AppModule
import net.fenvizo.favorapp.ui.AudioPlayer

import retrofit2.Retrofit

/**
 * Provision methods let code outside injection reach the AppModule singletons. Repeated calls
 * return the same instance.
 */
@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class])

interface AppComponent {
    fun exposeContext(): Context
    fun exposeSharedPreferences(): SharedPreferences
    fun exposeRetrofit(): Retrofit
    fun exposeAudioPlayer(): AudioPlayer
    fun exposeMediaPlayer(): MediaPlayer
    fun exposeExecutor(): Executor
    fun exposeStringBuilder(): StringBuilder
    fun exposeGson(): Gson
}
