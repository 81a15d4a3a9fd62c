package net.fenvizo.favorapp.di.component

import dagger.Component
import dagger.android.AndroidInjectionModule

import javax.inject.Singleton

import net.fenvizo.favorapp.di.module.AppModule

/**
 * The dagger-android form of ApplicationComponent, over AppModule; its provision methods are
 * ApplicationComponent's.
 */
@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class])

interface AppComponent : ApplicationComponent
