/*
 * Fragment counterpart of the activity base: onCreateView inflates the subclass's layout,
 * onViewCreated binds its views and calls onViewReady, which runs the resolveDaggerDependency
 * hook, and onDestroyView releases the bindings.
 */
package net.fenvizo.favorapp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import net.fenvizo.favorapp.App;
import net.fenvizo.favorapp.di.component.ApplicationComponent;
import net.fenvizo.favorapp.di.module.RoomModule;

/**
 * base {@link Fragment} implementation.
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder unbinder;
    private Activity activity;

    protected abstract int getContentView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        return inflater.inflate(getContentView(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        onViewReady(savedInstanceState, view);
    }

    @CallSuper
    protected void onViewReady(Bundle savedInstanceState, View view) {
        resolveDaggerDependency();
    }

    protected void resolveDaggerDependency() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The context must be an Activity; it is kept so getApplicationComponent and getRoomModule
        // can reach the App, which works only after onAttach.
        activity = (Activity) context;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds here rather than in onDestroy because the fragment can outlive its view, for
        // example on the back stack.
        unbinder.unbind();
    }

    protected ApplicationComponent getApplicationComponent() {
        return ((App) activity.getApplication()).getApplicationComponent();
    }

    protected RoomModule getRoomModule() {
        return ((App) activity.getApplication()).getRoomModule();
    }
}
