/*
 * Dagger module that generates an AndroidInjector subcomponent so TempActivity can receive member
 * injection.
 */
package net.fenvizo.favorapp.di.module

import dagger.Module
import dagger.android.ContributesAndroidInjector

import net.fenvizo.favorapp.ui.activity.TempActivity

@Module
abstract class ActivityModule {
    @ContributesAndroidInjector
    abstract fun contributeTempActivity(): TempActivity
}
