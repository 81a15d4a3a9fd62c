package net.fenvizo.favorapp.base;

/**
 * Base of the screen presenters: holds the view the presenter reports to. Subclasses cancel their
 * pending requests in stop() and call super.stop().
 */
public abstract class BasePresenter<V> {

    protected V view;

    public BasePresenter(V view) {
        this.view = view;
    }

    /**
     * Called when the screen stops; nothing is held here beyond the view.
     */
    public void stop() {
    }
}
