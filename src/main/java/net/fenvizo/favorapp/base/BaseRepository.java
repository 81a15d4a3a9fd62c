package net.fenvizo.favorapp.base;

import javax.inject.Inject;

/**
 * The repository the shared view model is built with.
 */
public class BaseRepository {

    @Inject
    public BaseRepository() {
    }
}
