package net.fenvizo.favorapp.ui.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import dagger.android.AndroidInjection
import net.fenvizo.favorapp.base.DaggerActivity
import net.fenvizo.favorapp.vm.TempViewModel

/**
 * The screen ActivityModule contributes to dagger-android: injected, it takes its TempViewModel
 * from the factory. Nothing in the app starts it.
 */
class TempActivity : DaggerActivity() {

    lateinit var viewModel: TempViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(TempViewModel::class.java)
    }
}
