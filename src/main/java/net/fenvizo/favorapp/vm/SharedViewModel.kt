package net.fenvizo.favorapp.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the fragments of one activity: a value posted here asks the observing lists to reload.
 */
class SharedViewModel : ViewModel() {

    val data: LiveData<Any> = MutableLiveData()

    fun refresh(value: Any) {
        (data as MutableLiveData<Any>).value = value
    }
}
