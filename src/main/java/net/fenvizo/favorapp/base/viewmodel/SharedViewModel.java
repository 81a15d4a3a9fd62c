package net.fenvizo.favorapp.base.viewmodel;

import androidx.lifecycle.ViewModel;

import net.fenvizo.favorapp.base.BaseRepository;

/**
 * The injectable view model its committed factory builds, over the shared repository.
 */
public class SharedViewModel extends ViewModel {

    private final BaseRepository commonRepository;

    public SharedViewModel(BaseRepository commonRepository) {
        this.commonRepository = commonRepository;
    }
}
