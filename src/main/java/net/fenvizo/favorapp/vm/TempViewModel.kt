package net.fenvizo.favorapp.vm

import androidx.lifecycle.ViewModel
import javax.inject.Inject

/**
 * The view model ViewModelModule binds for TempActivity; it holds no state.
 */
class TempViewModel @Inject constructor() : ViewModel()
