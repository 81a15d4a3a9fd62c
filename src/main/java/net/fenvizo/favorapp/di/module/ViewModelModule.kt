/*
 * Dagger module that registers view models in a map keyed by class and binds ViewModelFactory as
 * the ViewModelProvider.Factory.
 */
package net.fenvizo.favorapp.di.module

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import net.fenvizo.favorapp.base.viewmodel.ViewModelFactory
import net.fenvizo.favorapp.base.viewmodel.ViewModelKey
import net.fenvizo.favorapp.vm.TempViewModel

@Module
abstract class ViewModelModule {

    @Binds
    @IntoMap
    @ViewModelKey(TempViewModel::class)
    abstract fun bindTempViewModel(tempViewModel: TempViewModel): ViewModel


    @Binds
    abstract fun bindViewModelFactory(factory: ViewModelFactory): ViewModelProvider.Factory

}
