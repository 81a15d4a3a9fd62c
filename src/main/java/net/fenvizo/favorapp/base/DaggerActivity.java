package net.fenvizo.favorapp.base;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.android.DispatchingAndroidInjector;

import javax.inject.Inject;

/**
 * Activity injected through dagger-android (AppComponent's ActivityModule): it receives the
 * fragment injector and the view-model factory.
 */
public abstract class DaggerActivity extends AppCompatActivity {

    @Inject
    DispatchingAndroidInjector<Fragment> dispatchingAndroidInjector;

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;
}
