@file:JvmName("KoinModule")

package net.fenvizo.favorapp.di.module

import android.app.Application
import net.fenvizo.favorapp.App
import net.fenvizo.favorapp.api.ApiService
import net.fenvizo.favorapp.vm.AccountSettingViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/** The view models that the Koin screens (the accounts settings tabs and the account search) take. */
val viewModelsModule = module {
    viewModel {
        val component = (androidContext() as App).applicationComponent
        AccountSettingViewModel(component.exposeRetrofit().create(ApiService::class.java),
                component.exposeSharedPreferences())
    }
}

/** Started by App.onCreate, after the application component is built; an earlier start (an app created again in the same process) is replaced. */
fun start(application: Application) {
    stopKoin()
    startKoin {
        androidContext(application)
        modules(viewModelsModule)
    }
}
